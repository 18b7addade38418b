// Stands in for zlc.season.rxdownload3.core.Downloading (RxDownload3, not served by the registry):
// status of a mission: bytes are arriving.
package zlc.season.rxdownload3.core;

public class Downloading extends Status {

  public Downloading(Status status) {
    super(status);
  }
}

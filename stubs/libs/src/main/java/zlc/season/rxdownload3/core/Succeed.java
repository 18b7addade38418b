// Stands in for zlc.season.rxdownload3.core.Succeed (RxDownload3, not served by the registry):
// status of a mission: the whole file is at savePath/saveName.
package zlc.season.rxdownload3.core;

public class Succeed extends Status {

  public Succeed(Status status) {
    super(status);
  }
}

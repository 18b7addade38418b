// Stands in for zlc.season.rxdownload3.core.Failed (RxDownload3, not served by the registry):
// status of a mission: the transfer stopped on an error.
package zlc.season.rxdownload3.core;

public class Failed extends Status {

  public Failed(Status status) {
    super(status);
  }
}

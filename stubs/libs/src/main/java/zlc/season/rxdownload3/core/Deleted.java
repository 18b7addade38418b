// Stands in for zlc.season.rxdownload3.core.Deleted (RxDownload3, not served by the registry):
// status of a mission: the mission was removed from RxDownload.
package zlc.season.rxdownload3.core;

public class Deleted extends Status {

  public Deleted(Status status) {
    super(status);
  }
}

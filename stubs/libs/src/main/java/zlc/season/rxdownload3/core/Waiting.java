// Stands in for zlc.season.rxdownload3.core.Waiting (RxDownload3, not served by the registry):
// status of a mission: queued: start was asked for, the transfer has not begun.
package zlc.season.rxdownload3.core;

public class Waiting extends Status {

  public Waiting(Status status) {
    super(status);
  }
}

// Stands in for zlc.season.rxdownload3.core.Suspend (RxDownload3, not served by the registry):
// status of a mission: stopped (or created and not started); the partial file is kept.
package zlc.season.rxdownload3.core;

public class Suspend extends Status {

  public Suspend(Status status) {
    super(status);
  }
}

// Stands in for zlc.season.rxdownload3.core.Status (RxDownload3, not served by the registry):
// the progress of a mission; its subclasses name the state.
package zlc.season.rxdownload3.core;

public class Status {

  private final long downloadSize;
  private final long totalSize;
  /** True when the server gave no length (chunked body): the progress is unknown. */
  private final boolean chunkFlag;

  public Status(long downloadSize, long totalSize, boolean chunkFlag) {
    this.downloadSize = downloadSize;
    this.totalSize = totalSize;
    this.chunkFlag = chunkFlag;
  }

  public Status(Status status) {
    this(status.downloadSize, status.totalSize, status.chunkFlag);
  }

  public long getDownloadSize() {
    return downloadSize;
  }

  public long getTotalSize() {
    return totalSize;
  }

  public boolean getChunkFlag() {
    return chunkFlag;
  }
}

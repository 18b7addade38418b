// Stands in for zlc.season.rxdownload3.core.Mission (RxDownload3, not served by the registry):
// what to download (url) and where to put it (savePath/saveName). Written from the app's callers.
package zlc.season.rxdownload3.core;

import java.io.Serializable;

public class Mission implements Serializable {

  private String url;
  private String saveName = "";
  private String savePath = "";
  /** Key of the mission in RxDownload and in its store: the url. */
  private String tag;

  public Mission(String url) {
    this.url = url;
    this.tag = url;
  }

  public Mission(Mission mission) {
    this.url = mission.url;
    this.saveName = mission.saveName;
    this.savePath = mission.savePath;
    this.tag = mission.tag;
  }

  public String getUrl() {
    return url;
  }

  public String getTag() {
    return tag;
  }

  public String getSaveName() {
    return saveName;
  }

  public void setSaveName(String saveName) {
    this.saveName = saveName;
  }

  public String getSavePath() {
    return savePath;
  }

  public void setSavePath(String savePath) {
    this.savePath = savePath;
  }
}

/*
 * A download mission that carries display data (image, intro text, titles, id, date, user type, HD
 * flag, left date) next to the URL, save name and save path kept by the rxdownload3 Mission base
 * class. Each constructor fills a different subset of these fields. Any field it skips keeps its
 * empty-string or zero default, so getters never return null unless null was passed in. The
 * toString output combines the base-class values with these fields.
 */
package com.pelridor.mahartv.downloadmanager;

import zlc.season.rxdownload3.core.Mission;

public class CustomMission extends Mission {

  private String img = "";
  private String introduce = "";
  String title = "";
  String titleEn = "";
  String id = "";
  String date = "";
  private String downloadUserType = "";
  /**
   * Stays 0 unless the eight-argument constructor or setDownloadWithHD assigns it.
   */
  private Integer downloadWithHD = 0;

  String leftDate = "";


  public CustomMission(String url,String img,String title) {
    super(url);
    this.img = img;
    this.title = title;
  }

  public CustomMission(String url, String introduce, String img,String title) {
    super(url);
    this.introduce = introduce;
    this.img = img;
    this.title = title;
  }

  public CustomMission(String url,String id,String title,String img,String date,String downloadUserType) {
    super(url);
    this.id = id;
    this.title = title;
    this.img = img;
    // An empty or "-" date is replaced by the far-future date "2100-12-31". For example, passing
    // "-" stores "2100-12-31". A null date matches neither literal, so it is stored as null.
    if(!"".equals(date) && !"-".equals(date)){
      this.date = date;
    }else {
      this.date = "2100-12-31";
    }
    this.downloadUserType = downloadUserType;
  }


  public CustomMission(String url,
      String id,
      String title,
      String img,
      String date,
      String downloadUserType,
      String leftDate,Integer isDownloadWithHD) {
    super(url);
    this.id = id;
    this.title = title;
    this.img = img;
    // Unlike the six-argument constructor, the date is stored exactly as given, with no default
    // substituted for "" or "-".
    this.date = date;
    this.downloadUserType = downloadUserType;
    this.leftDate = leftDate;
    this.downloadWithHD = isDownloadWithHD;
  }

  public CustomMission(Mission mission,String id,String title,String img,String date,String titleEn,String downloadUserType) {
    // Copies the base data from an existing Mission. introduce, leftDate and downloadWithHD keep
    // their defaults.
    super(mission);
    this.img = img;
    this.title = title;
    this.id = id;
    this.date = date;
    this.titleEn = titleEn;
    this.downloadUserType = downloadUserType;

  }


  public Integer getDownloadWithHD() {
    return downloadWithHD;
  }

  public void setDownloadWithHD(Integer downloadWithHD) {
    this.downloadWithHD = downloadWithHD;
  }

  public String getDownloadUserType() {
    return downloadUserType;
  }

  public void setDownloadUserType(String downloadUserType) {
    this.downloadUserType = downloadUserType;
  }


  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public String getTitleEn() {
    return titleEn;
  }

  public void setTitleEn(String titleEn) {
    this.titleEn = titleEn;
  }

  public String getLeftDate() {
    return leftDate;
  }

  public void setLeftDate(String leftDate) {
    this.leftDate = leftDate;
  }

  public String getImg() {
    return img;
  }

  public void setImg(String img) {
    this.img = img;
  }

  public String getIntroduce() {
    return introduce;
  }

  public void setIntroduce(String introduce) {
    this.introduce = introduce;
  }

  @Override
  public String toString() {
    return "CustomMission{" +
        "url='" + getUrl() + '\'' +
        ", savefilename='" + getSaveName() + '\'' +
        ", savefilepath='" + getSavePath() +
        "'img='" + img + '\'' +
        ", introduce='" + introduce + '\'' +
        ", title='" + title + '\'' +
        ", titleEn='" + titleEn + '\'' +
        ", id='" + id + '\'' +
        ", date='" + date + '\'' +
        ", downloadUserType='" + downloadUserType + '\'' +
        ", leftDate=" + leftDate +
        '}';
  }
}

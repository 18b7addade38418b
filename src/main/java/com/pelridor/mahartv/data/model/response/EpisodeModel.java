/*
 * Describes one series episode as parsed by Gson, and carries client-side download state on the
 * same object: whether it is listed, whether it is downloaded, the chosen quality, and the saved
 * file path and name. Because it implements Serializable, the whole object, local fields included,
 * can travel through Java serialization. The isNotEmpty checks tell which file-size variants the
 * server supplied.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EpisodeModel implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("episode_number")
    public int episodeNumber;

    @SerializedName("title_my")
    public String episodeTitleMm;

    @SerializedName("title_en")
    public String episodeTitleEn;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("file_size")
    public String fileSize;

    /**
     * The free key arrives as a String, not a boolean.
     */
    @SerializedName("free")
    public String isFreeSeriesEpisode;

    @SerializedName("hd_file_size")
    public String hdFileSize;

    @SerializedName("low_file_size")
    public String lowFileSize;

    @SerializedName("download_quality")
    public int downloadedVideoQuality;

    public boolean isInDownloadedList;

    public boolean isDownloaded = false;

    public String downloadVideoQtyType;

    public String savedFilePath;

    public String savedFileName;

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public String getEpisodeTitleEn() {
        return episodeTitleEn;
    }

    public String getEpisodeTitleMm() {
        return episodeTitleMm;
    }

    public boolean isDownloaded() {
       return isDownloaded;
    }

    /**
     * Tests only for null, so an empty string still counts as present; the SD and LOW checks below
     * work the same way.
     */
    public boolean isNotEmptyHDFileSize() {
        return hdFileSize != null;
    }

    public boolean isNotEmptySDFileSize() {
        return fileSize != null;
    }

    public boolean isNotEmptyLOWFileSize() {
        return lowFileSize != null;
    }
}

/*
 * Client-side record of one download: an id, the saved file name and path, and flags for finished
 * and in progress. All values are set through the constructor, and the class has no Gson
 * annotations.
 */
package com.pelridor.mahartv.data.model.response;

public class LocalDownloadModel {

    public String id;

    public String saveFileName;

    public String saveFilePath;

    public boolean isDownloaded;

    public boolean isDownloading;

    /**
     * Each argument is stored exactly as given, with no checks.
     */
    public LocalDownloadModel(String id, String saveFileName, String saveFilePath, boolean isDownloaded, boolean isDownloading) {
        this.id = id;
        this.saveFileName = saveFileName;
        this.saveFilePath = saveFilePath;
        this.isDownloaded = isDownloaded;
        this.isDownloading = isDownloading;
    }

}

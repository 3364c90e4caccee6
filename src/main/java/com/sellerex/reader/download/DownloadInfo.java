/*
 * A plain holder for one download's record. It keeps the URL, the target name and path, the bytes
 * received against the total length, the transfer state and two request flags. It also holds the
 * HttpHandler of a running transfer, which is set and read from outside.
 */
package com.sellerex.reader.download;

import com.lidroid.xutils.http.HttpHandler;

/**
 * One download, stored as a database record. The handler of a running download is not stored.
 */
public class DownloadInfo {
    private long id;
    /**
     * transient keeps it out of the saved record, so a reloaded record holds null here until
     * setHandler is called again.
     */
    private transient HttpHandler handler;
    private HttpHandler.State state;
    private String downloadUrl;
    private String fileName;
    private String fileSavePath;
    /**
     * Bytes received so far. A ratio against fileLength means nothing while fileLength is still 0.
     */
    private long progress;
    private long fileLength;
    /**
     * Both flags are only stored here; nothing in this class acts on them.
     */
    private boolean autoResume;
    private boolean autoRename;

    public DownloadInfo() {
    }

    public HttpHandler getHandler() {
        return handler;
    }

    public void setHandler(HttpHandler handler) {
        this.handler = handler;
    }

    public void setState(HttpHandler.State state) {
        this.state = state;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }
}

package com.sellerex.reader.download;

import com.lidroid.xutils.c.i;

/**
 * Each event follows the same order: copy the state from the record's handler, save the record,
 * then forward to the caller's callback.
 */
public class DownloadCallback extends com.lidroid.xutils.c.a.d {
    final DownloadManager manager;
    private DownloadInfo info;
    private com.lidroid.xutils.c.a.d callback;

    DownloadCallback(DownloadManager manager, DownloadInfo info, com.lidroid.xutils.c.a.d callback) {
        this.manager = manager;
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        com.lidroid.xutils.c.c handler = this.info.getHandler();
        if (handler != null) {
            this.info.setState(handler.a());
        }
        // The last reported sizes are saved with the record. For example, 40960 of 102400 bytes is
        // stored as a progress of 40960 and a length of 102400.
        this.info.setFileLength(total);
        this.info.setProgress(current);
        // A failed save is only logged, so the caller still receives the event.
        try {
            this.manager.dbManager.a(this.info);
        } catch (com.lidroid.xutils.b.b_2 e) {
            com.lidroid.xutils.e.c.a(e.getMessage(), e);
        }

        // The caller's callback may be null. Events are then only recorded.
        if (this.callback != null) {
            this.callback.a(total, current, isUploading);
        }
    }

    @Override
    public void a(com.lidroid.xutils.b.c error, String msg) {
        com.lidroid.xutils.c.c handler = this.info.getHandler();
        if (handler != null) {
            this.info.setState(handler.a());
        }
        try {
            this.manager.dbManager.a(this.info);
        } catch (com.lidroid.xutils.b.b_2 e) {
            com.lidroid.xutils.e.c.a(e.getMessage(), e);
        }

        if (this.callback != null) {
            this.callback.a(error, msg);
        }
    }

    @Override
    public void a(i responseInfo) {
        com.lidroid.xutils.c.c handler = this.info.getHandler();
        if (handler != null) {
            this.info.setState(handler.a());
        }
        try {
            this.manager.dbManager.a(this.info);
        } catch (com.lidroid.xutils.b.b_2 e) {
            com.lidroid.xutils.e.c.a(e.getMessage(), e);
        }

        if (this.callback != null) {
            this.callback.a(responseInfo);
        }
    }

    @Override
    public void b() {
        com.lidroid.xutils.c.c handler = this.info.getHandler();
        if (handler != null) {
            this.info.setState(handler.a());
        }
        try {
            this.manager.dbManager.a(this.info);
        } catch (com.lidroid.xutils.b.b_2 e) {
            com.lidroid.xutils.e.c.a(e.getMessage(), e);
        }

        if (this.callback != null) {
            this.callback.b();
        }
    }

    @Override
    public void c() {
        com.lidroid.xutils.c.c handler = this.info.getHandler();
        if (handler != null) {
            this.info.setState(handler.a());
        }
        try {
            this.manager.dbManager.a(this.info);
        } catch (com.lidroid.xutils.b.b_2 e) {
            com.lidroid.xutils.e.c.a(e.getMessage(), e);
        }

        if (this.callback != null) {
            this.callback.c();
        }
    }

}

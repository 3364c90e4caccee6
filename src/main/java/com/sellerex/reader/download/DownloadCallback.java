/*
 * Wraps a caller's RequestCallBack so that each download event is first copied into a saved
 * DownloadInfo record and then passed on. Each of the five overrides runs the same three steps. It
 * copies the state from the info's HttpHandler when one is attached, writes the info through the
 * owning DownloadManager's dbManager, then forwards the same arguments to the wrapped callback if
 * that callback is non-null. A DbException is only logged and does not stop the forward, so the
 * caller still sees the event when the record could not be saved. onLoading also stores the total
 * as the file length and current as the progress before saving.
 */
package com.sellerex.reader.download;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class DownloadCallback extends RequestCallBack {
    /**
     * Only its dbManager is read here; DownloadManager builds this callback in addDownload and
     * passes itself in.
     */
    final DownloadManager manager;
    private DownloadInfo info;
    /**
     * May be null, and every override checks it before forwarding.
     */
    private RequestCallBack callback;

    DownloadCallback(DownloadManager manager, DownloadInfo info, RequestCallBack callback) {
        this.manager = manager;
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // The handler is null until addDownload attaches the one returned by HttpUtils.download;
        // in that case the state already held by info is saved unchanged.
        HttpHandler handler = this.info.getHandler();
        if (handler != null) {
            this.info.setState(handler.getState());
        }
        // For example, total 2048 and current 512 store length 2048 and progress 512. This happens
        // on every progress tick, so each tick costs one database write.
        this.info.setFileLength(total);
        this.info.setProgress(current);
        try {
            this.manager.dbManager.saveOrUpdate(this.info);
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }

        if (this.callback != null) {
            this.callback.onLoading(total, current, isUploading);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        HttpHandler handler = this.info.getHandler();
        if (handler != null) {
            this.info.setState(handler.getState());
        }
        try {
            this.manager.dbManager.saveOrUpdate(this.info);
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }

        if (this.callback != null) {
            this.callback.onFailure(error, msg);
        }
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        HttpHandler handler = this.info.getHandler();
        if (handler != null) {
            this.info.setState(handler.getState());
        }
        try {
            this.manager.dbManager.saveOrUpdate(this.info);
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }

        if (this.callback != null) {
            this.callback.onSuccess(responseInfo);
        }
    }

    @Override
    public void onStart() {
        HttpHandler handler = this.info.getHandler();
        if (handler != null) {
            this.info.setState(handler.getState());
        }
        try {
            this.manager.dbManager.saveOrUpdate(this.info);
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }

        if (this.callback != null) {
            this.callback.onStart();
        }
    }

    @Override
    public void onCancelled() {
        HttpHandler handler = this.info.getHandler();
        if (handler != null) {
            this.info.setState(handler.getState());
        }
        try {
            this.manager.dbManager.saveOrUpdate(this.info);
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }

        if (this.callback != null) {
            this.callback.onCancelled();
        }
    }

}

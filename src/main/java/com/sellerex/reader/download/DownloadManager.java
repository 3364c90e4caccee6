/*
 * Keeps the list of download records, loads it from the database when built, starts new downloads
 * and writes state changes back. The constructor registers the state converter, opens a DbUtils
 * store and fills downloadInfos. addDownload appends to that list and saves the new record, while
 * refreshAll and pauseAll walk the same list and save all of it in one batch. Each
 * DownloadCallback the manager creates shares dbManager and saves single records as events arrive.
 */
package com.sellerex.reader.download;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.converter.ColumnConverterFactory;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadManager {
    private Context context;
    private List downloadInfos;
    /**
     * Package-private so DownloadCallback can save records through it.
     */
    DbUtils dbManager;
    private int maxThreads = 3;

    DownloadManager(Context context) {
        // This call must stay ahead of the query below, because the records it loads have a state
        // of type HttpHandler.State.
        ColumnConverterFactory.registerColumnConverter(HttpHandler.State.class, new DownloadStateConverter(this));

        this.context = context;
        this.dbManager = DbUtils.create(this.context);
        try {
            this.downloadInfos = this.dbManager.findAll(Selector.from(DownloadInfo.class));
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }

        // The field is still null here when findAll threw a DbException or returned null, so an
        // empty list is substituted; the other methods index the list without null checks.
        if(this.downloadInfos == null) {
            this.downloadInfos = new ArrayList();
        }
    }

    /**
     * Records without a handler keep their stored state. The single saveOrUpdateAll call throws
     * DbException to the caller after the states are already updated in memory.
     */
    public void refreshAll() throws DbException {
        for(int i = 0; i < this.downloadInfos.size(); ++i) {
            DownloadInfo info = (DownloadInfo)this.downloadInfos.get(i);
            HttpHandler handler = info.getHandler();
            if(handler != null) {
                info.setState(handler.getState());
            }
        }

        this.dbManager.saveOrUpdateAll(this.downloadInfos);
    }

    public void pauseAll() throws DbException {
        for(int i = 0; i < this.downloadInfos.size(); ++i) {
            DownloadInfo info = (DownloadInfo)this.downloadInfos.get(i);
            HttpHandler handler = info.getHandler();
            // Records with no handler, or whose handler reports isCancelled() as true, are set to
            // CANCELLED instead.
            if(handler != null && !handler.isCancelled()) {
                // Cancelling does not change info's state here, so the record is saved with the
                // state it currently holds.
                handler.cancel();
            }
            else {
                info.setState(HttpHandler.State.CANCELLED);
            }
        }

        this.dbManager.saveOrUpdateAll(this.downloadInfos);
    }

    public void addDownload(String url, String fileName, String savePath, boolean autoResume, boolean autoRename,
                            RequestCallBack callback) throws DbException {
        DownloadInfo info = new DownloadInfo();
        info.setDownloadUrl(url);
        info.setAutoRename(autoRename);
        info.setAutoResume(autoResume);
        info.setFileName(fileName);
        info.setFileSavePath(savePath);

        // A new HttpUtils is created for each download, with its request pool size set from
        // maxThreads (3).
        HttpUtils http = new HttpUtils();
        http.configRequestThreadPoolSize(this.maxThreads);
        HttpHandler handler = http.download(url, savePath, autoResume, autoRename, new DownloadCallback(this, info, callback));
        info.setHandler(handler);
        // The state is read right after the download is queued, so the new record starts with the
        // handler's initial state.
        info.setState(handler.getState());

        this.downloadInfos.add(info);
        // saveBindingId inserts the record and binds the generated id onto info, so later
        // saveOrUpdate calls from DownloadCallback update the same row.
        this.dbManager.saveBindingId(info);
    }

}

package com.sellerex.reader.download;

import android.content.Context;

import com.lidroid.xutils.c.f;
import com.lidroid.xutils.db.b.g;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the download records loaded from the database in the constructor. refreshAll, pauseAll and
 * addDownload write records back after changing the list.
 */
public class DownloadManager {
    private Context context;
    private List downloadInfos;
    com.lidroid.xutils.a_2 dbManager;
    private int maxThreads = 3;

    DownloadManager(Context context) {
        // This call must stay ahead of the query below, because the records it loads have a state
        // of type f.
        com.lidroid.xutils.db.a.f.a(f.class, new DownloadStateConverter(this));

        this.context = context;
        this.dbManager = com.lidroid.xutils.a_2.a(this.context);
        try {
            this.downloadInfos = this.dbManager.b(g.a(DownloadInfo.class));
        } catch (com.lidroid.xutils.b.b_2 e) {
            com.lidroid.xutils.e.c.a(e.getMessage(), e);
        }

        if(this.downloadInfos == null) {
            this.downloadInfos = new ArrayList();
        }
    }

    public void refreshAll() throws com.lidroid.xutils.b.b_2 {
        int i;
        // Records without a handler keep their stored state, but the whole list is still written
        // back.
        for(i = 0; i < this.downloadInfos.size(); ++i) {
            DownloadInfo info = (DownloadInfo)this.downloadInfos.get(i);
            com.lidroid.xutils.c.c handler = info.getHandler();
            if(handler != null) {
                info.setState(handler.a());
            }
        }

        this.dbManager.a(this.downloadInfos);
    }

    public void pauseAll() throws com.lidroid.xutils.b.b_2 {
        int i;
        for(i = 0; i < this.downloadInfos.size(); ++i) {
            DownloadInfo info = (DownloadInfo)this.downloadInfos.get(i);
            com.lidroid.xutils.c.c handler = info.getHandler();
            // Records with no handler, or whose handler reports e() as true, are set to CANCELLED
            // instead.
            if(handler != null && !handler.e()) {
                handler.b();
            }
            else {
                info.setState(f.CANCELLED);
            }
        }

        this.dbManager.a(this.downloadInfos);
    }

    public void addDownload(String url, String fileName, String savePath, boolean autoResume, boolean autoRename,
                            com.lidroid.xutils.c.a.d callback) throws com.lidroid.xutils.b.b_2 {
        DownloadInfo info = new DownloadInfo();
        info.setDownloadUrl(url);
        info.setAutoRename(autoRename);
        info.setAutoResume(autoResume);
        info.setFileName(fileName);
        info.setFileSavePath(savePath);

        com.lidroid.xutils.f http = new com.lidroid.xutils.f();
        http.a(this.maxThreads);
        // The wrapper is given this record, so every progress or finish event is saved against it
        // before the caller's callback runs.
        com.lidroid.xutils.c.c handler = http.a(url, savePath, autoResume, autoRename, new DownloadCallback(this, info, callback));
        info.setHandler(handler);
        info.setState(handler.a());

        // The record is added to the list before it is stored. If the database call throws, the
        // record stays in the list.
        this.downloadInfos.add(info);
        this.dbManager.b(info);
    }

}

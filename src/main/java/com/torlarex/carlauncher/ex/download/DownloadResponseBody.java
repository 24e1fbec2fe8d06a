package com.torlarex.carlauncher.ex.download;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.repertory.db.DbManage;

import f.c0;
import f.v;

import g.c_2;
import g.e_2;
import g.h;
import g.l;
import g.s;

/**
 * Wraps another body so each read updates the task's loaded size and status, counting from the
 * size already loaded before this body.
 */
public class DownloadResponseBody extends c0 {

    private c0 responseBody;
    private long startOffset;
    private e_2 bufferedSource;
    private DownloadTask downloadInfo;

    public DownloadResponseBody(c0 responseBody, DownloadTask downloadInfo) {
        this.responseBody = responseBody;
        this.downloadInfo = downloadInfo;
        // Captured once; loaded size afterwards is this offset plus bytes read here, e.g. 4000 +
        // 1500 = 5500.
        startOffset = downloadInfo.getLoadedSize();
        Logger.log(this, "mResponseBody.contentLength():" + responseBody.k());
        // A stored total of zero or less is replaced from the wrapped body and saved.
        if (downloadInfo.getTotalSize() <= 0) {
            downloadInfo.setTotalSize(responseBody.k());
            DbManage.self().update(downloadInfo.getItem());
        }
    }


    @Override
    public long k() {
        return responseBody.k();
    }

    @Override
    public v l() {
        return responseBody.l();
    }

    @Override
    public e_2 m() {
        // Built once and reused, so the read counter inside the wrapper is never reset between
        // calls.
        if (bufferedSource == null) {
            bufferedSource = l.a(wrapSource(responseBody.m()));
        }
        return bufferedSource;
    }

    // 包装数据源，记录已下载的字节数
    private s wrapSource(s source) {
        return new h(source) {

            long totalRead;

            @Override
            public long a(c_2 sink, long byteCount) {
                long current = super.a(sink, byteCount);
                // A -1 result adds nothing, so the count stays unchanged at the end.
                totalRead += current != -1 ? current : 0;
                downloadInfo.setLoadedSize(totalRead + startOffset);
                downloadInfo.setStatus(1);
                return current;
            }
        };
    }

}

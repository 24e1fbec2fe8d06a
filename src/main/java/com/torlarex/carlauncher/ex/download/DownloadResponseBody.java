/*
 * Wraps an OkHttp response body so that each read updates its download task's loaded size and
 * status. The constructor records the bytes already loaded as a start offset and fills in the
 * total size if none is stored. source() lazily builds one buffered, counting source over the
 * wrapped body.
 */
package com.torlarex.carlauncher.ex.download;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.repertory.db.DbManage;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class DownloadResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private long startOffset;
    private BufferedSource bufferedSource;
    private DownloadTask downloadInfo;

    public DownloadResponseBody(ResponseBody responseBody, DownloadTask downloadInfo) {
        this.responseBody = responseBody;
        this.downloadInfo = downloadInfo;
        startOffset = downloadInfo.getLoadedSize();
        Logger.log(this, "mResponseBody.contentLength():" + responseBody.contentLength());
        // A stored total of zero or less is replaced by the start offset plus the wrapped body's
        // length and saved.
        if (downloadInfo.getTotalSize() <= 0) {
            long bodyLength = responseBody.contentLength();
            // Example: an offset of 4000 with a body length of 6000 stores 10000, while an unknown
            // length of -1 stores -1.
            downloadInfo.setTotalSize(bodyLength < 0 ? bodyLength : startOffset + bodyLength);
            DbManage.self().update(downloadInfo.getItem());
        }
    }


    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built once, so every caller shares one counting wrapper and one running total.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    // 包装数据源，记录已下载的字节数
    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {

            long totalRead;

            @Override
            public long read(Buffer sink, long byteCount) throws java.io.IOException {
                long current = super.read(sink, byteCount);
                // End of stream (-1) adds nothing. Loaded size is the offset plus the bytes read,
                // e.g. 4000 + 500 = 4500.
                totalRead += current != -1 ? current : 0;
                downloadInfo.setLoadedSize(totalRead + startOffset);
                downloadInfo.setStatus(1);
                return current;
            }
        };
    }

}

package com.live.wallpaper.parallax.network.download;

import f.C;
import f.P;

import g.g_2;
import g.s;

import java.io.IOException;
import java.util.concurrent.Executor;

public class DownloadResponseBody extends P{

    public static final String TAG = "DownloadResponseBody";

    public P mResponseBody;
    public DownloadListener mDownloadListener;
    public g.i mBufferedSource;
    public Executor mExecutor;

    public DownloadResponseBody(P responseBody, Executor executor, DownloadListener downloadListener) {
        this.mResponseBody = responseBody;
        this.mDownloadListener = downloadListener;
        this.mExecutor = executor;
    }

    @Override
    public long contentLength() {
        return mResponseBody.contentLength();
    }

    @Override
    public C contentType() {
        return mResponseBody.contentType();
    }

    @Override
    public g.i source() {
        if (mBufferedSource == null){
            g.i i = mResponseBody.source();
            mBufferedSource = s.a(source(i));
        }
        return mBufferedSource;
    }

    // Wraps the source to report read progress to the listener
    private g.A source(g.A source){
        return new g.l(source) {
            private long totalBytesRead = 0;

            @Override
            public long read(g_2 sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                if (mDownloadListener != null){
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    long contentLength = mResponseBody.contentLength();
                    if (contentLength > 0){
                        int progress = (int) (totalBytesRead * 100 / contentLength);
                        if (mExecutor != null){
                            mExecutor.execute(()-> mDownloadListener.onProgress(progress));
                        }else{
                            mDownloadListener.onProgress(progress);
                        }
                    }
                }
                return bytesRead;
            }
        };
    }
}

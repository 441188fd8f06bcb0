/*
 * ResponseBody wrapper that passes length and type through from the wrapped body and counts bytes
 * as they are read. source() wraps the inner source in a ForwardingSource whose read adds to a
 * running total. Each read then sends a percentage to the listener, on the executor if one was
 * given and otherwise on the reading thread.
 */
package com.live.wallpaper.parallax.network.download;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;
import java.util.concurrent.Executor;

public class DownloadResponseBody extends ResponseBody{

    public static final String TAG = "DownloadResponseBody";

    public ResponseBody mResponseBody;
    public DownloadListener mDownloadListener;
    public BufferedSource mBufferedSource;
    public Executor mExecutor;

    public DownloadResponseBody(ResponseBody responseBody, Executor executor, DownloadListener downloadListener) {
        this.mResponseBody = responseBody;
        this.mDownloadListener = downloadListener;
        this.mExecutor = executor;
    }

    @Override
    public long contentLength() {
        return mResponseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return mResponseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Cached so every caller shares one wrapped stream and one running byte total.
        if (mBufferedSource == null){
            mBufferedSource = Okio.buffer(source(mResponseBody.source()));
        }
        return mBufferedSource;
    }

    // Wraps the source to report read progress to the listener
    private Source source(Source source){
        return new ForwardingSource(source) {
            private long totalBytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                if (mDownloadListener != null){
                    // End of stream returns -1, which adds nothing to the total.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    long contentLength = mResponseBody.contentLength();
                    // An unknown (-1) or zero length sends no progress and avoids dividing by
                    // zero.
                    if (contentLength > 0){
                        // For example, 512 of 2048 bytes read gives 25.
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

/*
 * Singleton that downloads a URL into a file on a background thread and reports the outcome on the
 * main thread. downloadFile runs a synchronous call on a cached thread pool, retries once if the
 * body is null, and hands the body to writeFile. writeFile copies it in chunks while
 * updateProgress posts percentages through mHandler. Success and failure are posted through the
 * same main-looper handler.
 */
package com.live.wallpaper.parallax.network.download;

import android.os.Handler;
import android.os.Looper;

import com.live.wallpaper.parallax.network.LaunRequest;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Description：下载工具类
 */
public class DownloadUtil {

    public static final String TAG = "DownloadUtil";
    public static final int DEFAULT_TIMEOUT = 15;

    public ExecutorService mExecutorService;
    public DownloadService mDownloadService;
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    public DownloadUtil() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        mExecutorService = Executors.newCachedThreadPool();

        //创建Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(LaunRequest.HOST)
                .client(builder.build())
                .build();
        //获取下载服务接口
        mDownloadService = retrofit.create(DownloadService.class);
    }

    /**
     * The holder class delays building the client until the first call, and class initialisation
     * guarantees a single instance.
     */
    public static DownloadUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final DownloadUtil INSTANCE = new DownloadUtil();
    }

    /**
     * @param url                下载链接
     * @param destFileDir        存储目标文件路径
     * @param downloadFileListen 下载监听器
     */
    public void downloadFile(final String url, final String destFileDir, final DownloadListener downloadFileListen) {
        mExecutorService.execute(() -> {
            try {
                Call<ResponseBody> call = mDownloadService.downloadFile(url);
                Response<ResponseBody> response = call.execute();
                // A null body, as Retrofit gives for an error status, gets one retry after 100 ms;
                // a second null body makes writeFile throw.
                if (response.body() == null){
                    Thread.sleep(100);
                    call = mDownloadService.downloadFile(url);
                    response = call.execute();
                }

                final File file = writeFile(destFileDir, response.body(), downloadFileListen);
                if (downloadFileListen != null) {
                    mHandler.post(() -> downloadFileListen.onSuccess(file));
                }
            } catch (Exception e) {
                // Any exception, including the NullPointerException from writeFile, ends as
                // onFailure on the main thread.
                if (downloadFileListen != null) {
                    mHandler.post(() -> downloadFileListen.onFailure(e.getMessage()));
                }
                e.printStackTrace();
            }
        });
    }

    /**
     * 将下载的文件写入本地存储
     *
     * @param destFileDir        存储目标文件路径
     * @param body               文件流
     * @param downloadFileListen 下载监听器
     * @return 写入的文件
     * @throws IOException IO异常
     */
    private File writeFile(String destFileDir, ResponseBody body, DownloadListener downloadFileListen) throws NullPointerException, IOException {
        if (body != null) {
            InputStream is = body.byteStream();
            if (is != null) {
                // destFileDir is used as the full file path, not a directory; only its parent
                // directory is created.
                File file = new File(destFileDir);
//                存放目录一定要存在
                File dir = file.getParentFile();
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // Both streams close when the block ends, whether the copy succeeds or throws.
                try (is; FileOutputStream fos = new FileOutputStream(file)) {
                    byte[] buffer = new byte[1024];
                    int len;
                    long curr = 0;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        curr += len;
                        // Reports after every read of up to 1024 bytes, so a 10240-byte body with
                        // a known length posts at least 10 updates, ending at 100.
                        updateProgress(curr, body, downloadFileListen);
                    }
                    fos.flush();
                } catch (IOException e) {
                    // A partly written file would later pass for a finished download.
                    file.delete();
                    throw e;
                }
                return file;
            }
        }
        // Reached when the body or its stream is null.
        throw new NullPointerException();
    }

    private void updateProgress(long curr, ResponseBody body, DownloadListener l) {
        // A length of -1 or 0 skips reporting, which also avoids dividing by zero.
        if (l != null && body.contentLength() > 0) {
            final int progress = (int) (curr * 100 / body.contentLength());
            if (mHandler != null) {
                mHandler.post(() -> l.onProgress(progress));
            } else {
                l.onProgress(progress);
            }
        }
    }
}

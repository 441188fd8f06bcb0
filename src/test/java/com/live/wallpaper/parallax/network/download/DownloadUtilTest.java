/*
 * Tests how the DownloadUtil singleton downloads to a cache file, and the progress that
 * DownloadInterceptor reports, against the local HTTP server. The shared listener stores the last
 * progress, the finished file or the failure text in volatile fields, because callbacks may write
 * them from other threads. onMain() records whether any callback ran off the main looper. Each
 * test waits on one of those fields with waitFor.
 */
package com.live.wallpaper.parallax.network.download;

import static org.junit.Assert.*;

import android.os.Looper;

import com.live.wallpaper.parallax.AppTestBase;
import com.live.wallpaper.parallax.MyApp;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.ContentServer;

public class DownloadUtilTest extends AppTestBase {
    static final String LAYER = "http://api.wallpaper-host.example/files/4d/1/layer1.png";
    volatile int progress;
    volatile File done;
    volatile String failed;
    volatile boolean offMain;
    String dest = MyApp.instance.getCacheDir() + "/dl/layer1.png";

    DownloadListener listener = new DownloadListener() {
        public void onSuccess(File file) {
            done = file;
            onMain();
        }

        public void onFailure(String msg) {
            // Adding to "" turns a null message into "null", so waitFor still sees that a failure
            // happened.
            failed = "" + msg;
            onMain();
        }

        public void onProgress(int p) {
            progress = p;
            onMain();
        }
    };

    void onMain() {
        // The |= keeps the flag set once any callback has run on another thread.
        offMain |= Looper.myLooper() != Looper.getMainLooper();
    }

    @Test
    public void downloadWritesFile() throws Exception {
        DownloadUtil.getInstance().downloadFile(LAYER, dest, listener);
        waitFor(() -> done != null);
        // The served layer1.png must arrive whole, 195 bytes, with progress at 100 and every
        // callback on the main looper.
        assertEquals(195, done.length());
        assertEquals(100, progress);
        assertFalse(offMain);
    }

    @Test
    public void emptyBodyRetriedOnce() throws Exception {
        DownloadUtil.getInstance().downloadFile("http://api.wallpaper-host.example/files/t1-missing.png", dest, listener);
        waitFor(() -> failed != null);
        // The server has no such file and replies 404 with no body; two requests mean exactly one
        // retry before onFailure.
        assertEquals(2, requests("/files/t1-missing.png"));
    }

    @Test
    public void cutDownloadLeavesNoFile() throws Exception {
        // A one-connection socket promises 5000 bytes but sends only the 7 bytes of "partial" and
        // closes, so the download ends partway through the body.
        try (ServerSocket cut = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket s = cut.accept()) {
                    s.getInputStream().read(new byte[4096]);
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 5000\r\n\r\npartial".getBytes());
                } catch (IOException ignored) {
                }
            }).start();
            // Points the JVM's http proxy at the socket; the finally block points it back at the
            // content server.
            System.setProperty("http.proxyPort", "" + cut.getLocalPort());
            DownloadUtil.getInstance().downloadFile("http://cut.example/layer1.png", dest, listener);
            waitFor(() -> failed != null);
        } finally {
            ContentServer.startAsProxy();
        }
        assertNull(done);
        // A cut download must report failure, never success, and leave no partial file at dest.
        assertFalse(new File(dest).exists());
    }

    @Test
    public void interceptorReportsProgress() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new DownloadInterceptor(null, listener)).build();
        // Reads the whole body so the interceptor reaches the end of the stream and reports 100.
        client.newCall(new Request.Builder().url(LAYER).build()).execute().body().bytes();
        assertEquals(100, progress);
    }
}

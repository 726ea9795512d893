package org.obvivex.sysutillib.onlineImage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class OnlineImageDownloaderTest {

    private String downloaded;
    private Exception failure;

    private void download(String url, String path) throws Exception {
        new OnlineImageDownloader().download(RuntimeEnvironment.getApplication(), url, path,
                new OnlineImageDownloader.DownloadListener() {
                    @Override
                    public void imageDownload(String p) {
                        downloaded = p;
                    }

                    @Override
                    public void imageDownloadFaile(Exception e) {
                        failure = e;
                    }
                });
        for (int i = 0; i < 500 && downloaded == null && failure == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void downloadsIntoTheFileAndReportsAMissingOne() throws Exception {
        byte[] zip = {'P', 'K', 3, 4, 1, 2, 3};
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/hearts.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zip);
            }
        });
        server.start();
        try {
            String base = "http://localhost:" + server.getAddress().getPort();
            File file = File.createTempFile("hearts", ".zip");
            download(base + "/hearts.zip", file.getPath());
            assertEquals(file.getPath(), downloaded);
            assertArrayEquals(zip, Files.readAllBytes(file.toPath()));

            downloaded = null;
            download(base + "/missing.zip", file.getPath() + "2");
            assertNotNull(failure);
            assertEquals(null, downloaded);
        } finally {
            server.stop(0);
        }
    }
}

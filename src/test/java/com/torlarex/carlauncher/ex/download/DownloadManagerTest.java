package com.torlarex.carlauncher.ex.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.DownloadItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Downloads from a loopback server through DownloadManager, as DownloadHelper.enqueue starts them.
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final byte[] body = new byte[100_000];
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private final CountDownLatch half = new CountDownLatch(1);
    private volatile boolean pauseHalfway;
    private volatile CountDownLatch done = new CountDownLatch(1);
    private int finalStatus;
    private HttpServer server;

    @Subscribe
    public void onEvent(DownloadStateEvent event) {
        int status = event.getTask().getStatus();
        if (status == 4 || status == 5) {
            finalStatus = status;
            done.countDown();
        }
    }

    @Before
    public void setUp() throws Exception {
        DbManage.self().init(RuntimeEnvironment.getApplication());
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            int from = range == null ? 0 : Integer.parseInt(range.substring(6, range.indexOf('-')));
            exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                int mid = pauseHalfway ? body.length / 2 : from;
                out.write(body, from, mid - from);
                out.flush();
                try {
                    half.await(pauseHalfway ? 10 : 0, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                out.write(body, mid, body.length - mid);
            }
        });
        // sends half the body it announces, then drops the connection
        server.createContext("/cut.apk", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body, 0, body.length / 2);
            exchange.getResponseBody().flush();
            throw new IllegalStateException("connection lost");
        });
        server.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
    }

    private DownloadTask start(String path, long totalSize) {
        DownloadItem item = new DownloadItem().setName("app").setType(1).setState(1).setLoadedSize(0L)
                .setTotalSize(totalSize).setFilePath(folder.getRoot() + File.separator).setFileName("app.apk")
                .setUrl("http://127.0.0.1:" + server.getAddress().getPort() + path);
        DbManage.self().insert(item);
        DownloadTask task = new DownloadTask(item);
        DownloadManager.getInstance().startDownload(task);
        return task;
    }

    private DownloadItem download(String path, long totalSize) throws Exception {
        DownloadTask task = start(path, totalSize);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return task.getItem();
    }

    @Test
    public void completesWithProgress() throws Exception {
        pauseHalfway = true;
        DownloadTask task = start("/app.apk", 0L);
        for (int i = 0; i < 200 && task.getLoadedSize() == 0; i++) {
            Thread.sleep(10);
        }
        // halfway: the task counts what has arrived and is downloading
        assertTrue(task.getLoadedSize() > 0 && task.getLoadedSize() <= body.length / 2);
        assertEquals(1, task.getStatus());
        half.countDown();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        DownloadItem item = task.getItem();
        assertEquals(4, finalStatus);
        assertEquals(Integer.valueOf(3), item.getState());
        assertEquals(Long.valueOf(body.length), item.getTotalSize());
        assertEquals(Long.valueOf(body.length), item.getLoadedSize());
        assertArrayEquals(body, java.nio.file.Files.readAllBytes(new File(folder.getRoot(), "app.apk").toPath()));
        assertEquals(Arrays.asList("null"), ranges);
    }

    @Test
    public void resumesAfterThePartOnDisk() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), "app.apk"))) {
            out.write(body, 0, 40_000);
        }
        DownloadItem item = download("/app.apk", body.length);
        assertEquals(4, finalStatus);
        assertEquals(Arrays.asList("bytes=40000-100000"), ranges);
        assertEquals(Long.valueOf(body.length), item.getLoadedSize());
        assertArrayEquals(body, java.nio.file.Files.readAllBytes(new File(folder.getRoot(), "app.apk").toPath()));
    }

    // A failed download, whether refused by the server or cut while the body arrives, is marked
    // failed and leaves the task list, so it can be started again.
    @Test
    public void failedDownloadsAreMarkedAndLeaveTheTaskList() throws Exception {
        for (String path : new String[]{"/missing.apk", "/cut.apk"}) {
            finalStatus = 0;
            done = new CountDownLatch(1);
            DownloadItem item = download(path, 0L);
            assertEquals(path, 5, finalStatus);
            assertEquals(Integer.valueOf(4), item.getState());
            assertFalse(path, DownloadManager.getInstance().getTasks().containsKey(item.getUrl()));
        }
    }
}

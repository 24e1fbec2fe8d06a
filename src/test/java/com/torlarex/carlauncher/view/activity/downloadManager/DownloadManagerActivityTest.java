package com.torlarex.carlauncher.view.activity.downloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.download.DownloadManager;
import com.torlarex.carlauncher.ex.download.DownloadTask;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.DownloadItem;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// SNeizhiView's download shortcut: the list of downloads, a running one paused and resumed from
// its row button.
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final byte[] body = new byte[100_000];
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;

    @After
    public void tearDown() {
        release.countDown();
        server.stop(0);
    }

    @Test
    public void listsADownloadAndPausesAndResumesIt() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/big.apk", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            int from = range == null ? 0 : Integer.parseInt(range.substring(6, range.indexOf('-')));
            ex.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            try (OutputStream out = ex.getResponseBody()) {
                if (range == null) {
                    out.write(body, 0, body.length / 2);
                    out.flush();
                    release.await(10, TimeUnit.SECONDS);
                    return;
                }
                out.write(body, from, body.length - from);
            } catch (InterruptedException ignored) {
            }
        });
        server.start();
        Application app = DeviceTestSupport.setUpApp();
        DbManage.self().init(app);
        DownloadItem item = new DownloadItem().setName("Big").setType(1).setState(1).setLoadedSize(0L)
                .setTotalSize((long) body.length).setFilePath(folder.getRoot() + File.separator).setFileName("big.apk")
                .setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/big.apk");
        DbManage.self().insert(item);
        DownloadTask task = new DownloadTask(item);
        DownloadManager.getInstance().startDownload(task);
        File file = new File(task.getFullPath());
        DeviceTestSupport.waitUntil(() -> file.length() >= body.length / 2);

        DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        DeviceTestSupport.waitUntil(() -> activity.listView.getCount() == 1);
        assertEquals(1, activity.listView.getCount());
        shadowOf(activity.listView).populateItems();

        activity.listView.getChildAt(0).findViewById(R.id.btn_action).performClick();
        DeviceTestSupport.settle(100);
        assertFalse(DownloadManager.getInstance().getTasks().containsKey(item.getUrl()));
        assertEquals(2, task.getStatus());
        release.countDown();

        DeviceTestSupport.settle(300);
        activity.listView.getChildAt(0).findViewById(R.id.btn_action).performClick();
        DeviceTestSupport.waitUntil(() -> file.length() == body.length);
        assertEquals(body.length, file.length());
        assertTrue(ranges.toString(), ranges.size() == 2 && ranges.get(1).startsWith("bytes=" + body.length / 2));
    }
}

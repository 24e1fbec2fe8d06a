package com.torlarex.carlauncher.ex.b.j.music;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.stub.server.ApiStandIn;
import com.torlarex.carlauncher.stub.server.WebStandIn;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LrcUtilTest {

    private final ApiStandIn server = new ApiStandIn();
    private final WebStandIn web = new WebStandIn();

    @Before
    public void setUp() throws Exception {
        DbManage.self().init(RuntimeEnvironment.getApplication());
        ThreadManager.getInstance().init();
        server.start();
        web.start();
        System.setProperty("carlauncher.api.base", server.baseUrl());
        System.setProperty("carlauncher.web.base", web.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        web.stop();
        System.clearProperty("carlauncher.api.base");
        System.clearProperty("carlauncher.web.base");
    }

    // The Kugou search finds one candidate (id, accesskey "k" + id) whose download is lrc.
    private void kugouAnswers(String id, String lrc) {
        web.reply("lyrics.kugou.com/search", "{\"status\":200,\"candidates\":[{\"id\":\"" + id + "\",\"accesskey\":\"k" + id + "\"}]}");
        web.reply("lyrics.kugou.com/download", "{\"status\":200,\"fmt\":\"lrc\",\"content\":\""
                + Base64.encodeToString(lrc.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\"}");
    }

    private static String fetch(String title, String author) throws Exception {
        CompletableFuture<String> f = new CompletableFuture<>();
        LrcUtil.fetchLrc(title, author, 180000, (t, a, lrc) -> f.complete(lrc));
        return f.get(10, TimeUnit.SECONDS);
    }

    // The app server has no lyric, so the Kugou lyric search and download answer; the result is
    // cached, so the next fetch needs neither.
    @Test
    public void serverMissFallsBackToKugouAndIsCached() throws Exception {
        String lrc = "[00:01.00]故事的小黄花";
        kugouAnswers("7", lrc);

        assertEquals(lrc, fetch("晴天", "周杰伦"));
        assertEquals("晴天-周杰伦", web.requests.get(0).get("keyword"));
        assertEquals("k7", web.requests.get(1).get("accesskey"));

        web.reply("lyrics.kugou.com/search", "{\"status\":404}");
        assertEquals(lrc, fetch("晴天", "周杰伦"));
        assertEquals(2, web.requests.size());
    }

    // The app server answers with empty data instead of a lyric object; the Kugou fallback still
    // answers the caller.
    @Test
    public void unreadableServerAnswerFallsBackToKugou() throws Exception {
        String lrc = "[00:01.00]稻香";
        server.reply("api/common/getLrc", "");
        kugouAnswers("8", lrc);

        assertEquals(lrc, fetch("稻香", "周杰伦"));
    }
}

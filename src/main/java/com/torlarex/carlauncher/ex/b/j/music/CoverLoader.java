/*
 * Fetches a cover URL for a track on a worker thread and passes it to the player, checking the
 * local CoverTemp cache before the remote cover search and caching any non-empty result. A static
 * busy flag allows one lookup at a time: calls made while it is set return at once and are
 * dropped, not queued.
 */
package com.torlarex.carlauncher.ex.b.j.music;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.CoverTemp;
import com.torlarex.carlauncher.repertory.web.kgmusic.KugouMusicWebService;

public class CoverLoader {
    public static boolean userEnabledBluetooth;

    public static void fetchCover(final String title, final String author, final MusicCallback player) {
        if (userEnabledBluetooth)
            return;

        // Set before the task is queued and cleared only on a cache hit or when the remote
        // callback runs.
        userEnabledBluetooth = true;
        ThreadManager.getInstance().execute(() -> {
            // The cache key is title, a space and author, e.g. "Song Singer", or just "Song" when
            // author is null.
            String query = title;
            if (author != null) {
                query += " " + author;
            }
            CoverTemp coverTemp = DbManage.self().get(CoverTemp.class, query);
            if (coverTemp == null) {
                final String finalQuery = query;
                KugouMusicWebService.getMusicCover(query, new KugouMusicWebService.CommonCallback() {
                    @Override
                    public void callback(String url) {
                        // An empty URL leaves the player's cover unchanged and is not cached.
                        if (StringUtils.isNotEmpty(url)) {
                            player.setCover(url);
                            DbManage.self().insert(new CoverTemp().setKey(finalQuery).setUrl(url));
                        }
                        userEnabledBluetooth = false;
                    }
                });
            } else {
                player.setCover(coverTemp.getUrl());
                userEnabledBluetooth = false;
            }
        });
    }
}

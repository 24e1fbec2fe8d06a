package com.torlarex.carlauncher.appmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.res.Resources;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.event.SkinChangedEvent;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.SkinInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PackageScannerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    public static class Listener {
        final List<String> packages = new ArrayList<>();

        @Subscribe
        public void onEvent(SkinChangedEvent event) {
            packages.add(event.getPackageName());
        }
    }

    /** Stands in for an installed theme package: its resources are the app's own, found under the theme's package name. */
    private final Context host = new ContextWrapper(app) {
        @Override
        public Context createPackageContext(String packageName, int flags) {
            return new ContextWrapper(app) {
                @Override
                public Resources getResources() {
                    final Resources own = app.getResources();
                    return new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
                        @Override
                        public int getIdentifier(String name, String type, String pkg) {
                            return own.getIdentifier(name, type, app.getPackageName());
                        }
                    };
                }
            };
        }
    };

    @Before
    public void setUp() {
        DbManage.self().init(app);
    }

    private static PackageInfo info(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = 3;
        return info;
    }

    /** A theme package's name, author and version go to the skin table and the change is announced; other packages are left alone. */
    @Test
    public void themePackageIsStoredAndAnnounced() {
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            PackageScanner.scanPackage(info("com.torlarex.carlauncher.theme.blue"), host);
            PackageScanner.scanPackage(info("com.example.other"), host);
        } finally {
            EventBus.getDefault().unregister(listener);
        }

        SkinInfo skin = DbManage.self().get(SkinInfo.class, "com.torlarex.carlauncher.theme.blue");
        assertEquals(app.getString(R.string.skin_name), skin.getName());
        assertEquals(app.getString(R.string.author_name), skin.getAuthor());
        assertEquals(Integer.valueOf(3), skin.getVersion());
        assertNull(DbManage.self().get(SkinInfo.class, "com.example.other"));
        List<String> expected = new ArrayList<>();
        expected.add("com.torlarex.carlauncher.theme.blue");
        assertEquals(expected, listener.packages);
    }
}

// Stands in for a device: Robolectric is this app's host here. Boots the app from its manifest
// (CarLauncherApplication) with the stand-in servers of stubs/ on loopback and the settings pointed
// at them, starts LauncherActivity (or the activity named by -Dscreen), lets the main looper run for
// -Dseconds, prints the log and writes a PNG of the window to -Dpng. Compiled and run only by the
// Maven profile "start" (see README).
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.torlarex.carlauncher.stub.apps.WidgetStandIn;
import com.torlarex.carlauncher.stub.server.ApiStandIn;
import com.torlarex.carlauncher.stub.server.WebStandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HostRun {

    @BeforeClass
    public static void servers() throws Exception {
        System.setProperty("carlauncher.api.base", new ApiStandIn().start().baseUrl());
        System.setProperty("carlauncher.web.base", new WebStandIn().start().baseUrl());
        ShadowLog.stream = System.out;
    }

    @Test
    public void run() throws Exception {
        // the companion widget app, installed with its bridge service before the start's 3 s check
        PackageInfo widget = new PackageInfo();
        widget.packageName = WidgetStandIn.PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(widget);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(WidgetStandIn.COMPONENT,
                Robolectric.buildService(WidgetStandIn.class).create().get().onBind(new Intent()));
        String screen = System.getProperty("screen", "com.torlarex.carlauncher.view.activity.launcher.LauncherActivity");
        Activity activity = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class)).setup().get();
        ShadowLooper.idleMainLooper(Long.getLong("seconds", 3L), TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("png", "target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

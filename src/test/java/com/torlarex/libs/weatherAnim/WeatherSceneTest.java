package com.torlarex.libs.weatherAnim;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.torlarex.libs.weatherAnim.scene.RainScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherSceneTest {

    private static Drawable shape(int color, int shape, int w, int h) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(shape);
        d.setColor(color);
        d.setSize(w, h);
        return d;
    }

    private static Bitmap shot(View view) {
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bmp));
        return bmp;
    }

    /** A scene shown in a WeatherAnimView, as the weather card does, is drawn and moves with time. */
    @Test
    public void sceneInViewIsDrawnAndAnimates() {
        Drawable cloud = shape(0xFFFFFFFF, GradientDrawable.OVAL, 100, 40);
        Drawable sky = shape(0xFF102040, GradientDrawable.RECTANGLE, 640, 1356);
        RainScene scene = new RainScene(3, cloud, cloud, cloud, cloud, sky);
        scene.setColors(0xFFFFFFFF, 0xFFFFFFFF, 0xFFCCCCCC);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeatherAnimView view = new WeatherAnimView(activity);
        view.setImageDrawable(scene);
        activity.setContentView(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 640, 300);

        Bitmap first = shot(view);
        assertEquals(0xFF102040, first.getPixel(2, 298));
        ShadowSystemClock.advanceBy(Duration.ofMillis(2000));
        assertFalse(first.sameAs(shot(view)));
    }

    /**
     * Emitters add one particle per rate period, particles that stop are dropped, and a hidden
     * scene emits nothing.
     */
    @Test
    public void emittersSpawnAtTheirRateAndStoppedParticlesGo() {
        final List<Long> created = new ArrayList<>();
        final int[] draws = {0};
        WeatherScene scene = new WeatherScene() {
            @Override
            protected void addSprites(List<Sprite> sprites, Rect bounds) {
            }

            @Override
            protected void addEmitters(List<Emitter> emitters, Rect bounds) {
                emitters.add(new Emitter() {
                    @Override
                    public Sprite createSprite() {
                        created.add(android.os.SystemClock.uptimeMillis());
                        return new AnimatedSprite() {
                            @Override
                            public void draw(Canvas canvas, Paint p, long systemTimeMs) {
                                draws[0]++;
                                if (systemTimeMs - getStartTime() > 150) {
                                    stop();
                                }
                            }
                        };
                    }

                    @Override
                    public int getRate() {
                        return 100;
                    }
                });
            }
        };
        scene.setBounds(0, 0, 100, 100);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        scene.draw(canvas);
        assertEquals(1, created.size());
        ShadowSystemClock.advanceBy(Duration.ofMillis(250));
        scene.draw(canvas);
        // Due at 0, 100 and 200 ms; the first is 250 ms old and stops on this frame.
        assertEquals(3, created.size());
        assertEquals(4, draws[0]);
        scene.draw(canvas);
        assertEquals(6, draws[0]);

        scene.setVisible(false, false);
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        scene.draw(canvas);
        assertEquals(3, created.size());
    }
}

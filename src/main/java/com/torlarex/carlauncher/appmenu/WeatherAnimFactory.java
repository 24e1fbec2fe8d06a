/*
 * Turns a weather description string into an animated WeatherScene in three steps. The string is
 * first mapped to a numeric type code. The type code is then grouped into a scene category
 * (weatherType) with an intensity level. Finally the category picks which scene or layer class to
 * build from SkinManager drawables and colors, with isHd choosing between layer classes and scene
 * classes, and isNightTime swapping moon for sun or night for day artwork in several categories. A
 * null string, or one that no case matches, produces null, so callers must handle a missing scene.
 */
package com.torlarex.carlauncher.appmenu;

import android.graphics.drawable.Drawable;

import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.libs.weatherAnim.WeatherScene;
import com.torlarex.libs.weatherAnim.impl.layers.CloudClusterLayer;
import com.torlarex.libs.weatherAnim.impl.layers.CloudPairLayer;
import com.torlarex.libs.weatherAnim.impl.layers.ParticleEmitterLayer;
import com.torlarex.libs.weatherAnim.impl.layers.RainLayer;
import com.torlarex.libs.weatherAnim.impl.layers.SingleSpriteLayer;
import com.torlarex.libs.weatherAnim.impl.layers.StormLayer;
import com.torlarex.libs.weatherAnim.impl.layers.SunOrMoonLayer;
import com.torlarex.libs.weatherAnim.scene.BackgroundScene;
import com.torlarex.libs.weatherAnim.scene.CloudScene;
import com.torlarex.libs.weatherAnim.scene.RainScene;
import com.torlarex.libs.weatherAnim.scene.SnowScene;
import com.torlarex.libs.weatherAnim.scene.SunCloudScene;
import com.torlarex.libs.weatherAnim.scene.ThunderstormScene;

import java.util.Calendar;

public class WeatherAnimFactory {
    /**
     * Static and holds no state; each call fetches drawables from SkinManager, builds a new scene
     * object and may read the clock through isNightTime more than once.
     */
    public static WeatherScene createWeatherAnim(boolean isHd, String weather) {
        // Null is checked first because a switch on a null String throws NullPointerException.
        if (weather == null)
            return null;

        WeatherScene scene = null;
        // -1 marks an unrecognized string; it matches nothing in the second switch, leaving
        // weatherType at its default.
        int type = -1;

        // Matching is exact and case-sensitive, so surrounding whitespace or an unlisted
        // description leaves type at -1; for example 中雨 becomes 6.
        switch (weather) {
            case "晴":
                type = 0;
                break;
            case "多云":
                type = 3;
                break;
            case "少云":
                type = 1;
                break;
            case "晴间多云":
                type = 2;
                break;
            case "阴":
                type = 4;
                break;
            case "扬沙":
                type = 33;
                break;
            case "浮尘":
            // Both spellings map to type 32, so either one yields the dust category.
            case "浮沉":
                type = 32;
                break;
            case "沙尘暴":
                type = 31;
                break;
            case "雷阵雨":
                type = 8;
                break;
            case "阵雨":
                type = 5;
                break;
            case "雷阵雨伴有冰雹":
                type = 9;
                break;
            case "雨":
                type = 11;
                break;
            case "小雨":
                type = 12;
                break;
            case "中雨":
                type = 6;
                break;
            case "大雨":
                type = 14;
                break;
            case "暴雨":
                type = 16;
                break;
            case "大暴雨":
                type = 17;
                break;
            case "特大暴雨":
                type = 18;
                break;
            case "小雨-中雨":
                type = 13;
                break;
            case "中雨-大雨":
                type = 7;
                break;
            case "大雨-暴雨":
                type = 15;
                break;
            case "暴雨-大暴雨":
                type = 19;
                break;
            case "大暴雨-特大暴雨":
                type = 20;
                break;
            case "雨夹雪":
                type = 10;
                break;
            case "冻雨":
                type = 30;
                break;
            case "阵雪":
                type = 21;
                break;
            case "雪":
                type = 22;
                break;
            case "小雪":
                type = 23;
                break;
            case "中雪":
                type = 25;
                break;
            case "大雪":
                type = 27;
                break;
            case "暴雪":
                type = 29;
                break;
            case "小雪-中雪":
                type = 24;
                break;
            case "中雪-大雪":
                type = 26;
                break;
            case "大雪-暴雪":
                type = 28;
                break;
            case "雾":
                type = 38;
                break;
            case "轻雾":
                type = 35;
                break;
            case "大雾":
                type = 37;
                break;
            case "霾":
                type = 39;
                break;
            case "浓雾":
                type = 36;
                break;
            case "强沙尘暴":
                type = 34;
                break;
            default:
                break;
        }

        // level defaults to 0 and stays 0 for every category whose case does not set it.
        int level = 0;
        // 6 has no scene below, so an unmatched weather yields null
        int weatherType = 6;

        // Collapses type codes into the categories built by the third switch: 35–39 go to 5, 31–34
        // to 7, 0 to 0, 1–3 to 1, 4 to 2, the rain types to 3 and the snow types to 4. level picks
        // a variant within rain and snow.
        switch (type) {
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
                weatherType = 5;
                break;

            // Type 30 is built in the rain category at level 6, a level no other type receives.
            case 30: //冻雨
                level = 6;
                weatherType = 3;
                break;

            // Types 31 to 34 share category 7 and set no level.
            case 34:
            case 33:
            case 32:
            case 31:
                weatherType = 7;
                break;

            case 0: //晴
                weatherType = 0;
                break;
            case 1: //少云
            case 2: //晴间多云
            case 3: //多云
                weatherType = 1;
                level = isNightTime() ? 1 : 0;
                break;
            case 4: //阴
                weatherType = 2;
                break;
            // Rain levels by type: 16–20 give 0, 14–15 give 1, 5–7 give 2, 11–13 give 3, 8 gives
            // 4, 9 gives 5 and 30 gives 6. The level reaches the rain constructors unchanged.
            case 8:  //雷阵雨
                level = 4;
                weatherType = 3;
                break;
            case 5:    //阵雨
            case 6:    //中雨
            case 7:    //中雨-大雨
                level = 2;
                weatherType = 3;
                break;
            case 9: //雷阵雨伴有冰雹
                level = 5;
                weatherType = 3;
                break;

            case 11: //雨
            case 12: //小雨
            case 13: //小雨-中雨
                level = 3;
                weatherType = 3;
                break;

            case 14: //大雨
            case 15: //大雨-暴雨
                level = 1;
                weatherType = 3;
                break;

            case 16: //暴雨
            case 17: //大暴雨
            case 18: //特大暴雨
            case 19: //暴雨-大暴雨
            case 20: //大暴雨-特大暴雨
                level = 0;
                weatherType = 3;
                break;

            // Snow levels by type: 29 gives 0, 27–28 give 1, 25–26 give 2, 22–24 give 3, 21 gives
            // 4 and 10 gives 5. For example type 24 becomes category 4 at level 3.
            case 25: //中雪
            case 26: //中雪-大雪
                level = 2;
                weatherType = 4;
                break;

            case 22: //雪
            case 23: //小雪
            case 24: //小雪-中雪
                level = 3;
                weatherType = 4;
                break;

            case 27: //大雪
            case 28: //大雪-暴雪
                level = 1;
                weatherType = 4;
                break;

            case 29: //暴雪
                level = 0;
                weatherType = 4;
                break;

            case 21: //阵雪
                weatherType = 4;
                level = 4;
                break;

            // Type 10 is built in the snow category, not rain, at level 5.
            case 10: //雨夹雪
                weatherType = 4;
                level = 5;
                break;

            // Only type -1 arrives here, because every code from 0 to 39 that the first switch
            // assigns has a case above.
            default:
                break;
        }

        // Each branch fetches its drawables and colors from SkinManager by numeric id and chooses
        // an HD layer class or a plain scene class by isHd.
        switch (weatherType) {
            case 0: // 晴
                // HD sun category: a SunOrMoonLayer built from a sun and a ray drawable by day, or
                // from the moon drawable plus a color at night.
                if (isHd) {
                    if (!isNightTime()) {
                        Drawable sun = SkinManager.getInstance().getDrawable(2131231646);
                        Drawable sunRay = SkinManager.getInstance().getDrawable(2131231647);
                        scene = new SunOrMoonLayer(sun, sunRay);
                    } else {
                        Drawable moon = SkinManager.getInstance().getDrawable(2131231644);
                        scene = new SunOrMoonLayer(moon,
                                SkinManager.getInstance().getColor(2131100030));
                    }
                } else {
                    // Plain sun category: by day a SunCloudScene with the sun, two clouds and a
                    // color set through setColor; at night the two-drawable constructor with the
                    // moon and one cloud, and no color.
                    if (!isNightTime()) {
                        Drawable sun = SkinManager.getInstance().getDrawable(2131231660);
                        Drawable cloud1 = SkinManager.getInstance().getDrawable(2131231657);
                        Drawable cloud2 = SkinManager.getInstance().getDrawable(2131231658);
                        SunCloudScene sceneSun = new SunCloudScene(sun, cloud1, cloud2);
                        sceneSun.setColor(SkinManager.getInstance().getColor(2131100031));
                        scene = sceneSun;
                    } else {
                        Drawable moon = SkinManager.getInstance().getDrawable(2131231661);
                        Drawable cloud = SkinManager.getInstance().getDrawable(2131231659);
                        scene = new SunCloudScene(moon, cloud);
                    }
                }
                break;
            case 1: // 少云，晴间多云，多云
                // HD cloudy keeps the same two cloud drawables in both periods, swapping the sun
                // for the moon and passing true at night and false by day.
                if (isHd) {
                    if (isNightTime()) {
                        Drawable cloud1 = SkinManager.getInstance().getDrawable(2131231649);
                        Drawable cloud2 = SkinManager.getInstance().getDrawable(2131231650);
                        Drawable moon = SkinManager.getInstance().getDrawable(2131231644);
                        scene = new StormLayer(cloud1, cloud2, moon, true);
                    } else {
                        Drawable cloud1 = SkinManager.getInstance().getDrawable(2131231649);
                        Drawable cloud2 = SkinManager.getInstance().getDrawable(2131231650);
                        Drawable sun = SkinManager.getInstance().getDrawable(2131231646);
                        scene = new StormLayer(cloud1, cloud2, sun, false);
                    }
                } else {
                    // Plain cloudy uses two different ThunderstormScene constructors: at night the
                    // moon, five clouds and one color; by day the sun, six clouds and two colors.
                    if (isNightTime()) {
                        Drawable moon = SkinManager.getInstance().getDrawable(2131231661);
                        Drawable cloud1 = SkinManager.getInstance().getDrawable(2131231653);
                        Drawable cloud2 = SkinManager.getInstance().getDrawable(2131231654);
                        Drawable cloud3 = SkinManager.getInstance().getDrawable(2131231655);
                        Drawable cloud4 = SkinManager.getInstance().getDrawable(2131231656);
                        Drawable cloud5 = SkinManager.getInstance().getDrawable(2131231659);
                        int cloudColor = SkinManager.getInstance().getColor(2131100014);
                        scene = new ThunderstormScene(
                                moon,
                                cloud1,
                                cloud2,
                                cloud3,
                                cloud4,
                                cloud5,
                                cloudColor
                        );
                    } else {
                        Drawable sun = SkinManager.getInstance().getDrawable(2131231660);
                        Drawable cloud1 = SkinManager.getInstance().getDrawable(2131231653);
                        Drawable cloud2 = SkinManager.getInstance().getDrawable(2131231654);
                        Drawable cloud3 = SkinManager.getInstance().getDrawable(2131231655);
                        Drawable cloud4 = SkinManager.getInstance().getDrawable(2131231656);
                        Drawable cloud5 = SkinManager.getInstance().getDrawable(2131231657);
                        Drawable cloud6 = SkinManager.getInstance().getDrawable(2131231658);
                        int cloudColor1 = SkinManager.getInstance().getColor(2131100012);
                        int cloudColor2 = SkinManager.getInstance().getColor(2131100013);
                        scene = new ThunderstormScene(sun, cloud1, cloud2, cloud3, cloud4, cloud5, cloud6,
                                cloudColor1, cloudColor2);
                    }
                }
                break;
            case 2: // 阴
                // HD overcast uses only two clouds, while the plain scene adds a background
                // drawable, four clouds and a cloud color.
                if (isHd) {
                    Drawable cloud1 = SkinManager.getInstance().getDrawable(2131231649);
                    Drawable cloud2 = SkinManager.getInstance().getDrawable(2131231650);
                    scene = new CloudPairLayer(cloud1, cloud2);
                } else {
                    Drawable background = SkinManager.getInstance().getDrawable(2131231662);
                    Drawable cloud1 = SkinManager.getInstance().getDrawable(2131231653);
                    Drawable cloud2 = SkinManager.getInstance().getDrawable(2131231654);
                    Drawable cloud3 = SkinManager.getInstance().getDrawable(2131231655);
                    Drawable cloud4 = SkinManager.getInstance().getDrawable(2131231656);
                    int cloudColor = SkinManager.getInstance().getColor(2131100011);
                    scene = new CloudScene(background, cloud1, cloud2, cloud3, cloud4,
                            cloudColor
                    );
                }
                break;
            case 3: // 雨
                // The level from the second switch selects the rain variant here; for example type
                // 14 reaches ParticleEmitterLayer with level 1.
                if (isHd) {
                    Drawable cloud1 = SkinManager.getInstance().getDrawable(2131231651);
                    Drawable cloud2 = SkinManager.getInstance().getDrawable(2131231652);
                    Drawable rainDrop = SkinManager.getInstance().getDrawable(2131231643);
                    int color1 = SkinManager.getInstance().getColor(2131100026);
                    int color2 = SkinManager.getInstance().getColor(2131100025);
                    scene = new ParticleEmitterLayer(level, cloud1, cloud2, rainDrop, color1, color2);
                    // Trial builds mirror the HD rain layer. The plain rain branch never flips.
                    if (BuildEdition.isTrialEdition()) {
                        ((ParticleEmitterLayer) scene).setFlipped(true);
                    }
                } else {
                    // The plain rain scene reuses the four cloud drawables of the plain cloudy and
                    // overcast scenes and picks its rain cloud drawable by isNightTime.
                    Drawable cloud1 = SkinManager.getInstance().getDrawable(2131231653);
                    Drawable cloud2 = SkinManager.getInstance().getDrawable(2131231654);
                    Drawable cloud3 = SkinManager.getInstance().getDrawable(2131231655);
                    Drawable cloud4 = SkinManager.getInstance().getDrawable(2131231656);
                    Drawable rainCloud = isNightTime() ? SkinManager.getInstance().getDrawable(2131231664)
                            : SkinManager.getInstance().getDrawable(2131231663);
                    scene = new SnowScene(level, cloud1, cloud2, cloud3, cloud4, rainCloud);
                    ((SnowScene) scene).setColors(
                            SkinManager.getInstance().getColor(2131100026),
                            SkinManager.getInstance().getColor(2131100024));
                }
                break;
            case 4: // 雪
                // HD snow reuses the two cloud drawables of HD rain and passes the level with two
                // colors; for example type 29 arrives at level 0.
                if (isHd) {
                    Drawable cloud1 = SkinManager.getInstance().getDrawable(2131231651);
                    Drawable cloud2 = SkinManager.getInstance().getDrawable(2131231652);
                    int color1 = SkinManager.getInstance().getColor(2131100029);
                    int color2 = SkinManager.getInstance().getColor(2131100028);
                    scene = new RainLayer(level, cloud1, cloud2, color1, color2);
                    // Trial builds mirror the HD snow layer, as with rain. The plain snow scene is
                    // never flipped.
                    if (BuildEdition.isTrialEdition()) {
                        ((RainLayer) scene).setFlipped(true);
                    }
                } else {
                    // Plain snow takes three colors, the first two with the same ids as the HD
                    // snow branch, and picks its cloud drawable by isNightTime.
                    Drawable cloud1 = SkinManager.getInstance().getDrawable(2131231653);
                    Drawable cloud2 = SkinManager.getInstance().getDrawable(2131231654);
                    Drawable cloud3 = SkinManager.getInstance().getDrawable(2131231655);
                    Drawable cloud4 = SkinManager.getInstance().getDrawable(2131231656);
                    Drawable snowCloud = isNightTime() ? SkinManager.getInstance().getDrawable(2131231666)
                            : SkinManager.getInstance().getDrawable(2131231665);
                    scene = new RainScene(level, cloud1, cloud2, cloud3, cloud4, snowCloud);
                    ((RainScene) scene).setColors(
                            SkinManager.getInstance().getColor(2131100029),
                            SkinManager.getInstance().getColor(2131100028),
                            SkinManager.getInstance().getColor(2131100027));
                }
                break;
            case 5: // 雾，霾
                // Fog and haze do not consult the time of day: HD layers three fog drawables, and
                // plain shows a single background.
                if (isHd) {
                    Drawable fog1 = SkinManager.getInstance().getDrawable(2131231640);
                    Drawable fog2 = SkinManager.getInstance().getDrawable(2131231641);
                    Drawable fog3 = SkinManager.getInstance().getDrawable(2131231642);
                    scene = new CloudClusterLayer(fog1, fog2, fog3);
                } else {
                    Drawable background = SkinManager.getInstance().getDrawable(2131231667);
                    scene = new BackgroundScene(background);
                }
                break;
            // The plain dust scene uses the same background id as the plain fog scene, so without
            // HD both categories show the same drawable.
            case 7: // 沙尘
                if (isHd) {
                    Drawable sprite = SkinManager.getInstance().getDrawable(2131231645);
                    scene = new SingleSpriteLayer(sprite);
                } else {
                    Drawable background = SkinManager.getInstance().getDrawable(2131231667);
                    scene = new BackgroundScene(background);
                }
                break;
        }

        return scene;
    }

    /**
     * Night runs from 18:00 through 05:59 by HOUR_OF_DAY in the default time zone: hours 5 and 18
     * count as night, hours 6 and 17 as day.
     */
    private static boolean isNightTime() {
        Calendar c = Calendar.getInstance();
        int h = c.get(Calendar.HOUR_OF_DAY);
        return h < 6 || h >= 18;
    }
}

/*
 * Landscape driving dashboard that draws the speed, clock, weather, music and navigation data that
 * DrivingActivity pushes to it on the UI thread. Music buttons send C2SDriverCmd codes through the
 * activity's bridge client, so setDrivingActivity must be called before any click. navActive
 * decides whether the centre shows the music cover or the navigation panel, and both setNavInfo
 * and init use it. displaySpeed and targetSpeed drive a self-reposting needle animation.
 */
package com.torlarex.carlauncher.module.driving;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.BitmapUtils;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.nav.IconResources;
import com.torlarex.dudu.commonBridge.warp.driver.c2s.C2SDriverCmd;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

public class DrivingNormalLanView extends BaseView {
    @BindView(R.id.tv_speed)
    TextView tv_speed;

    @BindView(R.id.view_time)
    LanYuanView time_bg;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.speed_point)
    ImageView iv_speed_point;
    @BindView(R.id.time_point)
    ImageView iv_time_point;

    @BindView(R.id.tv_nav_msg)
    TextView tv_nav_msg;
    @BindView(R.id.img_cover)
    ImageView iv_music_cover;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.ll_center)
    RelativeLayout ll_center;
    @BindView(R.id.img_weather)
    ImageView iv_weather;
    @BindView(R.id.tv_temp)
    TextView tv_temp;
    @BindView(R.id.ll_nav)
    View ll_nav;
    @BindView(R.id.nav_icon)
    ImageView iv_nav_icon;
    @BindView(R.id.tv_music_title)
    TextView tv_music_title;
    @BindView(R.id.iv_music_play)
    ImageView iv_music_play;

    /**
     * Set by DrivingActivity right after inflation; click handlers dereference it without a null
     * check.
     */
    private DrivingActivity activity;
    /**
     * Minutes since the epoch at the last date/time text refresh; the starting 0 makes the first
     * updateClock call write the text.
     */
    private long lastMinute = 0;
    /**
     * True while navigation is active; only setNavInfo changes it.
     */
    private boolean navActive = false;

    public DrivingNormalLanView(Context context) {
        super(context);
    }

    public DrivingNormalLanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onCreated() {
        time_bg.setTime(true);
        // Sizes ll_center once the view has a non-zero size, then removes itself so it doesn't run
        // again on later frames.
        ll_center.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (DrivingNormalLanView.this.getWidth() > 0 && DrivingNormalLanView.this.getHeight() > 0) {
                    int h = DrivingNormalLanView.this.getHeight();
                    int w = DrivingNormalLanView.this.getWidth();
                    // Worked cases: 2000x800 is wider than 2:1, so the centre becomes 1900x800.
                    // For 1280x600, 600 < (int)(1280*0.48f)=614, so the centre becomes
                    // (int)(600/0.48f)=1250 by 600. 1000x600 keeps its layout.
                    if (w > h * 2) {
                        FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams((int) (w * 0.95), h);
                        llp.gravity = Gravity.CENTER;
                        ll_center.setLayoutParams(llp);
                    } else {
                        if (h < (int) (w * 0.48f)) {
                            FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams((int) (h / 0.48f), h);
                            llp.gravity = Gravity.CENTER;
                            ll_center.setLayoutParams(llp);
                        }
                    }
                    DrivingNormalLanView.this.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    /**
     * displaySpeed is the value the needle shows now; targetSpeed is the latest clamped speed from
     * setSpeed.
     */
    private int displaySpeed = 0;
    private int targetSpeed = 0;

    // Moves the needle one step per frame towards the target speed
    private void animateNeedle() {
        // Each call moves one unit and reposts itself 1 ms later until displaySpeed equals
        // targetSpeed. When they are equal nothing is posted, which ends the chain.
        if (displaySpeed < targetSpeed) {
            displaySpeed++;
            if (displaySpeed > targetSpeed) {
                displaySpeed = targetSpeed;
            }
            postDelayed(() -> {
                // Maps 0..200 onto a 180-degree arc: 0 gives -183°, 100 gives -93°, 200 gives -3°.
                iv_speed_point.setRotation((float) (displaySpeed * 180) / 200f - 183f);
                animateNeedle();
            }, 1);
        } else if (displaySpeed > targetSpeed) {
            displaySpeed--;
            if (displaySpeed < targetSpeed) {
                displaySpeed = targetSpeed;
            }
            postDelayed(() -> {
                iv_speed_point.setRotation((float) (displaySpeed * 180) / 200f - 183f);
                animateNeedle();
            }, 1);
        }
    }

    private void setSpeed(int speed) {
        // Clamps to 0..200, e.g. 230 becomes 200 and -5 becomes 0. The text shows the clamped
        // value at once while the needle catches up step by step.
        if (speed > 200) {
            speed = 200;
        } else if (speed < 0) {
            speed = 0;
        }
        tv_speed.setText(String.valueOf(speed));
        targetSpeed = speed;
        animateNeedle();
    }

    /**
     * Swaps the cover and the nav panel only while navigation is active; otherwise the cover stays
     * shown.
     */
    public void init() {
        if (navActive) {
            if (iv_music_cover.getVisibility() == View.VISIBLE) {
                iv_music_cover.setVisibility(View.GONE);
                ll_nav.setVisibility(VISIBLE);
            } else {
                iv_music_cover.setVisibility(VISIBLE);
                ll_nav.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.img_music_pre, R.id.img_music_play, R.id.img_music_next, R.id.iv_back, R.id.ll_nav, R.id.img_cover})
    public void clickEvent(View view) {
        // These outgoing codes (100 previous, 101 next, 102 play) are separate from the incoming
        // S2CDriverCmd codes handled in DrivingActivity. Back and panel clicks leave out null, so
        // nothing is sent for them.
        C2SDriverCmd out = null;
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().moveTaskToBack(true);
                break;
            case R.id.img_music_pre:
                out = new C2SDriverCmd().setDriverCmd(100);
                break;
            case R.id.img_music_next:
                out = new C2SDriverCmd().setDriverCmd(101);
                break;
            case R.id.img_music_play:
                out = new C2SDriverCmd().setDriverCmd(102);
                break;
            case R.id.img_cover:
            case R.id.ll_nav:
                init();
                break;
        }
        // Sends only when a command was chosen and the bridge client exists; failures are printed
        // and swallowed.
        if (out != null && getActivity().getBridgeClient() != null) {
            try {
                getActivity().getBridgeClient().action(out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateClock() {
        //更新时钟
        long curMinute = System.currentTimeMillis() / 60000;
        if (curMinute != lastMinute) {
            lastMinute = curMinute;
            Date curDate = new Date();
            tv_time.setText(DateUtils.formatDate(curDate, "HH:mm"));
            tv_date.setText(DateUtils.formatDate(curDate, "yyyy-MM-dd"));
        }
        int second = Calendar.getInstance().get(Calendar.SECOND);
        // (second - 4) * 6 degrees, e.g. second 0 gives -24° and second 15 gives 66°.
        iv_time_point.setRotation((second - 4) * 6);
    }

    public DrivingActivity getActivity() {
        return activity;
    }

    @OnLongClick(R.id.iv_back)
    public boolean longClickEvent(View view) {
        // Unlike a short press, which only sends the task back, a long press ends the activity.
        getActivity().finish();
        return true;
    }

    public void setDrivingActivity(DrivingActivity activity) {
        this.activity = activity;
    }

    public void setMusicInfo(String title, String zuozhe) {
        // Views are null-checked here. A title with an artist becomes "title-zuozhe". An empty
        // title shows the fixed placeholder "音乐名称" and ignores zuozhe.
        if (tv_music_title != null) {
            if (StringUtils.isNotEmpty(title)) {
                if (StringUtils.isNotEmpty(zuozhe)) {
                    title = title + "-" + zuozhe;
                }
                tv_music_title.setText(title);
            } else {
                tv_music_title.setText("音乐名称");
            }
        }
    }

    public void setPlayState(boolean state) {
        if (iv_music_play != null) {
            // true shows the pause icon and false shows the play icon.
            if (state) {
                iv_music_play.setImageResource(R.drawable.ic_music_pause);
            } else {
                iv_music_play.setImageResource(R.drawable.ic_music_play);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void setWeather(String weather, int temperature, String city, String district) {
        // Java string concatenation turns a null city, district or weather into the text "null".
        // The icon is chosen from the same weather string.
        tv_city.setText(city + "-" + district + "  " + weather);
        tv_temp.setText(temperature + "°");
        iv_weather.setImageResource(WeatherIconMapper.getWeatherIconRes(weather));
    }

    public void updateSpeed(int speed) {
        setSpeed(speed);
    }

    public void setCover(int type, String msg) {
        if (iv_music_cover != null) {
            // Resets to the default first. Type 2 loads msg through Glide with the default as
            // placeholder and error image. Type 3 decodes msg as Base64 and falls back to the
            // default on any exception. Any other type keeps the default.
            iv_music_cover.setImageResource(R.drawable.music_ic_default);
            switch (type) {
                case 2:
                    DrawableTypeRequest r = com.bumptech.glide.Glide.with(getContext()).load(msg);
                    r.placeholder(R.drawable.music_ic_default);
                    r.error(R.drawable.music_ic_default);
                    r.into(iv_music_cover);
                    break;
                case 3:
                    try {
                        iv_music_cover.setImageBitmap(BitmapUtils.decodeBase64(msg));
                    } catch (Exception e) {
                        iv_music_cover.setImageResource(R.drawable.music_ic_default);
                    }
                    break;
                default:
                    iv_music_cover.setImageResource(R.drawable.music_ic_default);
                    break;
            }
        }
    }

    public void setNavInfo(boolean state, int icon, String iconMsg, int curRemainDis, String nextRoadName, int curRouteRemainTime, int curRouteRemainDis) {
        // Visibility changes only when state flips, so a manual swap made with init survives later
        // updates that carry the same state.
        if (navActive != state) {
            navActive = state;
            if (navActive) {
                iv_music_cover.setVisibility(View.GONE);
                ll_nav.setVisibility(VISIBLE);
            } else {
                iv_music_cover.setVisibility(VISIBLE);
                ll_nav.setVisibility(View.GONE);
            }
        }
        if (state) {
            int iconRes = IconResources.getIconId(icon, 0);
            // Only a positive id replaces the icon; otherwise the previous icon stays.
            if (iconRes > 0) {
                iv_nav_icon.setImageResource(iconRes);
            }
            String leftMsg = "";
            if (StringUtils.isNotEmpty(nextRoadName)) {
                String remain = "";
                // Examples: 5 gives "现在", 350 gives "350米后", 1000 gives "1000米后" (not above 1000),
                // and 1500 gives "1公里后" through integer division.
                if (curRemainDis < 10) {
                    remain = remain + "现在";
                } else if (curRemainDis > 1000) {
                    remain = remain + curRemainDis / 1000 + "公里后";
                } else {
                    remain = remain + curRemainDis + "米后";
                }
                // The literal "目的地" takes "到达"; any other road name takes "进入".
                if ("目的地".equals(nextRoadName)) {
                    leftMsg = leftMsg + remain + iconMsg + "到达" + nextRoadName + "\n";
                } else {
                    leftMsg = leftMsg + remain + iconMsg + "进入" + nextRoadName + "\n";
                }
            }
            // Both totals must be non-negative to add a line. If either is 0, only "到达" is
            // appended. Otherwise 12345 m and 1830 s give "剩余12.3公里  30分钟" (half-up to one
            // decimal, whole minutes).
            if (curRouteRemainTime > -1 && curRouteRemainDis > -1) {
                if (curRouteRemainTime != 0 && curRouteRemainDis != 0) {
                    leftMsg = leftMsg + "剩余" + BigDecimal.valueOf(curRouteRemainDis / 1000d).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "公里  " + (curRouteRemainTime / 60) + "分钟";
                } else {
                    leftMsg = leftMsg + "到达";
                }
            }
            // When state is false, the text and icon are left as they were behind the hidden
            // panel.
            tv_nav_msg.setText(leftMsg);
        }
    }

    @Override
    protected int getContent() {
        return R.layout.layout_driving_normal_lan;
    }
}

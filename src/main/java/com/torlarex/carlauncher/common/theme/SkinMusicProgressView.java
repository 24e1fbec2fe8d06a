/*
 * Playback progress widget holding two bars, a plain SkinProgressBar and an IndicatorSeekBar, of
 * which applySkin makes one visible. It picks the plain bar for style type1 and otherwise shows
 * the seek bar, recoloring its background track, progress track and thumb from SkinManager.
 * setProgress writes the value to both bars, so switching style keeps the shown position. The view
 * is registered with SkinManager only while attached.
 */
package com.torlarex.carlauncher.common.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.ex.skin2.StyleType;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.libs.duduSkin.Skinnable;
import com.torlarex.libs.duduSkin.view.SkinProgressBar;
import com.torlarex.libs.indicatorSeekBar.IndicatorSeekBar;
import com.xlsyn.light.R;

public class SkinMusicProgressView extends FrameLayout implements Skinnable {

    public SkinMusicProgressView(Context context) {
        this(context, null);
    }

    public SkinMusicProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinMusicProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated and added first so the two findViewById lookups below find its
        // children. Both fields are final and set only here.
        addView(View.inflate(getContext(), 2131493220, null), new FrameLayout.LayoutParams(-1, -1));
        this.progressBar = this.findViewById(R.id.progress);
        this.seekBar = this.findViewById(R.id.seek_progress);
    }

    private final SkinProgressBar progressBar;
    private final IndicatorSeekBar seekBar;

    public void setProgress(int value) {
        progressBar.setProgress(value);
        seekBar.setProgress(value);
    }

    @Override
    public void applySkin() {
        // The current style type is compared with type1 through StringUtils.objectEquals. Any
        // other value selects the seek bar.
        if (StringUtils.objectEquals(ThemeSettings.getStyleType(), StyleType.type1)) {
            seekBar.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
        } else {
            seekBar.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            seekBar.setBackgroundTrackColor(SkinManager.getInstance().getColor(2131099930));
            seekBar.setProgressTrackColor(SkinManager.getInstance().getColor(2131099931));
            seekBar.setThumbColor(SkinManager.getInstance().getColor(2131099932));
            // invalidate forces a redraw so the new track and thumb colors show at once.
            seekBar.invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SkinManager.getInstance().register(this);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().unregister(this);
    }
}

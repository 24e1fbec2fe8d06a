/*
 * Assigns LWeatherExView's fields from a layout by id. Every field except tv_title is required, so
 * a layout missing one of them throws, while tv_title may end up null. LWeatherExView runs this
 * again after each layout switch in applySkin. unbind clears all fields once and throws
 * IllegalStateException on a second call.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.libs.weatherAnim.WeatherAnimView;

public class LWeatherExView_ViewBinding implements Unbinder {
  private LWeatherExView target;

  public LWeatherExView_ViewBinding(LWeatherExView target, View source) {
    this.target = target;

    // The optional lookup is why LWeatherExView checks tv_title for null before using it.
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_tianqi = Utils.findRequiredViewAsType(source, 2131297300, "", TextView.class);
    target.tv_wendu1 = Utils.findRequiredViewAsType(source, R.id.tv_wendu1, "field 'tv_wendu1'", TextView.class);
    target.tv_kqsd = Utils.findRequiredViewAsType(source, 2131297247, "", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_fl = Utils.findRequiredViewAsType(source, 2131297238, "", TextView.class);
    target.tv_fx = Utils.findRequiredViewAsType(source, 2131297241, "", TextView.class);
    target.tv_hb = Utils.findRequiredViewAsType(source, 2131297242, "", TextView.class);
    target.weather_view = Utils.findRequiredViewAsType(source, R.id.weather_view, "field 'weather_view'", WeatherAnimView.class);
    target.iv_tianqi = Utils.findRequiredViewAsType(source, 2131296542, "", ImageView.class);
  }

  @Override
  public void unbind() {
    LWeatherExView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_tianqi = null;
    target.tv_wendu1 = null;
    target.tv_kqsd = null;
    target.tv_city = null;
    target.tv_fl = null;
    target.tv_fx = null;
    target.tv_hb = null;
    target.weather_view = null;
    target.iv_tianqi = null;
  }
}

/*
 * Looks up each LWeatherMiniView field by id without requiring it, so a view missing from the
 * layout leaves its field null instead of throwing. unbind clears the fields once and throws
 * IllegalStateException if called again.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LWeatherMiniView_ViewBinding implements Unbinder {
  private LWeatherMiniView target;

  public LWeatherMiniView_ViewBinding(LWeatherMiniView target, View source) {
    this.target = target;

    // rl_base uses a plain findViewById, so it gets no type check and is null when the layout
    // lacks it.
    target.rl_base = source.findViewById(R.id.rl_base);
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_tianqi = Utils.findOptionalViewAsType(source, 2131297300, "", TextView.class);
    target.tv_wendu1 = Utils.findOptionalViewAsType(source, R.id.tv_wendu1, "field 'tv_wendu1'", TextView.class);
    target.tv_city = Utils.findOptionalViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.iv_tianqi = Utils.findOptionalViewAsType(source, 2131296542, "", ImageView.class);
  }

  @Override
  public void unbind() {
    LWeatherMiniView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_base = null;
    target.tv_title = null;
    target.tv_tianqi = null;
    target.tv_wendu1 = null;
    target.tv_city = null;
    target.iv_tianqi = null;
  }
}

/*
 * Binds the seven SetItemView rows and two TextViews of SHomeWallpaperView from the inflated
 * source, and releases them on unbind. It is the only binding among these pages that also looks up
 * TextViews.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SHomeWallpaperView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which treats a null here as already unbound.
   */
  private SHomeWallpaperView target;

  public SHomeWallpaperView_ViewBinding(SHomeWallpaperView target, View source) {
    this.target = target;

    // Every call throws IllegalStateException quoting the field name if the id is missing from
    // source or the view found is of the wrong class.
    target.sv_open_neizhi_wallpaper = Utils.findRequiredViewAsType(source, R.id.sv_open_neizhi_wallpaper, "field 'sv_open_neizhi_wallpaper'", SetItemView.class);
    target.sv_open_neizhi_wallpaper_night = Utils.findRequiredViewAsType(source, R.id.sv_open_neizhi_wallpaper_night, "field 'sv_open_neizhi_wallpaper_night'", SetItemView.class);
    target.sv_change_time = Utils.findRequiredViewAsType(source, R.id.sv_change_time, "field 'sv_change_time'", SetItemView.class);
    target.sv_file_path = Utils.findRequiredViewAsType(source, R.id.sv_file_path, "field 'sv_file_path'", SetItemView.class);
    target.sv_file_path_night = Utils.findRequiredViewAsType(source, R.id.sv_file_path_night, "field 'sv_file_path_night'", SetItemView.class);
    target.sv_home_wallpaper = Utils.findRequiredViewAsType(source, R.id.sv_home_wallpaper, "field 'sv_home_wallpaper'", SetItemView.class);
    // These two are checked against TextView. initView writes its explanation text into them.
    target.tv_t1 = Utils.findRequiredViewAsType(source, R.id.tv_t1, "field 'tv_t1'", TextView.class);
    target.tv_t2 = Utils.findRequiredViewAsType(source, R.id.tv_t2, "field 'tv_t2'", TextView.class);
    target.sv_wallpaper_ss = Utils.findRequiredViewAsType(source, R.id.sv_wallpaper_ss, "field 'sv_wallpaper_ss'", SetItemView.class);
  }

  @Override
  public void unbind() {
    SHomeWallpaperView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a second unbind throws instead of repeating.
    this.target = null;

    target.sv_open_neizhi_wallpaper = null;
    target.sv_open_neizhi_wallpaper_night = null;
    target.sv_change_time = null;
    target.sv_file_path = null;
    target.sv_file_path_night = null;
    target.sv_home_wallpaper = null;
    // The text views are released along with the rows.
    target.tv_t1 = null;
    target.tv_t2 = null;
    target.sv_wallpaper_ss = null;
  }
}

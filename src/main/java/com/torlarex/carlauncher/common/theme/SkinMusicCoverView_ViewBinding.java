/*
 * ButterKnife binding for SkinMusicCoverView. The constructor finds the cover, cover background
 * and disc views in the given source view and assigns them to the target's fields, failing when a
 * required view is missing or of the wrong type. unbind nulls those fields and may be called only
 * once. A second call throws IllegalStateException because the target reference has already been
 * cleared.
 */
package com.torlarex.carlauncher.common.theme;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.view.NiceImageView;
import com.xlsyn.light.R;

public class SkinMusicCoverView_ViewBinding implements Unbinder {
  private SkinMusicCoverView target;

  public SkinMusicCoverView_ViewBinding(SkinMusicCoverView target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", NiceImageView.class);
    target.coverbg = Utils.findRequiredViewAsType(source, R.id.coverbg, "field 'coverbg'", NiceImageView.class);
    target.disc = Utils.findRequiredViewAsType(source, R.id.disc, "field 'disc'", ImageView.class);
  }

  @Override
  public void unbind() {
    SkinMusicCoverView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.coverbg = null;
    target.disc = null;
  }
}

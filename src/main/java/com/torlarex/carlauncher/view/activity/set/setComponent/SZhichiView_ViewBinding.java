/*
 * Binds SZhichiView's four view fields from a source view by id and clears them again on unbind.
 * tv_warn is fetched with findRequiredView because its field is a plain View, while the text and
 * image fields go through findRequiredViewAsType. unbind throws if the bindings were already
 * cleared.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class SZhichiView_ViewBinding implements Unbinder {
  private SZhichiView target;

  public SZhichiView_ViewBinding(SZhichiView target, View source) {
    this.target = target;

    target.tv_warn = Utils.findRequiredView(source, R.id.tv_warn, "field 'tv_warn'");
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.iv_zhichi = Utils.findRequiredViewAsType(source, R.id.iv_zhichi, "field 'iv_zhichi'", ImageView.class);
    target.tv_zhichi = Utils.findRequiredViewAsType(source, R.id.tv_zhichi, "field 'tv_zhichi'", TextView.class);
  }

  @Override
  public void unbind() {
    SZhichiView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_warn = null;
    target.tv_version = null;
    target.iv_zhichi = null;
    target.tv_zhichi = null;
  }
}

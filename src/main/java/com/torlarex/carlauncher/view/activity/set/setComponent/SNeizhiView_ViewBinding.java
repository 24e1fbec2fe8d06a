/*
 * Binds SNeizhiView's 18 view fields from a layout and routes clicks on five shortcut rows to
 * iconClick through debouncing listeners. The constructor keeps each clicked view in a field of
 * its own, because unbind needs those views to detach the listeners. unbind then clears the
 * target's fields and these references, and may run only once.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.common.view.SetNeizhiView;

public class SNeizhiView_ViewBinding implements Unbinder {
  private SNeizhiView target;

  /**
   * Kept so unbind can remove the click listener. The same view is also stored on the target as
   * ll_store, but that field is cleared first.
   */
  private View storeView;

  /**
   * The target has no field for ll_skin, ll_meter, ll_download or ll_person, so these are the only
   * handles to their listeners.
   */
  private View skinView;

  private View meterView;

  private View downloadView;

  private View personView;

  public SNeizhiView_ViewBinding(final SNeizhiView target, View source) {
    this.target = target;

    View view;
    target.sv_change_theme = Utils.findRequiredViewAsType(source, R.id.sv_change_theme, "field 'sv_change_theme'", SetNeizhiView.class);
    target.sv_store = Utils.findRequiredViewAsType(source, R.id.sv_store, "field 'sv_store'", SetNeizhiView.class);
    target.sv_driving = Utils.findRequiredViewAsType(source, R.id.sv_driving, "field 'sv_driving'", SetNeizhiView.class);
    target.sv_skin = Utils.findRequiredViewAsType(source, R.id.sv_skin, "field 'sv_skin'", SetNeizhiView.class);
    target.sv_dudu_music_auto = Utils.findRequiredViewAsType(source, R.id.sv_dudu_music_auto, "field 'sv_dudu_music_auto'", SetItemView.class);
    target.sv_download = Utils.findRequiredViewAsType(source, R.id.sv_download, "field 'sv_download'", SetNeizhiView.class);
    target.sv_set = Utils.findRequiredViewAsType(source, R.id.sv_set, "field 'sv_set'", SetNeizhiView.class);
    target.sv_console = Utils.findRequiredViewAsType(source, R.id.sv_console, "field 'sv_console'", SetNeizhiView.class);
    target.sv_allapp = Utils.findRequiredViewAsType(source, R.id.sv_allapp, "field 'sv_allapp'", SetNeizhiView.class);
    target.sv_restart = Utils.findRequiredViewAsType(source, R.id.sv_restart, "field 'sv_restart'", SetNeizhiView.class);
    target.sv_fk = Utils.findRequiredViewAsType(source, R.id.sv_fk, "field 'sv_fk'", SetNeizhiView.class);
    target.sv_hud_ui_style = Utils.findRequiredViewAsType(source, R.id.sv_hud_ui_style, "field 'sv_hud_ui_style'", SetNeizhiView.class);
    target.sv_meter = Utils.findRequiredViewAsType(source, R.id.sv_meter, "field 'sv_meter'", SetNeizhiView.class);
    target.sv_lec_select = Utils.findRequiredViewAsType(source, R.id.sv_lec_select, "field 'sv_lec_select'", SetNeizhiView.class);
    target.sv_fwd_select = Utils.findRequiredViewAsType(source, R.id.sv_fwd_select, "field 'sv_fwd_select'", SetNeizhiView.class);
    target.sv_voice = Utils.findRequiredViewAsType(source, R.id.sv_voice, "field 'sv_voice'", SetNeizhiView.class);
    // ll_store is both a field and a click target. It is found once with the plain lookup and then
    // cast to LinearLayout, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.ll_store, "field 'll_store' and method 'iconClick'");
    target.ll_store = Utils.castView(view, R.id.ll_store, "field 'll_store'", LinearLayout.class);
    storeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has processed
    // the previous one, so a quick double tap normally opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iconClick(v);
      }
    });
    // v_store_i gets no click handler; it is bound only so that trial builds can hide it.
    target.v_store_i = Utils.findRequiredView(source, R.id.v_store_i, "field 'v_store_i'");
    // These four rows are looked up only to attach a listener. Each listener forwards the clicked
    // view so iconClick can dispatch on its id.
    view = Utils.findRequiredView(source, R.id.ll_skin, "method 'iconClick'");
    skinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meter, "method 'iconClick'");
    meterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'iconClick'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person, "method 'iconClick'");
    personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iconClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SNeizhiView target = this.target;
    // A second call throws. target is cleared before anything else, so the check holds on any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_change_theme = null;
    target.sv_store = null;
    target.sv_driving = null;
    target.sv_skin = null;
    target.sv_dudu_music_auto = null;
    target.sv_download = null;
    target.sv_set = null;
    target.sv_console = null;
    target.sv_allapp = null;
    target.sv_restart = null;
    target.sv_fk = null;
    target.sv_hud_ui_style = null;
    target.sv_meter = null;
    target.sv_lec_select = null;
    target.sv_fwd_select = null;
    target.sv_voice = null;
    target.ll_store = null;
    target.v_store_i = null;

    // Listeners are detached after the fields are cleared, which is why the stored views are used:
    // ll_store was the only one of the five with a field, and it is already null.
    storeView.setOnClickListener(null);
    storeView = null;
    skinView.setOnClickListener(null);
    skinView = null;
    meterView.setOnClickListener(null);
    meterView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    personView.setOnClickListener(null);
    personView = null;
  }
}

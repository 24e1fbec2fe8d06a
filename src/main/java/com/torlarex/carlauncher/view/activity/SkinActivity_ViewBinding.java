/*
 * Wires SkinActivity's views to its fields and routes four views' clicks to its onClick, then
 * undoes all of that in unbind. The constructor runs on the UI thread with the activity's root
 * view. Each required view is looked up and stored on the target. Each click view is also kept in
 * a private field so that unbind can detach its listener later. unbind may be called at most once,
 * because a second call throws.
 */
package com.torlarex.carlauncher.view.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.PullToRefreshView;

public class SkinActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so null here marks the bindings as already cleared.
   */
  private SkinActivity target;

  /**
   * These four fields are kept only so unbind can reach the click views again and remove their
   * listeners.
   */
  private View viewSynSkin;

  private View viewBack;

  private View viewCancel;

  private View viewDownSearch;

  @UiThread
  public SkinActivity_ViewBinding(final SkinActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView lookup throws when the id is absent from source, with the quoted
    // description in its message, so the layout must contain every view bound here.
    target.gv_online_refresh = Utils.findRequiredViewAsType(source, R.id.gv_online_refresh, "field 'gv_online_refresh'", PullToRefreshView.class);
    target.gv_local = Utils.findRequiredViewAsType(source, R.id.gv_local, "field 'gv_local'", GridView.class);
    target.gv_online = Utils.findRequiredViewAsType(source, R.id.gv_online, "field 'gv_online'", GridView.class);
    // Looked up untyped first so the same View can be cast into the field and also given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.fb_synskin, "field 'fb_synskin' and method 'onClick'");
    target.fb_synskin = Utils.castView(view, R.id.fb_synskin, "field 'fb_synskin'", FloatingActionButton.class);
    viewSynSkin = view;
    // Every click listener forwards to the single target.onClick, which must tell the views apart
    // by v. The debouncing base class drops further clicks until its posted reset has run on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.list_tab = Utils.findRequiredViewAsType(source, R.id.list_tab, "field 'list_tab'", TabLayout.class);
    target.fl_online = Utils.findRequiredViewAsType(source, R.id.fl_online, "field 'fl_online'", FrameLayout.class);
    target.online_error = Utils.findRequiredView(source, R.id.online_error, "field 'online_error'");
    view = Utils.findRequiredView(source, R.id.iv_down_search, "field 'iv_down_search' and method 'onClick'");
    target.iv_down_search = view;
    viewDownSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back and cancel views are bound for clicks only, so no activity field receives them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SkinActivity target = this.target;
    // The target is read into a local and this.target is cleared first, so a second unbind fails
    // fast while the fields below can still be reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_online_refresh = null;
    target.gv_local = null;
    target.gv_online = null;
    target.fb_synskin = null;
    target.list_tab = null;
    target.fl_online = null;
    target.online_error = null;
    target.iv_down_search = null;

    // Removing each listener drops the anonymous listeners' reference to the activity, which these
    // views would otherwise keep holding.
    viewSynSkin.setOnClickListener(null);
    viewSynSkin = null;
    viewDownSearch.setOnClickListener(null);
    viewDownSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}

/*
 * Binds a ConsoleWin's view fields to children of a source view and sends clicks on seven of them
 * to the target's single clickEvent method. The constructor does all the wiring in one pass, and
 * each lookup throws if an id is missing or a view has the wrong type. The clickable views are
 * also held in this object's own fields. That way unbind, which may run at most once after
 * construction, can detach their listeners after clearing the target's nineteen view fields.
 */
package com.torlarex.carlauncher.view.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.torlarex.carlauncher.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConsoleWin_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means unbind has already run.
   */
  private ConsoleWin target;

  /**
   * Each of these seven holds the same View that is cast into the matching LinearLayout field on
   * the target, kept here because unbind nulls the target's fields before it detaches the
   * listeners.
   */
  private View musicLlPrewView;

  private View musicLlPlayView;

  private View musicLlNextView;

  private View llDock1View;

  private View llDock2View;

  private View llDock3View;

  private View llDock4View;

  public ConsoleWin_ViewBinding(ConsoleWin target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id under source and casts in one step; the description
    // string is only used in the exception message when the view is absent or of another type.
    target.switch_skin = Utils.findRequiredViewAsType(source, R.id.switch_skin, "field 'switch_skin'", Switch.class);
    target.switch_fangkong = Utils.findRequiredViewAsType(source, R.id.switch_fangkong, "field 'switch_fangkong'", Switch.class);
    target.switch_fwd = Utils.findRequiredViewAsType(source, R.id.switch_fwd, "field 'switch_fwd'", Switch.class);
    // Clickable views are found uncast first so the one View can be cast into the target field,
    // remembered here and given a listener.
    view = Utils.findRequiredView(source, R.id.music_ll_prew, "field 'music_ll_prew' and method 'clickEvent'");
    target.music_ll_prew = Utils.castView(view, R.id.music_ll_prew, "field 'music_ll_prew'", LinearLayout.class);
    musicLlPrewView = view;
    // The listener debounces rapid repeat clicks before doClick runs, and it captures the
    // constructor's target parameter rather than this.target, so it keeps the target reachable
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method with the clicked view, so the target must tell
        // them apart from that argument.
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_ll_play, "field 'music_ll_play' and method 'clickEvent'");
    target.music_ll_play = Utils.castView(view, R.id.music_ll_play, "field 'music_ll_play'", LinearLayout.class);
    musicLlPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_ll_next, "field 'music_ll_next' and method 'clickEvent'");
    target.music_ll_next = Utils.castView(view, R.id.music_ll_next, "field 'music_ll_next'", LinearLayout.class);
    musicLlNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dock1, "field 'll_dock1' and method 'clickEvent'");
    target.ll_dock1 = Utils.castView(view, R.id.ll_dock1, "field 'll_dock1'", LinearLayout.class);
    llDock1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dock2, "field 'll_dock2' and method 'clickEvent'");
    target.ll_dock2 = Utils.castView(view, R.id.ll_dock2, "field 'll_dock2'", LinearLayout.class);
    llDock2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dock3, "field 'll_dock3' and method 'clickEvent'");
    target.ll_dock3 = Utils.castView(view, R.id.ll_dock3, "field 'll_dock3'", LinearLayout.class);
    llDock3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dock4, "field 'll_dock4' and method 'clickEvent'");
    target.ll_dock4 = Utils.castView(view, R.id.ll_dock4, "field 'll_dock4'", LinearLayout.class);
    llDock4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // The image and text views from here on get no listeners; unbind only clears them from the
    // target.
    target.iv_dock1 = Utils.findRequiredViewAsType(source, R.id.iv_dock1, "field 'iv_dock1'", ImageView.class);
    target.iv_dock2 = Utils.findRequiredViewAsType(source, R.id.iv_dock2, "field 'iv_dock2'", ImageView.class);
    target.iv_dock3 = Utils.findRequiredViewAsType(source, R.id.iv_dock3, "field 'iv_dock3'", ImageView.class);
    target.iv_dock4 = Utils.findRequiredViewAsType(source, R.id.iv_dock4, "field 'iv_dock4'", ImageView.class);
    target.music_tv_title = Utils.findRequiredViewAsType(source, R.id.music_tv_title, "field 'music_tv_title'", TextView.class);
    target.music_iv_play = Utils.findRequiredViewAsType(source, R.id.music_iv_play, "field 'music_iv_play'", ImageView.class);
    target.music_iv_prew = Utils.findRequiredViewAsType(source, R.id.music_iv_prew, "field 'music_iv_prew'", ImageView.class);
    target.music_iv_next = Utils.findRequiredViewAsType(source, R.id.music_iv_next, "field 'music_iv_next'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsoleWin target = this.target;
    // A second call fails here rather than doing nothing, because the first call has already
    // nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references into the view tree.
    target.switch_skin = null;
    target.switch_fangkong = null;
    target.switch_fwd = null;
    target.music_ll_prew = null;
    target.music_ll_play = null;
    target.music_ll_next = null;
    target.ll_dock1 = null;
    target.ll_dock2 = null;
    target.ll_dock3 = null;
    target.ll_dock4 = null;
    target.iv_dock1 = null;
    target.iv_dock2 = null;
    target.iv_dock3 = null;
    target.iv_dock4 = null;
    target.music_tv_title = null;
    target.music_iv_play = null;
    target.music_iv_prew = null;
    target.music_iv_next = null;
    target.tv_time = null;

    // Removing each listener is needed because the listener still refers to the target; nulling
    // the held view afterwards lets this binding drop it too.
    musicLlPrewView.setOnClickListener(null);
    musicLlPrewView = null;
    musicLlPlayView.setOnClickListener(null);
    musicLlPlayView = null;
    musicLlNextView.setOnClickListener(null);
    musicLlNextView = null;
    llDock1View.setOnClickListener(null);
    llDock1View = null;
    llDock2View.setOnClickListener(null);
    llDock2View = null;
    llDock3View.setOnClickListener(null);
    llDock3View = null;
    llDock4View.setOnClickListener(null);
    llDock4View = null;
  }
}

/*
 * Connects the test panel's layout to FangkongTestWin. The constructor looks up each required view
 * by id, stores the spinner and the group views in the target's fields, and attaches listeners
 * that call the target's clickEvent or longClickEvent. ButterKnife.bind in FangkongTestWin.init
 * finds this class by its name. Each view that gets a listener is also kept here, so unbind can
 * detach the listeners and drop every reference to the target and the views.
 */
package com.torlarex.carlauncher.test;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class FangkongTestWin_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private FangkongTestWin target;

  /**
   * Each view field holds a view that received listeners and is kept only so unbind can remove
   * them.
   */
  private View viewLeftBottom;

  private View viewLeftTop;

  private View viewRightBottom;

  private View viewRightTop;

  private View viewCenter;

  private View viewVolumeUp;

  private View viewVolumeDown;

  private View viewMediaPlayPause;

  private View viewMediaStop;

  private View viewMediaNext;

  private View viewMediaPrevious;

  private View viewF4;

  private View viewF7;

  private View viewF8;

  private View viewPlay;

  private View viewNext1;

  private View viewNext2;

  private View viewPrev1;

  private View viewPrev2;

  /**
   * Lookups run in a fixed order, and the first missing id aborts the constructor with an
   * exception, leaving later fields and listeners unset.
   */
  public FangkongTestWin_ViewBinding(final FangkongTestWin target, View source) {
    this.target = target;

    View view;
    // Besides finding the view, this checks that it is a Spinner and throws if the layout uses
    // another class.
    target.fktype = Utils.findRequiredViewAsType(source, R.id.fktype, "field 'fktype'", Spinner.class);
    target.ylfk = Utils.findRequiredView(source, R.id.ylfk, "field 'ylfk'");
    target.skey = Utils.findRequiredView(source, R.id.skey, "field 'skey'");
    target.jl1 = Utils.findRequiredView(source, R.id.jl1, "field 'jl1'");
    // The description text appears only in the exception message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.left_bottom, "method 'clickEvent' and method 'longClickEvent'");
    viewLeftBottom = view;
    // The debouncing listener drops further clicks until the current one has been handled on the
    // main thread, so a fast double tap yields one clickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // The result is passed straight back, so longClickEvent's true decides that the press is
    // consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
    // Same pair of listeners as left_bottom; all five touch areas are wired identically.
    view = Utils.findRequiredView(source, R.id.left_top, "method 'clickEvent' and method 'longClickEvent'");
    viewLeftTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_bottom, "method 'clickEvent' and method 'longClickEvent'");
    viewRightBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_top, "method 'clickEvent' and method 'longClickEvent'");
    viewRightTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.center, "method 'clickEvent' and method 'longClickEvent'");
    viewCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
    // From here on, views get click listeners only, matching the buttons that clickEvent handles
    // but longClickEvent does not.
    view = Utils.findRequiredView(source, R.id.volume_up, "method 'clickEvent'");
    viewVolumeUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_down, "method 'clickEvent'");
    viewVolumeDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_play_pause, "method 'clickEvent'");
    viewMediaPlayPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_stop, "method 'clickEvent'");
    viewMediaStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_next, "method 'clickEvent'");
    viewMediaNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_previous, "method 'clickEvent'");
    viewMediaPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.f4, "method 'clickEvent'");
    viewF4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.f7, "method 'clickEvent'");
    viewF7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.f8, "method 'clickEvent'");
    viewF8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // These five buttons map to codes in SpdKeyReceiver's key list inside clickEvent.
    view = Utils.findRequiredView(source, R.id.play, "method 'clickEvent'");
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next1, "method 'clickEvent'");
    viewNext1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next2, "method 'clickEvent'");
    viewNext2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prev1, "method 'clickEvent'");
    viewPrev1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prev2, "method 'clickEvent'");
    viewPrev2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  /**
   * Releases what the constructor set: the target's view fields first, then each stored view's
   * listeners and reference, so neither side holds the other.
   */
  @Override
  public void unbind() {
    FangkongTestWin target = this.target;
    // Reading target into a local lets the check and the clearing use one value; a second unbind
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any later use of the spinner or the groups by FangkongTestWin
    // fails with a null pointer.
    target.fktype = null;
    target.ylfk = null;
    target.skey = null;
    target.jl1 = null;

    // Touch-area views lose both their click and long-click listeners.
    viewLeftBottom.setOnClickListener(null);
    viewLeftBottom.setOnLongClickListener(null);
    viewLeftBottom = null;
    viewLeftTop.setOnClickListener(null);
    viewLeftTop.setOnLongClickListener(null);
    viewLeftTop = null;
    viewRightBottom.setOnClickListener(null);
    viewRightBottom.setOnLongClickListener(null);
    viewRightBottom = null;
    viewRightTop.setOnClickListener(null);
    viewRightTop.setOnLongClickListener(null);
    viewRightTop = null;
    viewCenter.setOnClickListener(null);
    viewCenter.setOnLongClickListener(null);
    viewCenter = null;
    // From here each view had only a click listener, so only that listener is cleared.
    viewVolumeUp.setOnClickListener(null);
    viewVolumeUp = null;
    viewVolumeDown.setOnClickListener(null);
    viewVolumeDown = null;
    viewMediaPlayPause.setOnClickListener(null);
    viewMediaPlayPause = null;
    viewMediaStop.setOnClickListener(null);
    viewMediaStop = null;
    viewMediaNext.setOnClickListener(null);
    viewMediaNext = null;
    viewMediaPrevious.setOnClickListener(null);
    viewMediaPrevious = null;
    viewF4.setOnClickListener(null);
    viewF4 = null;
    viewF7.setOnClickListener(null);
    viewF7 = null;
    viewF8.setOnClickListener(null);
    viewF8 = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewNext1.setOnClickListener(null);
    viewNext1 = null;
    viewNext2.setOnClickListener(null);
    viewNext2 = null;
    viewPrev1.setOnClickListener(null);
    viewPrev1 = null;
    // After the last view the binding holds no views, so it keeps neither the layout nor the panel
    // alive.
    viewPrev2.setOnClickListener(null);
    viewPrev2 = null;
  }
}

/*
 * Connects an LPromptView to the views under a source view. The constructor looks up every view at
 * once, fills the target's view fields and attaches click and long-click listeners that call the
 * target's clickEvent, longClickEvent and titleClickEvent. Each view that gets a listener is also
 * kept in this object so unbind can detach it. unbind reverses the work, nulling the target's
 * fields and the listeners, and can succeed only once.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LPromptView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private LPromptView target;

  /**
   * These fields hold the views that received listeners, so unbind can detach them without a
   * second lookup.
   */
  private View tvTimeView;

  private View titleView;

  private View locationView;

  private View settingsView;

  private View longPressView;

  public LPromptView_ViewBinding(final LPromptView target, View source) {
    this.target = target;

    target.fl_base = Utils.findRequiredView(source, 2131296416, "field 'fl_base'");
    View view;
    // One required lookup fills the tv_time field and also carries both a click listener and a
    // long-click listener.
    view = Utils.findRequiredView(source, 2131297301, "field 'tv_time', method 'clickEvent', and method 'longClickEvent'");
    target.tv_time = Utils.castView(view, 2131297301, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    // Clicks pass through the debouncing listener before reaching clickEvent, so several views can
    // share one handler that tells them apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // The boolean from longClickEvent is returned unchanged, so the target decides whether the
    // long press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
    target.tv_time2 = Utils.findRequiredViewAsType(source, 2131297302, "field 'tv_time2'", TextView.class);
    // tv_time3 uses a plain findViewById instead of a required lookup, so it can be null; the
    // listener is attached only when it exists, and unbind checks titleView to match.
    view = source.findViewById(2131297303);
    target.tv_time3 = Utils.castView(view, 2131297303, "field 'tv_time3'", TextView.class);
    if (view != null) {
      titleView = view;
      view.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          return target.titleClickEvent(v);
        }
      });
    }
    view = Utils.findRequiredView(source, 2131296505, "field 'iv_location' and method 'clickEvent'");
    target.iv_location = Utils.castView(view, 2131296505, "field 'iv_location'", ImageView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296538, "field 'iv_set' and method 'clickEvent'");
    target.iv_set = Utils.castView(view, 2131296538, "field 'iv_set'", ImageView.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // This view is looked up only to carry the long-click listener; no target field receives it.
    view = Utils.findRequiredView(source, 2131296515, "method 'longClickEvent'");
    longPressView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is nulled before any clearing, so a repeated unbind hits the null check and
    // throws.
    LPromptView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_base = null;
    target.tv_time = null;
    target.tv_time2 = null;
    target.tv_time3 = null;
    target.iv_location = null;
    target.iv_set = null;

    // Listeners are removed so the views no longer call into the released target.
    tvTimeView.setOnClickListener(null);
    tvTimeView.setOnLongClickListener(null);
    tvTimeView = null;
    if (titleView != null) {
      titleView.setOnLongClickListener(null);
      titleView = null;
    }
    locationView.setOnClickListener(null);
    locationView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    longPressView.setOnLongClickListener(null);
    longPressView = null;
  }
}

/*
 * Binds the settings screen's views to a SetActivity. The constructor looks up each required view
 * under the given root and stores eight of them in the activity's fields. It also attaches click
 * handlers that forward to the activity's clickEvent, clickEvent2, userInfoClick and
 * longClickEvent methods. Each view that gets a listener is also kept in a private field of this
 * class so that unbind can later remove that listener. unbind is meant to run once after the
 * constructor; it clears the activity's fields and every listener, and a second call throws.
 */
package com.torlarex.carlauncher.view.activity.set;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SetActivity target;

  /**
   * Views held only so that unbind can detach the listeners set on them; this class reads them
   * nowhere else.
   */
  private View setContentSaveView2131296776;

  private View setContentBackView2131296775;

  /**
   * sg_dev is the one view given both a click and a long-click listener, so unbind has to clear
   * both on it.
   */
  private View sgDevView2131296800;

  private View clickEvent2View2131296307;

  private View userInfoView2131296631;

  private View clickView2131296815;

  private View clickView2131296804;

  private View clickView2131296801;

  private View clickView2131296809;

  private View clickView2131296797;

  private View clickView2131296811;

  private View clickView2131296807;

  private View clickView2131296810;

  private View clickView2131296803;

  private View clickView2131296814;

  private View clickView2131296812;

  private View clickView2131296817;

  private View clickView2131296806;

  private View clickView2131296818;

  private View clickView2131296808;

  private View clickView2131296805;

  private View clickView2131296813;

  private View clickView2131296802;

  private View clickView2131296816;

  /**
   * Must run once the activity's layout exists under source. Each lookup throws if its view is
   * missing, and the typed lookups also throw if the view has the wrong class, so a layout lacking
   * any of these views fails here rather than later with a null field. The listeners capture the
   * target parameter, not the field, so they keep a reference to the activity until unbind removes
   * them.
   */
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    // The quoted descriptions only show up in the exception message when a lookup fails.
    target.set_content = Utils.findRequiredViewAsType(source, R.id.set_content, "field 'set_content'", FrameLayout.class);
    target.set_content_title = Utils.findRequiredViewAsType(source, R.id.set_content_title, "field 'set_content_title'", TextView.class);
    View view;
    // The view is first found untyped, then castView checks that it is a TextView before it goes
    // into the activity field, while the untyped reference is the one that gets the listener.
    view = Utils.findRequiredView(source, R.id.set_content_save, "field 'set_content_save' and method 'clickEvent2'");
    target.set_content_save = Utils.castView(view, R.id.set_content_save, "field 'set_content_save'", TextView.class);
    setContentSaveView2131296776 = view;
    // Save and back both call clickEvent2, so that method has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent2(v);
      }
    });
    target.iv_user_pic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'iv_user_pic'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_content_back, "field 'set_content_back' and method 'clickEvent2'");
    // set_content_back is stored as a plain View, so unlike the save button it needs no cast.
    target.set_content_back = view;
    setContentBackView2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sg_dev, "field 'sg_dev', method 'clickEvent', and method 'longClickEvent'");
    target.sg_dev = view;
    sgDevView2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // The result is whatever longClickEvent returns; returning true consumes the press, so no
    // ordinary click follows the long press.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
    // ll_auto gets a field but no listener, so unbind nulls it and has nothing to detach from it.
    target.ll_auto = Utils.findRequiredView(source, R.id.ll_auto, "field 'll_auto'");
    // This view gets a listener but no activity field, so the activity never holds it directly.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent2'");
    clickEvent2View2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent2(v);
      }
    });
    // Looked up by a bare number instead of an R.id name; if no view under source has that id, the
    // lookup throws here.
    view = Utils.findRequiredView(source, 2131296631, "method 'userInfoClick'");
    userInfoView2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userInfoClick(v);
      }
    });
    // This lookup and the eighteen after it share one shape: numeric id, no activity field, and a
    // handler that calls clickEvent, which must dispatch on the view it is given.
    view = Utils.findRequiredView(source, 2131296815, "method 'clickEvent'");
    clickView2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296804, "method 'clickEvent'");
    clickView2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296801, "method 'clickEvent'");
    clickView2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296809, "method 'clickEvent'");
    clickView2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296797, "method 'clickEvent'");
    clickView2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296811, "method 'clickEvent'");
    clickView2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296807, "method 'clickEvent'");
    clickView2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296810, "method 'clickEvent'");
    clickView2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296803, "method 'clickEvent'");
    clickView2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296814, "method 'clickEvent'");
    clickView2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296812, "method 'clickEvent'");
    clickView2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296817, "method 'clickEvent'");
    clickView2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296806, "method 'clickEvent'");
    clickView2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296818, "method 'clickEvent'");
    clickView2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296808, "method 'clickEvent'");
    clickView2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296805, "method 'clickEvent'");
    clickView2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296813, "method 'clickEvent'");
    clickView2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296802, "method 'clickEvent'");
    clickView2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296816, "method 'clickEvent'");
    clickView2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  /**
   * Undoes the constructor in two passes: first the activity's fields, then the listeners on the
   * views held in this class's own fields.
   */
  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second call lands here, because the first call nulled the field just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later line threw, unbind could not run again.
    this.target = null;

    // Nulling these lets the views be collected even while the activity object itself is still
    // referenced.
    target.set_content = null;
    target.set_content_title = null;
    target.set_content_save = null;
    target.iv_user_pic = null;
    target.tv_nickname = null;
    target.set_content_back = null;
    target.sg_dev = null;
    target.ll_auto = null;

    // Removing each listener drops the handler's captured reference to the activity, so a view
    // that outlives the screen does not keep the activity reachable.
    setContentSaveView2131296776.setOnClickListener(null);
    setContentSaveView2131296776 = null;
    setContentBackView2131296775.setOnClickListener(null);
    setContentBackView2131296775 = null;
    sgDevView2131296800.setOnClickListener(null);
    // Both listeners on sg_dev are removed; leaving the long-click one in place would keep the
    // activity referenced.
    sgDevView2131296800.setOnLongClickListener(null);
    sgDevView2131296800 = null;
    clickEvent2View2131296307.setOnClickListener(null);
    clickEvent2View2131296307 = null;
    userInfoView2131296631.setOnClickListener(null);
    userInfoView2131296631 = null;
    clickView2131296815.setOnClickListener(null);
    clickView2131296815 = null;
    clickView2131296804.setOnClickListener(null);
    clickView2131296804 = null;
    clickView2131296801.setOnClickListener(null);
    clickView2131296801 = null;
    clickView2131296809.setOnClickListener(null);
    clickView2131296809 = null;
    clickView2131296797.setOnClickListener(null);
    clickView2131296797 = null;
    clickView2131296811.setOnClickListener(null);
    clickView2131296811 = null;
    clickView2131296807.setOnClickListener(null);
    clickView2131296807 = null;
    clickView2131296810.setOnClickListener(null);
    clickView2131296810 = null;
    clickView2131296803.setOnClickListener(null);
    clickView2131296803 = null;
    clickView2131296814.setOnClickListener(null);
    clickView2131296814 = null;
    clickView2131296812.setOnClickListener(null);
    clickView2131296812 = null;
    clickView2131296817.setOnClickListener(null);
    clickView2131296817 = null;
    clickView2131296806.setOnClickListener(null);
    clickView2131296806 = null;
    clickView2131296818.setOnClickListener(null);
    clickView2131296818 = null;
    clickView2131296808.setOnClickListener(null);
    clickView2131296808 = null;
    clickView2131296805.setOnClickListener(null);
    clickView2131296805 = null;
    clickView2131296813.setOnClickListener(null);
    clickView2131296813 = null;
    clickView2131296802.setOnClickListener(null);
    clickView2131296802 = null;
    clickView2131296816.setOnClickListener(null);
    clickView2131296816 = null;
  }
}

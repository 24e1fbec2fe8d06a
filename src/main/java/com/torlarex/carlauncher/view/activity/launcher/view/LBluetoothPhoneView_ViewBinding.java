/*
 * ButterKnife binding for LBluetoothPhoneView. The constructor copies five views from the source
 * into the target's fields and registers click listeners on four views that call clickEvent, plus
 * a long-click listener on cl_out. The four clickable views are held so that unbind can strip
 * their listeners. unbind works once, and a repeat call throws IllegalStateException.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LBluetoothPhoneView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. The null check in unbind relies on this.
   */
  private LBluetoothPhoneView target;

  /**
   * Held so that unbind can remove both listeners from the container.
   */
  private View viewClOut;

  private View viewBtnMiniActivity;

  private View viewBtnDial1;

  private View viewBtnDial2;

  public LBluetoothPhoneView_ViewBinding(final LBluetoothPhoneView target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, with the quoted description naming the
    // field in the error.
    target.iv_list = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'iv_list'", ImageView.class);
    target.iv_phone1 = Utils.findRequiredViewAsType(source, R.id.iv_phone1, "field 'iv_phone1'", ImageView.class);
    target.iv_phone2 = Utils.findRequiredViewAsType(source, R.id.iv_phone2, "field 'iv_phone2'", ImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    // The container is looked up once and gets both a click listener and a long-click listener.
    view = Utils.findRequiredView(source, R.id.cl_out, "method 'clickEvent' and method 'longClickEvent'");
    viewClOut = view;
    // The debouncing base class ignores a click that comes before the previous one has been
    // processed, which guards the launch and dial actions against double taps.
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
    view = Utils.findRequiredView(source, R.id.btn_mini_activity, "method 'clickEvent'");
    viewBtnMiniActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dial_1, "method 'clickEvent'");
    viewBtnDial1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dial_2, "method 'clickEvent'");
    viewBtnDial2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    LBluetoothPhoneView target = this.target;
    // Prevents a second unbind. The local copy keeps the target usable for the field clearing
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first means that if any later step fails, the binding still counts as
    // cleared.
    this.target = null;

    target.iv_list = null;
    target.iv_phone1 = null;
    target.iv_phone2 = null;
    target.iv_icon = null;
    target.tv_message = null;

    // Detaching the listeners drops the anonymous listener objects, which capture the target.
    viewClOut.setOnClickListener(null);
    viewClOut.setOnLongClickListener(null);
    viewClOut = null;
    viewBtnMiniActivity.setOnClickListener(null);
    viewBtnMiniActivity = null;
    viewBtnDial1.setOnClickListener(null);
    viewBtnDial1 = null;
    viewBtnDial2.setOnClickListener(null);
    viewBtnDial2 = null;
  }
}

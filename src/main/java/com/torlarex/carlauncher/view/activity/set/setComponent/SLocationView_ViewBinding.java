/*
 * Connects SLocationView's seven row fields to the views in a given layout, and later clears them.
 * The constructor does every lookup, and unbind undoes them once.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SLocationView_ViewBinding implements Unbinder {
  private SLocationView target;

  public SLocationView_ViewBinding(SLocationView target, View source) {
    this.target = target;

    // Each lookup finds the id in source and casts it to SetItemView. A missing or wrongly typed
    // view fails at bind time with an error naming the quoted field.
    target.sv_speed_receive_type = Utils.findRequiredViewAsType(source, R.id.sv_speed_receive_type, "field 'sv_speed_receive_type'", SetItemView.class);
    target.sv_speed_jiuzheng = Utils.findRequiredViewAsType(source, R.id.sv_speed_jiuzheng, "field 'sv_speed_jiuzheng'", SetItemView.class);
    target.sv_location_delay_time = Utils.findRequiredViewAsType(source, R.id.sv_location_delay_time, "field 'sv_location_delay_time'", SetItemView.class);
    target.sv_location_delay_load = Utils.findRequiredViewAsType(source, R.id.sv_location_delay_load, "field 'sv_location_delay_load'", SetItemView.class);
    target.sv_street_num = Utils.findRequiredViewAsType(source, R.id.sv_street_num, "field 'sv_street_num'", SetItemView.class);
    target.sv_location_dudu = Utils.findRequiredViewAsType(source, R.id.sv_location_dudu, "field 'sv_location_dudu'", SetItemView.class);
    target.sv_location_key = Utils.findRequiredViewAsType(source, R.id.sv_location_key, "field 'sv_location_key'", SetItemView.class);
  }

  @Override
  public void unbind() {
    SLocationView target = this.target;
    // A second unbind throws. Clearing target before the fields is what makes this check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references keeps the page from holding on to the rows after the binding is
    // released.
    target.sv_speed_receive_type = null;
    target.sv_speed_jiuzheng = null;
    target.sv_location_delay_time = null;
    target.sv_location_delay_load = null;
    target.sv_street_num = null;
    target.sv_location_dudu = null;
    target.sv_location_key = null;
  }
}

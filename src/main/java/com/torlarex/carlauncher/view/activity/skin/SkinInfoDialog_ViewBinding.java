/*
 * Connects a SkinInfoDialog to its views. The constructor assigns the required views to the
 * dialog's fields and routes clicks on the reward icon, the download button and the close button
 * to onClick. unbind clears the fields and detaches the three listeners, and it may be called only
 * once after binding.
 */
package com.torlarex.carlauncher.view.activity.skin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.view.ratingbar.CBRatingBar;
import com.xlsyn.light.R;

public class SkinInfoDialog_ViewBinding implements Unbinder {
    private SkinInfoDialog target;

    /**
     * Kept so unbind can still detach the listeners after the matching dialog fields are nulled.
     */
    private View ivDashangView;
    private View btnXiazaiView;
    private View btnCloseView;

    public SkinInfoDialog_ViewBinding(final SkinInfoDialog target, View source) {
        this.target = target;

        View view;
        target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
        target.upic = Utils.findRequiredViewAsType(source, R.id.upic, "field 'upic'", ImageView.class);
        // The reward icon is both a field and a click source, so the view is found once and used
        // for both.
        view = Utils.findRequiredView(source, R.id.iv_dashang, "field 'iv_dashang' and method 'onClick'");
        target.iv_dashang = Utils.castView(view, R.id.iv_dashang, "field 'iv_dashang'", ImageView.class);
        ivDashangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.uname = Utils.findRequiredViewAsType(source, R.id.uname, "field 'uname'", TextView.class);
        target.xiazai_num = Utils.findRequiredViewAsType(source, R.id.xiazai_num, "field 'xiazai_num'", TextView.class);
        target.update_msg = Utils.findRequiredViewAsType(source, R.id.update_msg, "field 'update_msg'", TextView.class);
        target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", TextView.class);
        target.tv_vname = Utils.findRequiredViewAsType(source, R.id.tv_vname, "field 'tv_vname'", TextView.class);
        target.rb_star = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rb_star'", CBRatingBar.class);
        view = Utils.findRequiredView(source, R.id.btn_xiazai, "field 'btn_xiazai' and method 'onClick'");
        target.btn_xiazai = Utils.castView(view, R.id.btn_xiazai, "field 'btn_xiazai'", Button.class);
        btnXiazaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btn_close has no field in the dialog. Only its view is kept, for removing the listener
        // in unbind.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SkinInfoDialog target = this.target;
        // A second unbind throws here, before the null view fields could cause a
        // NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pic = null;
        target.upic = null;
        target.iv_dashang = null;
        target.name = null;
        target.uname = null;
        target.xiazai_num = null;
        target.update_msg = null;
        target.about = null;
        target.tv_vname = null;
        target.rb_star = null;
        target.btn_xiazai = null;

        ivDashangView.setOnClickListener(null);
        ivDashangView = null;
        btnXiazaiView.setOnClickListener(null);
        btnXiazaiView = null;
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
    }
}

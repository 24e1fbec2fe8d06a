/*
 * Connects PersionActivity's annotated fields and its clickEvent handler to the inflated layout.
 * The constructor looks each id up, casts it to the field's type and assigns it. The six clickable
 * views also get a debouncing listener that forwards to clickEvent, and they are kept in fields.
 * unbind reverses all of this once, clearing the target, every field and every listener; a second
 * call throws.
 */
package com.torlarex.carlauncher.view.activity.persion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.PersionItemView;

public class PersionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then treats a null here as already cleared.
     */
    private PersionActivity target;

    /**
     * Kept only so unbind can remove their listeners; tv_nio_service and tv_member_package are
     * also fields on the target.
     */
    private View nioServiceView;
    private View memberPackageView;
    private View exitView;
    private View menuView;
    private View backupRestoreView;
    private View moreSetView;

    public PersionActivity_ViewBinding(final PersionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the
        // view has another type.
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.iv_user_pic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'iv_user_pic'", ImageView.class);
        target.tv_upload_location = Utils.findRequiredViewAsType(source, R.id.tv_upload_location, "field 'tv_upload_location'", PersionItemView.class);
        // Views that are both a field and a click source are found once, cast for the field, and
        // reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_nio_service, "field 'tv_nio_service' and method 'clickEvent'");
        target.tv_nio_service = Utils.castView(view, R.id.tv_nio_service, "field 'tv_nio_service'", PersionItemView.class);
        nioServiceView = view;
        // ButterKnife's DebouncingOnClickListener ignores a second click arriving right after the
        // first, so one double tap does not run clickEvent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        target.iv_vip_forever = Utils.findRequiredViewAsType(source, R.id.iv_vip_forever, "field 'iv_vip_forever'", ImageView.class);
        target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_member_package, "field 'tv_member_package' and method 'clickEvent'");
        target.tv_member_package = Utils.castView(view, R.id.tv_member_package, "field 'tv_member_package'", TextView.class);
        memberPackageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        target.iv_neice = Utils.findRequiredViewAsType(source, R.id.iv_neice, "field 'iv_neice'", ImageView.class);
        // The exit, menu, backup and more-settings views have no field; only their listener and
        // the stored reference exist.
        view = Utils.findRequiredView(source, R.id.tv_exit, "method 'clickEvent'");
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu, "method 'clickEvent'");
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_backup_restore, "method 'clickEvent'");
        backupRestoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.itv_more_set, "method 'clickEvent'");
        moreSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        PersionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so any later call hits the check above.
        this.target = null;

        target.tv_nickname = null;
        target.tv_remark = null;
        target.iv_user_pic = null;
        target.tv_upload_location = null;
        target.tv_nio_service = null;
        target.iv_vip_forever = null;
        target.iv_vip = null;
        target.tv_member_package = null;
        target.iv_neice = null;

        // Each listener holds the final target captured by the constructor, so removing it lets
        // the activity be released even if the view lives on.
        nioServiceView.setOnClickListener(null);
        nioServiceView = null;
        memberPackageView.setOnClickListener(null);
        memberPackageView = null;
        exitView.setOnClickListener(null);
        exitView = null;
        menuView.setOnClickListener(null);
        menuView = null;
        backupRestoreView.setOnClickListener(null);
        backupRestoreView = null;
        moreSetView.setOnClickListener(null);
        moreSetView = null;
    }
}

/*
 * Builds a settings page for eight quick-menu app slots and two numeric options, all stored
 * through PrefUtils. initView calls super.initView first. For each slot it then reads the saved
 * class name from the key SDATA_QP_DOCKn_CLASS and resolves it through AppManager to show either
 * the app's name or a placeholder. It also wires a click that opens the app picker preselected
 * with that saved value. Picking an app writes its class to the same key and updates the row's
 * summary at once, so the page stays in step with the stored value without reloading. The app
 * count and the auto-close timeout use NumSelectDialog with fixed ranges and store plain ints.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.eg;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.AppSelectHelper;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.dialog.NumSelectDialog;

/**
 * The only constructor takes a SetActivity, which lint flags because layout inflation needs the
 * standard view constructors, so this page has to be built in code, as SEgSet does when it opens
 * it.
 */
@SuppressLint("ViewConstructor")
public class SEgQuickMenuView extends SetItemView2 {
    /**
     * Eight slot rows, one for each preference key SDATA_QP_DOCK1_CLASS through
     * SDATA_QP_DOCK8_CLASS in initView; they are filled by SEgQuickMenuView_ViewBinding, which
     * fails if any of these ids is missing.
     */
    @BindView(R.id.set_dock1)
    SetItemView set_dock1;
    @BindView(R.id.set_dock2)
    SetItemView set_dock2;
    @BindView(R.id.set_dock3)
    SetItemView set_dock3;
    @BindView(R.id.set_dock4)
    SetItemView set_dock4;
    @BindView(R.id.set_dock5)
    SetItemView set_dock5;
    @BindView(R.id.set_dock6)
    SetItemView set_dock6;
    @BindView(R.id.set_dock7)
    SetItemView set_dock7;
    @BindView(R.id.set_dock8)
    SetItemView set_dock8;
    /**
     * Row for how many slots are used; its value text is the stored count followed by the unit
     * suffix.
     */
    @BindView(R.id.sv_app_num)
    SetItemView sv_app_num;
    /**
     * Row for the auto-close timeout in seconds, stored under SDATA_QP_AUTO_CLOSE_TIME_OUT.
     */
    @BindView(R.id.set_auto_close_timeout)
    SetItemView set_auto_close_timeout;


    public SEgQuickMenuView(SetActivity activity) {
        super(activity);
    }

    @Override
    public String getName() {
        return "APP快捷悬浮窗";
    }

    @Override
    protected int[] getContents() {
        // Four layout resources make up this page, and every @BindView id above has to be found
        // among the views they produce.
        return new int[]{R.layout.set_view_eg_automenu1,R.layout.set_view_eg_automenu2,R.layout.set_view_eg_automenu3,R.layout.set_view_eg_automenu4};
    }

    @Override
    protected void initView() {
        super.initView();
        // A null lookup result, for a key that was never saved or an app that cannot be found,
        // falls back to the placeholder text; concatenating with "" turns the name into a String.
        final AppInfo app1=AppManager.getInstance().findApp(PrefUtils.getString("SDATA_QP_DOCK1_CLASS"));
        if(app1!=null)
            set_dock1.setShowSummary(app1.name+"");
        else
            set_dock1.setShowSummary("未选择");
        // The saved class is read again when the row is clicked, not reused from app1, so the
        // picker preselects a choice made earlier in this same session; the callback writes the
        // picked class to the same key and shows its name.
        set_dock1.setOnClickListener(v -> AppSelectHelper.showAppPicker(getActivity(), app -> {
            PrefUtils.setString("SDATA_QP_DOCK1_CLASS",app.getAppInfo().clazz);
            set_dock1.setShowSummary(app.getAppInfo().name.toString());
        }, PrefUtils.getString("SDATA_QP_DOCK1_CLASS")));

        // Slot 2 repeats slot 1 with its own key; a change to one slot's key has to touch the
        // read, the write and the preselection argument together.
        final AppInfo app2=AppManager.getInstance().findApp(PrefUtils.getString("SDATA_QP_DOCK2_CLASS"));
        if(app2!=null)
            set_dock2.setShowSummary(app2.name+"");
        else
            set_dock2.setShowSummary("未选择");
        set_dock2.setOnClickListener(v -> AppSelectHelper.showAppPicker(getActivity(), app -> {
            PrefUtils.setString("SDATA_QP_DOCK2_CLASS",app.getAppInfo().clazz);
            set_dock2.setShowSummary(app.getAppInfo().name.toString());
        }, PrefUtils.getString("SDATA_QP_DOCK2_CLASS")));

        // Slots 3 to 8 follow the same pattern; each lambda captures only its own row and key, so
        // slots never overwrite each other.
        final AppInfo app3=AppManager.getInstance().findApp(PrefUtils.getString("SDATA_QP_DOCK3_CLASS"));
        if(app3!=null)
            set_dock3.setShowSummary(app3.name+"");
        else
            set_dock3.setShowSummary("未选择");
        set_dock3.setOnClickListener(v -> AppSelectHelper.showAppPicker(getActivity(), app -> {
            PrefUtils.setString("SDATA_QP_DOCK3_CLASS",app.getAppInfo().clazz);
            set_dock3.setShowSummary(app.getAppInfo().name.toString());
        }, PrefUtils.getString("SDATA_QP_DOCK3_CLASS")));

        final AppInfo app4=AppManager.getInstance().findApp(PrefUtils.getString("SDATA_QP_DOCK4_CLASS"));
        if(app4!=null)
            set_dock4.setShowSummary(app4.name+"");
        else
            set_dock4.setShowSummary("未选择");
        set_dock4.setOnClickListener(v -> AppSelectHelper.showAppPicker(getActivity(), app -> {
            PrefUtils.setString("SDATA_QP_DOCK4_CLASS",app.getAppInfo().clazz);
            set_dock4.setShowSummary(app.getAppInfo().name.toString());
        }, PrefUtils.getString("SDATA_QP_DOCK4_CLASS")));

        final AppInfo app5=AppManager.getInstance().findApp(PrefUtils.getString("SDATA_QP_DOCK5_CLASS"));
        if(app5!=null)
            set_dock5.setShowSummary(app5.name+"");
        else
            set_dock5.setShowSummary("未选择");
        set_dock5.setOnClickListener(v -> AppSelectHelper.showAppPicker(getActivity(), app -> {
            PrefUtils.setString("SDATA_QP_DOCK5_CLASS",app.getAppInfo().clazz);
            set_dock5.setShowSummary(app.getAppInfo().name.toString());
        }, PrefUtils.getString("SDATA_QP_DOCK5_CLASS")));

        final AppInfo app6=AppManager.getInstance().findApp(PrefUtils.getString("SDATA_QP_DOCK6_CLASS"));
        if(app6!=null)
            set_dock6.setShowSummary(app6.name+"");
        else
            set_dock6.setShowSummary("未选择");
        set_dock6.setOnClickListener(v -> AppSelectHelper.showAppPicker(getActivity(), app -> {
            PrefUtils.setString("SDATA_QP_DOCK6_CLASS",app.getAppInfo().clazz);
            set_dock6.setShowSummary(app.getAppInfo().name.toString());
        }, PrefUtils.getString("SDATA_QP_DOCK6_CLASS")));

        final AppInfo app7=AppManager.getInstance().findApp(PrefUtils.getString("SDATA_QP_DOCK7_CLASS"));
        if(app7!=null)
            set_dock7.setShowSummary(app7.name+"");
        else
            set_dock7.setShowSummary("未选择");
        set_dock7.setOnClickListener(v -> AppSelectHelper.showAppPicker(getActivity(), app -> {
            PrefUtils.setString("SDATA_QP_DOCK7_CLASS",app.getAppInfo().clazz);
            set_dock7.setShowSummary(app.getAppInfo().name.toString());
        }, PrefUtils.getString("SDATA_QP_DOCK7_CLASS")));

        final AppInfo app8=AppManager.getInstance().findApp(PrefUtils.getString("SDATA_QP_DOCK8_CLASS"));
        if(app8!=null)
            set_dock8.setShowSummary(app8.name+"");
        else
            set_dock8.setShowSummary("未选择");
        set_dock8.setOnClickListener(v -> AppSelectHelper.showAppPicker(getActivity(), app -> {
            PrefUtils.setString("SDATA_QP_DOCK8_CLASS",app.getAppInfo().clazz);
            set_dock8.setShowSummary(app.getAppInfo().name.toString());
        }, PrefUtils.getString("SDATA_QP_DOCK8_CLASS")));

        // The count defaults to 6 when never set, so a fresh install shows "6个"; a saved 8 shows
        // "8个".
        sv_app_num.setValue(PrefUtils.getInt("SDATA_QP_DOCK_NUM",6)+"个");
        sv_app_num.setOnClickListener(v->{
            // The dialog gets a title, the unit suffix, the range 4 to 8 and the current value;
            // its callback receives both the int and the formatted string, stores the int, shows
            // the string and returns true.
            NumSelectDialog dialog=new NumSelectDialog(getActivity(),"请选择APP数量","个",4,8, PrefUtils.getInt("SDATA_QP_DOCK_NUM",6), (value, str) -> {
                PrefUtils.setInt("SDATA_QP_DOCK_NUM", value);
                sv_app_num.setValue(str);
                return true;
            });
            dialog.show();

        });

        // The timeout defaults to 0 and is shown with the seconds suffix, for example "0秒" before
        // any choice.
        set_auto_close_timeout.setValue(PrefUtils.getInt("SDATA_QP_AUTO_CLOSE_TIME_OUT",0)+"秒");
        set_auto_close_timeout.setOnClickListener(v->{
            // Same dialog pattern as the count, with a range of 0 to 15; the chosen int goes
            // straight into SDATA_QP_AUTO_CLOSE_TIME_OUT.
            NumSelectDialog dialog=new NumSelectDialog(getActivity(),"请选择弹窗自动关闭时间","秒",0,15, PrefUtils.getInt("SDATA_QP_AUTO_CLOSE_TIME_OUT",0), (value, str) -> {
                PrefUtils.setInt("SDATA_QP_AUTO_CLOSE_TIME_OUT", value);
                set_auto_close_timeout.setValue(str);
                return true;
            });
            dialog.show();

        });
    }
}

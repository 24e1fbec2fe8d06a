/*
 * Shows a dialog in which the user picks an icon, either from a grid of built-in drawables or from
 * an image file on the device, and reports the choice to an OnIconSelectListener before dismissing
 * itself. onCreateView inflates one of two layout resources and binds the annotated views, and
 * setUiBeforShow then uses those views. setUiBeforShow configures the file picker, fills the grid
 * with an IconAdapter built from buildIconList, and hooks up the tabs and the mode switch. The
 * adapter's themeMode flag follows the switch and decides, on every bind, whether each icon is
 * drawn through SkinManager or straight from its resource. Both selection paths share the listener
 * field; the first argument of onSelect is true for a built-in icon name and false for a picked
 * file path.
 */
package com.torlarex.carlauncher.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.view.CircleFrameLayout;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.view.base.BaseDialog;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.libs.filepicker2.LFilePickerView;
import com.torlarex.libs.filepicker2.PickerConfig;
import com.zhy.android.percent.support.PercentFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Dialog that holds the two pickers, shown one at a time depending on the selected tab. It stays
 * open until one of the two selection callbacks dismisses it.
 */
public class IconSelectDialog extends BaseDialog {

    /**
     * Injected by ButterKnife.bind in onCreateView. It and the other bound fields stay null until
     * that call, so setUiBeforShow depends on onCreateView having run first.
     */
    @BindView(R.id.gv_icon)
    GridView gv_icon;
    @BindView(R.id.list_tab)
    TabLayout list_tab;
    /**
     * Container for the built-in icon grid; onTabSelected shows it and hides filePickerView, or
     * the reverse.
     */
    @BindView(R.id.fl_icon)
    LinearLayout fl_icon;
    @BindView(R.id.filePickerView)
    LFilePickerView filePickerView;
    /**
     * Label whose text tracks sw_model: the theme-mode text when the switch is checked, the
     * default-mode text otherwise.
     */
    @BindView(R.id.tv_model)
    TextView tv_model;
    /**
     * Chooses how grid icons are drawn. Its checked state is copied into IconAdapter.themeMode at
     * setup and on every toggle.
     */
    @BindView(R.id.sw_model)
    Switch sw_model;

    /**
     * Receives the result from both selection paths. It may be null; both paths check for null and
     * still dismiss the dialog.
     */
    private OnIconSelectListener listener;

    public IconSelectDialog(Activity context, OnIconSelectListener listener) {
        super(context);
        // The dialog takes 0.7 of the screen in each direction. IconAdapter uses the same 0.7
        // factor when it sizes grid cells, so the cells divide the dialog's width.
        this.widthScale(0.7f);
        this.heightScale(0.7f);
        this.listener = listener;
    }

    // tab 0 shows the built-in icons, tab 1 the file picker
    public void onTabSelected(TabLayout.Tab tab) {
        // Any position other than 0 or 1 leaves both views as they were.
        if (tab.getPosition() == 0) {
            fl_icon.setVisibility(View.VISIBLE);
            filePickerView.setVisibility(View.GONE);
        } else if (tab.getPosition() == 1) {
            fl_icon.setVisibility(View.GONE);
            filePickerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView() {
        CircleFrameLayout circleLayout;
        // The same guard decides the picker's setAltStyle in setUiBeforShow, so the layout choice
        // and the picker option always agree.
        if(ActivityGuard.isAllowed(activity)){
            // Each branch inflates a different layout resource, and both must have a
            // CircleFrameLayout as their root, because the result is cast to that type.
            circleLayout = (CircleFrameLayout) View.inflate(activity,2131493292,null);
        }else{
            circleLayout = (CircleFrameLayout) View.inflate(activity,2131493291,null);
        }
        // Rounds the dialog's corners with a radius of 5.
        circleLayout.setRadius(5);
        // Binding has to happen before the return, because setUiBeforShow uses the injected views.
        ButterKnife.bind(this, circleLayout);
        return circleLayout;
    }

    @Override
    public void setUiBeforShow() {
        // In the trial edition the switch starts checked. setChecked runs before the change
        // listener is attached, so it does not fire that listener; the label and the adapter flag
        // are set from isChecked later in this method.
        if(BuildEdition.isTrialEdition()){
            sw_model.setChecked(true);
        }
        // The tab listener is given this dialog.
        list_tab.addOnTabSelectedListener(new IconSelectTabListener(this));

        // The file picker gets single selection, restricted to the four image extensions below.
        // Its alternate style follows the same ActivityGuard check that chose the layout.
        PickerConfig options = new PickerConfig();
        options.setAltStyle(ActivityGuard.isAllowed(activity));
        // Tip text meaning "select at least one file".
        options.setEmptySelectTip("至少选择一个文件");
        options.setFileTypes(new String[]{"jpg", "png", "jpeg", "bmp"});
        options.setType(1);
        options.setMultiSelect(false);
        filePickerView.setConfig(options);
        // Preview hook: for paths ending in one of the four image extensions, Glide loads the file
        // into the preview view and the hook returns true. For any other path it returns false and
        // leaves the view alone. endsWith is case-sensitive, so "photo.JPG" takes the false
        // branch.
        filePickerView.setOnIconLoadListener((view, preViewIcon) -> {
            if (preViewIcon.endsWith(".jpg") || preViewIcon.endsWith(".png") || preViewIcon.endsWith(".jpeg") || preViewIcon.endsWith(".bmp")) {
                DrawableTypeRequest request = Glide.with(getContext()).load(new File(preViewIcon));
                // If the file cannot be decoded, Glide shows this drawable resource in its place.
                request.error(2131558533);
                request.into(view);
                return true;
            }
            return false;
        });
        // Called with the selected files. With multi-select off, only files[0] is forwarded, as
        // the file path with isIcon false.
        filePickerView.setOnFileSelectListener(files -> {
            if (listener != null) {
                listener.onSelect(false, files[0]);
            }
            // The dialog is dismissed whether or not a listener was supplied.
            this.dismiss();
        });

        // The adapter is filled once per setup. Changing the mode later only re-binds the same
        // items and never rebuilds the list.
        IconAdapter adapter = new IconAdapter(getMyActivity());
        // Overrides the adapter's default of true with the switch's state at this moment.
        adapter.themeMode = sw_model.isChecked();
        adapter.addAll(buildIconList());
        gv_icon.setAdapter(adapter);

        // portrait screens get 4 columns, landscape screens 7
        int numColumns = DeviceUtils.getScreenWidth() < DeviceUtils.getScreenHeight() ? 4 : 7;
        // The grid uses the same portrait/landscape rule as the IconAdapter constructor, so cell
        // height matches column width. On a 1024x600 screen width is not less than height, which
        // gives 7 columns.
        gv_icon.setNumColumns(numColumns);

        // The click position i indexes the adapter's list directly, so the name passed on comes
        // from the same IconItem that was shown in that cell.
        gv_icon.setOnItemClickListener((adapterView, view, i, l) -> {
            if (listener != null) {
                // A built-in pick reports isIcon true and the item's iconName, not its resource
                // id.
                listener.onSelect(true, adapter.getItem(i).iconName);
            }
            this.dismiss();
        });

        // The label follows the switch's current state. Only later toggles go through the
        // listener's two branches.
        tv_model.setText(sw_model.isChecked() ? "主题模式" : "默认模式");
        // Toggling updates the label, copies the state into the adapter, and redraws every visible
        // cell through bindItem. The parameter b and isChecked() agree here.
        sw_model.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b){
                tv_model.setText("主题模式");
            }else{
                tv_model.setText("默认模式");
            }
            adapter.themeMode = sw_model.isChecked();
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Grid adapter over IconItem. It sizes each cell's container and chooses the drawable source
     * for each cell.
     */
    static class IconAdapter extends ListItemAdapter<IconItem> {

        /**
         * Cell height in pixels, computed once in the constructor from the screen size at that
         * moment.
         */
        int itemSize;
        /**
         * When true, icons come from SkinManager; when false, straight from the resource id.
         * setUiBeforShow always replaces the default of true.
         */
        boolean themeMode = true;

        IconAdapter(Context context) {
            super(context, 2131493390);
            int numColumns = DeviceUtils.getScreenWidth() < DeviceUtils.getScreenHeight() ? 4 : 7;
            // Example: a 1024x600 screen gives 7 columns and 1024 * 0.7 / 7 = 102.4, which
            // truncates to 102 px. A 600x1024 screen gives 4 columns and 600 * 0.7 / 4 = 105 px.
            itemSize = (int) ((float) DeviceUtils.getScreenWidth() * 0.7f / numColumns);
        }

        @Override
        public void onAttach(View itemView) {
            // Expects the item layout to contain a PercentFrameLayout with id fl_container; the
            // cast fails if it has another type.
            PercentFrameLayout layoutView = (PercentFrameLayout) itemView.findViewById(R.id.fl_container);
            ViewGroup.LayoutParams layoutParams = layoutView.getLayoutParams();
            // Only the height is set, to itemSize; the width is left to the grid's columns.
            layoutParams.height = itemSize;
            layoutView.setLayoutParams(layoutParams);
        }

        @Override
        public void bindItem(ViewHolder<IconItem> holder, IconItem item, int position) {
            // Read on every bind, so after notifyDataSetChanged each visible cell picks up the new
            // mode.
            if(themeMode){
                holder.setImageDrawable2(R.id.iv_icon, SkinManager.getInstance().getDrawable(item.iconRes));
            }else{
                // Default mode uses the plain drawable resource, with no skin lookup.
                holder.setImageRes(R.id.iv_icon, item.iconRes);
            }
        }

        /**
         * Has an empty body, so item state adds nothing to the cell beyond bindItem.
         */
        @Override
        public void bindItemState(ViewHolder<IconItem> holder, IconItem item, int position) {

        }
    }

    /**
     * Pairs the drawable resource the grid shows (iconRes) with the name reported to the listener
     * (iconName).
     */
    static class IconItem {
        int iconRes;
        /**
         * The string handed to OnIconSelectListener.onSelect when this item is clicked.
         */
        String iconName;

        public IconItem(int iconRes, String iconName) {
            this.iconRes = iconRes;
            this.iconName = iconName;
        }
    }

    public interface OnIconSelectListener {
        /**
         * isIcon true means icon is a built-in icon name from buildIconList; false means icon is
         * the path of an image file chosen in the picker.
         */
        void onSelect(boolean isIcon, String icon);
    }


    /**
     * Returns a new list each call. Which of the two fixed sets it returns depends on the build
     * edition, and grid order is list order.
     */
    public List<IconSelectDialog.IconItem> buildIconList() {

        List<IconSelectDialog.IconItem> list = new ArrayList<>();
        // Every edition except edition zero and edition two gets the set whose names carry the ls_
        // infix; those two editions get the other set. Each branch adds 111 items.
        if (!BuildEdition.isEditionZero() && !BuildEdition.isEditionTwo()) {
            // The entry order is the display order.
            list.add(new IconItem(2131230907, "aicon_ls_android_translate_xuedianba"));
            list.add(new IconItem(2131230912, "aicon_ls_cld_navi_c3551_mainframe"));
            list.add(new IconItem(2131230913, "aicon_ls_com_acloud_stub_cdplay"));
            list.add(new IconItem(2131230914, "aicon_ls_com_acloud_stub_newonlinemusic"));
            list.add(new IconItem(2131230915, "aicon_ls_com_acloud_stub_speech"));
            list.add(new IconItem(2131230916, "aicon_ls_com_acloud_stub_store"));
            list.add(new IconItem(2131230917, "aicon_ls_com_acloud_stub_video"));
            list.add(new IconItem(2131230918, "aicon_ls_com_aispeech_aios"));
            list.add(new IconItem(2131230919, "aicon_ls_com_android_browser"));
            list.add(new IconItem(2131230920, "aicon_ls_com_android_calculator2"));
            list.add(new IconItem(2131230921, "aicon_ls_com_android_calendar"));
            list.add(new IconItem(2131230922, "aicon_ls_com_android_camera"));
            list.add(new IconItem(2131230923, "aicon_ls_com_android_contacts"));
            list.add(new IconItem(2131230924, "aicon_ls_com_android_dialer"));
            list.add(new IconItem(2131230926, "aicon_ls_com_android_gallery3d"));
            list.add(new IconItem(2131230927, "aicon_ls_com_android_launcher5"));
            list.add(new IconItem(2131230929, "aicon_ls_com_android_providers_downloads"));
            list.add(new IconItem(2131230930, "aicon_ls_com_android_soundrecorder"));
            list.add(new IconItem(2131230931, "aicon_ls_com_atmos_daxappui"));
            list.add(new IconItem(2131230932, "aicon_ls_com_audlabs_viperfx"));
            list.add(new IconItem(2131230933, "aicon_ls_com_autohome_mycar"));
            list.add(new IconItem(2131230934, "aicon_ls_com_baidu_input"));
            list.add(new IconItem(2131230935, "aicon_ls_com_blackbirds"));
            list.add(new IconItem(2131230936, "aicon_ls_com_byd_ac"));
            list.add(new IconItem(2131230937, "aicon_ls_com_byd_allearthshow"));
            list.add(new IconItem(2131230938, "aicon_ls_com_byd_audiooff"));
            list.add(new IconItem(2131230939, "aicon_ls_com_byd_drivesettings"));
            list.add(new IconItem(2131230940, "aicon_ls_com_byd_multimediatest"));
            list.add(new IconItem(2131230941, "aicon_ls_com_byd_navigationlink"));
            list.add(new IconItem(2131230942, "aicon_ls_com_byd_screenoff"));
            list.add(new IconItem(2131230943, "aicon_ls_com_byd_trafficstats"));
            list.add(new IconItem(2131230944, "aicon_ls_com_byd_video"));
            list.add(new IconItem(2131230945, "aicon_ls_com_car_canbus_360qj"));
            list.add(new IconItem(2131230946, "aicon_ls_com_car_canbus_clxx"));
            list.add(new IconItem(2131230948, "aicon_ls_com_comit_gooddriver"));
            list.add(new IconItem(2131230949, "aicon_ls_com_cyanogenmod_filemanager"));
            list.add(new IconItem(2131230950, "aicon_ls_com_dianshijia_newlive"));
            list.add(new IconItem(2131230951, "aicon_ls_com_estrongs_android_poq"));
            list.add(new IconItem(2131230952, "aicon_ls_com_fvision_camera"));
            list.add(new IconItem(2131230953, "aicon_ls_com_huivip_gpsspeedwidget"));
            list.add(new IconItem(2131230954, "aicon_ls_com_iflytek_inputmethod"));
            list.add(new IconItem(2131230955, "aicon_ls_com_iflytek_vflynote"));
            list.add(new IconItem(2131230956, "aicon_ls_com_ijidou_music"));
            list.add(new IconItem(2131230957, "aicon_ls_com_incall_apps_music"));
            list.add(new IconItem(2131230958, "aicon_ls_com_kingroot_kinguser"));
            list.add(new IconItem(2131230959, "aicon_ls_com_kingroot_master"));
            list.add(new IconItem(2131230960, "aicon_ls_com_kugou_android_auto"));
            list.add(new IconItem(2131230961, "aicon_ls_com_kugou_viper"));
            list.add(new IconItem(2131230962, "aicon_ls_com_moji_mjweather"));
            list.add(new IconItem(2131230963, "aicon_ls_com_pve_naviguide"));
            list.add(new IconItem(2131230964, "aicon_ls_com_qiyi_video"));
            list.add(new IconItem(2131230965, "aicon_ls_com_sika524_android_quickshortcut"));
            list.add(new IconItem(2131230966, "aicon_ls_com_snda_wifilocating"));
            list.add(new IconItem(2131230967, "aicon_ls_com_sohu_inputmethod_sogou"));
            list.add(new IconItem(2131230968, "aicon_ls_com_svox_pico"));
            list.add(new IconItem(2131230969, "aicon_ls_com_syt_tmps"));
            list.add(new IconItem(2131230970, "aicon_ls_com_tencent_minihd_qq"));
            list.add(new IconItem(2131230971, "aicon_ls_com_tencent_mm"));
            list.add(new IconItem(2131230972, "aicon_ls_com_tencent_qqlive_audiobox"));
            list.add(new IconItem(2131230973, "aicon_ls_com_thisandroid_kds"));
            list.add(new IconItem(2131230974, "aicon_ls_com_topjohnwu_magisk"));
            list.add(new IconItem(2131230975, "aicon_ls_com_uc_browser_hd"));
            list.add(new IconItem(2131230976, "aicon_ls_com_torlarex_dudu_fm2"));
            list.add(new IconItem(2131230977, "aicon_ls_com_ximalaya_ting_android_car"));
            list.add(new IconItem(2131230978, "aicon_ls_com_xyauto_clockweather"));
            list.add(new IconItem(2131230979, "aicon_ls_com_xygala_canbus"));
            list.add(new IconItem(2131231023, "aicon_ls_rocket_vehiclemgr_android_obd2"));
            list.add(new IconItem(2131230905, "aicon_ls_allapp"));
            list.add(new IconItem(2131230906, "aicon_ls_amap"));
            list.add(new IconItem(2131230908, "aicon_ls_back_first"));
            list.add(new IconItem(2131230909, "aicon_ls_browser"));
            list.add(new IconItem(2131230910, "aicon_ls_bt_music"));
            list.add(new IconItem(2131230911, "aicon_ls_chongqi"));
            list.add(new IconItem(2131230980, "aicon_ls_control"));
            list.add(new IconItem(2131231008, "aicon_ls_download"));
            list.add(new IconItem(2131231014, "aicon_ls_kuwo"));
            list.add(new IconItem(2131231015, "aicon_ls_led_select"));
            list.add(new IconItem(2131231016, "aicon_ls_market"));
            list.add(new IconItem(2131231017, "aicon_ls_meter"));
            list.add(new IconItem(2131231018, "aicon_ls_music"));
            list.add(new IconItem(2131231020, "aicon_ls_phone"));
            list.add(new IconItem(2131231021, "aicon_ls_qqmusic"));
            list.add(new IconItem(2131231022, "aicon_ls_radio"));
            list.add(new IconItem(2131231024, "aicon_ls_set"));
            list.add(new IconItem(2131231028, "aicon_ls_tuijian"));
            // The custom entries go 1 to 26 by name, not by resource id; for example custom2 has a
            // larger id than custom10, so the list is not sorted by id.
            list.add(new IconItem(2131230981, "aicon_ls_custom1"));
            list.add(new IconItem(2131230992, "aicon_ls_custom2"));
            list.add(new IconItem(2131231000, "aicon_ls_custom3"));
            list.add(new IconItem(2131231001, "aicon_ls_custom4"));
            list.add(new IconItem(2131231002, "aicon_ls_custom5"));
            list.add(new IconItem(2131231003, "aicon_ls_custom6"));
            list.add(new IconItem(2131231004, "aicon_ls_custom7"));
            list.add(new IconItem(2131231005, "aicon_ls_custom8"));
            list.add(new IconItem(2131231006, "aicon_ls_custom9"));
            list.add(new IconItem(2131230982, "aicon_ls_custom10"));
            list.add(new IconItem(2131230983, "aicon_ls_custom11"));
            list.add(new IconItem(2131230984, "aicon_ls_custom12"));
            list.add(new IconItem(2131230985, "aicon_ls_custom13"));
            list.add(new IconItem(2131230986, "aicon_ls_custom14"));
            list.add(new IconItem(2131230987, "aicon_ls_custom15"));
            list.add(new IconItem(2131230988, "aicon_ls_custom16"));
            list.add(new IconItem(2131230989, "aicon_ls_custom17"));
            list.add(new IconItem(2131230990, "aicon_ls_custom18"));
            list.add(new IconItem(2131230991, "aicon_ls_custom19"));
            list.add(new IconItem(2131230993, "aicon_ls_custom20"));
            list.add(new IconItem(2131230994, "aicon_ls_custom21"));
            list.add(new IconItem(2131230995, "aicon_ls_custom22"));
            list.add(new IconItem(2131230996, "aicon_ls_custom23"));
            list.add(new IconItem(2131230997, "aicon_ls_custom24"));
            list.add(new IconItem(2131230998, "aicon_ls_custom25"));
            list.add(new IconItem(2131230999, "aicon_ls_custom26"));
        } else {
            // Same layout as the other branch, but the names drop the ls_ infix. A stored name
            // therefore belongs to one edition group's set.
            list.add(new IconItem(2131230810, "aicon_android_translate_xuedianba"));
            list.add(new IconItem(2131230811, "aicon_cld_navi_c3551_mainframe"));
            list.add(new IconItem(2131230812, "aicon_com_acloud_stub_cdplay"));
            list.add(new IconItem(2131230813, "aicon_com_acloud_stub_newonlinemusic"));
            list.add(new IconItem(2131230814, "aicon_com_acloud_stub_speech"));
            list.add(new IconItem(2131230815, "aicon_com_acloud_stub_store"));
            list.add(new IconItem(2131230816, "aicon_com_acloud_stub_video"));
            list.add(new IconItem(2131230817, "aicon_com_aispeech_aios"));
            list.add(new IconItem(2131230818, "aicon_com_android_browser"));
            list.add(new IconItem(2131230819, "aicon_com_android_calculator2"));
            list.add(new IconItem(2131230820, "aicon_com_android_calendar"));
            list.add(new IconItem(2131230821, "aicon_com_android_camera"));
            list.add(new IconItem(2131230822, "aicon_com_android_contacts"));
            list.add(new IconItem(2131230823, "aicon_com_android_dialer"));
            list.add(new IconItem(2131230825, "aicon_com_android_gallery3d"));
            list.add(new IconItem(2131230826, "aicon_com_android_launcher5"));
            list.add(new IconItem(2131230828, "aicon_com_android_providers_downloads"));
            list.add(new IconItem(2131230829, "aicon_com_android_soundrecorder"));
            list.add(new IconItem(2131230830, "aicon_com_atmos_daxappui"));
            list.add(new IconItem(2131230831, "aicon_com_audlabs_viperfx"));
            list.add(new IconItem(2131230832, "aicon_com_autohome_mycar"));
            list.add(new IconItem(2131230833, "aicon_com_baidu_input"));
            list.add(new IconItem(2131230834, "aicon_com_blackbirds"));
            list.add(new IconItem(2131230835, "aicon_com_byd_ac"));
            list.add(new IconItem(2131230836, "aicon_com_byd_allearthshow"));
            list.add(new IconItem(2131230837, "aicon_com_byd_audiooff"));
            list.add(new IconItem(2131230838, "aicon_com_byd_drivesettings"));
            list.add(new IconItem(2131230839, "aicon_com_byd_multimediatest"));
            list.add(new IconItem(2131230840, "aicon_com_byd_navigationlink"));
            list.add(new IconItem(2131230841, "aicon_com_byd_screenoff"));
            list.add(new IconItem(2131230842, "aicon_com_byd_trafficstats"));
            list.add(new IconItem(2131230843, "aicon_com_byd_video"));
            list.add(new IconItem(2131230844, "aicon_com_car_canbus_360qj"));
            list.add(new IconItem(2131230845, "aicon_com_car_canbus_clxx"));
            list.add(new IconItem(2131230847, "aicon_com_comit_gooddriver"));
            list.add(new IconItem(2131230848, "aicon_com_cyanogenmod_filemanager"));
            list.add(new IconItem(2131230849, "aicon_com_dianshijia_newlive"));
            list.add(new IconItem(2131230850, "aicon_com_estrongs_android_poq"));
            list.add(new IconItem(2131230851, "aicon_com_fvision_camera"));
            list.add(new IconItem(2131230852, "aicon_com_huivip_gpsspeedwidget"));
            list.add(new IconItem(2131230853, "aicon_com_iflytek_inputmethod"));
            list.add(new IconItem(2131230854, "aicon_com_iflytek_vflynote"));
            list.add(new IconItem(2131230855, "aicon_com_ijidou_music"));
            list.add(new IconItem(2131230856, "aicon_com_incall_apps_music"));
            list.add(new IconItem(2131230857, "aicon_com_kingroot_kinguser"));
            list.add(new IconItem(2131230858, "aicon_com_kingroot_master"));
            list.add(new IconItem(2131230859, "aicon_com_kugou_android_auto"));
            list.add(new IconItem(2131230860, "aicon_com_kugou_viper"));
            list.add(new IconItem(2131230861, "aicon_com_moji_mjweather"));
            list.add(new IconItem(2131230862, "aicon_com_pve_naviguide"));
            list.add(new IconItem(2131230863, "aicon_com_qiyi_video"));
            list.add(new IconItem(2131230864, "aicon_com_sika524_android_quickshortcut"));
            list.add(new IconItem(2131230865, "aicon_com_snda_wifilocating"));
            list.add(new IconItem(2131230866, "aicon_com_sohu_inputmethod_sogou"));
            list.add(new IconItem(2131230867, "aicon_com_svox_pico"));
            list.add(new IconItem(2131230868, "aicon_com_syt_tmps"));
            list.add(new IconItem(2131230869, "aicon_com_tencent_minihd_qq"));
            list.add(new IconItem(2131230870, "aicon_com_tencent_mm"));
            list.add(new IconItem(2131230871, "aicon_com_tencent_qqlive_audiobox"));
            list.add(new IconItem(2131230872, "aicon_com_thisandroid_kds"));
            list.add(new IconItem(2131230873, "aicon_com_topjohnwu_magisk"));
            list.add(new IconItem(2131230874, "aicon_com_uc_browser_hd"));
            list.add(new IconItem(2131230875, "aicon_com_torlarex_dudu_fm2"));
            list.add(new IconItem(2131230876, "aicon_com_ximalaya_ting_android_car"));
            list.add(new IconItem(2131230877, "aicon_com_xyauto_clockweather"));
            list.add(new IconItem(2131230878, "aicon_com_xygala_canbus"));
            list.add(new IconItem(2131231030, "aicon_rocket_vehiclemgr_android_obd2"));
            // Entries in this block use the app_icon_ prefix instead of aicon_, while the matching
            // entries in the other branch use aicon_ls_.
            list.add(new IconItem(2131231031, "app_icon_allapp"));
            list.add(new IconItem(2131231032, "app_icon_amap"));
            list.add(new IconItem(2131231033, "app_icon_back_first"));
            list.add(new IconItem(2131231034, "app_icon_browser"));
            list.add(new IconItem(2131231035, "app_icon_bt_music"));
            list.add(new IconItem(2131231036, "app_icon_chongqi"));
            list.add(new IconItem(2131231037, "app_icon_control"));
            list.add(new IconItem(2131231039, "app_icon_download"));
            list.add(new IconItem(2131231050, "app_icon_kuwo"));
            list.add(new IconItem(2131231051, "app_icon_led_select"));
            list.add(new IconItem(2131231052, "app_icon_market"));
            list.add(new IconItem(2131231053, "app_icon_meter"));
            list.add(new IconItem(2131231054, "app_icon_music"));
            list.add(new IconItem(2131231056, "app_icon_phone"));
            list.add(new IconItem(2131231057, "app_icon_qqmusic"));
            list.add(new IconItem(2131231058, "app_icon_radio"));
            list.add(new IconItem(2131231059, "app_icon_set"));
            list.add(new IconItem(2131231063, "app_icon_tuijian"));
            // As in the other branch, custom entries run 1 to 26 by name while their ids are not
            // ascending.
            list.add(new IconItem(2131230879, "aicon_custom1"));
            list.add(new IconItem(2131230890, "aicon_custom2"));
            list.add(new IconItem(2131230898, "aicon_custom3"));
            list.add(new IconItem(2131230899, "aicon_custom4"));
            list.add(new IconItem(2131230900, "aicon_custom5"));
            list.add(new IconItem(2131230901, "aicon_custom6"));
            list.add(new IconItem(2131230902, "aicon_custom7"));
            list.add(new IconItem(2131230903, "aicon_custom8"));
            list.add(new IconItem(2131230904, "aicon_custom9"));
            list.add(new IconItem(2131230880, "aicon_custom10"));
            list.add(new IconItem(2131230881, "aicon_custom11"));
            list.add(new IconItem(2131230882, "aicon_custom12"));
            list.add(new IconItem(2131230883, "aicon_custom13"));
            list.add(new IconItem(2131230884, "aicon_custom14"));
            list.add(new IconItem(2131230885, "aicon_custom15"));
            list.add(new IconItem(2131230886, "aicon_custom16"));
            list.add(new IconItem(2131230887, "aicon_custom17"));
            list.add(new IconItem(2131230888, "aicon_custom18"));
            list.add(new IconItem(2131230889, "aicon_custom19"));
            list.add(new IconItem(2131230891, "aicon_custom20"));
            list.add(new IconItem(2131230892, "aicon_custom21"));
            list.add(new IconItem(2131230893, "aicon_custom22"));
            list.add(new IconItem(2131230894, "aicon_custom23"));
            list.add(new IconItem(2131230895, "aicon_custom24"));
            list.add(new IconItem(2131230896, "aicon_custom25"));
            list.add(new IconItem(2131230897, "aicon_custom26"));
        }
        // The list is never empty, because both branches add their full set.
        return list;
    }

}

/*
 * Lists every stored lighting scene and routes the user to the matching editor. loadScenes fills
 * SceneAdapter from SceneStore in the background. Tapping a row opens an editor chosen by the
 * scene's ptype with that scene loaded, the add button opens an empty editor chosen by controller
 * type, and a long press deletes after confirmation. Each editor is an anonymous subclass whose
 * saveValue reloads the list after a successful save, so the list follows the store. Edits and
 * deletions started from the list are also announced with SceneChangedEvent on the default
 * EventBus, while saves started from the add button only reload.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.fwd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.forward.ControllerType;
import com.torlarex.carlauncher.ex.light.color.LightColor;
import com.torlarex.carlauncher.ex.light.color.LightColorAlt;
import com.torlarex.carlauncher.ex.light.color.LightColorBasic;
import com.torlarex.carlauncher.ex.light.color.LightMode;
import com.torlarex.carlauncher.ex.forward.ble.light.ColorMode;
import com.torlarex.carlauncher.ex.scene.model.SFwdModel;
import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.SignatureVerifier;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;
import com.torlarex.carlauncher.view.activity.set.support.SceneChangedEvent;
import com.torlarex.carlauncher.view.activity.set.support.SignatureChecker;
import com.torlarex.carlauncher.view.base.BaseAdapterEx;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;
import com.xlsyn.light.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class SFwdSceneView extends SetItemView2 implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.fb_add)
    FloatingActionButton fb_add;

    @BindView(R.id.list)
    ListView list;

    /**
     * Created in initView and refilled by loadScenes and by the long-press delete.
     */
    private SceneAdapter adapter;

    public SFwdSceneView(SetActivity activity) {
        super(activity);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        SignatureVerifier.checkSignature();
        list.setOnItemLongClickListener(this);
        list.setOnItemClickListener(this);
        adapter = new SceneAdapter(getActivity());
        list.setAdapter(adapter);
        fb_add.setOnClickListener(v -> {
            // ControllerType.values() is copied into a new list so its first entry can be dropped
            // from the choices; passing null leaves no entry preselected.
            final List<ControllerType> types = new ArrayList<>(ControllerType.values());
            types.remove(0);
            CarDialogs.showListSelect((Activity) getActivity(), this::openEditor, types, (ControllerType) null, "请选择氛围灯类别");
        });
    }

    @Override
    public void init() {
        // Fills the list by reading all scenes from the store.
        loadScenes();
    }

    @Override
    protected int[] getContents() {
        return new int[]{2131493059, 2131493060};
    }

    public void loadScenes() {
        getActivity().showLoading("数据加载中");
        // Scenes are read on a ThreadManager worker. Replacing the adapter data and
        // notifyDataSetChanged are posted through ThreadManager.post.
        ThreadManager.getInstance().execute(() -> {
            List<SFwdModel> items = SceneStore.loadAll(SFwdModel.class);
            Logger.log(this, items);
            ThreadManager.getInstance().post(() -> {
                // Clearing before addAll leaves the adapter holding exactly the loaded scenes,
                // with no leftovers or duplicates from an earlier load.
                adapter.clear();
                adapter.addAll(items);
                adapter.notifyDataSetChanged();
            });
            getActivity().hideLoading();
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The scene at the tapped position decides which editor opens; a ptype outside 1..3 opens
        // nothing.
        SFwdModel sFwdModel = adapter.getItem(position);
        // ptype: 1 = Triones, 2 = Dcs, 3 = Ls
        switch (sFwdModel.getPtype()) {
            case 2: {
                // Keeps the base save and, only when it succeeds, announces the change and reloads
                // the list so the edited row shows its new values; a failed save leaves the list
                // as it was.
                SFwdSceneEditDcsView v = new SFwdSceneEditDcsView(getActivity()) {
                    @Override
                    public boolean saveValue() {
                        boolean result = super.saveValue();
                        if (result) {
                            EventBus.getDefault().post(new SceneChangedEvent());
                            loadScenes();
                        }
                        return result;
                    }
                };
                v.loadModel(adapter.getItem(position));
                getActivity().openPage(v);
                break;
            }
            case 1: {
                // Same pattern as the case above, for the editor that saves with ptype 1.
                SFwdSceneEditTrionesView v = new SFwdSceneEditTrionesView(getActivity()) {
                    @Override
                    public boolean saveValue() {
                        boolean result = super.saveValue();
                        if (result) {
                            EventBus.getDefault().post(new SceneChangedEvent());
                            loadScenes();
                        }
                        return result;
                    }
                };
                v.loadModel(adapter.getItem(position));
                getActivity().openPage(v);
                break;
            }
            case 3: {
                // Same pattern again, for ptype 3 scenes.
                SFwdSceneEditLsView v = new SFwdSceneEditLsView(getActivity()) {
                    @Override
                    public boolean saveValue() {
                        boolean result = super.saveValue();
                        if (result) {
                            EventBus.getDefault().post(new SceneChangedEvent());
                            loadScenes();
                        }
                        return result;
                    }
                };
                v.loadModel(adapter.getItem(position));
                getActivity().openPage(v);
                break;
            }
        }
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing is deleted unless the confirm button is pressed; the returned true marks the
        // long press as handled so onItemClick does not also fire.
        new SweetAlertDialog(getActivity(), 3).setTitleText("警告!")
                .setContentText("是确认删除这个配置?")
                .setCancelText("取消")
                .setConfirmText("确认").setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            // The scene is removed from the store under "FWD" by its mark; the row at the captured
            // position is then removed on the posted task, and listeners are told through
            // SceneChangedEvent.
            SceneStore.removeIndex("FWD", adapter.getItem(position).getMark());
            ThreadManager.getInstance().post(() -> {
                adapter.removeItem(position);
                adapter.notifyDataSetChanged();
            });
            EventBus.getDefault().post(new SceneChangedEvent());
        }).show();
        return true;
    }


    /**
     * Opens an editor for the picked controller type id without calling loadModel, so the editor
     * starts from its own defaults; a successful save reloads the list but posts no
     * SceneChangedEvent.
     */
    private void openEditor(ControllerType controllerType) {
        switch (controllerType.getId()) {
            case 2: {
                getActivity().openPage(new SFwdSceneEditDcsView(getActivity()) {
                    @Override
                    public boolean saveValue() {
                        boolean result = super.saveValue();
                        if (result) {
                            loadScenes();
                        }
                        return result;
                    }
                });
                break;
            }
            case 1: {
                getActivity().openPage(new SFwdSceneEditTrionesView(getActivity()) {
                    @Override
                    public boolean saveValue() {
                        boolean result = super.saveValue();
                        if (result) {
                            loadScenes();
                        }
                        return result;
                    }
                });
                break;
            }
            case 3: {
                getActivity().openPage(new SFwdSceneEditLsView(getActivity()) {
                    @Override
                    public boolean saveValue() {
                        boolean result = super.saveValue();
                        if (result) {
                            loadScenes();
                        }
                        return result;
                    }
                });
                break;
            }
        }
    }

    @Override
    public String getName() {
        return "氛围灯场景列表";
    }

    public static class SceneAdapter extends BaseAdapterEx<SFwdModel> {
        SceneAdapter(Context context) {
            super(context);
        }

        /**
         * Reuses convertView and its ViewHolder when one is given; otherwise it inflates one of
         * four layouts chosen by DeviceUtils.isPad and ActivityGuard.isAllowed, and caches the
         * three child views in a new holder.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SignatureChecker.verifySignature();
            View view;
            ViewHolder vh;
            if (convertView == null) {
                if (!DeviceUtils.isPad()) {
                    if (ActivityGuard.isAllowed(context)) {
                        view = inflater.inflate(2131493415, parent, false);
                    } else {
                        view = inflater.inflate(2131493416, parent, false);
                    }
                } else {
                    if (ActivityGuard.isAllowed(context)) {
                        view = inflater.inflate(2131493417, parent, false);
                    } else {
                        view = inflater.inflate(2131493418, parent, false);
                    }
                }
                vh = new ViewHolder();
                vh.titleView = view.findViewById(R.id.title);
                vh.iconView = view.findViewById(R.id.icon);
                vh.subtitleView = view.findViewById(R.id.subtitle);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            SFwdModel model = items.get(position);
            // When the recycled holder already shows an equal model, the row is returned
            // untouched, which skips text building and the image load.
            if (StringUtils.objectEquals(vh.model, model)) {
                return view;
            }
            String name = model.getName();
            vh.model = model;
            String text;
            // Text for ptype 2 and ptype 1 differs only in the brightness part: type 3 shows the
            // color, type 1 shows the effect and its speed, and any other type is labelled as
            // music mode.
            if (StringUtils.objectEquals(model.getPtype(), 2)) {
                if (StringUtils.objectEquals(model.getType(), 3)) {
                    // For col 0x12AB34CD and bri 80 this appends AB34CD in the color tag and 80 in
                    // the brightness tag, since the mask drops the top byte.
                    text = name + "[固定颜色:" + String.format("%06X", (0xFFFFFF & model.getCol())) + "][亮度:" + model.getBri() + "]";
                } else if (StringUtils.objectEquals(model.getType(), 1)) {
                    text = name + "[渐变模式:" + ColorMode.of(model.getMod()).getName() + "][渐变速度:" + model.getModSpeed() + "][亮度:" + model.getBri() + "]";
                } else {
                    text = name + "[音乐模式]";
                }
            } else if (StringUtils.objectEquals(model.getPtype(), 1)) {
                if (StringUtils.objectEquals(model.getType(), 3)) {
                    text = name + "[固定颜色:" + String.format("%06X", (0xFFFFFF & model.getCol())) + "]";
                } else if (StringUtils.objectEquals(model.getType(), 1)) {
                    text = name + "[渐变模式:" + ColorMode.of(model.getMod()).getName() + "][渐变速度:" + model.getModSpeed() + "]";
                } else {
                    text = name + "[音乐模式]";
                }
            } else if (StringUtils.objectEquals(model.getPtype(), 3)) {
                // For ptype 3, getSpeedFlag adds col, getColorFlag adds col2, and modes 20, 5, 19
                // and 4 add the lvdong level. Modes 2, 3 and 13 look the sub-mode up in
                // LightColorBasic, LightColor and LightColorAlt respectively, and both brightness
                // values and the speed are always appended.
                LightMode lightMode = LightMode.fromValue(model.getType());
                text = name + "[模式:" + lightMode.getName() + "]";
                if (lightMode.getSpeedFlag()) {
                    text += "[灯带颜色:" + String.format("%06X", (0xFFFFFF & model.getCol())) + "]";
                }
                if (lightMode.getColorFlag()) {
                    text += "[位置灯颜色:" + String.format("%06X", (0xFFFFFF & model.getCol2())) + "]";
                }
                if (lightMode.getValue() == 20 || lightMode.getValue() == 5 || lightMode.getValue() == 19 || lightMode.getValue() == 4) {
                    text += "[律动灵敏度:" + model.getLvdong() + "级]";
                }
                if (lightMode.getValue() == 2 || lightMode.getValue() == 3 || lightMode.getValue() == 13) {
                    if (lightMode.getValue() == 2) {
                        text += "[子模式:" + LightColorBasic.fromValue(model.getMod()).getName() + "]";
                    } else if (lightMode.getValue() == 3) {
                        text += "[子模式:" + LightColor.fromValue(model.getMod()).getName() + "]";
                    } else {
                        text += "[子模式:" + LightColorAlt.fromValue(model.getMod()).getName() + "]";
                    }
                }
                text += "[灯带亮度:" + model.getBri() + "][位置灯亮度:" + model.getBri2() + "][模式速度:" + model.getModSpeed() + "]";
            } else {
                // Any other ptype still gets a row, with an error suffix.
                text = name + "[错误的信息]";
            }
            // A stored icon path is loaded from file by Glide, with an error image if loading
            // fails; an empty or missing path sets a fixed default image, which also replaces a
            // recycled row's old picture.
            if (StringUtils.isNotEmpty((Object) model.getIcon())) {
                com.bumptech.glide.DrawableTypeRequest request = Glide.with(context).load(new File(model.getIcon()));
                request.error(2131558498);
                request.into(vh.iconView);
            } else {
                vh.iconView.setImageResource(2131558515);
            }
            vh.titleView.setText(text);
            // The subtitle shows the controller type name for the scene's ptype.
            vh.subtitleView.setText(ControllerType.of(model.getPtype()).getName());

            return view;
        }

        /**
         * model remembers what the row last displayed, for the early return in getView.
         */
        private static class ViewHolder {
            private TextView titleView, subtitleView;
            private ImageView iconView;
            private SFwdModel model;
        }
    }
}

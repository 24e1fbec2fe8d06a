/*
 * Lists saved LED scenes and opens the edit page to add or change one. refresh loads every
 * SLedModel from SceneStore on a worker thread and refills SceneAdapter, which draws each row from
 * the model's name, program number, icon and type. A tap opens an edit page bound to that model,
 * and the add button opens an empty one. Both pages post SceneChangedEvent and call refresh after
 * a successful save. A long press asks for confirmation, then removes the scene from the store and
 * from the adapter.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.led;

import android.annotation.SuppressLint;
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
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.base.led.LedOption;
import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.torlarex.carlauncher.ex.scene.model.SLedModel;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.SignatureVerifier;
import com.torlarex.carlauncher.view.activity.set.support.SceneChangedEvent;
import com.torlarex.carlauncher.view.activity.set.support.SignatureChecker;
import com.torlarex.carlauncher.view.base.BaseAdapterEx;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;
import com.xlsyn.light.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

@SuppressLint("ViewConstructor")
public class SLedSceneView extends SetItemView2 implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {


    /**
     * Recycles row views through a ViewHolder kept in the view tag, so inflation and findViewById
     * run only for new rows.
     */
    public static class SceneAdapter extends BaseAdapterEx<SLedModel> {
        SceneAdapter(Context context) {
            super(context);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SignatureChecker.verifySignature();
            ViewHolder holder;
            if (convertView == null) {
                // One of four layouts is chosen by pad versus phone and by
                // ActivityGuard.isAllowed. The choice is made only on inflation, so a recycled row
                // keeps the layout it was created with.
                if (!DeviceUtils.isPad()) {
                    if (ActivityGuard.isAllowed(context)) {
                        convertView = inflater.inflate(R.layout.layout_item_scene_ex, parent, false);
                    } else {
                        convertView = inflater.inflate(R.layout.layout_item_scene, parent, false);
                    }
                } else {
                    if (ActivityGuard.isAllowed(context)) {
                        convertView = inflater.inflate(R.layout.layout_item_scene_p_ex, parent, false);
                    } else {
                        convertView = inflater.inflate(R.layout.layout_item_scene_p, parent, false);
                    }
                }
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
                holder.summaryView = (TextView) convertView.findViewById(R.id.summary);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final SLedModel model = items.get(position);

            // The holder remembers the model it last drew. Binding is skipped when
            // StringUtils.objectEquals matches that model to the model at this position.
            if (!StringUtils.objectEquals(holder.model, model)) {
                String name = model.getName();
                String summary;
                holder.model = model;
                // Example: ptype 1, name A and channel 61 give the title A[节目编号61]. Any other
                // ptype gets the error suffix after the name.
                if (StringUtils.objectEquals(model.getPtype(), Integer.valueOf(1))) {
                    summary = name + "[节目编号" + model.getChannel() + "]";
                } else {
                    summary = name + "[错误的信息]";
                }
                // A non-empty icon is loaded as a file path through Glide, with the normal icon
                // resource shown if loading fails. An empty icon shows the background resource
                // instead.
                if (StringUtils.isNotEmpty(model.getIcon())) {
                    com.bumptech.glide.DrawableTypeRequest icon =
                            Glide.with(context)
                                    .load(new File(model.getIcon()));
                    icon.error(R.mipmap.img_scene_radius_vertical_icon_normal);
                    icon.into(holder.iconView);
                } else {
                    holder.iconView.setImageResource(R.mipmap.img_scene_radius_vertical_bg);
                }
                holder.titleView.setText(summary);
                // The second line shows the LedOption name looked up from the ptype.
                holder.summaryView.setText(LedOption.fromId(model.getPtype()).getName());
            }
            return convertView;
        }

        private static class ViewHolder {
            private TextView titleView;
            private ImageView iconView;
            private TextView summaryView;
            private SLedModel model;
        }
    }

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.fb_add)
    FloatingActionButton fb_add;

    private SceneAdapter adapter;

    public SLedSceneView(final SetActivity context) {
        super(context);
    }

    @Override
    protected int[] getContents() {
        return new int[]{
                R.layout.set_item_led_scene_ls,
                R.layout.set_item_led_scene_ls_ac,
        };
    }

    @Override
    public String getName() {
        return "LED场景列表";
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        SignatureVerifier.checkSignature();
        list.setOnItemLongClickListener(this);
        list.setOnItemClickListener(this);
        // The adapter starts empty, and init fills it through refresh.
        adapter = new SLedSceneView.SceneAdapter(getActivity());
        list.setAdapter(adapter);
        fb_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // New scene page. A successful save broadcasts SceneChangedEvent and reloads the
                // list, as an edit does.
                getActivity().openPage(new SLedSceneEditLsView(getActivity()) {
                    @Override
                    public boolean saveValue() {
                        boolean b = super.saveValue();
                        if (b) {
                            EventBus.getDefault().post(new SceneChangedEvent());
                            SLedSceneView.this.refresh();
                        }
                        return b;
                    }
                });
            }
        });
    }

    /**
     * Each init reloads the list from the store.
     */
    @Override
    public void init() {
        refresh();
    }

    /**
     * Loads every scene on a worker thread. Replacing the adapter contents and
     * notifyDataSetChanged are posted back. hideLoading runs from the worker right after posting,
     * so it may come before the list redraws.
     */
    public void refresh() {
        getActivity().showLoading("数据加载中");
        ThreadManager.getInstance().execute(() -> {
            // The store read runs off the calling thread, and its list is handed to the posted
            // task.
            List<SLedModel> ledSceneDatas = SceneStore.loadAll(SLedModel.class);
            ThreadManager.getInstance().post(() -> {
                adapter.clear();
                adapter.addAll(ledSceneDatas);
                adapter.notifyDataSetChanged();
            });
            getActivity().hideLoading();
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SLedSceneEditLsView dialog = new SLedSceneEditLsView(getActivity()) {
            @Override
            public boolean saveValue() {
                boolean b = super.saveValue();
                if (b) {
                    EventBus.getDefault().post(new SceneChangedEvent());
                    SLedSceneView.this.refresh();
                }
                return b;
            }
        };
        // bindModel runs before openPage, so the page opens with this scene's values and mark.
        dialog.bindModel(adapter.getItem(position));
        getActivity().openPage(dialog);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

        new SweetAlertDialog(getActivity(), 3)
                .setTitleText("警告!")
                .setContentText("是确认删除这个配置?")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setConfirmClickListener(sD -> {
                    // position is the one captured at the long press. The item is looked up only
                    // when confirm is tapped.
                    sD.dismiss();
                    // The store entry is removed at once, keyed by "LED" and the scene's mark. The
                    // adapter row is removed in a posted task, the same way refresh updates the
                    // adapter.
                    SceneStore.removeIndex("LED", adapter.getItem(position).getMark().intValue());
                    ThreadManager.getInstance().post(() -> {
                        adapter.removeItem(position);
                        adapter.notifyDataSetChanged();
                    });
                    // The event is posted right away, so listeners may run before the posted
                    // adapter removal.
                    EventBus.getDefault().post(new SceneChangedEvent());
                }).show();
        // Returning true consumes the long press, so the item click does not also open the edit
        // page.
        return true;
    }
}

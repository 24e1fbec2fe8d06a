/*
 * An abstract settings page for picking a skin: the built-in default first, then every SkinInfo
 * row stored in the database, each shown as a row with a check mark on the chosen one. Subclasses
 * supply getCurr, the skin active when the page opens, and applySkin, which receives the chosen
 * skin when the user saves. The field currentSkin is shared by onClick, the row tap handler, the
 * adapter and saveValue. initView must run before onClick, because the adapter it creates is used
 * there.
 */
package com.torlarex.carlauncher.view.activity.set.commonView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.SkinInfo;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.base.BaseAdapterEx;

import java.util.List;

public abstract class SetSkinSelectView extends SetItemView2 implements View.OnClickListener {

    private String skinName;
    private SkinAdapter adapter;
    private SkinInfo currentSkin;

    /**
     * skinName is the page title that getName returns.
     */
    public SetSkinSelectView(SetActivity activity, String skinName) {
        super(activity);
        this.skinName = skinName;
    }


    @Override
    protected int getContent() {
        return R.layout.layout_select_skin;
    }

    @Override
    public boolean showSaveButton() {
        return true;
    }

    @Override
    public String getSaveText() {
        return "保存";
    }

    @Override
    public boolean saveValue() {
        // Applies the last tapped row, or the value getCurr gave when the page opened if no row
        // was tapped; the subclass result is returned as is.
        return applySkin(currentSkin);
    }

    @Override
    public String getName() {
        return skinName;
    }

    @Override
    public void onClick(View v) {
        getActivity().showLoading("数据加载中");
        // The selection is reset from the subclass on every open, so a row tapped but not saved
        // last time is dropped.
        currentSkin = getCurr();

        // Clearing before addAll keeps reopening the page from listing each skin twice.
        adapter.clear();
        List<SkinInfo> list = DbManage.self().getAll(SkinInfo.class);
        // the built-in default skin is always listed first
        list.add(0, SkinManager.getInstance().getDefaultSkin());
        adapter.addAll(list);
        // The list is filled before the page is opened, so it first appears with its full
        // contents.
        getActivity().openPage(this);
        getActivity().hideLoading();
    }


    public abstract boolean applySkin(SkinInfo currentSkin);


    public abstract SkinInfo getCurr();


    @Override
    protected void initView() {
        ListView listView = findViewById(R.id.list);
        adapter = new SkinAdapter(getActivity());
        listView.setAdapter(adapter);
        // A tap only changes the pending selection; notifyDataSetChanged makes getView move the
        // check mark, and nothing is kept until saveValue.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            currentSkin = adapter.getItem(position);
            adapter.notifyDataSetChanged();
        });
    }


    /**
     * Binds SkinInfo rows from the items list of BaseAdapterEx to item_skin views, reusing views
     * that the ListView recycles.
     */
    public class SkinAdapter extends BaseAdapterEx<SkinInfo> {
        SkinAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_skin, parent, false);
            }

            SkinInfo skinInfo = items.get(position);
            // The tag holds the skin a recycled view last showed, so texts and images are loaded
            // only when the skin differs; this depends on SkinInfo.equals.
            if (!skinInfo.equals(convertView.getTag())) {
                TextView tv_name = convertView.findViewById(R.id.tv_name);
                TextView tv_author = convertView.findViewById(R.id.tv_author);
                ImageView imageView = convertView.findViewById(R.id.img_bg);
                ImageView img_author = convertView.findViewById(R.id.img_author);
                // The default skin has no cover files, so it gets bundled drawables and fixed
                // texts.
                if (skinInfo.equals(SkinManager.getInstance().getDefaultSkin())) {
                    imageView.setImageResource(R.drawable.skin_default);
                    img_author.setImageResource(R.drawable.ic_qq);
                    tv_author.setText("系统自带");
                    tv_name.setText("默认主题");
                } else {
                    Glide.with(imageView.getContext()).load("file://" + skinInfo.getCover()).placeholder(R.drawable.skin_default).into(imageView);
                    Glide.with(img_author.getContext()).load("file://" + skinInfo.getAuthorPic()).placeholder(R.drawable.ic_qq).into(img_author);
                    tv_author.setText(skinInfo.getAuthor());
                    tv_name.setText(skinInfo.getName());
                }

                convertView.setTag(skinInfo);
            }

            // The check mark sits outside the tag check, because the selection can change while
            // the row still shows the same skin.
            ImageView imageView = convertView.findViewById(R.id.img_check);
            if (StringUtils.objectEquals(currentSkin, skinInfo)) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the mark's space in the layout, so rows do not shift when the
                // selection moves.
                imageView.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }
}

/*
 * Lists membership packages as selectable tiles and reports the chosen one. onCreateView inflates
 * one tile per package into the content row, tags each tile with its package and preselects the
 * first. Tapping a tile calls selectPackage, which resets every tile's background, highlights the
 * tapped tile and rewrites tv_message with its price and days. Tapping tv_message hands
 * selectedPackage to the listener; the dialog does not close itself.
 */
package com.torlarex.carlauncher.view.activity.persion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.repertory.server.response.MemberPackageResponse;
import com.torlarex.carlauncher.view.base.BaseDialog;
import com.xlsyn.light.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MemberPackageDialog extends BaseDialog {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.tv_message)
    TextView tv_message;

    /**
     * Must not be empty, because onCreateView selects packageViews.get(0), which throws on an
     * empty list.
     */
    private List<MemberPackageResponse.MemberPackageDto> packages;
    private List<View> packageViews;
    private boolean isOpenService;
    private PackageSelectListener listener;
    private MemberPackageResponse.MemberPackageDto selectedPackage;

    public MemberPackageDialog(Activity activity, boolean isOpenService, List<MemberPackageResponse.MemberPackageDto> packages, PackageSelectListener listener) {
        super(activity);
        this.isOpenService = isOpenService;
        this.packages = packages;
        this.packageViews = new ArrayList<>();
        widthScale(0.6f);
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView() {
        int layout = ActivityGuard.isAllowed(activity) ? 2131493318 : 2131493317;
        FrameLayout view = (FrameLayout) View.inflate(activity, layout, null);
        ButterKnife.bind(this, view);

        // isOpenService chooses between two title texts, one for opening the service and one for
        // renewing it.
        tv_title.setText(isOpenService ? "开通在线服务" : "在线服务续费");
        double width = getContext().getResources().getDisplayMetrics().widthPixels;
        double padding = DeviceUtils.dp2px(getMyActivity(), 100);
        // three items side by side in 60% of the screen width, at a 25:29 aspect ratio
        int height = (int) ((width * 0.6 - padding) / 3.0 * 29.0 / 25.0);
        for (MemberPackageResponse.MemberPackageDto dto : packages) {
            ActivityGuard.isAllowed(activity);
            View packageView = View.inflate(activity, 2131492992, null);
            packageView.setTag(dto);
            packageView.setOnClickListener(itemClickListener);
            ((TextView) packageView.findViewById(R.id.days)).setText(dto.getAddMemberDay() + "天");
            ((TextView) packageView.findViewById(R.id.money)).setText(String.format(Locale.getDefault(), "%.2f", dto.getRealAmount() / 100f));
            TextView totalMoney = packageView.findViewById(R.id.total_money);
            totalMoney.setText(String.format(Locale.getDefault(), "%.2f", dto.getAmount() / 100f));
            // The full amount is shown struck through next to the real price.
            totalMoney.setPaintFlags(totalMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A width of 0 with weight 1 shares the row evenly among all tiles.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height);
            params.weight = 1;
            int margin = DeviceUtils.dp2px(getMyActivity(), 10);
            params.setMargins(margin, margin, margin, margin);
            content.addView(packageView, params);
            packageViews.add(packageView);
        }
        // Preselecting the first tile means selectedPackage is set before tv_message can be
        // tapped.
        selectPackage(packageViews.get(0));

        tv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPackageSelected(MemberPackageDialog.this, selectedPackage);
            }
        });

        return view;
    }

    @Override
    public void setUiBeforShow() {

    }

    @SuppressLint("SetTextI18n")
    private void selectPackage(View view) {
        for (View v : packageViews) {
            // Every tile is reset first, so exactly one tile stays highlighted.
            v.setBackgroundResource(2131231096);
        }
        view.setBackgroundResource(2131231097);
        selectedPackage = (MemberPackageResponse.MemberPackageDto) view.getTag();
        tv_message.setText("立即以 " + String.format(Locale.getDefault(), "%.2f", selectedPackage.getRealAmount() / 100f) + " 元的价格购买 " + selectedPackage.getAddMemberDay() + " 天在线服务");
    }

    /**
     * Each tile's tag holds its package, and selectPackage reads it back from that tag.
     */
    private View.OnClickListener itemClickListener = (View view) -> {
        selectPackage(view);
    };


    public interface PackageSelectListener {
        void onPackageSelected(MemberPackageDialog dialog, MemberPackageResponse.MemberPackageDto dto);
    }
}

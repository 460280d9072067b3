package com.brimetor.art.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * 积分兑换数量与收货地址弹窗（dialog_point_exchange_count）。
 */
public final class DialogPointExchangeCountBinding implements ViewBinding {

    /**
     * Kept private and reached only through getRoot(), which returns it as the FrameLayout that
     * bind() cast it to.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final TextView tvConsumeTitle;

    @NonNull
    public final ImageView ivDialogClose;

    @NonNull
    public final LinearLayout countRow;

    @NonNull
    public final ImageView ivMinus;

    /**
     * Typed as EditText, so the view with id et_count must be an EditText or a subclass, or bind()
     * fails with ClassCastException.
     */
    @NonNull
    public final EditText etCount;

    @NonNull
    public final ImageView ivPlus;

    @NonNull
    public final LinearLayout costRow;

    @NonNull
    public final ImageView ivDiamondIcon;

    @NonNull
    public final TextView tvCostPoint;

    @NonNull
    public final TextView tvRemainPoint;

    @NonNull
    public final LinearLayout layoutAddress;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvOperateBtn;

    private DialogPointExchangeCountBinding(
            @NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clContent,
            @NonNull TextView tvConsumeTitle,
            @NonNull ImageView ivDialogClose,
            @NonNull LinearLayout countRow,
            @NonNull ImageView ivMinus,
            @NonNull EditText etCount,
            @NonNull ImageView ivPlus,
            @NonNull LinearLayout costRow,
            @NonNull ImageView ivDiamondIcon,
            @NonNull TextView tvCostPoint,
            @NonNull TextView tvRemainPoint,
            @NonNull LinearLayout layoutAddress,
            @NonNull TextView tvAddress,
            @NonNull TextView tvOperateBtn) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.tvConsumeTitle = tvConsumeTitle;
        this.ivDialogClose = ivDialogClose;
        this.countRow = countRow;
        this.ivMinus = ivMinus;
        this.etCount = etCount;
        this.ivPlus = ivPlus;
        this.costRow = costRow;
        this.ivDiamondIcon = ivDiamondIcon;
        this.tvCostPoint = tvCostPoint;
        this.tvRemainPoint = tvRemainPoint;
        this.layoutAddress = layoutAddress;
        this.tvAddress = tvAddress;
        this.tvOperateBtn = tvOperateBtn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not resolved against a
     * container and the caller must attach the root itself.
     */
    @NonNull
    public static DialogPointExchangeCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws
     * NullPointerException.
     */
    @NonNull
    public static DialogPointExchangeCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout params
        // from it without adding the view; the add happens once, in addView below.
        View root = inflater.inflate(R.layout.dialog_point_exchange_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every listed id must exist under rootView, or NullPointerException names the missing one.
     * The cast of rootView to FrameLayout runs only after all lookups, so a missing child is
     * reported before a wrong root type.
     */
    @NonNull
    public static DialogPointExchangeCountBinding bind(@NonNull View rootView) {
        ConstraintLayout clContent = require(rootView, R.id.cl_content, "clContent");
        TextView tvConsumeTitle = require(rootView, R.id.tv_consume_title, "tvConsumeTitle");
        ImageView ivDialogClose = require(rootView, R.id.iv_dialog_close, "ivDialogClose");
        LinearLayout countRow = require(rootView, R.id.count_row, "countRow");
        ImageView ivMinus = require(rootView, R.id.iv_minus, "ivMinus");
        EditText etCount = require(rootView, R.id.et_count, "etCount");
        ImageView ivPlus = require(rootView, R.id.iv_plus, "ivPlus");
        LinearLayout costRow = require(rootView, R.id.cost_row, "costRow");
        ImageView ivDiamondIcon = require(rootView, R.id.iv_diamond_icon, "ivDiamondIcon");
        TextView tvCostPoint = require(rootView, R.id.tv_cost_point, "tvCostPoint");
        TextView tvRemainPoint = require(rootView, R.id.tv_remain_point, "tvRemainPoint");
        LinearLayout layoutAddress = require(rootView, R.id.layout_address, "layoutAddress");
        TextView tvAddress = require(rootView, R.id.tv_address, "tvAddress");
        TextView tvOperateBtn = require(rootView, R.id.tv_operate_btn, "tvOperateBtn");
        return new DialogPointExchangeCountBinding((FrameLayout) rootView, clContent, tvConsumeTitle, ivDialogClose, countRow, ivMinus, etCount, ivPlus, costRow, ivDiamondIcon, tvCostPoint, tvRemainPoint, layoutAddress, tvAddress, tvOperateBtn);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // The cast is unchecked under erasure. A view of the wrong type fails with
        // ClassCastException at the caller's assignment, not here.
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            // getResourceName gives the layout id's readable name, so the message shows both the
            // resource id and the field name.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}

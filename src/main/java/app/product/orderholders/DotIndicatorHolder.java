/*
 * Binds a list row that shows a text label with an optional bracketed hint, a dot icon and
 * previous/next arrows. The adapter calls bindData, which casts the holder and model and passes
 * them to bind. bind looks up each child view into the public fields, and bindCount then fills
 * them from the TitleItem. The hint decides both the label colour and the dot size, and the item's
 * padding decides whether the divider shows. The total from the item's PaddingProvider and the row
 * position decide which arrows show. The view fields and context are overwritten on every bind, so
 * they hold the most recent row.
 */
package app.product.orderholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;
import app.product.Colors;
import app.resource.LayoutIds;
import app.product.ResDrawable;
import app.resource.ViewIds;
import app.util.display.DimenUtils;
import app.util3.StringUtils;

/**
 * 圆点 + 箭头 指示器
 */
public class DotIndicatorHolder implements ItemDelegate {

    public Context context = null;
    public ConstraintLayout layout = null;
    public TextView label = null;
    public View divider = null;
    public ImageView icon = null;
    public View prevArrow = null;
    public View nextArrow = null;

    @Override
    public int getLayoutId() {
        return LayoutIds.itemDotIndicator;
    }

    @Override
    public void bindData(Object viewHolder, int position, Object model, ViewGroup parent) {
        bind((ItemHolder) viewHolder, position, (TitleItem) model, parent);
    }

    /**
     * Looks up colorId through the context's resources; bindCount uses it to choose between the
     * primary and secondary label colour.
     */
    public final int resolveColor(Context context, int colorId) {
        if (context == null) {
            return context.getResources().getColor(Colors.textFallback);
        }
        return context.getResources().getColor(colorId);
    }

    /**
     * Returns without touching any view when the holder or its finder is missing, so the fields
     * keep the previous row's views. The lookups must run before bindCount, which dereferences
     * every field.
     */
    public void bind(ItemHolder viewHolder, int position, TitleItem data, ViewGroup parent) {
        if (viewHolder == null || viewHolder.getViewFinder() == null) {
            return;
        }
        context = viewHolder.itemView.getContext();
        layout = (ConstraintLayout) viewHolder.getViewFinder().findView(ViewIds.itemContainer);
        label = viewHolder.getViewFinder().findTextView(ViewIds.indicatorLabel);
        divider = viewHolder.getViewFinder().findView(ViewIds.indicatorDivider);
        icon = viewHolder.getViewFinder().findImageView(ViewIds.indicatorDot);
        prevArrow = viewHolder.getViewFinder().findView(ViewIds.indicatorPrevArrow);
        nextArrow = viewHolder.getViewFinder().findView(ViewIds.indicatorNextArrow);
        bindCount(position, data);
    }

    @SuppressLint("SetTextI18n")
    public final void bindCount(int position, TitleItem data) {
        if(data == null) {
            return;
        }
        // A padding of 0 hides the divider with INVISIBLE, so it still keeps its space in the
        // layout. The same value is used as both top and bottom label padding.
        int padding = data.getPaddingPx();
        divider.setVisibility((padding == 0) ? View.INVISIBLE : View.VISIBLE);
        label.setPadding(0, padding, 0, padding);
        boolean hasHint = !TextUtils.isEmpty(data.getHint());    // 有hint时标签高亮
        // The hint is wrapped in full-width brackets and appended. For example, text "A" with hint
        // "B" shows as "A（B）", and with no hint only "A" is shown.
        String hint = StringUtils.isNullString(data.getHint()) ? "" : "（" + data.getHint() + "）";
        label.setText(data.getText() + hint);
        label.setTextColor(hasHint ? resolveColor(context, Colors.textPrimary) : resolveColor(context, Colors.textSecondary));

        // 标签显示圆点
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)icon.getLayoutParams();
        // Without existing layout params, a 6dp square centred in a RelativeLayout is created. Its
        // size is overwritten just below in either case.
        if(lp == null) {
            lp = new RelativeLayout.LayoutParams(DimenUtils.dp2px(6), DimenUtils.dp2px(6));
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);    // 居中
        }
        // A hinted row gets the large dot at 6dp and any other row the small dot at 5dp;
        // setLayoutParams afterwards applies the changed size.
        if(hasHint) {
            lp.width = DimenUtils.dp2px(6);
            lp.height = DimenUtils.dp2px(6);
            icon.setImageResource(ResDrawable.dotLarge);
        }
        else {
            lp.width = DimenUtils.dp2px(5);
            lp.height = DimenUtils.dp2px(5);
            icon.setImageResource(ResDrawable.dotSmall);
        }
        icon.setLayoutParams(lp);

        // Arrows change only when the item has a provider; otherwise they keep what an earlier
        // bind set.
        TitleItem.PaddingProvider listener = data.getListener();
        if(listener != null) {
            int total = listener.getPadding();
            // With a total of 5, position 0 hides only the previous arrow, position 4 hides only
            // the next arrow, and positions 1 to 3 show both. With a total of 1 or less, both
            // arrows show.
            if(total > 1 && position == 0) {    // current page is 0
                prevArrow.setVisibility(View.INVISIBLE);
                nextArrow.setVisibility(View.VISIBLE);
            }
            else if(total > 1 && position == total - 1) {   // current page is last
                nextArrow.setVisibility(View.INVISIBLE);
                prevArrow.setVisibility(View.VISIBLE);
            }
            else {
                prevArrow.setVisibility(View.VISIBLE);
                nextArrow.setVisibility(View.VISIBLE);
            }
        }
    }
}

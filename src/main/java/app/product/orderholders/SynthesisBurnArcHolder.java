/*
 * Renders one burn-arc row as a goods name and a "# count/total" figure, on a background that
 * alternates with the adapter position. bindView looks up the three views. updateContent then
 * picks the even or odd row colour and builds the text from the item's SynthesisBurnArcInfoBean
 * through buildNumberText, which tints the "/total" part. goodsName and numText are fields that
 * persist between binds and are replaced only when the bean is non-null.
 */
package app.product.orderholders;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimetor.api.product.beans.SynthesisBurnArcInfoBean;

import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;
import app.statusbar.ViewBackgroundUtilsKt;
import app.util3.StringUtils;
import app.product.Colors;
import app.resource.LayoutIds;
import app.resource.ViewIds;

public class SynthesisBurnArcHolder implements ItemDelegate {
    public ConstraintLayout rootLayout;
    public TextView nameView;
    public TextView numView;

    /**
     * Starts empty, so a first bind with a null bean shows blank name and number text.
     */
    public CharSequence goodsName = "";
    public CharSequence numText = "";

    @Override
    public int getLayoutId() {
        return LayoutIds.item_synthesis_burn_arc;
    }

    @Override
    public void bind(Object holder, int position, Object item, ViewGroup parent) {
        bindView((ItemHolder) holder, position, (SynthesisBurnArcItem) item, parent);
    }

    public void bindView(ItemHolder itemHolder, int position, SynthesisBurnArcItem item, ViewGroup parent) {
        if (itemHolder == null) {
            return;
        }
        rootLayout = (ConstraintLayout) itemHolder.getViewFinder().findView(ViewIds.burn_arc_root);
        nameView = (TextView) itemHolder.getViewFinder().findView(ViewIds.burn_arc_name);
        numView = (TextView) itemHolder.getViewFinder().findView(ViewIds.burn_arc_number);
        updateContent(itemHolder, position, item);
    }

    /**
     * A null item returns before the background or text is touched.
     */
    public final void updateContent(ItemHolder holder, int position, SynthesisBurnArcItem item) {
        if (item == null) {
            return;
        }
        Context context = holder.itemView.getContext();
        // Even positions such as 0 and 2 get the even-row colour, and 1 and 3 get the odd one. A
        // negative odd position has remainder -1 and also takes the else branch.
        if (position % 2 == 0) {
            rootLayout.setBackgroundColor(ViewBackgroundUtilsKt.getContextColor(context, Colors.row_even_background));
        } else {
            rootLayout.setBackgroundColor(ViewBackgroundUtilsKt.getContextColor(context, Colors.row_odd_background));
        }

        SynthesisBurnArcInfoBean bean = item.getBean();
        if (bean != null) {
            goodsName = bean.getGoodsName();
            // Both counts pass through String.valueOf before formatting. For example, goodsNum 3
            // and totalNum 10 give the arguments "3" and "10".
            numText = buildNumberText(context, String.valueOf(bean.getGoodsNum()), String.valueOf(bean.getTotalNum()));
        }
        nameView.setText(goodsName);
        numView.setText(numText);
    }

    /**
     * Builds "# " plus the count, then appends "/total" in the total-number colour. For example,
     * ("3", "10") yields "# 3/10" with "/10" tinted.
     */
    public SpannableStringBuilder buildNumberText(Context context, String goodsNum, String goodsTotalNum) {
        String number = StringUtils.nullToEmpty(goodsNum);

        SpannableStringBuilder ssbDisplayCount = new SpannableStringBuilder("");

        // The slash is added before the null check below, so the span always covers the whole
        // fraction, slash included.
        String fraction = "/" + goodsTotalNum;

        SpannableStringBuilder ssbTotal = new SpannableStringBuilder(fraction);
        ssbTotal.setSpan(new ForegroundColorSpan(context.getResources().getColor(Colors.total_number_text)), 0, fraction.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssbDisplayCount.append("# ").append(number);
        // The tinted fraction is added only when StringUtils.isNullString rejects the total;
        // otherwise the text ends after the count.
        if (!StringUtils.isNullString(goodsTotalNum)) {
            ssbDisplayCount.append(ssbTotal);
        }
        return ssbDisplayCount;
    }
}

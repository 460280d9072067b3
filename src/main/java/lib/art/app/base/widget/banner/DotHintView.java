package lib.art.app.base.widget.banner;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brimetor.art.base.widgets.banner.HintView;

/**
 * A row of dots under a banner: the dot of the shown page uses the focus image, the others the
 * normal image.
 */
public class DotHintView extends LinearLayout implements HintView {
    private int bgResId = 0;
    private int normalResId = 0;
    private int focusResId = 0;
    private int dotWidth = 0;
    private int dotHeight = 0;
    private int dotPadding = 0;
    private int length = 0;

    public DotHintView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setBgResId(int resId) {
        this.bgResId = resId;
    }

    public void setNormalResId(int resId) {
        this.normalResId = resId;
    }

    public void setFocusResId(int resId) {
        this.focusResId = resId;
    }

    public void setDotWidth(int width) {
        this.dotWidth = width;
    }

    public void setDotHeight(int height) {
        this.dotHeight = height;
    }

    /** Space on each side of a dot (may be negative to overlap them). */
    public void setDotPadding(int padding) {
        this.dotPadding = padding;
    }

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        this.length = length;
        if (bgResId != 0) {
            setBackgroundResource(bgResId);
        }
        setGravity(gravity | Gravity.CENTER_VERTICAL);
        // With one page or none there are no dots, only the background.
        if (length <= 1) {
            return;
        }
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(getContext());
            // A size of 0 or less falls back to the image's own size.
            LayoutParams lp = new LayoutParams(dotWidth > 0 ? dotWidth : LayoutParams.WRAP_CONTENT,
                    dotHeight > 0 ? dotHeight : LayoutParams.WRAP_CONTENT);
            // The margin is on both sides, so neighbouring dots are 2 × dotPadding apart: a
            // padding of 4 px gives 8 px gaps.
            lp.setMargins(dotPadding, 0, dotPadding, 0);
            addView(dot, lp);
        }
        // The first dot is marked at once, so page 0 is shown without a call from the pager.
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            int res = i == current ? focusResId : normalResId;
            // An id of 0 means unset, and the dot keeps whatever image it had.
            if (res != 0) {
                ((ImageView) getChildAt(i)).setImageResource(res);
            }
        }
    }
}

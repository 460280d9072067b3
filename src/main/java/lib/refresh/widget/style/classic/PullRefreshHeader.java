package lib.refresh.widget.style.classic;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * The app's default pull-to-refresh header (set for every SmartRefreshLayout in AppApplication):
 * SmartRefreshLayout's classic header (arrow, state text, last update time).
 */
public class PullRefreshHeader extends ClassicsHeader {

    public PullRefreshHeader(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor, so the header can also be declared in layout XML.
     */
    public PullRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

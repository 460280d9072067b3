package lib.refresh.widget.style.classic;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * The app's default load-more footer (set for every SmartRefreshLayout in AppApplication):
 * SmartRefreshLayout's classic footer.
 */
public class LoadMoreFooter extends ClassicsFooter {

    public LoadMoreFooter(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor when the footer is declared in XML.
     */
    public LoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package lib.art.module.product.callback;

import com.brimetor.art.product.activity.OrderDetailActivity;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The confirm button of the order page's "cancel order" dialog: cancels that order.
 */
public class CancelOrderListener implements Function0<Unit> {

    /**
     * Held weakly so a dialog still held after the page closes does not keep the page in memory.
     */
    private final WeakReference<OrderDetailActivity> activityRef;
    private final String orderId;

    public CancelOrderListener(OrderDetailActivity activity, String orderId) {
        this.activityRef = new WeakReference<>(activity);
        this.orderId = orderId;
    }

    @Override
    public Unit invoke() {
        OrderDetailActivity activity = activityRef.get();
        // The cancel is skipped when the page is gone or finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.onCancelConfirmed(orderId);
        }
        return Unit.INSTANCE;
    }
}

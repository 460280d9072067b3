/*
 * Pairs a SynthesisBurnArcInfoBean with a position for SynthesisBurnArcHolder, which
 * getViewHandlerName names. The holder reads only the bean and stripes rows by the position
 * argument it receives, not by this field.
 */
package app.product.orderholders;

import com.brimetor.api.product.beans.SynthesisBurnArcInfoBean;

import app.resources.adapter.items.TimelineEntry;

public class SynthesisBurnArcItem implements TimelineEntry {
    public SynthesisBurnArcInfoBean bean;
    public int position;

    public SynthesisBurnArcItem(SynthesisBurnArcInfoBean bean, int position) {
        this.bean = bean;
        this.position = position;
    }

    public SynthesisBurnArcInfoBean getBean() {
        return bean;
    }

    @Override
    public String getViewHandlerName() {
        return SynthesisBurnArcHolder.class.getName();
    }
}

/*
 * Binds the real-name certification screen's views to RealNameCertActivity. The constructor looks
 * up every field by its layout id in the source view and assigns it on the target, casting each to
 * the declared type. No listeners are attached; the activity wires its own in initListener. unbind
 * nulls the same fields and may be called only once.
 */
package com.brimetor.art.uc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.resource.ViewIds;

public class RealNameCertActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is what rejects a repeated unbind.
     */
    public RealNameCertActivity target;

    public RealNameCertActivity_ViewBinding(RealNameCertActivity target, View source) {
        this.target = target;

        // Each lookup fails when the screen binds if the id is missing or the view has another
        // type, so the layout and the activity's field types must stay in step.
        target.mTbvTopToolBar = Utils.findRequiredViewAsType(source, ViewIds.tbvTopToolBar, "field 'mTbvTopToolBar'", Toolbar.class);
        target.mTbvTopToolBarTitle = Utils.findRequiredViewAsType(source, ViewIds.tbvTopToolBarTitle, "field 'mTbvTopToolBarTitle'", TextView.class);
        target.mTbvTopToolBarBack = Utils.findRequiredViewAsType(source, ViewIds.tbvTopToolBarBack, "field 'mTbvTopToolBarBack'", ImageView.class);
        target.mMetRealNameInput = Utils.findRequiredViewAsType(source, ViewIds.metRealNameInput, "field 'mMetRealNameInput'", EditText.class);
        target.mMetIdentityNumberInput = Utils.findRequiredViewAsType(source, ViewIds.metIdentityNumberInput, "field 'mMetIdentityNumberInput'", EditText.class);
        target.mMetMobilePhoneInput = Utils.findRequiredViewAsType(source, ViewIds.metMobilePhoneInput, "field 'mMetMobilePhoneInput'", TextView.class);
        target.mTvBindBandTips = Utils.findRequiredViewAsType(source, ViewIds.tvBindBandTips, "field 'mTvBindBandTips'", TextView.class);
        target.mBtnCertConfirm = Utils.findRequiredViewAsType(source, ViewIds.btnCertConfirm, "field 'mBtnCertConfirm'", Button.class);
        // These three are plain Views, so no cast is made; any view type in the layout is
        // accepted.
        target.viewRealNameCertComplete = Utils.findRequiredView(source, ViewIds.viewRealNameCertComplete, "field 'viewRealNameCertComplete'");
        target.viewRealNameBtnCl = Utils.findRequiredViewAsType(source, ViewIds.viewRealNameBtnCl, "field 'viewRealNameBtnCl'", ConstraintLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, ViewIds.tvName, "field 'mTvName'", TextView.class);
        target.mTvIdNumber = Utils.findRequiredViewAsType(source, ViewIds.tvIdNumber, "field 'mTvIdNumber'", TextView.class);
        target.viewRealNameCertResult = Utils.findRequiredView(source, ViewIds.viewRealNameCertResult, "field 'viewRealNameCertResult'");
        target.mTvCertResultTitle = Utils.findRequiredViewAsType(source, ViewIds.tvCertResultTitle, "field 'mTvCertResultTitle'", TextView.class);
        target.mTvCertResultTips = Utils.findRequiredViewAsType(source, ViewIds.tvCertResultTips, "field 'mTvCertResultTips'", TextView.class);
        target.mIvCertResultIcon = Utils.findRequiredViewAsType(source, ViewIds.ivCertResultIcon, "field 'mIvCertResultIcon'", ImageView.class);
        target.mBtnCertResultOperate = Utils.findRequiredViewAsType(source, ViewIds.btnCertResultOperate, "field 'mBtnCertResultOperate'", Button.class);
        target.viewRealNameCertDefault = Utils.findRequiredView(source, ViewIds.viewRealNameCertDefault, "field 'viewRealNameCertDefault'");
    }

    @Override
    public void unbind() {
        RealNameCertActivity target = this.target;
        // A second unbind throws here instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared before its fields, so even if clearing fails, the binding cannot
        // be unbound again.
        this.target = null;

        // Dropping these references after unbind means any later access from the activity sees
        // null, so code that can run late must not touch these views.
        target.mTbvTopToolBar = null;
        target.mTbvTopToolBarTitle = null;
        target.mTbvTopToolBarBack = null;
        target.mMetRealNameInput = null;
        target.mMetIdentityNumberInput = null;
        target.mMetMobilePhoneInput = null;
        target.mTvBindBandTips = null;
        target.mBtnCertConfirm = null;
        target.viewRealNameCertComplete = null;
        target.viewRealNameBtnCl = null;
        target.mTvName = null;
        target.mTvIdNumber = null;
        target.viewRealNameCertResult = null;
        target.mTvCertResultTitle = null;
        target.mTvCertResultTips = null;
        target.mIvCertResultIcon = null;
        target.mBtnCertResultOperate = null;
        target.viewRealNameCertDefault = null;
    }
}

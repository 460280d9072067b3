/*
 * Butter Knife binding for AppMainActivity: the constructor looks up the nine bound views by id
 * into the activity's fields and wires the four tab containers to onViewClick. unbind reverses
 * this by nulling the fields and detaching the listeners; the container views are kept in this
 * object only so their listeners can be removed.
 */
package com.brimetor.art.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import art.i8.wanka.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class AppMainActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as released.
     */
    public AppMainActivity target;

    public View viewNaviHome;
    public View viewNaviPelnoVel;
    public View viewNaviMarket;
    public View viewNaviMine;

    /**
     * Each required lookup throws when its id is missing or of the wrong type, naming the quoted
     * field or method in the message, so a layout without these views fails here.
     */
    public AppMainActivity_ViewBinding(final AppMainActivity target, View source) {
        this.target = target;

        View view;
        target.mIvNaviHome = Utils.findRequiredViewAsType(source, R.id.iv_navi_home, "field 'mIvNaviHome'", LottieAnimationView.class);
        target.mIvNaviPelnoVel = Utils.findRequiredViewAsType(source, R.id.iv_navi_blind_box, "field 'mIvNaviPelnoVel'", LottieAnimationView.class);
        target.mIvNaviMarket = Utils.findRequiredViewAsType(source, R.id.iv_navi_market, "field 'mIvNaviMarket'", LottieAnimationView.class);
        target.mIvNaviMine = Utils.findRequiredViewAsType(source, R.id.iv_navi_mine, "field 'mIvNaviMine'", LottieAnimationView.class);

        target.mTvNaviHome = Utils.findRequiredViewAsType(source, R.id.tv_navi_home, "field 'mTvNaviHome'", TextView.class);
        target.mTvNaviPelnoVel = Utils.findRequiredViewAsType(source, R.id.tv_navi_blind_box, "field 'mTvNaviPelnoVel'", TextView.class);
        target.mTvNaviMarket = Utils.findRequiredViewAsType(source, R.id.tv_navi_market, "field 'mTvNaviMarket'", TextView.class);
        target.mTvNaviMine = Utils.findRequiredViewAsType(source, R.id.tv_navi_mine, "field 'mTvNaviMine'", TextView.class);

        target.mIvMineRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_mine_red_point, "field 'mIvMineRedPoint'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.ll_navi_home, "method 'onViewClick'");
        viewNaviHome = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick, so one tap
        // cannot switch tabs twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_navi_blind_box, "method 'onViewClick'");
        viewNaviPelnoVel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_navi_market, "method 'onViewClick'");
        viewNaviMarket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_navi_mine, "method 'onViewClick'");
        viewNaviMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AppMainActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvNaviHome = null;
        target.mIvNaviPelnoVel = null;
        target.mIvNaviMarket = null;
        target.mIvNaviMine = null;

        target.mTvNaviHome = null;
        target.mTvNaviPelnoVel = null;
        target.mTvNaviMarket = null;
        target.mTvNaviMine = null;

        target.mIvMineRedPoint = null;

        // Listeners are cleared so the containers no longer hold a reference to the activity.
        viewNaviHome.setOnClickListener(null);
        viewNaviHome = null;
        viewNaviPelnoVel.setOnClickListener(null);
        viewNaviPelnoVel = null;
        viewNaviMarket.setOnClickListener(null);
        viewNaviMarket = null;
        viewNaviMine.setOnClickListener(null);
        viewNaviMine = null;
    }
}

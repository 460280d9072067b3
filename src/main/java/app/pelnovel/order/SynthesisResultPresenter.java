/*
 * Shows the outcome of a synthesis from values passed in the launching intent. attachView copies
 * the extras into the fields, logs them and posts reloadTask 150 ms later. The task runs
 * refreshResult through runOnUiThread, which hands all five values to showResult, and
 * clearDisposables removes a still-pending task.
 */
package app.pelnovel.order;

import android.app.Activity;
import android.os.Bundle;

import app.mvp.TaggedPresenter;
import app.mvp.BaseView;
import app.util2.LogTool;
import app.ui.common.MainThreadExecutor;
import app.mvp.MvpView;

@Deprecated
public class SynthesisResultPresenter extends TaggedPresenter<SynthesisResultPresenter.SynthesisResultView> {

    public Activity activity;

    /**
     * Defaults used when the intent has no extras; a present bundle without one of these keys sets
     * that string to null, since Bundle.getString returns null for a missing key.
     */
    public String goodsName = "";
    public String goodsPic = "";
    public String goodsNum = "";
    public String sellLimit = "0";
    public boolean synthesisSuc = false;

    /**
     * Held in a field so clearDisposables can remove the same instance attachView posted.
     */
    public Runnable reloadTask = () -> scheduleRefresh();

    private void refreshResult() {
        getMvpView().showResult(goodsName, goodsPic, goodsNum, sellLimit, synthesisSuc);
    }

    private void scheduleRefresh() {
        MainThreadExecutor.getInstance().runOnUiThread(() -> refreshResult());
    }

    public interface SynthesisResultView extends MvpView {

        void showResult(String goodsName, String goodsPic, String goodsNum, String sellLimit, boolean isSynthesisSuc);
    }

    @Override
    public void clearDisposables() {
        super.clearDisposables();
        MainThreadExecutor.getInstance().removeCallbacks(reloadTask);
    }

    @Override
    public void attachView(BaseView baseView, SynthesisResultView mvpView) {
        super.attachView(baseView, mvpView);
        this.activity = baseView;
        final Bundle bundle = baseView.getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            this.goodsName = bundle.getString("goodsName");
            this.goodsPic = bundle.getString("goodsPic");
            this.goodsNum = bundle.getString("goodsNum");
            this.sellLimit = bundle.getString("sellLimit");
            this.synthesisSuc = bundle.getBoolean("isSynthesisSuc", false);
        }
        LogTool.log("##### SynthesisResultPresenter  ---- goodsName: " + goodsName
                + ", goodsPic: " + goodsPic
                + ", goodsNum: " + goodsNum
                + ", sellLimit: " + sellLimit
                + ", isSynthesisSuc: " + synthesisSuc);

        MainThreadExecutor.getInstance().postDelayed(reloadTask, 150);
    }
}

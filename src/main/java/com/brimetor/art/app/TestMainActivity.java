/*
 * Test screen whose ButterKnife-bound buttons each try out one feature. onClick dispatches on the
 * clicked view id. Depending on the button, it opens a six-column grid menu dialog or a four-item
 * popup menu, sends a wxLogin request, routes to product or login pages, starts the security or
 * WebView test activity, or throws a RuntimeException. Grid entries are GridMenuItem objects,
 * plain public fields that the menu reads through MenuItem.MenuInfo getters. The title bar's left
 * button finishes the activity.
 */
package com.brimetor.art.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.widget.NestedScrollView;

import art.i8.wanka.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrovio.commonmodule.router.navigation.Navigation;
import com.brimetor.art.app.activity.test.SecurityTestActivity;
import com.brimetor.art.app.activity.test.WebViewTestActivity;
import com.brimetor.art.base.widgets.TopTitleBarView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import app.util2.LogTool;
import lib.core.base.util.route.Router;
import app.ui.support.ToastUtils;
import app.util.display.DimenUtils;
import app.main.account.user.session.UserSession;
import app.art.module.base.activity.ActivityLoadingHost;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.resources.adapter.items.TimelineEntry;
import lib.market.module.ui.widget.menu.popup.GridMenuDialog;
import lib.market.module.ui.widget.menu.popup.MenuPopup;
import ui.menu.delegate.MenuItem;
import app.common.PaySdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：测试用占位Activity
 */
@Route(path = "/module_app/activity/testMainActivity")
public class TestMainActivity extends ActivityLoadingHost {

    /**
     * Assigned by TestMainActivity_ViewBinding; these fields are null before it runs and after
     * unbind.
     */
    @BindView(R.id.rl_test_main_rootview)
    public View mRlTestMainRootView;

    @BindView(R.id.btn_test_grid_menu)
    public Button mBtnTestGridMenu;

    @BindView(R.id.tbv_top_tool_bar)
    public TopTitleBarView mTbvTopToolBar;

    @BindView(R.id.nsv_scroll_view)
    public NestedScrollView mNsvScrollView;

    /**
     * Grid 菜单 Item
     */
    public static class GridMenuItem<K> implements MenuItem.MenuInfo {

        public String title;
        public int icon;
        /**
         * Converted from 16 dp to pixels once per item. Normal and selected colors start out
         * equal, so selection shows no color change unless one is reassigned.
         */
        public int titleSize = DimenUtils.dpToPx(16.0F);
        public int normalColor = Color.parseColor("#141519");
        public int selectColor = Color.parseColor("#141519");
        /**
         * 0 is never a valid Android resource id, so by default neither state has a background
         * resource.
         */
        public int normalBgResource = 0;
        public int selectedBgResource = 0;
        public int selectedStyle;
        public boolean selected = false;
        public boolean onlyShowSelectIcon = false;

        public GridMenuItem(String title, int icon) {
            this.title = title;
            this.icon = icon;
        }

        @Override
        public int getMenuIcon() {
            return icon;
        }

        @Override
        public int getMenuNormalBgResource() {
            return normalBgResource;
        }

        @Override
        public int getMenuNormalColor() {
            return normalColor;
        }

        @Override
        public int getMenuSelectColor() {
            return selectColor;
        }

        @Override
        public int getMenuSelectedBgResource() {
            return selectedBgResource;
        }

        @Override
        public int getMenuSelectedStyle() {
            return selectedStyle;
        }

        @Override
        public String getMenuTitle() {
            return this.title;
        }

        @Override
        public int getMenuTitleSize() {
            return this.titleSize;
        }

        @Override
        public boolean isOnlyShowSelectIcon() {
            return onlyShowSelectIcon;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }
    }

    //Grid菜单项 点击事件
    public MenuItem.ClickListener<GridMenuItem> gridMenuClickListener = (index, item, adapterView, view) -> {
        // The toast shows the tapped item's title and index, for example index 0 for the only item
        // that showGridMenu adds.
        if (item != null) {
            ToastUtils.showShort("类别：" + item.getMenuTitle() + "，position：" + index);
        }
    };

    /**
     * 展示Grid菜单
     */
    public final void showGridMenu() {
        List<TimelineEntry> menuItems = new ArrayList<>();
        // One item with the launcher icon, wrapped together with the shared click listener above.
        menuItems.add(new MenuItem<>(new GridMenuItem("测试", R.mipmap.ic_launcher), gridMenuClickListener));

        // Six columns, no offsets, placed at the bottom, with no cancel listener. The scroll view
        // and top bar come from the bound fields, so binding must have run first.
        GridMenuDialog.create(new GridMenuDialog.Builder()
                .setScrollView(mNsvScrollView)
                .setTopBar(mTbvTopToolBar)
                .setItems(menuItems)
                .setColumnCount(6)
                .setOffsetX(0)
                .setOffsetY(0)
                .setGravity(Gravity.BOTTOM)
                .setCancelListener(null)).show(this);
    }

    /**
     * 展示简单菜单，类似 ActionSheet
     */
    @SuppressLint("RestrictedApi")
    public final void showSimpleMenu() {
        MenuBuilder menuBuilder = new MenuBuilder(TestMainActivity.this);
        // MenuBuilder.add takes group id, item id, order and title: groups 101 to 104, item ids
        // 201 to 204, shown in order 1 to 4.
        menuBuilder.add(101, 201, 1, "1. 菜单一").setIcon(R.mipmap.ic_menu_icon_person);
        menuBuilder.add(102, 202, 2, "2. 菜单二").setIcon(R.mipmap.ic_menu_icon_help);
        menuBuilder.add(103, 203, 3, "3. 菜单三").setIcon(R.mipmap.ic_menu_icon_about_us);
        menuBuilder.add(104, 204, 4, "4. 菜单四").setIcon(R.mipmap.ic_menu_icon_exit);

        // Anchored to the top bar and given its width, which is 0 before layout. The listener
        // shows a toast for the click and then dismisses the popup.
        MenuPopup.show(this, mTbvTopToolBar, mTbvTopToolBar.getWidth(), menuBuilder, (view, anchorView, position, id, menuItem) -> {
            ToastUtils.showShort("id: " + id + ", position: " + position + ", itemId: " + menuItem.getItemId() + ", menuItem: " + menuItem);
            MenuPopup.dismiss();
        });
    }

    public final void showShareDialog() {
    }

    /**
     * 微信登录
     */
    public final void startWxLogin() {
        final String stateValue = "";
        // Both callback methods are empty, so any request or response handed back here is ignored.
        PaySdk.getInstance().wxLogin(stateValue, new PaySdk.WxCallback() {
            @Override
            public void onResp(Activity context, BaseResp resp) {}

            @Override
            public void onReq(Activity context, BaseReq req) {}
        });
    }

    /**
     * 获取布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_test_main;
    }

    /**
     * 初始化标题
     */
    @Override
    public void initTitle() {
        mTbvTopToolBar.setLeftClick(this::onLeftClick);
    }

    private void onLeftClick(View v) {
        finish();
    }

    /**
     * 初始化
     */
    @Override
    public void initialize() {

    }

    @Override
    public TaggedPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createMvpView() {
        return null;
    }

    /**
     * NonConstantResourceId is suppressed because library R ids are not compile-time constants,
     * which is why onClick uses an if-else chain instead of a switch.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({
            R.id.btn_test_grid_menu,
            R.id.btn_test_simple_menu,
            R.id.btn_test_wx_login,
            R.id.btn_test_share_dialog,
            R.id.btn_flutter_print,
            R.id.btn_open_brand_main,
            R.id.btn_bind_bank_account,
            R.id.btn_resell_main,
            R.id.btn_test_firebase_crash,
            R.id.btn_test_security,
            R.id.btn_web_view,
    })
    public void onClick(View v) {
        int i = v.getId();
        // Each branch compares the id in turn; an id that isn't listed matches nothing and does
        // nothing.
        if (i == R.id.btn_test_grid_menu) {
            LogTool.log("######## ---------- 【Grid菜单弹窗】");
            showGridMenu();

        } else if (i == R.id.btn_test_simple_menu) {
            LogTool.log("######## ---------- 【菜单弹窗】");
            showSimpleMenu();

        } else if (i == R.id.btn_test_wx_login) {
            LogTool.log("######## ---------- 【微信授权登录】");
            startWxLogin();

        } else if (i == R.id.btn_test_share_dialog) {
            LogTool.log("######## ---------- 【分享弹窗】");
            showShareDialog();

        } else if (i == R.id.btn_flutter_print) {
            LogTool.log("######## ---------- 【Flutter页面】");
            String userId = "100000122";
            Map<String, Object> params = new HashMap<>();
            // Integer.parseInt on the literal yields 100000122, well within int range, so no
            // NumberFormatException is thrown; the map stays local to this branch.
            params.put("albumId", Integer.parseInt(userId));

        } else if (i == R.id.btn_open_brand_main) {
            LogTool.log("######## ---------- 【品牌主页】");
            // A user who isn't logged in is routed to the login page; a logged-in user gets the
            // brand page with a brandId extra in a Bundle.
            if (!UserSession.getInstance().isLoggedIn()) {
                Router.navigateTo(this, "/module_uc/activity/loginActivity");
            } else {

                Bundle bundle = new Bundle();
                bundle.putString("brandId", "");
                Navigation.INSTANCE.navigateUrlWithBundle(this, "/module_product/activity/brandMainActivity", bundle);
            }
        } else if (i == R.id.btn_bind_bank_account) {
            LogTool.log("######## ---------- 【设置收款账户页面】");

        } else if (i == R.id.btn_resell_main) {
            LogTool.log("######## ---------- 【寄售藏品页面】");
            Router.navigateTo(this, "/module_product/activity/resellProductActivity");

        } else if (i == R.id.btn_test_firebase_crash) {
            LogTool.log("######## ---------- 【Test Firebase Crashlytics】");
            // Thrown from the click handler on the main thread and not caught here, so it ends the
            // process.
            throw new RuntimeException("#### ----- Test Firebase Crash ----- ####");
        } else if (i == R.id.btn_test_security) {
            // The two test activities are opened with explicit Intents rather than router paths.
            Intent intent = new Intent(this, SecurityTestActivity.class);
            startActivity(intent);
        } else if (i == R.id.btn_web_view) {
            Intent intent = new Intent(this, WebViewTestActivity.class);
            startActivity(intent);
        }
    }
}

/*
 * Runs a product search screen that either searches a typed keyword or, when opened with a
 * category flag, searches a fixed category id shown under a title. initData reads the extras,
 * applyCategoryMode sets which panels show and rebuilds the history fragment, and a delayed call
 * then focuses the input or searches at once. showTabs builds one routed fragment per tab in a
 * ViewPager2 linked to a TabLayout. Page selection, the search button, Enter and history picks all
 * reach performSearch, which hands the category id and keyword to the current tab's fragment;
 * fragments report back through resultListener, which fills the summary row.
 */
package com.brimetor.art.product.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brimetor.api.base.bean.CustomTabItemBean;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;
import com.brimetor.art.base.widgets.recycle.StableLinearLayoutManager;
import com.brimetor.art.product.enums.TabSearchTypeEnum;
import com.brimetor.art.product.fragment.SearchMainTabFragment;
import com.brimetor.art.product.fragment.SearchResultListFragment;
import com.brimetor.art.product.search.ui.SearchHistoryFragment;

import app.art.module.base.activity.ActivityLoadingHost;
import app.ui.common.KeyboardUtils;
import app.ui.common.MainThreadExecutor;
import lib.art.module.base.widget.pager.TabPagerAdapter;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.search.filter.EmojiInputFilter;
import app.pelnovel.order.SearchTabPresenter;
import app.product.holder.SearchTopInfoItem;
import app.util.display.DimenUtils;
import lib.core.base.util.route.Router;
import app.ui.support.ViewUtils;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页
 */
@Deprecated
@Route(path = "/module_product/activity/searchMainActivity")
public class SearchMainActivity extends ActivityLoadingHost<SearchTabPresenter, SearchTabPresenter.SearchTabView> implements SearchTabPresenter.SearchTabView {
	/** Tab 页适配器 **/
	public TabPagerAdapter<CustomTabItemBean, SearchMainTabFragment> pagerAdapter;
	/** 当前显示的 Tab 索引 **/
	public int currentTabIndex = 0;
	/** 每个 Tab 对应的 Fragment 集合 **/
	public List<SearchMainTabFragment> tabFragments;
	/** 历史记录 Fragment 引用 **/
	public SearchHistoryFragment historyFragment;

	/** 根布局 **/
	@BindView(ViewIds.cl_root_container)
	public ConstraintLayout mClRootContainer;
	@BindView(ViewIds.rl_search_top_panel)
	public RelativeLayout mRlSearchTopPanel;
	// region 顶部搜索框和标题
	@BindView(ViewIds.iv_back_btn)
	public ImageView mIvBackBtn; // 返回按钮
	@BindView(ViewIds.ll_search_input_panel)
	public View mLlSearchInputPanel; // 搜索输入框容器
	@BindView(ViewIds.et_keywords_input)
	public EditText mEtKeywordsInput; // 搜索数据输入框
	@BindView(ViewIds.iv_input_cancel)
	public ImageView mIvInputCancel; // 搜索输入框内容删除按钮
	@BindView(ViewIds.tv_search_page_title)
	public TextView mTvSearchPageTitle; // 二级分类名称
	@BindView(ViewIds.tv_operate_btn)
	public TextView mTvOperateBtn; // 搜索按钮
	@BindView(ViewIds.cl_coordinator_layout)
	public CoordinatorLayout mClCoordinatorLayout;
	@BindView(ViewIds.irlv_summary_list)
	public IRecyclerView mIrlvSummaryList; // 总列表
	@BindView(ViewIds.v_summary_list_line)
	public View mVSummaryListLine;
	// endregion
	@BindView(ViewIds.rl_tabs_container)
	public RelativeLayout mRlTabsContainer;
	/**
	 * Filled with tabs by the TabLayoutMediator attached in showTabs.
	 */
	@BindView(ViewIds.vtl_search_result_tabs)
	public TabLayout mVtlSearchResultTabs;
	@BindView(ViewIds.fl_search_list_view_pager)
	public ViewPager2 mFlSearchListViewPager;
	/**
	 * Container that resetSearchHistory fills with a freshly built history fragment.
	 */
	@BindView(ViewIds.fl_search_his_container)
	public FrameLayout mFlSearchHisContainer;

	/** 是否二级分类搜索 **/
	public boolean isCategorySearch = false;
	/** 二级分类 入参 ID **/
	public String categoryId = "";
	/** 二级分类 页标题 **/
	public String categoryTitle = "";
	/** 搜索关键字 **/
	public String keyword = "";

	/** 根据二级分类 ID 直接搜索列表，名称固定 **/
	public static final String IS_SEARCH_BY_CATEGORY_ID = "IS_SEARCH_BY_CATEGORY_ID";
	/**
	 * Extras keys read in initData; a missing id or title comes back as null from Bundle.getString
	 * and replaces the empty default.
	 */
	public static final String CATEGORY_ID = "CATEGORY_ID";
	public static final String CATEGORY_TITLE = "CATEGORY_TITLE";

	@Override
	public SearchTabPresenter createPresenter() {
		return new SearchTabPresenter();
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.activity_search_main;
	}

	@Override
	public void initViews() {
		mIrlvSummaryList.setViewCacheName(getClass().getName()); // 缓存
		// Horizontal layout for the summary row that onProductListChanged fills.
		LinearLayoutManager layoutManager = new StableLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		mIrlvSummaryList.setLayoutManager(layoutManager);

		mFlSearchListViewPager.setUserInputEnabled(false); // 禁用手动切换页面
		// Keeps up to two pages on each side of the current one alive, so neighbouring tab
		// fragments stay attached while switching.
		mFlSearchListViewPager.setOffscreenPageLimit(2);
		mFlSearchListViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);

				// The index is recorded before performSearch reads it, so the search targets the
				// fragment of the newly shown page.
				currentTabIndex = position;
				performSearch(false);
			}
		});
		/* 取出 ViewPager2 内部的 RecyclerView，并设置相关参数 */
		View childAt = mFlSearchListViewPager.getChildAt(0);
		// ViewPager2 hosts its pages in an inner RecyclerView as its first child; the type check
		// leaves any other child untouched.
		if (childAt instanceof RecyclerView) {
			childAt.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
	}

	@Override
	public void initListeners() {
		mIvBackBtn.setOnClickListener(v -> { onBackClick(v); });
		mTvOperateBtn.setOnClickListener(v -> { onSearchButtonClick(v); });
		// region 顶部搜索框和标题
		mEtKeywordsInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int before, int count) { }

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }

			@Override
			public void afterTextChanged(Editable s) {
				// The clear button shows only while the field holds text.
				boolean inputHasText = !TextUtils.isEmpty(s);
				mIvInputCancel.setVisibility(inputHasText ? View.VISIBLE : View.GONE);
			}
		});
		mEtKeywordsInput.setOnKeyListener((v, keyCode, event) -> onEnterKey(v, keyCode, event));
		// 过滤输入并限制最大字数
		InputFilter[] filters = new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(20)};
		// Filters run in array order, so the emoji filter applies before the 20-character cap;
		// keywords typed into the field are therefore at most 20 characters.
		mEtKeywordsInput.setFilters(filters);
		mIvInputCancel.setOnClickListener(v -> { onClearInputClick(v); });
		// endregion
	}

	@Override
	public SearchTabPresenter.SearchTabView getMvpView() {
		return this;
	}

	@Override
	public void initData() {
		super.initData();

		Bundle bundle = getIntent().getExtras();
		// With no extras or an empty bundle the defaults stay: keyword mode with an empty category
		// id and title.
		if (bundle != null && !bundle.isEmpty()) {
			isCategorySearch = bundle.getBoolean(IS_SEARCH_BY_CATEGORY_ID, false);
			categoryId = bundle.getString(CATEGORY_ID);
			categoryTitle = bundle.getString(CATEGORY_TITLE);
		}

		// Runs before the delayed call below, so the panels already match the mode when
		// focusInputOrSearch chooses between the keyboard and an immediate search.
		applyCategoryMode();

		// 延迟 150 毫秒后拉起键盘或直接搜索
		MainThreadExecutor.getInstance().postDelayed(this::focusInputOrSearch, 150);
	}

	/**
	 * 根据二级分类恢复界面并同步标题与历史记录。
	 */
	public final void applyCategoryMode() {
		// Category mode hides the input and search button and shows the title and result pager;
		// keyword mode does the reverse, leaving the pager hidden until performSearch shows it.
		ViewUtils.setVisibilitySafe(mLlSearchInputPanel, isCategorySearch ? View.GONE : View.VISIBLE);
		ViewUtils.setVisibilitySafe(mTvOperateBtn, isCategorySearch ? View.GONE : View.VISIBLE);
		ViewUtils.setVisibilitySafe(mTvSearchPageTitle, isCategorySearch ? View.VISIBLE : View.GONE);
		ViewUtils.setVisibilitySafe(mFlSearchListViewPager, isCategorySearch ? View.VISIBLE : View.GONE);
		resetSearchHistory();
		ViewUtils.setTextSafe(mTvSearchPageTitle, categoryTitle);
	}

	/** 显示 Tab 页 **/
	@Override
	public void showTabs(List<CustomTabItemBean> tabInfoItems) {
		// Null or empty tab data leaves the existing tabs and fragments untouched.
		if (tabInfoItems == null || tabInfoItems.isEmpty()) { return; }

		// Old fragments are removed and the adapter emptied first, so each call builds its pages
		// from an empty adapter.
		clearFragments();

		tabFragments = new ArrayList<>();
		for (CustomTabItemBean tabInfoItem : tabInfoItems) {
			TabSearchTypeEnum typeEnum = TabSearchTypeEnum.getIndex(tabInfoItem.getTabId());
			Bundle bundle = new Bundle();
			// The tab id is mapped to a search-type enum, whose index is passed to the routed
			// fragment under searchTypeIndex.
			bundle.putInt("searchTypeIndex", typeEnum.index);

			Object fragmentObj = Router.navigate(this, "/module_product/fragment/searchMainTabFragment", bundle);
			// A route result that is not a SearchMainTabFragment is skipped; kept fragments share
			// resultListener.
			if (fragmentObj instanceof SearchMainTabFragment) {
				SearchMainTabFragment tabFragment = (SearchMainTabFragment) fragmentObj;
				tabFragment.setResultListener(resultListener);
				tabFragments.add(tabFragment);
			}
		}

		pagerAdapter = new TabPagerAdapter<>(this);
		mFlSearchListViewPager.setAdapter(pagerAdapter);
		// The adapter receives its own copy of the list, so later changes to tabFragments don't
		// alter it.
		pagerAdapter.setData(tabInfoItems, new ArrayList<>(tabFragments));

		// 使用 TabLayoutMediator 将 Tabs 和 ViewPager2 绑定
		new TabLayoutMediator(mVtlSearchResultTabs, mFlSearchListViewPager, (tab, position) -> {
			bindTabTitle(tab, position);
		}).attach();
		// After this, the saved tab index is selected through a post, so on a repeat call the
		// previously viewed tab comes back if it is still in range.
		pagerAdapter.notifyDataSetChanged();
		
		// 初始化选中第 currentTabIndex 项
		selectTab(currentTabIndex, true);
	}

	/** Tab 数据变化监听器 **/
	public SearchResultListFragment.SearchResultCallback resultListener = new SearchResultListFragment.SearchResultCallback() {
		@Override
		public void onProductListChanged(int tabType, List<SearchTopInfoItem> itemList) {
			// Returns early once unbinding has nulled the field.
			if (mIrlvSummaryList == null) { return; }

			mIrlvSummaryList.setData(itemList);

			// Only the total and blind-box tab types show the summary row, and only when it has
			// items; for example, a total tab reporting three items shows the row and divider,
			// while any other type hides both.
			boolean isCompositeList = tabType == TabSearchTypeEnum.TOTAL.type || tabType == TabSearchTypeEnum.BLIND_BOX.type;
			if (!isCompositeList) {
				ViewUtils.setVisibilitySafe(mIrlvSummaryList, View.GONE);
				ViewUtils.setVisibilitySafe(mVSummaryListLine, View.GONE);
				return;
			}

			boolean hasData = itemList != null && !itemList.isEmpty();
			int visibility = hasData ? View.VISIBLE : View.GONE;
			ViewUtils.setVisibilitySafe(mIrlvSummaryList, visibility);
			ViewUtils.setVisibilitySafe(mVSummaryListLine, visibility);
		}

		@Override
		public int getCurrentType() {
			// Computes a pixel height: root height minus top panel height, minus the pager's top
			// offset, minus 8 dp. For example, root 2000, panel 150 and pager top 300, with 8 dp
			// taken as 24 px, gives 1526.
			int calcHeight = mClRootContainer.getHeight();
			calcHeight -= mRlSearchTopPanel.getHeight();
			calcHeight -= mFlSearchListViewPager.getTop();
			calcHeight -= DimenUtils.dpToPx(8f);
			return calcHeight;
		}
	};

	public final void selectTab(int position, boolean needExecute) {
		// The call is ignored when there is no pager or adapter, no pages, or an out-of-range
		// position; with 3 tabs, positions 0 to 2 are accepted and 3 is dropped.
		if (mFlSearchListViewPager == null || mFlSearchListViewPager.getAdapter() == null) { return; }
		int count = mFlSearchListViewPager.getAdapter().getItemCount();
		if (count == 0) { return; }
		if (position < 0 || position >= count) { return; }

		// With needExecute the switch is posted to run after the current main-thread work, such as
		// the adapter setup in showTabs; otherwise the page changes at once.
		if (needExecute) {
			mFlSearchListViewPager.post(() -> selectPage(position));
		} else {
			mFlSearchListViewPager.setCurrentItem(position);
		}
	}

	/** 根据 position 动态设置 Tab 标题 **/
	private void bindTabTitle(TabLayout.Tab tab, int position) {
		CustomTabItemBean itemBean = pagerAdapter.getItemData(position);
		tab.setText(itemBean.getTabName());
	}

	/**
	 * Puts a picked history entry into the field and searches it at once; the Unit return type
	 * lets the method be passed as the history fragment's key-click listener.
	 */
	private Unit setKeywordAndSearch(String item) {
		mEtKeywordsInput.setText(item);
		mEtKeywordsInput.setSelection(item.length());
		// keyword is taken from the entry itself, not read back from the field.
		keyword = item;
		performSearch(true);
		return null;
	}

	public final void clearFragments() {
		// Any exception during teardown is printed and swallowed, so showTabs and onDestroy carry
		// on.
		try {
			if (tabFragments != null && !tabFragments.isEmpty()) {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				for (SearchMainTabFragment f : tabFragments) {
					// Only fragments still attached are cleared and removed, and all removals
					// share one transaction.
					if (f.isAdded()) {
						f.clearTabs();
						ft.remove(f);
					}
				}
				// Allowing state loss lets the removal commit even after the activity state has
				// been saved, as can happen when this runs from onDestroy.
				ft.commitAllowingStateLoss();
			}

			if (pagerAdapter != null) {
				pagerAdapter.clear();
				pagerAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 切换到指定页
	private void selectPage(int index) {
		mFlSearchListViewPager.setCurrentItem(index);
	}

	/** 执行搜索，刷新当前 Tab 的结果 **/
	public final void performSearch(boolean needExecute) {
		// The keyboard is hidden before any early return, so even an empty search closes it.
		KeyboardUtils.hideSoftInputForView(getCurrentFocus());

		// TextUtils.isEmpty treats null as empty, so a category id missing from the extras counts
		// as empty; with no category id and no keyword the screen falls back to the empty state.
		if (TextUtils.isEmpty(categoryId) && TextUtils.isEmpty(keyword)) {
			showEmptyState();
			return;
		}
		// Until showTabs has built fragments there is nothing to search in.
		if (tabFragments == null || tabFragments.isEmpty()) { return; }

		// In category mode the tab strip stays hidden, so only the current page is shown.
		if (!isCategorySearch) {
			ViewUtils.setVisibilitySafe(mRlTabsContainer, View.VISIBLE);
		}
		ViewUtils.setVisibilitySafe(mFlSearchListViewPager, View.VISIBLE);
		ViewUtils.setVisibilitySafe(mFlSearchHisContainer, View.GONE);

		// currentTabIndex holds the last page reported by onPageSelected and starts at 0.
		SearchMainTabFragment tabFragment = tabFragments.get(currentTabIndex);
		tabFragment.setSearchKeyword(categoryId, keyword, needExecute);

		// historyFragment is replaced on each reset, so the key goes to the current instance.
		if (historyFragment != null) {
			historyFragment.addHistoryKey(keyword);
		}
	}

	/** 清空或恢复默认的历史记录 Fragment **/
	public final void resetSearchHistory() {
		// The history panel shows only in keyword mode.
		if (!isCategorySearch) {
			ViewUtils.setVisibilitySafe(mFlSearchHisContainer, View.VISIBLE);
		} else {
			ViewUtils.setVisibilitySafe(mFlSearchHisContainer, View.GONE);
		}

		// 配置历史记录搜索时的逻辑
		historyFragment = new SearchHistoryFragment();
		// Each reset builds a new history fragment whose clicks feed setKeywordAndSearch; the
		// replace below swaps it into the container in place of the previous one.
		historyFragment.setKeyClickListener(this::setKeywordAndSearch);
		// 移除历史记录 Fragment
		getSupportFragmentManager().beginTransaction().remove(historyFragment).commit();
		// 重新放入容器并提交
		getSupportFragmentManager().beginTransaction().replace(ViewIds.fl_search_his_container, historyFragment).commit();
	}

	/** 显示空状态（隐藏列表/tabs），并还原默认历史记录布局 **/
	public final void showEmptyState() {
		// Results from the previous search are dropped from the summary row before it is hidden.
		if (mIrlvSummaryList != null) {
			mIrlvSummaryList.setData(null); 
		}
		ViewUtils.setVisibilitySafe(mIrlvSummaryList, View.GONE);
		ViewUtils.setVisibilitySafe(mVSummaryListLine, View.GONE);
		ViewUtils.setVisibilitySafe(mRlTabsContainer, View.GONE);
		ViewUtils.setVisibilitySafe(mFlSearchListViewPager, View.GONE);
		resetSearchHistory();
	}

	// region 点击 View
	/** 返回按钮 **/
	private void onBackClick(View view) {
		finish();
	}
	/** 搜索按钮 **/
	private void onSearchButtonClick(View view) {
		// Trimming turns input of only spaces into an empty keyword, which leads to the empty
		// state unless a category id is set.
		keyword = mEtKeywordsInput.getText().toString().trim();
		performSearch(true);
	}
	/** 点击输入框回车事件，提交搜索指令 **/
	private boolean onEnterKey(View v, int keyCode, KeyEvent event) {
		// On Enter the keyboard is hidden and the trimmed text is searched, as with the search
		// button.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			keyword = mEtKeywordsInput.getText().toString().trim();
			performSearch(true);
		}
		// Returning false leaves the event unconsumed, so the field still handles Enter and every
		// other key normally.
		return false;
	}
	/** 清空输入框回调，重置历史页面 **/
	private void onClearInputClick(View view) {
		// History is rebuilt, then the field and keyword are cleared before performSearch runs; in
		// keyword mode it reaches showEmptyState and hides the results.
		resetSearchHistory();
		mEtKeywordsInput.setText("");
		keyword = "";
		performSearch(false);
	}
	// endregion
	@Override
	public void onDestroy() {
		clearFragments();

		// The null check covers views that have already been unbound by this point.
		if (mIrlvSummaryList != null) {
			mIrlvSummaryList.clearData();
		}

		super.onDestroy();
	}
	@Override
	public void onPause() {
		super.onPause();
		KeyboardUtils.hideSoftInput(this); // 关闭键盘
	}

	private void focusInputOrSearch() {
		// Category mode searches straight away with the category id; keyword mode focuses the
		// field and asks for the keyboard, with a null check because this delayed run can arrive
		// after the views are unbound.
		if (isCategorySearch) {
			performSearch(true);
		} else {
			if (mEtKeywordsInput != null) {
				mEtKeywordsInput.requestFocus();
				KeyboardUtils.showSoftInputImplicit(this, mEtKeywordsInput);
			}
		}
	}
}

package com.brimetor.art.base.widgets.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brimetor.art.base.widgets.banner.adapter.LoopPagerAdapter;

/**
 * Banner: a pager of pages (a LoopPagerAdapter loops them) with a page indicator at the bottom,
 * that can turn its pages by itself (auto play, every 3 s while shown) and can refuse swipes.
 * Page changes are reported with the real page index.
 */
public class RollPagerView extends RelativeLayout {

    private static final long PLAY_DELAY = 3000L;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View hintView;
    private PagerAdapter adapter;
    private ViewPager.OnPageChangeListener bannerListener;
    private boolean autoPlay = true;
    private boolean canSwap = true;
    private boolean attached = false;

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            if (!autoPlay || adapter == null || adapter.getCount() <= 1 || !attached) {
                return;
            }
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            handler.postDelayed(this, PLAY_DELAY);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return canSwap && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                if (canSwap && ev.getAction() == MotionEvent.ACTION_DOWN) {
                    stopPlay();
                } else if (ev.getAction() == MotionEvent.ACTION_UP
                        || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    startPlay();
                }
                return canSwap && super.onTouchEvent(ev);
            }
        };
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (bannerListener != null) {
                    bannerListener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = realPosition(position);
                if (hintView instanceof HintView) {
                    ((HintView) hintView).setCurrent(real);
                }
                if (bannerListener != null) {
                    bannerListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (bannerListener != null) {
                    bannerListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int realPosition(int position) {
        return adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).toRealPosition(position) : position;
    }

    private int realCount() {
        if (adapter == null) {
            return 0;
        }
        return adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        onDataChanged();
    }

    /**
     * Called by the adapter when its pages change: the indicator is rebuilt, and a looping pager
     * starts in the middle of its range on the first page.
     */
    public void onDataChanged() {
        int real = realCount();
        if (hintView instanceof HintView) {
            ((HintView) hintView).initView(real, Gravity.CENTER);
        }
        if (adapter instanceof LoopPagerAdapter && real > 1) {
            int middle = adapter.getCount() / 2;
            viewPager.setCurrentItem(middle - middle % real, false);
        }
        startPlay();
    }

    /** The page indicator; null removes it. */
    public void setHintView(HintView hint) {
        if (hintView != null) {
            removeView(hintView);
        }
        hintView = hint instanceof View ? (View) hint : null;
        if (hintView != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
            addView(hintView, lp);
            hint.initView(realCount(), Gravity.CENTER);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            startPlay();
        } else {
            stopPlay();
        }
    }

    /** Whether the user may swipe the pages. */
    public void setCanSwap(boolean canSwap) {
        this.canSwap = canSwap;
    }

    public void setOnBannerChangedListener(ViewPager.OnPageChangeListener listener) {
        this.bannerListener = listener;
    }

    private void startPlay() {
        handler.removeCallbacks(playNext);
        if (autoPlay && attached && adapter != null && adapter.getCount() > 1) {
            handler.postDelayed(playNext, PLAY_DELAY);
        }
    }

    private void stopPlay() {
        handler.removeCallbacks(playNext);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        stopPlay();
        super.onDetachedFromWindow();
    }
}

/*
 * Binds a home list row that shows an image carousel above a rotating one-line notice strip.
 * onCreateViewHolder does the setup that does not depend on data: it sizes the banner and styles
 * the notice box, wires the "more" button, and gives the TextSwitcher its view factory and slide
 * animations. onBindViewHolder then fills the banner adapter from the item. It shows the notices
 * as one fixed text or cycles them every five seconds with an RxJava interval. The interval is
 * kept in a CompositeDisposable that is cleared on the next bind with notice data, and it is also
 * disposed when the host activity's lifecycle is destroyed.
 */
package com.brimetor.art.app.home.item

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import art.i8.wanka.R

import app.event.EventMessage
import app.agreement.resolveUrl
import lib.art.app.base.widget.banner.BannerPagerAdapter
import lib.art.app.base.widget.banner.DotHintView
import app.banner.BannerNavigator
import adapter.BindingViewHolder
import app.statusbar.dpToPx
import app.statusbar.findBaseActivity
import app.statusbar.getContextColor
import app.statusbar.getScreenWidth
import app.statusbar.hasValue
import app.statusbar.logDebug
import app.statusbar.setGradientBackground
import app.statusbar.setMargins
import app.statusbar.setSizeRatio
import ui.setDebouncedClickListener
import app.image.ImageLoader
import app.util.display.DensityUtil
import lib.core.base.util.route.Router

import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import com.syrovio.commonmodule.router.navigation.Navigation
import com.brimetor.api.base.bean.BannerBean
import app.ui.binding.TopBannerNoticeBinding as FragItemTopBannerNoticeBinding
import com.brimetor.art.app.home.data.HomeTopBannerNoticeData
import com.brimetor.art.base.widgets.banner.RollPagerView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class HomeTopBannerNoticeItem : DefaultViewBindingItemDelegate<HomeTopBannerNoticeData, FragItemTopBannerNoticeBinding>(
    FragItemTopBannerNoticeBinding::inflate
) {

    companion object

    /**
     * Holds the interval created by the latest bind. The delegate keeps one such field, so a later
     * bind overwrites it.
     */
    var intervalDisposable: Disposable? = null
    private val aspectRatio = 1.5625F  // 轮播图尺寸比例
    /**
     * Collects the rotation interval. It is cleared at the start of each bind that has notice
     * data, so the earlier timer stops before a new one starts.
     */
    private val disposables = CompositeDisposable()

    /**
     * Builds a new dot indicator on every bind: a transparent background, dots 13 by 4 dp and a
     * padding of -2 dp, all converted to pixels. It then installs the indicator on the carousel.
     */
    private fun setupIndicator(rollPagerView: RollPagerView) {
        val hintView: DotHintView = DotHintView(rollPagerView.context)
        hintView.setBgResId(R.color.transparent)
        hintView.setNormalResId(R.mipmap.ic_hint_indicator_normal3)
        hintView.setFocusResId(R.mipmap.ic_hint_indicator_focus4)
        hintView.setDotWidth(DensityUtil.dpToPx(13f))
        hintView.setDotHeight(DensityUtil.dpToPx(4f))
        hintView.setDotPadding(DensityUtil.dpToPx(-2f))
        rollPagerView.setHintView(hintView)
    }

    /**
     * Creates one carousel page that fills its container and is center-cropped. Clicks go through
     * the debounced listener, so rapid repeat taps are filtered.
     */
    private fun createImageView(cxt: Context, onClick: (View) -> Unit): ImageView {
        val imageView = ImageView(cxt)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        onClick.let { imageView.setDebouncedClickListener { onClick(it) } }
        return imageView
    }

    /**
     * Creates a child view for the notice TextSwitcher. It takes FrameLayout params because the
     * switcher lays its children out as a FrameLayout. The text is white, 12sp, at most two lines,
     * and ellipsized at the end.
     */
    private fun createTextView(cxt: Context, onClick: (String) -> Unit): TextView {
        val textView = TextView(cxt)
        textView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.maxLines = 2
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setTextColor(cxt.getContextColor(R.color.white))
        textView.textSize = 12F
        // Reads the text at click time, so the callback gets whichever notice this view is showing
        // right now.
        onClick.let { textView.setDebouncedClickListener { onClick(textView.text.toString()) } }

        return textView
    }

    override fun onBindViewHolder(binding: FragItemTopBannerNoticeBinding, item: HomeTopBannerNoticeData, position: Int, context: Context) {
        if (item.bannerData != null) {  // 轮播数据
            // A null list counts as size 0. Swiping and auto-play are turned on only when there
            // are two or more banners, so a single banner stays still.
            binding.homeItemBnBanner.setCanSwap((item.bannerData?.banner?.size ?: 0) > 1)  // 是否支持滑动
            binding.homeItemBnBanner.visibility = View.VISIBLE
            binding.homeItemBnBanner.setAutoPlay((item.bannerData?.banner?.size ?: 0) > 1)
            setupIndicator(binding.homeItemBnBanner) // 指示器
            binding.homeItemBnBanner.setAdapter(object : BannerPagerAdapter(binding.homeItemBnBanner) {
                override fun getRealCount(): Int {
                    return item.bannerData.banner!!.size
                }

                override fun getView(container: ViewGroup?, position: Int): View {
                    logDebug("DefaultItemView", "Banner 当前位置：${position}")
                    // The click copies url, picture, content id and the string content and album
                    // types into a BannerBean for BannerNavigator. The types are parsed with toInt
                    // and are left unset when null.
                    val element = item.bannerData.banner!![position]
                    val imageView = createImageView(context) {
                        // 点击事件
                        BannerNavigator.getInstance().handleBannerClick(context, BannerBean().also {
                            it.url = element.url
                            it.picMobile = element.picMobile
                            element.contentType?.let { type -> it.contentType = type.toInt() }
                            it.contentId = element.contentId
                            element.albumType?.let { type -> it.albumType = type.toInt() }
                        })
                    }
                    // The image loads only when picMobile is non-null and has a value. Otherwise
                    // the page stays blank but can still be clicked.
                    element.picMobile?.let {
                        if (it.hasValue()) {
                            ImageLoader.loadTopRoundedImage(
                                imageView,
                                it.resolveUrl()
                            )
                        }
                    }
                    return imageView
                }
            })
        } else {
            binding.homeItemBnBanner.visibility = View.GONE
        }
        // 公告数据
        if (item.noticeData != null) {
            binding.noticeSl.visibility = View.VISIBLE
            // With a notice, the banner gets a 65 dp bottom margin to make room for the strip
            // below it. Without one it gets only 10 dp.
            binding.homeItemBnBanner.setMargins(bottom = 65.dpToPx()) // 有公告时的间距
            // 清理旧的订阅
            disposables.clear()
            // If no base activity is found, no interval starts and intervalDisposable is set to
            // null below.
            val owner = context.findBaseActivity()
            val noticeList = item.noticeData.notice
            // An empty or null list returns from the whole method and leaves the switcher's
            // current text as it is.
            if (!hasValue(noticeList)) return // 确保后续操作不会空指针

            // 单条数据：直接设置文本
            if (noticeList!!.size == 1) {
                binding.noticeTextSwitcher.setText(noticeList[0].noticeName)
                return
            }
            // The subscriber closure captures this counter. The interval fires at 0 ms and then
            // every 5000 ms. For three notices, ticks 1, 2, 3 and 4 show indices 0, 1, 2 and 0.
            var tickCount = 0 // 轮播已执行次数
            // RxJava 实现
            var rxInterval: Disposable? = null

            // 创建独立的生命周期订阅者
            owner?.lifecycle?.let { lifecycle ->
                rxInterval = Observable.interval(0, 5000, TimeUnit.MILLISECONDS)
                    .take(Int.MAX_VALUE.toLong())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ aLong: Long? ->
                        logDebug("-Mark", "rxInterval-execute")
                        tickCount++
                        val list = noticeList
                        if (hasValue(list)){
                            // A null noticeName is shown as an empty string.
                            val noticeName: String = list[(tickCount - 1) % list.size].noticeName ?: ""
                            binding.noticeTextSwitcher.setText(noticeName)
                        }
                    }, { throwable: Throwable ->
                        logDebug("-Mark", "rxInterval-error: ${throwable.message}")
                    })
                // 生命周期监听
                lifecycle.addObserver(object : DefaultLifecycleObserver {
                    // Disposes this bind's interval when the activity is destroyed, even if no
                    // later bind clears it.
                    override fun onDestroy(owner: LifecycleOwner) {
                        logDebug("-Mark", "rxInterval-onDestroy")
                        rxInterval?.dispose()
                    }
                })
            }
            // Storing the interval in the composite lets the next bind's clear() stop it.
            intervalDisposable = rxInterval
            intervalDisposable?.let {
                disposables.add(it)
            }
        } else {
            binding.noticeSl.visibility = View.GONE
            binding.homeItemBnBanner.setMargins(bottom = 10.dpToPx()) // 无公告时的间距
        }
    }


    /**
     * Runs once per holder, before any item is bound. It only sets up views and listeners.
     */
    override fun onCreateViewHolder(binding: FragItemTopBannerNoticeBinding, holder: BindingViewHolder<FragItemTopBannerNoticeBinding, HomeTopBannerNoticeData>, context: Context) {
        binding.homeItemBnBanner.setSizeRatio(getScreenWidth(), aspectRatio)
        binding.noticeCl.setGradientBackground(solidColor = context.getContextColor(R.color.color_303034), radius =7.dpToPx()) // 公告背景
        binding.homeTopBnNoticeMorePic.setDebouncedClickListener {
            // 创建Bundle并添加参数
            val bundle = Bundle().apply {
                // Navigates to the home route with currentPageIndex 2 in a bundle. Afterwards it
                // posts an EventBus message with a fixed code.
                putInt("currentPageIndex", 2)
            }
            // 启动Activity
           Router.navigateUrlWithBundle(context,"/module_app/activity/homeActivity", bundle)
            EventBus.getDefault().post(
                EventMessage(
                    10001020,
                    0
                )
            )
        }

        // 设置 ViewFactory
        binding.noticeTextSwitcher.setFactory {
            // The switcher calls this factory to create its child views. A click looks up the
            // first notice in the holder's current item whose name equals the shown text.
            // Duplicate names therefore resolve to the first match, and if nothing matches, a null
            // url is passed on.
            createTextView(context) { clickText: String ->
                val url = holder.item?.noticeData?.notice?.find { it.noticeName == clickText }?.noticeUrl
                Navigation.navigate(context, url)
            }
        }
        // 动画位移距离
        val offsetPx = 40.dpToPx()
        // 设置动画
        val inAnim = AnimationSet(true).apply {
            // The incoming text rises from offsetPx below into place while fading in over 600 ms.
            // The interpolator is shared across the set.
            addAnimation(TranslateAnimation(
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, offsetPx.toFloat(), Animation.ABSOLUTE, 0f
            ))
            addAnimation(AlphaAnimation(0f, 1f))
            duration = 600
        }

        val outAnim = AnimationSet(true).apply {
            // The outgoing text moves from its place to offsetPx above while fading out over the
            // same 600 ms. Together the two animations make the notice scroll like a ticker.
            addAnimation(TranslateAnimation(
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -offsetPx.toFloat()
            ))
            addAnimation(AlphaAnimation(1f, 0f))
            duration = 600
        }

        binding.noticeTextSwitcher.apply {
            setInAnimation(inAnim)
            setOutAnimation(outAnim)
        }
    }
}

/*
 * Shows a bordered notice row whose text switcher either holds a single notice or, when there are
 * several, cycles through them every 5 seconds with a slide-and-fade animation. Holder creation
 * sets up the border, the "more" button, the switcher's text views and its animations. Each bind
 * first disposes any earlier timer through the shared CompositeDisposable, then starts a new
 * interval tied to the hosting activity's lifecycle. Tapping the shown text opens the URL of the
 * notice with the same name.
 */
package com.brimetor.art.app.home.item

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.statusbar.dpToPx
import app.statusbar.findBaseActivity
import app.statusbar.getContextColor
import app.statusbar.hasValue
import app.statusbar.logDebug
import app.statusbar.setRippleBackground
import ui.setDebouncedClickListener
import app.ui.binding.TopNoticeBinding as FragItemTopNoticeBinding
import adapter.BindingViewHolder
import lib.core.base.util.route.Router
import app.event.EventMessage
import com.syrovio.commonmodule.router.navigation.Navigation
import com.brimetor.art.app.home.data.HomeTopNoticeData
import art.i8.wanka.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class HomeTopNoticeItem: com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate<HomeTopNoticeData, FragItemTopNoticeBinding>(
    FragItemTopNoticeBinding::inflate
) {

    companion object {
    }

    private var timerDisposable: Disposable? = null
    private val disposables = CompositeDisposable()

    //创建switcher内部公共的单个"View(TextView)"
    fun createTextView(context: Context, action: (String) -> Unit): TextView = TextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(-1, -1)
            gravity = Gravity.CENTER_VERTICAL
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(getContextColor(context, R.color.black))
            textSize = 12f
            setDebouncedClickListener {
                // Passes the text currently shown, which the factory's callback maps back to a
                // notice.
                action(this.text.toString())
            }
        }

    override fun onBindViewHolder(
        binding: FragItemTopNoticeBinding,
        item: HomeTopNoticeData,
        i: Int,
        context: Context
    ) {
        // Stops the previous bind's timer, so rebinding a recycled holder never leaves two
        // intervals writing to the same switcher.
        disposables.clear()  //dispose all disposables of rxJava
        // When no activity is found, the ?.let below yields null and no rotation starts.
        val lifecycleOwner = context.findBaseActivity()
        val notice = item.notice
        if(!notice.hasValue()){
            return
        }
        // A single notice is set once, with no timer.
        if(notice!!.size == 1){
            binding.noticeTextSwitcher.setText(notice[0].noticeName)
        }else{
            timerDisposable = lifecycleOwner?.lifecycle?.let { lifecycle ->
                var count = 0
                var timer: Disposable? = null
                // The first tick fires immediately and later ones every 5000 ms; ticks are
                // delivered on the main thread, which the view updates need.
                timer = Observable.interval(0, 5000, TimeUnit.MILLISECONDS)
                    .take(Int.MAX_VALUE.toLong())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        logDebug("-Mark", "rxInterval-execute")
                        count += 1
                        if (notice.hasValue()) {
                            // count is raised before use, so with three notices the ticks show
                            // indices 0, 1, 2, 0; on the fourth tick (4-1)%3 = 0.
                            binding.noticeTextSwitcher.setText(notice[(count -1) % notice.size].noticeName)
                        }
                    }, {
                        logDebug("-Mark", "rxInterval-error: ${it.message}")
                    })
                // Disposes this interval when the activity is destroyed, which covers the case
                // where no later bind clears it.
                lifecycle.addObserver(object: DefaultLifecycleObserver{
                    override fun onDestroy(owner: LifecycleOwner) {
                        super.onDestroy(owner)
                        logDebug("-Mark", "rxInterval-onDestroy")
                        timer?.dispose()
                    }
                })
                // Returned as the let result, so it becomes timerDisposable and is also added to
                // disposables.
                timer
            }?.also{
                disposables.add(it)
            }
        }
    }

    override fun onCreateViewHolder(
        binding: FragItemTopNoticeBinding,
        holder: BindingViewHolder<FragItemTopNoticeBinding, HomeTopNoticeData>,
        context: Context
    ) {
        //设置圆角和边框
        binding.homeTopNoticeCl.setRippleBackground(
            normalRadius = dpToPx(10), borderWidth = dpToPx(0.5), bgBorderColor = getContextColor(context, R.color.color_E0E0E0), isRipple = false)

        //"更多"点击事件
        binding.homeTopNoticeMorePic.setDebouncedClickListener {
            //跳转到首页的第三个Tab
            Router.navigateTo(context, "/module_app/activity/homeActivity", Bundle().apply {
                putInt("currentPageIndex", 2)
            })
            EventBus.getDefault().post(EventMessage(10001020, 0))
        }

        binding.noticeTextSwitcher.setFactory {
            createTextView(context) { text ->
                val data = holder.item
                // Matches by name, so with duplicate names the first notice's URL is used, and
                // with no match navigate receives null; also runs navigate in both cases.
                data?.notice?.firstOrNull { t -> t.noticeName == text }?.noticeUrl.also {
                    Navigation.navigate(context, it)
                }
            }
        }
        val distance = dpToPx(40).toFloat()
        // 进入动画组合
        val inAnim = AnimationSet(true).apply {
            // Incoming text slides from 40 dp below its place up into it while fading in.
            addAnimation(TranslateAnimation(
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, distance, Animation.ABSOLUTE, 0f
            ))
            addAnimation(AlphaAnimation(0f, 1f))
            // Set on the AnimationSet, so the translate and the alpha share the 600 ms.
            duration = 600
        }
        // 退出动画组合
        val outAnim = AnimationSet(true).apply {
            // Outgoing text rises by the same distance while fading out, so old and new text move
            // together.
            addAnimation(TranslateAnimation(
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -distance
            ))
            addAnimation(AlphaAnimation(1f, 0f))
            duration = 600
        }
        binding.noticeTextSwitcher.inAnimation = inAnim
        binding.noticeTextSwitcher.outAnimation = outAnim
    }
}

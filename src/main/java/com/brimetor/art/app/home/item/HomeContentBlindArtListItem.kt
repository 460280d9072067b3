/*
 * Binds an ArtGoodsDetailData into a list card with picture, title, limit count, price, author and
 * a sale-status badge, and runs a sale countdown when the start time is still ahead.
 * onCreateViewHolder sizes and styles the views once per view holder and attaches the click
 * routing, while onBindViewHolder fills the content on every bind. Each timer is tracked twice: in
 * the fragment's countDownTimers map, keyed by item id, using the fragment captured in
 * onBindFragment, and in boundTimerCancels, keyed by view binding. Both are cleared before a new
 * timer starts, so neither a reused view nor a repeated item keeps an older countdown running.
 */
package com.brimetor.art.app.home.item

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import art.i8.wanka.R
import adapter.BindingViewHolder
import adapter.setAdapterAnimatorEnabled
import app.agreement.ImageUrlConfig as UrlUtils
import app.flutter.FlutterRouter
import app.home.navigation.HomeNavigator
import app.image.ImageLoader
import app.statusbar.dpToPx
import app.statusbar.findBaseActivity
import app.statusbar.getContextColor
import app.statusbar.isActivityGone
import app.statusbar.isTrue
import app.statusbar.logDebug
import app.statusbar.screenWidth
import app.statusbar.setGradientBackground
import app.statusbar.setSize
import app.statusbar.setSizeRatio
import app.util3.StringUtils
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import com.syrovio.basemodule.utils.startCountDown
import app.ui.binding.BlindArtItemBinding as FragItemBlindArtListContentBinding
import com.brimetor.art.app.home.data.ArtGoodsDetailData
import com.brimetor.art.app.home.ui.HomeBlindArtListFragment
import ui.setDebouncedClickListener

class HomeContentBlindArtListItem :
    DefaultViewBindingItemDelegate<ArtGoodsDetailData, FragItemBlindArtListContentBinding>(
        FragItemBlindArtListContentBinding::inflate
    ) {

    /**
     * Set only when the host fragment is a HomeBlindArtListFragment; while it is null, timers are
     * not kept in the fragment map and only the per-binding cancel stops them.
     */
    private var blindArtListFragment: HomeBlindArtListFragment? = null

    /**
     * Card width: screen width less a 15dp margin on each side; for example, with dpToPx(15) = 45
     * on a 1080-wide screen, this gives 1080 - 90 = 990.
     */
    private val itemWidth = screenWidth().toFloat() - dpToPx(15) * 2f
    /**
     * Passed with itemWidth to setSizeRatio so the picture height follows its width.
     */
    private val aspectRatio = 1.0454545f

    /** Cancels the timer last started into each bound view, keyed by that view's binding. */
    private val boundTimerCancels = HashMap<FragItemBlindArtListContentBinding, () -> Unit>()

    override fun onBindFragment(
        fragment: Fragment,
        holder: BindingViewHolder<FragItemBlindArtListContentBinding, ArtGoodsDetailData>,
        item: ArtGoodsDetailData
    ) {
        super.onBindFragment(fragment, holder, item)
        blindArtListFragment = fragment as? HomeBlindArtListFragment

    }

    override fun onBindViewHolder(
        binding: FragItemBlindArtListContentBinding,
        item: ArtGoodsDetailData,
        position: Int,
        context: Context
    ) {
        var thumbPic = ""
        var issueNum: Int
        // Page type 0 fills the card from the album fields and shows the author avatar and name;
        // any other value uses name, sellNum and coverPic and hides both author views.
        if (item.localPageType == 0) {
            binding.blindArtGoodsTitle.text = item.albumName
            issueNum = item.issueNum ?: 0
            thumbPic = UrlUtils.resolveUrl(item.thumbPic)
            binding.blindArtGoodsNameBy.visibility = View.VISIBLE
            binding.blindArtAuthorName.visibility = View.VISIBLE
            ImageLoader.loadImageWithNightMode(
                binding.blindArtGoodsNameBy,
                UrlUtils.resolveUrl(item.authorHeadImage),
                needBlur = true
            )
        } else {
            binding.blindArtGoodsTitle.text = item.name
            issueNum = item.sellNum ?: 0
            thumbPic = UrlUtils.resolveUrl(item.coverPic)
            binding.blindArtGoodsNameBy.visibility = View.GONE
            binding.blindArtAuthorName.visibility = View.GONE
        }
        ImageLoader.loadImage(binding.blindArtPic, thumbPic, radius = dpToPx(25))

        // Shows issueNum for page type 0 and sellNum otherwise; a null count shows as 0.
        binding.blindArtGoodsLimitNum.text =
            context.getString(R.string.item_pre_sell_limit_num, issueNum.toString())
        var authorName = item.authorName.orEmpty()
        // A 12-character name keeps its first 10 characters plus "...", while a name of exactly 10
        // characters stays whole.
        if (authorName.length > AUTHOR_NAME_MAX_LENGTH) {
            authorName = authorName.substring(0, AUTHOR_NAME_MAX_LENGTH) + "..."
        }
        binding.blindArtAuthorName.text = authorName
        binding.blindArtGoodsPrice.text = StringUtils.trimZeros(item.price)
        // Read before the countdown starts, so the badge reflects the status at bind time;
        // onFinish changes item.onSale and relies on the rebind to show the new state.
        val onSale = item.onSale

        // 有开售时间则显示倒计时，没有时间（或时间已过）则不显示
        val localTime = System.currentTimeMillis()
        val serverTime = item.onSaleTime ?: 0
        // onSaleTime is compared with System.currentTimeMillis, so both are epoch milliseconds;
        // onSaleTime = now + 90000 leaves 90000 ms, and a null time gives a negative value and no
        // countdown.
        val futureTime = serverTime - localTime
        logDebug(
            TAG,
            "即将开售商品(${item.albumName})-" +
                    "本地时间：$localTime，服务器返回时间：$serverTime"
        )
        logDebug(
            TAG, "即将开售商品-倒计时：$futureTime"
        )
        // A recycled view may still carry the timer of the item it showed before.
        boundTimerCancels.remove(binding)?.invoke()
        // If the same item id already has a timer, for example from an earlier bind in another
        // view, it is cancelled and removed so only one countdown runs per item.
        if (blindArtListFragment?.countDownTimers?.containsKey(item.localItemId) == true) {
            val countDownTimer = blindArtListFragment?.countDownTimers?.get(item.localItemId)
            countDownTimer?.cancel()
            blindArtListFragment?.countDownTimers?.remove(item.localItemId)
            logDebug(
                TAG,
                "当前条目id：${item.localItemId}, 已销毁之前创建的计时器对象：${countDownTimer.hashCode()}"
            )
        }
        // Shown by default; only the else branch of the status switch below hides it.
        binding.blindArtStatusRl.visibility = View.VISIBLE
        // Items with localData never count down, even when their start time is in the future.
        if (futureTime > 0 && !item.localData) {
            // onTick writes into this binding directly, so cancelling through boundTimerCancels on
            // the next bind keeps it from writing into a view that now shows another item.
            // onFinish sets onSale to 2, the selling case below, and notifies the captured
            // position. On that rebind futureTime is no longer positive, so no new timer starts.
            val timer =
                startCountDown(futureTime, onTick = { hour, minute, second ->
                    //监听倒计时
                    val activity = context.findBaseActivity()
                    // Activity已被销毁时不更新UI
                    if (!(activity?.isActivityGone()).isTrue()) {
                        binding.blindArtTime.text =
                            context.getString(
                                R.string.item_pre_sell_time,
                                hour,
                                minute,
                                second
                            )
                    }
                }, onFinish = {
                    // 计时结束，状态改为开售中
                    item.onSale = 2
                    adapter.setAdapterAnimatorEnabled()
                    adapter.notifyItemChanged(position)
                })
            // Stored so the duplicate check above can find and cancel this timer on a later bind
            // of the same item.
            blindArtListFragment?.countDownTimers
                ?.put(item.localItemId ?: 0, timer)
            // Lets the next bind of this same view cancel this timer before doing anything else.
            boundTimerCancels[binding] = { timer.cancel() }
            logDebug(
                TAG,
                "当前条目id：${item.localItemId}, 新创建计时器对象：${timer.hashCode()}"
            )
        }

        // 1 means sold out and 2 means selling, and both hide the time text. 3 means coming soon
        // and shows it. Any other value hides the whole status area.
        when (onSale) {
            1 -> {
                binding.blindArtTimeTitlePic.setImageResource(R.drawable.home_content_goods_status_sold)
                binding.blindArtTimeTitle.text =
                    context.getString(R.string.item_content_sell_out_title)
                binding.blindArtTimeTitle.setTextColor(
                    getContextColor(
                        context,
                        R.color.color_99FFFFFF
                    )
                )
                binding.blindArtTime.visibility = View.GONE
            }

            2 -> {
                binding.blindArtTimeTitlePic.setImageResource(R.drawable.home_content_goods_status_selling)
                binding.blindArtTimeTitle.text =
                    context.getString(R.string.item_content_selling_title)
                binding.blindArtTimeTitle.setTextColor(getContextColor(context, R.color.white))
                binding.blindArtTime.visibility = View.GONE
            }

            3 -> {
                binding.blindArtTimeTitlePic.setImageResource(R.drawable.home_content_goods_status_sell_coming)
                binding.blindArtTimeTitle.text = context.getString(R.string.item_pre_sell_title)
                binding.blindArtTimeTitle.setTextColor(
                    getContextColor(
                        context,
                        R.color.color_FFFA7D
                    )
                )
                // Only this state shows the time text; onTick still updates it in other states,
                // but it stays hidden.
                binding.blindArtTime.visibility = View.VISIBLE
            }

            else -> {
                binding.blindArtStatusRl.visibility = View.GONE
            }
        }

    }

    override fun onCreateViewHolder(
        binding: FragItemBlindArtListContentBinding,
        holder: BindingViewHolder<FragItemBlindArtListContentBinding, ArtGoodsDetailData>,
        context: Context
    ) {
        // Done once per view holder because size and styling do not depend on the bound item.
        binding.blindArtPic.setSizeRatio(itemWidth, aspectRatio)
        // The bottom background is set two units narrower than the picture width.
        binding.artItemBtmBg.setSize(itemWidth - 2)

        binding.artItemBtmBg.setGradientBackground(
            bottomRightDp = dpToPx(25),
            bottomLeftDp = dpToPx(25),
            strokeWidthDp = 1,
            strokeColor = getContextColor(context, R.color.color_1A000000)
        )
        binding.blindArtStatusRl.setGradientBackground(
            color = getContextColor(context, R.color.color_99000000),
            cornerRadiusDp = dpToPx(37)
        )

        binding.blindArtCl.setGradientBackground(
            color = getContextColor(context, R.color.color_26262B),
            cornerRadiusDp = dpToPx(25)
        )

        // Reads holder.item when clicked, so navigation follows whatever item the holder shows at
        // that moment; page types other than 0 and 1 do nothing.
        binding.blindArtCl.setDebouncedClickListener {
            if (holder.item?.localPageType == 0) {
                HomeNavigator.navigateToGoodsDetail(context, holder.item)
            } else if (holder.item?.localPageType == 1) {
                // 跳转盲盒详情，使用flutter实现，这里的名字没用
                FlutterRouter.getInstance().openPelnoVelDetail(context, holder.item?.id?.toString(), "")
            }
        }

        binding.blindArtGoodsLimitNum.setGradientBackground(
            color = getContextColor(context, R.color.color_3BF0D5B6),
            bottomRightDp = dpToPx(5),
            topRightDp = dpToPx(3),
            bottomLeftDp = dpToPx(3)
        )
    }

    companion object {

        private const val TAG = "HomeBlindArtListItem"

        /**
         * onBindViewHolder cuts author names longer than this and appends "...".
         */
        private const val AUTHOR_NAME_MAX_LENGTH = 10
    }
}

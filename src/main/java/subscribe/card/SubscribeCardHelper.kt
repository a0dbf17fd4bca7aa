/*
 * Controls a slide-in toast inside a container view, a once-per-day display gate, and the colour
 * scheme of the subscription card. showToast and fadeOutToast share the toastShowing flag, so only
 * one of the two animations can start at a time. pendingFade holds the delayed fade-out so that a
 * new toast can cancel the old timer. markShownToday writes a date stamp to preferences,
 * hasShownToday reads it back, and millisUntilNextShow gives the delay until the next local
 * midnight. bindCardColors uses one index to pick the same position from each colour list, so the
 * card is tinted as a matched set.
 */
package subscribe.card

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.bookstore.DateUtils
import app.statistic.TechEventTracker
import app.text2.dpToPx
import app.text2.setRelativeDrawableStart
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.SubscribeToastViewBinding
import com.torbedor.read.databinding.UnsubscribeCardViewBinding
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import java.util.Calendar
import java.util.HashMap
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object SubscribeCardHelper {

    /**
     * Blank or null text is ignored. A call made while the show or fade animation is running fails
     * the compareAndSet and returns without changing anything.
     */
    fun showToast(view: ViewGroup, s: String?) {
        if (s.isNullOrBlank()) {
            return
        }
        if (toastShowing.compareAndSet(false, true)) {
            // The toast layout is inflated into the container only the first time, while the
            // container is still empty. Later calls reuse the same TextView and only change its
            // text.
            if (view.childCount <= 0) {
                SubscribeToastViewBinding.inflate(LayoutInflater.from(view.context), view, true)
            }
            val toast = view.findViewById<TextView>(R.id.toast_test_id)
            toast.text = s
            view.visibility = View.VISIBLE
            val set = AnimatorSet()
            // The container slides up from 30dp below its resting place to 0 while its alpha goes
            // from 0 to 1, over the 300ms set below.
            set.play(ObjectAnimator.ofFloat(view, "translationY", dpToPx(30).toFloat(), 0f))
                .with(ObjectAnimator.ofFloat(view, "alpha", 0f,1f).apply {
                    this.addListener(object : Animator.AnimatorListener{
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            toastShowing.set(false)
                            // Any fade already scheduled by an earlier toast is removed first, so
                            // each toast stays on screen for a full 10 seconds from the end of its
                            // own show animation.
                            pendingFade?.let { view.removeCallbacks(it) }
                            val fade = Runnable { pendingFade = null; fadeOutToast(view) }
                            pendingFade = fade
                            view.postDelayed(fade, TimeUnit.SECONDS.toMillis(10))
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                })
            set.setDuration(300)
            set.start()
            // The listener is set again on every show, so a tap always acts on the most recent
            // AnimatorSet.
            view.setOnClickListener {
                onToastClick(set, view, it)
            }
        }
    }

    private fun onToastClick(set: AnimatorSet, toastContainer: ViewGroup, it: View) {
        // A tap during the show animation cancels it and hides the container at once. A tap after
        // that starts the normal fade-out instead.
        if (toastShowing.get()) {
            toastShowing.set(false)
            set.cancel()
            toastContainer.visibility = View.GONE
        } else {
            toastShowing.set(false)
            fadeOutToast(it)
        }
    }

    private fun fadeOutToast(toastContainer: View) {
        // The flag is claimed for the length of the fade. This stops a new showToast from starting
        // while the container is sliding out; the flag is released in onAnimationEnd.
        if (toastShowing.compareAndSet(false, true)) {
            val set = AnimatorSet()
            set.play(ObjectAnimator.ofFloat(toastContainer, "translationY", 0f, dpToPx(30).toFloat()))
                .with(ObjectAnimator.ofFloat(toastContainer, "alpha", 1f,0f).apply {
                    this.addListener(object : Animator.AnimatorListener{
                        override fun onAnimationStart(animation: Animator) {
                        }

                        // GONE is set only after the fade finishes, so the container stays in
                        // layout until the animation ends.
                        override fun onAnimationEnd(animation: Animator) {
                            toastShowing.set(false)
                            toastContainer.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                })
            set.setDuration(300)
            set.start()
        }
    }

    /**
     * Saves the current date as a yyyyMMdd string, which hasShownToday later compares against, and
     * sends a tracking event carrying the same stamp.
     */
    fun markShownToday() {
        var receivedAt: String = DateUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd")
        if (debugMode) {
            // With debugMode on, the stamp also includes hour and minute, so the gate works per
            // minute instead of per day.
            receivedAt = DateUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd hh:mm")
        }
        SPHelperTemp.getInstance().setString(receiveShowDateKey, receivedAt)
        val param = HashMap<String, String>()
        param["d"] = receivedAt
        TechEventTracker.info("vip", "vip_right_showed", param)
    }

    fun hasShownToday(): Boolean {
        val shownAt = SPHelperTemp.getInstance().getString(receiveShowDateKey, "")
        var now = DateUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd")
        if (debugMode) {
            now = DateUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd hh:mm")
        }
        // With debugMode on, the method always returns false, no matter what stamp was stored.
        if (debugMode) {
            return false
        }
        // The check is a plain string equality. The gate reopens once the formatted date of the
        // current time differs from the stored stamp, and it is open at once when nothing has been
        // stored yet, because the default read value is never a date stamp.
        val result = now == shownAt
        if (result) {
            val param = HashMap<String, String>()
            param["cd"] = now
            param["sd"] = shownAt
            TechEventTracker.info("vip", "vip_right_has_show", param)
        }
        return result
    }

    /**
     * @return 距离下次展示的毫秒数
     */
    fun millisUntilNextShow(): Long {
        val calendar = Calendar.getInstance()
        // Despite its name, this value holds milliseconds since local midnight, with seconds
        // precision. For example, 18:30:00 gives 66,600,000.
        val todayNanos = TimeUnit.HOURS.toMillis(calendar[Calendar.HOUR_OF_DAY].toLong()) +
                TimeUnit.MINUTES.toMillis(calendar[Calendar.MINUTE].toLong()) +
                TimeUnit.SECONDS.toMillis(calendar[Calendar.SECOND].toLong())
        // 距次日零点的时长，再加上不超过 20 秒的随机偏移
        val result = TimeUnit.DAYS.toMillis(1) - todayNanos + TimeUnit.SECONDS.toMillis((Random(System.currentTimeMillis()).nextInt() % 20).toLong())
        // 调试模式下固定为 65 秒
        if (debugMode) {
            return TimeUnit.SECONDS.toMillis(65)
        }
        return result
    }

    /**
     * 根据配色索引绑定卡片页面的颜色
     */
    fun bindCardColors(binding: UnsubscribeCardViewBinding?, depthMatchSubscribePlansCount: Int = 0, hasSubscribed: Boolean) {
        // Nothing is done when there is no binding, so the method can be called before the view is
        // created.
        if (binding == null) {
            return
        }
        // The index must be from 0 to 2, because every colour list has PLAN_COUNT entries; any
        // other value throws IndexOutOfBoundsException. The card background is white unless
        // hasSubscribed is true.
        binding.root.backgroundTintList = ColorStateList.valueOf(APP.getColor(if (hasSubscribed) lightTintColors[depthMatchSubscribePlansCount] else R.color.white))
        binding.backTexture.imageTintList = ColorStateList.valueOf(APP.getColor(tintColors[depthMatchSubscribePlansCount]))
        val icCrownDrawable = AppCompatResources.getDrawable(APP.getAppContext(), R.drawable.ic_crown)
        // The crown drawable is mutated before it is tinted, so the tint does not reach other
        // users of the same drawable resource.
        binding.topVoucherTip.setRelativeDrawableStart(icCrownDrawable?.mutate()?.apply { setTint(APP.getColor(primaryColors[depthMatchSubscribePlansCount])) })
        binding.flagImg.imageTintList = ColorStateList.valueOf(APP.getColor(secondaryColors[depthMatchSubscribePlansCount]))
        binding.topVoucherTip.backgroundTintList = ColorStateList.valueOf(APP.getColor(secondaryColors[depthMatchSubscribePlansCount]))
        binding.topVoucherTip.setTextColor(APP.getColor(tipColors[depthMatchSubscribePlansCount]))
        // The tip text is given number sizing only if it is already set, so the text must be bound
        // before this method is called.
        if (!binding.topVoucherTip.text.isNullOrBlank()) {
            binding.topVoucherTip.text = VipProductCashier.getNumberInStrSizeSpan(binding.topVoucherTip.text.toString(), 18)
        }
        val starDrawable = AppCompatResources.getDrawable(APP.getAppContext(), R.drawable.ic_subscribe_card_star)
        binding.tipText1.setRelativeDrawableStart(starDrawable?.mutate()?.apply { setTint(APP.getColor(buttonColors[depthMatchSubscribePlansCount])) })
        binding.tipText2.setRelativeDrawableStart(starDrawable?.mutate()?.apply { setTint(APP.getColor(buttonColors[depthMatchSubscribePlansCount])) })
        binding.tipText3.setRelativeDrawableStart(starDrawable?.mutate()?.apply { setTint(APP.getColor(buttonColors[depthMatchSubscribePlansCount])) })
        binding.tipText1.setTextColor(APP.getColor(ribbonColors[depthMatchSubscribePlansCount]))
        binding.tipText2.setTextColor(APP.getColor(ribbonColors[depthMatchSubscribePlansCount]))
        binding.tipText3.setTextColor(APP.getColor(ribbonColors[depthMatchSubscribePlansCount]))
        // Each tip line is coloured only when it has text. Empty lines keep their text unchanged
        // and get only the star icon and text colour.
        if (!binding.tipText1.text.isNullOrBlank()) {
            binding.tipText1.text = VipProductCashier.getNumberInStrColorSpan(binding.tipText1.text.toString(), APP.getColor(buttonColors[depthMatchSubscribePlansCount]))
        }
        if (!binding.tipText2.text.isNullOrBlank()) {
            binding.tipText2.text = VipProductCashier.getNumberInStrColorSpan(binding.tipText2.text.toString(), APP.getColor(buttonColors[depthMatchSubscribePlansCount]))
        }
        if (!binding.tipText3.text.isNullOrBlank()) {
            binding.tipText3.text = VipProductCashier.getNumberInStrColorSpan(binding.tipText3.text.toString(), APP.getColor(buttonColors[depthMatchSubscribePlansCount]))
        }
        binding.subscribeBtn.backgroundTintList = ColorStateList.valueOf(APP.getColor(textColors[depthMatchSubscribePlansCount]))
        binding.subscribeBtn.setTextColor(APP.getColor(R.color.white))
    }

    /**
     * This preference key is shared by markShownToday and hasShownToday, so both must keep using
     * the same key.
     */
    const val receiveShowDateKey = "subscribe_right_receive_show_date"

    const val PLAN_COUNT = 3

    private var debugMode = false
    /**
     * The flag is true while a show or fade animation is running and false otherwise. All three
     * toast methods rely on it to stop animations from overlapping.
     */
    val toastShowing = AtomicBoolean(false)
    /**
     * This holds the delayed fade that is still waiting to run. It is set to null when the fade
     * runs, so a later showToast removes only a fade that has not yet fired.
     */
    private var pendingFade: Runnable? = null

    /**
     * Each of these lists has one entry per plan index. Position 0, 1 or 2 in every list must
     * belong to the same colour family for bindCardColors to give a matching card.
     */
    val lightTintColors = listOf(
        R.color.color_ffe1ea,
        R.color.color_dceaff,
        R.color.color_d7d7ff
    )
    val tintColors = listOf(
        R.color.color_fbced5,
        R.color.color_c6daff,
        R.color.color_ccc8ff
    )
    val primaryColors = listOf(
        R.color.color_b25166,
        R.color.color_005c9d,
        R.color.color_4827c3
    )
    val secondaryColors = listOf(
        R.color.color_f7c4d1,
        R.color.color_b5dafe,
        R.color.color_c2baff
    )
    val tipColors = listOf(
        R.color.color_b25166,
        R.color.color_005c9d,
        R.color.color_4827c3
    )
    val buttonColors = listOf(
        R.color.color_d94e6c,
        R.color.color_189bf8,
        R.color.color_6f48ff
    )
    val ribbonColors = listOf(
        R.color.color_7fd94e6c,
        R.color.color_77b7ea,
        R.color.color_a38fff
    )
    val textColors = listOf(
        R.color.color_d94e6c,
        R.color.color_189bf8,
        R.color.color_6f48ff
    )
}

package scrolling

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import scrollable.ScrollState

/**
 * The over-scroll effect of ScrollController on state's view: a drag past an end moves the view
 * by half the finger's way; on release it springs back in 200 ms.
 */
class ScrollPresenter(private val state: ScrollState) : ScrollController, View.OnTouchListener {

    override val view: View get() = state.getView()

    private var stateListener: ((ScrollController, Int, Int) -> Unit)? = null
    private var updateListener: ((ScrollController, Int, Float) -> Unit)? = null
    private var current = STATE_IDLE
    private var lastY = 0f
    private var animator: ObjectAnimator? = null

    init {
        view.setOnTouchListener(this)
    }

    override fun setOnOverScrollStateListener(listener: (decor: ScrollController, oldState: Int, newState: Int) -> Unit) {
        stateListener = listener
    }

    override fun setOnOverScrollUpdateListener(listener: (decor: ScrollController, state: Int, offset: Float) -> Unit) {
        updateListener = listener
    }

    private fun moveTo(newState: Int) {
        val old = current
        current = newState
        stateListener?.invoke(this, old, newState)
    }

    private fun offsetTo(offset: Float) {
        view.translationY = offset
        updateListener?.invoke(this, current, offset)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.y - lastY
                lastY = event.y
                if (current == STATE_IDLE || current == STATE_BOUNCE_BACK) {
                    val side = when {
                        dy > 0 && state.isAtTop() -> STATE_DRAG_START_SIDE
                        dy < 0 && state.isAtBottom() -> STATE_DRAG_END_SIDE
                        else -> return false
                    }
                    animator?.cancel()
                    moveTo(side)
                }
                var offset = view.translationY + dy * DRAG_RATIO
                // Back past the rest position: the view scrolls normally again.
                if ((current == STATE_DRAG_START_SIDE && offset <= 0f) || (current == STATE_DRAG_END_SIDE && offset >= 0f)) {
                    offset = 0f
                    offsetTo(offset)
                    moveTo(STATE_IDLE)
                    return false
                }
                offsetTo(offset)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (current == STATE_DRAG_START_SIDE || current == STATE_DRAG_END_SIDE) {
                    moveTo(STATE_BOUNCE_BACK)
                    val anim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, 0f)
                    anim.duration = BOUNCE_BACK_MS
                    anim.addUpdateListener { updateListener?.invoke(this, current, view.translationY) }
                    anim.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            if (current == STATE_BOUNCE_BACK) moveTo(STATE_IDLE)
                        }
                    })
                    animator = anim
                    anim.start()
                    return true
                }
                return false
            }
        }
        return false
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_DRAG_START_SIDE = 1
        const val STATE_DRAG_END_SIDE = 2
        const val STATE_BOUNCE_BACK = 3
        private const val DRAG_RATIO = 0.5f
        private const val BOUNCE_BACK_MS = 200L
    }
}

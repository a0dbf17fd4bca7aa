package scrolling

import android.view.View
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator
import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter
import scrollable.ScrollState

/** A vertical over-scroll bounce (overscroll-decor) on the view of [state]. */
class ScrollPresenter(state: ScrollState) : ScrollController {

    private val decorator = VerticalOverScrollBounceEffectDecorator(object : IOverScrollDecoratorAdapter {
        override fun getView(): View = state.getView()
        override fun isInAbsoluteStart(): Boolean = state.isAtTop()
        override fun isInAbsoluteEnd(): Boolean = state.isAtBottom()
    })

    override val view: View
        get() = decorator.view

    override fun setOnOverScrollStateListener(listener: (decor: ScrollController, oldState: Int, newState: Int) -> Unit) {
        decorator.setOverScrollStateListener { _, oldState, newState -> listener(this, oldState, newState) }
    }

    override fun setOnOverScrollUpdateListener(listener: (decor: ScrollController, state: Int, offset: Float) -> Unit) {
        decorator.setOverScrollUpdateListener { _, state, offset -> listener(this, state, offset) }
    }

    override fun detach() {
        decorator.detach()
    }
}

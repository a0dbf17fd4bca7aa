package unlock;

import com.torbedor.read.kt.delayunlock.bean.DelayUnlockBook;

import org.jetbrains.annotations.Nullable;

/**
 * Receives the type and the book for a delayed unlock; the book may be null.
 */
public interface DelayUnlockListener {

    void onDelayUnlock(int type, @Nullable DelayUnlockBook delayUnlockBook);

}

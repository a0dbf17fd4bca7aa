package unlock;

import com.torbedor.read.kt.dalvaro.bean.DalvaRoBook;

import org.jetbrains.annotations.Nullable;

/**
 * Receives the type and the book for a delayed unlock; the book may be null.
 */
public interface DalvaRoListener {

    void onDalvaRo(int type, @Nullable DalvaRoBook dalvaRoBook);

}

/*
 * A page rectangle that also records which row it belongs to.
 */
package com.torbedor.iReader.read.Core.Class;

import android.graphics.RectF;

public class RenderArea extends RectF {
    /** 该区域所处的行记录*/
    public int rowIndex;

}

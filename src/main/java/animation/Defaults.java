/*
 * Shared constant values: boxed Integer and Float numbers, point objects, a mask default, an empty
 * color filter and an empty Integer array.
 */
package animation;

import android.graphics.ColorFilter;
import android.graphics.PointF;

import values.DefaultValue;

public interface Defaults {

    Integer INT_ONE = 1;
    Integer INT_TWO = 2;
    Integer INT_THREE = 3;
    Integer INT_FOUR = 4;

    /**
     * Each PointF here starts at (0, 0) and is a single mutable instance shared by every user of
     * the constant.
     */
    PointF ORIGIN_POINT = new PointF();
    PointF SCALE_POINT = new PointF();
    PointF PIVOT_POINT = new PointF();
    PointF OFFSET_POINT = new PointF();

    Float FLOAT_ZERO = (float)0.0;
    PointF TRANSLATE_POINT = new PointF();
    DefaultValue DEFAULT_MASK = new DefaultValue();



    Float FLOAT_ONE = (float)1.0;

    /**
     * Both copies refer to the same Float object as FLOAT_ZERO.
     */
    Float FLOAT_ZERO_COPY = FLOAT_ZERO;
    Float FLOAT_ZERO_COPY_TWO = FLOAT_ZERO_COPY;

    Float FLOAT_TWO = (float)2.0;
    Float FLOAT_THREE = (float)3.0;
    Float FLOAT_FOUR = (float)4.0;
    Float FLOAT_FIVE = (float)5.0;
    Float FLOAT_SIX = (float)6.0;
    Float FLOAT_SEVEN = (float)7.0;
    Float FLOAT_EIGHT = (float)8.0;
    Float FLOAT_NINE = (float)9.0;

    Float FLOAT_TEN = (float)10.0;
    Float FLOAT_ELEVEN = (float)11.0;
    Float FLOAT_TWELVE = (float)12.0;
    /**
     * (float)12.1 is the nearest float to 12.1, not exactly 12.1.
     */
    Float  FLOAT_TWELVE_POINT_ONE = (float)12.1;

    Float FLOAT_THIRTEEN = (float)13.0;
    Float FLOAT_FOURTEEN = (float)14.0;

    ColorFilter EMPTY_COLOR_FILTER = new android.graphics.ColorFilter();

    Integer[] EMPTY_INT_ARRAY = new Integer[0];
}

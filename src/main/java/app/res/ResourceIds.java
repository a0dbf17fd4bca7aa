/*
 * Declares static fields typed as the generated R nested classes, one per resource kind from id
 * and anim through raw and styleable.
 */
package app.res;

import com.torbedor.read.R;

/**
 * 此类已废弃，不可使用。
 */
@Deprecated
public class ResourceIds {

    public static R.id ids;

    public static R.anim anims;

    public static R.array arrays;

    public static R.attr attrs;

    public static R.dimen dimens;

    public static R.drawable drawables;

    public static R.integer integers;

    public static R.bool bools;

    public static R.layout layouts;

    public static R.string strings;

    public static R.color colors;

    public static R.style styles;

    public static R.raw raws;

    public static R.styleable styleables;
}

/*
 * Builds StateListDrawables for a theme from selector XML. It turns each item's state attributes
 * into state ids and its drawable into a plain bitmap drawable or a nine-patch drawable. The
 * constructor fills the name-to-state map that parseStateList uses, and bitmaps come through
 * loadBitmapStub. Nine-patch bitmaps become NinePatchDrawables through createNinePatchDrawable and
 * NinePatchChunk, while loadBitmap decodes at a scaled density and caches through VolleyLoader.
 */
package app.theme;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.theme.AbsTheme;
import com.torbedor.iReader.tools.LOG;

import org.xmlpull.v1.XmlPullParser;

import java.util.LinkedHashMap;

import app.res.ResourceIds;
import app.util.BitmapUtils;

public class StateListDrawableFactory {
    public static final String ATTR_DRAWABLE      = "drawable";
    public Context      mContext;
    /**
     * Maps each selector attribute name to its Android state attribute id; filled once in the
     * constructor.
     */
    public LinkedHashMap<String, Integer> mStateMap;
    public AbsTheme     mTheme;

    public StateListDrawableFactory(Context context, AbsTheme theme) {
        mContext = context;
        mTheme = theme;
        initStateMap();
    }

    private void initStateMap() {
        mStateMap = new LinkedHashMap<String, Integer>();
        mStateMap.put("state_pressed", android.R.attr.state_pressed);
        mStateMap.put("state_enabled", android.R.attr.state_enabled);
        mStateMap.put("state_focused", android.R.attr.state_focused);
        mStateMap.put("state_selected", android.R.attr.state_selected);
        mStateMap.put("state_window_focused", android.R.attr.state_window_focused);
        mStateMap.put("state_checked", android.R.attr.state_checked);
    }

    private String stripResourcePrefix(String str) {
        if (str.startsWith("@")) {
            return str.substring(1);
        } else if (str != null && !str.equals("")) {
            String[] resultStr = str.split("/");
            if (resultStr.length >= 2) {
                return resultStr[1];
            }
        }
        return str;
    }

    /**
     * Reads the public int field named ResourceName from ResourceIds.drawables by reflection; a
     * missing or inaccessible field is printed and gives 0.
     */
    public int getResourceIdByName(String ResourceName) {
        int resource = 0;
        try {
            resource = ResourceIds.drawables.getClass().getField(ResourceName)
                    .getInt(ResourceIds.drawables);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return resource;
    }

    /**
     * Walks the parser from its current event to END_DOCUMENT and scans the attributes of every
     * item start tag. Any exception is printed and logged and returns null, and the result stays
     * null until some item yields a bitmap.
     */
    public StateListDrawable parseStateList(XmlResourceParser parser, String localPath) {
        // The trailing slash lets the theme's resource path be appended directly: "skins/a"
        // becomes "skins/a/".
        if (!localPath.endsWith("/")) {
            localPath = localPath + "/";
        }
        StateListDrawable drawable = null;
        try {
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG
                        && parser.getName().equalsIgnoreCase("item")) {
                    int count = parser.getAttributeCount();
                    int[] states = new int[(count - 1)];
                    for (int i = 0; count > i; i++) {
                        String attrName = parser.getAttributeName(i);
                        if (mStateMap.containsKey(attrName)) {
                            int state = mStateMap.get(attrName).intValue();
                            // A false attribute stores the negated id, which StateListDrawable
                            // reads as the state being required off. For example,
                            // state_pressed="false" stores -android.R.attr.state_pressed. A
                            // missing value defaults to true.
                            states[i] = parser.getAttributeBooleanValue(i, true) ? state : -state;
                        }
                        if (attrName.equalsIgnoreCase(ATTR_DRAWABLE)) {
                            // The drawable attribute is read from the Android namespace, stripped
                            // of its prefix and parsed as a decimal id, so a non-numeric value
                            // throws and parsing ends with null.
                            int resId = Integer.parseInt(stripResourcePrefix(parser
                                            .getAttributeValue("http://schemas.android.com/apk/res/android",
                                                    ATTR_DRAWABLE)));
                            Bitmap bitmap = loadBitmapStub(
                                    localPath + mTheme.resPath(resId));
                            if (bitmap != null) {
                                // The theme decides by resource id whether the bitmap is wrapped
                                // as a nine-patch or as a plain bitmap.
                                Drawable d = mTheme.is9PathDrawble(resId) ? createNinePatchDrawable(
                                        bitmap) : new BitmapDrawable(bitmap);

                                if (drawable == null) {
                                    drawable = new StateListDrawable();
                                }
                                drawable.addState(states, d);
                            }
                        }
                    }
                }
                parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.I("LOG", "===========State List Drawable===========");
            return null;
        }

        return drawable;
    }

    /**
     * Decodes as if the file were 240 dpi and targets the screen's dpi: density 2.0 gives a target
     * of 320, a 4/3 scale. A cached entry is returned without decoding, and a fresh decode is
     * cached under its path.
     */
    public Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDensity = 240;
        float mDensity = mContext.getResources().getDisplayMetrics().density;
        options.inTargetDensity = (int) (mDensity * 160.0F);
        options.inScaled = true;
        if (VolleyLoader.getInstance().isCached(path)) {
            return VolleyLoader.getInstance().get(path, 0, 0);
        } else {
            Bitmap bm = BitmapUtils.decodeFileOrAsset(path, options);
            VolleyLoader.getInstance().addCache(path, bm);
            return bm;
        }
    }

    /**
     * Returns null for a null bitmap, for a bitmap without a valid nine-patch chunk, or after any
     * failure while building the drawable, which is only logged.
     */
    public Drawable createNinePatchDrawable(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        Drawable drawable = null;

        try {
            byte[] chunk = bitmap.getNinePatchChunk();
            if (!NinePatch.isNinePatchChunk(chunk)) {
                return null;
            } else {
                NinePatchChunk chunkObject = NinePatchChunk.deserialize(chunk);
                // The chunk's parsed padding becomes the drawable's padding, and the raw chunk
                // bytes are passed on unchanged.
                drawable = new NinePatchDrawable(bitmap, chunk, chunkObject.padding, "XML 9-patch");
            }
        } catch (Exception e) {
            LOG.I("LOG", "====getNineDrawable error====");
        }
        return drawable;
    }

    public Bitmap loadBitmapStub(String path) {
        return null;
    }

    public void release() {
    }

}

/*
 * Circular image view that shows the current account's avatar. It falls back to a bundled default
 * picture when no avatar path is set or the load fails. invalidateHeadPic reads the path from the
 * Account singleton and hands it to the shared VolleyLoader, with a cache path derived from the
 * same string. The listener callbacks then swap in the result and redraw.
 */
package com.torbedor.iReader.Slide;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

import app.util.BitmapUtils;

public class SlideAccountView extends CircleImageView {
    public SlideAccountView(Context context) {
        super(context);
    }

    public SlideAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideAccountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int retryCount;

    public void invalidateHeadPic() {
        String filePath = Account.getInstance().getUserAvatar();
        LOG.I("LOG", "avatar:" + filePath);
        if (TextUtils.isEmpty(filePath)) {
            setImageResource(R.drawable.user_profile_default_avatar);
            invalidate();
        } else {
            VolleyLoader.getInstance().get(filePath,PATH.getCacheMd5Path(filePath), new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley error) {
                    setImageResource(R.drawable.user_profile_default_avatar);
                    invalidate();
                }

                @Override
                public void onResponse(ImageContainer imageContainer, boolean isImmediate) {
                    // Only a bitmap that passes the validity check replaces the image; an invalid
                    // one leaves whatever the view was already showing, default or earlier avatar.
                    if (!BitmapUtils.isBitmapInvalid(imageContainer.mBitmap)) {
                        setImageBitmap(imageContainer.mBitmap);
                        invalidate();
                    }
                }
            });
        }
    }
}

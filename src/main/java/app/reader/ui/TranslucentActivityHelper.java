/*
 * Makes an Activity translucent, or opaque again, by calling Activity methods found through
 * reflection, and wraps it in a GuestureLayout whose finished slide triggers the translucent
 * conversion. setupLayout must run before attachToActivity or findView can work, since both read
 * the layout it creates.
 */
package app.reader.ui;

import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.GuestureLayout;

import java.lang.reflect.Method;

public class TranslucentActivityHelper {
    public Activity activity;
    public GuestureLayout guestureLayout;

    public TranslucentActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Convert Activity Translucent
     */
    public void convertToTranslucent() {
        // Any failure in lookup or invocation is caught and ignored, so the method then returns
        // without changing the Activity.
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;

            // Find Activity's hidden TranslucentConversionListener interface
            for (Class clazz : classes) {
                // If more than one nested class matches, the last one found wins; if none matches,
                // the variable stays null.
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            // Lollipop and later use the overload that also takes ActivityOptions; both overloads
            // get null for every argument.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                        translucentConversionListenerClazz, ActivityOptions.class);
                method.setAccessible(true);
                method.invoke(activity, new Object[] {
                        null, null
                });
                return;
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            method.setAccessible(true);
            method.invoke(activity, new Object[] {
                    null
            });
        } catch (Throwable t) {

        }
    }

    /**
     * Convert Translucent to Activity
     */
    public void convertFromTranslucent() {
        // Same reflective pattern as above, with every error swallowed.
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {

        }
    }

    /**
     * Get the gesture layout
     */
    public GuestureLayout getGuestureLayout() {
        return guestureLayout;
    }

    public void setupLayout() {
        // Color 0 is fully transparent, so whatever lies behind the window shows wherever the
        // layout does not draw.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        guestureLayout = new GuestureLayout(IreaderApplication.getInstance().getAppContextHolder());
        guestureLayout.setGuestureListener(new GuestureLayout.GuestureListener() {

            @Override
            public void onSlideFinished(int toggle) {
                // Only a finished slide converts; the start and progress callbacks do nothing.
                convertToTranslucent();
            }

            @Override
            public void onSlideStart() {

            }

            @Override
            public void onSlide(int toggle, float percent) {

            }
        });
    }

    public void attachToActivity() {
        guestureLayout.attachTo(activity);
    }

    /**
     * Returns null before setupLayout has run; the cast is unchecked, so a wrong view type fails
     * at the caller's assignment.
     */
    public <T extends View> T findView(int id) {
        FrameLayout layout = guestureLayout;
        if (layout != null) {
            return (T) layout.findViewById(id);
        }
        return null;
    }

}

package network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ScrollView;

/**
 * Captures a view as a picture (a scroll view with all its content) and saves pictures to the gallery.
 */
public class ScreenshotHelper {

    public static Bitmap captureView(View view) {
        View content = view;
        if (view instanceof ScrollView && ((ScrollView) view).getChildCount() > 0) {
            content = ((ScrollView) view).getChildAt(0);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, content.getWidth()), Math.max(1, content.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        content.draw(canvas);
        return bitmap;
    }

    public static boolean saveToGallery(Context context, Bitmap bitmap) {
        String title = "diagnose_" + System.currentTimeMillis();
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title) != null;
    }
}

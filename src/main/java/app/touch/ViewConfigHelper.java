/*
 * Returns a density-scaled touch slop in pixels from ViewConfiguration, choosing at class load by
 * SDK_INT: from API 11 the paging touch slop, otherwise the general touch slop. getPagingSlop only
 * forwards to the chosen strategy, and the API 11 strategy reaches the newer method through the
 * separate PagingSlopApi11 class.
 */
package app.touch;

import android.os.Build;
import android.view.ViewConfiguration;

public class ViewConfigHelper {
    public static PagingSlopStrategy impl;
    public static interface PagingSlopStrategy {
        int getPagingSlop(ViewConfiguration viewConfig);
    }
    
    static {
        if (Build.VERSION.SDK_INT >= 11) {
            impl = new PagingSlopApi11Impl();
        } else {
            impl = new PagingSlopLegacy();
        }
    }
    
    public static int getPagingSlop(ViewConfiguration viewConfig) {
        return impl.getPagingSlop(viewConfig);
    }
    
    public static class PagingSlopApi11 {
        public static int getPagingSlop(ViewConfiguration viewConfig) {
            return viewConfig.getScaledPagingTouchSlop();
        }
    }
    
    public static class PagingSlopApi11Impl implements PagingSlopStrategy {
        public PagingSlopApi11Impl() {}
        
        @Override
        public int getPagingSlop(ViewConfiguration config) {
            return PagingSlopApi11.getPagingSlop(config);
        }
    }
    
    public static class PagingSlopLegacy implements PagingSlopStrategy {
        public PagingSlopLegacy() {}
        
        @Override
        public int getPagingSlop(ViewConfiguration config) {
            return config.getScaledTouchSlop();
        }
    }
}

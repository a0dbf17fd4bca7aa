/*
 * Runs a zzfuy function on the input value handed over by AbstractTransformFuture, and makes the
 * Future it returns the outcome of this task through the inherited while__9.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfoz;
import com.google.android.gms.internal.ads.zzfuy;
import com.google.android.gms.internal.ads.zzfwb;

/**
 * 异步转换任务
 *
 * 使用 AsyncFunction 转换输入 Future 为 Future
 */
public final class AsyncTransformTask extends AbstractTransformFuture {

    public AsyncTransformTask(zzfwb future, zzfuy function) {
        super(future, function);
    }

    @Override
    public final Object transform(Object function, Object input) throws Exception {
        zzfuy asyncFunction = (zzfuy) function;
        zzfwb result = asyncFunction.zza(input);
        // The function's Future goes through zzfoz.while__6 with a message naming the function,
        // covering the case where it returns null rather than a Future.
        zzfoz.while__6(result,
                "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s",
                asyncFunction);
        return result;
    }

    @Override
    public final void setResult(Object result) {
        while__9((zzfwb) result);
    }
}

/*
 * Base for AsyncTask subclasses that makes every lifecycle callback final and routes it to an
 * overridable hook wrapped in try/catch, so exceptions from the hooks are logged instead of
 * thrown. A failure in runInBackground is kept in the exception field and handed, with a null
 * result, to onFinished on completion.
 */
package app.networkdiagnose;

import android.os.AsyncTask;
import android.util.Log;

public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public static final String TAG = BaseAsyncTask.class.getSimpleName();
    /**
     * Written on the background thread and read in onPostExecute; stays null when runInBackground
     * returns normally.
     */
    public Exception exception;

    @Override
    public final Result doInBackground(Params... params) {
        try {
            return runInBackground(params);
        } catch (Exception e) {
            Log.e(TAG, "[doInBackground]:: ", e);
            exception = e;
        }
        // Reached only after an exception, so onFinished sees a null result and a non-null
        // exception.
        return null;
    }

    public abstract Result runInBackground(Params... params) throws Exception;

    @Override
    public final void onPostExecute(Result result) {
        try {
            onFinished(result, exception);
        } catch (Exception e) {
            Log.e(TAG, "[onPostExecute]:: ", e);
        }
    }

    /**
     * The default does nothing; subclasses override it to receive either the result or the
     * captured exception.
     */
    public void onFinished(Result result, Exception exception) throws Exception {
    }

    @Override
    public final void onPreExecute() {
        try {
            prepare();
        } catch (Exception e) {
            Log.e(TAG, "[onPreExecute]:: ", e);
        }
    }

    public void prepare() throws Exception {

    }

    @Override
    public final void onProgressUpdate(Progress... values) {
        try {
            updateProgress(values);
        } catch (Exception e) {
            Log.e(TAG, "[onProgressUpdate]:: ", e);
        }
    }

    public void updateProgress(Progress... values) throws Exception {
    }
}

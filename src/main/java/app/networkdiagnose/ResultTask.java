/*
 * Adapts BaseAsyncTask so subclasses supply only compute(); the execute params are ignored.
 */
package app.networkdiagnose;

public abstract class ResultTask<T> extends BaseAsyncTask<Object, Object, T> {

    public abstract T compute() throws Exception;

    @Override
    public T runInBackground(Object... params) throws Exception {
        return compute();
    }
}

// Stand-in for CustomAsyncTask of the maker's library fenlatro.android.commonutilities (not
// published), written from the app's callers.
package fenlatro.android.commonutilities.utilities;

import android.os.AsyncTask;

/**
 * Works like android.os.AsyncTask, to which it delegates: doInBackground runs on a worker thread
 * of AsyncTask.THREAD_POOL_EXECUTOR, onPostExecute runs on the UI thread. A task
 * runs once. When cancelled before it finishes, onPostExecute is not called.
 */
public abstract class CustomAsyncTask<Params, Result> {

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }

    private final AsyncTask<Params, Void, Result> task = new AsyncTask<Params, Void, Result>() {
        @Override
        protected Result doInBackground(Params... params) {
            return CustomAsyncTask.this.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Result result) {
            CustomAsyncTask.this.onPostExecute(result);
        }
    };

    public CustomAsyncTask() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    /**
     * Starts the task. Throws IllegalStateException when it is already running or finished.
     */
    @SafeVarargs
    public final CustomAsyncTask<Params, Result> execute(Params... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        return this;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return task.cancel(mayInterruptIfRunning);
    }

    /**
     * The state of the inner AsyncTask: FINISHED only after onPostExecute has returned (or the
     * cancelled task has ended).
     */
    public final Status getStatus() {
        return Status.valueOf(task.getStatus().name());
    }
}

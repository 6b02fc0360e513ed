/*
 * Gives every screen a registry of its CustomAsyncTasks, a network check, toasts and one reusable
 * loading dialog. AddTask registers a task, and ExecutePendingTask starts every registered task
 * that is still PENDING. onDestroy cancels the whole list. setRequest wraps a RequestAction in
 * such a task: it cancels the previous request, checks the network on the worker thread, and on
 * the UI thread unregisters itself before handing the result and a response flag to the action.
 */
package fenlatro.oep.module.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.ArrayList;

import fenlatro.android.commonutilities.utilities.CustomAsyncTask;

/**
 * Activity 基类：后台任务登记（销毁时全部取消）、网络判断、提示与加载框。
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    private final ArrayList<CustomAsyncTask> mTasks = new ArrayList<>();//登记的任务
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any code that runs inside that call can already read
        // it.
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Tasks still running must not call back into a destroyed screen.
        for (CustomAsyncTask task : mTasks) {
            task.cancel(true);
        }
        // Clearing the list drops the references to the cancelled tasks.
        mTasks.clear();
        // Dismissed here so the dialog does not stay attached to the closing window.
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * 登记任务；null 忽略，已登记的不重复登记。
     */
    public void AddTask(CustomAsyncTask task) {
        // contains uses equals, so AddTask(t) twice leaves a single entry for t.
        if (task != null && !mTasks.contains(task)) {
            mTasks.add(task);
        }
    }

    public void RemoveTask(CustomAsyncTask task) {
        // Removing a task that is not registered, or null, leaves the list unchanged.
        mTasks.remove(task);
    }

    /**
     * 执行登记的、尚未开始（PENDING）的任务；运行中和已结束的不动。
     */
    public void ExecutePendingTask() {
        // Loops over a copy, so AddTask or RemoveTask calls made while tasks start cannot disturb
        // the loop.
        for (CustomAsyncTask task : new ArrayList<>(mTasks)) {
            // Only PENDING tasks are started, so calling this after each AddTask starts just the
            // new ones.
            if (task.getStatus() == CustomAsyncTask.Status.PENDING) {
                task.execute();
            }
        }
    }

    /**
     * 是否有可用网络。Also called from doInBackground, so it reads only the system service.
     */
    public boolean IsNetWorkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 标题栏返回键关闭当前界面。
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow that subclasses turn on with
        // setDisplayHomeAsUpEnabled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        // The dialog is created once and reused. It is not cancelable, so the back key cannot
        // close it; only dismissLoadingDialog or onDestroy does.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中……");
            mLoadingDialog.setCancelable(false);
        }
        // Skipped while the activity is finishing, so the dialog is never shown over a window that
        // is going away.
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 发起一次请求：action.doInBackground 在后台执行，结果交给 action.onPostExecute（UI 线程）。
     * isResponse is false when there was no network, and doInBackground is then skipped.
     * A previous request still pending or running is cancelled first.
     *
     * @return 本次请求的任务，可作为下次的 previous 传入
     */
    public CustomAsyncTask<?, ?> setRequest(final RequestAction action, CustomAsyncTask<?, ?> previous) {
        // The caller keeps the returned task and passes it back, as in mTask = setRequest(action,
        // mTask). The earlier request is then cancelled and unregistered before the new one is
        // built.
        if (previous != null) {
            previous.cancel(true);
            RemoveTask(previous);
        }
        CustomAsyncTask<Object, Object> task = new CustomAsyncTask<Object, Object>() {
            // Written on the worker thread in doInBackground and read later in onPostExecute.
            private boolean isResponse = false;

            @Override
            protected Object doInBackground(Object... params) {
                isResponse = IsNetWorkConnected();
                // The action always receives null as its argument.
                return isResponse ? action.doInBackground(null) : null;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // Unregistered before the action runs, so the list holds only unfinished work
                // while the action handles the result.
                RemoveTask(this);
                action.onPostExecute(result, isResponse);
            }
        };
        AddTask(task);
        // This also starts any other registered PENDING task, not just the new one.
        ExecutePendingTask();
        return task;
    }

    /**
     * setRequest 的请求内容。
     */
    public interface RequestAction {
        /**
         * 后台执行，返回结果。
         */
        Object doInBackground(Object objects);

        /**
         * UI 线程处理结果；isResponse 为是否取得了回应。返回是否已处理。
         */
        boolean onPostExecute(Object objects, boolean isResponse);
    }
}

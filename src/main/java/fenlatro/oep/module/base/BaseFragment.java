/*
 * Gives fragments the same task registry as BaseActivity, and also starts pending tasks on every
 * onResume, so a task added while the page is paused waits until the page is shown again. mContext
 * and aty are captured in onAttach and are null before it. The network check and toast test
 * mContext and quietly return false or do nothing when it is null. onDestroy cancels and clears
 * every registered task.
 */
package fenlatro.oep.module.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import java.util.ArrayList;

import fenlatro.android.commonutilities.utilities.CustomAsyncTask;

/**
 * Fragment 基类：后台任务登记（销毁时全部取消，回到前台时执行仍未开始的任务）、网络判断、提示。
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BaseFragment extends Fragment {

    protected Context mContext;
    protected Activity aty;

    private final ArrayList<CustomAsyncTask> mTasks = new ArrayList<>();//登记的任务

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // aty is what BaseAliveFragment tests against its host type.
        aty = getActivity();
    }

    /**
     * Tasks added without being executed (e.g. a retry after a failed load) run when the page
     * comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first one included. Tasks already started are left alone,
        // because only PENDING ones are executed.
        ExecutePendingTask();
    }

    @Override
    public void onDestroy() {
        for (CustomAsyncTask task : mTasks) {
            task.cancel(true);
        }
        mTasks.clear();
        super.onDestroy();
    }

    /**
     * 登记任务；null 忽略，已登记的不重复登记。
     */
    public void AddTask(CustomAsyncTask task) {
        if (task != null && !mTasks.contains(task)) {
            mTasks.add(task);
        }
    }

    public void RemoveTask(CustomAsyncTask task) {
        // Removing a task that is not registered, or null, changes nothing.
        mTasks.remove(task);
    }

    /**
     * 执行登记的、尚未开始（PENDING）的任务；运行中和已结束的不动。
     */
    public void ExecutePendingTask() {
        // Loops over a copy, so the list may change while tasks start.
        for (CustomAsyncTask task : new ArrayList<>(mTasks)) {
            if (task.getStatus() == CustomAsyncTask.Status.PENDING) {
                task.execute();
            }
        }
    }

    /**
     * 是否有可用网络。Also called from doInBackground; false when the fragment was never attached.
     */
    public boolean IsNetWorkConnected() {
        if (mContext == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showToast(String msg) {
        // Before attach, the message is dropped without any error.
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}

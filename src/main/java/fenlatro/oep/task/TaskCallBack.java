/*
 * Two-outcome contract shared by the task classes: either a usable result or a failure.
 */
package fenlatro.oep.task;

/**
 * Result callback of a task, called on the UI thread.
 * onResponse always gets a non-null value; a missing or failed result goes to onFail.
 */
public abstract class TaskCallBack<T> {

    public abstract void onResponse(T info);

    public abstract void onFail();
}

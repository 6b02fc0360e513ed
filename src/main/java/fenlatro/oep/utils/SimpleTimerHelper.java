/*
 * Counts seconds on the main looper by reposting one Runnable every second. start, setPause and
 * stop all remove that Runnable first, so at most one tick is pending at a time. The state lives
 * in running, pause and second.
 */
package fenlatro.oep.utils;

import android.content.Context;
import android.os.Handler;

/**
 * 简单计时器：在主线程每秒回调run，每interval秒回调secondByInterval
 */
public class SimpleTimerHelper {

    public interface OnTimerTaskRunListener {
        /**
         * 每秒回调
         * @param second 已计时秒数
         */
        void run(int second);

        /**
         * 每interval秒回调
         * @param secondByInterval 已计时秒数
         */
        void secondByInterval(int secondByInterval);
    }

    private final Handler handler;
    private final int interval;
    private OnTimerTaskRunListener listener;
    private int second = 0;
    private boolean running = false;
    private boolean pause = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            second++;
            // Reposting before calling the listener lets a stop() made inside a callback cancel
            // the next tick.
            handler.postDelayed(this, 1000);
            if (listener != null) {
                listener.run(second);
                // With interval 5, secondByInterval fires at 5, 10 and 15; an interval of 0 or
                // less turns it off.
                if (interval > 0 && second % interval == 0) {
                    listener.secondByInterval(second);
                }
            }
        }
    };

    /**
     * @param interval secondByInterval的回调间隔(秒)
     */
    public SimpleTimerHelper(Context context, int interval) {
        this.handler = new Handler(context.getMainLooper());
        this.interval = interval;
    }

    public void setOnTimerTaskRunListener(OnTimerTaskRunListener listener) {
        this.listener = listener;
    }

    /**
     * 开始或继续计时
     */
    public void start() {
        running = true;
        pause = false;
        schedule();
    }

    /**
     * 暂停或继续，已计的秒数保留
     */
    public void setPause(boolean pause) {
        this.pause = pause;
        // Reschedules only while running, so setPause(false) before start() starts nothing.
        // Resuming waits a full second, so the partial second is dropped.
        schedule();
    }

    /**
     * 计时归零
     */
    public void resetTimer() {
        // Leaves any pending tick in place, so the first report after a reset is 1.
        second = 0;
    }

    /**
     * 停止计时并释放回调
     */
    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
        listener = null;
    }

    private void schedule() {
        handler.removeCallbacks(tick);
        if (running && !pause) {
            handler.postDelayed(tick, 1000);
        }
    }
}

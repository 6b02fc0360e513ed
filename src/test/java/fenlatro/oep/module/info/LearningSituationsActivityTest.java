package fenlatro.oep.module.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import fenlatro.oep.R;

@RunWith(RobolectricTestRunner.class)
public class LearningSituationsActivityTest {

    @Test
    public void opensAndStopsRefreshingWithNoServer() throws Exception {
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit()
                .putString("ServerUrl", "http://127.0.0.1:" + closedPort + "/api/").commit();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        LearningSituationsActivity activity = Robolectric.buildActivity(LearningSituationsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("学习情况", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.refreshLayout)).isRefreshing());
    }
}

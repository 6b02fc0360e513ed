/*
 * Opens the learning-situations screen against a server address where nothing listens, so its load
 * has to fail. It then checks that the title is still set and that the pull-to-refresh spinner has
 * been turned off rather than left spinning.
 */
package fenlatro.oep.module.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fenlatro.oep.R;
import fenlatro.oep.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LearningSituationsActivityTest {

    @Test
    public void opensAndStopsRefreshingWithNoServer() throws Exception {
        int closedPort;
        // Binding port 0 takes a free port from the system; closing the socket straight away
        // leaves a port that refuses connections.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        StandIn.useServer("http://127.0.0.1:" + closedPort + "/api/");

        LearningSituationsActivity activity = Robolectric.buildActivity(LearningSituationsActivity.class).setup().get();
        StandIn.idle();

        assertEquals("学习情况", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.refreshLayout)).isRefreshing());
    }
}

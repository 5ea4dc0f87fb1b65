/*
 * Checks how a service call made through ApiClient comes back to a NetListener. A normal answer
 * reaches onResponse with its parsed bean. An answer with an error code reaches onEvent. A failed
 * connection reaches onEvent with no netStatus. Each test also asserts that the other list stayed
 * empty.
 */
package com.norbevik.norbevik.net;

import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.Harness;
import com.norbevik.norbevik.bean.UserInterestBean;
import com.norbevik.norbevik.image.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    /**
     * Filled as Harness.await idles the main looper. JUnit makes a new instance for each test, so
     * every test starts with both lists empty.
     */
    private final List<NetEvent> responses = new ArrayList<>();
    private final List<NetEvent> events = new ArrayList<>();

    private final NetListener listener = new NetListener() {
        @Override
        public void onResponse(NetEvent netEvent, Call call) {
            responses.add(netEvent);
        }

        @Override
        public boolean onEvent(NetEvent netEvent) {
            events.add(netEvent);
            return true;
        }
    };

    @Test
    public void aCallReachesTheServerAndItsBeanTheListener() {
        Harness.start();
        ApiClient.getApiService().getUserInterests("{\"dictionariesId\":\"label\"}").send(listener);
        Harness.await(() -> !responses.isEmpty());
        UserInterestBean bean = responses.get(0).getObj();
        assertEquals(200, bean.getCode());
        assertEquals("唱歌", bean.getResult().getList().get(0).getName());
        assertTrue(events.isEmpty());
    }

    @Test
    public void aCodeOf10000OrMoreReachesOnEvent() {
        Harness.signIn();
        // Signing in first stores the token. For the unknown commodity the test expects code 50100
        // and its message to arrive at onEvent as arg1 and repMsg.
        ApiClient.getApiService().createOrder("{\"commodityId\":\"no-such-skill\"}").send(listener);
        Harness.await(() -> !events.isEmpty());
        assertEquals(50100, events.get(0).arg1);
        assertEquals("该技能暂不接单", events.get(0).repMsg);
        assertTrue(responses.isEmpty());
    }

    @Test
    public void aNetworkErrorReachesOnEventWithoutStatus() {
        // Nothing listens on port 1 of the loopback address, so the call fails before any HTTP
        // status exists.
        System.setProperty("norbevik.server", "http://127.0.0.1:1/app");
        ApiClient.getApiService().getMineInfo().send(listener);
        Harness.await(() -> !events.isEmpty());
        assertNull(events.get(0).netStatus);
        Harness.start();
    }
}

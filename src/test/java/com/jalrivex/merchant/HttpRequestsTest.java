package com.jalrivex.merchant;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.bean.StaticStringHolder;
import com.jalrivex.merchant.parser.UserJsonParser;
import com.jalrivex.merchant.volley.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** HttpRequests' reply rules on the stand-in, through the app's own login call. */
public class HttpRequestsTest extends AppTestBase {

    private final List<String> calls = new ArrayList<>();
    private String body;

    /** Records each callback, marked "!" when it does not run on the main thread. */
    private final HttpCallback recorder = new HttpCallback() {
        @Override
        public void onSuccess(String result) {
            body = result;
            record("success");
        }

        @Override
        public void onError(String code, String msg) {
            record("error " + code + " " + msg);
        }

        @Override
        public void onFinish() {
            record("finish");
        }
    };

    private void record(String call) {
        calls.add(Looper.myLooper() == Looper.getMainLooper() ? call : "!" + call);
    }

    private List<String> call(Runnable request) {
        calls.clear();
        request.run();
        waitUntil(() -> calls.contains("finish"));
        return new ArrayList<>(calls);
    }

    @Test
    public void loginReachesErrorOrSuccessThenFinish() {
        String id = server.addUser("13700000001", "secret1").id;
        StaticStringHolder.setFirstText("");
        assertEquals(asList("error WRONG_PASSWORD 密码错误，请重新输入", "finish"), call(() -> MerchantApi.login(
                RuntimeEnvironment.getApplication(), "13700000001", "secret2", 0, 0, recorder)));
        assertEquals("", StaticStringHolder.getFirstText());

        assertEquals(asList("success", "finish"), call(() -> MerchantApi.login(
                RuntimeEnvironment.getApplication(), "13700000001", "secret1", 0, 0, recorder)));
        assertEquals(id, UserJsonParser.parseLoginResult(null, body).getUserId());
        assertTrue(StaticStringHolder.getFirstText().startsWith("token="));
        // The parsed token is the session: the next request carries it, so the stand-in knows the caller.
        assertEquals(asList("success", "finish"), call(() -> MerchantApi.loadStoreStatus(
                RuntimeEnvironment.getApplication(), recorder)));
    }
}

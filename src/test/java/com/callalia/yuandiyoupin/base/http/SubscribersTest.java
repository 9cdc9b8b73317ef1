/*
 * Checks how BaseObjSubscriber and BaseListSubscriber route answers from the in-process ApiServer.
 * Each test subscribes anonymous subclasses that record into seen, and the assertions read the
 * outcomes in order. The assertions follow the subscribe calls directly, so the test depends on
 * each result arriving before subscribe returns.
 */
package com.callalia.yuandiyoupin.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.base.httpbean.BaseListResult;
import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.core.bean.userout.UserInfoBean;
import com.callalia.yuandiyoupin.core.http.HttpUtils;
import com.callalia.yuandiyoupin.core.http.server.PuboutService;
import com.callalia.yuandiyoupin.core.http.server.UserOutServer;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.oldbean.login.PuboutBean;
import com.callalia.yuandiyoupin.core.oldbean.me.FileBean;
import com.callalia.yuandiyoupin.rx.RxBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class SubscribersTest {

    /**
     * JUnit makes a new instance for each test, so seen starts empty every time. Entries read
     * "success ..." or "fail <msg>".
     */
    private final List<String> seen = new ArrayList<>();

    @BeforeClass
    public static void startApi() {
        // Once per class is enough, because TestApi reuses the same server.
        TestApi.server();
    }


    private <T> BaseObjSubscriber<T> objSubscriber() {
        return new BaseObjSubscriber<T>() {
            @Override
            public void handleSuccess(T t) {
                seen.add("success " + t);
            }

            @Override
            public void handleFail(String msg) {
                seen.add("fail " + msg);
            }
        };
    }

    private <T> BaseListSubscriber<T> listSubscriber() {
        return new BaseListSubscriber<T>() {
            @Override
            public void handleSuccess(List<T> ts) {
                seen.add("success " + ts.size());
            }

            @Override
            public void handleFail(String msg) {
                seen.add("fail " + msg);
            }
        };
    }

    @Test
    public void objSubscriber_routesEachStatus() {
        // This call is expected to succeed. getPhoneCode("123") on the next line is expected to
        // fail with the server's message.
        PuboutService.Builder.getServer().getPubout().subscribe(objSubscriber());
        PuboutService.Builder.getServer().getPhoneCode("123").subscribe(objSubscriber());
        final List<Integer> relogin = new ArrayList<>();
        // Collects Integer posts on bus code 5 while index() runs.
        Subscription bus = RxBus.getDefault().toObservable(5, Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer code) {
                relogin.add(code);
            }
        });
        // For user "0", index() is expected to neither succeed nor fail: seen stays at two
        // entries, and exactly one code reaches the bus.
        UserInfo.getInstance().setUserId("0");
        UserOutServer.Builder.getServer().index().subscribe(objSubscriber());
        // Unsubscribing before the asserts keeps later posts from the shared RxBus out of relogin
        // and out of other tests.
        bus.unsubscribe();

        assertEquals(2, seen.size());
        assertTrue(seen.get(0).startsWith("success "));
        assertEquals("fail 手机号格式不正确", seen.get(1));
        assertEquals(1, relogin.size());
    }

    @Test
    public void objSubscriber_givesTheResultOfALoggedInCall() {
        UserInfo.getInstance().setUserId("1");
        // toBlocking().single() skips the subscribers, waits for exactly one item and returns the
        // raw envelope.
        BaseObjResult<UserInfoBean> result = UserOutServer.Builder.getServer().index().toBlocking().single();

        assertEquals(0, result.getStatus());
        assertEquals("13800000001", result.getResult().getPhone());
    }

    @Test
    public void listSubscriber_routesSuccessAndFailure() {
        PuboutService.Builder.getServer().startPage("1", "start_page").subscribe(listSubscriber());
        // A null position is expected to come back as a failure carrying the server's message.
        PuboutService.Builder.getServer().startPage("1", null).subscribe(listSubscriber());

        assertEquals("success 1", seen.get(0));
        assertEquals("fail 请指定启动页位置", seen.get(1));
    }

    @Test
    public void aRefusedConnectionFailsWithTheNetworkMessage() {
        // Observable.error skips the network. Both subscriber kinds are expected to turn a
        // ConnectException into the same fixed message, not the exception text.
        Observable.<BaseObjResult<PuboutBean>>error(new ConnectException("Connection refused"))
                .subscribe(objSubscriber());
        Observable.<BaseListResult<FileBean>>error(new ConnectException("Connection refused"))
                .subscribe(listSubscriber());

        assertEquals("fail 网络请求异常", seen.get(0));
        assertEquals("fail 网络请求异常", seen.get(1));
    }
}

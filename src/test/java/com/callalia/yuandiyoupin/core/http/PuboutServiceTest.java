/*
 * Checks the Retrofit services against the in-process ApiServer: the parsed envelopes, and through
 * lastCall what the app actually sent. The blocking single() calls return the envelope even for a
 * failure status, so these tests see status and msg directly rather than through subscribers.
 */
package com.callalia.yuandiyoupin.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.callalia.yuandiyoupin.TestApi;
import com.callalia.yuandiyoupin.base.httpbean.BaseListResult;
import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.core.http.server.PuboutService;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.core.oldbean.login.PuboutBean;
import com.callalia.yuandiyoupin.core.oldbean.me.FileBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import shopapi.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PuboutServiceTest {

    @BeforeClass
    public static void startApi() {
        TestApi.server();
    }


    @Test
    public void getPubout_isAGetWithoutCommonParamsAndParsesTheObjectEnvelope() {
        BaseObjResult<PuboutBean> result = PuboutService.Builder.getServer().getPubout().toBlocking().single();

        assertEquals(0, result.getStatus());
        assertEquals("1", result.getResult().getCode_status());
        // lastCall is read by path right after the request, so it describes this call.
        ApiServer.Call call = TestApi.server().lastCall("Pubout/pubout");
        assertEquals("GET", call.method);
        // An empty field map shows that no common parameters were added to this GET.
        assertTrue(call.fields.isEmpty());
    }

    @Test
    public void startPage_sendsItsFieldsWithTheCommonParamsOfTheStoredUser() {
        // The stored user id is what the common parameters send as user_id.
        UserInfo.getInstance().setUserId("1");

        BaseListResult<FileBean> result = PuboutService.Builder.getServer().startPage("1", "start_page").toBlocking().single();

        assertEquals(0, result.getStatus());
        assertEquals(1, result.getResult().size());
        assertEquals("0", result.getResult().get(0).getType());
        // The video URL is expected to be built from the server's home URL.
        assertEquals(TestApi.server().homeUrl() + "static/start.png", result.getResult().get(0).getVideo());
        Map<String, String> fields = TestApi.server().lastCall("Pubout/startPage").fields;
        assertEquals("start_page", fields.get("position"));
        assertEquals("1", fields.get("user_id"));
        assertEquals("app", fields.get("apitype"));
        assertEquals("demo", fields.get("appname"));
        assertEquals("android", fields.get("appos"));
        assertEquals("1.0", fields.get("appversion"));
        // apptime and appsign change with every call, so only their shape is checked: a length of
        // 10, and 32 lowercase hex characters.
        assertEquals(10, fields.get("apptime").length());
        assertTrue(fields.get("appsign").matches("[0-9a-f]{32}"));
    }

    @Test
    public void aFailureStatusKeepsTheServersMessage() {
        // A two-digit number is expected to get status 1, with the server's message kept in msg.
        BaseObjResult<Object> result = PuboutService.Builder.getServer().getPhoneCode("12").toBlocking().single();

        assertEquals(1, result.getStatus());
        assertEquals("手机号格式不正确", result.getMsg());
    }
}

/*
 * Adds app, device and user parameters, a timestamp and an MD5 signature to the form body of every
 * POST that already has a body. The fixed values are gathered once, when the interceptor is built.
 * For each request changeParams copies them and adds the user id, time and signature. intercept
 * then encodes that map as a form and appends it after the original body text. Any other request
 * goes on as an unchanged copy.
 */
package com.callalia.yuandiyoupin.core.http;

import android.text.TextUtils;

import com.example.http.utils.LogUtils;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxTool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class CommonParamsInterceptor implements Interceptor {


    //公共请求的参数变量
    private Map<String, String> paramsMap = new HashMap<String, String>();


    /**
     * 静态参数
     */
    {
        // The instance initializer runs at construction, so the version and device values are read
        // once and are not refreshed later.
        paramsMap.put("apitype", "app");
        paramsMap.put("appname", "demo");
        paramsMap.put("appos", "android");
        paramsMap.put("appphone", RxDeviceTool.getBuildBrandModel());
        paramsMap.put("appversion", RxAppTool.getAppVersionName(RxTool.getContext()));
        paramsMap.put("identify", RxDeviceTool.getIMEI(RxTool.getContext()));
    }

    /**
     * 动态参数：每次请求用静态参数的一份副本，同时进行的请求互不改写
     */
    private Map<String, String> changeParams() {
        Map<String, String> paramsMap = new HashMap<String, String>(this.paramsMap);
        paramsMap.put("user_id", UserInfo.getInstance().getUserId());

        // The first 10 digits of the epoch milliseconds give whole seconds, e.g. 1234567890123
        // becomes "1234567890", while the millisecond value has 13 digits.
        String time = String.valueOf(System.currentTimeMillis()).substring(0, 10);
        paramsMap.put("apptime", time);

        // The signature input is apitype + appname + a fixed string + the first 8 digits of time,
        // e.g. "app" + "demo" + that string + "12345678". Dropping the last two digits means the
        // sign changes only once every 100 seconds.
        String appsign = paramsMap.get("apitype") + paramsMap.get("appname") + "SIGN_SALT_PLACEHOLDER" + time.substring(0, 8);
        String sign = RxTool.Md5(appsign);

        paramsMap.put("appsign", sign);
        return paramsMap;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Map<String, String> paramsMap = changeParams();
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        // changeParams always adds keys, so this size check never fails.
        if (paramsMap.size() > 0) {
            if (canInjectIntoBody(originalRequest)) {
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                //process post body inject
                for (Map.Entry<String, String> item : paramsMap.entrySet()) {
                    formBodyBuilder.add(item.getKey(), item.getValue());
                }
                FormBody formBody = formBodyBuilder.build();
                // The caller's fields come first, then "&" only if there are any, then the common
                // fields, e.g. "a=1" becomes "a=1&apitype=app&…". A key the caller already sent
                // then appears twice.
                String postBodyString = bodyToString(originalRequest.body());
                postBodyString += ((postBodyString.length() > 0) ? "&" : "") + bodyToString(formBody);
                LogUtils.e("全部参数 =  "+postBodyString);
                // The body is rebuilt as UTF-8 form-urlencoded text, so whatever content type the
                // original body had is replaced.
                requestBuilder.post(
                        RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), postBodyString));
            }

        }
        return chain.proceed(requestBuilder.build());
    }


    /**
     * True only for a non-null request whose method is exactly "POST" and whose body is not null.
     */
    private boolean canInjectIntoBody(Request request) {
        if ( request == null )
        {
            return false;
        }

        if ( !TextUtils.equals(request.method(), "POST") )
        {
            return false;
        }
        RequestBody body = request.body();
        if ( body == null )
        {
            return false;
        }
        return true;
    }


    //方便拼参数
    private static String bodyToString(final RequestBody request) {
        try {
            // Writes the body into an okio buffer and reads it back as UTF-8; a null body gives
            // "".
            final Buffer buffer = new Buffer();
            if ( request != null )
            {
                request.writeTo(buffer);
            }
            else
            {
                return "";
            }
            return buffer.readUtf8();
        }
        catch ( final IOException e ) {
            return "did not work";
        }
    }


}

/*
 * Turns an async-http reply into NetworkCallback calls. A body that arrives with a success status
 * is decoded, logged under key and parsed with Gson into clazz, and any result that cannot be used
 * becomes onFailure carrying the raw text. An HTTP failure is logged and forwarded, and onFinish
 * is passed straight through after either path.
 */
package cn.peltebex.library.net;

import android.content.Context;

import cn.peltebex.library.base.bean.BaseHaloBean;
import cn.peltebex.library.log.Logger;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import cz.msebera.android.httpclient.Header;

/**
 * 网络请求的响应处理：parses the reply with Gson into the requested BaseHaloBean class and hands it
 * to the callback; an HTTP failure or a reply that does not parse goes to onFailure. Created on the
 * main thread, so the callbacks run there.
 */
public class ResponseHandler extends AsyncHttpResponseHandler {

    private String methodName;
    private String key;
    private Class<?> clazz;
    private NetworkCallback callback;

    public ResponseHandler(Context context, String methodName, String key, Class<?> clazz, NetworkCallback callback) {
        this.methodName = methodName;
        this.key = key;
        this.clazz = clazz;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String text = decode(responseBody);
        Logger.debug(this, key + " -> " + text);
        BaseHaloBean bean = null;
        try {
            // The cast requires clazz to be a BaseHaloBean subclass; any other class throws
            // ClassCastException, which the catch handles like a JSON error.
            bean = (BaseHaloBean) new Gson().fromJson(text, clazz);
        } catch (RuntimeException e) {
            Logger.error(this, key + " 解析失败: " + e);
        }
        // A null here covers both a caught parse error and an empty body, since Gson returns null
        // for empty input.
        if (bean == null) {
            callback.onFailure(methodName, statusCode, text, null);
        } else {
            callback.onSuccess(methodName, statusCode, bean.info, bean);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Logger.error(this, key + " 请求失败: " + statusCode + " " + error);
        // The failure text is the exception message when there is one, otherwise the decoded error
        // body, which is "" when no body came back.
        callback.onFailure(methodName, statusCode, error == null ? decode(responseBody) : error.getMessage(), null);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }

    /**
     * Never returns null: a null body or an unsupported charset gives "", so callers can
     * concatenate and forward the result without checks.
     */
    private static String decode(byte[] body) {
        try {
            return body == null ? "" : new String(body, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}

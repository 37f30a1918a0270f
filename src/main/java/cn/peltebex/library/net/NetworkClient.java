/*
 * Process-wide client around one AsyncHttpClient for GET and POST calls. Every public request
 * method leads into doGet or doPost. These check connectivity and, for auth calls, the stored
 * login token before sending. The request is tied to the callback's page so that page can cancel
 * it, carries a bearer header only when auth is needed, and hands its response to a
 * ResponseHandler. The token is read from login prefs when the singleton is built and replaced
 * through setLoginToken.
 */
package cn.peltebex.library.net;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.ApiUrls;
import cn.peltebex.library.log.Logger;
import cn.peltebex.library.util.AppInfoUtils;

import com.peltebex.dialog.BaseDialog;
import com.peltebex.ryoen.session.LoginPrefs;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

public class NetworkClient {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built client.
     */
    private static volatile NetworkClient instance;

    /**
     * Always the application context, as set by getInstance.
     */
    private Context context;

    // 网络错误状态
    private boolean networkErrorSent = false;

    // token未读取到状态
    private boolean tokenErrorSent = false;

    private static final int UNSET_CODE = -1;

    /**
     * Status code passed to onFailure when the device is offline; no response object comes with
     * it.
     */
    public static final int NO_NETWORK_CODE = -1001;

    /**
     * Static and shared by all requests. When it is empty or null, auth calls stop at
     * onTokenError.
     */
    private static String loginToken;
    private AsyncHttpClient httpClient;

    // 私有构造函数。用于单例模式
    private NetworkClient(Context context) {
        this.context = context;
        loginToken = LoginPrefs.getValue(context, LoginPrefs.KEY_TOKEN);
        // No SSL workaround, plain HTTP on port 80 and HTTPS on port 443.
        httpClient = new AsyncHttpClient(false, 80, 443);
        httpClient.cancelAllRequests(true);
        // 1000 * 6 gives a 6000 ms timeout.
        httpClient.setTimeout(1000 * 6);
        // Sent as Shop/android/ plus the app version name, a space and the platform http.agent
        // property.
        httpClient.setUserAgent("Shop" + "/android/" + AppInfoUtils.getVersionName(context) + " " + System.getProperty("http.agent"));
    }

    public static NetworkClient getInstance(Context context) {
        // 使用双重锁定机制
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    // Only the first caller's context is used, reduced to the application context
                    // so the singleton holds no activity.
                    instance = new NetworkClient(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    public void get(String method, RequestParams params, Class<?> clazz, NetworkCallback callback) {
        // Every public entry clears the offline flag first, so an offline request made through
        // them always reaches onFailure. The flag only holds back repeats for direct doPost calls.
        resetNetworkFlag();

        getFromUrl(method, params, ApiUrls.BASE_URL, clazz, callback);
    }

    //不需要授权
    public void getFromUrl(String method, RequestParams params, String url, Class<?> clazz, NetworkCallback callback) {
        resetNetworkFlag();
        doGet(method, params, url, false, clazz, callback);
    }

    //需要授权
    public void getWithAuth(String method, RequestParams params, String url, Class<?> clazz, NetworkCallback callback) {
        resetNetworkFlag();
        doGet(method, params, url, true, clazz, callback);
    }

    private void doGet(final String methodName, RequestParams params, String url, boolean needAuth, Class<?> clazz, NetworkCallback callback) {
        Logger.error(context, "methodName(" + methodName + ")url = " + url);
        RequestParams p = prepareParams(params);

        // The lock guards the two report-once flags while the request is set up.
        synchronized (this) {
           if (!NetworkUtils.isNetworkAvailable(context)) {
                if (!networkErrorSent) {
                    callback.onFailure(methodName, NO_NETWORK_CODE, null, null);
                    networkErrorSent = true;
                }
            } else {
                // Back online, so the next outage is reported again.
                networkErrorSent = false;

                // With no token, an auth request stops here. onTokenError fires once until an
                // auth request goes out with a token again.
                if (needAuth) {
                    if (TextUtils.isEmpty(loginToken)) {
                        if (!tokenErrorSent) {
                            callback.onTokenError(); // token 失效处理
                            tokenErrorSent = true;
                        }
                        // Neither a request nor onFailure follows. The callback learns of it only
                        // through onTokenError, and only on the first such call.
                        return;
                    }
                    // A token is present again, so a later missing token is reported afresh.
                    tokenErrorSent = false;
                }
                // 不输出 token 明文
                Logger.error(context, "Authorization(" + (TextUtils.isEmpty(loginToken) ? "" : "***") + ")");
                // The handler is keyed by url plus params through RequestKeyBuilder. The callback's
                // page owns the request, so cancelRequests(page) drops it.
                httpClient.get(pageOf(callback), url, authHeaders(needAuth), p, new ResponseHandler(context, methodName, RequestKeyBuilder.build(url, p), clazz, callback));
            }
        }
    }

    public void post(String method, RequestParams params, Class<?> clazz, NetworkCallback callback) {
        resetNetworkFlag();
        postFromUrl(method, params, ApiUrls.BASE_URL, clazz, callback);
    }

    public void postFromUrl(String method, RequestParams params, String url, Class<?> clazz, NetworkCallback callback) {
        resetNetworkFlag();
        doPost(method, params, url, false, clazz, callback);
    }

    public void postWithAuth(String method, RequestParams params, String url, Class<?> clazz, NetworkCallback callback) {
        resetNetworkFlag();
        doPost(method, params, url, true, clazz, callback);
    }

    /**
     * Same checks as doGet in the same order, but public, without the masked token log, and with
     * null passed as the content type.
     */
    public void doPost(final String methodName, RequestParams params, String url, boolean needAuth, Class<?> clazz, NetworkCallback callback) {
        Logger.error(context, "methodName(" + methodName + ")url = " + url);
        RequestParams p = prepareParams(params);
        synchronized (this) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                if (!networkErrorSent) {
                    // 网络不可用
                    callback.onFailure(methodName, NO_NETWORK_CODE, null, null);
                    networkErrorSent = true;
                }
            } else {
                networkErrorSent = false;
                if (needAuth) {
                    if (TextUtils.isEmpty(loginToken)) {
                        if (!tokenErrorSent) {
                            callback.onTokenError(); // token 失效处理
                            tokenErrorSent = true;
                        }
                        return;
                    }
                    tokenErrorSent = false;
                }
                httpClient.post(pageOf(callback), url, authHeaders(needAuth), p, null, new ResponseHandler(context, methodName, RequestKeyBuilder.build(url, p), clazz, callback));
            }
        }
    }

    /**
     * The page a request belongs to: the callback itself when it is a Context (an activity), the
     * activity of a support Fragment (the page BaseFragment.onDestroy cancels) or of a dialog,
     * else none.
     */
    private static Context pageOf(NetworkCallback callback) {
        // A detached fragment's getActivity is null, so its request has no page and no page cancel
        // reaches it.
        if (callback instanceof Fragment) {
            return ((Fragment) callback).getActivity();
        }
        if (callback instanceof BaseDialog) {
            return ((BaseDialog) callback).activity;
        }
        // Activities such as BaseFragmentActivity implement the callback themselves and so are
        // their own page.
        return callback instanceof Context ? (Context) callback : null;
    }

    /**
     * The token header for an auth request. It goes with that request alone, not on the shared
     * client, so plain requests carry none.
     */
    private static Header[] authHeaders(boolean needAuth) {
        // With loginToken abc the header reads Authorization: Bearer abc. A null array adds no
        // headers.
        return needAuth ? new Header[]{new BasicHeader("Authorization", "Bearer " + loginToken)} : null;
    }

    private void resetNetworkFlag() {
        networkErrorSent = false;
    }

    private RequestParams prepareParams(RequestParams params) {
                // Returns the same object, so the handler key and the sent request see identical
                // params.
                return params;
    }

    /**
     * 设置 token
     */
    public void setLoginToken(String token) {
        // Later auth requests carry this token.
        loginToken = token;
    }

//清理网络请求
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
                    // Cancels every request sent with this context as its page; true interrupts
                    // those already running.
                    httpClient.cancelRequests(context, mayInterruptIfRunning);
    }
}

/*
 * Receives the outcome of a request from ResponseHandler: onSuccess with the parsed bean, or
 * onFailure with a null bean, then onFinish. The two default methods let implementers ignore token
 * errors and completion.
 */
package cn.peltebex.library.net;

import cn.peltebex.library.base.bean.BaseHaloBean;

/**
 * 网络请求回调。NetworkClient and ResponseHandler call these on the main thread; methodName is
 * the tag the request was sent with.
 */
public interface NetworkCallback {

    /**
     * When ResponseHandler calls this, result is never null and resultInfo is that bean's info
     * field.
     */
    void onSuccess(String methodName, int statusCode, String resultInfo, BaseHaloBean result);

    /**
     * No network (statusCode NetworkClient.NO_NETWORK_CODE), an HTTP error or a reply that does
     * not parse.
     */
    void onFailure(String methodName, int statusCode, String resultInfo, BaseHaloBean result);

    /**
     * token 缺失或失效（登录过期）；only requests that need authorisation report it.
     */
    default void onTokenError() {
    }

    /**
     * 请求结束，成功或失败之后
     */
    default void onFinish() {
    }
}

/*
 * Holds the server endpoint URLs, each built once when the class loads by appending a path to
 * BASE_URL. The property must therefore be set before the first use.
 */
package cn;

/**
 * 服务器接口地址。The base URL comes from the system property ryoen.api.base, so it points at
 * whichever server this machine runs; it must end with a slash.
 */
public class ApiUrls {

    public static final String BASE_URL = System.getProperty("ryoen.api.base", "http://localhost:8089/");

    // 获取验证码
    public static final String SEND_VERIFY_CODE = BASE_URL + "order/sendVerifyCode";

    // 立即提交订单
    public static final String IMMEDIATE_SUBMIT = BASE_URL + "order/immediateSubmit";
}

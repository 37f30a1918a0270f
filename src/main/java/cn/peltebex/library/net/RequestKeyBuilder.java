/*
 * Builds a request's identifying key from its url and RequestParams; a null params gives the bare
 * url with no question mark.
 */
package cn.peltebex.library.net;

import com.loopj.android.http.RequestParams;

/**
 * 请求的唯一标识：the url followed by its query, e.g. "http://h/a?page=1".
 */
public class RequestKeyBuilder {

    public static String build(String url, RequestParams params) {
        if (params == null) {
            return url;
        }
        return url + "?" + params.toString();
    }
}

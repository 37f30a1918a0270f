/*
 * data has no setter, so only reflection-based parsing such as Gson can fill it.
 */
package com.peltebex.bean;

import cn.peltebex.library.base.bean.BaseHaloBean;

/**
 * 获取验证码的返回数据
 */
public class YzmCodeBean extends BaseHaloBean {
    private String data;

    public String getData() {
        return data;
    }
}

/*
 * Base type of every parsed reply; ResponseHandler passes info on as the callback's resultInfo.
 */
package cn.peltebex.library.base.bean;

import java.io.Serializable;

/**
 * 所有接口返回数据的基类：iRet "1" means success, info is the server's message.
 */
public class BaseHaloBean implements Serializable {
    public String iRet;
    public String info;
}

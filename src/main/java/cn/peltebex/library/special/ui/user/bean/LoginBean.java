package cn.peltebex.library.special.ui.user.bean;

import java.io.Serializable;

/**
 * 登录信息（LoginPrefs 保存与读取的对象）
 */
public class LoginBean implements Serializable {
}

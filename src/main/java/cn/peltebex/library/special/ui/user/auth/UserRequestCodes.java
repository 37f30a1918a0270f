/*
 * Gathers the user module's activity request codes; the hex values are plain ints, e.g. 0x2774 is
 * 10100.
 */
package cn.peltebex.library.special.ui.user.auth;

/**
 * user 模块 startActivityForResult 的 requestCode 集中管理。
 */
public class UserRequestCodes {

    // 认证相关
    public static final int REQUEST_LOGIN       = 1000;
    public static final int REQUEST_REGISTER    = 1001;
    public static final int REQUEST_BIND        = 1002;

    // 个人信息编辑
    public static final int REQUEST_PROFILE_EDIT    = 0x2774;
    public static final int REQUEST_ADDRESS_EDIT    = 0x28A1;
    public static final int REQUEST_PASSWORD_CHANGE = 0x27D8;
    public static final int REQUEST_AVATAR_CHANGE   = 0x27D9;
    public static final int REQUEST_NICKNAME_EDIT   = 0x28A2;

    // 用户列表（关注/粉丝）
    public static final int REQUEST_FOLLOW_LIST      = 0x283E;
    /**
     * Same value as REQUEST_FOLLOW_LIST (0x283E, 10302), so a result carrying it cannot tell the
     * two lists apart by request code.
     */
    public static final int REQUEST_FANS_LIST        = 0x283E;  // 复用

    // 收藏
    public static final int REQUEST_COLLECT_LIST     = 0x27DA;
}

/*
 * Holds the image picker's shared keys and settings: relative directory names, Intent extra keys,
 * request codes for activity results and permission requests, and three mutable static options.
 */
package cn.peltebex.library.special.ui.imagepicker;

/**
 * 图片选择器全局常量/配置
 */
public class PickerConstants {

    public static final String CURRENT_POSITION = "current_position";

    //========== 目录配置 ==========
    public static final String IMAGES_DIR = "peltebex/images";
    public static final String CROP_IMAGE_DIR = "peltebex/cropimage";
    public static final String AVATAR_DIR = "peltebex/myavatar";
    public static final String CONTENT_DIR = "灵感素材";

    //========== Intent Key ==========
    public static final String IMAGE_ITEM_KEY = "ImageItem";
    public static final String IMAGE_LIST_KEY = "imagelist";

    //========== requestCode ==========
    public static final int REQUEST_PICK_IMAGE = 1;
    /**
     * These codes and REQUEST_PICK_IMAGE all have distinct values, so one result or permission
     * callback can route on the code alone.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 20110;
    public static final int REQUEST_IMAGE_CROP = 20211;
    public static final int REQUEST_AVATAR_CAPTURE = 20120;
    public static final int REQUEST_AVATAR_CROP = 20221;
    public static final int REQUEST_GALLERY_PICK = 20130;
    public static final int REQUEST_GALLERY_CROP = 20231;
    public static final int REQUEST_PREVIEW = 202312;

    public static final int REQUEST_PERMISSION_CAMERA = 20140;
    public static final int REQUEST_PERMISSION_STORAGE = 20241;
    public static final int REQUEST_SETTINGS = 20250;
    public static final int REQUEST_SETTINGS_RESULT = 20251;

    //========== 可变配置 ==========
    public static int MAX_SELECT_COUNT = 9;
    /**
     * These are non-final statics shared by the whole process, so a value set anywhere stays in
     * effect for every later reader; MAX_SELECT_COUNT starts at 9.
     */
    public static boolean IS_CROP_ENABLED = false;
    public static boolean IS_MULTI_SELECT = false;
}

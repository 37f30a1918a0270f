/*
 * Holds one theme for the whole process. loadTheme reads a JSON asset, parses it into a
 * MyAngleBean, and stores the theme color in themeColor. Views read that color through
 * getThemeColor. Until loadTheme runs, themeColor keeps its int default of 0.
 */
package com.peltebex.ppt.theme;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.peltebex.ppt.bean.jsonbean.MyAngleBean;
import com.peltebex.ppt.util.AssetFileUtil;
import com.peltebex.ppt.util.BeanFactory;
import com.peltebex.ryoen.R;

public class ThemeManager {
    private static ThemeManager instance;
    private Context context;
    public  int themeColor;


    public static ThemeManager getInstance(Context context) { //应用ContextType.Application
        if (instance == null) {
            synchronized (ThemeManager.class) { //同步锁
                if (instance == null) {
                    // Only the application context is kept, so a passed-in activity is not
                    // retained. Only the first caller's context is used; later arguments are
                    // ignored.
                    instance = new ThemeManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private ThemeManager(Context context) {//保存Context其实保存的是ApplicationContext，所以属于单例的变化范围
        this.context = context;
    }

    // @param themeName  主题
    public MyAngleBean loadTheme(String themeName) {
        //1、解析json文件
        MyAngleBean angleBean = null;
        // themeName is an asset file name. An empty or unreadable file returns null at once and
        // leaves themeColor unchanged.
        String json = AssetFileUtil.readAsset(context, themeName);
        if(TextUtils.isEmpty(json)){
            return null;
        }
        angleBean = BeanFactory.parseAngleBean(json);
        //2、设置主题
        if(angleBean!=null){
            String color = angleBean.getThemeColors();
            try {
                // A "0x" or "0X" prefix is swapped for "#": "0xFF3366" becomes "#FF3366" before
                // parsing. Without the prefix, such as "#FF3366", the default color is used. A
                // null color or bad hex throws, and the catch falls back to the default too.
                if (color.startsWith("0x")||color.startsWith("0X")) {
                    themeColor = Color.parseColor("#"+color.substring(2));
                } else {
                    themeColor = context.getResources().getColor(R.color.app_theme_main_color);
                }
            }catch (Exception e){
                themeColor = context.getResources().getColor(R.color.app_theme_main_color);
                e.printStackTrace();
            }
        }else{
            themeColor = context.getResources().getColor(R.color.app_theme_main_color);
        }

        return angleBean;
    }

    public int getThemeColor() {
        return themeColor;
    }
}

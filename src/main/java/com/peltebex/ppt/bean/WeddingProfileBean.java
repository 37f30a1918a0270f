/*
 * Holds the four text fields of the wedding overview page, all null until set and never validated.
 * Both titles have setters only, while the style and the intro have getters and setters.
 */
package com.peltebex.ppt.bean;

import java.io.Serializable;

/**
 * 婚礼概况页的数据
 */
public class WeddingProfileBean implements Serializable {
    private String chineseTitle;//中文标题
    private String englishTitle;//英文标题
    private String weddingStyle;//婚礼风格
    private String weddingIntro;//婚礼简介

    public void setChineseTitle(String chineseTitle) {
        this.chineseTitle = chineseTitle;
    }

    public void setEnglishTitle(String englishTitle) {
        this.englishTitle = englishTitle;
    }

    public String getWeddingStyle() {
        return weddingStyle;
    }

    public void setWeddingStyle(String weddingStyle) {
        this.weddingStyle = weddingStyle;
    }

    public String getWeddingIntro() {
        return weddingIntro;
    }

    public void setWeddingIntro(String weddingIntro) {
        this.weddingIntro = weddingIntro;
    }
}

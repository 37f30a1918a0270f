/*
 * Mutable holder for one space's layout entry, filled through setters and read back unchanged.
 * Every field starts null and nothing validates what is set. The serial number is a String, so
 * comparing two numbers as text puts "10" before "2".
 */
package com.peltebex.ppt.bean;

import java.io.Serializable;

/**
 * 空间布置：serial number, title, intro, picture name and main image of one space.
 */
public class SpatialAllocationBean implements Serializable {
    private String number;//序号
    private String title;//标题
    private String textIntro;//文字简介
    private String homeName;//效果图名
    private String imageMainUri;//主图

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTextIntro() {
        return textIntro;
    }

    public void setTextIntro(String textIntro) {
        this.textIntro = textIntro;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getImageMainUri() {
        return imageMainUri;
    }

    public void setImageMainUri(String imageMainUri) {
        this.imageMainUri = imageMainUri;
    }
}

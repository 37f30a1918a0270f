/*
 * Serializable record of one piece of equipment: a name, an image URI and an intro text, each
 * stored and returned unchanged.
 */
package com.peltebex.ppt.bean;

import java.io.Serializable;

public class EquipmentBean implements Serializable {
    private String name;//设备名
    /**
     * Kept as a plain String, so nothing here parses or checks the URI.
     */
    private String imageMainUri;//图片url地址
    private String textIntro;//文字简介

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageMainUri() {
        return imageMainUri;
    }

    public void setImageMainUri(String imageMainUri) {
        this.imageMainUri = imageMainUri;
    }

    public String getTextIntro() {
        return textIntro;
    }

    public void setTextIntro(String textIntro) {
        this.textIntro = textIntro;
    }
}

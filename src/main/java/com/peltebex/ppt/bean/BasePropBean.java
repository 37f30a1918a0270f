/*
 * Shared base for prop groups: the protected title and intro fields are read directly by
 * subclasses such as LightPropBean, which also inherit Serializable.
 */
package com.peltebex.ppt.bean;

import java.io.Serializable;

public class BasePropBean implements Serializable {
    protected String bigTitle;//道具大标题
    protected String bigIntro;//道具大简介

    public String getBigTitle() {
        return bigTitle;
    }

    public void setBigTitle(String bigTitle) {
        this.bigTitle = bigTitle;
    }

    public String getBigIntro() {
        return bigIntro;
    }

    public void setBigIntro(String bigIntro) {
        this.bigIntro = bigIntro;
    }
}

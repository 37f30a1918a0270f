/*
 * Serializable pair of wedding intro and theme strings held in MyAngleBean's weddingProfile;
 * setters store whatever is passed, null included, and getters return it unchanged.
 */
package com.peltebex.ppt.bean.jsonbean;

import java.io.Serializable;

public class WeddingProfileBean implements Serializable {
    private String weddingIntroduce;//婚礼简介
    private String weddingTheme;//婚礼主题

    public String getWeddingIntroduce() {
        return weddingIntroduce;
    }

    public void setWeddingIntroduce(String weddingIntroduce) {
        this.weddingIntroduce = weddingIntroduce;
    }

    public String getWeddingTheme() {
        return weddingTheme;
    }

    public void setWeddingTheme(String weddingTheme) {
        this.weddingTheme = weddingTheme;
    }
}

/*
 * Wraps one icon address that is fixed at construction, since the class has no setter.
 */
package com.peltebex.ppt.bean;

import java.io.Serializable;

/**
 * 一个图标的图片地址
 */
public class IconUris implements Serializable {
    private String iconUri;

    public IconUris(String iconUri) {
        this.iconUri = iconUri;
    }

    public String getIconUri() {
        return iconUri;
    }
}

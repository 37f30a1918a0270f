/*
 * Holds a prop's display name and image address as an immutable pair, both fixed by the
 * constructor; nothing checks them, so either may be null.
 */
package com.peltebex.ppt.bean;

import java.io.Serializable;

/**
 * 一个道具：its name and its image.
 */
public class PropBean implements Serializable {
    private String imageName;//名称
    private String imageUri;//图片

    public PropBean(String imageName, String imageUri) {
        this.imageName = imageName;
        this.imageUri = imageUri;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageUri() {
        return imageUri;
    }
}

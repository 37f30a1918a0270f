/*
 * Flower prop data: the BasePropBean fields plus a list of FlowerPropDetail entries, each holding
 * an image address and an explanation. The list is stored and returned as the same reference.
 * FlowerPropDetail is static and Serializable, so its entries hold no reference to an outer
 * instance and can be serialized on their own.
 */
package com.peltebex.ppt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 鲜花道具；the big title and intro come from BasePropBean.
 */
public class FlowerPropBean extends BasePropBean {
    private List<FlowerPropDetail> flowerPropDetailList;//鲜花详细信息集合

    public List<FlowerPropDetail> getFlowerPropDetailList() {
        return flowerPropDetailList;
    }

    public void setFlowerPropDetailList(List<FlowerPropDetail> flowerPropDetailList) {
        this.flowerPropDetailList = flowerPropDetailList;
    }

    public static class FlowerPropDetail implements Serializable {
        private String imageUri;//图片
        private String info;//说明

        public String getImageUri() {
            return imageUri;
        }

        public void setImageUri(String imageUri) {
            this.imageUri = imageUri;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}

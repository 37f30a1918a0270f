/*
 * Groups lighting entries under the title and intro inherited from BasePropBean. The list holds
 * PropDetail records, each with a name, a number string, an image and an effect text. The list
 * reference is stored and returned as is, so changes made through it are shared with whoever set
 * it.
 */
package com.peltebex.ppt.bean;

import java.io.Serializable;
import java.util.List;

public class LightPropBean extends BasePropBean{
    private List<PropDetail> propDetailList;//道具详细信息集合

    public List<PropDetail> getPropDetailList() {
        return propDetailList;
    }

    public void setPropDetailList(List<PropDetail> propDetailList) {
        this.propDetailList = propDetailList;
    }



    /**
     * Static nested, so a PropDetail can be built without an enclosing LightPropBean, and it
     * implements Serializable itself because nested classes do not take it from the outer class.
     */
    public static class PropDetail implements Serializable {
        private String propName;//灯光名字
        /**
         * Held as a String, so no numeric parsing or range check happens here.
         */
        private String propNumber;//灯光类型
        private String imageUri;//图片
        private String proIntro;//灯光效果

        public String getImageUri() {
            return imageUri;
        }

        public void setImageUri(String imageUri) {
            this.imageUri = imageUri;
        }

        public String getPropName() {
            return propName;
        }

        public void setPropName(String propName) {
            this.propName = propName;
        }

        public String getPropNumber() {
            return propNumber;
        }

        public void setPropNumber(String propNumber) {
            this.propNumber = propNumber;
        }

        public String getProIntro() {
            return proIntro;
        }

        public void setProIntro(String proIntro) {
            this.proIntro = proIntro;
        }

    }

}

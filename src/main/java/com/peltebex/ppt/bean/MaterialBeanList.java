/*
 * Groups the rows of one part's fittings table under the part's name; data is the caller's own
 * list, stored and returned without copying, and may be null until it is set.
 */
package com.peltebex.ppt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一个部分的配件表：its name and rows.
 */
public class MaterialBeanList implements Serializable {
    private String equipmentName;//部分名
    private List<MaterialBean> data;//配件

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public List<MaterialBean> getData() {
        return data;
    }

    public void setData(List<MaterialBean> data) {
        this.data = data;
    }
}

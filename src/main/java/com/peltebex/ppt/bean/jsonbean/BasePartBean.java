/*
 * Column-wise form of a part's fittings table: each of the JSON keys items1 to items8 holds one
 * column, and the getters give those columns readable names. Row i is the i-th entry of every
 * list, so the lists should have the same length; nothing here checks that, and a key missing from
 * the JSON leaves its list null.
 */
package com.peltebex.ppt.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * 各部分配件表的列（JSON keys items1 to items8, one list per column, one entry per row）
 */
public class BasePartBean implements Serializable {
    private List<String> items1;//配件名
    private List<String> items2;//灯盘
    private List<String> items3;//颜色
    private List<String> items4;//规格
    private List<String> items5;//长
    private List<String> items6;//宽
    private List<String> items7;//高
    private List<String> items8;//数量

    public List<String> getAccessoriesName() {
        return items1;
    }

    public List<String> getLightDisk() {
        return items2;
    }

    public List<String> getColor() {
        return items3;
    }

    public List<String> getStandard() {
        return items4;
    }

    public List<String> getLength() {
        return items5;
    }

    public List<String> getBreadth() {
        return items6;
    }

    public List<String> getAltitude() {
        return items7;
    }

    public List<String> getCount() {
        return items8;
    }
}

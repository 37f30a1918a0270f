/*
 * One row of a fittings table held as eight strings that are all fixed at construction.
 * Measurements and the count stay text, so callers must parse them to do arithmetic. The argument
 * order matches BasePartBean's columns items1 to items8, which makes building a row from those
 * columns a positional copy.
 */
package com.peltebex.ppt.bean;

import java.io.Serializable;

/**
 * 一行配件表：one row of MyTableView.
 */
public class MaterialBean implements Serializable {
    private String fitting_name;//配件名
    private String optical_disk;//灯盘
    private String color;//颜色
    private String standard;//规格
    private String length;//长
    private String width;//宽
    private String height;//高
    private String counts;//数量

    /**
     * All eight parameters are Strings, so the compiler cannot catch a swapped pair; keep the
     * order name, disk, color, standard, length, width, height, count.
     */
    public MaterialBean(String fitting_name, String optical_disk, String color, String standard,
                        String length, String width, String height, String counts) {
        this.fitting_name = fitting_name;
        this.optical_disk = optical_disk;
        this.color = color;
        this.standard = standard;
        this.length = length;
        this.width = width;
        this.height = height;
        this.counts = counts;
    }

    public String getFitting_name() {
        return fitting_name;
    }

    public String getOptical_disk() {
        return optical_disk;
    }

    public String getColor() {
        return color;
    }

    public String getStandard() {
        return standard;
    }

    public String getLength() {
        return length;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getCounts() {
        return counts;
    }
}

/*
 * Gathers one whole plan record into a single Serializable bean: text fields, string lists, a
 * WeddingProfileBean, a LamplightReferenceBean and seven part beans. The part fields are main
 * table, T stage, display table, guest table, prop, stage and sweetmeats table. Each is a
 * BasePartBean subtype, which lets PartSelector.selectPart return any one of them for a type
 * string. Every accessor stores or returns the reference as is, so a list or bean read from here
 * is shared with whoever set it.
 */
package com.peltebex.ppt.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的角度实体类
 */
public class MyAngleBean implements Serializable {

    /**
     * Capitalised to match the "MainTable" key in TestBean's sample document;
     * PartSelector.selectPart returns it for type "main_desk".
     */
    private MainTableBean MainTable;//主桌
    /**
     * Also capitalised, like the "Tstage" sample key; selectPart returns it for "t_stage".
     */
    private TstageBean Tstage;//T台
    /**
     * The count is kept as text, so nothing here parses it or checks its range.
     */
    private String attendance;//宾客到场数量
    private String banquetHall;//宴会厅平面图
    /**
     * selectPart returns this for "show_desk", guestTable for "guest_desk" and sweetmeatsTable for
     * "sweet_desk".
     */
    private DisplayTableBean displayTable;//展示桌
    private String greetingArriving;//迎宾到场
    private GuestTableBean guestTable;//签到台
    private LamplightReferenceBean lamplightReference;//灯光参考
    /**
     * Same-package PropBean, a BasePartBean subtype; selectPart returns it for "prop_desk".
     */
    private PropBean prop;//其他道具
    /**
     * selectPart returns this for "stage".
     */
    private StageBean stage;//主舞台
    private String sweetmeatsArea;//喜果区
    private List<String> floricultureReference;//鲜花参考
    private List<String> propReference;//道具参考
    private SweetmeatsTableBean sweetmeatsTable;//喜果桌
    private String themecolors;//主题色
    private WeddingProfileBean weddingProfile;//婚礼简介
    private List<String> visionSystem;  //视觉体系

    public List<String> getVisionSystem() {
        return visionSystem;
    }

    public void setVisionSystem(List<String> visionSystem) {
        this.visionSystem = visionSystem;
    }

    public MainTableBean getMainTable() {
        return MainTable;
    }

    /**
     * No this. is needed because the parameter mainTable differs in case from the field MainTable.
     * If the parameter were renamed to match the field, this line would assign the parameter to
     * itself and leave the field unchanged.
     */
    public void setMainTable(MainTableBean mainTable) {
        MainTable = mainTable;
    }

    public TstageBean getTstage() {
        return Tstage;
    }

    /**
     * The same case difference as in setMainTable keeps this assignment pointed at the field
     * Tstage.
     */
    public void setTstage(TstageBean tstage) {
        Tstage = tstage;
    }

    public String getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    public String getBanquetHall() {
        return banquetHall;
    }

    public void setBanquetHall(String banquetHall) {
        this.banquetHall = banquetHall;
    }

    public DisplayTableBean getDisplayTable() {
        return displayTable;
    }

    public void setDisplayTable(DisplayTableBean displayTable) {
        this.displayTable = displayTable;
    }

    public String getGreetingArriving() {
        return greetingArriving;
    }

    public void setGreetingArriving(String greetingArriving) {
        this.greetingArriving = greetingArriving;
    }

    public GuestTableBean getGuestTable() {
        return guestTable;
    }

    public void setGuestTable(GuestTableBean guestTable) {
        this.guestTable = guestTable;
    }

    public LamplightReferenceBean getLamplightReference() {
        return lamplightReference;
    }

    public void setLamplightReference(LamplightReferenceBean lamplightReference) {
        this.lamplightReference = lamplightReference;
    }

    public PropBean getProp() {
        return prop;
    }

    public void setProp(PropBean prop) {
        this.prop = prop;
    }

    public StageBean getStage() {
        return stage;
    }

    public void setStage(StageBean stage) {
        this.stage = stage;
    }

    public String getSweetmeatsArea() {
        return sweetmeatsArea;
    }

    public void setSweetmeatsArea(String sweetmeatsArea) {
        this.sweetmeatsArea = sweetmeatsArea;
    }

    public List<String> getFloricultureReference() {
        return floricultureReference;
    }

    public void setFloricultureReference(List<String> floricultureReference) {
        this.floricultureReference = floricultureReference;
    }

    public List<String> getPropReference() {
        return propReference;
    }

    public void setPropReference(List<String> propReference) {
        this.propReference = propReference;
    }

    public SweetmeatsTableBean getSweetmeatsTable() {
        return sweetmeatsTable;
    }

    public void setSweetmeatsTable(SweetmeatsTableBean sweetmeatsTable) {
        this.sweetmeatsTable = sweetmeatsTable;
    }

    public String getThemeColors() {
        return themecolors;
    }

    public void setThemecolors(String themecolors) {
        this.themecolors = themecolors;
    }

    public WeddingProfileBean getWeddingProfile() {
        return weddingProfile;
    }

    public void setWeddingProfile(WeddingProfileBean weddingProfile) {
        this.weddingProfile = weddingProfile;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with String fields in single quotes and null
        // printed as null. LamplightReferenceBean and WeddingProfileBean have no toString of their
        // own, so they print as class name and hash code.
        return "MyAngleBean{" +
                "MainTable=" + MainTable +
                ", Tstage=" + Tstage +
                ", attendance='" + attendance + '\'' +
                ", banquetHall='" + banquetHall + '\'' +
                ", displayTable=" + displayTable +
                ", greetingArriving='" + greetingArriving + '\'' +
                ", guestTable=" + guestTable +
                ", lamplightReference=" + lamplightReference +
                ", prop=" + prop +
                ", stage=" + stage +
                ", sweetmeatsArea='" + sweetmeatsArea + '\'' +
                ", floricultureReference=" + floricultureReference +
                ", propReference=" + propReference +
                ", sweetmeatsTable=" + sweetmeatsTable +
                ", themecolors='" + themecolors + '\'' +
                ", weddingProfile=" + weddingProfile +
                ", visionSystem=" + visionSystem +
                '}';
    }
}

/*
 * Holds the homepage text in three strings that are set through setters; this class offers no
 * getters.
 */
package com.peltebex.ppt.bean.jsonbean;

import java.io.Serializable;

/**
 * 首页数据：the couple, the wedding time and the hotel.
 */
public class HomepageBean implements Serializable {
    private String person;
    private String time;
    private String hotel;

    public void setPerson(String person) {
        this.person = person;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setHotel(String hotel) {
        this.hotel = hotel;
    }
}

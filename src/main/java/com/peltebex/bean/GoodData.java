/*
 * Serializable holder for one goods item, where every field, including prices, flags and times, is
 * kept as a String.
 */
package com.peltebex.bean;

import java.io.Serializable;

public class GoodData implements Serializable {
    public String id;
    public String name;
    public String subtitle;
    public String city;
    public String cover;
    public String is_new;
    public String is_limit;
    public String sell_price;
    public String market_price;
    public String is_discount;
    public String start_time;
    public String is_3d;
}

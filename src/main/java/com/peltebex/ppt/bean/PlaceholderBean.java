package com.peltebex.ppt.bean;

/**
 *  用于占位的实例类
 */
public class PlaceholderBean {
}

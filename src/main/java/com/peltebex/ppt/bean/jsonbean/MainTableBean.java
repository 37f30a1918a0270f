/*
 * BasePartBean subtype with no members of its own, typing MyAngleBean's MainTable.
 */
package com.peltebex.ppt.bean.jsonbean;

public class MainTableBean extends BasePartBean {
}

/*
 * BasePartBean subtype with no members of its own, typing MyAngleBean's displayTable.
 */
package com.peltebex.ppt.bean.jsonbean;

public class DisplayTableBean extends BasePartBean {
}

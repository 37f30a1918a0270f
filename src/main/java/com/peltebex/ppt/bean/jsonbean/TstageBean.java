/*
 * BasePartBean subtype with no members of its own, typing MyAngleBean's Tstage.
 */
package com.peltebex.ppt.bean.jsonbean;

public class TstageBean extends BasePartBean {
}

/*
 * BasePartBean subtype with no members of its own, typing MyAngleBean's stage.
 */
package com.peltebex.ppt.bean.jsonbean;

public class StageBean extends BasePartBean {
}

/*
 * BasePartBean subtype with no members of its own, typing MyAngleBean's prop field.
 */
package com.peltebex.ppt.bean.jsonbean;

public class PropBean extends BasePartBean {
}

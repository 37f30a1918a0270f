/*
 * BasePartBean subtype with no members of its own, typing MyAngleBean's sweetmeatsTable.
 */
package com.peltebex.ppt.bean.jsonbean;

public class SweetmeatsTableBean extends BasePartBean {
}

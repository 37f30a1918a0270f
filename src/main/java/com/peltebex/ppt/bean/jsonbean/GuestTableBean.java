/*
 * BasePartBean subtype with no members of its own, typing MyAngleBean's guestTable.
 */
package com.peltebex.ppt.bean.jsonbean;

public class GuestTableBean extends BasePartBean {
}

/*
 * Declares an empty interface with no methods or constants, usable only as a type.
 */
package com.lorravik.push.service.pb;

public interface MessageType {
}

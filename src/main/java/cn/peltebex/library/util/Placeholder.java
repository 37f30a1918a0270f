/*
 * Declares an empty public class with no fields or methods.
 */
package cn.peltebex.library.util;

public class Placeholder {
}

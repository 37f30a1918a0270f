/*
 * Parses strings into numbers, returning 0 instead of throwing on invalid or null input, and
 * converts an int to its decimal string.
 */
package cn.peltebex.library.util;

public class SafeParser {
	public static int parseIntSafe(String num) {
		int n = 0;
		try {
			// Input such as "12a", "" or null leaves n at 0.
			n = Integer.parseInt(num);
		} catch (NumberFormatException e) {
		} catch (Exception e) {
		}
		return n;
	}

	public static long parseLongSafe(String num) {
		long n = 0;
		try {
			n = Long.parseLong(num);
		} catch (NumberFormatException e) {
		} catch (Exception e) {
		}
		return n;
	}

	public static Float parseFloatSafe(String num) {
		// Float.parseFloat(null) throws NullPointerException, which the general catch turns into
		// the 0.0 default.
		Float n = 0.0f;
		try {
			n = Float.parseFloat(num);
		} catch (NumberFormatException e) {
		} catch (Exception e) {
		}
		return n;
	}

	public static Double parseDoubleSafe(String num) {
		Double n = 0.0;
		try {
			n = Double.parseDouble(num);
		} catch (NumberFormatException e) {
		} catch (Exception e) {
		}
		return n;
	}

	public static String intToString(int num) {
		String s = "";
		try {
			s = Integer.toString(num);
		} catch (Exception e) {
		}
		return s;
	}
}

/*
 * Static null, blank and phone-length checks: isNullOrEmpty treats whitespace-only text as empty,
 * and isCorrectPhoneNumber accepts any string whose trimmed length is exactly 11, digits or not.
 */
package com.example.util;

public class StringUtils {

	private StringUtils() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	public static boolean isNull(Object object) {
		return object == null;
	}
	
	public static boolean isNullOrEmpty(String input) {
		
		if(null == input || "".equals(input.trim())) {
			return true;
		}

		return false;
	}

	public static boolean isCorrectPhoneNumber(String input) {
		
		if(input == null) {
			return false;
		}
		input = input.trim();
		if("".equals(input) || input.length() != 11) {
			return false;
		}	

		return true;
	}
	
}

/*
 * Pins StringUtils.isNullOrEmpty: whitespace-only text counts as empty, text with any other
 * character does not.
 */
package com.example.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void rules() {
		assertTrue(StringUtils.isNullOrEmpty(" "));
		assertFalse(StringUtils.isNullOrEmpty(" a"));
	}
}

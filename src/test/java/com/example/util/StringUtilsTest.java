package com.example.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void rules() {
		assertTrue(StringUtils.isNull(null));
		assertTrue(StringUtils.isNullOrEmpty(" "));
		assertFalse(StringUtils.isNullOrEmpty(" a"));
		assertTrue(StringUtils.isCorrectPhoneNumber(" 13800000001 "));
		assertFalse(StringUtils.isCorrectPhoneNumber("1380000000"));
		assertFalse(StringUtils.isCorrectPhoneNumber(null));
	}
}

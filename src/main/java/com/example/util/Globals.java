package com.example.util;

/**
 * Base address that APIs prefixes to every list request; its trailing slash precedes index.php.
 */
public class Globals {

	public static final String Main_DOMAIN = "http://www.sms-host.example/";
}

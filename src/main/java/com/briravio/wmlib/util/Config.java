/*
 * Holds one app-wide name as a mutable public static string.
 */
package com.briravio.wmlib.util;

public class Config {
    public static String APP_NAME = "jinxian";
}

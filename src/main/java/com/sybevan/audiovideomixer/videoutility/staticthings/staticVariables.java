/*
 * Shared constants: the completion broadcast action and a switch for debug logging.
 */
package com.sybevan.audiovideomixer.videoutility.staticthings;

public class staticVariables {


    public final static String CUSTOM_INTENT = "com.dorsalia.intent.action.PROGRESS_COMPLETED";
    public static boolean logAreOpen =true;
}

package com.sybevan.audiovideomixer.videoutility;

/**
 * Flags shared by the Service3 jobs. ForCreateBlank picks the blur chain of button 2.
 */
public class AlltheCases {
    public static boolean ForCreateBlank;
}

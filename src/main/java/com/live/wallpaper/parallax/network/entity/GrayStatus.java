/*
 * Static fields, so every caller reads the same values; these defaults stay in force until fetched
 * values replace them.
 */
package com.live.wallpaper.parallax.network.entity;

/** Current switches; SwitchConfigCallback overwrites them with fetched values. */
public class GrayStatus {
    public static boolean rate_us_page_show_control = true;
    public static boolean camera_ads_page_close_control = false;
}

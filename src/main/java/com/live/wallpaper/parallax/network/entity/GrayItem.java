/*
 * Holds the fetched switches by name, each value being that switch's on or off state.
 */
package com.live.wallpaper.parallax.network.entity;

import java.util.Map;

/** Switch config: {"data":{"rate_us_page_show_control":true,...}}. */
public class GrayItem {
    public Map<String, Boolean> data;
}

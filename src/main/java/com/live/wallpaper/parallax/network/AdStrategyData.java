/*
 * Server reply to a track post, where adClick 1 means ads may be clicked; the constructor default
 * keeps 1 when the reply has no such field.
 */
package com.live.wallpaper.parallax.network;

public class AdStrategyData {

    public int adClick;

    public AdStrategyData() {
        adClick = 1;
    }
}

/*
 * Holds the parsed video list reply: one DataBean per wallpaper with its title, thumbnail and
 * video URL; ThemeFragment shows the titles and downloads video.
 */
package com.live.wallpaper.parallax.network.entity;

import java.util.List;

/** Video wallpapers: {"data":[{"title":..,"thumbnail":..,"video":..}]}. */
public class LightingWallpaperItem {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String title;
        public String thumbnail;
        public String video;

        public String getTitle() {
            return title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getVideo() {
            return video;
        }
    }
}

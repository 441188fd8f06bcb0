/*
 * Holds the parsed 4K list reply: one DataBean per image with its title, thumbnail and full image
 * URL; GalleryFragment shows the titles and downloads url.
 */
package com.live.wallpaper.parallax.network.entity;

import java.util.List;

/** 4K images: {"data":[{"title":..,"thumbnail":..,"url":..}]}. */
public class FourKWallpaperItem {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String title;
        public String thumbnail;
        public String url;

        public String getTitle() {
            return title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getUrl() {
            return url;
        }
    }
}

/*
 * Holds the parsed 4D list reply, whose items sit one level deeper than the other lists, under
 * data.data. Each DataBean carries a title, a thumbnail and up to three layer image URLs in
 * PicturesBean. AppUtils.getLayerPaths maps those layers to local files. Both inner beans
 * implement Parcelable, so a single item can be written into an Intent or Bundle and rebuilt on
 * the other side.
 */
package com.live.wallpaper.parallax.network.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** 4D wallpapers: {"data":{"data":[{"title":..,"thumbnail":..,"pictures":{"layer1":..,"layer2":..,"layer3":..}}]}}. */
public class ThreeDWallpaperItem {
    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Parcelable {
            public String title;
            public String thumbnail;
            public PicturesBean pictures;

            /**
             * Needed because declaring the Parcel constructor removes Java's implicit no-argument
             * one.
             */
            public DataBean() {
            }

            /**
             * Reads the fields in the order writeToParcel writes them: title, thumbnail, then
             * pictures; changing one order without the other mixes up the values.
             */
            protected DataBean(Parcel in) {
                title = in.readString();
                thumbnail = in.readString();
                // The bean's own class loader is passed so the app's PicturesBean class can be
                // found; a null pictures written by writeParcelable comes back as null.
                pictures = in.readParcelable(PicturesBean.class.getClassLoader());
            }

            public String getTitle() {
                return title;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public PicturesBean getPictures() {
                return pictures;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeString(thumbnail);
                dest.writeParcelable(pictures, flags);
            }

            @Override
            public int describeContents() {
                // 0, since no file descriptors are written.
                return 0;
            }

            /**
             * Parcel looks up this static field by name to rebuild beans, so it must stay public,
             * static, final and named CREATOR.
             */
            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel in) {
                    return new DataBean(in);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };

            public static class PicturesBean implements Parcelable {
                public String layer1;
                public String layer2;
                public String layer3;

                public PicturesBean() {
                }

                /**
                 * Reads layer1, layer2 and layer3 in the same order writeToParcel writes them.
                 */
                protected PicturesBean(Parcel in) {
                    layer1 = in.readString();
                    layer2 = in.readString();
                    layer3 = in.readString();
                }

                public String getLayer1() {
                    return layer1;
                }

                public String getLayer2() {
                    return layer2;
                }

                public String getLayer3() {
                    return layer3;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(layer1);
                    dest.writeString(layer2);
                    dest.writeString(layer3);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<PicturesBean> CREATOR = new Creator<PicturesBean>() {
                    @Override
                    public PicturesBean createFromParcel(Parcel in) {
                        return new PicturesBean(in);
                    }

                    @Override
                    public PicturesBean[] newArray(int size) {
                        return new PicturesBean[size];
                    }
                };
            }
        }
    }
}

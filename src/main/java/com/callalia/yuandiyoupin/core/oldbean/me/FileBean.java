/*
 * type is a String, so test it as text against "0"; video_time is an int that reads 0 when unset.
 */
package com.callalia.yuandiyoupin.core.oldbean.me;

/**
 * 启动页文件：type 0 为图片，其他为视频；video 为文件地址，video_time 为图片显示的秒数
 */
public class FileBean {

    private String type;
    private String video;
    private int video_time;

    public String getType() {
        return type;
    }

    public String getVideo() {
        return video;
    }

    public int getVideo_time() {
        return video_time;
    }
}

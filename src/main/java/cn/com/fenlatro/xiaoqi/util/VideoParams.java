/*
 * Bundles what PlayUtil.initVideo needs from a screen: the activity for the dialog and
 * orientation, the layout resized for full screen, the title bar, the surface, the controller, the
 * video address, the thumbnail hidden once play starts and the views hidden in full screen.
 */
package cn.com.fenlatro.xiaoqi.util;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.fenlatro.xiaoqi.activity.BaseActivity;

import java.util.List;

/**
 * What a screen hands to PlayUtil: its views for the video and the video's address.
 */
public class VideoParams {

    public BaseActivity   activity;
    public RelativeLayout rlVideo;
    public RelativeLayout rlVideoTitle;
    public SurfaceView    svVideo;
    /**
     * This must contain views with the ids ibPlayOrPause and ibFullscreen, because initVideo looks
     * them up.
     */
    public View           mediaController;
    public String         videoUrl;
    public String         title;
    // 全屏时隐藏的控件
    public List<View>     hiddenList;
    public ImageView      ivVideoThumb;

    public VideoParams(BaseActivity activity, RelativeLayout rlVideo, RelativeLayout rlVideoTitle,
            SurfaceView svVideo, View mediaController, String videoUrl, String title, List<View> hiddenList,
            ImageView ivVideoThumb) {
        this.activity = activity;
        this.rlVideo = rlVideo;
        this.rlVideoTitle = rlVideoTitle;
        this.svVideo = svVideo;
        this.mediaController = mediaController;
        this.videoUrl = videoUrl;
        this.title = title;
        this.hiddenList = hiddenList;
        this.ivVideoThumb = ivVideoThumb;
    }
}

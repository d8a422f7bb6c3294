/*
 * A bound service that drives one MediaPlayer for a screen. The screen binds, gets the service
 * through VideoBinder and passes its views to initVideo. Preparation runs asynchronously behind a
 * progress dialog, and onPrepared starts playback. The SurfaceHolder callbacks attach and detach
 * the display as the surface comes and goes. onClick either toggles play and pause or switches
 * between portrait and a full-screen landscape layout. endPlay releases the player. The pause and
 * surface methods check for a null player, but onClick and onPrepared need initVideo to have run
 * first.
 */
package cn.com.fenlatro.xiaoqi.util.videoutil;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.fenlatro.xiaoqi.util.VideoParams;

import zhijiaoyun.ent.a.R;

/**
 * Bound service that plays a screen's video into its SurfaceView, with the screen's controller
 * (play/pause, full screen).
 */
public class PlayUtil extends Service implements MediaPlayer.OnPreparedListener, SurfaceHolder.Callback,
        View.OnClickListener {

    /**
     * onBind returns this, so a bound screen in the same process can call the service's methods
     * directly.
     */
    public class VideoBinder extends Binder {
        public PlayUtil getPlayUtil() {
            return PlayUtil.this;
        }
    }

    private final IBinder  mBinder = new VideoBinder();
    private VideoParams    mParams;
    private MediaPlayer    mPlayer;
    private ProgressDialog mDialog;
    private ImageButton    mibPlayOrPause;
    /**
     * The height rlVideo had before going full screen; it stays 0 until the first switch, and
     * while it is 0, backToNormalSize keeps the current height.
     */
    private int            mNormalHeight;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void initVideo(VideoParams params) {
        mParams = params;
        // A dialog needs the activity's context, not the service's, to show over the screen.
        mDialog = new ProgressDialog(params.activity);
        mDialog.setMessage("正在加载…");
        mDialog.show();
        TextView tvVideoTitle = new TextView(params.activity);
        tvVideoTitle.setText(params.title);
        tvVideoTitle.setTextColor(Color.WHITE);
        params.rlVideoTitle.addView(tvVideoTitle);
        mibPlayOrPause = (ImageButton) params.mediaController.findViewById(R.id.ibPlayOrPause);
        mibPlayOrPause.setOnClickListener(this);
        params.mediaController.findViewById(R.id.ibFullscreen).setOnClickListener(this);

        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        // The player gets its display only through surfaceCreated and loses it in
        // surfaceDestroyed.
        params.svVideo.getHolder().addCallback(this);
        try {
            mPlayer.setDataSource(params.videoUrl);
            // prepareAsync returns at once and preparation ends in onPrepared; if setting the
            // source fails, only the dialog is closed and the player stays unprepared.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            dismissProgressDialog();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        dismissProgressDialog();
        // The thumbnail covers the surface until playback starts.
        mParams.ivVideoThumb.setVisibility(View.GONE);
        mp.start();
        // The button shows the pause icon while the video plays and the play icon while it is
        // paused.
        mibPlayOrPause.setImageResource(R.drawable.common_video_pause);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibPlayOrPause) {
            if (mPlayer.isPlaying()) {
                pausePlay();
            } else {
                mParams.ivVideoThumb.setVisibility(View.GONE);
                mPlayer.start();
                mibPlayOrPause.setImageResource(R.drawable.common_video_pause);
            }
        } else if (mParams.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            backToNormalSize();
        } else {
            mParams.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            for (View hidden : mParams.hiddenList) {
                hidden.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams lp = mParams.rlVideo.getLayoutParams();
            // Saved so backToNormalSize can restore it; a height of 200 px goes back to 200 px
            // after full screen.
            mNormalHeight = lp.height;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mParams.rlVideo.setLayoutParams(lp);
            // The title bar is shown only in full screen.
            mParams.rlVideoTitle.setVisibility(View.VISIBLE);
        }
    }

    public void backToNormalSize() {
        mParams.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        for (View hidden : mParams.hiddenList) {
            hidden.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams lp = mParams.rlVideo.getLayoutParams();
        // This keeps the current height when no full-screen switch has saved one.
        if (mNormalHeight != 0) {
            lp.height = mNormalHeight;
        }
        mParams.rlVideo.setLayoutParams(lp);
        mParams.rlVideoTitle.setVisibility(View.GONE);
    }

    public void pausePlay() {
        // The isPlaying check skips a player that is still preparing or already stopped.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            mibPlayOrPause.setImageResource(R.drawable.common_video_play);
        }
    }

    public void endPlay() {
        dismissProgressDialog();
        // After release the field is set to null, so pausePlay and the surface callbacks do
        // nothing from then on.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public boolean isDialogShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismissProgressDialog() {
        if (isDialogShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mPlayer != null) {
            mPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mPlayer != null) {
            // The surface is gone, so the player is detached from it.
            mPlayer.setDisplay(null);
        }
    }
}

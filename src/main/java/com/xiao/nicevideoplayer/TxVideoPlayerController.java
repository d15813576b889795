/*
 * Builds its overlay views in code and switches their visibility according to the player's state.
 * NiceVideoPlayer.setController wires the two together: the player calls onPlayStateChanged on
 * every state change, and the controller's own click calls back into the player. setTitle,
 * setLenght and imageView let the caller fill in the poster and labels before playback.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Controls over a NiceVideoPlayer: poster, title, length and a play button. A tap plays, pauses
 * or resumes.
 */
public class TxVideoPlayerController extends FrameLayout implements View.OnClickListener {
    private NiceVideoPlayer mNiceVideoPlayer;
    private ImageView mImage;
    private TextView mTitle;
    private TextView mLength;
    private ImageView mCenterStart;
    private ProgressBar mLoading;

    public TxVideoPlayerController(Context context) {
        super(context);
        mImage = new ImageView(context);
        // FIT_XY stretches the poster over the whole view without keeping its aspect ratio.
        mImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mImage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Converts 10 dp to pixels, e.g. 30 px at density 3.0; both labels use it.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setPadding(padding, padding, padding, padding);
        addView(mTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        mLength = new TextView(context);
        mLength.setTextColor(Color.WHITE);
        mLength.setPadding(padding, padding, padding, padding);
        addView(mLength, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        mCenterStart = new ImageView(context);
        mCenterStart.setImageResource(android.R.drawable.ic_media_play);
        addView(mCenterStart, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The spinner and the play icon share the centre; onPlayStateChanged never shows both at
        // once.
        mLoading = new ProgressBar(context);
        mLoading.setVisibility(View.GONE);
        addView(mLoading, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The listener is on the whole overlay, so a tap anywhere toggles playback.
        setOnClickListener(this);
    }

    void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * @param length the video's length in milliseconds, shown as mm:ss
     */
    public void setLenght(long length) {
        // Integer division drops the remainder, so 125999 ms gives 125 s and shows 02:05; minutes
        // are not wrapped into hours, so 3725000 ms shows 62:05.
        long seconds = length / 1000;
        mLength.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }

    /**
     * The poster shown until the video plays.
     */
    public ImageView imageView() {
        return mImage;
    }

    @Override
    public void onClick(View v) {
        // mNiceVideoPlayer is set only through setController, which must come before the first
        // tap; any state other than playing calls start, which either resumes from pause or starts
        // over.
        if (mNiceVideoPlayer.isPlaying()) {
            mNiceVideoPlayer.pause();
        } else {
            mNiceVideoPlayer.start();
        }
    }

    void onPlayStateChanged(int state) {
        boolean playing = state == NiceVideoPlayer.STATE_PLAYING;
        boolean preparing = state == NiceVideoPlayer.STATE_PREPARING;
        // The poster and the length stay until the picture plays, and come back when it ends.
        boolean showPoster = !playing && state != NiceVideoPlayer.STATE_PAUSED;
        mImage.setVisibility(showPoster ? View.VISIBLE : View.GONE);
        mLength.setVisibility(showPoster ? View.VISIBLE : View.GONE);
        mLoading.setVisibility(preparing ? View.VISIBLE : View.GONE);
        // Traced: PREPARING shows the poster, length and spinner; PLAYING hides all four; PAUSED
        // shows only the play icon; IDLE, COMPLETED and ERROR show the poster, length and play
        // icon.
        mCenterStart.setVisibility(playing || preparing ? View.GONE : View.VISIBLE);
    }
}

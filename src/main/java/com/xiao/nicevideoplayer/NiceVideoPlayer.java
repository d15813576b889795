/*
 * Wraps one Android MediaPlayer in a FrameLayout and drives it through a small state machine.
 * setUp stores the address, setController attaches the controls, and start builds a fresh player
 * and TextureView, prepares asynchronously and plays once preparation ends. Every state change
 * goes through setState, which forwards the new state to the controller so its overlay can follow.
 * The surface reaches the MediaPlayer through the SurfaceTextureListener callback after the
 * TextureView is attached, not inside start.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Plays one URL with Android's MediaPlayer on a TextureView, under a TxVideoPlayerController.
 * The player that starts becomes NiceVideoPlayerManager's current one, releasing the previous.
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * Only these six values are ever stored in mCurrentState, which starts at STATE_IDLE.
     */
    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_COMPLETED = 7;

    private FrameLayout mContainer;
    private TextureView mTextureView;
    private Surface mSurface;
    private MediaPlayer mMediaPlayer;
    private TxVideoPlayerController mController;
    private String mUrl;
    private Map<String, String> mHeaders;
    private int mCurrentState = STATE_IDLE;

    public NiceVideoPlayer(Context context) {
        super(context);
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(Color.BLACK);
        // mContainer holds the TextureView at index 0 and the controller above it, so the controls
        // draw over the video.
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Only Android's own MediaPlayer is built in here, so every type plays with it.
     */
    public void setPlayerType(int playerType) {
    }

    /**
     * @param headers extra HTTP headers for the request, or null
     */
    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        mController = controller;
        // The back link lets the controller's taps call start and pause on this player.
        mController.setNiceVideoPlayer(this);
        mContainer.addView(mController, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Opens the URL, or resumes after pause.
     */
    public void start() {
        // Resuming reuses the prepared MediaPlayer; every other state, including preparing,
        // completed and error, tears down and opens the url again.
        if (mCurrentState == STATE_PAUSED) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
            return;
        }
        // Registering first lets the manager release whichever other player was playing;
        // registering this same player again does nothing there.
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        // Drops this player's own previous MediaPlayer, TextureView and Surface, so a replay
        // starts clean.
        releasePlayer();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback begins as soon as preparation ends, with no extra call from the
                // controller.
                mp.start();
                setState(STATE_PLAYING);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_COMPLETED);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setState(STATE_ERROR);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and the state stays ERROR.
                return true;
            }
        });
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        // Each start gets a new TextureView; its surface arrives later in
        // onSurfaceTextureAvailable.
        mContainer.addView(mTextureView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        try {
            // The headers map goes with the request and may be null.
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl), mHeaders);
            setState(STATE_PREPARING);
            // prepareAsync returns at once; PREPARING keeps the spinner showing until onPrepared
            // or onError changes the state.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad address or an unusable source: the controller shows the error.
            e.printStackTrace();
            setState(STATE_ERROR);
        }
    }

    public void pause() {
        // Calls in any other state are ignored, so MediaPlayer.pause is only reached on a started
        // player.
        if (mCurrentState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    public boolean isError() {
        return mCurrentState == STATE_ERROR;
    }

    /**
     * Frees the MediaPlayer and its surface; the controller shows the poster again.
     */
    public void release() {
        releasePlayer();
        setState(STATE_IDLE);
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mTextureView != null) {
            mContainer.removeView(mTextureView);
            mTextureView = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    private void setState(int state) {
        mCurrentState = state;
        // The controller may not be set yet; state changes made before setController are only
        // stored.
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // If no MediaPlayer exists at this moment, the surface is only stored.
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release its SurfaceTexture itself; mSurface is still
        // freed by releasePlayer.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}

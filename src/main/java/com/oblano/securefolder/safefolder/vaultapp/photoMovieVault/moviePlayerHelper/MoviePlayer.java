/*
 * Builds its views in code and ties two independent lifecycles together: the MediaPlayer created
 * by setSource and the Surface the TextureView hands over when its texture is ready. Either may
 * arrive first, so setSource and onSurfaceTextureAvailable each attach the surface when the other
 * side already exists. The prepared flag gates every call into the player until onPrepared, and
 * release clears it together with pending progress updates, which run on a main-looper handler.
 * Detaching from the window releases the player, so a reattached view needs setSource again.
 */
package com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.moviePlayerHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.oblano.securefolder.safefolder.vaultapp.R;

import app.vault.core.shared.base.callback.ActionCallback;

/**
 * Plays one video on a TextureView, with a play/pause button and a seek bar along the bottom. The
 * video starts as soon as it is prepared. A tap on the video shows or hides the controls and tells
 * the callback to do the same with the screen's own.
 */
public class MoviePlayer extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Bound to the main looper so the progress runnable always updates the seek bar on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TextureView textureView;
    public LinearLayout controlsLayout;
    public Button playButton;
    public SeekBar seekBar;
    public MediaPlayer mediaPlayer;
    public Surface surface;
    public ActionCallback callback;
    public Uri source;
    /**
     * False from setSource until onPrepared; a MediaPlayer does not allow start, seekTo or
     * position reads before it is prepared, which is why each use checks this flag.
     */
    public boolean prepared = false;
    /**
     * Starts true because init adds controlsLayout visible.
     */
    public boolean controlsShown = true;

    /**
     * Moves the seek bar along while the video plays, every half second.
     */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling once playback halts, so a pause or the end of the video ends the
            // loop; start posts it again.
            if (prepared && mediaPlayer != null) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                if (mediaPlayer.isPlaying()) {
                    handler.postDelayed(this, 500);
                }
            }
        }
    };

    public MoviePlayer(Context context) {
        super(context);
        init(context);
    }

    public MoviePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MoviePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        textureView.setOnClickListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        controlsLayout = new LinearLayout(context);
        controlsLayout.setOrientation(LinearLayout.HORIZONTAL);
        controlsLayout.setGravity(Gravity.CENTER_VERTICAL);
        controlsLayout.setBackgroundColor(Color.parseColor("#EEEEEE"));
        playButton = new Button(context);
        playButton.setText(R.string.movie_play);
        playButton.setOnClickListener(this);
        controlsLayout.addView(playButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        // Width 0 with weight 1 lets the seek bar take all the width the button leaves.
        controlsLayout.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(controlsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    /**
     * Opens the video and prepares it in the background. A source that can't be opened leaves the
     * player empty.
     */
    public void setSource(Uri source) {
        this.source = source;
        // Frees any earlier player and resets prepared to false before the new one is created.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        try {
            mediaPlayer.setDataSource(getContext(), source);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            // Returns at once; onPrepared fires later and starts playback.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("MoviePlayer", "setSource: " + e.getMessage());
        }
    }

    public void start() {
        if (prepared && mediaPlayer != null) {
            mediaPlayer.start();
            playButton.setText(R.string.movie_pause);
            // Removing any pending run before posting means repeated starts never leave two loops
            // updating the seek bar.
            handler.removeCallbacks(progressRunnable);
            handler.post(progressRunnable);
        }
    }

    public void pause() {
        if (prepared && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // Runs even when nothing was playing, so the button always ends up reading play.
        playButton.setText(R.string.movie_play);
        handler.removeCallbacks(progressRunnable);
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void release() {
        handler.removeCallbacks(progressRunnable);
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Shows or hides the controls, and asks the callback to hide its own while these are hidden.
     */
    public void toggleControls() {
        controlsShown = !controlsShown;
        controlsLayout.setVisibility(controlsShown ? View.VISIBLE : View.GONE);
        if (callback != null) {
            callback.hideControls(!controlsShown);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == playButton) {
            if (isPlaying()) {
                pause();
            } else {
                start();
            }
        } else if (view == textureView) {
            toggleControls();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // Duration is in milliseconds, the same unit as getCurrentPosition and seekTo, so progress
        // values pass straight through; for a 90-second clip the bar runs from 0 to 90000.
        seekBar.setMax(mp.getDuration());
        start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressRunnable);
        seekBar.setProgress(seekBar.getMax());
        playButton.setText(R.string.movie_play);
        // Brings the controls back at the end so the play button is reachable again, and the
        // callback is told to show its own too.
        if (!controlsShown) {
            toggleControls();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser filters out the updates the progress runnable makes, which would otherwise seek
        // the video to where it already is every half second.
        if (fromUser && prepared && mediaPlayer != null) {
            mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Wraps the texture each time it becomes available; the matching release happens in
        // onSurfaceTextureDestroyed.
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture, since the Surface built
        // on it has just been freed.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the progress loop and frees the player whenever the view leaves the window;
        // prepared becomes false, so later start calls do nothing until setSource is called again.
        release();
        super.onDetachedFromWindow();
    }
}

/*
 * Plays a list of hidden music tracks passed in through the launching intent. It offers
 * play/pause, 5-second skips, previous/next with wraparound, and repeat or shuffle modes. All
 * handlers share one MediaPlayer: playTrack resets it, loads the entry at a position and starts
 * it, and callers then set currentIndex to match. When a track ends, onCompletion picks the next
 * position from the repeat and shuffle flags. A Runnable on the handler refreshes the time labels
 * and the 0–100 seek bar every 100 ms; it is paused while the user drags the bar and removed in
 * onDestroy.
 */
package com.oblano.securefolder.safefolder.vaultapp.music;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.model.HideMusic;

import app.util.StringBuilders;
import app.settings.dialog.FaceDownActionActivity;
import app.music.ui.MusicPlayerDismissListener;
import app.prefs.AppHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicPlayerActivity
        extends FaceDownActionActivity
        implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener
{
    /**
     * Intent extra key under which the serialized List of HideMusic arrives; the starting index
     * comes separately under "position".
     */
    public static final String PATH = "path";
    /**
     * Created on the thread that constructs the activity, so progressUpdater runs on the UI
     * thread, where it may touch views.
     */
    public final Handler handler = new Handler();
    public ImageButton playButton, repeatButton, shuffleButton;
    public MediaPlayer mediaPlayer;
    public SeekBar seekBar;
    public TextView currentTimeView, totalTimeView;
    /**
     * Repeat and shuffle are kept mutually exclusive: switching either one on clears the other.
     */
    public boolean shuffleEnabled = false, repeatEnabled = false;
    public List<HideMusic> playlist = new ArrayList<>();
    /**
     * Position in playlist of the loaded track; each caller of playTrack leaves it equal to the
     * position it passed, and repeat replays it unchanged.
     */
    public int currentIndex;
    public AlertDialog optionsDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_song_play);

        playButton = findViewById(R.id.playButton);
        ImageButton forwardButton = findViewById(R.id.forwardButton);
        ImageButton rewindButton = findViewById(R.id.rewindButton);
        ImageButton previousButton = findViewById(R.id.previousButton);
        ImageButton nextButton = findViewById(R.id.nextButton);
        repeatButton = findViewById(R.id.repeatButton);
        shuffleButton = findViewById(R.id.shuffleButton);
        seekBar = findViewById(R.id.seekBar);
        currentTimeView = findViewById(R.id.currentTime);
        totalTimeView = findViewById(R.id.totalTime);
        // The player must exist before the listeners and the first playTrack call below use it.
        mediaPlayer = new MediaPlayer();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.color_bg_statusbar, null));

        // Set up seek bar change listener
        seekBar.setOnSeekBarChangeListener(this);

        // Set up media player completion listener
        mediaPlayer.setOnCompletionListener(this);

        // Playback starts only when the launch carries a playlist; otherwise playlist stays empty
        // and the player stays idle.
        if (getIntent().getSerializableExtra(PATH) != null) {
            playlist = (List<HideMusic>) getIntent().getSerializableExtra(PATH);
            currentIndex = getIntent().getIntExtra("position", 0);
            playTrack(currentIndex);
        }

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles by the player's own state at tap time; ic_play is shown while paused and
                // play while running.
                if (mediaPlayer.isPlaying()) {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        playButton.setImageResource(R.drawable.ic_play);
                    }
                } else {
                    // Resume playback logic
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                        playButton.setImageResource(R.drawable.play);

                    }
                }
            }
        });
        // Set up forward button click listener
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forward the media player by 5 seconds
                int newPosition = mediaPlayer.getCurrentPosition() + 5000;
                // Clamps to the end: at 198000 ms of a 200000 ms track, 203000 exceeds the
                // duration, so the seek goes to 200000.
                if (newPosition <= mediaPlayer.getDuration()) {
                    mediaPlayer.seekTo(newPosition);
                } else {
                    mediaPlayer.seekTo(mediaPlayer.getDuration());
                }
            }
        });

        // Set up rewind button click listener
        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rewind the media player by 5 seconds
                int newPosition = mediaPlayer.getCurrentPosition() - 5000;
                // Clamps to the start: at 3000 ms, 3000 - 5000 = -2000, so the seek goes to 0.
                if (newPosition >= 0) {
                    mediaPlayer.seekTo(newPosition);
                } else {
                    mediaPlayer.seekTo(0);
                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play next song in playlist
                if (currentIndex < playlist.size() - 1) {
                    playTrack(currentIndex + 1);
                    currentIndex++;
                } else {
                    // Playlist is finished, play first song
                    playTrack(0);
                    currentIndex = 0;
                }
            }
        });



        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play previous song in playlist
                if (currentIndex > 0) {
                    playTrack(currentIndex - 1);
                    currentIndex--;
                } else {
                    // At the first song, wrap around to the last song
                    playTrack(playlist.size() - 1);
                    currentIndex = playlist.size() - 1;
                }
            }
        });
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning repeat on also forces shuffle off and resets its icon, so onCompletion
                // sees only one mode.
                if (repeatEnabled) {
                    repeatEnabled = false;
                    Toast.makeText(getApplicationContext(), "Repeat is OFF",
                            Toast.LENGTH_SHORT).show();
                    repeatButton.setImageResource(R.drawable.ic_repeat_off);
                } else {
                    repeatEnabled = true;
                    Toast.makeText(getApplicationContext(), "Repeat is ON",
                            Toast.LENGTH_SHORT).show();
                    shuffleEnabled = false;
                    shuffleButton.setImageResource(R.drawable.ic_shuffle_off);
                }
            }
        });

        shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning shuffle on also forces repeat off and resets its icon, so onCompletion
                // never has both flags set.
                if (shuffleEnabled) {
                    shuffleEnabled = false;
                    Toast.makeText(getApplicationContext(), "Shuffle is OFF",
                            Toast.LENGTH_SHORT).show();
                    shuffleButton.setImageResource(R.drawable.ic_shuffle_off);
                } else {
                    shuffleEnabled = true;
                    Toast.makeText(getApplicationContext(), "Shuffle is ON",
                            Toast.LENGTH_SHORT).show();
                    repeatEnabled = false;
                    repeatButton.setImageResource(R.drawable.ic_repeat_off);
                }
            }
        });
    }


    // Load and play the track at the given playlist position
    public void playTrack(int position) {
        // reset returns the player to the idle state, so a new data source can be set even while a
        // track is playing. With a non-empty playlist, it loads the entry's getNewPathUrl,
        // prepares synchronously on the calling thread, starts, and titles the toolbar with the
        // track. If any of these player calls throws a caught exception, the exception is printed
        // and the UI reset below is skipped.
        try {
            // Stop and reset the media player for the new track
            mediaPlayer.reset();
            if (playlist != null && playlist.size() != 0) {
                mediaPlayer.setDataSource(playlist.get(position).getNewPathUrl());
                // Prepare and start playback
                mediaPlayer.prepare();
                mediaPlayer.start();
                // Update toolbar title to the current song title
                AppHelper.setupToolbar(this,
                        playlist.get(position).getTitle());
            }

            // Update play/pause button icon
            playButton.setImageResource(R.drawable.play);

            // Set the seek bar to the initial position and max duration of the track
            seekBar.setProgress(0);
            // A max of 100 makes seek bar progress a percentage of the track, which
            // onStopTrackingTouch and progressUpdater both rely on.
            seekBar.setMax(100);

            // Start the update task
            handler.postDelayed(progressUpdater, 100);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Handle media player completion
    @Override
    public void onCompletion(MediaPlayer mp)
    {
        // Checked in order: repeat replays currentIndex, shuffle picks any index, and otherwise
        // playback advances with wraparound like the next button.
        if (repeatEnabled) {
            // Repeat current song
            playTrack(currentIndex);
        } else if (shuffleEnabled) {
            // Play a random song from the playlist
            int index = new Random().nextInt((playlist.size() - 1 - 0) + 1) + 0;
            // The bound works out to playlist.size(), so nextInt returns 0 to size-1. For five
            // tracks it returns any of 0–4, including the track that just ended.
            playTrack(index);
            currentIndex = index;
        } else {
            // Play the next song in the playlist
            if (currentIndex < playlist.size() - 1) {
                playTrack(currentIndex + 1);
                currentIndex++;
            } else {
                // Playlist is finished, play first song
                playTrack(0);
                currentIndex = 0;
            }
        }
    }

    // Handle SeekBar changes
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {

    }

    /**
     * Removing the updater keeps it from overwriting the thumb position while the user drags.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        // Stop the progress updates while the user drags the seek bar
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // Seek the media player to the new position
        handler.removeCallbacks(progressUpdater);
        int duration = mediaPlayer.getDuration();
        int progress = seekBar.getProgress();
        String appTag = AppHelper.appTag;
        // Maps the percentage onto whole seconds: progress 50 on a 200500 ms track gives 0.5 × 200
        // = 100, so the seek goes to 100000 ms.
        int seekPosition = (int) (((double) progress / 100.0) * (duration / 1000)) * 1000;
        mediaPlayer.seekTo(seekPosition);

        // Resume the progress update
        handler.postDelayed(progressUpdater, 100);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // slider_menu supplies the details item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.slider_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Release the media player and stop the progress update
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // Releasing frees the native player, which must not be used afterwards, so the updater
        // that reads it is removed as well.
        mediaPlayer.release();
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's home arrow acts as back; every item, handled or not, is reported as
        // consumed by returning true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // The details item reuses the confirmation layout and hides every view except the info
        // text and the textview_clear button. A click on that button goes to a
        // MusicPlayerDismissListener built with this activity.
        if (item.getItemId() == R.id.image_item_details) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater1 = getLayoutInflater();
            View view = inflater1.inflate(R.layout.confirmation_layout, null);
            builder.setView(view);
            TextView confirmationTextView = view.findViewById(R.id.confirmation_textview);
            TextView textViewYes = view.findViewById(R.id.textview_yes);
            TextView infoTextView = view.findViewById(R.id.info_textview);
            TextView textViewNo = view.findViewById(R.id.textview_no);
            TextView header_text = view.findViewById(R.id.header_text);
            TextView infoTextView2 = view.findViewById(R.id.info_textview_sec);
            TextView dateTextView = view.findViewById(R.id.date_textview_sec);
            TextView textViewOkey = view.findViewById(R.id.textview_clear);
            confirmationTextView.setVisibility(View.GONE);
            textViewYes.setVisibility(View.GONE);
            dateTextView.setVisibility(View.GONE);

            textViewNo.setVisibility(View.GONE);
            infoTextView2.setVisibility(View.GONE);

            header_text.setVisibility(View.GONE);
            infoTextView.setText(getResources().getString(R.string.menu_delete));
            textViewOkey.setOnClickListener(new MusicPlayerDismissListener(this));
            // Stored in a field rather than a local, so the dialog stays reachable after this
            // method returns.
            optionsDialog = builder.create();
            StringBuilders.setWindowBackground(0, optionsDialog.getWindow());
            optionsDialog.getWindow().setGravity(Gravity.CENTER);
            optionsDialog.show();
        }

        return true;
    }

    // Runnable to update the SeekBar and the time TextViews

    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Reads the player on each tick, writes both time labels and the percentage, then
            // re-posts itself every 100 ms until removed.
            long duration = mediaPlayer.getDuration();
            long currentTime = mediaPlayer.getCurrentPosition();
            totalTimeView.setText("" + AppHelper.formatDuration(duration));
            currentTimeView.setText("" + AppHelper.formatDuration(currentTime));
            // Progress is computed from whole seconds
            int progress = (int) ((double) (int) (currentTime / 1000) / (int) (duration / 1000) * 100.0);
            seekBar.setProgress(progress);
            handler.postDelayed(this, 100);
        }
    };
}

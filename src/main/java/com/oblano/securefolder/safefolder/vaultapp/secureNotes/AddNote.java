/*
 * Runs the screen for writing a new text note with an optional voice recording, or for editing and
 * replaying a saved note passed in through the intent. onCreate finds the views, then
 * loadNoteFromIntent switches the screen into edit mode when an "id" extra carries a Notepad. The
 * record and stop buttons share recorder, startTime, duration and stopCount with the title dialog,
 * which stops any running recording before the note is saved through the ORMLite helper. Playback
 * keeps one MediaPlayer in player, and a Handler loop driven by progressUpdater and updateProgress
 * moves the seek bar and time label once per second. Saving or updating sets an OK result with a
 * flag extra and finishes the activity.
 */
package com.oblano.securefolder.safefolder.vaultapp.secureNotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.Notepad;
import com.oblano.securefolder.safefolder.vaultapp.receiver.SafeFolderBackupService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.melnykov.fab.FloatingActionButton;

import app.ui.securenotes.AddNoteDismissListener;
import app.ui.securenotes.NoteCancelListener;
import app.ui.securenotes.NotePlaybackCompletionListener;
import app.ui.securenotes.NotePlaybackPreparedListener;
import app.ui.securenotes.NoteReplayListener;
import app.prefs.AppHelper;
import app.util.StringBuilders;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.Date;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import net.yazeed44.imagepicker.ui.BaseActivity;

import soup.neumorphism.NeumorphCardView;

/**
 * Holds all screen state in public fields so that the static helpers and the listener classes
 * built with this activity can read and change it directly.
 */
public class AddNote extends BaseActivity {
  public SwitchCompat toggleSwitch;
  public LinearLayout extrasLayout;
  public EditText bodyEditText;
  public RelativeLayout progressLayout;
  public TextView nameLabel;
  public TextView lengthLabel;
  public TextView dateLabel;
  public TextView timeLabel;
  public TextView playerNameLabel;
  public TextView playerLengthLabel;
  public LinearLayout playerLayout;
  public NeumorphCardView recordCard;
  public TextView statusText;
  public FloatingActionButton playButton;
  public NeumorphCardView secondaryCard;
  public NeumorphCardView playerCard;
  public TextView toggleLabel;
  /**
   * Non-null only in edit mode, when loadNoteFromIntent read a Notepad from the "id" extra; the
   * save paths branch on it.
   */
  public Notepad note;
  public final Handler handler = new Handler();
  public AlertDialog titleDialog;
  public AlertDialog discardDialog;
  public AlertDialog optionsDialog;
  /**
   * Filled lazily by getDatabaseHelper and released in onDestroy.
   */
  public DatabaseHelper databaseHelper = null;
  public MediaRecorder recorder = null;
  public FloatingActionButton recordButton = null;
  public FloatingActionButton stopButton = null;
  /**
   * Recording length in milliseconds, taken from startTime when recording stops and stored with
   * the new note.
   */
  public long duration = 0;
  public File recordingFile;
  public String fileName = null;
  /**
   * Drives the one-to-three dot animation of the recording status; the chronometer tick listener
   * cycles it back to zero.
   */
  public int tickCount = 0;
  /**
   * Set only after recorder.start() succeeds, so zero means no recording ever started.
   */
  public long startTime = 0;
  public Chronometer chronometer = null;
  public TimerTask progressTask = null;
  /**
   * Counts stop-button presses; the title dialog checks it for zero to decide whether it still has
   * to stop a recording itself.
   */
  public int stopCount = 0;
  public MediaPlayer player = null;
  public SeekBar seekBar = null;
  /**
   * Each run shows the player position on the seek bar and the time label, then calls
   * updateProgress, which posts this runnable again after 1000 ms; the loop ends once player is
   * null. For example, a position of 75,000 ms gives 1 minute and 75 - 60 = 15 seconds, shown as
   * "01:15".
   */
  public final Runnable progressUpdater =
      new Runnable() {
        @Override
        public void run() {
          if (player != null) {
            int mCurrentPosition = player.getCurrentPosition();
            seekBar.setProgress(mCurrentPosition);
            long minutes = TimeUnit.MILLISECONDS.toMinutes((long) mCurrentPosition);
            long seconds =
                TimeUnit.MILLISECONDS.toSeconds((long) mCurrentPosition)
                    - TimeUnit.MINUTES.toSeconds(minutes);
            timeLabel.setText(String.format("%02d:%02d", minutes, seconds));
            updateProgress();
          }
        }
      };
  /**
   * True means the next play-button press should play; each handled press flips it, so it tracks
   * the play/pause icon.
   */
  public boolean isPlaying = true;

  /**
   * Tears down playback after it ends: releases the player and nulls it, which stops the progress
   * loop at its next run, puts the seek bar at its end and the label back to the stored length,
   * and flips isPlaying. player must be non-null when this is called.
   */
  public static void resetPlayback(AddNote addNote) {
    addNote.playButton.setImageResource(R.drawable.ic_play);
    addNote.player.stop();
    addNote.player.reset();
    addNote.player.release();
    addNote.player = null;
    addNote.seekBar.setProgress(addNote.seekBar.getMax());
    addNote.isPlaying = !addNote.isPlaying;
    addNote.timeLabel.setText(addNote.note.getmLength());
    addNote.seekBar.setProgress(addNote.seekBar.getMax());
    addNote.getWindow().clearFlags(128);
  }

  /**
   * Builds a new Notepad from the given values, stamps it with the current date and time in the
   * default locale's date-time format, inserts it, then returns RESULT_OK with the
   * "action_add_notes" extra and finishes the activity. A failed insert throws before the result
   * is set.
   */
  public static void saveNote(
      AddNote addNote,
      String title,
      String body,
      String filepath,
      String name,
      long time,
      String length)
      throws SQLException {
    Notepad note = new Notepad();
    note.setTitle(title);
    note.setBody(body);
    note.setmFilePath(filepath);
    note.setmName(name);
    note.setmName(name);
    note.setmTime(time);
    note.setmLength(length);
    note.setDate(DateFormat.getDateTimeInstance().format(new Date()));
    // Save note to database
    addNote.getDatabaseHelper().getNotepadDao().create(note);
    Intent data = new Intent();
    data.putExtra("action_add_notes", true);
    data.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
    addNote.setResult(Activity.RESULT_OK, data);
    addNote.finish();
  }

  /**
   * Names the next recording after the number of stored notes, so with four rows the file becomes
   * "My Recording#5.mp4", placed under the app's sound-recorder folder in documents storage. Both
   * fileName and recordingFile are set here and read later by the recorder and by saveNote.
   */
  public static void createRecordingFile(AddNote addNote) throws SQLException {
    String ext = ".mp4";
    int count = addNote.getDatabaseHelper().getNotepadDao().queryForAll().size();
    addNote.fileName = "My Recording#" + (count + 1) + ext;
    File outFile = new File(addNote.fileName);

    addNote.recordingFile =
        new File(AppHelper.getDocumentsStorage("/.SafeFolderNeuPurple/.SoundRecorder") + File.separator + outFile.toString());
  }

  /** This method display dialog */
  public final void showTitleDialog() {
    // The body is read once, when the dialog opens; text typed while the dialog is showing is not
    // saved.
    final String body = bodyEditText.getText().toString();
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setCancelable(false);

    LayoutInflater inflater = getLayoutInflater();
    View dialogView = inflater.inflate(R.layout.delete_dialog, null);
    builder.setView(dialogView);

    final NeumorphCardView positiveButton = dialogView.findViewById(R.id.ok_button);
    final TextView positiveBtnText = dialogView.findViewById(R.id.ok_btn);
    final TextView negativeText = dialogView.findViewById(R.id.cancel_btn);
    final TextView titleText = dialogView.findViewById(R.id.title);
    final EditText titleEditText = dialogView.findViewById(R.id.note_title);
    titleEditText.setHint("Enter Title");
    final NeumorphCardView negativeButton = dialogView.findViewById(R.id.cancel_button);
    titleText.setText("Notes");
    negativeButton.setVisibility(View.VISIBLE);
    negativeText.setText("Cancel");

    // An empty body shows a warning dialog and saves nothing. A non-empty body updates the note in
    // edit mode, or otherwise creates a new note with the recording details.
    positiveButton.setOnClickListener(
        view -> {
          titleDialog.dismiss();
          String title = titleEditText.getText().toString();
          if (body.length() > 0) {
            if (note != null) {
              titleEditText.setText(note.getTitle());
              try {
                updateNote(body);
              } catch (SQLException ex) {
                ex.printStackTrace();
              }
            } else {
              // When the user never pressed stop, any running recording is ended here so the file
              // is complete and duration is known before saving.
              if (stopCount == 0) {
                stopButton.setVisibility(View.GONE);
                recordCard.setVisibility(View.GONE);
                recordButton.setImageResource(R.drawable.ic_mic_refresh);
                if (recorder != null) {
                  chronometer.stop();
                  stopRecorder();
                }
                statusText.setText("Recording Completed.");
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // Gives 0 when recording never started; otherwise the elapsed milliseconds, so a
                // start 12,500 ms ago gives 12500.
                duration = startTime == 0 ? 0 : System.currentTimeMillis() - startTime;
                if (progressTask != null) {
                  progressTask.cancel();
                  progressTask = null;
                }
              }
              // The chronometer text at this moment is stored as the note's displayed length.
              String length = chronometer.getText().toString();
              try {
                saveNote(
                    this,
                    title,
                    body,
                    String.valueOf(recordingFile),
                    fileName,
                    duration,
                    length);
              } catch (SQLException ex) {
                ex.printStackTrace();
                Toast.makeText(
                        getApplicationContext(), "Note could not be saved.", Toast.LENGTH_LONG)
                    .show();
                // Returning keeps the activity open so the user can try again after the failed
                // insert.
                return;
              }
            }
            AddNote.this.finish();
          } else {
            // Reuses the password-match layout as a one-button warning; its cancel button is
            // hidden, so the OK button only closes it.
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setCancelable(false);

            LayoutInflater inflater1 = getLayoutInflater();
            View dialogView1 = inflater1.inflate(R.layout.password_match_dialog, null);
            builder1.setView(dialogView1);

            NeumorphCardView okBtn = dialogView1.findViewById(R.id.ok_button);
            TextView titleText1 = dialogView1.findViewById(R.id.title);
            TextView desc = dialogView1.findViewById(R.id.desc);
            NeumorphCardView negativeButt = dialogView1.findViewById(R.id.cancel_button);
            titleText1.setText(getResources().getString(R.string.warning));
            desc.setText(getResources().getString(R.string.no_title_desc));
            negativeButt.setVisibility(View.GONE);

            okBtn.setOnClickListener(view1 -> discardDialog.dismiss());

            // Kept in a field so onPause can dismiss it.
            discardDialog = builder1.create();
            StringBuilders.setWindowBackground(0, discardDialog.getWindow());
            discardDialog.getWindow().setGravity(Gravity.CENTER);
            discardDialog.setCanceledOnTouchOutside(false);
            discardDialog.show();
          }
        });

    negativeButton.setOnClickListener(v -> titleDialog.dismiss());

    // Kept in a field so the button handlers and onPause can dismiss it; outside touches and back
    // cannot cancel it.
    titleDialog = builder.create();
    StringBuilders.setWindowBackground(0, titleDialog.getWindow());
    titleDialog.getWindow().setGravity(Gravity.CENTER);
    titleDialog.setCanceledOnTouchOutside(false);
    titleDialog.show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_note);
    AppHelper.dismissLoadingDialog();
    AppHelper.setupToolbar(this, getResources().getString(R.string.notes));

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
    toggleSwitch = findViewById(R.id.toggle);
    secondaryCard = findViewById(R.id.toggle_card);
    toggleLabel = findViewById(R.id.toggle_switch);
    // The switch shows or hides the recording section of a new note.
    toggleSwitch.setOnClickListener(
        view -> {
          if (toggleSwitch.isChecked()) {
            extrasLayout.setVisibility(View.VISIBLE);
          } else {
            extrasLayout.setVisibility(View.GONE);
          }
        });
    // Forces the soft keyboard open so the user can type the body right away.
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    bodyEditText = findViewById(R.id.body);
    bodyEditText.requestFocus();
    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    Typeface face = Typeface.createFromAsset(getAssets(), "fonts/montserrat-light.otf");
    bodyEditText.setTypeface(face);
    playerCard = findViewById(R.id.player_card);
    extrasLayout = findViewById(R.id.extras_layout);
    playerLayout = findViewById(R.id.player_layout);
    progressLayout = findViewById(R.id.progress_layout);
    nameLabel = findViewById(R.id.name);
    lengthLabel = findViewById(R.id.length);
    dateLabel = findViewById(R.id.date);
    seekBar = findViewById(R.id.seekbar);
    playerNameLabel = findViewById(R.id.player_name);
    timeLabel = findViewById(R.id.time);
    playButton = findViewById(R.id.play);
    playerLengthLabel = findViewById(R.id.player_length);
    // Must run after the views above are found, since edit mode hides and fills them; views found
    // after this call are not touched there.
    loadNoteFromIntent();
    chronometer = findViewById(R.id.chronometer);
    statusText = findViewById(R.id.recording_status_text);
    stopButton = findViewById(R.id.btnStop);
    recordCard = findViewById(R.id.record_card);
    recordButton = findViewById(R.id.btnRecord);
    recordButton.setOnClickListener(
        v -> {
          try {
            // The output path must exist before setOutputFile below. On SQLException,
            // recording does not start.
            createRecordingFile(this);
          } catch (SQLException ex) {
            ex.printStackTrace();
            return;
          }
          // Swaps the record button for the stop button while recording runs.
          recordButton.setVisibility(View.GONE);
          stopButton.setVisibility(View.VISIBLE);
          stopButton.setVisibility(View.VISIBLE);
          recorder = new MediaRecorder();
          Log.d("TAG_RECORDER==>>", "onClick: " + recorder.toString());
          // MediaRecorder needs this order: audio source, then output format, then file and
          // encoder, before prepare and start. The result is mono AAC audio in an MPEG-4 file.
          recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
          recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
          recorder.setOutputFile(String.valueOf(recordingFile));
          recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
          recorder.setAudioChannels(1);
          // Starting the chronometer from the current elapsed time makes its text count the
          // recording from 00:00.
          chronometer.setBase(SystemClock.elapsedRealtime());
          chronometer.start();
          // Each tick adds one dot to the status, up to three, and then starts over: when
          // tickCount is 2 it shows three dots and is set to -1 so the increment returns it to 0.
          chronometer.setOnChronometerTickListener(
              chronometer -> {
                if (tickCount == 0) {
                  statusText.setText(getString(R.string.recording) + ".");
                } else if (tickCount == 1) {
                  statusText.setText(getString(R.string.recording) + "..");
                } else if (tickCount == 2) {
                  statusText.setText(getString(R.string.recording) + "...");
                  tickCount = -1;
                }
                tickCount++;
              });
          // Keeps the screen on during recording; every path that ends recording clears this flag
          // again.
          getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
          statusText.setText(getString(R.string.recording));
          tickCount++;
          try {
            if (recorder != null) {
              recorder.prepare();
              recorder.start();
            }
            startTime = System.currentTimeMillis();
          } catch (IOException | java.lang.IllegalStateException ex) {
            ex.printStackTrace();
            if (recorder != null) {
              recorder.reset();
              recorder.release();
              recorder = null;
            }
            chronometer.stop();
            stopButton.setVisibility(View.GONE);
            recordButton.setVisibility(View.VISIBLE);
            statusText.setText("Recording failed.");
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
          }
        });
    stopButton.setOnClickListener(
        v -> {
          // A non-zero stopCount tells the title dialog that the recording was already stopped
          // here.
          stopCount++;
          stopButton.setVisibility(View.GONE);
          recordCard.setVisibility(View.GONE);
          recordButton.setImageResource(R.drawable.ic_mic_refresh);
          chronometer.stop();
          stopRecorder();
          statusText.setText("Recording Completed.");
          getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
          // Elapsed recording time in milliseconds, for example 8,000 when stop comes 8 seconds
          // after the start.
          duration = System.currentTimeMillis() - startTime;
          Toast.makeText(
                  getApplicationContext(), "Recording saved to" + recordingFile, Toast.LENGTH_LONG)
              .show();
          if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
          }
        });
  }

  /**
   * Gets the ORMLite helper on first use and reuses it afterwards, so the activity takes it once
   * and onDestroy can release it once.
   */
  public final DatabaseHelper getDatabaseHelper() {
    if (databaseHelper == null) {
      databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
    }

    return databaseHelper;
  }

  /**
   * Does nothing without extras or without an "id" extra; otherwise the extra must hold a
   * serialized Notepad, and the screen turns into an editor for it with the recording controls
   * hidden.
   */
  public final void loadNoteFromIntent() {
    final Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("id")) {
        note = (Notepad) getIntent().getSerializableExtra("id");
        extrasLayout.setVisibility(View.GONE);
        toggleSwitch.setVisibility(View.GONE);
        toggleLabel.setVisibility(View.GONE);
        secondaryCard.setVisibility(View.GONE);
        // A stored length of "00:00" hides the player, so notes whose stored length is zero show
        // no playback controls.
        if (note.getmLength().equals("00:00")) {
          playerLayout.setVisibility(View.GONE);
        } else {
          playerLayout.setVisibility(View.VISIBLE);
        }
        bodyEditText.setText(note.getBody());
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/montserrat-light.otf");
        bodyEditText.setTypeface(face);
        dateLabel.setText(note.getDate());
        lengthLabel.setText(note.getmLength());
        nameLabel.setText(note.getmName());
        // Tapping the player card swaps it for the full player with a seek bar and wires up the
        // controls for the stored file.
        playerCard.setOnClickListener(
            v -> {
              playerLayout.setVisibility(View.GONE);
              progressLayout.setVisibility(View.VISIBLE);
              playerNameLabel.setText(note.getmName());
              playerLengthLabel.setText(note.getmLength());
              int colorAccent = R.color.colorAccent;
              // Uses the accent color both as multiplier and as added color for the seek bar tint.
              LightingColorFilter lightingColorFilter =
                  new LightingColorFilter(
                      ResourcesCompat.getColor(getResources(), colorAccent, null),
                          ResourcesCompat.getColor(getResources(), colorAccent, null)
                  );
              seekBar.getProgressDrawable().setColorFilter(lightingColorFilter);
                  if (note.getmFilePath() != null) {
                    // Handles play, resume and pause according to isPlaying and whether a player
                    // exists yet.
                    playButton.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                        if (isPlaying) {
                          // First play: creates and prepares the player synchronously on the
                          // stored path, sizes the seek bar to the track length in milliseconds,
                          // and starts the progress loop. If the file cannot be opened, the player
                          // is released and the method returns before isPlaying is flipped, so the
                          // next press tries again.
                          if (player == null) {
                            Log.d("AddNote", "onPlay: 11ghfhgfhjfgh==>>11");
                            playButton.setImageResource(R.drawable.ic_pause);
                            player = new MediaPlayer();
                            try {
                              player.setDataSource(note.getmFilePath());
                              player.prepare();
                              seekBar.setMax(player.getDuration());
                              player.setOnPreparedListener(new NotePlaybackPreparedListener(AddNote.this));
                            } catch (IOException ex) {
                              ex.printStackTrace();
                              player.release();
                              player = null;
                              playButton.setImageResource(R.drawable.ic_play);
                              return;
                            }
                            player.setOnCompletionListener(new NotePlaybackCompletionListener(AddNote.this));
                            updateProgress();
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                          } else {
                            Log.d("AddNote", "onPlay: 11ghfhgfhjfgh==>>14");
                            playButton.setImageResource(R.drawable.ic_pause);
                            // Removing the pending updater before starting again keeps the
                            // progress loop single.
                            handler.removeCallbacks(progressUpdater);
                            player.start();
                            updateProgress();
                          }
                        } else {
                          if (player != null) {
                            Log.d("AddNote", "onPlay: 11ghfhgfhjfgh==>>12");
                            Log.d("AddNote", "onPlay: 11ghfhgfhjfgh==>>13");
                            playButton.setImageResource(R.drawable.ic_play);
                            // Pauses playback; updateProgress then posts the updater again, so the
                            // label keeps showing the paused position.
                            handler.removeCallbacks(progressUpdater);
                            player.pause();
                            updateProgress();
                          }
                        }
                        isPlaying = !isPlaying;
                      }
                    });

                    // Binding seekbar with media player
                    seekBar.setOnSeekBarChangeListener(
                        new SeekBar.OnSeekBarChangeListener() {
                          @Override
                          public void onProgressChanged(
                              SeekBar seekBar, int progress, boolean fromUser) {
                            // Only drags by the user seek; the updater's own setProgress calls
                            // arrive with fromUser false and so do not cause a seek.
                            if (player != null && fromUser) {
                              player.seekTo(progress);
                              handler.removeCallbacks(progressUpdater);
                              long minutes =
                                  TimeUnit.MILLISECONDS.toMinutes(player.getCurrentPosition());
                              long seconds =
                                  TimeUnit.MILLISECONDS.toSeconds(player.getCurrentPosition())
                                      - TimeUnit.MINUTES.toSeconds(minutes);
                              timeLabel.setText(String.format("%02d" + ":" + "%02d", minutes, seconds));
                              updateProgress();
                            } else if (player == null && fromUser) {
                              player = new MediaPlayer();
                              try {
                                player.setDataSource(note.getmFilePath());
                                player.prepare();
                                seekBar.setMax(player.getDuration());
                                player.seekTo(progress);
                                player.setOnCompletionListener(new NoteReplayListener(AddNote.this));
                              } catch (IOException ignored) {
                              }

                              getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                              updateProgress();
                            }
                          }

                          @Override
                          public void onStartTrackingTouch(SeekBar seekBar) {
                            if (player != null) {
                              handler.removeCallbacks(progressUpdater);
                            }
                          }

                          @Override
                          public void onStopTrackingTouch(SeekBar seekBar) {
                            // When the thumb is let go, seeks to its final position, shows that
                            // time and restarts the update loop.
                            if (player != null) {
                              handler.removeCallbacks(progressUpdater);
                              player.seekTo(seekBar.getProgress());
                              long minutes =
                                  TimeUnit.MILLISECONDS.toMinutes(player.getCurrentPosition());
                              long seconds =
                                  TimeUnit.MILLISECONDS.toSeconds(player.getCurrentPosition())
                                      - TimeUnit.MINUTES.toSeconds(minutes);
                              timeLabel.setText(String.format("%02d" + ":" + "%02d", minutes, seconds));
                              updateProgress();
                            }
                          }
                        });
                  } else {
                    // Without a stored file path both controls are disabled.
                    seekBar.setEnabled(false);
                    playButton.setEnabled(false);
                  }
                });
      }
    }
  }

  /**
   * Only the body changes; the row is updated in place, and the result carries "action_edit_notes"
   * before the activity finishes. Nothing happens when no note was loaded.
   */
  public final void updateNote(final String body) throws SQLException {
    if (note != null) {
      note.setBody(body);
      getDatabaseHelper().getNotepadDao().update(note);
      Intent data = new Intent();
      data.putExtra("action_edit_notes", true);
      data.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
      setResult(Activity.RESULT_OK, data);
      finish();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Starts the backup service whenever the screen is destroyed, whether or not anything was
    // saved.
    SafeFolderBackupService.startBackup(this);

    // Gives back the helper taken in getDatabaseHelper so ORMLite can close the database once no
    // one holds it.
    if (databaseHelper != null) {
      OpenHelperManager.releaseHelper();
      databaseHelper = null;
    }
    // Frees the player and any recorder so the audio hardware and file are released when the
    // screen goes away.
    if (player != null) {
      player.stop();
      player.release();
      player = null;
    }
    stopRecorder();
  }

  /** Stops and releases the recorder, if one is held. */
  public void stopRecorder() {
    // stop() can throw, for example when it comes right after start; the catch lets the reset and
    // release below still run.
    try {
      if (recorder != null) {
        recorder.stop();
      }
    } catch (Exception ex) {
      ex.toString();
    }
    if (recorder != null) {
      recorder.reset();
      recorder.release();
      recorder = null;
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_add_note, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // An existing note with text is updated at once; in every other case the title dialog
      // decides between saving and warning about an empty body.
      case R.id.save:
        try {
          final String body = bodyEditText.getText().toString();
          if (body.length() > 0) {
            if (note != null) {
              updateNote(body);
            } else {
              showTitleDialog();
            }
          } else {
            showTitleDialog();
          }
          // Applies the intent's note to the views again after saving.
          loadNoteFromIntent();
        } catch (SQLException ex) {
          ex.printStackTrace();
        }
        return true;
      case R.id.delete:
        // The presence of the string extra "action_add_notesr" selects a menu with only the
        // delete-note entry; without it the same layout is shown as a share menu with text and
        // audio options.
        if (getIntent().getStringExtra("action_add_notesr") != null) {
          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          LayoutInflater inflater = getLayoutInflater();
          View dialogView = inflater.inflate(R.layout.more_options_dialog2, null);
          builder.setView(dialogView);

          final TextView view_archive = dialogView.findViewById(R.id.view_archive);
          final TextView create_folder = dialogView.findViewById(R.id.create_folder);
          final TextView delete = dialogView.findViewById(R.id.delete);
          final TextView rename_folder = dialogView.findViewById(R.id.rename_folder);
          final TextView move_folder = dialogView.findViewById(R.id.move_folder);
          final TextView copy_folder = dialogView.findViewById(R.id.copy_folder);
          final TextView password = dialogView.findViewById(R.id.password);
          final TextView cancel = dialogView.findViewById(R.id.cancel);
          view_archive.setVisibility(View.GONE);
          create_folder.setVisibility(View.GONE);
          copy_folder.setVisibility(View.GONE);
          rename_folder.setVisibility(View.GONE);
          password.setVisibility(View.GONE);
          move_folder.setVisibility(View.GONE);
          delete.setText(getResources().getString(R.string.delete_note_));
          // The listener gets the activity so it can close optionsDialog.
          cancel.setOnClickListener(new AddNoteDismissListener(this));
          optionsDialog = builder.create();
          StringBuilders.setWindowBackground(0, optionsDialog.getWindow());
          optionsDialog.getWindow().setGravity(Gravity.CENTER);
          optionsDialog.show();
        } else {
          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          LayoutInflater inflater = getLayoutInflater();
          View dialogView = inflater.inflate(R.layout.more_options_dialog2, null);
          builder.setView(dialogView);

          final TextView view_archive = dialogView.findViewById(R.id.view_archive);
          final TextView create_folder = dialogView.findViewById(R.id.create_folder);
          final TextView delete = dialogView.findViewById(R.id.delete);
          final TextView rename_folder = dialogView.findViewById(R.id.rename_folder);
          final TextView move_folder = dialogView.findViewById(R.id.move_folder);
          final TextView copy_folder = dialogView.findViewById(R.id.copy_folder);
          final TextView password = dialogView.findViewById(R.id.password);
          final TextView cancel = dialogView.findViewById(R.id.cancel);
          view_archive.setVisibility(View.GONE);
          create_folder.setVisibility(View.GONE);
          copy_folder.setVisibility(View.GONE);
          password.setVisibility(View.GONE);
          delete.setText(getResources().getString(R.string.share_note));
          rename_folder.setText(getResources().getString(R.string.share_as_text));
          rename_folder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_text_file, 0, 0, 0);
          move_folder.setText(getResources().getString(R.string.share_as_wav));
          move_folder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_music_player, 0, 0, 0);
          cancel.setOnClickListener(new NoteCancelListener(this));
          optionsDialog = builder.create();
          StringBuilders.setWindowBackground(0, optionsDialog.getWindow());
          optionsDialog.getWindow().setGravity(Gravity.CENTER);
          optionsDialog.show();
        }
        return true;
    }
    // Returns false for items not handled here.
    return false;
  }

  /**
   * player must be non-null here; each call posts progressUpdater again, so callers remove pending
   * posts first when they want only one loop.
   */
  public final void updateProgress() {
    seekBar.setProgress(player.getCurrentPosition());
    handler.postDelayed(progressUpdater, 1000);
  }

  @Override
  public void onPause() {
    // Closing the dialogs on pause keeps them from being left attached to a window that is going
    // away.
    if (titleDialog != null) {
      titleDialog.dismiss();
    }
    if (discardDialog != null) {
      discardDialog.dismiss();
    }
    super.onPause();
  }
}

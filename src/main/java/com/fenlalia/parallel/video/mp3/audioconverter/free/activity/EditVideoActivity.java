/*
 * Takes the video path and tool name from the launching intent and hands the path to the
 * VideoView. The play, pause and stop buttons get their listeners only when PlayerControls hears
 * that the video is prepared. Extract Sound builds an ffmpeg command from videoPath and a fresh
 * output path, and hands the run to FfmpegProgressHandler with a new ProgressDialog. The pick
 * button can replace videoPath at any time, and later extractions read the new one. Back goes
 * through the interstitial when one has loaded.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.fenlalia.parallel.video.mp3.audioconverter.free.R;
import com.fenlalia.parallel.video.mp3.audioconverter.free.utils.PathUtils;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

/**
 * Plays the chosen video and extracts its sound into an MP3 in the app folder. Listeners live in
 * separate classes that reach back into its package-private fields.
 */
public class EditVideoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Source video for playback and for ffmpeg; onActivityResult replaces it, and it is null when
     * a picked content URI yields no data column.
     */
    String videoPath;
    /**
     * The tool chosen on the home screen, from EXTRA_TOOL_REQUEST.
     */
    String toolRequest;
    /**
     * Length of the video in seconds, set by PlayerControls once it is prepared; 0 until then.
     */
    int duration;
    /**
     * Kind of output of the latest run; onClick sets IsAudio and clears IsVideo before ffmpeg
     * starts.
     */
    boolean IsVideo;
    boolean IsAudio;
    /**
     * Absolute path of the MP3 that the latest click writes; each click makes a new name, so
     * earlier outputs are kept.
     */
    String Mp3Outputpath;
    /**
     * True while the video plays and the pause button shows.
     */
    boolean isPlaying = false;
    /**
     * Spinner choice as its label text, one of the three sizes offered in onCreate, for example
     * "320x240" at index 1.
     */
    String quality;
    View btnPlay;
    View btnPause;
    VideoView videoView;
    TextView tvDuration;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_video);
        videoPath = getIntent().getStringExtra("EXTRA_VIDEO_PATH");
        toolRequest = getIntent().getStringExtra("EXTRA_TOOL_REQUEST");
        videoView = (VideoView) findViewById(R.id.videoView);
        tvDuration = (TextView) findViewById(R.id.tvDuration);
        btnPlay = findViewById(R.id.btnPlay);
        btnPause = findViewById(R.id.btnPause);
        // Both listeners go on before setVideoPath, so the prepared and completion callbacks that
        // follow loading the path reach them.
        videoView.setOnPreparedListener(new PlayerControls(this));
        videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
        videoView.setVideoPath(videoPath);

        findViewById(R.id.extractSound).setOnClickListener(this);
        findViewById(R.id.pickVideo).setOnClickListener(new PickFromGalleryListener(this));
        Spinner spinner = (Spinner) findViewById(R.id.quality);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                new String[]{"160x120", "320x240", "480x320"}));
        spinner.setOnItemSelectedListener(new QualitySelectedListener(this));

        AdView adView = (AdView) findViewById(R.id.adView);
        adView.setAdListener(new EditAdLoadedListener(this));
        adView.loadAd(new AdRequest.Builder().build());
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new EditAdClosedListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Extract Sound: ffmpeg writes the video's sound to a new MP3 in the app folder.
     */
    @Override
    public void onClick(View v) {
        // The output folder sits at the root of external storage under the app_folder_name string
        // and is made on first use.
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_folder_name));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The millisecond clock in the name keeps two clicks from writing the same file.
        Mp3Outputpath = new File(folder, "Audio_" + System.currentTimeMillis() + ".mp3").getAbsolutePath();
        IsAudio = true;
        IsVideo = false;
        // -y overwrites without asking, -vn drops the video stream, and the sound is encoded with
        // libmp3lame at 192 kbit/s into the output path.
        String[] command = {"-y", "-i", videoPath, "-vn", "-acodec", "libmp3lame", "-ab", "192k", Mp3Outputpath};
        // execute returns before ffmpeg finishes; FfmpegProgressHandler receives the progress and
        // outcome callbacks and owns the new dialog.
        FFmpeg.getInstance(this).execute(command, new FfmpegProgressHandler(this, new ProgressDialog(this)));
    }

    /**
     * Mirrors isPlaying onto the view: true starts or resumes and false pauses, so callers flip
     * the flag before calling this.
     */
    void performVideoViewClick() {
        if (isPlaying) {
            videoView.start();
        } else {
            videoView.pause();
        }
    }

    /**
     * Without read access this only asks for it and returns; with access, the chooser opens and
     * its result comes back to onActivityResult under REQUEST_VIDEO_TRIMMER.
     */
    void pickFromGallery() {
        int check = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (check != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, "Storage read permission is needed to pick files.", ToolActivity.REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            startActivityForResult(ToolActivity.videoChooser(), ToolActivity.REQUEST_VIDEO_TRIMMER);
        }
    }

    /**
     * When the platform says a rationale should be shown, the request waits behind a dialog whose
     * Ok hands the same permission and code to EditPermissionClickListener, and Cancel just closes
     * it; otherwise the system prompt opens at once.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Permission required.!");
            dialog.setMessage(rationale);
            dialog.setPositiveButton("Ok", new EditPermissionClickListener(this, permission, requestCode));
            dialog.setNegativeButton("Cancel", null);
            dialog.show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * A picked video replaces the one shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful chooser result that carries a URI is used; any other result leaves the
        // current video in place.
        if (resultCode == RESULT_OK && requestCode == ToolActivity.REQUEST_VIDEO_TRIMMER && data.getData() != null) {
            videoPath = PathUtils.getPath(this, data.getData());
            videoView.setVideoPath(videoPath);
        }
    }

    /**
     * A loaded interstitial is shown first, and EditAdClosedListener finishes once it closes.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    /**
     * Prepared listener of the video: records its length and wires the player buttons.
     */
    static class PlayerControls implements MediaPlayer.OnPreparedListener {
        final EditVideoActivity activity;

        PlayerControls(EditVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Stored in whole seconds and truncated, so 5000 ms gives 5 and 181000 ms gives 181,
            // while the label below is formatted from the milliseconds.
            activity.duration = mp.getDuration() / 1000;
            activity.tvDuration.setText(ToolActivity.formatTimeUnit(mp.getDuration()));
            // The listeners are rebuilt on every prepare, so a newly picked video rewires the
            // buttons too; play and pause get separate listener objects.
            activity.btnPlay.setOnClickListener(new PlayPauseClickListener(this));
            activity.btnPause.setOnClickListener(new PlayPauseClickListener(this));
            activity.findViewById(R.id.btnStop).setOnClickListener(new StopClickListener(this));
        }
    }
}

/*
 * Drives EditVideoActivity from the app's start under Robolectric, through the home screen's
 * Extract Sound button and the chooser's result. Each test gets a fresh three-second clip made by
 * a real ffmpeg on the host. Extraction runs for real while the test polls the main looper until
 * its outcome shows. Player tests skip real decoding and feed the view's prepared listener a
 * shadow MediaPlayer of a chosen length.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenlalia.parallel.video.mp3.audioconverter.free.R;
import com.fenlalia.parallel.video.mp3.audioconverter.free.common.Constants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EditVideoActivityTest {

    /**
     * Holds the clips, which are removed after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File video;

    @Before
    public void makeVideo() throws Exception {
        video = folder.newFile("clip.mp4");
        // The clip is a lavfi test pattern at 160x120 and 10 frames a second plus a 440 Hz sine,
        // both three seconds, encoded as mpeg4 and aac; a non-zero exit fails setup, so ffmpeg
        // must be on the path.
        assertEquals(0, run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=duration=3:size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=3", "-shortest", "-c:v", "mpeg4", "-c:a", "aac",
                video.getPath()).waitFor());
    }

    private static Process run(String... command) throws Exception {
        // Error output is merged into standard output, so callers read a single stream.
        return new ProcessBuilder(command).redirectErrorStream(true).start();
    }

    /** From the app's start: Extract Sound, then the chooser hands back the video. */
    private static EditVideoActivity openEditor(File video) throws Exception {
        ToolActivity home = AppStarter.startHome().get();
        // Granted up front, so the editor's pick button later opens the chooser instead of asking
        // for access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.ExtractSoundBtn).performClick();
        ShadowActivity shadow = shadowOf(home);
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        // Cleared so that the next started activity read below is the editor intent sent on the
        // result, not the chooser.
        shadow.clearNextStartedActivities();
        // A file: URI, so the editor's videoPath is exactly the clip's path.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        return Robolectric.buildActivity(EditVideoActivity.class, shadow.getNextStartedActivity()).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 30 seconds in 50 ms steps, idling the main looper so that callbacks posted from
        // ffmpeg's work run; the final assert fails the test on timeout.
        for (int waited = 0; !done.getAsBoolean() && waited < 30000; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Has the video view report a prepared video of the given length. */
    private static void prepare(EditVideoActivity editor, int millis) throws Exception {
        // Registers a data source named prepared with the given length and no preparation delay,
        // so prepare returns at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("prepared"), new ShadowMediaPlayer.MediaInfo(millis, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("prepared");
        player.prepare();
        // Calls PlayerControls directly, as the view would once a real video loads.
        shadowOf(editor.videoView).getOnPreparedListener().onPrepared(player);
    }

    @Test
    public void opensThePickedVideoAndPicksAnother() throws Exception {
        EditVideoActivity editor = openEditor(video);
        assertEquals(Constants.ExtractSound, editor.toolRequest);
        assertEquals(video.getPath(), shadowOf(editor.videoView).getVideoPath());
        // The banner layout is expected to be visible once onCreate's ad request completes.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.adlayout).getVisibility());

        Spinner quality = editor.findViewById(R.id.quality);
        // The selection callback is posted, so the looper is idled before quality is read; index 1
        // is 320x240.
        quality.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("320x240", editor.quality);

        File other = folder.newFile("other.mp4");
        // Access was granted in openEditor, so this opens the chooser straight away.
        editor.findViewById(R.id.pickVideo).performClick();
        ShadowActivity shadow = shadowOf(editor);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(other)));
        assertEquals(other.getPath(), shadowOf(editor.videoView).getVideoPath());
    }

    @Test
    public void extractWritesAnMp3AndOpensIt() throws Exception {
        EditVideoActivity editor = openEditor(video);
        editor.findViewById(R.id.extractSound).performClick();
        ShadowActivity shadow = shadowOf(editor);
        // The first activity started after the click is the viewer for the finished file, so its
        // arrival marks success.
        waitFor(() -> shadow.peekNextStartedActivity() != null);

        File mp3 = new File(editor.Mp3Outputpath);
        // The app folder is expected as VideoToMp3 at the root of external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "VideoToMp3"), mp3.getParentFile());
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(mp3), view.getData());
        ComponentName player = new ComponentName("com.example.player", "com.example.player.Play");
        shadowOf(editor.getPackageManager()).addActivityIfNotPresent(player);
        // A player registered only for audio/mpeg view intents resolves, which shows the intent
        // carries that type and not just the file URI.
        shadowOf(editor.getPackageManager()).addIntentFilterForActivity(player, new IntentFilter(Intent.ACTION_VIEW, "audio/mpeg"));
        assertEquals(player.getClassName(), editor.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        // ffprobe prints only the container format name, which must read mp3.
        Process probe = run("ffprobe", "-v", "error", "-show_entries", "format=format_name", "-of", "csv=p=0", mp3.getPath());
        assertEquals("mp3", new Scanner(probe.getInputStream()).next());
    }

    @Test
    public void failedExtractionShowsAToastAndOpensNothing() throws Exception {
        // An empty file that ffmpeg cannot read.
        File broken = folder.newFile("broken.mp4");
        EditVideoActivity editor = openEditor(broken);
        editor.findViewById(R.id.extractSound).performClick();
        waitFor(() -> "Processing failed please try again..".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, no viewer is started.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void progressIsTheShareOfTheVideoDone() throws Exception {
        EditVideoActivity editor = openEditor(video);
        // 181000 ms makes the editor's duration 181 seconds.
        prepare(editor, 181000);
        ProgressDialog dialog = new ProgressDialog(editor);
        FfmpegProgressHandler handler = new FfmpegProgressHandler(editor, dialog);
        handler.onStart();
        // A progress line at 00:01:30.50 is 90.5 of 181 seconds, half the video, so the dialog
        // reads 50 %; the double space is part of the expected text.
        handler.onProgress("size= 1416kB time=00:01:30.50 bitrate= 128.1kbits/s");
        assertEquals("Extracting  progress 50 %", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void playPauseAndStopFollowThePlayer() throws Exception {
        EditVideoActivity editor = openEditor(video);
        prepare(editor, 5000);
        // 5000 ms formats as 00:05.
        assertEquals("00:05", ((TextView) editor.findViewById(R.id.tvDuration)).getText().toString());
        ShadowVideoView player = shadowOf(editor.videoView);

        // Play shows pause, hides play and starts the view.
        editor.btnPlay.performClick();
        assertEquals(View.VISIBLE, editor.btnPause.getVisibility());
        assertEquals(View.GONE, editor.btnPlay.getVisibility());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        editor.btnPause.performClick();
        assertEquals(View.VISIBLE, editor.btnPlay.getVisibility());
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());

        editor.btnPlay.performClick();
        // Stop after play leaves the view paused rather than stopped, shows play, hides pause and
        // clears isPlaying.
        editor.findViewById(R.id.btnStop).performClick();
        assertEquals(View.VISIBLE, editor.btnPlay.getVisibility());
        assertEquals(View.GONE, editor.btnPause.getVisibility());
        assertFalse(editor.isPlaying);
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());

        editor.btnPlay.performClick();
        // The completion listener alone, called with no player, must bring the play button back.
        player.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, editor.btnPlay.getVisibility());
    }

    @Test
    public void backShowsTheInterstitialAndFinishesWhenItCloses() throws Exception {
        EditVideoActivity editor = openEditor(video);
        // Not finishing right after the press means the interstitial was shown rather than the
        // direct finish taken; the finish comes only once the looper delivers the close.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }
}

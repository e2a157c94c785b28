/*
 * Reads the app folder on external storage each time the screen resumes, keeps names ending in
 * .mp3 and hands them to a new AudioListAdapter. The pick button reaches pickFromGallery through
 * VideoListPickListener. A picked video is not shown here but sent to EditVideoActivity with the
 * ExtractSound tool.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ListView;

import com.fenlalia.parallel.video.mp3.audioconverter.free.R;
import com.fenlalia.parallel.video.mp3.audioconverter.free.adapter.AudioListAdapter;
import com.fenlalia.parallel.video.mp3.audioconverter.free.common.Constants;
import com.fenlalia.parallel.video.mp3.audioconverter.free.model.AudioItem;
import com.fenlalia.parallel.video.mp3.audioconverter.free.utils.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the MP3s in the app folder, and picks a video to extract another one from.
 */
public class VideoListActivity extends Activity {

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        listView = (ListView) findViewById(R.id.listView);
        findViewById(R.id.pickVideo).setOnClickListener(new VideoListPickListener(this));
    }

    /**
     * Reloads the list, so files saved while away show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<AudioItem> audioList = new ArrayList<>();
        // listFiles gives null when the folder does not exist yet, and the list is then empty.
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_folder_name)).listFiles();
        if (files != null) {
            // File sorts by path name, so aa.mp3 comes before bb.mp3 whatever order they were made
            // in.
            Arrays.sort(files);
            for (File file : files) {
                // The suffix test is case-sensitive, so names ending in .MP3 are left out, as are
                // other files such as notes.txt.
                if (file.getName().endsWith(".mp3")) {
                    audioList.add(new AudioItem(file.getAbsolutePath()));
                }
            }
        }
        listView.setAdapter(new AudioListAdapter(this, audioList));
    }

    void pickFromGallery() {
        int check = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (check != PackageManager.PERMISSION_GRANTED) {
            // Here the request goes straight to the system prompt, with no rationale dialog.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, ToolActivity.REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            startActivityForResult(ToolActivity.videoChooser(), ToolActivity.REQUEST_VIDEO_TRIMMER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == ToolActivity.REQUEST_VIDEO_TRIMMER && data.getData() != null) {
            Intent intent = new Intent(this, EditVideoActivity.class);
            // The path is null when a content URI has no data column.
            intent.putExtra("EXTRA_VIDEO_PATH", PathUtils.getPath(this, data.getData()));
            intent.putExtra("EXTRA_TOOL_REQUEST", Constants.ExtractSound);
            startActivity(intent);
        }
    }
}

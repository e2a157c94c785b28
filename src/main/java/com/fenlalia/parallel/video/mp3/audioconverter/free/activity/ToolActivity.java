/*
 * Home screen: it wires up the toolbar's animated menu icon, the navigation drawer, a banner ad
 * and four buttons. The Extract Sound button records a tool request, checks read access to storage
 * and opens a video chooser; the chosen video's URI returns through onActivityResult, is turned
 * into a file path and, with the tool request, is passed to EditVideoActivity. Drawer items open
 * other screens, the store, a privacy page or a share sheet, and back presses step through closing
 * the drawer, showing a promotion screen once, then finishing.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.miritra.the.it.solution.market.library.activity.PromotionalApps;
import com.fenlalia.parallel.video.mp3.audioconverter.free.R;
import com.fenlalia.parallel.video.mp3.audioconverter.free.common.BounceAnimationInterpolator;
import com.fenlalia.parallel.video.mp3.audioconverter.free.common.Constants;
import com.fenlalia.parallel.video.mp3.audioconverter.free.utils.PathUtils;
import com.fenlalia.parallel.video.mp3.audioconverter.free.utils.ToastHelper;
import com.fenlalia.parallel.video.mp3.audioconverter.free.tabActivity.TabActivity;

import java.util.concurrent.TimeUnit;

public class ToolActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Request code that marks the video chooser's result in onActivityResult.
     */
    static final int REQUEST_VIDEO_TRIMMER = 1;
    /**
     * Request code for the storage read request, used both for the direct request and by the
     * rationale dialog's Ok handler.
     */
    static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    Toolbar toolbar;
    DrawerLayout drawer;
    /**
     * The drawable installed as the toolbar's navigation icon in onCreate; DrawerStateListener
     * animates it through this field, DrawerToggleClickListener through getMaterialMenu.
     */
    MaterialMenuDrawable materialMenu;
    /**
     * Set by DrawerStateListener when a slide ends fully open or closed, and read there to choose
     * the offset direction.
     */
    boolean isDrawerOpened;
    /**
     * Starts as an empty string; the Extract Sound button sets it to Constants.ExtractSound, and
     * StartActivity forwards it to the editor as EXTRA_TOOL_REQUEST.
     */
    String toolRequest = "";
    /**
     * False until the first back press with the drawer closed opens PromotionalApps; after that,
     * back finishes the activity.
     */
    private boolean isLibraryLoad = false;

    AdView adView;

    /**
     * setContentView must come first because every findViewById below, and moreAppImgAnimation,
     * reads views from that layout; the menu drawable is installed as the navigation icon before
     * the click listener that casts it back is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        adView = (AdView) findViewById(R.id.adView);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        materialMenu = new MaterialMenuDrawable(this, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(new DrawerToggleClickListener(this));

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        findViewById(R.id.ExtractSoundBtn).setOnClickListener(this);
        findViewById(R.id.myVideo).setOnClickListener(this);
        findViewById(R.id.discover).setOnClickListener(this);
        findViewById(R.id.moreApp).setOnClickListener(this);
        moreAppImgAnimation();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view1);
        navigationView.setNavigationItemSelectedListener(this);

        // DrawerStateListener receives every slide, open and close event and keeps isDrawerOpened
        // and the icon offset in step.
        drawer.setDrawerListener(new DrawerStateListener(this));

        //Banner Ads Request..
        AdRequest ad = new AdRequest.Builder().build();
        // When the banner loads, ToolAdLoadedListener makes the ad container visible.
        adView.loadAd(ad);
        adView.setAdListener(new ToolAdLoadedListener(this));

    }


    /**
     * Converts a number to a menu icon state: 0 BURGER, 1 ARROW, 2 X, 3 CHECK; any other value,
     * such as -1 or 4, throws IllegalArgumentException. DrawerToggleClickListener passes 0 and 1.
     */
    static MaterialMenuDrawable.IconState intToState(int stateId) {
        MaterialMenuDrawable.IconState state;

        switch (stateId) {
            case 0:
                state = MaterialMenuDrawable.IconState.BURGER;
                break;
            case 1:
                state = MaterialMenuDrawable.IconState.ARROW;
                break;
            case 2:
                state = MaterialMenuDrawable.IconState.X;
                break;
            case 3:
                state = MaterialMenuDrawable.IconState.CHECK;
                break;
            default:
                throw new IllegalArgumentException("Must be a number [0,3)");
        }
        return state;
    }


    /**
     * Reads the toolbar's navigation icon back as a MaterialMenuDrawable; a different drawable
     * type throws ClassCastException.
     */
    static MaterialMenuDrawable getMaterialMenu(Toolbar toolbar) {
        return ((MaterialMenuDrawable) toolbar.getNavigationIcon());
    }




    /**
     * Formats milliseconds as whole minutes and leftover seconds, each at least two digits: 125000
     * gives 2 minutes and 125 - 120 = 5 seconds, "02:05". Minutes are not folded into hours, so
     * 3725000 gives "62:05".
     */
    public static String formatTimeUnit(long millis) {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis)-  TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }



    /**
     * Dispatches on the clicked view's id; the four ids are the views registered in onCreate, and
     * any other id shows a toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myVideo:
                Intent videoListIntent = new Intent(this, TabActivity.class);
                startActivity(videoListIntent);
                break;
            case R.id.ExtractSoundBtn:
                // toolRequest must be set before pickFromGallery, because the result path ends in
                // StartActivity, which forwards it to the editor.
                toolRequest = Constants.ExtractSound;
                pickFromGallery();
                break;
              case R.id.discover:
                Intent discover = new Intent(this, PromotionalApps.class);
                startActivity(discover);
                break;
              case R.id.moreApp:
                  // The market: URI needs a store app; when none handles it,
                  // ActivityNotFoundException leads to the same search on the store's web page.
                  try {
                      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Developer")));
                  } catch (android.content.ActivityNotFoundException anfe) {
                      startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Sample+Developer")));
                  }
                break;
            default:
                ToastHelper.Toast(this, "Invalid Tool Btn Pressed");
        }
    }


    /**
     * Handles drawer menu picks; every branch reaches the final check that closes the drawer if it
     * is still open, and returning true marks the item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_start_activity) {
            Intent videoImageIntent = new Intent(this, TabActivity.class);
            startActivity(videoImageIntent);
        } else if (id == R.id.nav_rate_us) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }
        } else if (id == R.id.privacy_policy){
            // The privacy page opens in a browser; any failure to start it is only logged.
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://sampledev.example/privacy.html"));
                startActivity(browserIntent);
            }catch(Exception e){
                e.printStackTrace(); }}

         else if (id == R.id.nav_more) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Developer")));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Sample+Developer")));
            }

        } else if (id == R.id.nav_share) {
            // Shares a store link built from this app's package name through a system chooser
            // titled "Share via".
            String  shareBody = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
            ToastHelper.logCatMsg(shareBody);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent,"Share via"));

        } else if (id == R.id.nav_exit) {
            drawer.closeDrawer(GravityCompat.START);
            finish();
        }

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        return true;
    }





    /**
     * Builds the editor intent: the content URI is resolved to a file path with PathUtils and sent
     * as EXTRA_VIDEO_PATH, next to EXTRA_TOOL_REQUEST.
     */
    private void StartActivity(Uri uri){
        if(toolRequest != ""){
            Intent intent = new Intent(this, EditVideoActivity.class);
            final String videoPath = PathUtils.getPath(this, uri);
            intent.putExtra("EXTRA_VIDEO_PATH", videoPath);
            intent.putExtra("EXTRA_TOOL_REQUEST", toolRequest);
            startActivity(intent);
        }
    }



    /**
     * Only a successful result for REQUEST_VIDEO_TRIMMER is handled; cancelled picks and other
     * request codes are ignored, and a null URI shows a toast instead of opening the editor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_VIDEO_TRIMMER) {
            final Uri selectedVideoUri = data.getData();
            if (selectedVideoUri != null) {
                PathUtils.getPath(this, selectedVideoUri);
                StartActivity(selectedVideoUri);
            } else {
                ToastHelper.Toast(this, "Cannot retrieve selected video");
            }
        }
    }


    /**
     * Opens the chooser only when read access is already granted. Otherwise it asks for that
     * access, and the next tap opens the chooser.
     */
    private void pickFromGallery() {
        int check = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (check != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, "Storage read permission is needed to pick files.", REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            // REQUEST_VIDEO_TRIMMER tags the chooser result so onActivityResult can recognise it.
            startActivityForResult(videoChooser(), REQUEST_VIDEO_TRIMMER);
        }

    }

    /**
     * The "Select Video" chooser for any video file; every screen that picks one opens it.
     */
    static Intent videoChooser() {
        Intent intent = new Intent();
        // setTypeAndNormalize lowercases the MIME type and clears any data URI, so the chooser
        // offers apps that return any video.
        intent.setTypeAndNormalize("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits results to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return Intent.createChooser(intent, "Select Video");
    }

    /**
     * Explains first when the system reports an earlier refusal: Ok then requests through
     * ToolPermissionClickListener, and Cancel dismisses without a request. Otherwise the system
     * request is made directly; either way the answer arrives tagged with requestCode.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Permission required.!");
            dialog.setMessage(rationale);
            dialog.setPositiveButton("Ok", new ToolPermissionClickListener(this,permission,requestCode));
            dialog.setNegativeButton("Cancel", null);
            dialog.show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Starts an endless bounce on the discover image: the bounce animation resource gets
     * BounceAnimationInterpolator, each cycle lasts 4000 ms, and it repeats until the view stops
     * it.
     */
    private void moreAppImgAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        BounceAnimationInterpolator interpolator = new BounceAnimationInterpolator(0.2, 50);
        animation.setInterpolator(interpolator);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(4000);
        ImageView imageView = (ImageView) findViewById(R.id.discover);
        imageView.startAnimation(animation);
    }


    /**
     * Back presses step through states: an open drawer is closed first; with it closed, the first
     * press opens PromotionalApps and sets isLibraryLoad, and the next finishes. With the drawer
     * open, three presses give close, promotion, finish.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (isLibraryLoad) {
            finish();
        } else {
            startActivity(new Intent(this, PromotionalApps.class));
            isLibraryLoad = true;
        }
    }





}

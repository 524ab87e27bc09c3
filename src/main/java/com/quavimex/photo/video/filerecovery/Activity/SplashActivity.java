/*
 * Start screen that sets up the ad helper and fetches a JSON document from the URL in
 * R.string.json_link. The reply goes to SplashResponseListener or SplashErrorListener.
 * showUpdateOrProceed reads the shared static updateFlag. When it is "on", a modal update dialog
 * blocks the way; otherwise the next screen follows after 1.5 seconds. The static fields keep
 * their defaults until something assigns them.
 */
package com.quavimex.photo.video.filerecovery.Activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.quavimex.photo.video.filerecovery.NextScreenRunnable;
import com.quavimex.photo.video.filerecovery.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.File;

import app.ads.AdsHelper;
import app.ui.listener.MarketClickListener;
import app.ui.listener.SplashErrorListener;
import app.ui.listener.SplashResponseListener;

public class SplashActivity extends AppCompatActivity {

    public static int viewerOpenCount = 6;
    public static  String adNetwork = "applovin";
    public static  String updateFlag = "off";
    public static  String updateUrl = "";
    public static  String appPackageName = "";




    /**
     * This must run on a thread with a Looper, since the no-argument Handler binds to the calling
     * thread's looper. The delay of 1500 is in milliseconds.
     */
    public static void showUpdateOrProceed(SplashActivity splashActivity) {
        if (updateFlag.equals("on")) {
            // Initialize the dialog
            final Dialog dialog = new Dialog(splashActivity);
            dialog.setContentView(R.layout.dialog_update);

            // Not cancelable, so back presses and outside touches cannot dismiss it. The update
            // button is the only control wired here.
            dialog.setCancelable(false);
            Button rateButton = dialog.findViewById(R.id.btn_update);
            rateButton.setOnClickListener(new MarketClickListener(splashActivity));
            dialog.show();
        } else {
            // Proceed after a short delay
            new Handler().postDelayed(new NextScreenRunnable(splashActivity), 1500);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();

        AdsHelper.getInstance().initialize(SplashActivity.this);

        HurlStack httpStack = new HurlStack();
        BasicNetwork network = new BasicNetwork(httpStack);
        Context context = getApplicationContext();

        File cache = new File(context.getCacheDir(), "volley");

        // The queue is built by hand from a disk cache under the app's cache directory and an
        // HttpURLConnection stack. start() launches its dispatcher threads, and responses are
        // delivered on the main thread.
        RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cache), network);
        requestQueue.start();

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET,
                getString(R.string.json_link),
                null,
                new SplashResponseListener(this), new SplashErrorListener(this));


        // Not cached, so every start asks the server again.
        jsonRequest.setShouldCache(false);
        requestQueue.add(jsonRequest);

    }
}

package com.quavimex.photo.video.filerecovery.Activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.exoplayer2.a.q_2;
import com.quavimex.photo.video.filerecovery.R;

import e1.j_2;
import e1.n_2;
import e1.o_2;

import f1.b_2;
import f1.g_2;
import f1.h_2;
import f1.l_2;

import app.ads.AdsHelper;
import app.ui.listener.MarketClickListener;
import app.ui.listener.SplashErrorListener;
import app.ui.listener.SplashResponseListener;

public class SplashActivity extends AppCompatActivity {

    public static int maxRetries = 6;
    public static  String adNetwork = "applovin";
    public static  String updateFlag = "off";
    public static  String updateUrl = "";




    /**
     * Only the exact lowercase "on" shows the update dialog; any other value proceeds after 1500
     * ms. new Handler() binds to the calling thread's looper, so this must run on a thread that
     * has one.
     */
    public static void showUpdateOrProceed(SplashActivity splashActivity) {
        if (updateFlag.equals("on")) {
            // Initialize the dialog
            final Dialog dialog = new Dialog(splashActivity);
            dialog.setContentView(R.layout.dialog_update);

            // Not cancelable: Back and outside touches do not close the dialog, leaving the update
            // button as the only way on.
            dialog.setCancelable(false);
            Button rateButton = (Button) dialog.findViewById(R.id.btn_update);
            rateButton.setOnClickListener(new MarketClickListener(splashActivity));
            dialog.show();
        } else {
            // Proceed after a short delay
            new Handler().postDelayed(new q_2(splashActivity), 1500);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar actionBar = getSupportActionBar();
        actionBar.f();

        AdsHelper.getInstance().initialize(SplashActivity.this);

        g_2 httpStack = new g_2();
        b_2 network = new b_2(httpStack);
        Context context = getApplicationContext();

        l_2 cache = new l_2(context);

        o_2 requestQueue = new o_2(new f1.d_2(cache), network);

        e1.d_2 cacheDispatcher = requestQueue.i;
        // Threads already in the slots get f = true and an interrupt before being replaced, so the
        // old ones are told to stop before the new ones start. Null slots are skipped.
        if (cacheDispatcher != null) {
            cacheDispatcher.f = true;
            cacheDispatcher.interrupt();
        }

        for(j_2 networkDispatcher : requestQueue.h) {
            if (networkDispatcher != null) {
                networkDispatcher.f = true;
                networkDispatcher.interrupt();
            }
        }

        e1.d_2 cacheDispatcher2 = new e1.d_2(requestQueue.c, requestQueue.d, requestQueue.e, requestQueue.g);
        requestQueue.i = cacheDispatcher2;
        cacheDispatcher2.start();

        // One new j_2 thread is started per slot, so the count equals the fixed length of
        // requestQueue.h.
        for(int i = 0; i < requestQueue.h.length; ++i) {
            j_2 networkDispatcher2 = new j_2(requestQueue.d, requestQueue.f, requestQueue.e, requestQueue.g);
            requestQueue.h[i] = networkDispatcher2;
            networkDispatcher2.start();
        }

        // 0 = GET request
        h_2 jsonRequest2 = new h_2(0,
                getString(R.string.json_link),
                null,
                new SplashResponseListener(this), new SplashErrorListener(this));


        n_2 req = jsonRequest2;
        // j is set false here, so the check below always sends the request to requestQueue.d; the
        // requestQueue.c branch is not taken.
        req.j = false;
        req.i = requestQueue;




        // The threads are already running, so the request is recorded in requestQueue.b before it
        // is put on a queue.
        synchronized(requestQueue.b) {
            requestQueue.b.add(req);
        }


        // incrementAndGet gives each request a distinct, increasing number.
        req.h = requestQueue.a.incrementAndGet();
        req.a("add-to-queue");
        requestQueue.a(req, 0);
        if (!req.j ) {
            requestQueue.d.add(req);
        } else {
            requestQueue.c.add(req);
        }

    }
}

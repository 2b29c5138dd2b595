/*
 * Shows a splash screen whose text gets a scale animation from the app's resources and a font
 * loaded from its assets. It then switches to MainActivity after a fixed delay. The switch is a
 * Runnable posted on a Handler owned by this activity, which onDestroy clears.
 */
package com.sybevan.audiovideomixer.SplashExitActivity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.sybevan.audiovideomixer.R;

public class SplashActivity extends AppCompatActivity {

    private TextView text;
    private Handler handler = new Handler();
    /**
     * Delay in milliseconds before MainActivity opens; 5000 is five seconds.
     */
    private static int SPLASH_TIME_OUT=5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        text = findViewById(R.id.textsplash);
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.scale);
        text.startAnimation(animation);

        Typeface typeface = Typeface.createFromAsset(getAssets(),"font5.ttf");
        text.setTypeface(typeface);

        // onDestroy removes the posted callback, so a splash closed earlier opens nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this,MainActivity.class);
                startActivity(intent);
                // finish takes the splash off the back stack, so pressing Back in MainActivity
                // does not return to it.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this Handler; here that is
        // just the delayed launch posted in onCreate.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    }

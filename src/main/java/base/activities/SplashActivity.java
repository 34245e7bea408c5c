/*
 * Shows a full-screen launch image for three seconds, then opens MainActivity. When the timer
 * ends, non-pro users first go through AppController's app-open ad, and MainActivity starts from
 * the ad-complete callback. Pro users go straight on, as does any application object that is not
 * an AppController. Alongside the timer, an AsyncTask builds a NotificationGenerator off the main
 * thread.
 */
package base.activities;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import base.appcontroller.AppController;
import base.offline_notification.NotificationGenerator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.normelia.collagemaker.photoeffects.photoeditor.MainActivity;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

public class SplashActivity extends AppCompatActivity {

    private static final String LOG_TAG = "SplashActivity";

    /**
     * Splash length in seconds; createTimer turns 3 into a 3000 ms countdown.
     */
    private static final long COUNTER_TIME = 3;
    ImageView splashImage;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        splashImage = findViewById(R.id.splashImage);
        Glide.with(this).load(R.drawable.splash_img).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                splashImage.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        createTimer(COUNTER_TIME);
        new NotificationTask().execute();
    }

    /**
     * Ticks once per second, but onTick does nothing and only onFinish matters. The timer is kept
     * in a field so onDestroy can cancel it.
     */
    private void createTimer(long seconds) {
        countDownTimer =
                new CountDownTimer(seconds * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (!AppController.isProVersion) {

                            Application application = getApplication();

                            // If the application is not an instance of AppController, log an error message and
                            // start the MainActivity without showing the app open ad.
                            if (!(application instanceof AppController)) {
                                Log.e(LOG_TAG, "Failed to cast application to MyApplication.");
                                startMainActivity();
                                return;
                            }

                            // Show the app open ad.
                            ((AppController) application)
                                    .showAdIfAvailable(
                                            SplashActivity.this,
                                            new AppController.OnShowAdCompleteListener() {
                                                @Override
                                                public void onShowAdComplete() {
                                                    startMainActivity();
                                                }
                                            });
                        } else {
                            startMainActivity();

                        }
                    }
                };
        countDownTimer.start();
    }

    /**
     * Finishing the splash keeps back navigation from MainActivity from returning here.
     */
    public void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash closed before the timer ends opens nothing later.
        countDownTimer.cancel();
    }

    /**
     * Runs only the NotificationGenerator constructor, with the values 20 and 30, on a background
     * thread; nothing is returned or posted to the UI.
     */
    private class NotificationTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            new NotificationGenerator(SplashActivity.this, 20, 30);
            return null;
        }
    }
}

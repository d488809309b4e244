/*
 * Shows a splash screen whose progress bar fills over a 13-second countdown. When the countdown
 * ends, the app's MyApplication is asked to show an ad, and MainActivity is opened once that
 * completes. If the countdown cannot be set up, or no Application is available, MainActivity is
 * opened straight away.
 */
package flood.ateya.ahmed.flood.activies;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.my_ads.MyApplication;

public class Splash extends AppCompatActivity {
    CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            mProgressBar = findViewById(R.id.splash_screen_progress_bar);
            try {
                // If doWork throws, startApp opens the main screen at once, with no countdown.
                doWork();
            } catch (Exception e) {
                startApp();
            }
        } catch (Exception ignored) {
        }
    }

    ProgressBar mProgressBar;
    int i = 0;

    private void doWork() {
        try {
            mProgressBar.setProgress(i);
            // The timer runs for 13000 ms in total and ticks every 1000 ms.
            mCountDownTimer = new CountDownTimer(13000, 1000) {

                public void onTick(long millisUntilFinished) {
                    i++;
                    // Integer arithmetic turns the tick count into a percentage. For example, i=1
                    // gives 100/13 = 7, and i=6 gives 600/13 = 46.
                    mProgressBar.setProgress(i * 100 / 13);

                }

                public void onFinish() {
                    i++;
                    // Fills the bar to 100 however many ticks actually fired.
                    mProgressBar.setProgress(100);

                    Application currentApplication = getApplication();
                    if (currentApplication == null) {
                        startApp();
                        return;
                    }
                    ((MyApplication) currentApplication).showAdIfAvailable(
                            Splash.this,
                            new MyApplication.OnShowAdCompleteListener() {
                                @Override
                                public void onShowAdComplete() {
                                    startApp();
                                }
                            });

                }
            };
            mCountDownTimer.start();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from trying to open MainActivity after
        // the splash has been destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void startApp() {
        try {
            startActivity(new Intent(this, MainActivity.class));
            // finish() removes the splash from the back stack, so pressing Back in MainActivity
            // does not return here.
            finish();
        } catch (Exception ignored) {
        }
    }


}

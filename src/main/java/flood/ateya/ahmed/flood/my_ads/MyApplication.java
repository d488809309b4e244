package flood.ateya.ahmed.flood.my_ads;

import android.app.Activity;
import android.app.Application;

/**
 * The app's Application. Splash asks it to show an app-open ad before MainActivity; there is no
 * ad service here (the ads are a stand-in), so no ad is ever available and it completes at once.
 */
public class MyApplication extends Application {

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        onShowAdCompleteListener.onShowAdComplete();
    }
}

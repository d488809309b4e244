package flood.ateya.ahmed.flood.my_ads;

import android.content.res.Configuration;
import android.view.ContextThemeWrapper;

import java.util.Locale;

/**
 * Gives every screen the app's language, Arabic, as an override configuration, so that it shows
 * the Arabic strings laid out right to left. Called from the screens' constructors, before their
 * base context is attached.
 */
public class LocaleUtils {

    private static final Locale sLocale = new Locale("ar");

    public static void updateConfig(ContextThemeWrapper wrapper) {
        Configuration configuration = new Configuration();
        configuration.setLocale(sLocale);
        wrapper.applyOverrideConfiguration(configuration);
    }
}

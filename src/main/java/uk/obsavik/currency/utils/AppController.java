package uk.obsavik.currency.utils;

import android.app.Application;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

// -----------------------------------------------------------------------------------------------------------
// This class holds the analytics and currency managers for the whole app
// -----------------------------------------------------------------------------------------------------------

public class AppController extends Application {
    public AnalyticsManager analyticsManager;

    public CurrencyManager currencyManager;
    /**
     * Managers are built once here, so every screen shares the same currency list and analytics
     * client.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Run the analytics manager
        analyticsManager = new AnalyticsManager(this);
        // Run the currency manager
        currencyManager = new CurrencyManager(getApplicationContext());
        // A missing "dark_mode" value gives -1, which AppCompatDelegate treats as following the
        // system setting. The mode is set before any activity is created.
        System.out.println("App was created!");

        // Get the prefs to see if we have dark mode or not
        int mode = PreferenceManager.getDefaultSharedPreferences(this).getInt("dark_mode", -1);
        // Set the mode
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}

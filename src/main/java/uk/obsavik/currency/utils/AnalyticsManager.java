/*
 * Wraps one FirebaseAnalytics instance, obtained from the context at construction, and logs one
 * named event per user action. The add, remove and undo-remove methods attach the currency code
 * under "CurrencyCode", while the calculation event carries an empty bundle.
 */
package uk.obsavik.currency.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

// -----------------------------------------------------------------------------------------------------------
// This class logs user actions as Firebase Analytics events
// -----------------------------------------------------------------------------------------------------------

public class AnalyticsManager {
    private final FirebaseAnalytics firebaseAnalytics;

    /**
     * The analytics instance is fetched once here and reused by every logging method.
     */
    public AnalyticsManager(Context context) {
        // Get Firebase analytics and set up a neat
        // analytic tracking tool :D

        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        System.out.println("Analytics Manager running");
    }

    public void addCurrency(String code) {
        // A fresh Bundle per call keeps one event's parameters from leaking into another.
        Bundle bundle = new Bundle();
        bundle.putString("CurrencyCode", code);
        firebaseAnalytics.logEvent("add_currency", bundle);
    }

    public void removeCurrency(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("CurrencyCode", code);
        firebaseAnalytics.logEvent("remove_currency", bundle);
    }

    public void undoRemoveCurrency(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("CurrencyCode", code);
        firebaseAnalytics.logEvent("undo_remove_currency", bundle);
    }

    public void didCalculation() {
        // Log that a calculation was run.

        Bundle bundle = new Bundle();
        // Logged with an empty bundle, so the event carries no parameters.
        firebaseAnalytics.logEvent("calculation", bundle);
    }
}

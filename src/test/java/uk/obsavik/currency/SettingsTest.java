package uk.obsavik.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import uk.obsavik.currency.utils.AppController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final AppController app = (AppController) RuntimeEnvironment.getApplication();
    private ActivityController<Settings> controller;
    private Settings settings;

    @Before
    public void openSettings() {
        controller = Robolectric.buildActivity(Settings.class).setup();
        settings = controller.get();
    }

    /** A night mode change recreates every open screen, so none is left open for the next test. */
    @After
    public void closeSettings() {
        controller.close();
    }

    @Test
    public void settingsIconOpensSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.settings).performClick();
        assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackStartsMailtoWithVersionOnlyWhenAMailAppIsPresent() {
        settings.findViewById(R.id.feedback).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());

        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, filter);
        settings.findViewById(R.id.feedback).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto", intent.getData().getScheme());
        assertTrue(intent.getStringExtra(Intent.EXTRA_SUBJECT).contains("v1.5"));
    }

    @Test
    public void privacyStartsTheViewIntent() {
        settings.findViewById(R.id.privacy).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https", intent.getData().getScheme());
    }

    @Test
    public void rateReachesTheReviewLibrarysAnswer() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            settings.findViewById(R.id.rate).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setOut(out);
        }
        // This host has no Play Store, so the library answers with its error, which Settings prints.
        assertTrue(printed.toString().contains("ReviewException"));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void darkModeChoiceIsSavedAndAppliedAtNextStart() {
        int[] modes = {AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES,
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM};
        for (int position = 0; position < modes.length; position++) {
            // A new mode recreates the screen, so the spinner is looked up on the current one.
            ((Spinner) controller.get().findViewById(R.id.dark_mode_spinner)).setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(modes[position], AppCompatDelegate.getDefaultNightMode());
            assertEquals(modes[position], PreferenceManager.getDefaultSharedPreferences(app).getInt("dark_mode", 99));
        }

        controller.close();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("dark_mode", AppCompatDelegate.MODE_NIGHT_YES).commit();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        controller = Robolectric.buildActivity(Settings.class).setup();
        assertEquals(1, ((Spinner) controller.get().findViewById(R.id.dark_mode_spinner)).getSelectedItemPosition());
    }
}

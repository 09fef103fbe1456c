package uk.obsavik.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.obsavik.currency.AppStartTest.codes;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import uk.obsavik.currency.utils.AppController;

@RunWith(RobolectricTestRunner.class)
public class AddCurrencyTest {

    private final AppController app = (AppController) RuntimeEnvironment.getApplication();

    @Test
    public void pickedCurrencyIsAddedAtTheEndAndSaved() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pick(main, "GBP");
        pick(main, "JPY");

        assertEquals(Arrays.asList("GBP", "JPY"), codes(main));
        assertEquals(View.GONE, main.findViewById(R.id.empty_view).getVisibility());
        assertEquals(new HashSet<>(Arrays.asList("0 GBP", "1 JPY")),
                PreferenceManager.getDefaultSharedPreferences(app).getStringSet("selected", null));
    }

    @Test
    public void searchFiltersByCodeAndByNameAndEmptyQueryRestores() {
        app.currencyManager.updateList(new ArrayList<>(Arrays.asList(app.currencyManager.currencyMap.get("EUR"))));
        AddCurrency add = Robolectric.buildActivity(AddCurrency.class).setup().get();
        RecyclerView list = add.findViewById(R.id.list);
        int unselected = app.currencyManager.currencyMap.size() - 1;
        assertEquals(unselected, list.getAdapter().getItemCount());

        assertEquals(new HashSet<>(Arrays.asList("NZD")), search(add, "nz"));
        assertEquals(new HashSet<>(Arrays.asList("MXN", "ARS", "CLP", "PHP")), search(add, "Peso"));
        // "us" matches the code USD and the names "US Dollar" and "Australian Dollar": USD once.
        List<String> both = searchList(add, "us");
        assertEquals(2, both.size());
        assertEquals(new HashSet<>(Arrays.asList("USD", "AUD")), new HashSet<>(both));
        // The selected EUR is not offered.
        assertEquals(new HashSet<>(), search(add, "euro"));

        search(add, "");
        assertEquals(unselected, list.getAdapter().getItemCount());
    }

    /** Opens AddCurrency with the + button, taps the row of the code and hands the result back. */
    private static void pick(MainActivity main, String code) {
        main.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        AddCurrency add = Robolectric.buildActivity(AddCurrency.class, request.intent).setup().get();
        searchList(add, code);
        RecyclerView list = add.findViewById(R.id.list);
        list.getChildAt(codes(add).indexOf(code)).performClick();
        assertTrue(add.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HashSet<String> search(Activity add, String query) {
        return new HashSet<>(searchList(add, query));
    }

    private static List<String> searchList(Activity add, String query) {
        ((EditText) add.findViewById(R.id.search_box)).setText(query);
        shadowOf(Looper.getMainLooper()).idle();
        return codes(add);
    }
}

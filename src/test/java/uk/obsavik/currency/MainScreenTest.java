package uk.obsavik.currency;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static uk.obsavik.currency.AppStartTest.codes;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import uk.obsavik.currency.utils.AppController;
import uk.obsavik.currency.utils.Currency;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private AppController app;
    private MainActivity activity;

    @Before
    public void selectUsdEurJpyKwd() {
        app = (AppController) RuntimeEnvironment.getApplication();
        ArrayList<Currency> selected = new ArrayList<>();
        for (String code : new String[]{"USD", "EUR", "JPY", "KWD"}) {
            selected.add(app.currencyManager.currencyMap.get(code));
        }
        app.currencyManager.updateList(selected);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @Test
    public void typingConvertsOtherRowsWithTheRatesToEachCurrencysDecimals() {
        type("USD", "10");
        assertEquals("8.61", price("EUR"));
        assertEquals("1,553", price("JPY"));
        assertEquals("3.068", price("KWD"));

        type("EUR", "100");
        assertEquals("116.12", price("USD"));
        assertEquals("18,035", price("JPY"));
        assertEquals("35.625", price("KWD"));
    }

    @Test
    public void overLongFractionsAreCut() {
        type("USD", "1.239");
        assertEquals("1.23", price("USD"));
        assertEquals("1.06", price("EUR"));

        type("JPY", "12.7");
        assertEquals("12", price("JPY"));
    }

    @Test
    public void commaDecimalLocaleStillShowsDotDecimalsThatEditingReadsBack() {
        Locale.setDefault(Locale.GERMANY);
        type("USD", "2000");
        assertEquals("1,722.4", price("EUR"));
        type("JPY", price("JPY") + "0");
        assertEquals("20,000", price("USD"));
    }

    @Test
    public void zeroRateLeavesOtherRowsUntouched() {
        type("USD", "10");
        app.currencyManager.currencyMap.get("EUR").setUSDValue(BigDecimal.ZERO);
        type("EUR", "5");
        assertEquals("10", price("USD"));
        assertEquals("1,553", price("JPY"));
    }

    @Test
    public void swipeThenUndoRestoresRowAndSavedOrder() throws Exception {
        callback().onSwiped(holder(1), ItemTouchHelper.LEFT);
        idle();
        assertEquals(Arrays.asList("USD", "JPY", "KWD"), codes(activity));
        assertEquals(new HashSet<>(Arrays.asList("0 USD", "1 JPY", "2 KWD")), saved());

        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        assertEquals(Arrays.asList("USD", "EUR", "JPY", "KWD"), codes(activity));
        assertEquals(new HashSet<>(Arrays.asList("0 USD", "1 EUR", "2 JPY", "3 KWD")), saved());
    }

    @Test
    public void moveIsSaved() throws Exception {
        callback().onMove(list(), holder(0), holder(2));
        idle();
        assertEquals(Arrays.asList("EUR", "JPY", "USD", "KWD"), codes(activity));
        assertEquals(new HashSet<>(Arrays.asList("0 EUR", "1 JPY", "2 USD", "3 KWD")), saved());
    }

    private void type(String code, String text) {
        ((TextView) row(code).findViewById(R.id.price)).setText(text);
        idle();
    }

    private String price(String code) {
        return ((TextView) row(code).findViewById(R.id.price)).getText().toString();
    }

    private View row(String code) {
        return list().getChildAt(codes(activity).indexOf(code));
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.list);
    }

    private RecyclerView.ViewHolder holder(int position) {
        return list().findViewHolderForAdapterPosition(position);
    }

    /** The swipe and drag callback that MainActivity attached to the list. */
    private ItemTouchHelper.Callback callback() throws Exception {
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        return (ItemTouchHelper.Callback) field.get(list().getItemDecorationAt(0));
    }

    private Set<String> saved() {
        return PreferenceManager.getDefaultSharedPreferences(app).getStringSet("selected", null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

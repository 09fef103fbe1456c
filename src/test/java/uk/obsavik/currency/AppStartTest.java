package uk.obsavik.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.obsavik.currency.utils.AppController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsWithManagersAndShowsEmptyView() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        assertNotNull(app.analyticsManager);
        assertNotNull(app.currencyManager);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void showsSavedSelectionInOrderAfterRestart() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        app.currencyManager.updateList(new ArrayList<>(Arrays.asList(
                app.currencyManager.currencyMap.get("JPY"),
                app.currencyManager.currencyMap.get("EUR"),
                app.currencyManager.currencyMap.get("USD"))));
        app.onCreate();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(Arrays.asList("JPY", "EUR", "USD"), codes(activity));
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals("¥", ((TextView) list.getChildAt(0).findViewById(R.id.symbol)).getText().toString());
    }

    static List<String> codes(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            codes.add(((TextView) list.getChildAt(i).findViewById(R.id.currency_code)).getText().toString());
        }
        return codes;
    }
}

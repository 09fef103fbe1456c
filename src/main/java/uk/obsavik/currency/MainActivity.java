/*
 * Main converter screen showing the selected currencies. Typing into one row makes the adapter
 * call updateCurrencies, which converts through each currency's USD value into every other row.
 * The last currency and value entered are remembered, so the conversion can be run again when
 * rates finish loading or a currency is added. AddCurrency is started for a result to add rows;
 * swiping removes a row, and updateEmpty then zeroes all values if the entered currency has gone.
 */
package uk.obsavik.currency;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import uk.obsavik.currency.adapters.CurrencyAdapter;
import uk.obsavik.currency.databinding.ActivityMainBinding;
import uk.obsavik.currency.utils.AppController;
import uk.obsavik.currency.utils.Currency;

public class MainActivity extends AppCompatActivity {

    /**
     * Request code matched in onActivityResult.
     */
    private static final int ADD_CURRENCY = 1;

    private LinearLayoutManager layoutManager;
    private CurrencyAdapter adapter;
    private ArrayList<Currency> currencies;
    private AppController app;
    private BigDecimal lastNumberEntered;
    /**
     * Null means nothing has been entered yet, or the entered currency was removed; updateEmpty
     * clears it.
     */
    private Currency lastCurrencyEntered;
    private ActivityMainBinding binding;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_CURRENCY) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String code = data.getExtras().getString("code");
                    app.analyticsManager.addCurrency(code);
                    // currencies is the adapter's list, so adding here adds the row; updateList
                    // passes the new selection to currencyManager.
                    currencies.add(app.currencyManager.currencyMap.get(code));
                    app.currencyManager.updateList(currencies);
                    // With a remembered input, recomputing fills in the new row's converted value;
                    // otherwise a plain redraw is enough.
                    if (lastCurrencyEntered != null) {
                        updateCurrencies(lastCurrencyEntered, lastNumberEntered);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    updateEmpty();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the views are inflated so the theme applies to them.
        setTheme(R.style.MainTheme);

        app = (AppController) getApplication();

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.myToolbar);

        binding.fab.setOnClickListener((listener) -> {
            Intent intent = new Intent(MainActivity.this, AddCurrency.class);
            startActivityForResult(intent, ADD_CURRENCY);
        });
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.list.setLayoutManager(layoutManager);
        currencies = new ArrayList<>();
        currencies.addAll(app.currencyManager.getSelectedCurrencies());
        adapter = new CurrencyAdapter(currencies, app);
        binding.list.setAdapter(adapter);
        // The adapter reports the currency whose value changed and the new value.
        adapter.setOnValueChanged(this::updateCurrencies);
        // A value typed before the rates arrived is converted again once they do.
        app.currencyManager.setLoadedListener((success) -> {
            if (lastCurrencyEntered != null) {
                updateCurrencies(lastCurrencyEntered, lastNumberEntered);
            }
        });
        adapter.notifyDataSetChanged();
        ((SimpleItemAnimator) binding.list.getItemAnimator()).setSupportsChangeAnimations(false);

        // Rows can be dragged up or down and swiped left or right.
        ItemTouchHelper.SimpleCallback callback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                // After the adapter removes the row, updateEmpty checks whether the removed
                // currency was the one last entered.
                adapter.onItemSwiped(binding.getRoot(), viewHolder.getAdapterPosition());
                updateEmpty();
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.list);
        updateEmpty();
        binding.settings.setOnClickListener((v)->{startActivity(new Intent(this, Settings.class));});
    }

    /**
     * Shows the empty view only when no currencies are selected. On a list with no null entries,
     * contains(null) is false, so the reset branch also runs whenever nothing has been entered,
     * such as at start. It clears the remembered currency and sets every row to zero.
     */
    private void updateEmpty() {
        if (currencies.size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
        if (!currencies.contains(lastCurrencyEntered)) {
            lastCurrencyEntered = null;
            for (int i = 0; i < currencies.size(); ++i) {
                currencies.get(i).setDisplayValue(BigDecimal.ZERO);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * The input is recorded before the rate check, so a value typed before rates load is kept. The
     * value is divided by the entered currency's getUSDValue at 8 decimal places, rounding
     * half-even, then multiplied by each other currency's getUSDValue. Example: 10 with a rate of
     * 0.8 gives 12.5; another row with a rate of 1.5 shows 18.75.
     */
    private void updateCurrencies(Currency currency, BigDecimal value) {
        lastCurrencyEntered = currency;
        lastNumberEntered = value;
        System.out.println("LAST: "+lastCurrencyEntered.getCode());
        // A zero rate would make divide throw ArithmeticException; the loaded listener reruns this
        // method once rates arrive.
        if (currency.getUSDValue().compareTo(BigDecimal.ZERO) == 0) {
            return;
        }
        BigDecimal valueInUSD = value.divide(currency.getUSDValue(), 8, RoundingMode.HALF_EVEN);
        for (int i = 0; i < currencies.size(); ++i) {
            System.out.println(currencies.get(i).getCode());
        }
        for (int i = 0; i < currencies.size(); ++ i) {
            Currency other = currencies.get(i);
            // Rows are matched by code; the entered row keeps the typed value, and only the other
            // rows are redrawn here.
            if (other.getCode().equals(currency.getCode())) {
                other.setDisplayValue(value);
            } else {
                // No rounding is applied here, so the scale is 8 plus the rate's scale.
                BigDecimal converted = valueInUSD.multiply(other.getUSDValue());
                other.setDisplayValue(converted);
                System.out.println("Updating "+other.getCode()+" with converted value: "+converted);
                adapter.notifyItemChanged(i);
            }
        }
    }
}

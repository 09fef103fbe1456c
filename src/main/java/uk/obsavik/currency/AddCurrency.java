/*
 * Lets the user pick one currency that is not yet selected and hands its code back to the caller.
 * onCreate fills currencyList from app.currencyManager.getUnselectedCurrencies(), gives that same
 * list object to the adapter, and builds a FilterList snapshot of it for searching. Each change to
 * the search box calls filter, which rebuilds currencyList in place so the adapter sees the new
 * contents after notifyDataSetChanged. A row click puts the code in the "code" extra, sets
 * RESULT_OK and finishes.
 */
package uk.obsavik.currency;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import uk.obsavik.currency.adapters.NewCurrencyAdapter;
import uk.obsavik.currency.databinding.ActivityAddCurrencyBinding;
import uk.obsavik.currency.utils.AppController;
import uk.obsavik.currency.utils.Currency;

public class AddCurrency extends AppCompatActivity {

    private LinearLayoutManager layoutManager;
    private NewCurrencyAdapter adapter;
    /**
     * The adapter holds this same list, so filter clears and refills it rather than replacing it.
     */
    private ArrayList<Currency> currencyList;
    private AppController app;
    private FilterList filterList;
    private ActivityAddCurrencyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_currency);

        binding = ActivityAddCurrencyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.myToolbar);
        // The toolbar set just above makes this non-null; the up arrow then arrives in
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("Add New Currency");


        app = (AppController) getApplication();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.list.setLayoutManager(layoutManager);
        currencyList = new ArrayList<>();
        currencyList.addAll(app.currencyManager.getUnselectedCurrencies());
        adapter = new NewCurrencyAdapter(currencyList, this);
        binding.list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // MainActivity reads the "code" extra in onActivityResult for its ADD_CURRENCY request.
        adapter.setOnClick((position, currency) -> {
            Intent intent = new Intent();
            intent.putExtra("code", currency.getCode());
            setResult(RESULT_OK, intent);
            finish();
        });

        // Search keys come from this snapshot, taken once; currencies that become unselected later
        // are not searchable here.
        filterList = new FilterList(app.currencyManager.getUnselectedCurrencies());
        binding.searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Runs on every edit with the whole current text.
                filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Empty text restores the full unselected list. Otherwise codes are matched against the
     * uppercased query, and full names case-insensitively. Code matches come first, and a name
     * match adds its code only if it is not already listed, so a currency matching both appears
     * once. For example, "eu" becomes "EU" for the code test, and any full name containing "eu" in
     * any case adds its code. Name matches follow HashMap iteration order.
     */
    private void filter(CharSequence text) {
        if (text.toString().isEmpty()) {
            currencyList.clear();
            currencyList.addAll(app.currencyManager.getUnselectedCurrencies());
            adapter.notifyDataSetChanged();
            return;
        }
        ArrayList<String> valid = new ArrayList<>();
        for (String code : filterList.codes) {
            if (code.contains(text.toString().toUpperCase())) {
                valid.add(code);
            }
        }
        for (String name : filterList.namesToCodes.keySet()) {
            if (name.toLowerCase().contains(text.toString().toLowerCase())
                    && !valid.contains(filterList.namesToCodes.get(name))) {
                valid.add(filterList.namesToCodes.get(name));
            }
        }
        currencyList.clear();
        for (String code : valid) {
            // Codes are turned back into Currency objects through currencyMap.
            currencyList.add(app.currencyManager.currencyMap.get(code));
        }
        adapter.notifyDataSetChanged();
        System.out.println("Size "+currencyList.size());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        // Every menu item counts as handled.
        return true;
    }

}

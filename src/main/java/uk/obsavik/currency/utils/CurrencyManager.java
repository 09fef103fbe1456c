package uk.obsavik.currency.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds the currency table from assets, live USD rates from Firestore, and the ordered list of
 * selected codes.
 */
public class CurrencyManager {
    // Firebase instance for accessing exchange rate data
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();
    // Map to store Currency objects, keyed by currency code
    public HashMap<String, Currency> currencyMap = new HashMap<>();
    // List to store the selected currencies
    public ArrayList<String> selectedCurrencies;

    // Application context to access preferences and assets
    private final Context context;
    // Listener for when currencies are loaded
    private CurrenciesLoadedListener loadedListener;

    public CurrencyManager(Context context) {
        this.context = context;
        this.selectedCurrencies = new ArrayList<>();
        // The CSV must be loaded first, because rate updates are only applied to codes already in
        // the map.
        loadCurrenciesFromCSV(context); // Load currencies from CSV file
        // This returns at once. Rates arrive later on the task callback, after the constructor has
        // finished.
        fetchExchangeRates(); // Fetch latest exchange rates

        // Load previously selected currencies from SharedPreferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Set<String> savedEntries = new HashSet<>(prefs.getStringSet("selected", new HashSet<>()));
        // Saved positions must run from 0 to size minus 1 with no repeats, because each one is
        // used as an index into this array.
        String[] orderedCodes = new String[savedEntries.size()];
        // Each entry is stored as "<position> <code>"
        for (String s : savedEntries) {
            // Codes must not contain spaces. Only the first two parts of each entry are read.
            String[] parts = s.split(" ");
            System.out.println(s);
            orderedCodes[Integer.parseInt(parts[0])] = parts[1];
        }
        // The array restores the saved order, which the string set itself does not keep.
        selectedCurrencies.addAll(Arrays.asList(orderedCodes));
    }

    // Fetch latest exchange rates from Firestore
    private void fetchExchangeRates() {
        // The listener is read only when the callback runs, so a listener set after construction
        // still hears about the load.
        db.collection("currencies").document("last_fetched").get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.d("FirestoreManager", "Successful load");
                DocumentSnapshot document = task.getResult();
                if (document.exists()) {
                    Map<String, Object> data = document.getData();

                    // Update currency USD values from fetched data
                    for (String key : data.keySet()) {
                        Object n = data.get(key);
                        String v = null;
                        if (n instanceof Number) {
                            // Going through the number's string form gives BigDecimal its decimal
                            // text. For example, 0.1 becomes exactly "0.1", not the full binary
                            // expansion of the double.
                            v = String.valueOf(n);
                        }
                        // Keys that are not currency codes from the CSV are ignored.
                        if (currencyMap.containsKey(key)) {
                            currencyMap.get(key).setUSDValue(new BigDecimal(v));
                        }
                    }

                    System.out.println("Currency load complete");
                    if (loadedListener != null) loadedListener.onCurrenciesLoaded(true);
                } else if (loadedListener != null) {
                    loadedListener.onCurrenciesLoaded(false);
                }
            }
        }).addOnFailureListener(e -> {
            System.out.println(e.getMessage());
            if (loadedListener != null) loadedListener.onCurrenciesLoaded(false);
        });
    }

    // Load currency data from a CSV file located in assets
    private void loadCurrenciesFromCSV(Context context) {
        long start = System.nanoTime();
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open("countries.csv");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;

            // Parse each line in the CSV and create Currency objects
            while ((line = reader.readLine()) != null) {
                // Each line is code,name,symbol,decimals,country. Fields cannot contain commas,
                // and the decimals field must parse as an int.
                String[] fields = line.split(",");
                String code = fields[0];
                String name = fields[1];
                String symbol = fields[2];
                int decimals = Integer.parseInt(fields[3]);
                String country = fields[4];
                Currency c = new Currency(code, name, country, decimals, symbol);
                // A repeated code replaces the earlier entry.
                currencyMap.put(code, c); // Add to map
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close(); // Close input stream
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long end = System.nanoTime();
        System.out.println("Time to process csv: " + (end - start));
    }

    // Get a list of currencies that are not selected
    public ArrayList<Currency> getUnselectedCurrencies() {
        ArrayList<Currency> unselectedCurrencies = new ArrayList<>();
        Set<String> differenceSet = new HashSet<>(currencyMap.keySet());
        differenceSet.removeAll(selectedCurrencies); // Remove selected ones
        ArrayList<String> sortedCodes = new ArrayList<>();
        sortedCodes.addAll(differenceSet);
        // Unselected currencies are sorted by code. For example, with {USD, EUR, GBP} and GBP
        // selected, the result is [EUR, USD].
        Collections.sort(sortedCodes); // Sort currency codes alphabetically
        for (String s : sortedCodes) {
            unselectedCurrencies.add(currencyMap.get(s));
        }
        return unselectedCurrencies;
    }

    // Get the list of currently selected currencies
    public ArrayList<Currency> getSelectedCurrencies() {
        ArrayList<Currency> selectedCurrencies = new ArrayList<>();
        // Keeps the user's order. A code missing from the map adds a null entry.
        for (String s : this.selectedCurrencies) {
            selectedCurrencies.add(currencyMap.get(s));
        }
        return selectedCurrencies;
    }

    // Set the listener for when currencies are loaded
    public void setLoadedListener(CurrenciesLoadedListener listener) {
        this.loadedListener = listener;
    }

    // Save selected currencies to SharedPreferences
    public void saveSelected() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Set<String> savedEntries = new HashSet<>();

        // Convert selected currencies to a set of values
        for (int x = 0; x < selectedCurrencies.size(); x++) {
            String code = selectedCurrencies.get(x);
            // Each code is prefixed with its index so the order survives the unordered set. For
            // example, [USD, EUR] is saved as {"0 USD", "1 EUR"}.
            savedEntries.add(x + " " + code);
        }
        System.out.println(savedEntries);

        // Save the selected currencies in SharedPreferences
        prefs.edit().putStringSet("selected", savedEntries).apply();
    }

    // Update the list of selected currencies and save them
    public void updateList(ArrayList<Currency> selectedCurrencies) {
        // Replaces the whole selection, so the passed list defines both membership and order
        // before it is saved.
        this.selectedCurrencies.clear();
        for (Currency c : selectedCurrencies) {
            this.selectedCurrencies.add(c.getCode());
        }
        saveSelected(); // Save selected currencies
    }

    // Listener interface to notify when currencies are loaded
    public interface CurrenciesLoadedListener {
        void onCurrenciesLoaded(boolean success);
    }
}

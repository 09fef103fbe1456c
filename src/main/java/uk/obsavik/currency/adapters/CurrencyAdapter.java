package uk.obsavik.currency.adapters;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import uk.obsavik.currency.R;
import uk.obsavik.currency.databinding.ItemCurrencyBinding;
import uk.obsavik.currency.utils.AppController;
import uk.obsavik.currency.utils.Currency;

/**
 * Adapter for the editable currency rows. Each row's price field reports parsed values through
 * ValueChangedListener. Moves and swipes are written back to currencyManager as the whole list.
 */
public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.ViewHolder> {

    private ArrayList<Currency> currencies;
    /**
     * This is static because ViewHolder is a static nested class and reaches analyticsManager
     * through it. Every new adapter overwrites it for all instances.
     */
    private static AppController app;

    public interface ValueChangedListener {
        void onValueChanged(Currency currency, BigDecimal value);
    }

    private ValueChangedListener changedListener;

    public CurrencyAdapter(ArrayList<Currency> currencies, AppController app) {
        this.currencies = currencies;
        this.app = app;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_currency, parent, false);
        // Each holder gets its own watcher, so no two rows share the currency a watcher reports
        // against.
        return new ViewHolder(view, new MyCustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Currency currency = currencies.get(position);

        // This must run before price.setText below. That call fires afterTextChanged, which would
        // otherwise report against the currency the recycled holder showed before.
        holder.myCustomEditTextListener.updateCurrency(currency);
        // Set text data for the other elements but not editText
        holder.binding.currencyName.setText(currency.getFullName());
        holder.binding.currencyCode.setText(currency.getCode());
        holder.binding.symbol.setText(currency.getSymbol());

        // Zero and negative values come back as "", so the field is left blank for them.
        currency.setDisplayString(formatBigDecimal(currency));
        // This fires the row's watcher. Unless hasNewDisplay is set, the bound value is reported
        // again to changedListener.
        holder.binding.price.setText(currency.getDisplayString());
        holder.binding.price.setSelectAllOnFocus(true);

        // Draw the flag image properly, first get the AssetManager
        AssetManager am = holder.binding.getRoot().getContext().getAssets();

        // Then get the input stream
        try (InputStream inputStream = am.open("flags/" + currency.getCountryCode().toLowerCase() + ".jpg")) {
            // convert to bitmap
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            // If the flag asset is missing, open throws first, and the view keeps whatever bitmap
            // it already held.
            holder.binding.currencyFlag.setImageBitmap(bitmap);
        } catch (IOException e) {
            // handle exception
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return currencies.size();
    }

    public void setOnValueChanged(ValueChangedListener listener) {
        changedListener = listener;
    }

    /**
     * The item is removed by object, so the first equal entry goes. This assumes entries are
     * distinct. toPosition indexes the shortened list: moving 0 to 2 in [A,B,C] gives [B,C,A].
     */
    public void onItemMove(int fromPosition, int toPosition) {
        Currency fromCurrency = currencies.get(fromPosition);
        currencies.remove(fromCurrency);
        currencies.add(toPosition, fromCurrency);
        notifyItemMoved(fromPosition, toPosition);

        // Update the order in the currencyManager
        app.currencyManager.updateList(currencies);
    }

    /**
     * The position and currency are captured now. Undo reinserts at that index, which add accepts
     * only while it is at most the current size.
     */
    public void onItemSwiped(View view, final int position) {
        // remove the item from the list
        Currency currency = currencies.get(position);
        currencies.remove(position);
        notifyItemRemoved(position);

        // Update the order in the currencyManager
        app.currencyManager.updateList(currencies);

        app.analyticsManager.removeCurrency(currency.getCode());

        // Show the Snackbar with the undo option
        Snackbar snackbar = Snackbar.make(view, "Deleted this currency", Snackbar.LENGTH_LONG);
        snackbar.setAction("Undo", v -> {
            // If the user clicks the "Undo" button, reinsert the removed item
            currencies.add(position, currency);
            notifyItemInserted(position);

            // Update the order in the currencyManager
            app.currencyManager.updateList(currencies);

            app.analyticsManager.undoRemoveCurrency(currency.getCode());
        });
        snackbar.show();
    }

    /**
     * Only values above zero are formatted. The pattern is built with one optional '#' digit per
     * decimal place. Separators are always ',' and '.', the ones format() reads back, whatever the
     * device locale. With 2 places, 1234.567 gives "1,234.57" and 1234.5 gives "1,234.5".
     */
    public String formatBigDecimal(Currency currency) {
        if (currency.getDisplayValue().compareTo(BigDecimal.ZERO) > 0) {
            // US symbols, because the price field reads '.' as the decimal point
            Locale locale = Locale.US;

            // Create a NumberFormat instance for the locale
            NumberFormat numberFormat = DecimalFormat.getNumberInstance(locale);

            StringBuilder fractionPattern = new StringBuilder();
            // Dynamically generate the fraction digit pattern based on the decimal places
            for (int i = 0; i < currency.getDecimalPlaces(); i++) {
                fractionPattern.append("#");
            }
            // Add the decimal point and fraction pattern if decimal places are greater than 0
            if (currency.getDecimalPlaces() > 0) {
                ((DecimalFormat) numberFormat).applyPattern("#,###." + fractionPattern.toString());
            } else {
                ((DecimalFormat) numberFormat).applyPattern("#,###");
            }

            // Format the BigDecimal value
            return numberFormat.format(currency.getDisplayValue());
        } else {
            System.out.println("returning nothing");
            return "";
        }
    }


    /**
     * This is an inner class so it can reach changedListener. It holds the one currency and
     * EditText of its row, and is swapped to a new currency on each bind.
     */
    private class MyCustomEditTextListener implements TextWatcher {
        private String oldText = "";

        private EditText edit;

        private Currency currency;

        // Update the currency object that is being listened at the moment
        private void updateCurrency(Currency currency) {
            this.currency = currency;
        }

        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            // nothing to do here
        }

        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // nothing to do here
        }

        public void afterTextChanged(Editable editable) {
            // Ensure that if a new display happens it wont auto go back and notify this will happen naturally
            if (currency.getHasNewDisplay()) {
                currency.setHasNewDisplay(false);

            } else {
                // Format the new text first.
                format(editable.toString());
            }
        }

        /**
         * Empty text or a lone "." reports zero. A fraction longer than decimalPlaces is cut, not
         * rounded. With 2 places, "12.345" becomes "12.34"; with 0 places, "12.3" becomes "12".
         * Text ending in "." splits into one part and is not trimmed.
         */
        private void format(String newText) {
            System.out.println("Formatting " + newText);
            if (newText.isEmpty() || newText.equals(".")) {
                changedListener.onValueChanged(currency, BigDecimal.ZERO);
                return;
            }
            // Check if we have selected more than "max" or not
            String[] arr = newText.split("\\.");
            if (arr.length == 2) {
                if (arr[1].length() > currency.getDecimalPlaces()) {
                    // Chop to first max bits after decimal, if nothing after then remove .
                    final String buffer = arr[1].substring(0, currency.getDecimalPlaces());
                    if (buffer.length() > 0) {
                        newText = arr[0] + "." + buffer;
                    } else {
                        newText = arr[0];
                    }
                    currency.setDisplayString(newText);

                    // This re-enters afterTextChanged with the trimmed text. That text is within
                    // the limit, so the nesting stops after one level.
                    edit.setText(newText);
                    // Replacing the text resets the cursor, so it is put back at the end.
                    edit.setSelection(newText.length());
                }
            }

            System.out.println("This is the view for " + currency.getCode() + " modified and calling others");

            // New value for our listener edited text view, launches a listener event
            BigDecimal val = BigDecimal.ZERO;
            try {
                // Grouping commas are stripped first, so "1,234.5" parses as 1234.5. Any other
                // character, or a second ".", fails to parse and zero is reported.
                val = new BigDecimal(newText.replace(",", ""));
            } catch (NumberFormatException nfe) {
                System.out.println("Failed to convert string: " + newText);
            }

            changedListener.onValueChanged(currency, val);
        }



        public void setEditText(EditText edit) {
            this.edit = edit;
        }
    }

    /**
     * The watcher and listeners are attached once, when the holder is created. Binding only
     * changes which currency the watcher reports against.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemCurrencyBinding binding;
        public MyCustomEditTextListener myCustomEditTextListener;

        public ViewHolder(@NonNull View view, MyCustomEditTextListener myCustomEditTextListener) {
            super(view);
            binding = ItemCurrencyBinding.bind(view);
            this.myCustomEditTextListener = myCustomEditTextListener;
            this.myCustomEditTextListener.setEditText(binding.price);
            binding.price.addTextChangedListener(this.myCustomEditTextListener);
            // Remove cursor if no focus and show
            binding.price.setOnFocusChangeListener((v, hasFocus) -> {
                binding.price.setCursorVisible(hasFocus);
            });
            binding.price.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Record that the user calculated with this currency
                    app.analyticsManager.didCalculation();
                }
                // Returning false leaves the action unconsumed, so the default handling of Done
                // still runs after the analytics call.
                return false;
            });
        }
    }
}

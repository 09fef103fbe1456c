/*
 * Shows a list of currencies whose rows can be tapped. Each row reuses the item_currency layout,
 * hides its price and symbol, and shows the name, the code and a flag loaded from the app assets.
 * The adapter keeps the caller's list object rather than a copy, so the item count and row
 * contents follow that list. A tap on a row goes to the ClickListener set through setOnClick,
 * along with the position and currency captured when the row was bound.
 */
package uk.obsavik.currency.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import uk.obsavik.currency.R;
import uk.obsavik.currency.databinding.ItemCurrencyBinding;
import uk.obsavik.currency.utils.Currency;

public class NewCurrencyAdapter extends RecyclerView.Adapter<NewCurrencyAdapter.ViewHolder> {

    public interface ClickListener {
        void onItemClick(int position, Currency currency);
    }
    private ArrayList<Currency> currencies;
    private final Context context;
    private ClickListener onClick;

    public NewCurrencyAdapter(ArrayList<Currency> currencies, Context context) {
        this.currencies = currencies;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_currency, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Get the current item and set the text
        Currency currency = currencies.get(position);
        // Set text data for the other elements but not editText
        holder.binding.currencyName.setText(currency.getFullName());
        holder.binding.currencyCode.setText(currency.getCode());
        // Hide 2 widgets and adjust name
        holder.binding.price.setVisibility(View.GONE);
        holder.binding.symbol.setVisibility(View.GONE);
        // With price and symbol gone, the name gets wrap-content width and height, so it sizes to
        // its own text.
        holder.binding.currencyName.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Draw the flag image properly, first get the AssetManager
        AssetManager am = holder.binding.getRoot().getContext().getAssets();

        // Then get the input stream
        try (InputStream inputStream = am.open("flags/" + currency.getCountryCode().toLowerCase() + ".jpg")) {
            // convert to bitmap
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            // decodeStream returns null for data it cannot decode, and a null bitmap clears the
            // flag. A missing asset file instead throws before this point, so the flag view keeps
            // whatever it showed before and the error is only printed.
            holder.binding.currencyFlag.setImageBitmap(bitmap);
        } catch (IOException e) {
            // handle exception
            e.printStackTrace();
        }

        // Forward clicks on the item to the listener
        holder.binding.getRoot().setOnClickListener(v -> onClick.onItemClick(position, currency));
    }

    @Override
    public int getItemCount() {
        return currencies.size();
    }

    /**
     * The click lambda reads this field when a row is tapped, not when it is bound, so the
     * listener can be set or replaced after rows are already on screen.
     */
    public void setOnClick(ClickListener listener) {
        onClick = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemCurrencyBinding binding;
        public ViewHolder(@NonNull View view) {
            super(view);
            binding = ItemCurrencyBinding.bind(view);
        }
    }

}

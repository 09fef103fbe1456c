/*
 * Holds the views of one item_currency row: a MaterialCardView root with code and name TextViews,
 * a CircleImageView flag, an EditText price and a symbol TextView. Adapters build it with bind
 * from a row that is already inflated, while the inflate overloads create the row and then bind
 * it. bind checks the five children in field order and throws on the first absent one, so a
 * returned binding always has all five views.
 */
package uk.obsavik.currency.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import uk.obsavik.currency.R;

public final class ItemCurrencyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView currencyCode;

  @NonNull
  public final CircleImageView currencyFlag;

  @NonNull
  public final TextView currencyName;

  /**
   * This is an EditText, so a row can take typed input as well as show a value. A row that should
   * not take input has to hide or disable it.
   */
  @NonNull
  public final EditText price;

  @NonNull
  public final TextView symbol;

  private ItemCurrencyBinding(@NonNull MaterialCardView rootView, @NonNull TextView currencyCode,
      @NonNull CircleImageView currencyFlag, @NonNull TextView currencyName,
      @NonNull EditText price, @NonNull TextView symbol) {
    this.rootView = rootView;
    this.currencyCode = currencyCode;
    this.currencyFlag = currencyFlag;
    this.currencyName = currencyName;
    this.price = price;
    this.symbol = symbol;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // that parent without adding the root to it. The add happens below only when asked.
    View root = inflater.inflate(R.layout.item_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrencyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.currency_code;
      TextView currencyCode = ViewBindings.findChildViewById(rootView, id);
      if (currencyCode == null) {
        break missingId;
      }

      id = R.id.currency_flag;
      CircleImageView currencyFlag = ViewBindings.findChildViewById(rootView, id);
      if (currencyFlag == null) {
        break missingId;
      }

      id = R.id.currency_name;
      TextView currencyName = ViewBindings.findChildViewById(rootView, id);
      if (currencyName == null) {
        break missingId;
      }

      id = R.id.price;
      EditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      // All five children were found. The cast of the root to MaterialCardView throws
      // ClassCastException if the layout's top element is any other type.
      return new ItemCurrencyBinding((MaterialCardView) rootView, currencyCode, currencyFlag,
          currencyName, price, symbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

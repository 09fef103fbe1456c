/*
 * Maps the activity_settings layout onto typed fields inside a LinearLayout root: four
 * MaterialCardView entries (dark mode, feedback, privacy, rate), a dark mode Spinner, an icon and
 * a toolbar. An instance is built by calling inflate, then bind, then the private constructor.
 * bind is also public, for a view tree that already exists. Each child is looked up once, at bind
 * time, so later reads of the fields cost nothing and return the same view objects.
 */
package uk.obsavik.currency.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.obsavik.currency.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView darkMode;

  @NonNull
  public final Spinner darkModeSpinner;

  @NonNull
  public final MaterialCardView feedback;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final MaterialCardView privacy;

  @NonNull
  public final MaterialCardView rate;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView darkMode, @NonNull Spinner darkModeSpinner,
      @NonNull MaterialCardView feedback, @NonNull ImageView icon, @NonNull Toolbar myToolbar,
      @NonNull MaterialCardView privacy, @NonNull MaterialCardView rate) {
    this.rootView = rootView;
    this.darkMode = darkMode;
    this.darkModeSpinner = darkModeSpinner;
    this.feedback = feedback;
    this.icon = icon;
    this.myToolbar = myToolbar;
    this.privacy = privacy;
    this.rate = rate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here. The flag only decides whether the root is added to
    // parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The seven lookups run in field order. The labeled block gives any missing child one shared
    // exit without nested ifs, and id records which lookup failed.
    missingId: {
      id = R.id.dark_mode;
      MaterialCardView darkMode = ViewBindings.findChildViewById(rootView, id);
      if (darkMode == null) {
        break missingId;
      }

      id = R.id.dark_mode_spinner;
      Spinner darkModeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSpinner == null) {
        break missingId;
      }

      id = R.id.feedback;
      MaterialCardView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.privacy;
      MaterialCardView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.rate;
      MaterialCardView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      // Reached only when all seven children were found. The root is cast to LinearLayout, so a
      // layout whose top element is another type throws ClassCastException.
      return new ActivitySettingsBinding((LinearLayout) rootView, darkMode, darkModeSpinner,
          feedback, icon, myToolbar, privacy, rate);
    }
    // getResourceName turns the numeric ID into its package:id/name form, so the message names the
    // missing view by its layout ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

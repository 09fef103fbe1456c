/*
 * Binds the activity_main layout to typed fields under a CoordinatorLayout root: an empty-state
 * LinearLayout, a floating action button, a RecyclerView, a toolbar, a reason TextView and a
 * settings ImageView. Callers get an instance from inflate or bind, because the constructor is
 * private. All fields are final, so the set of views is fixed for the life of the binding. inflate
 * builds the view tree and hands it to bind, which resolves the six children by ID and stops at
 * the first one it cannot find.
 */
package uk.obsavik.currency.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import uk.obsavik.currency.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * All six child fields are required. bind builds the object only after every lookup has
   * succeeded, which keeps these fields non-null.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final TextView reason;

  @NonNull
  public final ImageView settings;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout emptyView,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView list, @NonNull Toolbar myToolbar,
      @NonNull TextView reason, @NonNull ImageView settings) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fab = fab;
    this.list = list;
    this.myToolbar = myToolbar;
    this.reason = reason;
    this.settings = settings;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. LayoutInflater then does not turn the root's layout
    // attributes from the XML into layout params until the root is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, emptyView, fab, list, myToolbar,
          reason, settings);
    }
    // This is reached only through a break. id still holds the ID of the child that was not found,
    // and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

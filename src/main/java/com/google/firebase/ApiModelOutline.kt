/*
 * Static methods that each forward one call to an Android framework or Material component object
 * and return its result unchanged. They keep no state and can be called in any order. Where a
 * nullable parameter is passed with !!, a null argument throws NullPointerException before the
 * target is reached.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.google.firebase

import android.app.Notification
import android.content.Context
import android.view.ViewStructure
import android.view.WindowInsets
import android.view.autofill.AutofillId
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.search.SearchBar
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.textfield.TextInputLayout

object `Timestamp$$ExternalSyntheticApiModelOutline0` {

    @JvmStatic
    fun m(
        searchBar: SearchBar?,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {
        // A null searchBar throws here, so the offsets never reach the view.
        searchBar!!.setHandwritingBoundsOffsets(left, top, right, bottom)
    }

    @JvmStatic
    fun m(searchBar: SearchBar?, callback: Runnable?) {
        // Only searchBar is forced non-null; a null callback is passed on as is.
        searchBar!!.setHandwritingDelegatorCallback(callback)
    }

    @JvmStatic
    fun m(snackbarBaseLayout: BaseTransientBottomBar.SnackbarBaseLayout): WindowInsets? {
        // This is null while the layout is not attached to a window.
        return snackbarBaseLayout.rootWindowInsets
    }

    @JvmStatic
    fun m(navigationBarItemView: NavigationBarItemView, enabled: Boolean) {
        navigationBarItemView.setDefaultFocusHighlightEnabled(enabled)
    }

    @JvmStatic
    fun m(textInputLayout: TextInputLayout): AutofillId? {
        return textInputLayout.autofillId
    }

    @JvmStatic
    fun m(context: Context?, channelId: String?): Notification.Builder {
        return Notification.Builder(context, channelId)
    }

    /**
     * The suffix keeps this apart from the overload below, which has identical parameter types.
     */
    @JvmStatic
    fun `m$1`(
        textInputLayout: TextInputLayout,
        structure: ViewStructure?,
        flags: Int
    ) {
        // A null structure throws here, before delegation.
        textInputLayout.onProvideAutofillVirtualStructure(structure!!, flags)
    }

    @JvmStatic
    fun m(textInputLayout: TextInputLayout, structure: ViewStructure?, flags: Int) {
        textInputLayout.onProvideAutofillStructure(structure!!, flags)
    }

    /**
     * Both no-argument methods have empty bodies and return at once.
     */
    @JvmStatic
    fun m() {}

    @JvmStatic
    fun `m$1`() {}
}

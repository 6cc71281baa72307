/*
 * Pairs a drawable resource with a string resource for an item's action.
 */
package app.guardians.troubleshoot.appfeatures

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class AppFeatureAction(@DrawableRes val icon: Int, @StringRes val textRes: Int)

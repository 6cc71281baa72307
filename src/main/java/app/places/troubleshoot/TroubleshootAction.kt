/*
 * Holds a drawable resource id and a string resource id that together describe one action.
 */
package app.places.troubleshoot

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TroubleshootAction(@DrawableRes val icon: Int, @StringRes val text: Int)

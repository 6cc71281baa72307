/*
 * One permission row's data: Android permission names, string and drawable resource ids, and the
 * request, grant, rationale and background-wait flags that drive the row.
 */
package app.permissions.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import permissions.Permission

data class AppPermission(
    val id: Permission,
    val names: List<String>,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val type: Int,
    @DrawableRes val icon: Int,
    val isRequested: Boolean = false,
    val isGranted: Boolean = false,
    val isRationaleRequired: Boolean = false,
    val isWaitingForBgPermission: Boolean = false
)

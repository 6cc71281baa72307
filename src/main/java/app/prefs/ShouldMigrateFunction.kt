/*
 * Reports that migration is needed whenever the store holds at least one entry.
 */
package app.prefs

import android.content.SharedPreferences

internal object ShouldMigrateFunction : (SharedPreferences) -> Boolean{
    override fun invoke(prefs: SharedPreferences): Boolean = prefs.all.isNotEmpty()
}

/*
 * Describes an intent to launch, which by default is a view action with no package or data.
 */
package app.intent

import android.content.Intent

data class IntentHelper(
    val action: String = Intent.ACTION_VIEW,
    val packageName: String? = null,
    val data: String? = null
)

/*
 * Publishes two dynamic launcher shortcuts, watch over me and emergency SOS, each opening a deep
 * link, and can remove all dynamic shortcuts. Both operations run inside runCatchingResult and
 * return nothing to the caller.
 */
package app.widget.core

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.presentation.deeplink.DeepLinkConstants
import app.guardians.mapping.createUriResult
import usecase.error.UseCaseError
import core.result.fold
import core.result.map
import com.obromex.guardians.app.widgets.R

/**
 * Fixed ids let a later push replace the same shortcut instead of adding another one.
 */
private const val WATCH_OVER_ME_SHORTCUT_ID = "watch_over_me_shortcut_id"
private const val EMERGENCY_SOS_SHORTCUT_ID = "emergency_sos_shortcut_id"

class AndroidShortcutsController(val context: Context) : ShortcutsController {

    override fun addShortcuts() {
        runCatchingResult {
            val watchOverMeTitle = context.getString(R.string.watch_over_me)
            val emergencyTitle = context.getString(R.string.emergency_sos)
            // listOfNotNull drops any shortcut whose link could not be built, so zero, one or two
            // shortcuts get pushed.
            listOfNotNull(
                createShortcut(
                    WATCH_OVER_ME_SHORTCUT_ID,
                    watchOverMeTitle,
                    IconCompat.createWithResource(context, R.drawable.ic_walking),
                    DeepLinkConstants.WATCH_OVER_ME_LINK
                ),
                createShortcut(
                    EMERGENCY_SOS_SHORTCUT_ID,
                    emergencyTitle,
                    IconCompat.createWithResource(context, R.drawable.ic_emergency_sharing_danger),
                    DeepLinkConstants.EMERGENCY_SHARING_LINK
                )
            ).map { ShortcutManagerCompat.pushDynamicShortcut(context, it) }
        }.fold(
            { UseCaseError.UnknownError(it) },
            { /*NO OP*/ }
        )
    }

    override fun removeShortcuts() {
        runCatchingResult {
            // Removes every dynamic shortcut of the app, not only the two ids above.
            ShortcutManagerCompat.removeAllDynamicShortcuts(context)
        }.fold(
            { UseCaseError.UnknownError(it) },
            { /*NO OP*/ }
        )
    }

    // Returns null when the link can't be turned into a shortcut.
    fun createShortcut(
        id: String,
        shortText: String,
        icon: IconCompat,
        url: String
    ): ShortcutInfoCompat? = url.createUriResult().map {
        // FLAG_ACTIVITY_CLEAR_TOP brings a running instance of the target activity forward and
        // finishes activities above it, instead of stacking a new copy.
        Intent(Intent.ACTION_VIEW).setData(it).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }.map {
        // The id comes from the caller, so the constant passed in decides which shortcut this one
        // replaces.
        ShortcutInfoCompat.Builder(context, id)
            .setShortLabel(shortText)
            .setIcon(icon)
            .setIntent(it)
            .build()
    }.fold(
        { null },
        { it }
    )
}

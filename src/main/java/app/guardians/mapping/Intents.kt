package app.guardians.mapping

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import core.result.Result
import core.result.catchAll
import core.result.discardError

/**
 * The [Uri] this text names; text that does not parse as a URI with a scheme gives a failure.
 */
fun String.createUriResult(): Result<Unit, Uri> =
    catchAll { Uri.parse(this) }.discardError().let { if (it is Result.Success && it.value.scheme == null) Result.Failure(Unit) else it }

/** Whether some installed activity handles this intent. */
fun Intent.canStartActivity(context: Context): Boolean = resolveActivity(context.packageManager) != null

/** Opens the dialer with [number]. */
fun Context.dialNumber(number: String) = startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))

/** Opens the messaging app on a message to [number]. */
fun Context.sendSms(number: String) = startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$number")))

/**
 * A widget's tap: opens [uri] in this app, marked as coming from the widget [widgetId]; [requestCode]
 * is the widget's type.
 */
fun Context.createWidgetPendingIntent(uri: Uri, widgetId: Int, requestCode: Int): PendingIntent =
    PendingIntent.getActivity(this, requestCode, Intent(Intent.ACTION_VIEW, uri).setPackage(packageName)
        .putExtra("is_from_app_widget", true).putExtra("appWidgetId", widgetId), PendingIntent.FLAG_UPDATE_CURRENT)

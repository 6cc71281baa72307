package app.guardians.mapping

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

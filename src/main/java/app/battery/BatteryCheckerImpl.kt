/*
 * Checks whether the package named by appInfo is exempt from battery optimizations by asking
 * PowerManager, and maps the answer to Granted or to a Denied that carries a settings intent. The
 * query runs inside try/catch. Two when steps then fold its result into the final Result.
 */
package app.battery

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import app.text.TextProvider
import app.guardians.volunteers.ui.CoroutineUtils
import core.result.Result

class BatteryCheckerImpl(
    private val context: Context,
    private val appInfo: TextProvider,
) : BatteryChecker {

    override suspend fun check(): Result<Denied, Granted> {
        // A null PowerManager yields false, so a missing service is treated as a denial rather
        // than an error.
        val ignoring: Result<Throwable, Boolean> = try {
            Result.Success(
                context.getSystemService(PowerManager::class.java)
                    ?.isIgnoringBatteryOptimizations(appInfo.getText()) ?: false,
            )
        } catch (e: Throwable) {
            CoroutineUtils.throwIfFatal(e)
            Result.Failure(e)
        }
        // Example: true gives Success(Granted), false gives Failure(Denied), and a caught error
        // passes through as its own Failure.
        val checked = when (ignoring) {
            is Result.Success ->
                if (ignoring.value) Result.Success(Granted) else Result.Failure(Denied(createIgnoreIntent()))
            is Result.Failure -> ignoring
        }
        // Any failure, including a thrown error, is reported as a denial with a fresh resolution intent
        return when (checked) {
            is Result.Success -> Result.Success(checked.value)
            is Result.Failure -> Result.Failure(Denied(createIgnoreIntent()))
        }
    }

    /**
     * Each call builds a new intent for the system prompt to exempt the package, addressed with a
     * package: URI.
     */
    @Suppress("BatteryLife")
    fun createIgnoreIntent(): Intent =
        Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
            data = Uri.parse("package:${appInfo.getText()}")
        }
}

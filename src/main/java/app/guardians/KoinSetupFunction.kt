package app.guardians

import app.di2.modules
import com.obromex.guardians.GuardiansApp
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level

/**
 * Koin start-up block: silent Android logger, the application context
 * and the app's modules.
 */
class KoinSetupFunction(private val app: GuardiansApp) : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        // Level.NONE turns off Koin's own log output.
        koinApplication.androidLogger(Level.NONE)
        // Lets module definitions resolve the application context.
        koinApplication.androidContext(app)
        koinApplication.modules(modules)
    }
}

package app.di2

import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.test.check.checkModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every module of the start's list (app/di2/AppModules.kt, as GuardiansApp loads it) builds each
 * definition it declares.
 */
@RunWith(RobolectricTestRunner::class)
class ModulesCheckTest {

    @Test
    fun `the start's modules build what they declare`() {
        koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(modules)
        }.checkModules()
    }
}

package app.di2

import java.lang.reflect.Proxy
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.test.check.checkModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every module of the start's list (app/di2/AppModules.kt, as GuardiansApp loads it) builds each
 * definition it declares. The volunteer manager (GuardianRepository), whose class doesn't build
 * yet, has a stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ModulesCheckTest {

    private val outside = module {
        single<app.guardian.GuardianRepository> { stand() }
    }

    @Test
    fun `the start's modules build what they declare`() {
        koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(modules + outside)
        }.checkModules()
    }

    /** An interface's stand-in: built, never called by the check. */
    private inline fun <reified T> stand(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}

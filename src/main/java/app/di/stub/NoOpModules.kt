package app.di.stub

import org.koin.dsl.module

/**
 * Loading stubModule registers nothing, so it overrides no other definition.
 */
object NoOpModules {
    // Intentionally declares no definitions
    val stubModule =
        module {
        }
}

/*
 * Koin module whose definition block is empty, so loading it registers nothing.
 */
package app.service.di

internal object ServiceModule {

    val module = org.koin.dsl.module {

    }
}

/*
 * Holds an empty Koin module, so loading it registers no definitions.
 */
package app.state2

import org.koin.dsl.module

object StoreHolder {

    val store = module {

    }
}

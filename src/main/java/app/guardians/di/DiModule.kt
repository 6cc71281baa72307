/*
 * Registers with Koin one shared PhoneParserImpl instance, exposed under the PhoneParser interface
 * type.
 */
package app.guardians.di

import org.koin.core.module.Module
import org.koin.dsl.module
import galratra.PhoneParser
import galratra.PhoneParserImpl

object DiModule {

    val module: Module = module {
        single { PhoneParserImpl() as PhoneParser }
    }
}

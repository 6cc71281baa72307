/*
 * Declares the app's Koin bindings for coroutine contexts, file helpers, contract and battery
 * checker, each built per request with the Android context.
 */
package app.modules

import app.battery.BatteryChecker
import app.battery.BatteryCheckerImpl
import app.coroutines.CoroutineContexts
import app.coroutines.DefaultCoroutineContexts
import app.file.FileUtils
import app.file.FileUtilsImpl
import app.service2.DefaultContract
import app.service2.Contract
import app.text.TextProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object AppModules {
    val module = module {
        // factory runs on every lookup, but it hands back the same DefaultCoroutineContexts object
        // each time.
        factory<CoroutineContexts>(qualifier = null) { DefaultCoroutineContexts }
        factory<FileUtils> { FileUtilsImpl(androidContext()) }
        factory<Contract> { DefaultContract(androidContext()) }
        // This module declares no TextProvider, so resolution fails unless another loaded module
        // binds one.
        factory<BatteryChecker> { BatteryCheckerImpl(androidContext(), get<TextProvider>()) }
    }
}

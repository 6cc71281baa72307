/*
 * The value stored as coroutinescopes is the Android context from androidContext, aliased
 * contextOf; it is the only argument to SmsRetrieverImpl.
 */
package app.di.modules7

import org.koin.android.ext.koin.androidContext as contextOf
import app.auth.verify2.SmsRetrieverImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("LocalVariableName")
object ViewStateFactory : (Scope, ParametersHolder) -> SmsRetrieverImpl {
  override fun invoke(`$receiver`: Scope, it: ParametersHolder): SmsRetrieverImpl {
    val coroutinescopes = `$receiver`.contextOf()
    return SmsRetrieverImpl(coroutinescopes)
  }
}

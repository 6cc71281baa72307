/*
 * Creates SafetyConfig over the RemoteConfigSource resolved from the Koin scope; p2 is ignored, so
 * call-site parameters do not change the result.
 */
package app.di.factories

import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import org.koin.core.scope.Scope
import com.bradanix.safety.remoteconfig.SafetyConfig
import org.koin.core.parameter.ParametersHolder

object SafetyGatewayFactory : Function2<Scope, ParametersHolder, SafetyConfig> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SafetyConfig {
        return SafetyConfig(p1.get<RemoteConfigSource>())
    }
}

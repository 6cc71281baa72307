package app.di.factories

import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import org.koin.core.scope.Scope
import safety.remoteconfig.SafetyConfig

object SafetyGatewayFactory : Function2<Scope, h0.b.c.j.a, SafetyConfig> {
    override fun invoke(p1: Scope, p2: h0.b.c.j.a): SafetyConfig {
        // The scope's RemoteConfigSource is the only dependency handed to SafetyConfig.
        return SafetyConfig(p1.get<RemoteConfigSource>())
    }
}

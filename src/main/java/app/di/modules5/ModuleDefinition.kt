/*
 * Fills the guardians Koin module with three GuardiansDataSource singles keyed by marker-class
 * qualifiers, a GuardiansService factory and twelve use-case factories. Each use-case factory
 * except ConfigFactory resolves the ScopeKey data source, and no factory in this module asks for
 * the Placeholder or MapHelpers singles. AppModule hands this object to module(), which calls it
 * once while building the Module.
 */
package app.di.modules5

import app.guardians.domain.FetchGuardians
import app.guardians.domain.GetGuardians
import app.guardians.domain.GetGuardiansFlow
import app.guardians.domain.GuardianFlowByNumber
import app.guardians.domain.GuardianUseCase
import app.guardians.domain.GuardiansDataSource
import app.guardians.domain.GuardiansReset
import app.guardians.domain.SaveGuardiansUseCase
import app.guardians.domain.SortGuardians
import app.guardians.domain.StartFollowingGuardian
import app.guardians.domain.StopFollowingGuardians
import app.guardians.domain.UpdateGuardianUseCase
import app.guardians.domain.UserNotifiedAboutGuardian
import guardians.data.remote.GuardiansService
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import kotlin.jvm.internal.Lambda
import unnamed.GuardiansDataSourceDefinition

/** Registers the guardians data sources, the service and the use cases in the given module. */
object ModuleDefinition : Lambda<Unit>(1), Function1<Module, Unit> {

    /**
     * Each definition goes into the module's root scope with default options (not created at
     * start).
     */
    override fun invoke(module: Module) {
        // Three data sources of the same type, told apart by their qualifiers.
        val map = GuardiansDataSourceDefinition.initialVariant
        // A single is created on first request and then reused; Placeholder's type is only the
        // qualifier key.
        module.single<GuardiansDataSource>(TypeQualifier(Placeholder::class), definition = map)
        val filter = GuardiansDataSourceDefinition.fullVariant
        // The fullVariant is reachable only through a lookup qualified with MapHelpers.
        module.single<GuardiansDataSource>(TypeQualifier(MapHelpers::class), definition = filter)
        val provider = ActionProvider
        // As a factory, the service is rebuilt by ActionProvider on every lookup rather than
        // cached.
        module.factory<GuardiansService>(definition = provider)
        val action = GuardiansDataSourceDefinition.routeVariant
        // The data-source-using factories below all name this qualifier; changing it means
        // changing each of them.
        module.single<GuardiansDataSource>(TypeQualifier(ScopeKey::class), definition = action)
        val factory = PipelineFactory
        // Order of registration does not matter here: factories look up their dependencies only
        // when invoked, so SortGuardians may be registered later.
        module.factory<FetchGuardians>(definition = factory)
        val factory2 = RouterFactory
        module.factory<GetGuardiansFlow>(definition = factory2)
        val factory3 = ApiClientFactory
        module.factory<GuardianFlowByNumber>(definition = factory3)
        val factory4 = NavigatorFactory
        module.factory<GetGuardians>(definition = factory4)
        val factory5 = ParserFactory
        module.factory<GuardianUseCase>(definition = factory5)
        val factory6 = UseCaseFactory
        module.factory<SaveGuardiansUseCase>(definition = factory6)
        val factory7 = CacheFactory
        module.factory<UpdateGuardianUseCase>(definition = factory7)
        val factory8 = SessionFactory
        module.factory<GuardiansReset>(definition = factory8)
        val factory9 = ConfigFactory
        // Being a factory, SortGuardians gives GetGuardians, GetGuardiansFlow and FetchGuardians
        // each their own sorter.
        module.factory<SortGuardians>(definition = factory9)
        val factory10 = NetworkFactory
        module.factory<StartFollowingGuardian>(definition = factory10)
        val factory11 = StorageFactory
        module.factory<StopFollowingGuardians>(definition = factory11)
        val factory12 = LogWriterFactory
        module.factory<UserNotifiedAboutGuardian>(definition = factory12)
    }
}

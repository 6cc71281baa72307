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
import app.guardians.volunteers.ui.CoroutineUtils
import guardians.data.remote.GuardiansService
import h0.b.c.f.BeanDefinition
import h0.b.c.f.Kind
import h0.b.c.i.Module
import h0.b.c.k.TypeQualifier
import kotlin.jvm.internal.Lambda
import unnamed.GuardiansDataSourceDefinition

/** Registers the guardians data sources, the service and the use cases in the given module. */
object ModuleDefinition : Lambda<Unit>(1), Function1<Module, Unit> {

    /**
     * Each definition reads module.a for its scope qualifier and gets default options with both
     * flags false.
     */
    override fun invoke(module: Module) {
        // Three data sources of the same type, told apart by their qualifiers.
        val map = GuardiansDataSourceDefinition.initialVariant
        val qualifier = module.a
        // Singleton data source under the Placeholder qualifier. No factory in this module
        // requests it.
        CoroutineUtils.addDefinition(module.d, BeanDefinition(qualifier, GuardiansDataSource::class, TypeQualifier(Placeholder::class), map, Kind.Single, emptyList(), module.makeOptions(false, false)))
        val filter = GuardiansDataSourceDefinition.fullVariant
        val qualifier2 = module.a
        // Second singleton data source, keyed by MapHelpers. None of the factories here resolve
        // this qualifier.
        CoroutineUtils.addDefinition(module.d, BeanDefinition(qualifier2, GuardiansDataSource::class, TypeQualifier(MapHelpers::class), filter, Kind.Single, emptyList(), module.makeOptions(false, false)))
        val provider = ActionProvider
        val qualifier3 = module.a
        // The service is registered unqualified as Factory, so every request rebuilds it through
        // ActionProvider.
        CoroutineUtils.addDefinition(module.d, BeanDefinition(qualifier3, GuardiansService::class, null, provider, Kind.Factory, emptyList(), module.makeOptions(false, false)))
        val action = GuardiansDataSourceDefinition.routeVariant
        val qualifier4 = module.a
        // Every use case factory below resolves this ScopeKey singleton. Changing its qualifier
        // breaks all of their lookups.
        CoroutineUtils.addDefinition(module.d, BeanDefinition(qualifier4, GuardiansDataSource::class, TypeQualifier(ScopeKey::class), action, Kind.Single, emptyList(), module.makeOptions(false, false)))
        val factory = PipelineFactory
        val qualifier5 = module.a
        // Use cases are Factory kind, so each request gets a new object wrapping the shared
        // singleton data source.
        CoroutineUtils.addDefinition(module.d, BeanDefinition(qualifier5, FetchGuardians::class, null, factory, Kind.Factory, emptyList(), module.makeOptions(false, false)))
        val factory2 = RouterFactory
        val qualifier6 = module.a
        CoroutineUtils.addDefinition(module.d, BeanDefinition(qualifier6, GetGuardiansFlow::class, null, factory2, Kind.Factory, emptyList(), module.makeOptions(false, false)))
        val factory3 = ApiClientFactory
        val qualifier7 = module.a
        CoroutineUtils.addDefinition(module.d, BeanDefinition(qualifier7, GuardianFlowByNumber::class, null, factory3, Kind.Factory, emptyList(), module.makeOptions(false, false)))
        val factory4 = NavigatorFactory
        val qualifier8 = module.a
        CoroutineUtils.addDefinition(module.d, BeanDefinition(qualifier8, GetGuardians::class, null, factory4, Kind.Factory, emptyList(), module.makeOptions(false, false)))
        val factory5 = ParserFactory
        val qualifier9 = module.a
        CoroutineUtils.addDefinition(module.d, BeanDefinition(qualifier9, GuardianUseCase::class, null, factory5, Kind.Factory, emptyList(), module.makeOptions(false, false)))
        val factory6 = UseCaseFactory
        val qualifier10 = module.a
        CoroutineUtils.addDefinition(module.d, BeanDefinition(qualifier10, SaveGuardiansUseCase::class, null, factory6, Kind.Factory, emptyList(), module.makeOptions(false, false)))
        val factory7 = CacheFactory
        val qualifier11 = module.a
        CoroutineUtils.addDefinition(module.d, BeanDefinition(qualifier11, UpdateGuardianUseCase::class, null, factory7, Kind.Factory, emptyList(), module.makeOptions(false, false)))
        val factory8 = SessionFactory
        val qualifier12 = module.a
        CoroutineUtils.addDefinition(module.d, BeanDefinition(qualifier12, GuardiansReset::class, null, factory8, Kind.Factory, emptyList(), module.makeOptions(false, false)))
        val factory9 = ConfigFactory
        val qualifier13 = module.a
        // SortGuardians is registered without a qualifier, and the fetch, flow and list factories
        // look it up with null.
        CoroutineUtils.addDefinition(module.d, BeanDefinition(qualifier13, SortGuardians::class, null, factory9, Kind.Factory, emptyList(), module.makeOptions(false, false)))
        val factory10 = NetworkFactory
        val qualifier14 = module.a
        CoroutineUtils.addDefinition(module.d, BeanDefinition(qualifier14, StartFollowingGuardian::class, null, factory10, Kind.Factory, emptyList(), module.makeOptions(false, false)))
        val factory11 = StorageFactory
        val qualifier15 = module.a
        CoroutineUtils.addDefinition(module.d, BeanDefinition(qualifier15, StopFollowingGuardians::class, null, factory11, Kind.Factory, emptyList(), module.makeOptions(false, false)))
        val factory12 = LogWriterFactory
        val qualifier16 = module.a
        CoroutineUtils.addDefinition(module.d, BeanDefinition(qualifier16, UserNotifiedAboutGuardian::class, null, factory12, Kind.Factory, emptyList(), module.makeOptions(false, false)))
    }
}

/*
 * Assembles GuardianSafetyImpl from fifteen collaborators resolved from the Koin scope. They cover
 * the sharing history, state, entry and status use cases, power-save status, reading and saving
 * guardians, start time and elapsed seconds, refresh logic, the safety state reader and the safety
 * stream repository. Each one is first fetched into a local value, and all are then passed in a
 * single constructor call.
 */
package app.di.factories

import app.guardians.domain.GetGuardians
import app.guardians.domain.SaveGuardiansUseCase
import app.location.sharing.SafetyStreamRepository
import app.safety.domain.PowerSaveModeStatusUseCase
import app.safety.domain.SecondsSinceSharingStartedUseCase
import app.safety.domain.SetSharingStateUseCase
import app.safety.domain.SharingEntryRefresher
import app.safety.domain.SharingEntryStatusUseCase
import app.safety.domain.SharingEntryUseCase
import app.safety.domain.SharingHistoryUseCase
import app.safety.domain.SharingRefreshUseCase
import app.safety.domain.SharingStartTimeUseCase
import app.safety.domain.SharingStateUseCase
import app.safety.domain.SharingStatusUseCase
import app.safety.domain.GuardianSafetyImpl
import app.safety.state.SafetyStateReader
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SharingUseCasesFactory : Function2<Scope, ParametersHolder, GuardianSafetyImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GuardianSafetyImpl {
        // Lookups run in the order of these lines. If one fails, Koin throws at that point and the
        // lookups below it are never made.
        val sharingHistoryUseCase = p1.get<SharingHistoryUseCase>()
        val sharingStateUseCase = p1.get<SharingStateUseCase>()
        val sharingEntryUseCase = p1.get<SharingEntryUseCase>()
        val sharingEntryStatusUseCase = p1.get<SharingEntryStatusUseCase>()
        val sharingStatusUseCase = p1.get<SharingStatusUseCase>()
        val powerSaveModeStatusUseCase = p1.get<PowerSaveModeStatusUseCase>()
        val getGuardians = p1.get<GetGuardians>()
        val saveGuardiansUseCase = p1.get<SaveGuardiansUseCase>()
        val setSharingStateUseCase = p1.get<SetSharingStateUseCase>()
        val sharingStartTimeUseCase = p1.get<SharingStartTimeUseCase>()
        val secondsSinceSharingStartedUseCase = p1.get<SecondsSinceSharingStartedUseCase>()
        val sharingEntryRefresher = p1.get<SharingEntryRefresher>()
        val sharingRefreshUseCase = p1.get<SharingRefreshUseCase>()
        val safetyStateReader = p1.get<SafetyStateReader>()
        val safetyStreamRepository = p1.get<SafetyStreamRepository>()
        // The arguments do not follow the fetch order: sharingRefreshUseCase is passed before
        // sharingEntryRefresher, the reverse of the lines above. Any edit must keep the
        // constructor's order, not the fetch order.
        return GuardianSafetyImpl(
            sharingHistoryUseCase,
            sharingStateUseCase,
            sharingEntryUseCase,
            sharingEntryStatusUseCase,
            sharingStatusUseCase,
            powerSaveModeStatusUseCase,
            getGuardians,
            saveGuardiansUseCase,
            setSharingStateUseCase,
            sharingStartTimeUseCase,
            secondsSinceSharingStartedUseCase,
            sharingRefreshUseCase,
            sharingEntryRefresher,
            safetyStateReader,
            safetyStreamRepository
        )
    }
}

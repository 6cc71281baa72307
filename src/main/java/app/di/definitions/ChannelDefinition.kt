/*
 * Builds a VolunteerManagerImpl for Koin by resolving each of its eight constructor dependencies
 * from the calling scope.
 */
package app.di.definitions

import app.guardian.VolunteerManagerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChannelDefinition : Function2<Scope, ParametersHolder, VolunteerManagerImpl> {

    /**
     * Each get() infers its type from the constructor parameter it fills, and a type with no
     * binding in the scope makes Koin throw here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): VolunteerManagerImpl =
        VolunteerManagerImpl(
            coroutineContextProvider = scope.get(),
            volunteerPrefs = scope.get(),
            volunteerConfig = scope.get(),
            fetchVolunteersCount = scope.get(),
            notificationActionsManager = scope.get(),
            fetchGuardians = scope.get(),
            phoneParser = scope.get(),
            guardianSafety = scope.get()
        )
}

/*
 * Builds the Koin module that wires volunteer data, use cases and screens. Three
 * VolunteersDataSource singletons share one type and are told apart only by the qualifier classes.
 * Every use case asks for the one named VolunteersRepositorySource, which wraps the remote source.
 * Use cases, the API and the duration config are factories, so each injection builds a new object
 * over the same singleton sources.
 */
package volunteer.di

import app.di.definitions.ChannelDefinition
import app.di.definitions.LibraryDefinition
import app.di.definitions.DownloadDefinition
import app.di.definitions.PlaybackDefinition
import app.di.definitions.PlayerDefinition
import app.di.definitions.ProfileDefinition
import app.di.definitions.SearchDefinition
import app.guardian.GuardianRepository
import app.volunteers.countfetch.CountFetchDurationConfig
import app.volunteers.countfetch.CountFetchDurationSource
import app.volunteers.domain.CheckVolunteerImpl
import app.volunteers.domain.FetchVolunteersCountImpl
import app.volunteers.domain.HasCompletedProfileImpl
import app.volunteers.domain.RemoveVolunteerImpl
import app.volunteers.domain.SaveAvailabilityImpl
import app.volunteers.domain.SaveGenderImpl
import app.volunteers.domain.SaveRegionImpl
import app.volunteers.domain.SaveTeamImpl
import app.volunteers.domain.SetNotificationsEnabledImpl
import app.volunteers.domain.VolunteersDataSource
import app.volunteers.domain.CheckVolunteer
import app.volunteers.domain.FetchVolunteersCount
import app.volunteers.domain.HasCompletedProfile
import app.volunteers.domain.RemoveVolunteer
import app.volunteers.domain.SaveAvailability
import app.volunteers.domain.SaveGender
import app.volunteers.domain.SaveRegion
import app.volunteers.domain.SaveTeam
import app.volunteers.domain.SetNotificationsEnabled
import app.volunteers.local.UnsupportedVolunteersRepository
import app.volunteers.local.prefs.SharedVolunteerPreferences
import app.volunteers.local.prefs.VolunteerPreferences
import app.volunteers.remote.RemoteVolunteersRepository
import app.volunteers.repository.DelegatingVolunteersRepository
import app.volunteers.remote.VolunteerApi
import network.client.AuthApiClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

object VolunteerModule {
    val volunteerModule = module {
        // The unqualified get() is resolved by the parameter type of RemoteVolunteersRepository's
        // constructor, not by any qualifier.
        single<VolunteersDataSource>(named<RemoteVolunteersSource>()) { RemoteVolunteersRepository(get()) }
        // Declared under its own name so it never clashes with the other two VolunteersDataSource
        // singletons; nothing in this module injects it.
        single<VolunteersDataSource>(named<LocalVolunteersSource>()) { UnsupportedVolunteersRepository() }
        // The named lookup below must match the RemoteVolunteersSource definition above. An
        // unnamed get of VolunteersDataSource would fail, since this module declares that type
        // only under qualifiers.
        single<VolunteersDataSource>(named<VolunteersRepositorySource>()) {
            // Every call goes to the remote source; the local source supports none.
            DelegatingVolunteersRepository(get(named<RemoteVolunteersSource>()))
        }

        // As a factory, create runs on every injection. AuthApiClient is not declared here, so a
        // loaded module must provide it or resolution fails.
        factory<VolunteerApi> { get<AuthApiClient>().get().create(VolunteerApi::class.java) }

        // Each use case takes the delegating source by its qualifier; dropping the named argument
        // would break resolution for the reason given above.
        factory<RemoveVolunteer> { RemoveVolunteerImpl(get(named<VolunteersRepositorySource>())) }
        factory<SaveAvailability> { SaveAvailabilityImpl(get(named<VolunteersRepositorySource>())) }
        factory<SaveGender> { SaveGenderImpl(get(named<VolunteersRepositorySource>())) }
        factory<CheckVolunteer> { CheckVolunteerImpl(get(named<VolunteersRepositorySource>())) }
        factory<SaveTeam> { SaveTeamImpl(get(named<VolunteersRepositorySource>())) }
        factory<SaveRegion> { SaveRegionImpl(get(named<VolunteersRepositorySource>())) }
        factory<HasCompletedProfile> { HasCompletedProfileImpl(get(named<VolunteersRepositorySource>())) }
        factory<SetNotificationsEnabled> { SetNotificationsEnabledImpl(get(named<VolunteersRepositorySource>())) }
        // A single, so every consumer shares one preferences instance; its argument is resolved by
        // type.
        single<VolunteerPreferences> {
            SharedVolunteerPreferences(get())
        }
        // Takes the delegating source plus a second dependency resolved by the constructor's
        // parameter type.
        factory<FetchVolunteersCount> {
            FetchVolunteersCountImpl(get(named<VolunteersRepositorySource>()), get())
        }

        // Built anew on each injection, with its one argument resolved by type.
        factory<CountFetchDurationSource> { CountFetchDurationConfig(get()) }
        // The volunteer manager: volunteer request pushes as guardian states, and the throttled count.
        single<GuardianRepository>(definition = ChannelDefinition)
        // The volunteer community screen and its guidelines.
        viewModel(definition = ProfileDefinition)
        // Like the other screen definitions, this one is registered with viewModel so Koin scopes
        // it to its Android owner.
        viewModel(definition = SearchDefinition)
        // The volunteer's sheet of a request for help.
        viewModel(definition = PlayerDefinition)
        // The volunteer's sheet of a request once the user who asked took the help.
        viewModel(definition = LibraryDefinition)
        // The sheet of a volunteer's offer of help, for the user who asked.
        viewModel(definition = PlaybackDefinition)
        // The sheet of an accepted volunteer's help, for the user who asked.
        viewModel(definition = DownloadDefinition)
    }
}

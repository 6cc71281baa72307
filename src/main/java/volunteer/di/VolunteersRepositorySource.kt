package volunteer.di

/** Qualifier for the volunteers data source used by the domain use cases. */
internal class VolunteersRepositorySource

package volunteer.di

/** Qualifier for the remote volunteers data source. */
internal class RemoteVolunteersSource

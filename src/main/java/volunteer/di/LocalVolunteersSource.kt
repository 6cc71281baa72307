package volunteer.di

/** Qualifier for the local volunteers data source. */
internal class LocalVolunteersSource

package app.di6

// Koin qualifier for the factory-scoped LocationDataSource.
internal class AppModuleKeys

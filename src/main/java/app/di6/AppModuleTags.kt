package app.di6

// Koin qualifier for the shared singleton LocationDataSource.
internal class AppModuleTags

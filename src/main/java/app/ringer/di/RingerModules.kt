package app.ringer.di

// Type used only as the Koin qualifier of the power state data source.
class RingerModules

package app.geofencing.di

/**
 * Marker type whose class serves as a Koin TypeQualifier for the local (Room) PlacesDataSource.
 */
class MapHelpers

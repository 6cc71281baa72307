/*
 * Empty class whose type qualifies the shared singleton PlacesDataSource.
 */
package app.geofencing.di

class GeofenceScope

/*
 * Empty class whose type the module uses as a Koin qualifier.
 */
package app.geofencing.di

class GeofencePlace

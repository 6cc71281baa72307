/*
 * Holds one mutable flag: whether the map shows satellite view.
 */
package maps.settings

interface MapSettingsPref {

    var isSatelliteViewEnabled: Boolean
}

package app.di.modules5

/**
 * Marker type whose class qualifies the fullVariant GuardiansDataSource definition.
 */
class MapHelpers

package app.sharing

/**
 * Available states for the sharing service.
 */
enum class SharingStatus { NOT_SHARING, DIRECT_SHARING, NOT_FEELING_SAFE, FOREVER_SHARING, UNKNOWN }

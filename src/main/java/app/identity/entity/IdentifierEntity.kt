package app.identity.entity

/**
 * Holds one name and value pair; both fields are non-null strings.
 */
data class IdentifierEntity(
    val name: String,
    val value: String
)

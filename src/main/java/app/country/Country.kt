/*
 * Immutable value holding one country's identifiers, dialling code and selection flag.
 */
package app.country

data class Country(
    val id: String,
    val name: String,
    val diallingCode:String,
    val countryCode: String,
    val isSelected: Boolean
)

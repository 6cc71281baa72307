/*
 * A name and a string value; IdentifiersImpl keeps its default under user_id.
 */
package app.identifiers

data class Identifier(val name: String, val value: String)

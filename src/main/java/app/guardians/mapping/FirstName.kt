package app.guardians.mapping

/**
 * The first word of a full name, e.g. "Ana Lopez" gives "Ana"; surrounding blanks are dropped.
 */
fun String.firstName(): String = trim().substringBefore(' ')

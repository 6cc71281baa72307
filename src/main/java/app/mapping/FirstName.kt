package app.mapping

/** The first word of a display name ("Ana Lima" gives "Ana"). */
fun String.firstName(): String = trim().substringBefore(' ')

package user.attributes

/** A user attribute reported under [name] with its [value]. */
sealed class Attribute<V>(val name: String?, open val value: V?)

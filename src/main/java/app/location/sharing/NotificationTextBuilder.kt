package app.location.sharing

class NotificationTextBuilder(private val title: String, private val text: String) :
    (p.j.a.k) -> Unit {

    /**
     * Applies title and text to the given builder, then sets flag 8.
     */
    override operator fun invoke(builder: p.j.a.k) {
        builder.d(title)
        builder.c(text)
        // flag 8: alert only once
        builder.e(8, true)
    }
}

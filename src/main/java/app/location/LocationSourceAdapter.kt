package app.location

/**
 * Exposes the given scope through [z.b.f.a].
 */
class LocationSourceAdapter<E, A>(private val emitter: z.a.c.a<z.b.a<E, A>>) : z.b.f.a<E, A> {
    /**
     * Returns the wrapped emitter unchanged; the class holds no other state.
     */
    override fun b(): z.a.c.a<z.b.a<E, A>> = emitter
}

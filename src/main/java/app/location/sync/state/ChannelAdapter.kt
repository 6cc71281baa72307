package app.location.sync.state

/**
 * Exposes the wrapped channel through b(), so it can act as the z.b.f.a receiver.
 */
class ChannelAdapter<E, A>(private val channel: z.a.c.a<z.b.a<E, A>>) : z.b.f.a<E, A> {
    override fun b(): z.a.c.a<z.b.a<E, A>> = channel
}

package app.location

suspend fun elapsedRealtimeDiffCoroutine(
    emitter: z.a.c.e<z.b.a<Any?, Any?>>,
    sourceA: z.b.a<Any?, Any?>,
    sourceB: z.b.a<Any?, Any?>
): z.b.a<Any?, Long> {

    val asyncExecutor = LocationSourceAdapter(emitter)
    // Source A is awaited before source B. Either cast throws if the value is not a UserLocation.
    val locationA = asyncExecutor.a(sourceA) as UserLocation
    val locationB = asyncExecutor.a(sourceB) as UserLocation
    // Both values are whole seconds. For example, 10 s minus 4 s gives 6, and the result is
    // negative when B is later.
    val diff = locationA.seconds - locationB.seconds
    return z.b.a.b_2(diff)
}

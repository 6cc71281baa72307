package app.location.sync.state

import p.g0.f

/**
 * A missing or non-Float speed reads as 0f, and zero is kept rather than turned into null.
 */
internal fun speedCoroutine(inputData: f) = inputData.c["speed"].let { if (it is Float) it else 0f }

/*
 * Answers each proxied method by its return type: zero or false for primitives, null for void and
 * objects, so Kotlin Unit functions return normally; toString gives a readable label.
 */
package app.start

import java.lang.reflect.Proxy

/** An interface whose calls do nothing: Unit, false, 0 or null. */
inline fun <reified T> inert(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
    when (m.returnType) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        Void.TYPE -> null
        else -> if (m.name == "toString") "inert ${T::class.simpleName}" else null
    }
} as T

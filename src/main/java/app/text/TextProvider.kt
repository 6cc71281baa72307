/*
 * Single-method functional interface, so a lambda can supply the text when it is asked for.
 */
package app.text

fun interface TextProvider {

    fun getText(): String
}

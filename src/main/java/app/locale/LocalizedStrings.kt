/*
 * Looks up string resources by id, either plainly or with format arguments.
 */
package app.locale

interface LocalizedStrings {
    fun getFormattedString(stringRes: Int, vararg formatArgs: Any): CharSequence

    fun getString(stringRes: Int): CharSequence
}

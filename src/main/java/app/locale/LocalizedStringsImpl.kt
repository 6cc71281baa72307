/*
 * Resolves string resources through the Context it was given, so the text follows that context's
 * configuration; format arguments are spread into Context.getString.
 */
package app.locale

import android.content.Context

internal class LocalizedStringsImpl(private val context: Context) : LocalizedStrings {
    override fun getFormattedString(stringRes: Int, vararg formatArgs: Any): CharSequence {
        return context.getString(stringRes, *formatArgs)
    }

    override fun getString(stringRes: Int): CharSequence {
        return context.getString(stringRes)
    }
}

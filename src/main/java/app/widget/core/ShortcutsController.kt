/*
 * Adds or removes the app's launcher shortcuts behind one interface.
 */
package app.widget.core

interface ShortcutsController {

    fun addShortcuts()

    fun removeShortcuts()
}

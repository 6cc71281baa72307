/*
 * Supplies the application package name as one fixed text value.
 */
package app.config

import app.text.TextProvider

object AppPackageProvider: TextProvider {

    override fun getText() = "com.obromex.guardians"
}

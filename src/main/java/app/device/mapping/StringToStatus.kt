/*
 * Parses a sub-relation from its exact constant name; unknown or differently cased names throw.
 */
package app.device.mapping

import app.guardians.presentation.model.Guardian

object StringToStatus: (String) -> Guardian.SubRelation{
    override inline operator fun invoke(s: String) = Guardian.SubRelation.valueOf(s)
}

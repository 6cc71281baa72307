/*
 * Parses a relation from its exact constant name; unknown names throw.
 */
package app.device.mapping

import app.guardians.presentation.model.Guardian

object StringToActivityType: (String) -> Guardian.Relation{
    override inline operator fun invoke(s: String) = Guardian.Relation.valueOf(s)
}

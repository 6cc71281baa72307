/*
 * Orders guardians by lower-cased name under the default locale; compareValues places a null name
 * before any non-null one.
 */
package app.guardians.domain

import app.guardians.presentation.model.Guardian
import java.util.Locale

class GuardianNameComparator<T> : Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int =
        compareValues(
            (lhs as Guardian).name?.lowercase(Locale.getDefault()),
            (rhs as Guardian).name?.lowercase(Locale.getDefault())
        )
}

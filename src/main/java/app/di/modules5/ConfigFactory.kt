/*
 * Creates a SortGuardiansImpl with no dependencies, ignoring both the scope and any parameters.
 */
package app.di.modules5

import app.guardians.domain.SortGuardians
import app.guardians.domain.SortGuardiansImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object ConfigFactory : Lambda<SortGuardians>(2), Function2<Scope, ParametersHolder, SortGuardians> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SortGuardians {
        // NavigatorFactory, RouterFactory and PipelineFactory resolve this as their sorter.
        return SortGuardiansImpl()
    }
}

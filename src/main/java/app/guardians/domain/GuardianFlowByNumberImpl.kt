/*
 * Passes the String parameter straight to the data source's guardianFlow and returns that flow of
 * optional guardians unchanged.
 */
package app.guardians.domain

import app.guardians.presentation.model.Guardian
import arrow.core.Option
import kotlinx.coroutines.flow.Flow

internal class GuardianFlowByNumberImpl(
    private val guardiansDataSource: GuardiansDataSource,
) : GuardianFlowByNumber {
    override fun invoke(params: String): Flow<Option<Guardian>> = guardiansDataSource.guardianFlow(params)
}

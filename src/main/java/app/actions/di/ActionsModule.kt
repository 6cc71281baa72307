/*
 * Holds the actions Koin module built from ActionsModuleInit, not created eagerly at start.
 */
package app.actions.di

import org.koin.dsl.module

object ActionsModule {

    val module = module(createdAtStart = false, override = false, moduleDeclaration = ActionsModuleInit)
}

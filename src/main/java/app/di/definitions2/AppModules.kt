/*
 * Builds the Koin module that AppModuleDefinition fills; its singles are not created at start.
 */
package app.di.definitions2

import org.koin.dsl.module

internal object AppModules{
    val appModule = module(createdAtStart = false, override = false, moduleDeclaration = AppModuleDefinition)
}

package app.places.di

import org.koin.dsl.module

/**
 * Definitions are created lazily, not at startup.
 */
internal val AddPlaceModule = module(
    createdAtStart = false,
    moduleDeclaration = AddPlaceModuleDefinition
)

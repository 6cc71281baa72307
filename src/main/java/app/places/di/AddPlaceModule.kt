package app.places.di

import org.koin.dsl.module

/**
 * Definitions may not override earlier ones and are created lazily, not at startup.
 */
internal val AddPlaceModule = module(
    override = false,
    createdAtStart = false,
    moduleDeclaration = AddPlaceModuleDefinition
)

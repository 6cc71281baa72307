/*
 * Wraps PermissionsModuleDefinition in a Koin module, exposed as PermissionsModuleDi for loading.
 */
package permissions.di

import org.koin.dsl.module

object PermissionsModule {
    val PermissionsModuleDi =
        module(
            moduleDeclaration = PermissionsModuleDefinition,
        )
}

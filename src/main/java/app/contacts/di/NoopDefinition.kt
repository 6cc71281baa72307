/*
 * Definition that yields Unit and resolves nothing from the container.
 */
package app.contacts.di

import org.koin.core.definition.Definition

internal val NoopDefinition: Definition<Unit> = { Unit }

/*
 * Use case that takes an integer count and returns one.
 */
package app.contacts.domain

import usecase.error.UseCase
import usecase.error.UseCaseError

interface SetGuardiansCount : UseCase<Int, UseCaseError, Int>

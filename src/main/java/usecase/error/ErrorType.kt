package usecase.error

/**
 * Interface for [ErrorType] instances as specifications of errors at Data layer and Domain layer.
 */
interface ErrorType

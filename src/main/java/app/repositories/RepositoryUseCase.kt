package app.repositories

/**
 * A use case that only hands its callers the repository it was built with; the callers cast
 * [repository] to the repository they were given (the coach's, the notification preferences').
 */
open class RepositoryUseCase(val repository: Any)

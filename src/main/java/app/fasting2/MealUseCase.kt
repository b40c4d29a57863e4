package app.fasting2

/**
 * The fasting update use case under the name the widget refresh job gives it (guess: the job is
 * the detached refresh FastUpdateUseCase launches, and FastUpdateUseCase is the fasting use case
 * that exposes the `context` the job reads).
 */
typealias MealUseCase = FastUpdateUseCase

package app.usecase

/**
 * Outcome of a week update; [WeekUpdateSuccess] carries the refreshed week.
 */
sealed class UpdateResult

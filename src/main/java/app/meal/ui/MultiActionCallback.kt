package app.meal.ui

/**
 * The shared small callbacks under the name most of their creators use: [FallbackState], whose kinds
 * match the ones they pass (12 the favourites filter, 13 the age picker's margin, 20 the score-share
 * options log, 29 the invite search text).
 */
typealias MultiActionCallback = FallbackState

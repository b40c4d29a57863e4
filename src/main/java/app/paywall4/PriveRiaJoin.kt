package app.paywall4

/**
 * The family-plan event a join screen opens with: [PriveRiaEvent], the type that
 * ScreenComposables.PriveRiaJoinScreen takes as its priveRiaJoin argument.
 */
typealias PriveRiaJoin = PriveRiaEvent

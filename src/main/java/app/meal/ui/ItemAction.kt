package app.meal.ui

/**
 * A one-argument item function, e.g. the key of a lazy list's item (MultiActionCallback tag 27 calls it with
 * the element at the asked index, FollowListBuilder passes its key function). Guess: any item to any value.
 */
typealias ItemAction = (Any?) -> Any?

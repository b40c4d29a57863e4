package common

/**
 * Three values carried together and read as first, second and third (the CCT request: URL, batch body, API key).
 * Guess: a plain [Triple].
 */
typealias ValueGroup = Triple<Any?, Any?, Any?>

package common

/**
 * The check that AppUtilsKt.validateAll runs on each value in turn; a failing value throws, so the ones after it are
 * not checked (the caller's comment). Guess: a value fails when it is negative.
 */
object Validator {
    fun validate(value: Int) = require(value >= 0) { "negative value: $value" }
}

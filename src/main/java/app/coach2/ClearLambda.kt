/*
 * Clears the promoState repository and returns what clear() returns.
 */
package app.coach2

class ClearLambda(val owner: CoachChatViewModel) {
    suspend fun invoke(): Any? {
        return owner.promoState.repository.clear()
    }
}

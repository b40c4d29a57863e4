package app.coach2

class ProcessPendingMessagesLambda(val owner: CoachChatViewModel) {
    suspend fun invoke() {
        // A null pending list means there is nothing to run.
        val pending = owner.pendingGeminiActions.value ?: return
        for (action in pending) {
            // a missing entry stops processing of the remaining actions
            if (action == null) return
            // Actions run one at a time in list order, each awaited before the next starts.
            owner.executeGeminiAction(action, true)
        }
    }
}

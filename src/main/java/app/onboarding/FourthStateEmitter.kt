package app.onboarding

/**
 * Emits a [PersistAboutYou] for the saved about-you draft.
 */
class FourthStateEmitter(
    private val viewModel: ProfileViewModel,
    private val source: CreateFastingContinuation
) {
    suspend operator fun invoke() {
        // Unchecked cast: any source other than AboutYouSaved throws ClassCastException before
        // anything is emitted.
        val block = source as AboutYouSaved
        viewModel.events.emit(
            PersistAboutYou(
                draft = block.draft
            )
        )
    }
}

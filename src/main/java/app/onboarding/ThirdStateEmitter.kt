/*
 * Turns a clicked section into an EditSection event on the view model.
 */
package app.onboarding

/**
 * Emits an [EditSection] for the clicked section.
 */
class ThirdStateEmitter(
    private val viewModel: ProfileViewModel,
    private val source: CreateFastingContinuation
) {
    suspend operator fun invoke() {
        // Throws ClassCastException for any other source type.
        val navigationContinuation = source as SectionClicked
        viewModel.events.emit(
            EditSection(section = navigationContinuation.section)
        )
    }
}

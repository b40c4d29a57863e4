/*
 * State for the chosen coach tone and intensity, two memory lists and the memory bottom sheet.
 */
package app.ui.lambdas2

data class CustomizeCoachUIState(
    val selectedTone: CoachStateKey,
    val selectedIntensity: CoachIntensity,
    val createdByUserMemories: List<Any>,
    val learnedByCoachMemories: List<Any>,
    val memoryBottomSheetState: CoachUiStatus,
    val memoryBottomSheetText: String
) {
    /**
     * Computed on each read from both lists, never stored.
     */
    val totalMemoryCount: Int
        get() = createdByUserMemories.size + learnedByCoachMemories.size
}

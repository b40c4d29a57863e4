package belderia

/** A Belderia request is running; [isAdjust] tells an adjustment from a new recipe. */
data class AdjustProgressState(
    val isAdjust: Boolean,
) : BelderiaState() {
    // The string form uses the state's short name.
    override fun toString(): String = "AdjustProgress(isAdjust=$isAdjust)"
}

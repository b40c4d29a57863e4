package belderia

/** The user is asked whether to keep or discard the Belderia result ([isAdjust]: an adjustment). */
data class DiscardConfirmState(
    val isAdjust: Boolean,
) : BelderiaState() {
    // The string form uses the state's short name.
    override fun toString(): String = "DiscardConfirm(isAdjust=$isAdjust)"
}

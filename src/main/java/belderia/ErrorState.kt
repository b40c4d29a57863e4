package belderia

data class ErrorState(
    val failure: Throwable,
    val isAdjust: Boolean,
) : BelderiaState() {
    // The string form uses the state's short name.
    override fun toString(): String = "Error(failure=$failure, isAdjust=$isAdjust)"
}

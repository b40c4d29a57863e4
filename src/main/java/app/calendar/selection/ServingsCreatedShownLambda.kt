package app.calendar.selection

class ServingsCreatedShownLambda(
    val sheetState: S0.b3,
    val servingsCreatedState: X0.i0_2<Boolean>,
) : suspend (jm.F_2) -> Unit {

    override suspend fun invoke(scope: jm.F_2) {
        val message =
            "isServingsCreatedShown2 ${servingsCreatedState.value}"
        println(message)
        // The sheet call runs only when servings have been created; otherwise nothing happens.
        if (servingsCreatedState.value) {
            sheetState.b()
        }
    }
}

/*
 * Emits the given value on flagFlow; the UI state is left unchanged.
 */
package app.food

suspend fun FoodViewModel.setBooleanFlagAction(value: Boolean) {
    this@setBooleanFlagAction.flagFlow.emit(value)
}

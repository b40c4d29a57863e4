/*
 * Emits the quantity, which may be null, on quantityFlow only.
 */
package app.food

suspend fun FoodViewModel.setIntegerValueAction(value: Int?) {
    this@setIntegerValueAction.quantityFlow.emit(value)
}

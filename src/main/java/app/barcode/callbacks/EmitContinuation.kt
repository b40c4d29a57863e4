/*
 * Suspends on the given ViewStateGate's emit, passing null as the value.
 */
package app.barcode.callbacks

class EmitContinuation(private val owner: ViewStateGate) {
    suspend operator fun invoke() {
        owner.emit(null)
    }
}

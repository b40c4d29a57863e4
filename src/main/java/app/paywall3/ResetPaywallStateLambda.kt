/*
 * Clears the view model's pendingResult by setting it to null.
 */
package app.paywall3

class ResetPaywallStateLambda(private val viewModel: PayWallViewModel) {
    fun invoke() {
        viewModel.pendingResult.value = null
    }
}

/*
 * Posts null to the view model's user LiveData, so any thread may call it.
 */
package app.paywall3

class ClearPaywallResult(private val viewModel: PayWallViewModel) {
    fun clear() {
        viewModel.userLiveData.postValue(null)
    }
}

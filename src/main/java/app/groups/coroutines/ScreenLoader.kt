/*
 * Screen loading consists only of the view model's coordinate resolution.
 */
package app.groups.coroutines

class ScreenLoader(
    private val viewModel: GroupFeedViewModel
) {
    suspend operator fun invoke() {
        viewModel.resolveCoordinates()
    }
}

/*
 * Maps a numeric case to one feed view-model action, so one callback class can serve several
 * buttons: 0 dismisses the dialog, 1 logs an event and then clears the banner, 2 to 4 retry
 * groups, retry the feed or load more, and any other value opens the compose screen.
 */
package app.feed

class FeedActionLambda(private val feedViewModel: FeedViewModel, private val classId: Int) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> {
                feedViewModel.dialogController.dismiss()
                return
            }
            1 -> {
                feedViewModel.analyticsTracker.logSimpleEvent("socialNotifications")
                feedViewModel.handleAction(FeedAction.ClearBanner)
                return
            }
            2 -> {
                feedViewModel.handleAction(FeedAction.RetryGroups)
                return
            }
            3 -> {
                feedViewModel.handleAction(FeedAction.RetryFeed)
                return
            }
            4 -> {
                feedViewModel.handleAction(FeedAction.LoadMore)
                return
            }
            else -> {
                // Negative values and values above 4 all land here.
                feedViewModel.handleAction(FeedAction.OpenComposeScreen)
                return
            }
        }
    }


}

package app.paywall3

/**
 * The paywall view model's sync job, as ViewModelInitLambda and ResponseObserver launch it
 * (`ViewModelSyncAction(viewModel, null)`): the membership subscription sync. Guess: "sync" is
 * [SyncSubscriptionsTask], the one sync task the view model launches.
 */
typealias ViewModelSyncAction = SyncSubscriptionsTask

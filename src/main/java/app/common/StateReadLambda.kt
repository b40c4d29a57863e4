package app.common

/**
 * The lazy-list reader that ProfileCollectLambda hands to snapshotFlow (list state and kind): the same
 * reader as [app.ui.ListInfoProvider], whose paging kinds give the last visible index and the item count.
 */
typealias StateReadLambda = app.ui.ListInfoProvider

package app.tracking

import app.location.permission.ShareDispatcher

/**
 * The share sheet's sharer under the name the comments' share sheet (PostCommentsContent mode 1)
 * takes it by: the same value goes on to the share target clicks ([app.feed3.ShareTargetClickAction]),
 * which take it as [ShareDispatcher].
 */
typealias TrackingHelper = ShareDispatcher

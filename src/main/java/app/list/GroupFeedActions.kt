package app.list

import app.groups.coroutines.BadgeType
import app.groups.coroutines.GroupFeedViewModel

/**
 * The search screen's action handler under the name the people rows call it by
 * (SuggestedProfileLambda's follow buttons): the view model's [GroupFeedViewModel.onEvent].
 */
internal fun GroupFeedViewModel.handleAction(action: BadgeType) = onEvent(action)

package app.social

import app.groups.coroutines.GroupFeedViewModel
import app.list.SuggestedProfileLambda

/**
 * The suggested people's follow toggle of the new message screen (NewMessageComposables passes it where the messages
 * screen passes SuggestedProfileLambda: after the suggestions, the followed ids and the loading flag), handed to
 * [SuggestedProfileLambda] with the same view model and kind: (isFollowed, profile) dispatches the follow action.
 */
class GroupViewModelAction(viewModel: GroupFeedViewModel, kind: Int) :
    Function2<Any?, Any?, Any> by SuggestedProfileLambda(viewModel, kind)

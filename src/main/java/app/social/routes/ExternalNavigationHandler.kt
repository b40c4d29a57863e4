/*
 * Applies a pending external navigation request to the social back stack once a profile is loaded.
 * run() reads the request and the profile from Compose state and clears the navigator's loading
 * state. It clears the stack when the request asks for it, adds the target route and finally sets
 * the view model's pendingExternalNavigation to null so the request is handled once. Chat and
 * post-comment requests also leave a follow-up value in the view model, and a post-comment request
 * without a group id first suspends for a lookup.
 */
package app.social.routes

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import backstack.SocialBackStack
import backstack.navigateTo
import com.dalrivo.technologies.Draleto.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navigation.NavigatorViewModel
import profilemodel.Profile
import app.format.SnackbarType
import app.format.ToastController

class ExternalNavigationHandler(
    private val navigator: NavigatorViewModel,
    private val backStack: SocialBackStack,
    private val viewModel: SocialViewModel,
    private val snackbarHostState: ToastController,
    private val context: Context,
    private val externalNavigationState: State<ExternalNavigation?>,
    private val profileState: MutableState<Profile?>,
    private val navigationTriggerState: State<Int>,
) {
    suspend fun run() {
        // Nothing happens until both a pending request and a profile exist; if either is null,
        // run() returns and the request stays pending for a later call.
        val externalNavigation = externalNavigationState.value ?: return
        val profile = profileState.value ?: return
        // The trigger is read only for the log line and doesn't steer any branch.
        val navigationTrigger = navigationTriggerState.value
        Log.d(
            "MelbeTroNav",
            "Step 4: SocialNavigationRoot.LaunchedEffect - externalNavigation=$externalNavigation, " +
                "profile=${profile.id}, navigationTrigger=$navigationTrigger",
        )
        navigator.clearLoading()
        when (externalNavigation) {
            ExternalNavigation.Home -> {
                // Each branch clears before adding, so the new route becomes the root when
                // shouldClearBackStack() is true and is added after the existing entries
                // otherwise.
                clearBackStack(externalNavigation, backStack)
                backStack.add(SocialRoute.Home(InitialTab))
            }

            is ExternalNavigation.MemberPost -> {
                clearBackStack(externalNavigation, backStack)
                backStack.add(SocialRoute.MemberPost(externalNavigation.id))
            }

            is ExternalNavigation.MyPost -> {
                clearBackStack(externalNavigation, backStack)
                // Here the group id is the fixed value 8 rather than one carried by the request.
                backStack.add(SocialRoute.GroupDetail(8, externalNavigation.id, false, true))
            }

            is ExternalNavigation.PendingPostNavigation -> {
                clearBackStack(externalNavigation, backStack)
                backStack.add(
                    SocialRoute.GroupDetail(
                        externalNavigation.groupId,
                        externalNavigation.postId,
                        false,
                        true,
                    ),
                )
            }

            is ExternalNavigation.Chat -> {
                val conversationId = externalNavigation.conversationId
                val senderId = externalNavigation.senderId
                Log.d(
                    "MelbeTroNav",
                    "Step 4.3: Processing Chat navigation - conversationId=$conversationId, " +
                        "senderId=$senderId",
                )

                clearBackStack(externalNavigation, backStack)
                backStack.navigateTo(SocialRoute.Messages())

                Log.d(
                    "MelbeTroNav",
                    "Step 5: SocialSharedViewModel.setPendingChatNavigation() - conversationId=$conversationId, senderId=$senderId",
                )
                // The chat request is kept in pendingChatNavigation after Messages is pushed, so
                // its conversation and sender ids outlive the clearing of
                // pendingExternalNavigation at the end.
                viewModel.pendingChatNavigation.value = externalNavigation
            }

            is ExternalNavigation.PendingPostCommentNavigation -> {
                var groupId = externalNavigation.groupId

                // The group is not known yet: look it up from the post.
                if (groupId == null) {
                    // The lookup runs on Dispatchers.IO and suspends run(); for example a request
                    // with groupId null and postId 42 ends as GroupDetail(7, 42, false, true) if
                    // findGroupId(42) returns 7.
                    groupId = withContext(Dispatchers.IO) {
                        viewModel.findGroupId(externalNavigation.postId)
                    }
                }

                // When no group is found the stack stays untouched and a negative snackbar is
                // shown. The request is cleared here because the return skips the clearing at the
                // end.
                if (groupId == null) {
                    val errorMsg = context.getString(R.string.fer_n_servimo)
                    snackbarHostState.show(errorMsg, SnackbarType.NEGATIVE)
                    Log.d("MelbeTroNav", "Step 6: SocialSharedViewModel.consumePendingExternalNavigation()")
                    viewModel.pendingExternalNavigation.value = null
                    return
                }

                clearBackStack(externalNavigation, backStack)
                backStack.navigateTo(
                    SocialRoute.GroupDetail(groupId, externalNavigation.postId, false, true),
                )
                // The request is stored again with the resolved group id, so a reader of
                // pendingPostCommentNavigation always gets a non-null groupId.
                viewModel.pendingPostCommentNavigation.value =
                    ExternalNavigation.PendingPostCommentNavigation(
                        groupId,
                        externalNavigation.postId,
                        externalNavigation.commentId,
                        externalNavigation.isReply,
                    )
            }
        }

        Log.d("MelbeTroNav", "Step 4.5: Consuming pending external navigation")
        Log.d("MelbeTroNav", "Step 6: SocialSharedViewModel.consumePendingExternalNavigation()")
        // Once this is null, a later run() returns at the first check instead of navigating again.
        viewModel.pendingExternalNavigation.value = null
    }

    /**
     * Empties the passed stack only when the request's shouldClearBackStack() returns true.
     */
    fun clearBackStack(externalNavigation: ExternalNavigation, backStack: SocialBackStack) {
        if (externalNavigation.shouldClearBackStack()) {
            backStack.clear()
        }
    }
}

/*
 * Supplies the composable content for two different slots from one callable object: the share
 * sheet for picking profiles to send a post to (caseIndex 0) and one row of a lazy feed list
 * (caseIndex 1). Each public constructor fixes the case and places its arguments into the shared
 * generic fields, so a field's meaning depends on caseIndex. invoke() casts those fields back to
 * concrete types, creates or reuses remembered callbacks through the Composer, and hands the data
 * on to the shared content composable. Every field is read-only after construction.
 */
package app.feed3

import androidx.compose.material3.SheetState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import app.calendar.selection.MultiCaseLambda
import app.feed.ImageSize
import app.feed2.FeedPostListItem
import app.follow.ui.FollowScreenActions
import app.group2.MultiLambda
import app.location.permission.ShareTarget
import app.social.SocialActions
import com.google.common.reflect.v_2
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostStatus
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressStateSetterLambda
import group.model.Group2
import group.model.Post
import kotlinx.coroutines.CoroutineScope
import profilemodel.Profile
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.statusBarsPadding

// Content of the profile share sheet (caseIndex 0) and of a single feed post row (caseIndex 1).
class ContentSlotLambda private constructor(
    @JvmField val caseIndex: Int,
    @JvmField val items: List<*>,
    @JvmField val text: String?,
    @JvmField val scrollStateOrCounter: Any?,
    @JvmField val viewModelOrTransitionScope: Any?,
    @JvmField val selectionOrVisibilityScope: Any?,
    @JvmField val stateOrBackAction: Any?,
    @JvmField val stateOrUserAction: Any?,
    @JvmField val uiStateOrProfileAction: Any?,
    @JvmField val scopeOrPostAction: Any?,
    @JvmField val sheetStateOrMenuAction: Any?,
    @JvmField val label: String?,
    @JvmField val postOrActions: Any?,
    @JvmField val targetOrViewModel: Any?,
    @JvmField val startOrCommentAction: Any?,
    @JvmField val endOrProgressAction: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Builds the feed-row case: posts fill items, commentCountOf fills scrollStateOrCounter, the
     * two transition scopes fill the next two slots, and socialActions, viewModel, onCommentAction
     * and progressAction take the last four.
     */
    constructor(
        posts: ArrayList<*>, text: String?, commentCountOf: Function2<*, *, *>,
        transitionScope: SharedTransitionScope, visibilityScope: AnimatedContentScope, onBack: Function0<*>,
        onUserClick: Function1<*, *>, onProfileAction: Function1<*, *>, onPostAction: Function1<*, *>,
        onMenuAction: Function2<*, *, *>, label: String?, socialActions: SocialActions,
        viewModel: FollowScreenActions, onCommentAction: Function1<*, *>, progressAction: ProgressStateSetterLambda,
    ) : this(1, posts, text, commentCountOf, transitionScope, visibilityScope, onBack, onUserClick, onProfileAction, onPostAction, onMenuAction, label, socialActions, viewModel, onCommentAction, progressAction)

    /**
     * Builds the share-sheet case. The slot order differs from the parameter order:
     * selectedProfiles goes to selectionOrVisibilityScope, shareState to stateOrBackAction,
     * searchSheetState to stateOrUserAction and uiState to uiStateOrProfileAction. invoke() relies
     * on exactly this mapping.
     */
    constructor(
        profiles: List<Profile>, listState: LazyListState, viewModel: PostShareViewModel,
        selectedProfiles: MutableState<Any?>, shareState: MutableState<Any?>, uiState: State<PostShareUiState>,
        scope: CoroutineScope, sheetState: SheetState, searchSheetState: MutableState<Any?>, text: String?,
        post: FeedPostListItem, shareTarget: ShareTarget, startValue: Long?, endValue: Long?, label: String?,
    ) : this(0, profiles, text, listState, viewModel, selectedProfiles, shareState, searchSheetState, uiState, scope, sheetState, label, post, shareTarget, startValue, endValue)

    /**
     * Any caseIndex other than 0 takes the feed-row branch. Both branches return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        if (caseIndex == 0) {
            // The share sheet ignores p1 and p4; p2 must be the NestedScrollConnection and p3 the
            // active Composer.
            val nestedScrollConnection = p2 as NestedScrollConnection
            val composer = p3 as Composer
            val uiState = uiStateOrProfileAction as State<PostShareUiState>
            val searchText = uiState.value.searchText
            val selection = selectionOrVisibilityScope as MutableState<Any?>
            val selectedProfiles = selection.value as List<*>
            val loadingState = uiState.value
            // The loading flags come from the search-result pair while search text is present and
            // from the plain profile pair otherwise. The same rule is applied to the loading-more
            // flags below.
            val isLoadingProfiles = if (loadingState.hasSearchText) loadingState.isLoadingSearchProfiles else loadingState.isLoadingProfiles
            val loadingMoreState = uiState.value
            val isLoadingMoreProfiles = if (loadingMoreState.hasSearchText) loadingMoreState.isLoadingMoreSearchProfiles else loadingMoreState.isLoadingMoreProfiles
            val isSending = uiState.value.isSending
            val searchSheetState = stateOrUserAction as MutableState<String>
            val scope = scopeOrPostAction as CoroutineScope
            val viewModel = viewModelOrTransitionScope as PostShareViewModel
            val sheetState = sheetStateOrMenuAction as SheetState
            val searchSheetLauncher = SearchSheetLauncher(scope, viewModel, sheetState, searchSheetState, 1)
            val onSearchTextChanged = viewModel::onSearchTextChanged
            // The remove-profile callback is cached in the composition and is rebuilt only when
            // the selection state object changes or nothing has been stored yet. Its case 0
            // removes the tapped profile from the selection by id.
            composer.startReplaceGroup(-215737855)
            val selectionChanged = composer.changed(selection)
            var removeProfile = composer.rememberedValue()
            if (selectionChanged || removeProfile == Composer.Empty) {
                removeProfile = StateSetterLambda(selection, 0)
                composer.updateRememberedValue(removeProfile)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-215732510)
            val shareState = stateOrBackAction as MutableState<Any?>
            // The share-state updater depends on both states, so a change to either one replaces
            // the cached instance.
            val updaterChanged = composer.changed(shareState) or composer.changed(selection)
            var updateShareState = composer.rememberedValue()
            if (updaterChanged || updateShareState == Composer.Empty) {
                updateShareState = ShareStateUpdater(1, shareState, selection)
                composer.updateRememberedValue(updateShareState)
            }
            composer.endReplaceGroup()
            // The uploader captures the post, the target, the optional start and end values, the
            // label and the selection state. It sees the selection as it is when it runs, not as
            // it was when this object was built.
            val postUploader = PostShareUploader(
                viewModel, text, postOrActions as FeedPostListItem, targetOrViewModel as ShareTarget,
                startOrCommentAction as Long?, endOrProgressAction as Long?, label, selection, 1
            )
            // The modifier order matters: full width first, then status-bar and keyboard insets,
            // then the nested scroll hook-up, and the 16dp bottom padding last, inside all of
            // those.
            val modifier = ((Modifier.fillMaxWidth(1.0f).statusBarsPadding()).imePadding().nestedScroll(nestedScrollConnection, null)).padding(bottom = 16.dp)
            // items is passed as the candidate profile list, and scrollStateOrCounter is the
            // LazyListState from the second constructor.
            FeedShareSearchContent(
                searchText, selectedProfiles, items, isLoadingProfiles, isLoadingMoreProfiles, isSending,
                scrollStateOrCounter as LazyListState, searchSheetLauncher, onSearchTextChanged,
                removeProfile as (Any?) -> Any?, updateShareState as (Any?) -> Any?, postUploader, modifier, composer, 576
            )
        } else {
            // For the feed row, p1 is the item scope, p2 the item index, p3 the Composer and p4
            // the caller's changed flags.
            val itemScope = p1 as LazyItemScope
            val index = (p2 as Number).toInt()
            val composer = p3 as Composer
            val changedFlags = (p4 as Number).toInt()
            // When the caller's flags carry nothing for the scope or the index, each is compared
            // directly. For example, with changedFlags 0 and nothing changed, dirty becomes 2 or
            // 16, which is 18.
            var dirty = if ((changedFlags and 6) == 0) (if (composer.changed(itemScope)) 4 else 2) or changedFlags else changedFlags
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(index)) 32 else 16)
            }
            // The body is skipped only when dirty and 0x93 equals 146, which requires bit 0x80
            // from the caller together with both "unchanged" bits. With dirty 18 the masked value
            // is 18, so the row is composed.
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                // index must be within the posts list, or the lookup throws.
                val post = (items as ArrayList<Post>)[index]
                composer.startReplaceGroup(618784573)
                val width = post.imageWidth
                val height = post.imageHeight
                // ImageSize is built only when both sides are known and positive. With 1080×0,
                // dimensions is null, the raw 1080 and 0 are still passed on, and the aspect ratio
                // and aspect are null.
                val dimensions = if (width != null && height != null && width > 0 && height > 0) ImageSize(width, height) else null
                val author = Group2(post.groupId, post.groupPhotoUrl, post.groupName)
                val feedItem = FeedPostListItem(
                    post.id, post.profileId, post.profileUsername, post.profilePhotoUrl, author, post.content, post.photo,
                    if (dimensions != null) dimensions.width else post.imageWidth,
                    if (dimensions != null) dimensions.height else height,
                    dimensions?.aspectRatio(),
                    dimensions?.aspect(),
                    post.createdAt.time,
                    post.numLikes, post.numDislikes, post.numComments,
                    post.isLiked, post.isDisliked, post.isReactionLoading,
                    post.status != PostStatus.BANNED,
                    post.status == PostStatus.PENDING,
                    post.authorIsPremium, post.isSuggested
                )
                // A null text is shown as an empty string. The original nullable text is still
                // used as the key for the remembered callback below.
                val userText = text ?: ""
                // The counter receives the post id and the stored comment count and may return a
                // different number. For example, a result of 7L becomes 7.
                val commentCount = (scrollStateOrCounter as (Long, Int) -> Number).invoke(post.id, post.numComments).toInt()
                val viewModel = targetOrViewModel as FollowScreenActions
                val onOpenPost = MultiCaseLambda(15, viewModel, post)
                val onComment = MultiCaseLambda(16, startOrCommentAction as Function1<*, *>, post)
                composer.startReplaceGroup(1543992275)
                val onUserClick = stateOrUserAction as Function1<*, *>
                // The combined user-and-text callback is rebuilt whenever the click handler or the
                // text changes, and is reused otherwise.
                val changed = composer.changed(onUserClick) or composer.changed(text)
                var onUserTextAction = composer.rememberedValue()
                if (changed || onUserTextAction == Composer.Empty) {
                    onUserTextAction = MultiLambda(0, onUserClick, text)
                    composer.updateRememberedValue(onUserTextAction)
                }
                composer.endReplaceGroup()
                val progressAction = endOrProgressAction as ProgressStateSetterLambda
                val onProgress = MultiCaseLambda(17, progressAction, post)
                v_2.j(
                    null, feedItem, userText, viewModelOrTransitionScope as SharedTransitionScope, selectionOrVisibilityScope as AnimatedContentScope,
                    stateOrBackAction as Function0<*>, onOpenPost, onComment, onUserTextAction as Function2<*, *, *>,
                    onProgress, commentCount, uiStateOrProfileAction as Function1<*, *>, scopeOrPostAction as Function1<*, *>,
                    null, sheetStateOrMenuAction as Function2<*, *, *>, label, postOrActions as SocialActions, false,
                    composer, 32768, 12582912, 8193
                )
                composer.endReplaceGroup()
            } else {
                // When the row is skipped, its previously composed output is kept unchanged.
                composer.skipToGroupEnd()
            }
        }
        return Unit
    }
}

/*
 * Captures the full argument list of one CommentsContent call so that invoking the object with a
 * Composer as p1 re-runs that call unchanged. p2 is ignored, and the captured values are never
 * reassigned after construction, so each re-run sees the same state, callbacks, modifier and list
 * state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.comments.ui

import app.social.comments.PostCommentsUiState
import app.format.ToastState
import profilemodel.Profile
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.lazy.LazyListState

/**
 * Re-invokes CommentsContent with the captured arguments; both cases do the same.
 */
class ScreenContentLambda(
    private val uiState: PostCommentsUiState,
    private val commentsSource: Profile,
    private val toastState: ToastState,
    private val onBack: Function0<Unit>,
    private val onComposerImageClick: Function0<Unit>,
    private val onItemClick: Function1<Any?, Unit>,
    private val onLinkClick: Function1<Any?, Unit>,
    private val onRefresh: Function0<Unit>,
    private val onLoadMore: Function0<Unit>,
    private val itemContent: Function4<Any?, Any?, Any?, Any?, Unit>,
    private val onRetry: Function0<Unit>,
    private val onDelete: Function1<Any?, Unit>,
    private val onEdit: Function0<Unit>,
    private val onLike: Function1<Any?, Unit>,
    private val onReply: Function2<Any?, Any?, Unit>,
    private val onVote: Function2<Any?, Any?, Unit>,
    private val onReportComment: Function1<Any?, Unit>,
    private val onUserClick: Function1<Any?, Unit>,
    private val onCommentImageClick: Function2<Any?, Any?, Unit>,
    private val modifier: Modifier,
    private val listState: LazyListState,
    extraFlags: Int,
    private val flags: Int,
    private val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * invoke returns Unit from both branches; p1 must be a Composer or the cast throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // caseIndex only selects between two identical branches, so any value, including ones
        // other than 0, produces the same call.
        when (caseIndex) {
            0 -> run {
                // Two masks follow the Composer: the constant 1 and the captured flags, each
                // passed through updateChangedFlags; unlike the dialog wrapper, flags is not ORed
                // with 1 here.
                CommentsContent(
                    uiState,
                    commentsSource,
                    toastState,
                    onBack,
                    onComposerImageClick,
                    onItemClick,
                    onLinkClick,
                    onRefresh,
                    onLoadMore,
                    itemContent,
                    onRetry,
                    onDelete,
                    onEdit,
                    onLike,
                    onReply,
                    onVote,
                    onReportComment,
                    onUserClick,
                    onCommentImageClick,
                    modifier,
                    listState,
                    p1 as Composer,
                    updateChangedFlags(1),
                    updateChangedFlags(flags)
                )
                // Returning Unit satisfies the Any? result type of Function2.
                return Unit
            }
            else -> run {
                // Identical to the branch above, so edits to one call should be mirrored in the
                // other to keep both cases in step.
                CommentsContent(
                    uiState,
                    commentsSource,
                    toastState,
                    onBack,
                    onComposerImageClick,
                    onItemClick,
                    onLinkClick,
                    onRefresh,
                    onLoadMore,
                    itemContent,
                    onRetry,
                    onDelete,
                    onEdit,
                    onLike,
                    onReply,
                    onVote,
                    onReportComment,
                    onUserClick,
                    onCommentImageClick,
                    modifier,
                    listState,
                    p1 as Composer,
                    updateChangedFlags(1),
                    updateChangedFlags(flags)
                )
                return Unit
            }
        }
    }
}

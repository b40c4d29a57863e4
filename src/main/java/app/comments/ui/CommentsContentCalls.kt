@file:Suppress("UNCHECKED_CAST")
package app.comments.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.comment.model.SocialCommentItem
import app.format.ToastState
import app.social.comments.PostCommentsUiState
import profilemodel.Profile

// The compiled comments sheet (PostCommentsContent's comments slot and its recompose scope
// ScreenContentLambda) calls CommentsContent in its compiled form: the 21 arguments in the declared
// order, the callbacks as raw function types, then the composer and the two changed words. This
// form hands them on to the composable CommentsContent, each callback cast back to its declared type.

/** Compiled-form call of [CommentsContent] (same arguments, same order); the changed words are not needed here. */
fun CommentsContent(
    uiState: PostCommentsUiState,
    currentUser: Profile?,
    toastState: ToastState,
    onComposerFocusRequest: Function0<*>,
    onComposerImageClick: Function0<*>,
    onComposerFocusChange: Function1<*, *>,
    onComposerTextChange: Function1<*, *>,
    onSendComment: Function0<*>,
    onCancelReply: Function0<*>,
    onReplyClick: Function4<*, *, *, *, *>,
    onRemoveAttachment: Function0<*>,
    onToggleReplies: Function1<*, *>,
    onLoadMore: Function0<*>,
    onDeleteComment: Function1<*, *>,
    onDeleteReply: Function2<*, *, *>,
    onLikeClick: Function2<*, *, *>,
    onReportComment: Function1<*, *>,
    onProfileClick: Function1<*, *>,
    onCommentImageClick: Function2<*, *, *>,
    modifier: Modifier,
    listState: LazyListState,
    composer: Composer,
    changed: Int,
    changed1: Int
) {
    (@Composable {
        CommentsContent(
            uiState,
            currentUser,
            toastState,
            onComposerFocusRequest as () -> Unit,
            onComposerImageClick as () -> Unit,
            onComposerFocusChange as (Boolean) -> Unit,
            onComposerTextChange as (TextFieldValue) -> Unit,
            onSendComment as () -> Unit,
            onCancelReply as () -> Unit,
            onReplyClick as (Long, Long, String, String) -> Unit,
            onRemoveAttachment as () -> Unit,
            onToggleReplies as (Long) -> Unit,
            onLoadMore as () -> Unit,
            onDeleteComment as (Long) -> Unit,
            onDeleteReply as (Long, Long) -> Unit,
            onLikeClick as (Long, Boolean) -> Unit,
            onReportComment as (SocialCommentItem) -> Unit,
            onProfileClick as (String) -> Unit,
            onCommentImageClick as (SocialCommentItem, Float) -> Unit,
            modifier,
            listState
        )
    } as (Composer, Int) -> Unit)(composer, 0)
}

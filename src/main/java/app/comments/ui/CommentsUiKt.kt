/*
 * Shows the comment sheet for one post: a header, a paged list of comment threads with expandable
 * replies, a toast host and a composer pinned above the keyboard. All data arrives as a
 * PostCommentsUiState plus callbacks. CommentsScreen owns only the sheet's visibility, the
 * image-picker dialog and the launchers, and CommentsContent reads the per-post maps and drives
 * paging, scrolling and focus. CommentThread and CommentItem draw the rows and report each row's
 * vertical position back up through onCommentPositioned. A picked image goes through a permission
 * request, then the photo picker or a document/content fallback, then handlePickedImage, which
 * hands the URI string to the caller and refocuses the composer.
 */
package app.comments.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import app.comment.model.SocialCommentItem
import app.comment.model.SocialCommentThread
import app.social.comments.PostCommentsUiState
import app.composer.CommentComposer
import app.uihelpers.UiHelpers.buildSharedImageCacheKey as buildImageCacheKey
import app.ui.SharedImageViewerItem as PreviewImage
import profilemodel.Profile
import app.format.ToastState
import app.ui.toast.ToastHost
import app.ui.common.rememberHapticFeedbackHandler
import app.ui.components.AppAlertDialog
import app.ui.components.rememberMediaPermissionRequest
import app.notifications4.clickableWithDelay as debouncedClickable
import app.notifications4.noRippleClickable
import app.ui.sheet.AppBottomSheet
import app.ui.sheet.AppIconButton
import unnamed.bodyTextStyle
import unnamed.captionTextStyle
import unnamed.titleTextStyle
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import kotlin.text.Regex

@JvmField
val ZERO = 0

private val commentMentionRegex = Regex("^@\\S+\\s+")

// Comment text; for replies the "@username" mention is prefixed (or styled if already present).
fun buildCommentText(comment: SocialCommentItem, isReply: Boolean): AnnotatedString {
    val text = comment.content
    // Blank content returns an empty string before the reply check, so a whitespace-only reply
    // shows no mention at all.
    if (text.isBlank()) return AnnotatedString("")
    if (!isReply) return AnnotatedString(text)
    // A null username trims to "", so null and blank usernames both fall through to plain,
    // unstyled text.
    val username = comment.replyToUsername?.trim() ?: ""
    if (username.isBlank()) return AnnotatedString(text)
    val mention = "@" + username
    val mentionStyle = SpanStyle(fontFamily = FontFamily(Font(2131296271)))
    // start is the index of the first non-whitespace character; the -1 case is mapped to the end
    // of the text so take/drop stay in range.
    var start = text.indexOfFirst { !it.isWhitespace() }
    if (start == -1) start = text.length
    val leading = text.take(start)
    val rest = text.drop(start)
    return buildAnnotatedString {
        // Example with username "ana": "  @ana hola" gives leading "  " and rest "@ana hola", so
        // the output is "  ", a styled "@ana", then " hola". Plain "hola" takes the else branch
        // and becomes a styled "@ana", a space, then "hola".
        if (rest.startsWith(mention)) {
            append(leading)
            withStyle(mentionStyle) { append(mention) }
            append(rest.removePrefix(mention))
        } else {
            withStyle(mentionStyle) { append(mention) }
            append(" ")
            // The else branch appends the whole original text, leading whitespace included, after
            // the inserted mention and space.
            append(text)
        }
    }
}

/**
 * Delivers a picked image to the composer. Only the OpenDocument path asks to persist read access.
 * If the provider refuses the grant, the exception is caught and the URI is still delivered
 * without a persisted permission.
 */
fun handlePickedImage(
    onImagePicked: (String) -> Unit,
    onComposerFocusRequest: () -> Unit,
    context: Context,
    uri: Uri,
    persistPermission: Boolean
) {
    if (persistPermission) {
        try {
            context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (e: SecurityException) {
        } catch (e: IllegalArgumentException) {
        }
    }
    // The image URI is reported before focus is requested, so the composer already holds the
    // attachment when it regains focus.
    onImagePicked(uri.toString())
    onComposerFocusRequest()
}

/**
 * Hosts the comments bottom sheet and the image-picker flow. The sheet keeps its own visibility
 * flag so it can animate closed before the caller's state removes it. Picker results and
 * permission outcomes are turned into either an attachment or one of the ImagePicker dialogs.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CommentsScreen(
    uiState: PostCommentsUiState,
    currentUser: Profile?,
    toastState: ToastState,
    onDismiss: () -> Unit,
    onComposerFocusRequest: () -> Unit,
    onImagePicked: (String) -> Unit,
    onComposerFocusChange: (Boolean) -> Unit,
    onComposerTextChange: (TextFieldValue) -> Unit,
    onSendComment: () -> Unit,
    onCancelReply: () -> Unit,
    onReplyClick: (Long, Long, String, String) -> Unit,
    onRemoveAttachment: () -> Unit,
    onToggleReplies: (Long) -> Unit,
    onLoadMore: () -> Unit,
    onDeleteComment: (Long) -> Unit,
    onDeleteReply: (Long, Long) -> Unit,
    onLikeClick: (Long, Boolean) -> Unit,
    onReportComment: (SocialCommentItem) -> Unit,
    onProfileClick: (String) -> Unit,
    onCommentImageClick: (SocialCommentItem, Float) -> Unit
) {
    // This local copy starts from uiState.isVisible and is set false by the close actions. The
    // sheet reads it, not uiState, so closing can start before the caller hears about it.
    val isSheetVisible = remember { mutableStateOf(uiState.isVisible) }
    // Both values are wrapped so the dismiss lambda handed to the sheet always reads the latest
    // callback and visibility, even though the lambda itself is created once.
    val currentOnDismiss = rememberUpdatedState(onDismiss)
    val currentIsVisible = rememberUpdatedState(uiState.isVisible)
    // Keeps the local flag in step whenever the caller shows or hides the sheet.
    LaunchedEffect(uiState.isVisible) {
        isSheetVisible.value = uiState.isVisible
    }
    // Nothing is drawn only when both flags are false. If the caller hides the sheet while the
    // local flag is still true, one more composition runs until the effect above clears it.
    if (!uiState.isVisible && !isSheetVisible.value) return

    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    val listState = rememberLazyListState()
    val isImeVisible = WindowInsets.isImeVisible
    // A null value means no picker dialog is showing; the when block at the end renders whichever
    // dialog is set.
    val pickerDialog = remember { mutableStateOf<ImagePickerDialog?>(null) }

    // The photo picker and GetContent pass persistPermission = false. Only OpenDocument passes
    // true, because its URIs can take a persistable grant.
    val photoPickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
        if (uri != null) handlePickedImage(onImagePicked, onComposerFocusRequest, context, uri, false)
    }
    val documentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) handlePickedImage(onImagePicked, onComposerFocusRequest, context, uri, true)
    }
    val contentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) handlePickedImage(onImagePicked, onComposerFocusRequest, context, uri, false)
    }
    // This callback runs with the permission result. A denial goes straight to the settings
    // dialog, and a grant prefers the system photo picker when the device offers one.
    val imagePermission = rememberMediaPermissionRequest { granted: Boolean ->
        if (!granted) {
            pickerDialog.value = ImagePickerSettingsDialog
        } else if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
            photoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            // OpenDocument is tried first. If launching it throws (for example when no activity
            // handles the intent), runCatching falls back to GetContent with the same image
            // filter.
            runCatching { documentLauncher.launch(arrayOf("image/*")) }
                .onFailure { contentLauncher.launch("image/*") }
        }
    }

    Box(modifier = Modifier) {
        AppBottomSheet(
            isSheetVisible.value,
            {
                // Focus is cleared and the keyboard hidden before visibility flips, so the
                // keyboard does not stay up over a closing sheet.
                focusManager.clearFocus()
                keyboard?.hide()
                isSheetVisible.value = false
            },
            {
                // onDismiss is forwarded only while the caller still reports the sheet as visible.
                // This avoids a second dismiss when the caller hid it first.
                if (currentIsVisible.value) currentOnDismiss.value()
            },
            null,
            false,
            0.95f,
            0.75f,
            isImeVisible,
            backgroundColor = colorResource(2131099997),
            header = {
                CommentsTopBar(
                    isComposerFocused = uiState.isComposerActive,
                    onClose = {
                        focusManager.clearFocus()
                        keyboard?.hide()
                        isSheetVisible.value = false
                    },
                    onComposerFocusChange = onComposerFocusChange
                )
            },
            content = {
                CommentsContent(
                    uiState = uiState,
                    currentUser = currentUser,
                    toastState = toastState,
                    onComposerFocusRequest = onComposerFocusRequest,
                    onComposerImageClick = { imagePermission.launch() },
                    onComposerFocusChange = onComposerFocusChange,
                    onComposerTextChange = onComposerTextChange,
                    onSendComment = onSendComment,
                    onCancelReply = onCancelReply,
                    onReplyClick = onReplyClick,
                    onRemoveAttachment = onRemoveAttachment,
                    onToggleReplies = onToggleReplies,
                    onLoadMore = onLoadMore,
                    onDeleteComment = onDeleteComment,
                    onDeleteReply = onDeleteReply,
                    onLikeClick = onLikeClick,
                    onReportComment = onReportComment,
                    onProfileClick = onProfileClick,
                    onCommentImageClick = onCommentImageClick,
                    modifier = Modifier,
                    listState = listState
                )
            }
        )
    }

    // Every button and the outside-dismiss action reset pickerDialog to null, so at most one
    // picker dialog shows at a time.
    when (val dialog = pickerDialog.value) {
        is ImagePickerRationaleDialog -> AppAlertDialog(
            stringResource(2132087734),
            null,
            stringResource(2132087733),
            stringResource(2132083576),
            stringResource(2132083256),
            {
                // The state is cleared before onConfirm runs, so a confirm action that sets a new
                // dialog is not overwritten afterwards.
                pickerDialog.value = null
                dialog.onConfirm()
            },
            { pickerDialog.value = null },
            { pickerDialog.value = null }
        )
        // Confirming this dialog opens the app's system settings through the permission helper, so
        // the user can grant media access there.
        ImagePickerSettingsDialog -> AppAlertDialog(
            stringResource(2132087734),
            null,
            stringResource(2132087733),
            stringResource(2132087719),
            stringResource(2132083256),
            {
                pickerDialog.value = null
                imagePermission.openSettings()
            },
            { pickerDialog.value = null },
            { pickerDialog.value = null }
        )
        // This dialog and the error dialog below pass null for the second button, leaving a single
        // confirm that only closes them.
        ImagePickerUnavailableDialog -> AppAlertDialog(
            stringResource(2132087734),
            null,
            stringResource(2132087732),
            null,
            null,
            { pickerDialog.value = null },
            null,
            { pickerDialog.value = null }
        )
        ImagePickerErrorDialog -> AppAlertDialog(
            stringResource(2132084044),
            null,
            stringResource(2132087735),
            null,
            null,
            { pickerDialog.value = null },
            null,
            { pickerDialog.value = null }
        )
        null -> Unit
    }
}

/**
 * Draws the sheet title with a close button. While the composer is focused, the header gets a dim
 * overlay, and tapping it drops focus, hides the keyboard and reports false through
 * onComposerFocusChange.
 */
@Composable
fun CommentsTopBar(
    isComposerFocused: Boolean,
    onClose: () -> Unit,
    onComposerFocusChange: (Boolean) -> Unit
) {
    val density = LocalDensity.current
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    // The dim color depends on the theme: 25% black in dark mode, a 10% tint of a color resource
    // in light mode. CommentsContent uses the same values so header and list dim alike.
    val dimColor = if (isSystemInDarkTheme()) {
        Color.Black.copy(alpha = 0.25f)
    } else {
        colorResource(2131100699).copy(alpha = 0.1f)
    }
    var headerHeight by remember { mutableIntStateOf(0) }
    val baseModifier = Modifier
        .fillMaxWidth()
        .onSizeChanged { headerHeight = with(density) { it.height.toDp().value.toInt() } }
    // The dim and tap handling are added only while the composer is focused, so a tap on the
    // header does nothing otherwise.
    val focusedModifier = if (isComposerFocused) {
        baseModifier.then(
            Modifier
                .background(dimColor)
                .noRippleClickable {
                    focusManager.clearFocus()
                    keyboard?.hide()
                    onComposerFocusChange(false)
                }
        )
    } else {
        baseModifier
    }
    // Padding comes after the background in the chain, so the dim covers the full 16dp top and
    // bottom padding as well as the title.
    Box(modifier = focusedModifier.padding(top = 16.dp, bottom = 16.dp)) {
        Text(
            text = stringResource(2132087675),
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(2131099869),
            style = titleTextStyle().copy(fontSize = 16.sp)
        )
        // The close button sits at the end edge with 25dp of end padding and calls onClose, which
        // clears focus and hides the keyboard before hiding the sheet.
        AppIconButton(
            painterResource(2131232336),
            stringResource(2132083414),
            Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 25.dp),
            16.dp,
            padding = 16.dp,
            tint = colorResource(2131099869),
            onClick = onClose
        )
    }
}

/**
 * Lays out the list body and the composer for the current post. Every per-post value is looked up
 * by postId. LaunchedEffects tie reply state to focus, keep the reply target scrolled into view
 * and request the next page near the end of the list. Rows report their offsets into
 * commentOffsets, which the scroll effect reads.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CommentsContent(
    uiState: PostCommentsUiState,
    currentUser: Profile?,
    toastState: ToastState,
    onComposerFocusRequest: () -> Unit,
    onComposerImageClick: () -> Unit,
    onComposerFocusChange: (Boolean) -> Unit,
    onComposerTextChange: (TextFieldValue) -> Unit,
    onSendComment: () -> Unit,
    onCancelReply: () -> Unit,
    onReplyClick: (Long, Long, String, String) -> Unit,
    onRemoveAttachment: () -> Unit,
    onToggleReplies: (Long) -> Unit,
    onLoadMore: () -> Unit,
    onDeleteComment: (Long) -> Unit,
    onDeleteReply: (Long, Long) -> Unit,
    onLikeClick: (Long, Boolean) -> Unit,
    onReportComment: (SocialCommentItem) -> Unit,
    onProfileClick: (String) -> Unit,
    onCommentImageClick: (SocialCommentItem, Float) -> Unit,
    modifier: Modifier,
    listState: LazyListState
) {
    // When the caller hides the sheet, the body is dropped at once, even while the sheet is still
    // animating out.
    if (!uiState.isVisible) return

    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // With no current post, postId is null and every lookup below falls back to an empty set, an
    // empty list, false or a null cursor.
    val postId: Long? = uiState.currentPost?.postId
    val newCommentIds = (if (postId != null) uiState.restoredCommentIdsByPostId[postId] else null) ?: emptySet()
    val threads = (if (postId != null) uiState.threadsByPostId[postId] else null) ?: emptyList()
    val isLoading = if (postId != null) uiState.isLoadingByPostId[postId] == true else false
    val isLoadingMore = if (postId != null) uiState.isLoadingMoreByPostId[postId] == true else false
    val cursor = if (postId != null) uiState.nextCursorByPostId[postId] else null
    // Paging continues only while the stored cursor is non-blank; a null or "" cursor means there
    // is no further page.
    val hasMore = !cursor.isNullOrBlank()

    // These three states are remembered per postId, so switching posts discards old offsets, list
    // coordinates and the highlighted id.
    val commentOffsets = remember(postId) { mutableStateMapOf<Long, Float>() }
    val listCoordinates = remember(postId) { mutableStateOf<LayoutCoordinates?>(null) }
    val highlightedCommentId = remember(postId) { mutableStateOf<Long?>(null) }

    // Example: "   " with no image gives false, and "" with an image gives true, provided
    // currentUser is non-null. A signed-out user can never send.
    val canSend = (uiState.composerValue.text.trim().isNotBlank() || !uiState.composerImageUri.isNullOrBlank()) &&
        currentUser != null

    val density = LocalDensity.current
    // This 10dp, in pixels, is extra margin added when scrolling a reply target into view, so the
    // row does not end flush with the list's bottom edge.
    val itemSpacingPx = with(density) { 10.dp.toPx() }
    val dimColor = if (isSystemInDarkTheme()) {
        Color.Black.copy(alpha = 0.25f)
    } else {
        colorResource(2131100699).copy(alpha = 0.1f)
    }

    // Starting a reply focuses the composer and shows the keyboard. Setting the id back to null
    // does nothing here.
    LaunchedEffect(uiState.replyingToCommentId) {
        if (uiState.replyingToCommentId != null) {
            focusRequester.requestFocus()
            keyboard?.show()
        }
    }
    // This effect also runs on first composition, so opening the sheet with an inactive composer
    // clears any leftover focus.
    LaunchedEffect(uiState.isComposerActive) {
        // The composer is reset (sent or cleared) when it turns inactive.
        if (uiState.isComposerActive) return@LaunchedEffect
        focusManager.clearFocus()
        keyboard?.hide()
    }
    // The effect is keyed on highlightedCommentId because that value is set only once the target
    // row reports its position. Without it, the effect would run before the offset exists and then
    // exit. Example: target y 1200px against a 900px list at density 2.75 scrolls by 1200 − 900 +
    // 27.5 = 327.5px.
    LaunchedEffect(uiState.replyingToCommentId, highlightedCommentId.value) {
        val targetId = uiState.replyingToCommentId ?: return@LaunchedEffect
        val targetY = commentOffsets[targetId] ?: return@LaunchedEffect
        val coordinates = listCoordinates.value ?: return@LaunchedEffect
        val visibleHeight = coordinates.size.height
        if (targetY > visibleHeight) {
            listState.animateScrollBy(targetY - visibleHeight + itemSpacingPx)
        }
    }
    // The list jumps to the top when the post changes or a different thread becomes first, such as
    // a newly added comment at the head.
    LaunchedEffect(postId, threads.firstOrNull()?.comment?.id) {
        if (threads.isNotEmpty()) listState.scrollToItem(0)
    }
    // The effect restarts whenever the size, cursor or loading flags change, so each new page
    // re-checks the end condition. Example: with 20 threads and no loading row, totalItemsCount is
    // 20, and onLoadMore fires once index 19 is visible.
    LaunchedEffect(listState, threads.size, hasMore, isLoadingMore, isLoading) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .collect { lastVisible ->
                if (hasMore && !isLoadingMore && !isLoading &&
                    lastVisible >= listState.layoutInfo.totalItemsCount - 1
                ) {
                    onLoadMore()
                }
            }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(colorResource(2131099997))
    ) {
        // The dim is drawn behind the column's content while the composer is active, matching the
        // header dim.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .drawBehind { if (uiState.isComposerActive) drawRect(dimColor) }
                .padding(top = 8.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // The centered spinner shows only for a first load with no threads. Later loads
                // show as a trailing list item instead.
                if (isLoading && threads.isEmpty()) {
                    LoadingIndicator()
                } else if (threads.isEmpty()) {
                    // The empty state is shifted up 50dp, so it sits higher than the exact center.
                    Box(
                        modifier = modifier
                            .fillMaxSize()
                            .offset(y = (-50).dp),
                        contentAlignment = Alignment.Center
                    ) {
                        EmptyComments()
                    }
                } else {
                    // The 164dp bottom padding lets the last rows scroll clear of the composer,
                    // which is drawn over the bottom of this box.
                    LazyColumn(
                        modifier = modifier
                            .fillMaxSize()
                            .onGloballyPositioned { listCoordinates.value = it },
                        state = listState,
                        contentPadding = PaddingValues(start = 18.dp, top = 10.dp, end = 18.dp, bottom = 164.dp),
                        verticalArrangement = Arrangement.spacedBy(18.dp)
                    ) {
                        // Threads are keyed by top-level comment id, which must be unique because
                        // LazyColumn rejects duplicate keys. Each row's position callback stores
                        // its offset. When the row being replied to reports, it sets
                        // highlightedCommentId, which re-runs the scroll effect.
                        items(threads, key = { it.comment.id }) { thread ->
                            CommentThread(
                                thread = thread,
                                currentUserId = currentUser?.id ?: "",
                                newCommentIds = newCommentIds,
                                onReplyClick = onReplyClick,
                                onToggleReplies = onToggleReplies,
                                onDeleteComment = onDeleteComment,
                                onDeleteReply = onDeleteReply,
                                onLikeClick = onLikeClick,
                                onReportComment = onReportComment,
                                onProfileClick = onProfileClick,
                                onCommentImageClick = onCommentImageClick,
                                onCommentPositioned = { id, y ->
                                    commentOffsets[id] = y
                                    if (uiState.replyingToCommentId == id) highlightedCommentId.value = id
                                }
                            )
                        }
                        // The loading row adds one to totalItemsCount, so the paging check cannot
                        // fire again until the flag clears.
                        if (isLoadingMore) {
                            item { LoadingIndicator() }
                        }
                    }
                }
            }
        }
        // The toast is drawn above the composer (zIndex 20) and padded by the navigation bar
        // insets.
        ToastHost(
            toastState,
            Modifier
                .align(Alignment.BottomCenter)
                .zIndex(20f),
            WindowInsets.navigationBars.asPaddingValues()
        )
        // The composer overlays the bottom of the box and is lifted by the keyboard and navigation
        // bar insets. The reply target and attachment come straight from uiState.
        CommentComposer(
            Modifier
                .align(Alignment.BottomCenter)
                .imePadding()
                .navigationBarsPadding(),
            currentUser,
            uiState.composerValue,
            uiState.composerImageUri,
            uiState.replyTarget,
            canSend,
            focusRequester,
            onComposerFocusRequest,
            onComposerImageClick,
            onComposerFocusChange,
            onComposerTextChange,
            onSendComment,
            onRemoveAttachment,
            onCancelReply
        )
    }
}

/**
 * Centered title and subtitle shown when the post has no comments; the spacer plus the top padding
 * put 18dp between them.
 */
@Composable
fun EmptyComments() {
    Column(
        modifier = Modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(2132087673),
            color = colorResource(2131099869),
            textAlign = TextAlign.Center,
            style = titleTextStyle().copy(fontSize = 16.sp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(2132087672),
            modifier = Modifier.padding(top = 10.dp),
            color = colorResource(2131102500),
            textAlign = TextAlign.Center,
            style = bodyTextStyle().copy(fontSize = 14.sp)
        )
    }
}

/**
 * A 28dp spinner centered in all the space its parent allows.
 */
@Composable
fun LoadingIndicator() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(28.dp),
            color = colorResource(2131102447)
        )
    }
}

/**
 * Full-screen preview of an image, drawn only when image is non-null. The Coil request uses one
 * resolved key for memory cache, disk cache and placeholder, so anything already cached under that
 * key can show while loading. Tapping anywhere dismisses it.
 */
@Composable
fun ImagePreviewDialog(
    image: PreviewImage?,
    aspectRatio: Float,
    widthFraction: Float,
    modifier: Modifier,
    onDismiss: () -> Unit
) {
    if (image == null) return
    val context = LocalContext.current
    // The key is rebuilt only when the cache key or URL changes, and the request is rebuilt only
    // when the key, URL or context changes.
    val cacheKey = remember(image.cacheKey, image.url) { buildImageCacheKey(image.cacheKey, image.url) }
    val request = remember(context, image.url, cacheKey) {
        ImageRequest.Builder(context)
            .data(image.url)
            .memoryCacheKey(cacheKey)
            .diskCacheKey(cacheKey)
            .placeholderMemoryCacheKey(cacheKey)
            .crossfade(true)
            .build()
    }
    // With usePlatformDefaultWidth and decorFitsSystemWindows off, the dialog covers the whole
    // window, including the system bar areas.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
    ) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .noRippleClickable(onDismiss),
            contentAlignment = Alignment.Center
        ) {
            // Example: a widthFraction of 0.9 and an aspect ratio of 1.5 on a 400dp-wide screen
            // give a 360 × 240dp image, fitted without cropping.
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(widthFraction)
                    .aspectRatio(aspectRatio),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Draws one top-level comment, a replies toggle when replies exist, and the replies inside an
 * AnimatedVisibility. It passes thread and reply ids to the callbacks, so the caller can tell a
 * reply to a comment from a reply to a reply.
 */
@Composable
fun CommentThread(
    thread: SocialCommentThread,
    currentUserId: String,
    newCommentIds: Set<Long>,
    onReplyClick: (Long, Long, String, String) -> Unit,
    onToggleReplies: (Long) -> Unit,
    onDeleteComment: (Long) -> Unit,
    onDeleteReply: (Long, Long) -> Unit,
    onLikeClick: (Long, Boolean) -> Unit,
    onReportComment: (SocialCommentItem) -> Unit,
    onProfileClick: (String) -> Unit,
    onCommentImageClick: (SocialCommentItem, Float) -> Unit,
    onCommentPositioned: (Long, Float) -> Unit
) {
    // Once the thread is expanded, repliesShown becomes true and stays true for this comment id.
    // On the first expansion the effect has not run yet, so each reply gets initiallyVisible =
    // false and fades in. After a collapse, a re-expansion creates the replies with
    // initiallyVisible = true, so only the outer animation plays.
    val repliesShown = remember(thread.comment.id) { mutableStateOf(false) }
    LaunchedEffect(thread.repliesExpanded) {
        if (thread.repliesExpanded) repliesShown.value = true
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        val comment = thread.comment
        CommentItem(
            comment = comment,
            currentUserId = currentUserId,
            isNew = newCommentIds.contains(comment.id),
            isReply = false,
            onReplyClick = { onReplyClick(thread.comment.id, thread.comment.id, thread.comment.authorId, thread.comment.username) },
            onDeleteClick = { onDeleteComment(thread.comment.id) },
            onReportComment = onReportComment,
            onLikeClick = { liked -> onLikeClick(thread.comment.id, liked) },
            onProfileClick = onProfileClick,
            onImageClick = onCommentImageClick,
            onPositioned = onCommentPositioned
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The toggle is hidden for threads with no replies. Its label and arrow follow
        // thread.repliesExpanded.
        if (thread.replies.isNotEmpty()) {
            ViewRepliesButton(
                replyCount = thread.replies.size,
                onClick = { onToggleReplies(thread.comment.id) },
                isExpanded = thread.repliesExpanded
            )
        }
        AnimatedVisibility(visible = thread.repliesExpanded) {
            Column {
                thread.replies.forEach { reply ->
                    key(reply.id) {
                        CommentItem(
                            comment = reply,
                            currentUserId = currentUserId,
                            isNew = newCommentIds.contains(reply.id),
                            initiallyVisible = repliesShown.value,
                            isReply = true,
                            onReplyClick = { onReplyClick(thread.comment.id, reply.id, reply.authorId, reply.username) },
                            onDeleteClick = { onDeleteReply(thread.comment.id, reply.id) },
                            onReportComment = onReportComment,
                            onLikeClick = { liked -> onLikeClick(reply.id, liked) },
                            onProfileClick = onProfileClick,
                            onImageClick = onCommentImageClick,
                            onPositioned = onCommentPositioned
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one comment or reply: avatar, name, options menu, text that starts a reply when tapped, an
 * optional image, and like/favorite Lottie icons. Appearance is animated through a
 * MutableTransitionState. Like animations play only after the user has tapped like on this row.
 */
@Composable
fun CommentItem(
    comment: SocialCommentItem,
    currentUserId: String,
    isNew: Boolean,
    initiallyVisible: Boolean = true,
    isReply: Boolean,
    onReplyClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onReportComment: (SocialCommentItem) -> Unit,
    onLikeClick: (Boolean) -> Unit,
    onProfileClick: (String) -> Unit,
    onImageClick: (SocialCommentItem, Float) -> Unit,
    onPositioned: (Long, Float) -> Unit
) {
    val context = LocalContext.current
    val menuExpanded = remember { mutableStateOf(false) }
    // Example: a signed-out user has currentUserId "", so any comment with a non-blank author id
    // counts as someone else's and offers only Report.
    val isOwnComment = currentUserId == comment.authorId
    // The list holds exactly one entry: Report for other users' comments, Delete for the user's
    // own.
    val menuItems = buildList {
        if (!isOwnComment) {
            add(
                DropDownItem(
                    "report_comments_" + comment.id,
                    stringResource(2132087806),
                    image = 2131233651,
                    textcolor = 2131099869,
                    onClickItem = { _ ->
                        menuExpanded.value = false
                        onReportComment(comment)
                    }
                )
            )
        }
        if (isOwnComment) {
            add(
                DropDownItem(
                    "delete_comment_" + comment.id,
                    stringResource(if (isReply) 2132087682 else 2132087678),
                    image = 2131233639,
                    textcolor = 2131102304,
                    onClickItem = { _ ->
                        menuExpanded.value = false
                        onDeleteClick()
                    }
                )
            )
        }
    }
    val haptics = rememberHapticFeedbackHandler()
    // The menu is hidden for deleted comments and for comments with no author id.
    val canShowMenu = comment.authorId.isNotBlank() && !comment.isDeleted
    // New comments start hidden and animate in; others start at initiallyVisible. Because the
    // state is remembered by id and isNew, a change in isNew creates a fresh state that starts
    // from the new value.
    val visibleState = remember(comment.id, isNew) {
        MutableTransitionState(if (isNew) false else initiallyVisible).apply { targetState = true }
    }
    // playAnimations starts false, so comments already liked or favorited when drawn do not play
    // their Lottie animations. Both animating flags are recomputed when the liked or favorite
    // flag, or this value, changes.
    val playAnimations = remember { mutableStateOf(false) }
    val likeAnimating = remember(comment.isLiked, playAnimations.value) {
        mutableStateOf(comment.isLiked && playAnimations.value)
    }
    val favoriteAnimating = remember(comment.isFavorite, playAnimations.value) {
        mutableStateOf(comment.isFavorite && playAnimations.value)
    }
    // The composition is chosen by system theme, with one raw resource for light mode and another
    // for dark.
    val likeComposition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(if (!isSystemInDarkTheme()) 2132017187 else 2132017175)
    )
    val favoriteComposition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(if (!isSystemInDarkTheme()) 2132017161 else 2132017160)
    )
    // With restartOnPlay and one iteration, each switch of the flag to true plays the animation
    // once from its start.
    val likeProgress = animateLottieCompositionAsState(
        composition = likeComposition,
        isPlaying = likeAnimating.value,
        restartOnPlay = true,
        iterations = 1
    )
    val favoriteProgress = animateLottieCompositionAsState(
        composition = favoriteComposition,
        isPlaying = favoriteAnimating.value,
        restartOnPlay = true,
        iterations = 1
    )
    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn(tween(220)) + expandVertically(tween(260), expandFrom = Alignment.Top),
        exit = fadeOut(tween(180)) + shrinkVertically(tween(220))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { onPositioned(comment.id, it.positionInParent().y) }
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = ImageRequest.Builder(context).data(comment.authorPhotoUrl).crossfade(true).build(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .noRippleClickable { onProfileClick(comment.authorId) },
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = comment.username,
                    modifier = Modifier.weight(1f),
                    style = titleTextStyle()
                )
                if (canShowMenu) {
                    CommentOptionsMenu(
                        expanded = menuExpanded.value,
                        items = menuItems,
                        onExpandedChange = { menuExpanded.value = it }
                    )
                }
            }
            Text(
                text = buildCommentText(comment, isReply),
                modifier = Modifier.noRippleClickable(onReplyClick),
                style = bodyTextStyle()
            )
            // The thumbnail appears only when imageUrl is non-null. A tap passes the comment with
            // the image's measured aspect ratio.
            comment.imageUrl?.let { url ->
                CommentImage(comment.id, url, true) { ratio -> onImageClick(comment, ratio) }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier.noRippleClickable {
                        // The animation flag is set before the callback, so when the liked state
                        // comes back true, likeAnimating is created as true and plays. The
                        // callback receives the inverse of the current isLiked.
                        playAnimations.value = true
                        haptics.perform()
                        onLikeClick(!comment.isLiked)
                    }
                ) {
                    LottieAnimation(
                        composition = likeComposition,
                        progress = { likeProgress.progress },
                        modifier = Modifier.size(24.dp)
                    )
                }
                // The favorite icon appears only when the comment is marked favorite; tapping like
                // does not change that flag.
                if (comment.isFavorite) {
                    LottieAnimation(
                        composition = favoriteComposition,
                        progress = { favoriteProgress.progress },
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
}

/**
 * Shows a 120dp rounded thumbnail, cropped, for a comment's image. It records the image's real
 * aspect ratio once loaded, so a tap can pass it to a preview. The cache key is built from a
 * per-comment prefix and the URL.
 */
@Composable
fun CommentImage(
    commentId: Long,
    imageUrl: String,
    isClickable: Boolean,
    onImageClick: (Float) -> Unit
) {
    val context = LocalContext.current
    // The ratio is 1f until a load succeeds, so a tap before then reports a square image.
    val aspectRatio = remember(commentId) { mutableFloatStateOf(1f) }
    // Example: comment 42 gives the prefix "comment-image/42", which buildImageCacheKey combines
    // with the URL.
    val cacheKey = remember(commentId) { "comment-image/" + commentId }
    val resolvedKey = remember(cacheKey, imageUrl) { buildImageCacheKey(cacheKey, imageUrl) }
    val request = remember(context, imageUrl, resolvedKey) {
        ImageRequest.Builder(context)
            .data(imageUrl)
            .memoryCacheKey(resolvedKey)
            .diskCacheKey(resolvedKey)
            .placeholderMemoryCacheKey(resolvedKey)
            .crossfade(true)
            .build()
    }
    var imageModifier = Modifier
        .size(120.dp)
        .clip(RoundedCornerShape(24.dp))
    // When clickable, taps go through debouncedClickable with a 2000ms value and report the
    // current ratio.
    if (isClickable) {
        imageModifier = imageModifier.then(
            Modifier.debouncedClickable(2000L) { onImageClick(aspectRatio.floatValue) }
        )
    }
    Box(modifier = imageModifier) {
        AsyncImage(
            model = request,
            contentDescription = "Imagen del comentario",
            modifier = Modifier.fillMaxSize(),
            onState = { state ->
                if (state is AsyncImagePainter.State.Success) {
                    val size = state.painter.intrinsicSize
                    // A zero height is skipped so the ratio is never divided by zero. Example: a
                    // 1080 × 720 image gives 1.5.
                    if (size.height > 0f) aspectRatio.floatValue = size.width / size.height
                }
            },
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Shows the expand/collapse control for a thread's replies. A plural string is chosen by expanded
 * state and reply count, and the arrow image is rotated 180° while collapsed.
 */
@Composable
fun ViewRepliesButton(
    replyCount: Int,
    onClick: () -> Unit,
    isExpanded: Boolean
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 45dp spacer indents the control, and a 32dp hairline divider comes before the label.
        Spacer(modifier = Modifier.width(45.dp))
        HorizontalDivider(
            modifier = Modifier.width(32.dp),
            thickness = 0.5.dp,
            color = colorResource(if (!isSystemInDarkTheme()) 2131100669 else 2131100694)
        )
        Spacer(modifier = Modifier.width(8.dp))
        val label = if (isExpanded) {
            // The count is passed both as the plural selector and as the format argument, so a
            // count of 1 selects the singular form with "1" filled in.
            pluralStringResource(2131951631, replyCount, replyCount)
        } else {
            pluralStringResource(2131951632, replyCount, replyCount)
        }
        Text(
            text = label,
            modifier = Modifier.noRippleClickable { onClick() },
            color = colorResource(if (!isSystemInDarkTheme()) 2131100683 else 2131100681),
            style = captionTextStyle()
        )
        Spacer(modifier = Modifier.width(14.dp))
        Image(
            painter = painterResource(2131233632),
            contentDescription = null,
            modifier = if (!isExpanded) Modifier.rotate(180f) else Modifier
        )
    }
}

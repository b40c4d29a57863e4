/*
 * Builds the composable body shared by the post comments sheet and the share sheet; each
 * constructor fixes a mode, and invoke, called by Compose as a four-argument lambda, branches on
 * it. Mode 0 remembers a gallery-opening callback keyed on the profile, the dismiss callback and
 * the permission manager, then passes the stored values to CommentsContent with the caller's
 * modifier. Mode 1 reads the selection and the loading and sending flags from its states, builds
 * share, tracking and query callbacks, and renders FeedShareContent. The fields are untyped, so
 * each branch casts them back to the types its constructor stored.
 */
package app.comments.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import app.common.CallbackLambda
import app.feed3.FeedShareContent
import app.feed3.PostShareUiState
import app.feed3.PostShareUploader
import app.location.permission.ShareDispatcher
import app.feed3.ShareStateUpdater
import app.feed3.ShareTargetClickAction
import app.feed3.launchShareAction
import app.feed3.MelbeTroViewModel
import app.permission.MediaPermissionController as GalleryImagePermissionManager
import app.feed2.FeedPostListItem as ShareContext
import app.posts.StateLambda
import app.shared.SimpleAction
import app.social.comments.PostCommentsUiState
import app.tracking.TrackingHelper
import app.location.permission.ShareTarget as TrackingSource
import app.format.ToastState
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import layout.PaddingModifiers
import layout.SizeModifiers
import androidx.compose.material3.SheetState as BottomSheetHandle
import profilemodel.Profile
import androidx.compose.foundation.ScrollState as SheetContentScope

// Shared body for two sheets: mode 0 is the comments sheet, mode 1 the share sheet.
class PostCommentsContent private constructor(
    private val mode: Int,
    private val comments: Any?,
    private val profile: Any?,
    private val focusState: Any?,
    private val onDismiss: () -> Unit,
    private val galleryManager: Any?,
    private val onSend: Any?,
    private val onCommentChange: Any?,
    private val expandedState: Any?,
    private val listState: Any?,
    private val bodyContent: Any?,
    private val coroutineScope: Any?,
    private val onRefresh: Any?,
    private val userState: Any?,
    private val username: Any?,
    private val analytics: Any?,
    private val sheetState: Any?,
    private val startTime: Any?,
    private val dataStore: Any?,
    private val modifier: Any?,
    private val lazyListState: LazyListState,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Mode 0 constructor: the arguments go into the fields of the same name, in order, so field
     * names match their contents only in this mode.
     */
    constructor(
        state: PostCommentsUiState,
        profile: Profile?,
        focusState: ToastState,
        onDismiss: () -> Unit,
        galleryManager: GalleryImagePermissionManager,
        onSend: Function1<*, *>,
        onCommentChange: Function1<*, *>,
        expandedState: Function0<*>,
        listState: Function0<*>,
        bodyContent: Function4<*, *, *, *, *>,
        coroutineScope: Function0<*>,
        onRefresh: Function1<*, *>,
        userState: Function0<*>,
        username: Function1<*, *>,
        analytics: Function2<*, *, *>,
        sheetState: Function2<*, *, *>,
        startTime: Function1<*, *>,
        dataStore: Function1<*, *>,
        modifier: Function2<*, *, *>,
        lazyListState: LazyListState,
    ) : this(
        0, state, profile, focusState, onDismiss, galleryManager, onSend, onCommentChange, expandedState,
        listState, bodyContent, coroutineScope, onRefresh, userState, username, analytics, sheetState,
        startTime, dataStore, modifier, lazyListState,
    )

    /**
     * Mode 1 constructor: the arguments are stored by position in fields named for mode 0, so
     * items goes to comments, selectionState to focusState, firstSheet to galleryManager, uiState
     * to listState and trackingHelper to modifier. The else branch reads each value back from the
     * field its position maps to, so reordering either argument list breaks those casts.
     */
    constructor(
        items: List<*>,
        contentScope: SheetContentScope,
        lazyListState: LazyListState,
        selectionState: MutableState<*>,
        queryState: MutableState<*>,
        uiState: State<PostShareUiState>,
        scope: CoroutineScope,
        viewModel: MelbeTroViewModel,
        firstSheet: BottomSheetHandle,
        secondSheet: BottomSheetHandle,
        onDismiss: () -> Unit,
        pendingState: MutableState<*>,
        primaryText: String?,
        shareContext: ShareContext,
        trackingSource: TrackingSource,
        firstValue: Long?,
        secondValue: Long?,
        secondaryText: String?,
        analytics: FirebaseAnalytics,
        trackingHelper: TrackingHelper,
    ) : this(
        1, items, contentScope, selectionState, onDismiss, firstSheet, secondSheet, pendingState, queryState,
        uiState, secondValue, scope, primaryText, viewModel, shareContext, secondaryText, analytics,
        trackingSource, firstValue, trackingHelper, lazyListState,
    )

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // The constructors only produce 0 and 1, so every non-zero mode takes the share branch.
        when (mode) {
            0 -> {
                val bodyModifier = p2 as Modifier
                val composer = p3 as Composer
                var changed = (p4 as Number).toInt()
                // Bits 4–6 of the flags describe p2. When the caller left them at 0, the composer
                // is asked whether the modifier changed, and 32 (changed) or 16 (same) is merged
                // in.
                if ((changed and 0x70) == 0) {
                    changed = changed or if (composer.changed(bodyModifier)) 32 else 16
                }
                // The body is skipped only when the masked flags equal 144 while the composer is
                // skipping. For example, caller flags 128 plus 16 for an unchanged modifier give
                // 144 and keep the previous output, while 128 plus 32 masks to 128 and recomposes.
                if ((changed and 0x2d1) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The replace group gives the remembered gallery callback its own slot, so the
                    // start and end calls must stay paired.
                    composer.startReplaceGroup(554969239)
                    val currentProfile = profile as Profile?
                    val galleryPermissionManager = galleryManager as GalleryImagePermissionManager
                    // A change to any of the three values invalidates the remembered callback. The
                    // non-short-circuit or makes sure every changed call runs and records its
                    // argument in the slot table.
                    val invalid = composer.changed(currentProfile) or composer.changed(onDismiss) or
                        composer.changed(galleryPermissionManager)
                    var openGallery = composer.rememberedValue()
                    // Composer.Empty means nothing has been remembered yet, as on first
                    // composition, so the callback is built then too.
                    if (invalid || openGallery === Composer.Empty) {
                        openGallery = OpenGalleryForCommentsReference(
                            currentProfile,
                            onDismiss,
                            galleryPermissionManager,
                        )
                        composer.updateRememberedValue(openGallery)
                    }
                    composer.endReplaceGroup()
                    // CommentsContent gets the new gallery callback in place of the raw manager.
                    // The first flags word is 0, and the second carries the modifier's bits moved
                    // from 4–6 to 28–30; for example, 32 shl 24 is 0x20000000.
                    CommentsContent(
                        comments as PostCommentsUiState,
                        profile as Profile?,
                        focusState as ToastState,
                        onDismiss,
                        openGallery as Function0<*>,
                        onSend as Function1<*, *>,
                        onCommentChange as Function1<*, *>,
                        expandedState as Function0<*>,
                        listState as Function0<*>,
                        bodyContent as Function4<*, *, *, *, *>,
                        coroutineScope as Function0<*>,
                        onRefresh as Function1<*, *>,
                        userState as Function0<*>,
                        username as Function1<*, *>,
                        analytics as Function2<*, *, *>,
                        sheetState as Function2<*, *, *>,
                        startTime as Function1<*, *>,
                        dataStore as Function1<*, *>,
                        modifier as Function2<*, *, *>,
                        bodyModifier,
                        lazyListState,
                        composer,
                        0,
                        (changed shl 24) and 0x70000000,
                    )
                }
                return Unit
            }
            else -> {
                val nestedScrollConnection = p2 as NestedScrollConnection
                val composer = p3 as Composer
                val selectionState = focusState as MutableState<*>
                // The current selection comes from focusState, where the mode 1 constructor stored
                // selectionState, and it must hold a List or the cast throws.
                val value = selectionState.value as List<*>
                val uiState = listState as State<*>
                // Reading the State's value during composition subscribes this body to it, so a
                // change in a loading or sending flag recomposes the sheet.
                val isLoadingInitial = (uiState.value as PostShareUiState).isLoadingInitial
                val isLoadingMore = (uiState.value as PostShareUiState).isLoadingMore
                val isSending = (uiState.value as PostShareUiState).isSending
                val viewModel = userState as MelbeTroViewModel
                val pendingState = onCommentChange as MutableState<*>
                val scope = coroutineScope as CoroutineScope
                val firstSheet = galleryManager as BottomSheetHandle
                val secondSheet = onSend as BottomSheetHandle
                // This lambda is created on each composition, unlike the two remembered callbacks
                // below. It runs launchShareAction with the scope, the view model, both sheet
                // handles, onDismiss and the pending state.
                val targetClick = { launchShareAction(scope, viewModel, firstSheet, secondSheet, onDismiss, pendingState as MutableState<Any?>) }
                val sheetCallback = CallbackLambda(scope, firstSheet, pendingState, 19)
                // The callback is kept while selectionState is the same holder, and a new holder
                // builds a new StateLambda.
                composer.startReplaceGroup(-215851679)
                val selectionChanged = composer.changed(selectionState)
                var onSelectionChange = composer.rememberedValue()
                val empty = Composer.Empty
                if (selectionChanged || onSelectionChange === empty) {
                    onSelectionChange = StateLambda(selectionState, 29)
                    composer.updateRememberedValue(onSelectionChange)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-215846270)
                val queryState = expandedState as MutableState<*>
                // The key covers both holders because ShareStateUpdater wraps both of them.
                val queryChanged = composer.changed(queryState) or composer.changed(selectionState)
                var onQueryChange = composer.rememberedValue()
                if (queryChanged || onQueryChange === empty) {
                    onQueryChange = ShareStateUpdater(0, queryState, selectionState)
                    composer.updateRememberedValue(onQueryChange)
                }
                composer.endReplaceGroup()
                // These casts follow the mode 1 positional mapping: dataStore holds firstValue,
                // bodyContent holds secondValue, onRefresh holds primaryText, username holds
                // shareContext, startTime holds trackingSource and analytics holds secondaryText.
                val firstValue = dataStore as Long?
                val secondValue = bodyContent as Long?
                val primaryText = onRefresh as String?
                val shareContext = username as ShareContext
                val trackingSource = startTime as TrackingSource
                val secondaryText = analytics as String?
                val uploader = PostShareUploader(
                    viewModel, primaryText, shareContext, trackingSource, firstValue, secondValue, secondaryText,
                    selectionState, 0,
                )
                // sheetState and modifier hold the FirebaseAnalytics and TrackingHelper from the
                // mode 1 constructor.
                val firebaseAnalytics = sheetState as FirebaseAnalytics
                val trackingHelper = modifier as TrackingHelper
                val analyticsCallback = CallbackLambda(firebaseAnalytics, trackingHelper, trackingSource, 20)
                val simpleAction = SimpleAction(19)
                // The five click actions share the scope, analytics, helper and source and differ
                // only in the trailing index. FeedShareContent receives them in the order 4, 0, 1,
                // 2, 3.
                val dispatcher4 = ShareTargetClickAction(scope, firebaseAnalytics, trackingHelper, trackingSource, 4)
                val dispatcher0 = ShareTargetClickAction(scope, firebaseAnalytics, trackingHelper, trackingSource, 0)
                val dispatcher1 = ShareTargetClickAction(scope, firebaseAnalytics, trackingHelper, trackingSource, 1)
                val dispatcher2 = ShareTargetClickAction(scope, firebaseAnalytics, trackingHelper, trackingSource, 2)
                val dispatcher3 = ShareTargetClickAction(scope, firebaseAnalytics, trackingHelper, trackingSource, 3)
                // The modifier fills the space, applies insetPadding, attaches the nested scroll
                // connection from p2 with no dispatcher, and then pads the result.
                val contentModifier = PaddingModifiers.padding(
                    PaddingModifiers.insetPadding(SizeModifiers.fill(1.0f, Modifier))
                        .nestedScroll(nestedScrollConnection, null),
                    0.0f,
                    0.0f,
                    0.0f,
                    16.0f,
                    7,
                )
                // Unlike mode 0, this branch never consults the change flags, so it always
                // composes FeedShareContent.
                FeedShareContent(
                    value,
                    comments as List<*>,
                    isLoadingInitial,
                    isLoadingMore,
                    isSending,
                    profile as SheetContentScope,
                    lazyListState,
                    targetClick,
                    sheetCallback,
                    onSelectionChange as Function1<*, *>,
                    onQueryChange as Function1<*, *>,
                    uploader,
                    analyticsCallback,
                    simpleAction,
                    dispatcher4,
                    dispatcher0,
                    dispatcher1,
                    dispatcher2,
                    dispatcher3,
                    contentModifier,
                    composer,
                    72,
                )
                return Unit
            }
        }
    }
}

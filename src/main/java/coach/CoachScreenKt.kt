/*
 * Builds the coach chat screen in Compose: a header, a lazy message list, an input bar, a
 * suggestions strip and several overlays, all driven by the coach view model's UI state flow.
 * CoachContent owns the scroll logic. Each message id the view model emits as sent becomes an
 * anchor. Its measured height sizes a bottom spacer so the message can rise to the top of the
 * viewport, and a chain of LaunchedEffects waits for that measurement before calling
 * scrollToMessage. Until a message is anchored, the list follows its last item. ChatInputSection
 * reports its own height and its row's height back up through callbacks, and ActionMenuPopup plus
 * the activity-result launchers route picked or captured photos into the view model.
 */
package coach

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import clipboard.MessageCopyHandler
import coachdialogs.CoachDialogs
import app.chat.items.ChatUiState as CalorieMacroUiState
import app.chat.items.ChatItem
import coachui.AttachedImages
import coachui.CoachActionMenu
import coachui.CoachLoadingIndicator
import coachui.CoachSuggestions
import coachui.ScrollToBottomButton
import coachui.coachMessageItems
import coachui.launchCamera
import coachui.launchGallery
import app.coach2.CoachChatViewModel
import app.coach2.createChatAndReply
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest
import contracts.PhotoCaptureContract
import app.ui.navigationBarHeight
import kotlinx.coroutines.launch
import app.menu.coroutines.MenuViewModel
import messageactions.MessageActions
import app.notifications4.clickableWithDelay as debouncedClickable
import app.notifications4.noRippleClickable
import preferences.CoachPreferences
import bundles.BundleUtils
import app.format.ToastController
import app.ui.toast.ToastHost
import java.util.Date
import kotlin.math.abs
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Fades the scroll-to-bottom button in and out over 500 ms. The height is passed on as the
 * button's bottom padding so it sits above whatever inset the caller measured.
 */
@Composable
fun ShowAnimatedPanel(
    modifier: Modifier,
    visible: Boolean,
    height: Float,
    onDismiss: () -> Unit,
) {
    Column(modifier) {
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(tween(500)),
            exit = fadeOut(tween(500)),
        ) {
            ScrollToBottomButton(bottomPadding = height, onClick = onDismiss)
        }
    }
}

/**
 * Needs the view's context to be a ComponentActivity. Both view models are obtained from that
 * activity, and coachViewModel is dereferenced with !! below, so any other context ends in an
 * exception on first composition.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CoachContent(
    activity: () -> Unit,
    fragment: Fragment,
    request: CreateChatAndReplyRequest,
    onDismiss: () -> Unit,
    actions: () -> Unit,
    menu: MessageActions,
    onMenu: () -> Unit,
) {
    // The view models are scoped to the hosting activity, not to this composable, so other
    // activity-scoped callers get the same instances.
    val ownerActivity = LocalView.current.context as? ComponentActivity
    var coachViewModel: CoachChatViewModel? = null
    var menuViewModelHome: MenuViewModel? = null
    if (ownerActivity != null) {
        coachViewModel = hiltViewModel(ownerActivity)
        menuViewModelHome = hiltViewModel(ownerActivity)
    }
    val density = LocalDensity.current
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    // Stays null when there is no menu view model. Seeding observeAsState with the LiveData's
    // current value means the first frame already shows the present menu.
    val menuState = menuViewModelHome?.currentMenu?.let { it.observeAsState(it.value) }
    // Preferences are built once from the context and kept across recompositions.
    val coachPreferences = remember { mutableStateOf(CoachPreferences(context)) }
    val uiState = coachViewModel!!.uiState.collectAsState()
    // rememberUpdatedState keeps this pointing at the newest list, so effects started earlier and
    // scrollToMessage look up ids in current messages.
    val messages = rememberUpdatedState(uiState.value.messages)
    val userScrollEnabled = coachViewModel.isScrollEnabled.collectAsState()
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val toastController = remember { ToastController(coroutineScope) }
    val toast = toastController.toast.collectAsState()

    // These three heights arrive in dp from child onSizeChanged callbacks and stay 0 dp until the
    // first layout pass.
    val inputHeight = remember { mutableStateOf(0.dp) }
    val inputRowHeight = remember { mutableStateOf(0.dp) }
    val trialBannerHeight = remember { mutableStateOf(0.dp) }
    // measured item heights in px, keyed by message id
    val messageHeights = remember { mutableStateMapOf<String, Int>() }
    // Id of the most recently sent message, which the list tries to pin near the top of the
    // viewport; null until the first send.
    val anchorMessageId = remember { mutableStateOf<String?>(null) }
    // Set when a new anchor arrives. Cleared after one scroll attempt, or when the anchor id drops
    // out of the message list.
    val isScrollPending = remember { mutableStateOf(false) }
    // Once true, the follow-last-item effect and the streaming-scroll effect stop moving the list.
    val isAnchored = remember { mutableStateOf(false) }
    val pendingScroll = remember { mutableStateOf(null) }
    // Passed to scrollToMessage, which holds it true only while a scroll runs and resets it to
    // false in its finally block.
    val hasScrolledToAnchor = remember { mutableStateOf(false) }
    // Reset to null on every new sent message; the streaming effect acts only while it holds an id
    // whose height has been measured.
    val streamingMessageId = remember { mutableStateOf<String?>(null) }
    // True only after the anchor item has written its height into messageHeights, and false while
    // there is no anchor.
    val isAnchorMeasured = remember {
        derivedStateOf { anchorMessageId.value?.let { it in messageHeights } == true }
    }
    val isStreamingMeasured = remember {
        derivedStateOf { streamingMessageId.value?.let { it in messageHeights } == true }
    }

    // While the trial end date is still in the future, the input section and suggestions render
    // nothing, so the trial banner height is used as the inset. For example, an end time one hour
    // ahead selects trialBannerHeight. A past or null end time selects inputHeight.
    val endDate = uiState.value.trialEndsAt
    val bottomInset = if (endDate != null && Date(endDate).time > BundleUtils.currentTimeMillis()) {
        trialBannerHeight.value
    } else {
        inputHeight.value
    }
    // When the state hides the input, nothing covers the list's bottom, so no padding is reserved.
    val listBottomPadding = if (uiState.value.hidesInput) 0.dp else bottomInset
    val listBottomPaddingPx = with(density) { listBottomPadding.roundToPx() }
    // Minimum gap kept between the anchored message and the input row when computing the spacer.
    val minGapPx = with(density) { 50.dp.roundToPx() }
    // The row height is floored at 72 dp, so the spacer math has a sensible value before the row
    // has ever been measured, when inputRowHeight is still 0 dp.
    val inputRowHeightPx = maxOf(
        with(density) { inputRowHeight.value.roundToPx() },
        with(density) { 72.dp.roundToPx() },
    )
    val itemSpacingPx = with(density) { 8.dp.roundToPx() }

    // Equals -1 for an empty list; it is re-derived whenever the messages list instance changes.
    val lastMessageIndex = remember(messages.value) { derivedStateOf { messages.value.lastIndex } }
    val firstVisibleItemIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }
    // Equals -1 when there is no anchor or the anchor id is not in the list.
    val targetMessageIndex = remember(uiState.value.messages, anchorMessageId.value) {
        derivedStateOf { uiState.value.messages.indexOfFirst { it.id == anchorMessageId.value } }
    }
    // Falls back to 0 when the index is -1, since getOrNull returns null, or when the item has not
    // reported a height yet.
    val targetMessageHeight = remember(uiState.value.messages, anchorMessageId.value) {
        derivedStateOf {
            uiState.value.messages.getOrNull(targetMessageIndex.value)?.let { messageHeights[it.id] } ?: 0
        }
    }
    // Height of the trailing spacer, which lets a short anchored message scroll up to the top.
    // With 2x density, 200 px padding, a 144 px row floor, a 100 px gap and a 30 px anchor, the
    // result is max(200, 144 + 100 - 30) = 214 px. A 300 px anchor gives max(200, -56) = 200 px.
    // The remember keys rebuild the derived state whenever the anchor, its index or height, the
    // first visible item, the padding or hidesInput change.
    val bottomSpacerHeight = remember(
        anchorMessageId.value,
        targetMessageIndex.value,
        targetMessageHeight.value,
        firstVisibleItemIndex.value,
        listBottomPaddingPx,
        uiState.value.hidesInput,
    ) {
        derivedStateOf {
            if (anchorMessageId.value == null || targetMessageIndex.value < 0 || uiState.value.hidesInput) {
                listBottomPaddingPx
            } else {
                maxOf(listBottomPaddingPx, inputRowHeightPx + minGapPx - targetMessageHeight.value)
            }
        }
    }
    // Wrapping these in derivedStateOf makes readers recompose only when the boolean flips, not on
    // every scroll frame.
    val canScrollForward = remember { derivedStateOf { listState.canScrollForward } }
    val isAtTop = remember { derivedStateOf { !listState.canScrollBackward } }
    val isScrolling = remember { derivedStateOf { listState.isScrollInProgress } }

    val imeDensity = LocalDensity.current
    // The keyboard counts as visible whenever its bottom inset is positive.
    val isImeVisible = WindowInsets.ime.getBottom(imeDensity) > 0

    // If the anchored message vanishes from the list, the pending scroll is dropped so the anchor
    // effect stops waiting for it.
    LaunchedEffect(uiState.value.messages) {
        val anchorId = anchorMessageId.value
        if (anchorId != null && uiState.value.messages.none { it.id == anchorId }) {
            isScrollPending.value = false
        }
    }
    // Starts chat creation once, when this composable enters composition, using the initial
    // request and the stored preferences.
    LaunchedEffect(Unit) {
        coachViewModel.createChatAndReply(request, coachPreferences.value)
    }
    // Runs for the composable's lifetime. Every id the view model emits as sent becomes the new
    // anchor, clears any streaming target and marks a scroll as pending, which the two effects
    // below then act on.
    LaunchedEffect(Unit) {
        coachViewModel.sentMessageIds.collect { messageId ->
            anchorMessageId.value = messageId
            streamingMessageId.value = null
            hasScrolledToAnchor.value = false
            isScrollPending.value = true
        }
    }
    // Re-runs whenever the spacer, the message count, hidesInput, the first visible item or either
    // flag changes. It acts only once an anchor is set, pending and measured. It performs an
    // animated scroll, records whether the id was found as isAnchored, and clears pending even
    // when the scroll found nothing.
    LaunchedEffect(
        bottomSpacerHeight.value,
        uiState.value.messages.size,
        uiState.value.hidesInput,
        firstVisibleItemIndex.value,
        isScrollPending.value,
        isAnchorMeasured.value,
    ) {
        val messageId = anchorMessageId.value
        if (messageId != null && isScrollPending.value && isAnchorMeasured.value) {
            isAnchored.value = scrollToMessage(listState, messages, hasScrolledToAnchor, messageId, true)
            isScrollPending.value = false
        }
    }
    // Scrolls without animation to the streaming message once it is measured, but only while no
    // message is anchored.
    LaunchedEffect(
        streamingMessageId.value,
        lastMessageIndex.value,
        firstVisibleItemIndex.value,
        isStreamingMeasured.value,
    ) {
        val messageId = streamingMessageId.value
        if (messageId != null && isStreamingMeasured.value && !isAnchored.value) {
            scrollToMessage(listState, messages, hasScrolledToAnchor, messageId, false)
        }
    }
    // After the pending flag clears, this snaps the anchor to the top with an offset of minus the
    // item spacing, so the 8 dp gap above it stays in view, and then marks the list as anchored. A
    // negative index, meaning the anchor is missing, skips both steps.
    LaunchedEffect(anchorMessageId.value, isScrollPending.value) {
        if (anchorMessageId.value != null && !isScrollPending.value && targetMessageIndex.value >= 0) {
            listState.animateScrollToItem(targetMessageIndex.value, -itemSpacingPx)
            isAnchored.value = true
        }
    }
    // Follow mode: until something is anchored, the list jumps without animation to the last item
    // whenever the item count or spacer height changes.
    LaunchedEffect(pendingScroll.value, lastMessageIndex.value, bottomSpacerHeight.value) {
        if (!isAnchored.value && lastMessageIndex.value >= 0 && messages.value.isNotEmpty()) {
            listState.scrollToItem(lastMessageIndex.value)
        }
    }
    // When the keyboard opens and no scroll is underway, the last message is animated into view.
    // The scroll runs in the composition scope, so a later keyboard change that restarts this
    // effect does not cancel it.
    LaunchedEffect(isImeVisible) {
        if (isImeVisible && !isScrolling.value && uiState.value.messages.isNotEmpty()) {
            coroutineScope.launch { listState.animateScrollToItem(uiState.value.messages.lastIndex) }
        }
    }
    // Only acknowledges a non-null scrollTrigger back to the view model; no scrolling happens
    // here.
    LaunchedEffect(listState, uiState.value.scrollTrigger) {
        if (uiState.value.scrollTrigger != null) {
            coachViewModel.onScrollTriggerHandled()
        }
    }
    // snapshotFlow emits only when the first visible index actually changes, and each new value is
    // forwarded to the view model.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }.collect { coachViewModel.onFirstVisibleItemChanged(it) }
    }

    // String resource handed to the copy handler along with the toast controller.
    val copiedMessage = stringResource(2132083584)
    val copyHandler = MessageCopyHandler(clipboardManager, toastController, copiedMessage, coroutineScope)
    Column(
        Modifier
            .fillMaxWidth()
            .background(colorResource(2131100317), RectangleShape)
    ) {
        // Pushes the header below the status bar, while the column background still fills behind
        // it.
        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center) {
            Spacer(Modifier.height(14.dp))
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Spacer(Modifier.width(22.dp))
                Icon(
                    painterResource(2131232101),
                    "Menu",
                    Modifier.noRippleClickable { activity() },
                    tint = colorResource(2131099869),
                )
                Spacer(Modifier.weight(1f))
                // The title text switches on a preference flag of the remembered CoachPreferences
                // instance.
                Text(
                    text = if (coachPreferences.value.isGeminiEnabled()) "Acme Gemini" else "Acme Coach",
                    color = colorResource(2131099869),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296269)),
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.weight(1f))
                Box(
                    Modifier
                        .size(40.dp)
                        .noRippleClickable { onMenu() },
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painterResource(2131231293),
                        "Customize Coach Icon",
                        Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(colorResource(2131099869), BlendMode.SrcIn),
                    )
                }
                Spacer(Modifier.width(8.dp))
            }
            Spacer(Modifier.height(17.dp))
            // The divider appears only once the list has scrolled away from its top, separating
            // the header from the content under it.
            if (!isAtTop.value) {
                println("canScrollFoward ${canScrollForward.value}")
                HorizontalDivider(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp),
                    1.dp,
                    colorResource(2131100342),
                )
            }
        }
        Box(
            Modifier
                .fillMaxSize()
                .background(colorResource(2131100317))
        ) {
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // weight(1f) gives the list all the height the header leaves. The bottom content
                // padding keeps the last item clear of the overlaid input, and userScrollEnabled
                // lets the view model lock manual scrolling.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    state = listState,
                    contentPadding = PaddingValues(bottom = listBottomPadding),
                    reverseLayout = false,
                    verticalArrangement = Arrangement.Top,
                    userScrollEnabled = userScrollEnabled.value,
                ) {
                    // Receives the height map that isAnchorMeasured and targetMessageHeight read,
                    // and the spacer height as State, so items always read its latest value.
                    coachMessageItems(
                        uiState,
                        messageHeights,
                        copyHandler,
                        menu,
                        coachViewModel,
                        density,
                        bottomSpacerHeight,
                        fragment,
                        menuState,
                    )
                }
            }
            // Overlaid at the bottom of the box. The first callback stores the whole section's
            // height as inputHeight and the second stores the text row's height as inputRowHeight.
            // The actions lambda is passed as onClear, which runs after a send is accepted.
            ChatInputSection(
                Modifier.align(Alignment.BottomCenter),
                coachViewModel,
                canScrollForward.value,
                { height -> inputHeight.value = height },
                { height -> inputRowHeight.value = height },
                actions,
                getCoachUiState(uiState).trialEndsAt,
                menuViewModelHome,
                toastController,
            )
            com.bumptech.glide.d_2.H(
                Modifier.align(Alignment.BottomCenter),
                getCoachUiState(uiState).trialEndsAt,
                { height: Dp -> trialBannerHeight.value = height },
            )
            // The button is visible only while more content lies below and the list is not moving.
            // bottomInset.value is the inset's dp amount as a Float.
            ShowAnimatedPanel(
                Modifier.align(Alignment.BottomCenter),
                canScrollForward.value && !isScrolling.value,
                bottomInset.value,
                { coachViewModel.onScrollToBottomClicked() },
            )
            // Receives the input height as a plain dp Float, which it turns into a spacer so
            // suggestions sit above the input.
            TrialBanner(
                Modifier.align(Alignment.BottomCenter),
                getCoachUiState(uiState).showSuggestions,
                coachViewModel,
                inputHeight.value.value,
                getCoachUiState(uiState).trialEndsAt,
            )
            ShowLoadingIndicator(getCoachUiState(uiState).isLoading)
            CoachDialogs(coachViewModel)
            // zIndex 9 draws toasts above the input section, which uses zIndex 5.
            ToastHost(
                toast.value,
                Modifier
                    .align(Alignment.BottomCenter)
                    .zIndex(9f),
            )
        }
    }
}

/**
 * Used by scrollToMessage to raise and lower its in-progress flag.
 */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun getCoachUiState(state: State<CalorieMacroUiState>): CalorieMacroUiState {
    return state.value
}

/**
 * Fades the loading indicator in and out over 500 ms.
 */
@Composable
fun ShowLoadingIndicator(visible: Boolean) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(500)),
        exit = fadeOut(animationSpec = tween(500))
    ) {
        CoachLoadingIndicator()
    }
}

/**
 * Shows suggestions above the input, but renders nothing at all while the trial end time is in the
 * future. A null end date is read as time 0, which is always past, so the strip shows. Suggestions
 * fade in over 1000 ms and out over 250 ms. The trailing spacer is height plus 15 dp: a 120 dp
 * input reserves 135 dp.
 */
@Composable
fun TrialBanner(
    modifier: Modifier,
    enabled: Boolean,
    viewModel: CoachChatViewModel,
    height: Float,
    endDate: Long?,
) {
    if (Date(endDate ?: 0L).time > BundleUtils.currentTimeMillis()) return
    val suggestions = viewModel.suggestions.collectAsState()
    Column(modifier.padding(horizontal = 20.dp)) {
        AnimatedVisibility(
            visible = suggestions.value.isNotEmpty() && enabled,
            enter = fadeIn(tween(1000, easing = FastOutLinearInEasing)),
            exit = fadeOut(tween(250)),
        ) {
            CoachSuggestions(suggestions.value, viewModel)
        }
        Spacer(Modifier.height((height + 15).dp))
    }
}

/**
 * Renders nothing while the trial end time is in the future, using the same rule as TrialBanner.
 * Otherwise it draws the rounded input card with attachments, a text field, an attach button and a
 * send button. Through onSizeChanged it reports the card column's height to onSend and the text
 * row's height to onAttach.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChatInputSection(
    modifier: Modifier,
    viewModel: CoachChatViewModel?,
    enabled: Boolean,
    onSend: (Dp) -> Unit,
    onAttach: (Dp) -> Unit,
    onClear: () -> Unit,
    endDate: Long?,
    menuViewModel: MenuViewModel?,
    toastController: ToastController,
) {
    if (Date(endDate ?: 0L).time > BundleUtils.currentTimeMillis()) return
    menuViewModel?.menuUiState?.collectAsState()
    val uiState = viewModel?.uiState?.collectAsState()
    val scope = rememberCoroutineScope()
    val context: Context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // With no view model, the section behaves as if nothing is rendering.
    val isRendering = uiState?.value?.isRendering ?: false
    val focusRequester = remember { FocusRequester() }
    val isImeVisible = WindowInsets.isImeVisible
    val navigationBarHeight = navigationBarHeight()
    println("isRendering $isRendering")
    val shouldFocusInput = uiState?.value?.shouldFocusInput
    // Keyed on the flag value, so focus is requested and the keyboard shown only when
    // shouldFocusInput changes to true.
    LaunchedEffect(shouldFocusInput) {
        if (uiState?.value?.shouldFocusInput == true) {
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }
    // When the keyboard goes away, focus is cleared so the field stops showing a cursor.
    LaunchedEffect(isImeVisible) {
        if (!isImeVisible) focusManager.clearFocus()
    }
    val inputText = viewModel?.inputText?.collectAsState()
    val hasAttachments = uiState?.value?.attachedImages?.isNotEmpty() == true
    val density = LocalDensity.current
    // The "central" placement uses the app's own navigation bar height plus 18 dp. Any other value
    // uses the system navigation bar inset plus 18 dp.
    val bottomPadding = if (viewModel?.inputPlacement == "central") {
        18.dp + navigationBarHeight
    } else {
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 18.dp
    }
    val showActionMenu = remember { mutableStateOf(false) }
    // Window bounds of the attach icon, captured on each layout and used to place the action popup
    // above it.
    val iconBounds = remember { mutableStateOf(Rect.Zero) }
    // The launchers are registered during composition, and each hands its result to the matching
    // view model callback.
    val photoLauncher = rememberLauncherForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
        viewModel?.onPhotoResult(it)
    }
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) {
        viewModel?.onGalleryResult(it)
    }
    val captureLauncher = rememberLauncherForActivityResult(PhotoCaptureContract()) {
        viewModel?.onCaptureResult(it)
    }
    Column(
        modifier
            .zIndex(5f)
            .onSizeChanged { size -> onSend(with(density) { size.height.toDp() }) }
    ) {
        if (showActionMenu.value) {
            // Each action hides the menu first. The camera action uses the photo launcher, and the
            // gallery action passes the current UI state together with the capture and gallery
            // launchers.
            ActionMenuPopup(
                visible = showActionMenu.value,
                iconBounds = iconBounds.value,
                onDismiss = { showActionMenu.value = false },
                onAction = {
                    showActionMenu.value = false
                    launchCamera(context, photoLauncher)
                },
                actions = {
                    showActionMenu.value = false
                    launchGallery(uiState?.value, captureLauncher, galleryLauncher)
                },
            )
        }
        // The bottom padding is the larger of keyboard height plus 15 dp and the navigation
        // padding. With a 300 dp keyboard and 66 dp of navigation padding, the card sits 315 dp
        // up; with the keyboard closed, 66 dp wins.
        Column(
            Modifier
                .fillMaxWidth()
                .heightIn(min = 100.dp)
                .padding(
                    start = 18.dp,
                    end = 18.dp,
                    bottom = maxOf(
                        with(density) { WindowInsets.ime.getBottom(density).toDp() } + 15.dp,
                        bottomPadding,
                    ),
                )
                .background(colorResource(2131100374), RoundedCornerShape(24.dp))
        ) {
            AnimatedVisibility(visible = hasAttachments) {
                AttachedImages(uiState, viewModel)
            }
            Row(
                Modifier
                    .fillMaxWidth()
                    .onSizeChanged { size -> onAttach(with(density) { size.height.toDp() }) }
                    .padding(start = 18.dp, end = 18.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A send needs non-blank text or at least one attachment, and no render in
                // progress. The text is read before the coroutine launches, and onClear runs right
                // after the keyboard hides.
                val sendMessage: () -> Unit = {
                    val text = inputText?.value.orEmpty()
                    if ((text.isNotBlank() || hasAttachments) && !isRendering) {
                        keyboardController?.hide()
                        onClear()
                        scope.launch { viewModel?.sendMessage(text) }
                    }
                }
                val textStyle = LocalTextStyle.current.copy(
                    color = colorResource(2131099869),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 22.sp,
                )
                // The field grows between 100 and 200 dp as lines are added. Every text change is
                // passed to the view model, whose inputText flow feeds the value back.
                BasicTextField(
                    value = inputText?.value ?: "",
                    onValueChange = { viewModel?.onInputTextChanged(it) },
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = 100.dp, max = 200.dp)
                        .padding(top = 24.dp, bottom = 18.dp)
                        .focusRequester(focusRequester)
                        .onFocusChanged { focusState ->
                            if (!focusState.hasFocus) focusManager.clearFocus()
                        },
                    textStyle = textStyle,
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                    cursorBrush = SolidColor(colorResource(2131099869)),
                    decorationBox = { innerTextField -> Box { innerTextField() } },
                )
                Spacer(Modifier.width(10.dp))
                Row(
                    Modifier
                        .align(Alignment.Top)
                        .padding(top = 18.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The attach button appears only while image slots remain, and counts as 0
                    // slots when there is no state.
                    val remainingImageSlots = uiState?.value?.remainingImageSlots ?: 0
                    if (remainingImageSlots > 0) {
                        Box(
                            Modifier
                                .onGloballyPositioned { iconBounds.value = it.boundsInWindow() }
                                .noRippleClickable { showActionMenu.value = true }
                                .padding(6.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Image(painterResource(2131232340), "Attach photo", Modifier.size(22.dp))
                        }
                    }
                    val hasText = inputText?.value?.isNotEmpty() == true
                    // Parsed as (no text and no attachments) or rendering, so a running render
                    // always shows the first icon, even with text typed.
                    val sendIcon = if (!hasText && !hasAttachments || isRendering) {
                        painterResource(2131232103)
                    } else {
                        painterResource(2131232102)
                    }
                    Image(
                        sendIcon,
                        "Send Message",
                        Modifier
                            .align(Alignment.Top)
                            .size(34.dp)
                            .debouncedClickable(1000L) { sendMessage() },
                    )
                }
            }
        }
    }
}

/**
 * Pops up the attach menu. isExpanded starts false and is set from visible in an effect, so on
 * first show the menu animates from 0.5 to 1 scale and from 0 to 1 alpha over 350 ms.
 */
@Composable
fun ActionMenuPopup(
    visible: Boolean,
    iconBounds: Rect,
    onDismiss: () -> Unit,
    onAction: () -> Unit,
    actions: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val isExpanded = remember { mutableStateOf(false) }
    LaunchedEffect(visible) {
        isExpanded.value = visible
    }
    val menuScale = animateFloatAsState(
        if (isExpanded.value) 1f else 0.5f,
        tween(350),
        label = "popupScale",
    )
    val menuAlpha = animateFloatAsState(
        if (!isExpanded.value) 0f else 1f,
        tween(350),
        label = "popupAlpha",
    )
    Popup(
        popupPositionProvider = object : PopupPositionProvider {
            // Ignores anchorBounds and places the popup's bottom-left corner at the icon's
            // top-left. An icon top of 1500 px and a popup height of 300 px give y = 1200.
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize,
            ): IntOffset = IntOffset(iconBounds.left.toInt(), iconBounds.top.toInt() - popupContentSize.height)
        },
        onDismissRequest = {
            scope.launch {
                // Collapses first, then tells the caller, which removes the popup by clearing
                // showActionMenu.
                isExpanded.value = false
                onDismiss()
            }
        },
        properties = PopupProperties(focusable = true),
    ) {
        CoachActionMenu(menuScale.value, menuAlpha.value, onAction, actions)
    }
}

/**
 * Draws two shimmer bars, each 15 dp tall, with an 8 dp gap; the second is 70% as wide as the
 * first. The height argument is the column's width fraction, clamped to at least 30 dp wide, and
 * visible chooses end or start alignment.
 */
@Composable
fun LoadingShimmer(visible: Boolean, height: Float) {
    Box(
        Modifier.fillMaxWidth(),
        contentAlignment = if (visible) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        Column(
            Modifier
                .widthIn(min = 30.dp)
                .fillMaxWidth(height)
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(15.dp)
                    .shimmerForegroundEffect(RoundedCornerShape(16.dp))
            )
            Spacer(Modifier.height(8.dp))
            Box(
                Modifier
                    .fillMaxWidth(0.7f)
                    .height(15.dp)
                    .shimmerForegroundEffect(RoundedCornerShape(16.dp))
            )
        }
    }
}

suspend fun awaitMessages(state: State<List<ChatItem>>) {
    val iterator = state.value.iterator()
    if (iterator.hasNext()) {
        iterator.next()
        throw NullPointerException()
    }
}

/**
 * Returns false without scrolling when no item has the given id. Otherwise visibleState stays true
 * for the whole scroll and is reset in finally, even on cancellation. An item that is not laid out
 * is scrolled to by index. A visible item is moved by its offset from the viewport start, and gaps
 * of 1 px or less are skipped. For example, an offset of 240 with a start of 0 scrolls by 240 px.
 * flag chooses a 400 ms animation or an instant scroll.
 */
suspend fun scrollToMessage(
    list: LazyListState,
    indexState: State<List<ChatItem>>,
    visibleState: MutableState<Boolean>,
    label: String,
    flag: Boolean,
): Boolean {
    val index = indexState.value.indexOfFirst { it.id == label }
    if (index == -1) return false
    setBooleanState(visibleState, true)
    try {
        val itemInfo = list.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
        if (itemInfo == null) {
            // the item is not laid out yet, jump to it directly
            if (flag) {
                list.animateScrollToItem(index, 0)
            } else {
                list.scrollToItem(index, 0)
            }
            return true
        }
        val distance = itemInfo.offset - list.layoutInfo.viewportStartOffset
        if (abs(distance) > 1) {
            if (flag) {
                list.animateScrollBy(distance.toFloat(), tween(400, easing = LinearOutSlowInEasing))
            } else {
                list.scrollBy(distance.toFloat())
            }
        }
        return true
    } finally {
        setBooleanState(visibleState, false)
    }
}

/**
 * Trims the label. A blank label returns the modifier unchanged. Otherwise, taps report the
 * trimmed label, and keying pointerInput on it restarts the detector when the label changes.
 */
fun Modifier.withOptionalLabel(
    label: String,
    onLabelClick: (clickedLabel: String?) -> Unit
): Modifier {
    val cleaned = label.trim()
    return if (cleaned.isBlank()) {
        this
    } else {
        this.pointerInput(cleaned) {
            detectTapGestures(onTap = { onLabelClick(cleaned) })
        }
    }
}

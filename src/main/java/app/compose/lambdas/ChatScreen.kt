/*
 * Builds the chat screen. showChat collects the ViewModel's UI state, starts the load, open, close
 * and keyboard effects, and routes back presses and link taps. It then hands everything to
 * ChatContent. ChatContent stacks a top bar over a box holding either a fixed sample conversation
 * (preview mode) or the real message body, with the input bar overlaid at the bottom. The input
 * bar reports its measured height into a shared state, and the body reads that height so its
 * content can allow for the bar.
 */
package app.compose.lambdas

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chatbody.ChatScreenContentBody
import app.chatinput.ChatInputBar
import app.social.routes.SocialViewModel
import app.sync3.MenuActionHandler
import app.topbar.ChatTopBar
import app.topbar.ChatTopBarActions
import app.topbar.ChatTopBarTitle
import extensions.findActivity
import app.feed4.NavigationHandler
import app.feed.PopBackstackAction
import app.feed.BackstackPusher
import com.dalrivo.technologies.Draleto.refactor.ui.social.messages.chat.MelbeTroActions
import com.dalrivo.technologies.Draleto.refactor.ui.social.messages.chat.MelbeTroMessage
import com.dalrivo.technologies.Draleto.refactor.ui.social.messages.chat.MelbeTroViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.social.messages.chat.MelbeTroUIState
import com.dalrivo.technologies.Draleto.refactor.ui.social.messages.chat.MealData
import profilemodel.Profile
import kotlinx.coroutines.flow.Flow

@Composable
fun QuickReplySuggestions(modifier: Modifier = Modifier) {
    // The list is built once and kept across recompositions. In each pair, the Boolean marks a
    // bubble aligned to the end side and the String is the bubble text.
    val replies: List<Pair<Boolean, String>> = remember {
        listOf(
            Pair(false, "Let me know."),
            Pair(true, "For sure, thanks for the heads-up!"),
            Pair(false, "No problem at all!"),
            Pair(true, "Yeah, I'm excited!"),
            Pair(false, "Did you see the latest update they pushed? It has so many cool things."),
            Pair(true, "Oh, not yet. What's new?"),
            Pair(true, "Sounds great"),
            Pair(false, "They added a bunch of new features."),
            Pair(true, "Awesome!"),
            Pair(false, "You should check it out later."),
            Pair(false, "Let me know what you think."),
            Pair(true, "For sure, I will!"),
            Pair(false, "Perfect.")
        )
    }

    // With reverseLayout, the first entry ("Let me know.") sits at the bottom and "Perfect." ends
    // up topmost. The bottom padding follows the keyboard inset, so the lowest bubbles rise above
    // the keyboard when it opens.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(
                start = 18.dp,
                top = 10.dp,
                end = 18.dp,
                bottom = WindowInsets.ime.asPaddingValues().calculateBottomPadding()
            ),
        reverseLayout = true,
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top)
    ) {
        // The pair is destructured. For example, (true, "Awesome!") is placed at CenterEnd and
        // (false, "Perfect.") at CenterStart.
        items(replies) { (isMine, text) ->
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = if (isMine) Alignment.CenterEnd else Alignment.CenterStart
            ) {
                // Text shows the bubble string unchanged.
                Text(text = text)
            }
        }
    }
}

/**
 * Estructura del chat: barra superior, contenido (o la conversación de ejemplo)
 * y la barra inferior alineada abajo, cuya altura se pasa al contenido.
 */
@Composable
fun ChatContent(
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    state: MelbeTroUIState,
    onTransform: (MelbeTroActions) -> Unit,
    contact: Profile,
    timestamp: Long?,
    mealData: MealData,
    onAction: (String) -> Unit,
    flow: Flow<MelbeTroMessage?>,
    onBack: () -> Unit,
    firstContent: (Long) -> Unit,
    secondContent: MenuActionHandler,
    thirdContent: (String) -> Unit,
) {
    // Starts at 0.dp until ChatInputBar reports its height. ChatScreenContentBody reads .value, so
    // a new height makes it recompose.
    val bottomBarHeight = remember { mutableStateOf(0.dp) }

    // The top bar applies the same color resource as the column background, so the two surfaces
    // match.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(2131102751), RectangleShape)
    ) {
        // Both the title and the actions receive firstContent as their navigation callback.
        ChatTopBar(
            modifier = Modifier.background(colorResource(2131102751), RectangleShape),
            onBack = onBack,
            title = { ChatTopBarTitle(state = state, onNavigate = firstContent) },
            actions = { ChatTopBarActions(state = state, onNavigate = firstContent) }
        )
        // The body fills the whole box and the input bar is drawn on top of it, aligned to the
        // bottom. The body therefore learns the bar's height through bottomBarHeight.
        Box(modifier = Modifier.fillMaxSize()) {
            // In preview mode, the static suggestions replace the body, but the input bar below is
            // still shown.
            if (state.isPreviewMode) {
                // No arguments are passed, so the suggestions list gets the default Modifier and
                // none of the chat state.
                QuickReplySuggestions()
            } else {
                // The body receives the message flow, the send callback, the menu handler and the
                // link handler, along with the current bar height.
                ChatScreenContentBody(
                    state = state,
                    onTransform = onTransform,
                    bottomBarHeight = bottomBarHeight.value,
                    sharedTransitionScope = sharedTransitionScope,
                    animatedContentScope = animatedContentScope,
                    contact = contact,
                    timestamp = timestamp,
                    mealData = mealData,
                    onAction = onAction,
                    flow = flow,
                    secondContent = secondContent,
                    thirdContent = thirdContent
                )
            }
            // Remembered so the same lambda instance is passed to ChatInputBar on every
            // recomposition. Each call writes the reported height into the shared state.
            val onHeightChanged = remember {
                { height: Dp -> bottomBarHeight.value = height }
            }
            // Passed as the last child, so the bar is drawn above the body or the suggestions.
            ChatInputBar(
                modifier = Modifier.align(Alignment.BottomCenter),
                state = state,
                onHeightChanged = onHeightChanged,
                onTransform = onTransform
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun showChat(
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    contact: Profile,
    timestamp: Long?,
    viewModel: MelbeTroViewModel,
    popBackstack: PopBackstackAction,
    sheetCallbacks: MenuActionHandler,
    navigation: NavigationHandler,
    navigation2: NavigationHandler,
    backstackPusher: BackstackPusher
) {
    // findActivity can yield null, which the activity?.let below handles.
    val activity = LocalContext.current.findActivity()
    // Collection follows the lifecycle, so state updates are only gathered while the lifecycle
    // allows it.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // True while the soft keyboard is visible, and this value keys the keyboard effect below.
    val isForeground = WindowInsets.isImeVisible
    val focusManager = LocalFocusManager.current
    // Estado para controlar su visibilidad
    val localChatVisible = remember(contact.id, timestamp) { mutableStateOf(false) }
    // Recomputed only when the ViewModel or the contact id changes.
    val mealData = remember(viewModel, contact.id) { viewModel.mealData(contact.id) }
    // The lambda captures the contact given at the time of its creation and is rebuilt only when
    // the ViewModel or contact id changes.
    val onAction = remember(viewModel, contact.id) {
        { message: String -> viewModel.sendMessage(contact, message) }
    }
    // Se usa el ViewModel de la actividad si existe; si no, el del dueño local
    val socialViewModel: SocialViewModel =
        activity?.let { hiltViewModel<SocialViewModel>(it) } ?: hiltViewModel<SocialViewModel>()
    // The constant key means onChatOpened runs once per entry into composition, not again when the
    // contact changes.
    LaunchedEffect("OneTime") {
        socialViewModel.onChatOpened()
    }
    // When the contact id or timestamp changes, the running load is cancelled and loadChat starts
    // again with the new values.
    LaunchedEffect(contact.id, timestamp) {
        viewModel.loadChat(contact, timestamp)
    }
    // onChatClosed runs when the screen leaves composition, and also before the effect restarts
    // with new keys.
    DisposableEffect(viewModel, contact.id, timestamp) {
        onDispose { viewModel.onChatClosed() }
    }
    // Reruns on every keyboard show or hide. ChatVisibilityEffect records the flag and copies it
    // into isKeyboardUp. When the keyboard hides, it may stop typing and force-clear focus.
    LaunchedEffect(isForeground) {
        ChatVisibilityEffect(viewModel, isForeground, focusManager, localChatVisible)
    }
    // Passed to the body as thirdContent, so a route taken from a message is resolved by the
    // ViewModel with the three navigation objects.
    val onOpenLink = remember(navigation, navigation2, backstackPusher) {
        { route: String ->
            viewModel.onNavigationRequested(route, navigation, navigation2, backstackPusher)
        }
    }
    // System back sends SendMessageCommand before popping the back stack, the same order as the
    // top-bar back lambda.
    BackHandler(enabled = true) {
        viewModel.onAction(MelbeTroActions.SendMessageCommand)
        popBackstack.invoke()
    }
    // Arguments are positional. navigation fills firstContent, sheetCallbacks fills secondContent
    // and onOpenLink fills thirdContent.
    ChatContent(
        sharedTransitionScope,
        animatedContentScope,
        uiState,
        viewModel::onAction,
        contact,
        timestamp,
        mealData,
        onAction,
        viewModel.messageFlow,
        {
            // Sending before popping lets the command reach the ViewModel while the screen is
            // still present.
            viewModel.onAction(MelbeTroActions.SendMessageCommand)
            popBackstack.invoke()
        },
        navigation,
        sheetCallbacks,
        onOpenLink
    )
    val failure = uiState.failure
}

/*
 * Builds the release-notes screen from a view model's state flows. renderScreen resolves the view
 * model, collects state, snackbar and dialog events, and calls init once. It then stacks a
 * shared-transition area, the feature-request sheet, the message dialog and a bottom banner.
 * renderReleaseList shows a loading indicator or a paged list, and it sends StateReachedAction
 * when the user scrolls to the end. renderRelease turns one release into a date label plus one
 * card per bullet, and each card gets a key that links its image to the selected-image state.
 */
@file:JvmName("WhatsNewComposables")
package app.ui.itemlist

import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.carbs.CarbsOptions
import app.compose.util.BuildDateLabel
import app.prefs.keys.ScreenComposables
import app.release.Release
import app.eltelix.ScreenLambda
import app.ui.dialogs.ShowMessageDialog
import app.ui.feedback.FeatureRequestScreen
import app.ui.header.WhatsNewHeader
import app.ui3.LoadingIndicator
import app.ui.toast.ToastHost as MessageBanner
import extensions.findActivity

/**
 * Lays out one release vertically with 16 dp gaps; the start of the modifier chain comes from the
 * caller, so each list item can add its own padding.
 */
@Composable
fun renderRelease(
    release: Release,
    shouldShowDeviceUpdatedLabel: Boolean,
    modifier: Modifier,
    sharedTransitionScope: SharedTransitionScope,
    selectedImageKey: String?,
    onImageSelected: (String, String, Float) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        BuildDateLabel(
            version = release.version,
            createdAt = release.createdAt,
            showDeviceUpdated = shouldShowDeviceUpdatedLabel
        )
        release.bullets.forEachIndexed { index, bullet ->
            val imageTransitionKey =
                "whats_new/${release.version}/${release.buildNumber}/${release.createdAt.time}/$index"
            ScreenComposables.ItemCard(
                bullet = bullet,
                imageTransitionKey = imageTransitionKey,
                isSelected = selectedImageKey == imageTransitionKey,
                sharedTransitionScope = sharedTransitionScope,
                onImageSelected = onImageSelected
            )
        }
    }
}

/**
 * Scroll position drives both paging and the header's compact update action; taps in the header
 * are forwarded to the caller through onEvent or the feature-request callbacks.
 */
@Composable
fun renderReleaseList(
    state: WhatsNewUiState,
    onEvent: (SetAction) -> Unit,
    onRequestFeatureDismiss: () -> Unit,
    onSubmitFeatureRequest: () -> Unit,
    sharedTransitionScope: SharedTransitionScope,
    selectedImageKey: String?,
    onImageSelected: (String, String, Float) -> Unit
) {
    val listState = rememberLazyListState()
    val releases = state.releases
    // The remember keys rebuild the derivation when the list size or paging flags change. For
    // example, with 5 releases, lastIndex is 4, so once item 4 is visible while more exist and
    // none are loading, the value becomes true.
    val shouldLoadMore by remember(listState, releases.size, state.hasMoreUpdates, state.isLoadingMore) {
        derivedStateOf {
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            state.hasMoreUpdates && !state.isLoadingMore && lastVisibleItem >= releases.lastIndex
        }
    }
    // The header counts as collapsed once the first item has scrolled off, but only while the
    // device is not yet updated.
    val isHeaderCollapsed by remember(listState, state.isDeviceUpdated) {
        derivedStateOf {
            !state.isDeviceUpdated && listState.firstVisibleItemIndex > 0
        }
    }
    val showUpdateAction by remember(state.isDeviceUpdated, isHeaderCollapsed) {
        derivedStateOf {
            !state.isDeviceUpdated && isHeaderCollapsed
        }
    }

    // Keyed on the boolean, so the event fires once on each switch to true; staying true across
    // recompositions does not send it again.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore) {
            onEvent(StateReachedAction)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(2131100676))
    ) {
        // Pushes the header below the status bar, because the column fills the whole screen behind
        // the system bars.
        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
        WhatsNewHeader(
            Modifier.padding(horizontal = 18.dp),
            showUpdateAction,
            onSubmitFeatureRequest,
            onRequestFeatureDismiss,
            { onEvent(OpenFeatureRequestAction) }
        )
        when {
            state.isInitialLoading -> LoadingIndicator()
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(
                    top = 18.dp,
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 18.dp
                )
            ) {
                items(releases) { release ->
                    renderRelease(
                        release = release,
                        shouldShowDeviceUpdatedLabel = state.isDeviceUpdated,
                        modifier = Modifier.padding(horizontal = 18.dp),
                        sharedTransitionScope = sharedTransitionScope,
                        selectedImageKey = selectedImageKey,
                        onImageSelected = onImageSelected
                    )
                }
            }
        }
    }
}

/**
 * The screen draws over the whole window; the feature-request sheet, dialog and banner come after
 * the main content in the Box, so they are drawn above it.
 */
@Composable
fun renderScreen(
    navigationLambda: CarbsOptions
) {
    val context = LocalContext.current
    // Prefer the activity-scoped view model, fall back to the local owner
    val viewModel: ItemListViewModel =
        context.findActivity()?.let { hiltViewModel<ItemListViewModel>(it) } ?: hiltViewModel()
    val state by viewModel.state.collectAsStateWithLifecycle()
    val snackbarEvent by viewModel.snackbarEvents.collectAsStateWithLifecycle()
    val message by viewModel.dialogEvents.collectAsStateWithLifecycle()
    // Holds the image opened from a card, or null when none is open; ScreenLambda receives this
    // state.
    val selectedImage = remember { mutableStateOf<WhatsNewImageDetail?>(null) }

    // The Unit key runs init once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.init()
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        SharedTransitionLayout(modifier = Modifier.fillMaxSize()) {
            ScreenLambda(this, viewModel, navigationLambda, state, context, selectedImage)
        }
        FeatureRequestScreen(
            state.requestFeatureBottomSheetVisible,
            state.requestText,
            { viewModel.hideFeatureRequest() },
            { viewModel.onRequestTextChanged(it) },
            { viewModel.sendFeatureRequest() }
        )
        ShowMessageDialog(message)
        // Aligned to the bottom center of the Box, unlike the other children, which start at the
        // top.
        MessageBanner(snackbarEvent, Modifier.align(Alignment.BottomCenter))
    }
}

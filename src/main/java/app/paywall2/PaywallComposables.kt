/*
 * Builds the paywall's purchase-error bottom sheet and a confirm-exit dialog layout with Jetpack
 * Compose. PaywallScreen collects the view model's error flag and UI state as Compose state, and
 * keyed effects pass the work to small helper classes: OpenStrikeLinkCoroutine opens a link when
 * one appears, and PurchaseErrorLogCoroutine logs and shows, or hides, the sheet when the flag
 * changes. Dismissing the sheet only clears the flag in the view model, which comes back through
 * the same effect to hide it. ConfirmExitDialog holds no state and reports each tap through its
 * three callbacks.
 */
package app.paywall2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.dailyrecord2.ActionButton
import app.display.SheetDisplayState
import app.insets.bottomPadding
import app.notifications4.onClickModifier as clickableAction
import app.paywall3.PayWallViewModel
import app.sync3.AnalyticsLogger
import unnamed.bodyTextStyle
import unnamed.titleTextStyle
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

object PaywallComposables {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PaywallScreen(
        viewModel: PayWallViewModel?,
        analytics: AnalyticsLogger?,
        user: User?
    ) {
        val context = LocalContext.current
        // The scope belongs to this composable, so coroutines launched from the sheet content are
        // cancelled when PaywallScreen leaves composition.
        val scope = rememberCoroutineScope()
        val uriHandler = LocalUriHandler.current
        val lifecycleOwner = LocalLifecycleOwner.current

        // With a null view model both states are null, so showError is false and the sheet is
        // composed only if it is already visible.
        val showPurchaseErrorState = viewModel?.showErrorDialogFlow?.collectAsState()
        val paywallState = viewModel?.uiState?.collectAsState()
        // A null flag and a false flag are treated alike; only an explicit true counts as a
        // pending error.
        val showError = showPurchaseErrorState?.value == true
        // skipPartiallyExpanded makes show() go straight to fully expanded, with no half-height
        // stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val language = user?.language
        // Only an exact upper-case "ES" selects the Spanish-language help page; a null user,
        // lower-case "es" and every other value get the English page.
        val supportUrl = if (language == "ES") {
            "https://support.google.com/googleplay/answer/1050566?hl=es"
        } else {
            "https://support.google.com/googleplay/answer/1050566?hl=en"
        }
        // Read outside the effect so the link value itself can serve as the effect key.
        val openStrikeLink = paywallState?.value?.openStrikeLink

        // Restarts only when the link value changes, so setting the same link again does not
        // reopen it, and a change back to null runs but opens nothing.
        LaunchedEffect(openStrikeLink) {
            OpenStrikeLinkCoroutine(paywallState, uriHandler).run()
        }

        // Registers an observer that ignores every event and removes it on dispose or when the
        // lifecycle owner changes, so it never stays attached to an old owner.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleNoOpObserver()
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }

        // Show purchase error messages
        LaunchedEffect(showError) {
            // Keyed on the Boolean alone, so a true-to-true update neither logs nor shows again.
            // On first composition with false the sheet is still hidden, so the helper returns
            // without doing anything.
            PurchaseErrorLogCoroutine(showError, viewModel, sheetState).run()
        }

        // Created once from the first context and kept across recompositions; a later context does
        // not replace it.
        val displayState = remember { mutableStateOf(SheetDisplayState(context)) }

        // The sheet stays composed while an error is pending or while it is still visible
        if (showError || sheetState.isVisible && !displayState.value.isSuppressed()) {
            // Dismiss requests only clear the view model flag; the resulting false showError
            // restarts the effect above, which hides the sheet. Gestures and the drag handle are
            // off, and zero content insets leave any system-bar spacing to the content.
            ModalBottomSheet(
                onDismissRequest = { viewModel?.setShowErrorDialog(false) },
                sheetState = sheetState,
                sheetGesturesEnabled = false,
                shape = RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp),
                containerColor = colorResource(2131102751),
                dragHandle = null,
                contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
                properties = ModalBottomSheetProperties(
                    isAppearanceLightStatusBars = !isSystemInDarkTheme(),
                    isAppearanceLightNavigationBars = !isSystemInDarkTheme()
                )
            ) {
                // Receives the same sheet state and view model as the effects above, so any hide
                // or flag change it makes goes through that shared state.
                PurchaseErrorSheetContent(paywallState, scope, sheetState, viewModel, uriHandler, supportUrl)
            }
        }
    }

    /**
     * Lays out a prompt with three actions: the top-end icon calls onConfirm, the first full-width
     * button calls onDismiss and the second calls onTermsClick; what each does is left to the
     * caller.
     */
    @Composable
    fun ConfirmExitDialog(
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
        onTermsClick: () -> Unit
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Aligned TopEnd inside the outer Box, it overlays the column instead of taking space
            // in it; the 40dp box is the whole tap area.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 18.dp, end = 18.dp)
                    .size(40.dp)
                    .clickableAction { onConfirm() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(2131232336),
                    contentDescription = stringResource(2132083414),
                    colorFilter = ColorFilter.tint(colorResource(2131099869))
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(30.dp))
                // A 40dp circle behind a 20dp tinted icon leaves 10dp of fill on each side.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(colorResource(2131099795), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(2131230952),
                        contentDescription = "Alert Icon",
                        modifier = Modifier.size(20.dp),
                        colorFilter = ColorFilter.tint(colorResource(2131102648))
                    )
                }
                // Adds 32dp of horizontal padding inside the outer 18dp, so the texts sit 50dp in
                // from each edge while the buttons stay 18dp in.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(20.dp))
                    Text(
                        text = stringResource(2132086988),
                        color = colorResource(2131099869),
                        textAlign = TextAlign.Center,
                        style = titleTextStyle()
                    )
                    Spacer(Modifier.height(23.dp))
                    Text(
                        text = stringResource(2132086985),
                        color = colorResource(2131099869),
                        textAlign = TextAlign.Center,
                        style = bodyTextStyle()
                    )
                    Spacer(Modifier.height(10.dp))
                }
                Spacer(Modifier.height(30.dp))
                ActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(2132086986),
                    textColorRes = 2131099868,
                    onClick = { onDismiss() }
                )
                Spacer(Modifier.height(10.dp))
                // Bottom padding equal to the navigation bar inset keeps this last button above
                // the system bar.
                ActionButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = bottomPadding(WindowInsets.navigationBars)),
                    text = stringResource(2132086987),
                    backgroundColor = colorResource(2131100291),
                    textColorRes = 2131099869,
                    onClick = { onTermsClick() }
                )
                // Adds a further fixed gap below the inset-padded button.
                Spacer(Modifier.height(40.dp))
            }
        }
    }

}

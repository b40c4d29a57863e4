/*
 * Draws a scrollable screen with optional grayscale member avatars, a heading, an expiry-date
 * line, a bordered block of six struck-through icon rows and two buttons pinned below.
 * Activity-scoped Hilt view models supply profile UI state, a refresh flag and a loading state,
 * which are read as Compose state. The second button hands the refresh flag and an activity-result
 * launcher to the paywall view model, and the launcher's result goes back to that view model. A
 * dialog driven by the loading state gets a callback that clears the cancel-flow state. infoRow
 * and memberAvatars are the reusable pieces for the rows and the avatar strip.
 */
package paywall

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import buttons.plan3GradientButton
import coil.compose.AsyncImage
import coil.request.ImageRequest
import dialogs.CancelFlowStateDialog
import extensions.findActivity
import kotlinx.coroutines.flow.asStateFlow
import app.menu.coroutines.MenuViewModel
import app.profile.fragments.ProfileSettingsViewModel
import app.paywall3.PayWallViewModel
import app.ui.callbacks2.ButtonIcon
import app.ui.callbacks2.ButtonStyle
import toolbar.PlanActionRow
import androidx.activity.result.contract.ActivityResultContracts

@Composable
fun priveRiaScreen(
    isPriveRia: Boolean,
    onClickLeftArrow: () -> Unit,
    onClickRight: () -> Unit,
    onClickRedText: () -> Unit
) {
    val context = LocalContext.current
    val localView = LocalView.current
    // If no activity is found, no view models are created, and every value derived from them stays
    // null; the layout still draws, with empty-string and null fallbacks.
    val activity = localView.findActivity()
    var paywallViewModel: PayWallViewModel? = null
    var profileViewModel: ProfileSettingsViewModel? = null
    // Passing the activity as the owner scopes each view model to the activity, so other screens
    // in the same activity get the same instances.
    if (activity != null) {
        hiltViewModel<MenuViewModel>(activity)
        paywallViewModel = hiltViewModel<PayWallViewModel>(activity)
        profileViewModel = hiltViewModel<ProfileSettingsViewModel>(activity)
    }

    val priveRiaUI = profileViewModel?.priveRiaUIState?.collectAsState()
    val showRefresh = paywallViewModel?.showRefreshButton?.collectAsState()
    val isLoading = paywallViewModel?.isLoadingProfile?.asStateFlow()
        ?.collectAsState(initial = IdleCancelFlowState)
    // The callback ignores the returned result data and only passes the context and activity to
    // onSubscriptionResult.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        paywallViewModel?.onSubscriptionResult(context, activity)
    }
    // Read on every recomposition; a null date becomes an empty string in the format arguments
    // below.
    val expiryDateObj = paywallViewModel?.getFormattedExpiryDate()

    // The Unit key makes this run once when the screen enters composition, not on recompositions;
    // the view model passed in may be null.
    LaunchedEffect(Unit) {
        CaloriesUpdateJob(paywallViewModel)
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        PlanActionRow(
            icon = ButtonIcon.ARROW,
            style = ButtonStyle.EMPTY,
            onClick = onClickLeftArrow,
        )
        // weight(1f) gives this column all height left over after the toolbar and buttons, so only
        // the middle part scrolls while the buttons stay visible.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // member avatars are only shown for a family plan that has members
            val topSpacing = if (isPriveRia && priveRiaUI?.value?.priveRia?.members?.isNotEmpty() == true) {
                // A member without a photo URL becomes an empty string, so it still gets an avatar
                // slot; for example, 3 members with one missing photo give 3 avatars, one showing
                // the error image.
                val photoUrls = priveRiaUI?.value?.priveRia?.members?.map { it.photoUrl ?: "" } ?: emptyList()
                Spacer(modifier = Modifier.height(40.dp))
                memberAvatars(photoUrls)
                // The if-expression both draws the avatars and yields the gap below them: with
                // members the top reads 40dp, avatars, 20dp; without members it is a single 40dp
                // gap.
                20.dp
            } else {
                40.dp
            }
            Spacer(modifier = Modifier.height(topSpacing))

            BasicText(
                text = stringResource(2132085435),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp),
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099869),
                    fontSize = 22.sp,
                    fontFamily = FontFamily(Font(2131296271)),
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.height(10.dp))
            // isPriveRia chooses between two format strings, and both take the expiry date as
            // their only argument.
            BasicText(
                text = if (isPriveRia) {
                    stringResource(2132085434, expiryDateObj ?: "")
                } else {
                    stringResource(2132085433, expiryDateObj ?: "")
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp),
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099869),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.height(40.dp))

            // The outer padding is a 20dp side margin outside the rounded border, and the inner
            // padding (14dp sides, 20dp top and bottom) keeps the rows off the border.
            Column(
                modifier = Modifier
                    .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 0.dp)
                    .border(1.dp, colorResource(2131101257), RoundedCornerShape(10.dp))
                    .padding(start = 14.dp, top = 20.dp, end = 14.dp, bottom = 20.dp)
            ) {
                // All six rows share one color; only the text and icon resource differ, separated
                // by 10dp gaps.
                infoRow(stringResource(2132085442), 2131232569, colorResource(2131101258))
                Spacer(modifier = Modifier.height(10.dp))
                infoRow(stringResource(2132085443), 2131232565, colorResource(2131101258))
                Spacer(modifier = Modifier.height(10.dp))
                infoRow(stringResource(2132085444), 2131232563, colorResource(2131101258))
                Spacer(modifier = Modifier.height(10.dp))
                infoRow(stringResource(2132085445), 2131232567, colorResource(2131101258))
                Spacer(modifier = Modifier.height(10.dp))
                infoRow(stringResource(2132085446), 2131232557, colorResource(2131101258))
                Spacer(modifier = Modifier.height(10.dp))
                infoRow(stringResource(2132085447), 2131232560, colorResource(2131101258))
            }
        }
        plan3GradientButton(
            modifier = Modifier.padding(horizontal = 20.dp),
            text = stringResource(2132085165),
            onClick = onClickRight
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The current refresh flag is passed at click time, so it is null when the view model is
        // missing; the launcher lets the view model start an activity whose result returns to the
        // callback above.
        plan3GradientButton(
            modifier = Modifier.padding(horizontal = 20.dp),
            text = stringResource(2132083259),
            backgroundColor = colorResource(2131101248),
            textColorRes = 2131101247,
            onClick = {
                paywallViewModel?.onCancelSubscriptionClick(showRefresh?.value, launcher)
            }
        )
        // The spacer matches the navigation-bar inset so the last button sits above the system
        // bar.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
    // The dialog is composed after the main column, so it is drawn over the screen whenever its
    // state calls for it.
    CancelFlowStateDialog(isLoading?.value) {
        paywallViewModel?.clearCancelFlowState()
    }
}

/**
 * Draws one centered row with a 30dp icon, an 8dp gap and start-aligned text that fills the rest
 * of the width, always with a line-through decoration in the given color.
 */
@Composable
fun infoRow(text: String, icon: Int, color: Color) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = Modifier.size(30.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        BasicText(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            style = LocalTextStyle.current.copy(
                color = color,
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(2131296270)),
                textDecoration = TextDecoration.LineThrough,
                textAlign = TextAlign.Start
            )
        )
    }
}

/**
 * Draws the URLs as an overlapping, centered strip of 60dp circular avatars in grayscale; the
 * -24dp spacing overlaps neighbors, so 3 avatars span 3×60 − 2×24 = 132dp. Each image shows the
 * same drawable while loading, on error and on fallback.
 */
@Composable
fun memberAvatars(imageResources: List<String>) {
    val context = LocalContext.current
    // grayscale filter applied to every avatar
    val grayscale = ColorMatrix().apply { setToSaturation(0f) }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy((-24).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each URL gets its own wrapper box with a 3dp circular border and clip, and the image
            // inside carries the same border and clip.
            imageResources.forEach { image ->
                Box(
                    modifier = Modifier
                        .border(3.dp, colorResource(2131102751), CircleShape)
                        .clip(CircleShape)
                ) {
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(image)
                            .placeholder(2131232109)
                            .error(2131232109)
                            .fallback(2131232109)
                            .crossfade(true)
                            .build(),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .border(3.dp, colorResource(2131102751), CircleShape)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.colorMatrix(grayscale)
                    )
                }
            }
        }
    }
}

package app.ui3

import android.os.Bundle
import android.util.Patterns
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentResultContract
import androidx.navigation.fragment.findNavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.SettingsMealPlanVarietyFragment
import app.compose.layout.WindowInsetsSpacer
import app.compose.state.rememberLauncherForResult
import app.compose.state.rememberUserState
import app.compose2.DialogContainer
import app.meal.NavigationTab
import app.profile.components.ProfileResultCallback
import app.profile.components.ScreenHeader
import app.ui.callbacks2.settingsRow
import app.profile.fragments.ProfileSettingsViewModel
import app.permission.DarkColors
import app.permission.LightColors
import app.theme.bodyTextStyle

@Composable
fun ProfileSettingsScreen(
    params: ComposeParams,
    profileViewModel: ProfileSettingsViewModel
) {
    val context = LocalContext.current
    val menuViewModel = params.menuSharedViewModel!!
    val user by rememberUserState(menuViewModel.switchedData)
    // Nothing is drawn while the user state is null; the screen appears once a user is emitted.
    val currentUser = user ?: return
    val colors = if (isSystemInDarkTheme()) DarkColors else LightColors

    rememberLauncherForResult(FragmentResultContract(false), ProfileResultCallback(params, context))

    // "openView" is a one-shot request passed in the fragment arguments. An empty string means
    // nothing is pending.
    val selectedView by lazy {
        params.fragment?.arguments?.getString("openView") ?: ""
    }
    if (selectedView != "") {
        // The key is cleared before navigating so that a recomposition does not navigate or show
        // the sheet a second time.
        params.fragment!!.arguments?.putString("openView", "")
        val planTab = NavigationTab.PLAN_TAB
        when (selectedView) {
            "selectFoodsMenu",
            "selectFoodsBreakfast",
            "selectFoodsMorningSnack",
            "selectFoodLunch",
            "selectFoodAfternoonSnack",
            "selectFoodDinner" -> {
                val bundle = Bundle()
                params.fragment!!.findNavController().navigate(2131427624, bundle, null)
            }
            "numberOfMealsSettings" -> {
                val bundle = Bundle()
                params.fragment!!.findNavController().navigate(2131427622, bundle, null)
            }
            "suggestionTypesSettings" -> {
                val bundle = Bundle()
                params.fragment!!.findNavController().navigate(2131427623, bundle, null)
            }
            "mealVariety" -> {
                // Meal variety is premium-only. Other users get the upgrade highlight tagged
                // "VARIETY" instead of the bottom sheet.
                if (currentUser.isPremium) {
                    val bundle = Bundle().apply {
                        putBoolean("SHOW_BOTTOMSHEET", true)
                    }
                    SettingsMealPlanVarietyFragment().apply {
                        arguments = bundle
                    }.show(params.fragment!!.parentFragmentManager, "")
                } else {
                    app.support.highlightUpgrade(params.fragment, "VARIETY")
                }
            }
        }
        params.fragment!!.arguments?.putString("openView", "")
    }

    Column(modifier = Modifier.padding(start = 15.dp, top = 0.dp, end = 15.dp)) {
        // The status bar inset is applied as a spacer rather than padding, so the horizontal 15.dp
        // padding stays independent of it.
        WindowInsetsSpacer(WindowInsets.statusBars, Modifier)
        ScreenHeader(params, stringResource(2132087503))
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(start = 0.dp, top = 0.dp, end = 0.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.inverseOnSurface, RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp))
            ) {
                settingsRow(
                    title = stringResource(2132087991),
                    icon = R.drawable.icon_noti,
                    onClick = {
                        params.fragment!!.findNavController().navigate(2131427624, Bundle(), null)
                    }
                )
                // The premium badge is shown exactly when the click would lead to the upgrade
                // highlight rather than the sheet.
                settingsRow(
                    title = stringResource(2132087999),
                    icon = R.drawable.account,
                    showPremiumBadge = !currentUser.isPremium,
                    onClick = {
                        if (user!!.isPremium) {
                            SettingsMealPlanVarietyFragment().apply {
                                arguments = Bundle().apply {
                                    putBoolean("SHOW_BOTTOMSHEET", true)
                                }
                            }.show(params.fragment!!.parentFragmentManager, "")
                        } else {
                            app.support.highlightUpgrade(params.fragment, "VARIETY")
                        }
                    }
                )
                settingsRow(
                    title = stringResource(2132087994),
                    icon = R.drawable.check_icon,
                    onClick = {
                        params.fragment!!.findNavController().navigate(2131427622, Bundle(), null)
                    }
                )
                settingsRow(
                    title = stringResource(2132087997),
                    icon = R.drawable.idiome,
                    showDivider = false,
                    onClick = {
                        params.fragment!!.findNavController().navigate(2131427623, Bundle(), null)
                    }
                )
            }
            // Bottom space equal to the navigation bar inset keeps the last row reachable above
            // the system bar when scrolled to the end.
            Spacer(
                modifier = Modifier.height(
                    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                )
            )
        }
    }
}

/**
 * Renders a chat bubble whose web URLs become tappable, underlined links. An optional avatar, or a
 * same-sized gap, sits before the bubble.
 */
@Composable
fun LinkifiedChatText(
    modifier: Modifier,
    text: String,
    avatarUrl: String? = null,
    hideAvatarSpace: Boolean = false,
    backgroundColor: Color,
    horizontalArrangement: Arrangement.Horizontal,
    textColor: Color,
    shape: Shape = RoundedCornerShape(16.dp),
    onClick: (() -> Unit)? = null,
    maxLines: Int? = null
) {
    val uriHandler = LocalUriHandler.current
    // The stored layout is reset whenever the text changes, so taps are never mapped against the
    // layout of a previous message.
    val layoutResult = remember(text) { mutableStateOf<TextLayoutResult?>(null) }
    // Keyed on textColor as well as text, because the link span style embeds the color.
    val annotated: AnnotatedString = remember(text, textColor) {
        buildAnnotatedString {
            val matcher = Patterns.WEB_URL.matcher(text)
            var lastIndex = 0
            while (matcher.find()) {
                val start = matcher.start()
                // Trailing punctuation is kept as plain text, not as part of the link
                val url = (matcher.group() ?: "").trimEnd('.', ',', ';', ':', '!', '?', ')', ']', '}')
                // In that example urlEnd is start + 11, which is where the trimmed-off suffix
                // begins.
                val urlEnd = url.length + start
                // If trimming leaves nothing, the match is skipped and lastIndex stays put. Its
                // characters are then emitted as plain text with the next chunk.
                if (!url.isBlank()) {
                    if (start > lastIndex) {
                        append(text.substring(lastIndex, start))
                    }
                    pushStringAnnotation(
                        "chat_message_url_action",
                        if (!url.startsWith("http://", true) && !url.startsWith("https://", true)) {
                            "https://" + url
                        } else {
                            url
                        }
                    )
                    withStyle(SpanStyle(color = textColor, textDecoration = TextDecoration.Underline)) {
                        append(url)
                    }
                    pop()
                    // The trimmed punctuation is re-added outside the annotation, so no characters
                    // of the original text are lost.
                    if (urlEnd < matcher.end()) {
                        append(text.substring(urlEnd, matcher.end()))
                    }
                    // Only the matched region is consumed; the text between matches is appended on
                    // the next iteration or after the loop.
                    lastIndex = matcher.end()
                }
            }
            if (lastIndex < text.length) {
                append(text.substring(lastIndex))
            }
        }
    }
    // Decides who handles taps. With links, the text's tap detector does; without them, the whole
    // bubble does.
    val hasUrls = remember(annotated) {
        annotated.getStringAnnotations(
            tag = "chat_message_url_action",
            start = 0,
            end = annotated.length
        ).isNotEmpty()
    }
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Bottom
    ) {
        // An empty avatar URL is treated like null.
        if (!avatarUrl.isNullOrEmpty()) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(avatarUrl)
                    .placeholder(2131233649)
                    .crossfade(true)
                    .build(),
                contentDescription = "Icono de usuario",
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(24.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        } else if (!hideAvatarSpace) {
            // This gap matches the avatar's 12.dp padding and 24.dp size, so bubbles without an
            // avatar stay aligned with those that have one.
            Spacer(modifier = Modifier.padding(end = 12.dp).size(24.dp))
        }
        // Clipping comes before background so the color follows the bubble shape.
        var bubbleModifier = Modifier.clip(shape).background(backgroundColor)
        // Links handle their own taps, so the whole bubble is clickable only without them
        if (onClick != null && !hasUrls) {
            bubbleModifier = bubbleModifier.then(Modifier.clickable { onClick() })
        }
        Box(modifier = bubbleModifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
            val textModifier = if (hasUrls) {
                // Keyed on annotated and onClick so the gesture handler restarts with the current
                // text and callback instead of stale captures.
                Modifier.pointerInput(annotated, onClick) {
                    // Taps that arrive before the first text layout are ignored, because no offset
                    // can be computed yet.
                    detectTapGestures(onTap = { position ->
                        val layout = layoutResult.value ?: return@detectTapGestures
                        val offset = layout.getOffsetForPosition(position)
                        val link = annotated.getStringAnnotations(
                            tag = "chat_message_url_action",
                            start = offset,
                            end = offset
                        ).firstOrNull()
                        if (link != null) {
                            uriHandler.openUri(link.item)
                        } else {
                            // A tap on non-link text still triggers onClick, since the bubble
                            // itself is not clickable when links exist.
                            onClick?.invoke()
                        }
                    })
                }
            } else {
                Modifier
            }
            Text(
                text = annotated,
                modifier = textModifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines ?: Int.MAX_VALUE,
                onTextLayout = { layoutResult.value = it },
                style = bodyTextStyle().copy(color = textColor, fontSize = 16.sp)
            )
        }
    }
}

/**
 * Shows a titled message in a rounded surface card. Back press, an outside tap or the top-end box
 * all call onDismiss.
 */
@Composable
fun InfoDialog(
    title: String,
    message: String,
    onDismiss: () -> Unit) {
    DialogContainer(
        onDismissRequest = onDismiss,
        properties = androidx.compose.ui.window.DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(MaterialTheme.colorScheme.surface)
        ) {
            Box(modifier = Modifier.fillMaxWidth().padding(14.dp), contentAlignment = Alignment.CenterEnd) {
                Box(modifier = Modifier.clickable(onClick = onDismiss)) {
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                    Text(text = title)
                }
                Text(text = message)
            }
        }
    }
}

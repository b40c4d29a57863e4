/*
 * Collects Compose screens and widgets for chat replies, group lists, an onboarding question card,
 * a feature-request header, animated gradient borders, category and nutrient pickers, profile
 * settings, and note and recipe cards. It also holds non-UI helpers for Guava futures, fragment
 * results, a main-thread Handler, packed side values and a dependency-cycle check. Most
 * composables take data and callbacks, remember only local UI state, and report taps upward
 * through those callbacks. Some functions drive the Composer directly, opening and closing groups
 * and layout nodes in strictly matched order and registering restart scopes so they can recompose
 * on their own. ReplyBody reuses LinkifiedChatText for text, measureGridSize relies on
 * itemCrossSize, and decorateEntries feeds every entry through decorateEntry with two shared
 * remembered sets.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("AppComposablesKt")

package app.ui3
import com.dalrivo.technologies.Draleto.R

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.fragment.app.Fragment
import app.compose.util.SharePostButton
import app.social.chat.Reply
import app.social.chat.ReplyType
import app.ui.GroupListState
import app.ui.components.TopBar
import coil.compose.AsyncImage
import coil.request.ImageRequest
import group.model.Group as NTGroup
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentResultListener
import app.animation.Animations
import app.animation.Easings
import androidx.compose.animation.core.RepeatMode
import app.bridge.ComponentInfo
import app.bridge.ComponentNode
import app.bridge.CycleException
import app.bridge.DependencyKey
import app.callbacks.CallbackRunnable
import app.collections.CollectionsHelper
import androidx.compose.runtime.Composer
import createfood.AnalyticsLogger2 as ComposeHelpers
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.entries.EntryContent
import app.entries.ScreenEntry
import app.entries.key
import app.bridge.providedTypes
import app.bridge.kind
import app.bridge.type
import app.bridge.injection
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.rowMeasurePolicy
import app.functional.ValueTransform
import app.notifications4.ViewExtensions
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.MeasurePolicy
import app.imaging.ContextResources
import app.indicator.IndicatorElement
import app.indicator.IndicatorState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.layer.GraphicsLayer
import app.material.BorderContent
import app.material.StateFactory
import app.ui.surface
import layout.TextComposables as Texts
import androidx.compose.ui.node.ComposeUiNode.Companion as UiNodeProperties
import androidx.compose.ui.input.pointer.PointerInputChange as PointerChange
import app.pointer.PointerChanges
import androidx.compose.ui.input.pointer.AwaitPointerEventScope as PointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass as PointerPass
import app.ui.compose2.UiHelpersKt as ColorResources
import app.saveable.Saveables
import app.screens.VisibleContent
import app.selection.Side
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import app.visuals.Visuals
import app.widgets.ClickAction
import com.google.common.util.concurrent.H_2
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.s_2
import com.google.common.util.concurrent.t_2
import com.google.common.util.concurrent.v_2
import com.google.common.util.concurrent.z_2
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.RandomAccess
import java.util.concurrent.Executor
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.painter.Painter
import androidx.camera.view.PreviewView
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.viewinterop.AndroidView
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import dimens.SheetCornerRadius
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.Category
import app.notifications4.onClickModifier as clickableArea
import android.util.Patterns
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.fragment.app.FragmentResultContract
import androidx.navigation.fragment.findNavController
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.SettingsMealPlanVarietyFragment
import app.compose.layout.WindowInsetsSpacer
import app.compose.state.rememberLauncherForResult
import app.compose.state.rememberUserState
import androidx.compose.ui.window.Dialog as DialogContainer
import app.meal.NavigationTab
import app.profile.components.ProfileResultCallback
import app.ui.callbacks2.ScreenHeader
import app.ui.callbacks2.settingsRow
import app.profile.fragments.ProfileSettingsViewModel
import app.permission.DarkColors
import app.permission.LightColors
import unnamed.bodyTextStyle
import app.ui.compose2.resolveColor
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.calorie.macros.calorieBreakdownDashboard
import app.flow.MaterialIcon
import app.widgets.MacroType
import app.notifications4.noRippleClickable
import caldenix.NutrientWidgetSection
import searchbar.NutrientSearchBar
import searchstate.rememberSearchBarState
import unnamed.AppTypography as AppTextStyles
import android.text.Html
import android.util.Log
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import app.diff.DiffItem
import app.notes.button.NoteButtonContent
import app.notes.ui.TagRow
import app.plan2.PlanItemIconImage
import app.plan2.PlanItemImage
import app.plan2.PlanItemRow
import app.plan2.ReorderCallbackWrapper
import app.ui.dimens.Dimens
import app.ui.icons.TrailingIcon
import app.notifications4.noRippleClickable as clickableNoRipple
import modifiers.cardShadow
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import kotlin.math.roundToInt

/**
 * Chooses what to show for a quoted reply from its type. The share types show a share button when
 * sharedResourceJson is present. IMAGE prefers the picture, then the text. Every other type
 * prefers the text, then the picture. When nothing usable is set, each branch falls back to the
 * same localized string, and every tappable form calls onReplyPress.
 */
@Composable
fun ReplyBody(
    reply: Reply,
    arrangement: Arrangement.Horizontal?,
    onReplyPress: () -> Unit,
) {
    when (reply.type) {
        // The three share types need the shared JSON to build the button. Without it the reply
        // cannot be opened, so only the fallback string appears.
        ReplyType.STAR_SHARE, ReplyType.RESOURCE_SHARE, ReplyType.PROFILE_SHARE -> {
            val sharedResource = reply.sharedResourceJson
            if (sharedResource != null) {
                // The button gets a fixed 100dp size and forwards presses to onReplyPress.
                SharePostButton(100.dp, sharedResource, onPress = onReplyPress)
            } else {
                Text(stringResource(R.string.left_this_rocket))
            }
        }
        ReplyType.IMAGE -> {
            if (reply.imageUrl != null) {
                // Coil shows the placeholder drawable while loading and then crossfades to the
                // picture. The request is built again on each composition with the same URL.
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(reply.imageUrl)
                    .placeholder(2131233649)
                    .crossfade(true)
                    .build()
                // Remembered per onReplyPress, so the clickable modifier receives the same lambda
                // instance across recompositions until the callback itself changes.
                val onPress = remember(onReplyPress) { { onReplyPress() } }
                // A 56dp square thumbnail, cropped to fill and clipped to 12dp corners. The whole
                // thumbnail is the tap target.
                AsyncImage(
                    model = request,
                    contentDescription = "Imagen del reply",
                    modifier = Modifier.size(56.dp).clip(RoundedCornerShape(12.dp)).clickable(onClick = onPress),
                    contentScale = ContentScale.Crop
                )
            } else if (reply.text != null) {
                // This is the path for an IMAGE reply that has no URL. The text is limited to 70%
                // of the width and three lines, and a null arrangement defaults to
                // Arrangement.Start.
                LinkifiedChatText(
                    modifier = Modifier.fillMaxWidth(0.7f),
                    text = reply.text,
                    isReply = true,
                    textColor = colorResource(2131100689),
                    horizontalArrangement = arrangement ?: Arrangement.Start,
                    linkColor = colorResource(2131100679),
                    onClick = onReplyPress,
                    maxLines = 3
                )
            } else {
                Text(stringResource(R.string.left_this_rocket))
            }
        }
        else -> {
            // Here the text is checked first. A reply carrying both text and an image therefore
            // shows only the text in this branch, the reverse of the IMAGE branch.
            if (reply.text != null) {
                LinkifiedChatText(
                    modifier = Modifier.fillMaxWidth(0.7f),
                    text = reply.text,
                    isReply = true,
                    textColor = colorResource(2131100689),
                    horizontalArrangement = arrangement ?: Arrangement.Start,
                    linkColor = colorResource(2131100679),
                    onClick = onReplyPress,
                    maxLines = 3
                )
            } else if (reply.imageUrl != null) {
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(reply.imageUrl)
                    .placeholder(2131233649)
                    .crossfade(true)
                    .build()
                val onPress = remember(onReplyPress) { { onReplyPress() } }
                AsyncImage(
                    model = request,
                    contentDescription = "Imagen del reply",
                    modifier = Modifier.size(56.dp).clip(RoundedCornerShape(12.dp)).clickable(onClick = onPress),
                    contentScale = ContentScale.Crop
                )
            } else {
                Text(stringResource(R.string.left_this_rocket))
            }
        }
    }
}

/**
 * Full-screen group list: a top bar with back and action slots sits above a lazy list whose rows
 * come from groupSectionItems. isLoading and onError feed only the top bar actions, while
 * isGroupsLoading and showSkeletonLoader feed the list rows. With a 48dp navigation bar, the
 * list's bottom padding is 48 + 24 = 72dp.
 */
@Composable
fun GroupSection(
    title: String,
    groups: List<NTGroup>,
    isGroupsLoading: Boolean,
    groupListState: GroupListState?,
    onGroupClick: (NTGroup) -> Unit,
    onDismiss: (() -> Unit)?,
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    onError: (() -> Unit)?,
    showSkeletonLoader: Boolean,
    suggestedGroups: List<NTGroup>?,
    isExpQuestionConfirmed: Boolean,
    joiningGroupIds: Set<Long>?,
    onQuickLink: ((NTGroup) -> Unit)?,
    onJoinClick: ((NTGroup) -> Unit)?,
    onRequestClick: ((String) -> Unit)?,
    onSeeAllClick: (() -> Unit)?
) {
    Column(
        modifier = modifier.fillMaxSize().background(colorResource(2131102751), RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // onDismiss may be null and is handed to TopBar as the back action unchanged.
        TopBar(
            onBack = onDismiss,
            title = title,
            actions = { GroupSectionActions(isLoading, onError) },
            contentPadding = PaddingValues(18.dp, 10.dp, 18.dp, 10.dp)
        )

        // Keeps the last rows clear of the navigation bar
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                top = 8.dp,
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 24.dp
            )
        ) {
            // Every list argument and callback is passed positionally. The order here must
            // therefore match groupSectionItems' parameter order whenever either side changes.
            groupSectionItems(
                isGroupsLoading,
                groups,
                showSkeletonLoader,
                suggestedGroups,
                isExpQuestionConfirmed,
                onGroupClick,
                groupListState,
                onSeeAllClick,
                joiningGroupIds,
                onQuickLink,
                onJoinClick,
                onRequestClick
            )
        }
    }
}

/**
 * Card that cross-fades between a switch view and a confirmed view. A pill-shaped label above both
 * slides vertically as the confirmed state and card width change.
 */
@Composable
fun ContentCard(
    modifier: Modifier,
    fragment: Fragment?,
    isExpanded: Boolean,
    isConfirmed: Boolean,
    onSubmit: Boolean,
    selectedGroupId: String?,
    expQuestionConfirmed: (String) -> Unit,
    isEnabled: () -> Unit,
    vibrateOnSwitch: () -> Unit,
    onConfirmedChange: (Boolean) -> Unit
) {
    val backgroundColor = colorResource(2131101562)
    // Starts at 2. It is remembered here so its value survives recompositions, and it is shared
    // with SwitchCardContent.
    val counterState = remember { mutableIntStateOf(2) }
    // Read from the fragment arguments under IS_FRAGMENT only once, because remember has no key. A
    // missing fragment, bundle or key yields false.
    val isFragment = remember {
        mutableStateOf(fragment?.arguments?.getBoolean("IS_FRAGMENT") ?: false)
    }
    val borderWidth = 1.5.dp
    // Recomputed on every composition, so it follows isExpanded: 210dp when expanded, 285dp
    // otherwise.
    var borderSize: Dp = if (isExpanded) {
        210.dp
    } else {
        285.dp
    }
    val cardHeight = 250.dp
    // 30dp normally and 85dp when hosted as a fragment. The value shifts the label and is passed
    // to both card contents.
    val paddingSide = 30.dp + (if (isFragment.value) 55.dp else 0.dp)
    // Seeded from isExpanded only at first composition. After that, only code that writes this
    // state changes it, such as SwitchCardContent, which receives it. The first LaunchedEffect
    // restarts whenever it changes.
    val cardWidth = remember { mutableStateOf(if (isExpanded) 210.dp else 285.dp) }
    // Dp animatable starting at 0dp, so on first show the label slides from the centre to its
    // target.
    val labelOffset = remember { Animatable(0.dp, Dp.VectorConverter) }
    val cornerRadius = 20.dp

    // Keyed on both isConfirmed and the card width. Confirmed moves the label to 250dp + 1.5dp =
    // 251.5dp; otherwise it moves to the current card width, e.g. 285dp when not expanded. A new
    // key cancels a running animation, and the next one continues from the current offset.
    LaunchedEffect(isConfirmed, cardWidth.value) {
        labelOffset.animateTo(if (isConfirmed) cardHeight + borderWidth else cardWidth.value)
    }
    // Reports isConfirmed upward on first composition and on every later change, so the caller
    // also learns the initial value.
    LaunchedEffect(isConfirmed) {
        onConfirmedChange(isConfirmed)
    }

    Box(modifier = modifier.fillMaxSize()) {
        // zIndex 2 draws the label above both animated card contents. Its vertical offset is the
        // animated value plus paddingSide; for a confirmed, non-fragment card that is 251.5dp +
        // 30dp = 281.5dp below the centre.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .offset { IntOffset(0, (labelOffset.value + paddingSide).roundToPx()) }
                .zIndex(2f)
                .wrapContentSize()
                .background(colorResource(2131099874), RoundedCornerShape(cornerRadius))
                .padding(horizontal = 18.dp, vertical = 8.dp)
        ) {
            // isExpanded takes precedence over isConfirmed when choosing the label string.
            val totalEngagementCount = if (isExpanded) {
                stringResource(R.string.gender_question)
            } else if (isConfirmed) {
                stringResource(R.string.empty_feed_message)
            } else {
                stringResource(R.string.no_posts_yet)
            }
            Text(
                totalEngagementCount,
                color = colorResource(2131102750),
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(2131296270))
            )
        }

        // The two AnimatedVisibility blocks have opposite visibility. During a change, one fades
        // out while the other fades in, both with a spring of stiffness 400.
        AnimatedVisibility(
            visible = isConfirmed,
            enter = fadeIn(spring(stiffness = 400f)),
            exit = fadeOut(spring(stiffness = 400f))
        ) {
            ConfirmedCardContent(backgroundColor, onSubmit, cardHeight, paddingSide, selectedGroupId, cornerRadius)
        }

        // Density is read during composition and passed down to SwitchCardContent as a plain
        // value.
        val density = LocalDensity.current
        AnimatedVisibility(
            visible = !isConfirmed,
            enter = fadeIn(spring(stiffness = 400f)),
            exit = fadeOut(spring(stiffness = 400f))
        ) {
            SwitchCardContent(
                backgroundColor,
                onSubmit,
                cardWidth,
                paddingSide,
                selectedGroupId,
                cornerRadius,
                borderSize,
                density,
                isConfirmed,
                isExpanded,
                expQuestionConfirmed,
                isEnabled,
                vibrateOnSwitch,
                isFragment,
                onConfirmedChange,
                counterState
            )
        }
    }
}

/**
 * Horizontal carousel of group cards with 18dp side padding and 12dp gaps. The card size lives in
 * remembered state, starting at 194dp by 146dp, and is handed to groupCardItems with the data and
 * callbacks.
 */
@Composable
fun GroupList(
    groups: List<NTGroup>?,
    selectedGroups: Set<String>?,
    isLoading: Boolean,
    onGroupClick: ((NTGroup) -> Unit)?,
    onJoinClick: ((NTGroup) -> Unit)?,
    onRetrySync: (() -> Unit)?,
) {
    val cardWidth = remember { mutableStateOf(194.dp) }
    val cardHeight = remember { mutableStateOf(146.dp) }
    LazyRow(
        contentPadding = PaddingValues(horizontal = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        groupCardItems(isLoading, groups, cardWidth, onRetrySync, selectedGroups, onJoinClick, onGroupClick, cardHeight)
    }
}

@JvmField
@Volatile
var mainHandler: Handler? = null

// Monitor guarding the lazy creation of mainHandler.
private val handlerLock = Any()

/**
 * Header row for the feature-request screen, built directly against the Composer. It holds a 42dp
 * back button with a 16dp icon, the title text, and a trailing row with a 42dp request button plus
 * an area controlled by visible. Every start call for a group or node must be matched by its end
 * call in reverse order.
 */
fun FeatureRequestScreen(
    modifier: Modifier,
    visible: Boolean,
    onBackClick: () -> Unit,
    onItemSelected: () -> Unit,
    onRequestFeatureClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(2107455561)
    var dirty: Int
    // Each parameter owns three bits of changed, starting above bit 0. When the caller has not
    // already filled a slot, the Composer is asked, and the slot becomes 4 for changed or 2 for
    // unchanged. The modifier uses mask 0xe, visible 0x70, and each callback the next slot.
    if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // For visible, 32 means changed and 16 means unchanged.
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changed(visible)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        // Lambdas are compared by instance, so a new lambda object from the caller counts as a
        // change.
        dirty = dirty or (if (composerImpl.changedInstance(onBackClick)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onItemSelected)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onRequestFeatureClick)) 16384 else 8192)
    }
    // The body is skipped only when the Composer allows skipping and every slot reads unchanged: 2
    // + 16 + 128 + 1024 + 8192 = 9362, with bit 0 clear. Any changed parameter, or a forced
    // recomposition, runs the body.
    if ((0xb6db and dirty) == 9362 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // Outer row: full width, with children spread by SpaceBetween and centred vertically.
        val rowModifier = modifier.fillMaxWidth(1.0f)
        val rowPolicy = (@Composable { rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically) } as (Composer, Int) -> MeasurePolicy)(composerImpl, 54)
        // The key hash, the current composition locals and the materialized modifier are captured
        // before the node is opened, then written into it.
        val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
        val rowLocals = composerImpl.currentCompositionLocalMap
        val rowMaterialized = composerImpl.materialize(rowModifier)
        val constructor = UiNodeProperties.Constructor
        // A new layout node is created only while inserting. On recomposition the existing node is
        // reused, and only changed properties are written through the Updater.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = UiNodeProperties.SetMeasurePolicy
        // Updater.set writes a value only when the node is new or the value differs from the
        // stored one, so unchanged policies and modifiers cause no node update.
        Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
        val setLocals = UiNodeProperties.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composerImpl).set(rowLocals, setLocals)
        val setKeyHash = UiNodeProperties.SetCompositeKeyHash
        Updater<ComposeUiNode>(composerImpl).set(rowKeyHash, setKeyHash)
        val applyUpdates = UiNodeProperties.ApplyOnDeactivatedNodeAssertion
        // Updater.init runs only when the node is first inserted, so this block is applied once
        // per node.
        Updater<ComposeUiNode>(composerImpl).init(applyUpdates)
        val setModifier = UiNodeProperties.SetModifier
        Updater<ComposeUiNode>(composerImpl).set(rowMaterialized, setModifier)

        val baseModifier = Modifier
        val buttonSize = 42f
        // The back button box is 42dp square; the icon inside it is 16dp.
        val backBoxModifier = baseModifier.size(buttonSize.dp)
        // Replace group that keeps the remembered back action in a stable slot.
        composerImpl.startReplaceGroup(948700404)
        // 256 is the changed value of the onBackClick slot (mask 0x380). A new ClickAction is
        // built only then, or when nothing has been remembered yet.
        val backClickChanged = (dirty and 0x380) == 256
        var backAction = composerImpl.rememberedValue()
        val empty = Composer.Empty
        if (backClickChanged || backAction === empty) {
            // The action wraps onBackClick and is stored, so the clickable modifier sees the same
            // object until the callback changes.
            backAction = ClickAction(23, onBackClick)
            composerImpl.updateRememberedValue(backAction)
        }
        val backClick = backAction as () -> Unit
        composerImpl.endReplaceGroup()
        val backClickable = ViewExtensions.clickable(backBoxModifier, backClick)
        val center = Alignment.Center
        // Box policy that centres the icon and does not propagate minimum constraints to it.
        val backBoxPolicy = maybeCachedBoxMeasurePolicy(center, false)
        val backBoxKeyHash = composerImpl.compoundKeyHash.hashCode()
        val backBoxLocals = composerImpl.currentCompositionLocalMap
        val backBoxMaterialized = composerImpl.materialize(backClickable)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(backBoxPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(backBoxLocals, setLocals)
        // Sets the key hash and runs the apply step through one helper, in the same order the
        // outer row does inline.
        ComposeHelpers.setKeyHashAndApply(backBoxKeyHash, composerImpl, setKeyHash, composerImpl, applyUpdates)
        Updater<ComposeUiNode>(composerImpl).set(backBoxMaterialized, setModifier)
        val backIconModifier = baseModifier.size(16f.dp)
        val backPainter = (@Composable { painterResource(2131230995) } as (Composer, Int) -> Painter)(composerImpl, 0)
        val backTint = ColorResources.colorResource(composerImpl, 2131099869)
        (@Composable { Image(backPainter, "Go back", backIconModifier, colorFilter = ColorFilter.tint(backTint, BlendMode.SrcIn)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // Closes the back-button box. The title and the actions row that follow are further
        // children of the outer row.
        composerImpl.endNode()

        // The title string is looked up through the resources of LocalContext and drawn in the
        // title style with the shared tint colour.
        val title = composerImpl.consume(LocalContext).resources.getString(2132087509)
        val defaultStyle = TextStyle.Default
        val titleStyle = AppTextStyles.title()
        Texts.text(
            title, null, ColorResources.colorResource(composerImpl, 2131099869), null, 0L, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 131066
        )

        // Inner row for the trailing actions: Start arrangement, Top alignment, sized by its
        // content.
        val actionsPolicy = (@Composable { rowMeasurePolicy(Arrangement.Start, Alignment.Top) } as (Composer, Int) -> MeasurePolicy)(composerImpl, 0)
        val actionsKeyHash = composerImpl.compoundKeyHash.hashCode()
        val actionsLocals = composerImpl.currentCompositionLocalMap
        val actionsMaterialized = composerImpl.materialize(baseModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(actionsPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(actionsLocals, setLocals)
        ComposeHelpers.setKeyHashAndApply(actionsKeyHash, composerImpl, setKeyHash, composerImpl, applyUpdates)
        Updater<ComposeUiNode>(composerImpl).set(actionsMaterialized, setModifier)
        // RowScopeInstance is the receiver for the animated-visibility call below, which places
        // its content inside this inner row.
        val rowScope = RowScopeInstance
        val requestBoxModifier = baseModifier.size(buttonSize.dp)
        composerImpl.startReplaceGroup(-731013693)
        // 16384 is the changed value of the onRequestFeatureClick slot (mask 0xe000). The rule is
        // the same as for the back action.
        val requestClickChanged = (dirty and 0xe000) == 16384
        var requestAction = composerImpl.rememberedValue()
        if (requestClickChanged || requestAction === empty) {
            requestAction = ClickAction(24, onRequestFeatureClick)
            composerImpl.updateRememberedValue(requestAction)
        }
        val requestClick = requestAction as () -> Unit
        composerImpl.endReplaceGroup()
        val requestClickable = ViewExtensions.clickable(requestBoxModifier, requestClick)
        val requestBoxPolicy = maybeCachedBoxMeasurePolicy(center, false)
        val requestBoxKeyHash = composerImpl.compoundKeyHash.hashCode()
        val requestBoxLocals = composerImpl.currentCompositionLocalMap
        val requestBoxMaterialized = composerImpl.materialize(requestClickable)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(requestBoxPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(requestBoxLocals, setLocals)
        ComposeHelpers.setKeyHashAndApply(requestBoxKeyHash, composerImpl, setKeyHash, composerImpl, applyUpdates)
        Updater<ComposeUiNode>(composerImpl).set(requestBoxMaterialized, setModifier)
        // The request icon is 24dp inside the 42dp box, larger than the back icon.
        val requestIconModifier = baseModifier.size(24f.dp)
        val requestPainter = (@Composable { painterResource(2131232946) } as (Composer, Int) -> Painter)(composerImpl, 0)
        val requestTint = ColorResources.colorResource(composerImpl, 2131099869)
        (@Composable { Image(requestPainter, "Request Feature", requestIconModifier, colorFilter = ColorFilter.tint(requestTint, BlendMode.SrcIn)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        composerImpl.endNode()
        // Shows the onItemSelected content in the actions row while visible is true. Only the
        // visible slot bits of dirty are forwarded, telling the callee whether visible changed.
        Visuals.animatedVisibility(
            rowScope,
            visible,
            null,
            null,
            null,
            null,
            composableLambda(composerImpl, 1316516265, true, VisibleContent(1, onItemSelected)),
            composerImpl,
            0x180006 or (dirty and 0x70),
            30
        )
        // The first endNode closes the actions row and the second closes the outer row, matching
        // the two startReusableNode calls still open.
        composerImpl.endNode()
        composerImpl.endNode()
    }
    // endRestartGroup returns null when the body read no observable state. Otherwise the scope is
    // told how to rerun this function alone.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // HeaderRestartScope carries every argument and the original changed bits, so a later
        // recomposition calls back with the same inputs.
        scope.updateScope(HeaderRestartScope(
            modifier,
            visible,
            onBackClick,
            onItemSelected,
            onRequestFeatureClick,
            changed,
            3
        ))
    }
}

// Waits for a pointer event of the wanted kind whose changes all match, and returns its first change.
suspend fun awaitMatchingChange(scope: PointerEventScope): PointerChange {
    // Loops until a suitable event arrives. Each wait suspends in the Main pass, so the Initial
    // pass has already seen the event.
    while (true) {
        val event = scope.awaitPointerEvent(PointerPass.Main)
        // Events whose flags share no bit with 0x42 are ignored, and the loop waits for the next
        // one.
        if ((event.flags and 0x42) != 0) {
            val changes = event.changes
            val size = changes.size
            var index = 0
            // Every change must satisfy PointerChanges.matches. The first failure abandons this
            // event, and only when all changes pass is the first one returned.
            while (true) {
                if (index >= size) {
                    return changes[0]
                }
                if (!PointerChanges.matches(changes[index])) {
                    break
                }
                index++
            }
        }
    }
}

/**
 * Runs a CallbackRunnable, built from future and callback, on executor once future completes.
 * Guava runs a listener straight away if the future is already done.
 */
fun addCallback(future: ListenableFuture<*>, callback: z_2, executor: Executor) {
    future.addListener(CallbackRunnable(12, future, callback), executor)
}

// The side is packed into the low 32 bits: negative means none, 0 is Start, anything else End.
fun decodeSide(packed: Long): Side? {
    // Masks to the low 32 bits and reads them as a signed Int, so 0xFFFFFFFF becomes -1 and maps
    // to null. The offset in the high 32 bits is not read here.
    val index = (packed and 0xffffffffL).toInt()
    if (index < 0) {
        return null
    }
    if (index == 0) {
        return Side.Start
    }
    return Side.End
}

/**
 * Inverse of decodeSide: the offset goes in the high 32 bits and the side index in the low 32. For
 * example, encodeSide(5, Side.End) is (5 shl 32) or 1 = 21474836481, which decodeSide reads back
 * as End.
 */
fun encodeSide(offset: Int, side: Side): Long {
    val index = when (side) {
        Side.Start -> 0
        Side.End -> 1
        else -> throw NoWhenBranchMatchedException()
    }
    // The low mask keeps the index out of the offset half. A negative offset fills the high bits
    // through the shift, and decodeSide ignores those bits.
    return (offset.toLong() shl 32) or (index.toLong() and 0xffffffffL)
}

/**
 * Wraps one entry in a new ScreenEntry. Its content lambda captures the entry's key, the two
 * shared sets and an updated-state holder for keys.
 */
fun decorateEntry(
    entry: ScreenEntry,
    keys: List<*>,
    firstSet: Set<*>,
    secondSet: Set<*>,
    composer: Composer,
    changed: Int
): ScreenEntry {
    val composerImpl = composer as Composer
    composerImpl.startReplaceGroup(-1239021605)
    // rememberUpdatedState lets the content lambda read the latest keys list without the lambda
    // being rebuilt when keys changes.
    val keysState = (@Composable { rememberUpdatedState(keys) } as (Composer, Int) -> State<Any?>)(composerImpl, 0)
    val key = entry.key
    // Movable group keyed by the entry key, so when entries are reordered their remembered state
    // follows the key rather than the position.
    composerImpl.startMovableGroup(-993800456, key)
    val decorated = ScreenEntry(
        entry,
        composableLambda(composerImpl, -1349345695, true, EntryContent(secondSet, key, firstSet, keysState, keys, entry))
    )
    composerImpl.endReplaceGroup()
    composerImpl.endReplaceGroup()
    return decorated
}

// Topological check over the components; throws when some of them depend on each other in a cycle.
fun detectCycles(components: ArrayList<ComponentInfo>) {
    // Index from DependencyKey to the nodes providing it. A kind 0 component provides a plain
    // value under a key whose flag is false; any other kind provides under a key whose flag is
    // true, where several providers may share it.
    val nodesByKey = HashMap<DependencyKey, MutableSet<ComponentNode>>(components.size)
    var processed = 0
    for (component in components) {
        val node = ComponentNode(component)
        for (type in component.providedTypes) {
            val isValue = component.kind == 0
            val key = DependencyKey(type, !isValue)
            if (!nodesByKey.containsKey(key)) {
                nodesByKey[key] = HashSet()
            }
            val nodes = nodesByKey.getValue(key)
            // A second provider for a plain-value key is rejected immediately. For other kinds,
            // any number of providers may share the key.
            if (!nodes.isEmpty() && isValue) {
                throw IllegalArgumentException("Multiple components provide $type.")
            }
            nodes.add(node)
        }
    }
    // Builds edges. Only dependencies with injection 0 are linked. A kind 2 dependency looks up
    // the set key and others the plain key; a dependency that nobody provides is skipped without
    // an error.
    for (nodes in nodesByKey.values) {
        for (node in nodes) {
            for (dependency in node.component.dependencies) {
                if (dependency.injection == 0) {
                    val isSet = dependency.kind == 2
                    val providers = nodesByKey[DependencyKey(dependency.type, isSet)] ?: continue
                    for (provider in providers) {
                        // Edges are stored in both directions, so the peeling loop can remove a
                        // node from the dependent lists of the nodes it depends on.
                        node.dependencies.add(provider)
                        provider.dependents.add(node)
                    }
                }
            }
        }
    }
    // Collected into a set because a component that provides several types appears in several key
    // buckets.
    val allNodes = HashSet<ComponentNode>()
    for (nodes in nodesByKey.values) {
        allNodes.addAll(nodes)
    }
    // Peeling starts from nodes that nothing depends on.
    val roots = HashSet<ComponentNode>()
    for (node in allNodes) {
        if (node.dependents.isEmpty()) {
            roots.add(node)
        }
    }
    // Repeatedly takes a node with no remaining dependents and unlinks it from its dependencies. A
    // dependency whose last dependent is removed becomes a new start node. Nodes on a cycle never
    // reach zero dependents, so they are never counted.
    while (!roots.isEmpty()) {
        val node = roots.iterator().next()
        roots.remove(node)
        processed++
        for (dependency in node.dependencies) {
            dependency.dependents.remove(node)
            if (dependency.dependents.isEmpty()) {
                roots.add(dependency)
            }
        }
    }
    // Succeeds only when the processed count equals the number of components. If A and B depend on
    // each other, neither starts with zero dependents, processed stays 0, and both are reported.
    if (processed == components.size) {
        return
    }
    val cyclic = ArrayList<ComponentInfo>()
    for (node in allNodes) {
        // Reports nodes that still have both dependents and dependencies after peeling. A node
        // that only a cycle depends on, with no dependencies of its own, is left out of the
        // message.
        if (!node.dependents.isEmpty() && !node.dependencies.isEmpty()) {
            cyclic.add(node.component)
        }
    }
    throw CycleException("Dependency cycle detected: " + Arrays.toString(cyclic.toArray()))
}

/**
 * Draws layer onto the scope's current canvas, passing the scope's graphics layer as the parent
 * layer.
 */
fun drawLayer(drawScope: DrawScope, layer: GraphicsLayer) {
    layer.draw(drawScope.drawContext.canvas, drawScope.drawContext.graphicsLayer)
}

/**
 * Reads the platform emoji consistency set by reflection. A missing class or method, a null
 * result, or any other throwable gives the empty set.
 */
fun getEmojiConsistencySet(): Set<*> {
    try {
        val result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet").invoke(null)
        if (result == null) {
            return Collections.EMPTY_SET
        }
        // The result is accepted only if every element is an IntArray. An empty set passes at
        // once; a single element of another type turns the whole answer into the empty set.
        val set = result as Set<*>
        val iterator = set.iterator()
        do {
            if (!iterator.hasNext()) {
                return set
            }
        } while (iterator.next() is IntArray)
        return Collections.EMPTY_SET
    } catch (e: Throwable) {
        return Collections.EMPTY_SET
    }
}

/**
 * Double-checked creation. The unlocked read covers the common case, and the second check inside
 * the lock stops two threads from both creating a Handler.
 */
fun getMainHandler(): Handler? {
    if (mainHandler != null) {
        return mainHandler
    }
    synchronized(handlerLock) {
        if (mainHandler == null) {
            // Handler.createAsync on the main looper sends asynchronous messages, which
            // synchronization barriers do not hold back.
            mainHandler = Handler.createAsync(Looper.getMainLooper())
        }
    }
    return mainHandler
}

/**
 * Appends an IndicatorElement after any existing modifiers. The element carries enabled, the
 * trigger callback, the state and the offset.
 */
fun withIndicator(modifier: Modifier, enabled: Boolean, state: IndicatorState, offset: Float, onTrigger: () -> Unit): Modifier {
    return modifier.then(IndicatorElement(enabled, onTrigger, state, offset))
}

/**
 * Remembers two LinkedHashSets in a fixed slot order and decorates each entry through
 * decorateEntry with the same two sets. It then hands the results, keys and both sets to
 * bindSelectionState.
 */
fun decorateEntries(entries: List<ScreenEntry>, keys: List<*>, composer: Composer, changed: Int): ArrayList<ScreenEntry> {
    val composerImpl = composer as Composer
    // The first rememberedValue read belongs to the first set and the second read to the second
    // set. Adding or swapping reads before them would change which set each name receives.
    var firstValue = composerImpl.rememberedValue()
    val empty = Composer.Empty
    if (firstValue === empty) {
        firstValue = LinkedHashSet<Any?>()
        composerImpl.updateRememberedValue(firstValue)
    }
    val firstSet = firstValue as Set<*>
    var secondValue = composerImpl.rememberedValue()
    if (secondValue === empty) {
        secondValue = LinkedHashSet<Any?>()
        composerImpl.updateRememberedValue(secondValue)
    }
    val secondSet = secondValue as Set<*>
    composerImpl.startReplaceGroup(110758886)
    val result: ArrayList<ScreenEntry>
    // RandomAccess lists are walked by index without an iterator. Other lists are iterated, with a
    // capacity from collectionSizeOrDefault that falls back to 10.
    if (entries is RandomAccess) {
        result = ArrayList(entries.size)
        val size = entries.size
        var index = 0
        while (index < size) {
            // Only the bits of changed under mask 0x70 are passed on to each entry.
            result.add(decorateEntry(entries[index], keys, firstSet, secondSet, composerImpl, changed and 0x70))
            index++
        }
    } else {
        result = ArrayList(CollectionsHelper.collectionSizeOrDefault(entries, 10))
        for (entry in entries) {
            result.add(decorateEntry(entry, keys, firstSet, secondSet, composerImpl, changed and 0x70))
        }
    }
    composerImpl.endReplaceGroup()
    bindSelectionState(result, keys, firstSet, secondSet, composerImpl, changed and 0x70)
    return result
}

/**
 * Rebuilt only when the application context or the density changes, such as after a display
 * density change. Otherwise the same ContextResources object is returned.
 */
fun rememberContextResources(composer: Composer): ContextResources {
    val composerImpl = composer as Composer
    composerImpl.startReplaceGroup(421476671)
    // The application context is used, so the remembered object holds no Activity context.
    val applicationContext = (composerImpl.consume(LocalContext) as Context).applicationContext
    val density = composerImpl.consume(LocalDensity) as Density
    composerImpl.startReplaceGroup(1135269584)
    val invalid = composerImpl.changed(applicationContext) or composerImpl.changed(density)
    var remembered = composerImpl.rememberedValue()
    if (invalid || remembered === Composer.Empty) {
        remembered = ContextResources(applicationContext, density)
        composerImpl.updateRememberedValue(remembered)
    }
    val resources = remembered as ContextResources
    composerImpl.endReplaceGroup()
    composerImpl.endReplaceGroup()
    return resources
}

/**
 * rememberSaveable with no inputs and IndicatorState.Saver: the state is saved and restored along
 * with saved-instance state, and the factory runs only when nothing was restored. The factory
 * itself is remembered, so the same object is passed on every composition.
 */
fun rememberIndicatorState(composer: Composer): IndicatorState {
    val inputs = arrayOfNulls<Any>(0)
    val saver = IndicatorState.Saver
    val composerImpl = composer as Composer
    var factory = composerImpl.rememberedValue()
    if (factory === Composer.Empty) {
        factory = StateFactory(27)
        composerImpl.updateRememberedValue(factory)
    }
    return Saveables.rememberSaveable(inputs, saver, factory as Function0<*>, composerImpl, 384) as IndicatorState
}

/**
 * Delivers bundle under requestKey through the parent fragment manager. A listener registered
 * there for the same key receives it, such as one a sibling adds with setFragmentResultListener
 * below. With no active listener, the manager keeps the latest result for that key until one is
 * registered.
 */
fun sendFragmentResult(bundle: Bundle, fragment: Fragment, requestKey: String) {
    fragment.parentFragmentManager.setFragmentResult(requestKey, bundle)
}

/** The fragment's own form: sends [result] under [requestKey] to its parent fragment manager. */
fun Fragment.sendFragmentResult(requestKey: String, result: Bundle) = sendFragmentResult(result, this, requestKey)

/**
 * Registers on the parent fragment manager with this fragment as lifecycle owner. Results arrive
 * only while the fragment is at least started, and the listener is removed when the fragment is
 * destroyed.
 */
fun Fragment.setFragmentResultListener(requestKey: String, listener: (String, Bundle) -> Unit) {
    parentFragmentManager.setFragmentResultListener(requestKey, this, FragmentResultListener(listener))
}

/**
 * Surface whose gradient border keeps spinning, built directly against the Composer. BorderContent
 * receives the width, the rotation state, the brush, the shape and the content lambda.
 */
fun InfiniteColorSurface(
    modifier: Modifier?,
    shape: Shape,
    borderWidth: Float,
    brush: Brush,
    durationMillis: Int,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(712550172)
    // Bit 0 of defaults marks the modifier as not supplied by the caller. In that case its slot is
    // filled with 6 without asking the Composer.
    val modifierDefault = defaults and 1
    val dirty: Int
    var currentModifier: Modifier?
    if (modifierDefault != 0) {
        dirty = changed or 6
        currentModifier = modifier
    } else {
        currentModifier = modifier
        dirty = changed or (if (composerImpl.changed(modifier)) 4 else 2)
    }
    // Only shape and brush are checked for change; the other slots are filled with fixed values.
    val flags = dirty or (if (composerImpl.changed(shape)) 32 else 16) or 0x180 or
        (if (composerImpl.changed(brush)) 2048 else 1024) or 0x30000
    var width = borderWidth
    if ((0x2db6db and flags) == 599186 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // In the defaults block, when the caller sets bit 0 of changed and the defaults are still
        // valid, the earlier defaults stay. Otherwise a missing modifier becomes Modifier and the
        // width becomes 2.
        composerImpl.startDefaults()
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
        } else {
            currentModifier = if (modifierDefault != 0) Modifier else currentModifier
            width = 2f
        }
        composerImpl.endDefaults()
        // The angle runs from 0 to 360 degrees over durationMillis with linear easing and
        // restarts, so the border makes one full turn per period.
        val rotation = Animations.animateFloat(
            Animations.rememberInfiniteTransition("Infinite Color Animation", composerImpl, 0),
            0.0f,
            360.0f,
            Animations.infiniteRepeatable(Animations.tween(durationMillis, 0, Easings.linear, 2), RepeatMode.Restart, 4),
            "Infinite Colors",
            composerImpl,
            29112,
            0
        )
        // The surface gets no colours or elevation of its own; the rotating gradient comes
        // entirely from BorderContent.
        surface(
            currentModifier, shape, 0L, 0L, 0.0f, 0.0f, null,
            composableLambda(composerImpl, -997265439, true, BorderContent(width, rotation, brush, shape, content)),
            composerImpl,
            (flags and 0xe) or 0xc00000 or (flags and 0x70),
            124
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart scope stores the resolved modifier and width, so reruns use the values
        // chosen in the defaults block.
        scope.updateScope(SurfaceRestartScope(currentModifier, shape, width, brush, durationMillis, content, changed, defaults))
    }
}

/**
 * Builds output from future and function, registers it as a listener on future, and returns it.
 * The executor is wrapped in H_2 unless it is v_2.INSTANCE, which is passed through unchanged.
 */
fun transform(future: ListenableFuture<*>, function: ValueTransform, executor: Executor): s_2 {
    t_2.d
    val output = s_2(future, function)
    future.addListener(
        output,
        if (executor !== v_2.INSTANCE) H_2(executor, output, 0) else executor
    )
    return output
}


/**
 * Draws content inside a Surface, then strokes the shape's outline with gradientBrush over it. The
 * drawing is rotated by an angle that cycles from 0 to 360 degrees.
 */
@Composable
fun infiniteColorBorder(
    modifier: Modifier,
    shape: Shape,
    borderWidth: Dp = 2.dp,
    gradientBrush: Brush,
    animationDuration: Int,
    isAnimated: Boolean,
    content: @Composable BoxScope.() -> Unit
) {
    // Create a continuous animation that repeats infinitely
    val infiniteTransition = rememberInfiniteTransition(label = "Infinite Color Animation")
    // The transition keeps running even when isAnimated is false; only the drawing uses angle 0 in
    // that case.
    val rotation = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = animationDuration, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "Infinite Colors"
    )

    Surface(
        modifier = modifier,
        shape = shape
    ) {
        Box(
            modifier = Modifier.drawWithContent {
                // Content is drawn first, so the outline lands on top of it.
                drawContent()
                // Spin the border brush while animated
                rotate(if (isAnimated) rotation.value else 0f) {
                    // The outline follows the shape at the current size and layout direction,
                    // stroked at borderWidth converted to pixels. rotate turns it around the
                    // centre of the drawing area.
                    drawOutline(
                        outline = shape.createOutline(size, layoutDirection, this),
                        brush = gradientBrush,
                        style = Stroke(width = borderWidth.toPx())
                    )
                }
            }
        ) {
            content()
        }
    }
}

/**
 * Uses Guava transformAsync. When this future succeeds, function runs on executor and the future
 * it returns supplies the result. A failure of this future passes straight through.
 */
fun <I, O> ListenableFuture<I>.listenOn(function: AsyncFunction<in I, out O>, executor: Executor): ListenableFuture<O> =
    Futures.transformAsync(this, function, executor)

/**
 * Gradient border tied to keyboard visibility: it appears and spins while the keyboard is shown,
 * then fades and disappears after the keyboard hides. The content sits inside the same
 * AnimatedVisibility, so it is hidden whenever the border is.
 */
@Composable
fun animatedBorder(
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape,
    borderWidth: Dp,
    gradientBrush: Brush,
    animationDuration: Int,
    isAnimationActive: Boolean,
    isKeyboardVisible: Boolean,
    delayBeforeAnimation: Long,
    content: @Composable BoxScope.() -> Unit
) {
    // Three flags: whether the angle animates, whether alpha is heading to 0, and whether the
    // block is shown at all. showBorder starts false, so nothing shows until the keyboard first
    // becomes visible.
    val isColorAnimating = remember { mutableStateOf(true) }
    val isFadingOut = remember { mutableStateOf(false) }
    val showBorder = remember { mutableStateOf(false) }

    // Use alpha animation to fade in/out the border when needed
    val borderAlpha = animateFloatAsState(
        targetValue = if (isFadingOut.value) 0f else 1f,
        animationSpec = tween(durationMillis = delayBeforeAnimation.toInt(), easing = FastOutLinearInEasing),
        label = "Border Alpha Animation"
    )

    // Handle delayed animation
    LaunchedEffect(isKeyboardVisible) {
        // On show, all flags flip at once. On hide, the fade starts, and the block is removed
        // after delayBeforeAnimation ms. A visibility change during that delay restarts this
        // effect and cancels the pending removal.
        if (isKeyboardVisible) {
            isFadingOut.value = false
            isColorAnimating.value = true
            showBorder.value = true
        } else {
            isFadingOut.value = true
            // The alpha tween uses the same duration. With a value of 300, the border reaches
            // alpha 0 just as the block is removed after 300ms.
            delay(delayBeforeAnimation)
            showBorder.value = false
            isColorAnimating.value = false
        }
    }

    // Animation for the gradient border
    val infiniteTransition = rememberInfiniteTransition(label = "Infinite Color Animation")
    // While animating, the angle comes from the infinite transition; otherwise a remembered state
    // fixed at 0 is used.
    val rotation: State<Float> = if (isColorAnimating.value) {
        infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = animationDuration, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "Infinite Colors"
        )
    } else {
        remember { mutableFloatStateOf(0f) }
    }

    AnimatedVisibility(
        visible = showBorder.value,
        exit = fadeOut(spring()),
        enter = fadeIn(spring())
    ) {
        // Draw the animated border
        Box(
            modifier = modifier.drawWithContent {
                drawContent()
                // isAnimationActive controls only the outline; the content is drawn either way.
                if (isAnimationActive) {
                    rotate(if (isColorAnimating.value) rotation.value else 0f) {
                        drawOutline(
                            outline = shape.createOutline(size, layoutDirection, this),
                            brush = gradientBrush,
                            alpha = borderAlpha.value,
                            style = Stroke(width = borderWidth.toPx())
                        )
                    }
                }
            }
        ) {
            content()
        }
    }
}

// Average size of the visible lines plus the spacing between them
fun LazyGridLayoutInfo.measureGridSize(): Int {
    // In a vertical grid, lines are rows and item heights are measured. In a horizontal grid,
    // lines are columns and widths are measured.
    val isCrossAxisVertical = orientation == Orientation.Vertical

    val visibleItems = visibleItemsInfo
    // No visible items gives 0.
    if (visibleItems.isEmpty()) return 0

    // Group items by their cross-axis position
    var currentColumnIndex = 0
    var crossAxisSizeSum = 0
    var itemColumnCount = 0

    // Walks the visible items in order. Each run of consecutive items with the same row (or
    // column) index counts as one line, and its largest size is kept. Items whose index is -1 are
    // passed over.
    while (currentColumnIndex < visibleItems.size) {
        val startCrossAxis = itemCrossSize(isCrossAxisVertical, this, currentColumnIndex)

        if (startCrossAxis == -1) {
            // Skip items with unspecified cross-axis position
            currentColumnIndex++
            continue
        }

        // Find all items with the same cross-axis position
        var maxCrossAxisSize = 0
        while (currentColumnIndex < visibleItems.size &&
            itemCrossSize(isCrossAxisVertical, this, currentColumnIndex) == startCrossAxis
        ) {
            val item = visibleItems[currentColumnIndex]
            maxCrossAxisSize = maxOf(
                maxCrossAxisSize,
                if (isCrossAxisVertical) item.size.height else item.size.width
            )
            currentColumnIndex++
        }

        crossAxisSizeSum += maxCrossAxisSize
        // Example: two rows with largest heights 100 and 120 and spacing 8 give 220 / 2 + 8 = 118.
        // Integer division drops any remainder.
        itemColumnCount++
    }

    // Calculate average cross-axis size and add grid spacing
    return crossAxisSizeSum / itemColumnCount + mainAxisItemSpacing
}

@Composable
fun iconButtonRow(
    modifier: Modifier,
    iconState: Int,
    onIconClick: (Int) -> Unit,
    onMicClick: () -> Unit,
    onCameraSelectorClick: () -> Unit
) {
    // iconState 2 picks the alternative icon; 1 and every other value use the same default icon.
    val iconId = when (iconState) {
        1 -> painterResource(2131232478)
        2 -> painterResource(2131232476)
        else -> painterResource(2131232478)
    }

    // Full-width bar with 30dp top and 50dp bottom padding. The three icons are aligned to start,
    // centre and end inside it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(2131099868), RectangleShape)
            .padding(start = 18.dp, top = 30.dp, end = 18.dp, bottom = 50.dp)
    ) {
        // The start icon passes the current iconState back to onIconClick.
        Image(
            painter = iconId,
            contentDescription = "",
            modifier = Modifier.align(Alignment.CenterStart).clickableArea { onIconClick(iconState) }
        )

        Image(
            modifier = Modifier.align(Alignment.Center).clickableArea { onCameraSelectorClick() },
            painter = painterResource(2131232832),
            contentDescription = ""
        )

        Image(
            modifier = Modifier.align(Alignment.CenterEnd).clickableArea { onMicClick() },
            painter = painterResource(2131232691),
            contentDescription = ""
        )
    }
}

/**
 * Returns the row index for a vertical grid and the column index otherwise. measureGridSize uses
 * it to tell lines apart.
 */
fun itemCrossSize(isVertical: Boolean, layoutInfo: LazyGridLayoutInfo, index: Int): Int {
    return if (isVertical) {
        layoutInfo.visibleItemsInfo[index].row
    } else {
        layoutInfo.visibleItemsInfo[index].column
    }
}

/**
 * Hosts the given PreviewView. The factory returns that same instance, so the view must not
 * already be attached to another parent when this node is created.
 */
@Composable
fun cameraPreview(
    modifier: Modifier = Modifier,
    previewView: PreviewView,
    isAnalyzing: Boolean = false
) {
    // Only the bottom corners are rounded
    Box(
        modifier = modifier.clip(RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp))
    ) {
        // Camera preview using AndroidView
        AndroidView(
            factory = { previewView },
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Modal bottom sheet whose open state follows isVisible. skipPartiallyExpanded makes show() open
 * it fully.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun toggleSwitch(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onAutoShowToggle: (Boolean) -> Unit
) {
    // State
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Show or hide the sheet whenever the visibility changes
    LaunchedEffect(isVisible) {
        // Runs on every change of isVisible and animates the sheet open or closed.
        if (isVisible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // Leaving early removes the sheet from composition while isVisible is false.
    if (!isVisible) return

    // The sheet has no drag handle, zero content insets, navigation bar padding, and corners
    // rounded only at the top.
    ModalBottomSheet(
        onDismissRequest = {
            coroutineScope.launch {
                // The hide animation finishes before onDismiss runs, so the caller updates its
                // flag only after the sheet has closed.
                sheetState.hide()
                onDismiss()
            }
        },
        modifier = Modifier.navigationBarsPadding(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = SheetCornerRadius, topEnd = SheetCornerRadius),
        containerColor = colorResource(2131099996),
        dragHandle = {},
        contentWindowInsets = { WindowInsets(0) }
    ) {
        AutoShowToggleContent(
            onToggleChange = onAutoShowToggle
        )
    }
}

/**
 * Searchable list of every [Category] option.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun languagePicker(
    onOptionSelected: (Category) -> Unit
) {
    // Filter text held in a text field state. The LaunchedEffect in the top bar recomputes the
    // list whenever it changes.
    val searchState = rememberTextFieldState()
    val context = LocalContext.current

    // Every option paired with its label
    val options = remember {
        // Labels are resolved once, with the Context of the first composition, and reused
        // afterwards.
        Category.entries.toList().map { it to context.getString(it.labelRes) }
    }
    val filteredOptions = remember { mutableStateOf(options) }

    val listState = rememberLazyListState()
    // Remembered once. It reads listState on every call, so it always sees the current scroll
    // position.
    val scrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Returning available marks the whole drag as consumed by this connection. Returning
             * Offset.Zero consumes nothing and leaves normal scrolling intact.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Keep downward drags at the top of the list from reaching the parent
                if (!listState.canScrollBackward && available.y > 0f) return available
                return Offset.Zero
            }
        }
    }

    // Scaffold places the search field as the top bar. The list applies the padding it receives,
    // so rows start below the field.
    Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = {
            OutlinedTextField(
                state = searchState,
                modifier = Modifier.fillMaxWidth()
            )
            LaunchedEffect(searchState.text) {
                // Case-insensitive substring match on the label. An empty query matches every
                // option, because every string contains the empty string.
                val query = searchState.text.toString()
                filteredOptions.value = options.filter { it.second.contains(query, ignoreCase = true) }
            }
        },
        containerColor = colorResource(2131099996),
        contentWindowInsets = WindowInsets(0)
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .padding(padding)
                .nestedScroll(scrollConnection),
            state = listState
        ) {
            // Each row destructures the pair into option and label and reports the option on tap.
            items(filteredOptions.value) { (option, label) ->
                Text(
                    text = label,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableArea { onOptionSelected(option) }
                        .padding(16.dp)
                )
            }
        }
    }
}


/**
 * Profile settings: a header and four rows. It also acts once on an openView fragment argument
 * that deep-links into a sub-screen.
 */
@Composable
fun ProfileSettingsScreen(
    params: ComposeParams,
    profileViewModel: ProfileSettingsViewModel
) {
    val context = LocalContext.current
    // Requires menuSharedViewModel to be set; if it is null, the !! throws here.
    val menuViewModel = params.menuSharedViewModel!!
    val user by rememberUserState(menuViewModel.switchedData)
    // Draws nothing until switchedData yields a user.
    val currentUser = user ?: return
    val colors = if (isSystemInDarkTheme()) DarkColors else LightColors

    rememberLauncherForResult(FragmentResultContract(false), ProfileResultCallback(params, context))

    val selectedView by lazy {
        // A missing fragment, bundle or key reads as the empty string, which means no deep link.
        params.fragment?.arguments?.getString("openView") ?: ""
    }
    if (selectedView != "") {
        // The argument is cleared before navigating, so later recompositions do not act on it
        // again.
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
                // The six food-selection values share one destination and an empty bundle.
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
                // Premium users get the variety screen as a bottom sheet with SHOW_BOTTOMSHEET
                // set. Others are sent to highlightUpgrade with VARIETY.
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
        // A spacer the height of the status bar inset pushes the header below it.
        WindowInsetsSpacer(WindowInsets.statusBars, Modifier)
        ScreenHeader(params, stringResource(2132087503))
        // Only this inner column scrolls; the header above it stays fixed.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(start = 0.dp, top = 0.dp, end = 0.dp)
        ) {
            // Rounded card grouping the settings rows on inverseOnSurface, from the dark or light
            // palette chosen by the system setting.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.inverseOnSurface, RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp))
            ) {
                settingsRow(
                    name = stringResource(2132087991),
                    icon = R.drawable.icon_noti,
                    onClickListener = {
                        params.fragment!!.findNavController().navigate(2131427624, Bundle(), null)
                    }
                )
                // The arrow appears only for non-premium users. The click checks premium again on
                // the latest user value rather than on currentUser.
                settingsRow(
                    name = stringResource(2132087999),
                    icon = R.drawable.account,
                    showArrow = !currentUser.isPremium,
                    onClickListener = {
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
                    name = stringResource(2132087994),
                    icon = R.drawable.check_icon,
                    onClickListener = {
                        params.fragment!!.findNavController().navigate(2131427622, Bundle(), null)
                    }
                )
                // This row is passed enabled = false.
                settingsRow(
                    name = stringResource(2132087997),
                    icon = R.drawable.idiome,
                    enabled = false,
                    onClickListener = {
                        params.fragment!!.findNavController().navigate(2131427623, Bundle(), null)
                    }
                )
            }
            // Bottom spacer equal to the navigation bar inset, so the last row can scroll clear of
            // it.
            Spacer(
                modifier = Modifier.height(
                    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                )
            )
        }
    }
}

/**
 * Chat bubble text with tappable links. URLs found by Patterns.WEB_URL become underlined spans
 * tagged chat_message_url_action. Taps on a link open it through LocalUriHandler, and taps
 * elsewhere call onClick.
 */
@Composable
fun LinkifiedChatText(
    modifier: Modifier,
    text: String,
    avatarUrl: String? = null,
    hideAvatarSpace: Boolean = false,
    backgroundColor: Color = Color.Transparent,
    horizontalArrangement: Arrangement.Horizontal,
    textColor: Color,
    shape: Shape = RoundedCornerShape(16.dp),
    onClick: (() -> Unit)? = null,
    maxLines: Int? = null,
    // A quoted reply shows neither an avatar nor its gap, and may colour its links apart.
    isReply: Boolean = false,
    linkColor: Color = textColor
) {
    val uriHandler = LocalUriHandler.current
    // Reset to null whenever the text changes. Until the next layout result arrives, taps are
    // ignored.
    val layoutResult = remember(text) { mutableStateOf<TextLayoutResult?>(null) }
    // Keyed on the colours as well as text, because the link span style embeds the link colour.
    val annotated: AnnotatedString = remember(text, textColor, linkColor) {
        buildAnnotatedString {
            // The text is copied piece by piece: the gap before each link as plain text, then the
            // link, then any trimmed trailing characters. The visible string therefore equals the
            // input.
            val matcher = Patterns.WEB_URL.matcher(text)
            var lastIndex = 0
            while (matcher.find()) {
                val start = matcher.start()
                // Trailing punctuation is kept as plain text, not as part of the link
                val url = (matcher.group() ?: "").trimEnd('.', ',', ';', ':', '!', '?', ')', ']', '}')
                // urlEnd is the end of the trimmed link. For a match ending in "),", the two
                // trimmed characters lie between urlEnd and matcher.end() and are appended below
                // as plain text.
                val urlEnd = url.length + start
                // A match made only of trailing punctuation is skipped. lastIndex stays where it
                // was, so those characters are appended later as plain text.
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
                    withStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)) {
                        append(url)
                    }
                    // pop closes the annotation opened above, so it covers exactly the styled link
                    // text.
                    pop()
                    if (urlEnd < matcher.end()) {
                        append(text.substring(urlEnd, matcher.end()))
                    }
                    lastIndex = matcher.end()
                }
            }
            // Appends whatever follows the last link; text without links is appended whole.
            if (lastIndex < text.length) {
                append(text.substring(lastIndex))
            }
        }
    }
    // True when at least one link annotation exists. It decides between a whole-bubble click and
    // per-character tap handling.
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
        // An avatar is shown when a URL is given. Otherwise a blank 24dp slot with 12dp end
        // padding keeps bubbles aligned, unless hideAvatarSpace or isReply removes it.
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
        } else if (!hideAvatarSpace && !isReply) {
            Spacer(modifier = Modifier.padding(end = 12.dp).size(24.dp))
        }
        var bubbleModifier = Modifier.clip(shape).background(backgroundColor)
        // Links handle their own taps, so the whole bubble is clickable only without them
        if (onClick != null && !hasUrls) {
            bubbleModifier = bubbleModifier.then(Modifier.clickable { onClick() })
        }
        Box(modifier = bubbleModifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
            val textModifier = if (hasUrls) {
                // pointerInput restarts its detector when annotated or onClick changes, so taps
                // always use the current text and callback.
                Modifier.pointerInput(annotated, onClick) {
                    // The tap position is mapped to a character offset using the last layout. An
                    // annotation covering that offset opens its URL; otherwise onClick runs if it
                    // is set.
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
                            onClick?.invoke()
                        }
                    })
                }
            } else {
                Modifier
            }
            // A null maxLines means no limit, and excess lines end in an ellipsis. The layout
            // result is stored for the tap handler.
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

@Composable
fun InfoDialog(
    title: String,
    message: String,
    onDismiss: () -> Unit) {
    // Back press and outside taps both dismiss through onDismiss. The content shows the title
    // centred above the message on the theme surface colour.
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


/**
 * Card with a close icon and a macro summary. A null amount or unit is shown as the fallback
 * 11/207 or mg.
 */
@Composable
fun showMacroRow(
    amount: String?,
    unit: String?,
    onClick: () -> Unit
) {
    // Remembered per onClick, so the no-ripple clickable keeps one lambda instance until the
    // callback changes.
    val onCloseClick = remember(onClick) { { onClick() } }
    Box(
        modifier = Modifier
            .background(resolveColor(R.color.surface), RoundedCornerShape(26.dp))
    ) {
        // Close icon in the top end corner
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = (-6).dp, y = 6.dp)
                .padding(11.67.dp)
                .size(16.6.dp)
                .noRippleClickable(onCloseClick),
            colorFilter = ColorFilter.tint(resolveColor(R.color.text))
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 45.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Macro group
            Row(
                modifier = Modifier
                    .border(0.5.dp, resolveColor(R.color.border), RoundedCornerShape(40.dp))
                    .padding(start = 8.dp, top = 8.dp, end = 14.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                calorieBreakdownDashboard(Modifier, 28.dp, 12.dp)
                BasicText(
                    text = amount ?: "11/207",
                    modifier = Modifier.padding(start = 7.75.dp),
                    style = secondary18.copy(color = resolveColor(R.color.text))
                )
                BasicText(
                    text = unit ?: "mg",
                    modifier = Modifier.padding(start = 3.dp),
                    style = primary16.copy(color = resolveColor(R.color.text_secondary))
                )
            }

            BasicText(
                text = stringResource(R.string.macro_unit),
                modifier = Modifier.padding(top = 20.dp),
                style = tertiary20.copy(color = resolveColor(R.color.text))
            )
            BasicText(
                text = stringResource(R.string.macro_label),
                modifier = Modifier.padding(top = 10.dp),
                style = secondary14.copy(color = resolveColor(R.color.text), textAlign = TextAlign.Center)
            )
        }
    }
}

/**
 * Searchable nutrient picker. It filters the core nutrient types by the query, groups the matches
 * into nutrition, vitamins and minerals sections, drops empty sections, and passes the chosen type
 * with its section title to onSelect.
 */
@Composable
fun showNutrientList(
    onSelect: (MacroType, String) -> Unit
) {
    val context = LocalContext.current

    var search by remember { mutableStateOf("") }

    val all = remember {
        // Calories are excluded, and the list is computed only once.
        MacroType.getCoreNutrientWidgets().filterNot {
            it == MacroType.CALORIES
        }
    }

    val searchBarState = rememberSearchBarState()

    // Keeps the nutrients whose name or label contains the query
    val filtered = remember(all, search) {
        // A type matches when its enum name or localized label contains the query, ignoring case.
        // Types without a label match on the name only, and an empty query matches all.
        all.filter {
            it.name.contains(search, ignoreCase = true) ||
                    (it.labelRes?.let { id -> context.getString(id) } ?: "").contains(search, ignoreCase = true)
        }
    }

    val nutritionTitle = stringResource(R.string.section_nutrition)
    val vitaminsTitle = stringResource(R.string.section_vitamins)
    val mineralsTitle = stringResource(R.string.section_minerals)

    // Rebuilt only when filtered changes. The section titles read just above are captured inside
    // it.
    val sections = remember(filtered) {
        val nutritionList = filtered.filter {
            // ALCOHOL joins the nutrition section whatever its category, alongside the nutrition
            // and nutrients_to_limit categories.
            it.category == "nutrition"
                    || it.category == "nutrients_to_limit"
                    || it == MacroType.ALCOHOL
        }

        val vitaminList = filtered.filter {
            it.category == "vitamins"
        }

        val mineralList = filtered.filter {
            it.category == "minerals"
        }

        // Sections keep the fixed order nutrition, vitamins, minerals, and a section with no
        // matches is left out. A type in none of these categories appears in no section.
        listOf(
            NutrientWidgetSection(nutritionTitle, ArrayList<Any?>(nutritionList)),
            NutrientWidgetSection(vitaminsTitle, ArrayList<Any?>(vitaminList)),
            NutrientWidgetSection(mineralsTitle, ArrayList<Any?>(mineralList))
        ).filter { it.widgets.isNotEmpty() }
    }

    // navigationBarsPadding and imePadding keep the list above the system bar and the keyboard.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .imePadding()
            .background(resolveColor(R.color.card), RectangleShape)
            .padding(
                horizontal = 16.dp,
                vertical = 20.dp
            )
    ) {

        Text(
            text = stringResource(R.string.nutrients_title),
            color = resolveColor(R.color.title),
            style = tertiary28
        )

        Spacer(modifier = Modifier.height(6.dp))

        Text(
            text = stringResource(R.string.nutrients_subtitle),
            color = resolveColor(R.color.text).copy(alpha = 0.65f),
            style = secondary15
        )

        Spacer(Modifier.height(16.dp))

        NutrientSearchBar(
            searchBarState,
            { search = it },
            ArrayList(),
            Modifier.fillMaxWidth(),
            0,
            k0.n0_2(14)
        )

        Spacer(modifier = Modifier.height(14.dp))

        // weight(1f) gives the list the height left below the header and search bar, so it scrolls
        // within the column.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            items(sections) { section ->
                showNutrientSection(
                    section = section,
                    onSelect = onSelect
                )
            }
        }
    }
}

/**
 * One selectable nutrient row with an icon tile, a label and a plus badge. The whole row is the
 * tap target.
 */
@Composable
fun showNutrientItem(
    type: MacroType,
    onClick: () -> Unit
) {
    val context = LocalContext.current

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, resolveColor(R.color.item_border).copy(alpha = 0.7f), RoundedCornerShape(18.dp))
            .clickable(onClick = onClick)
            .padding(
                horizontal = 14.dp,
                vertical = 14.dp
            )
    ) {

        Box(
            modifier = Modifier
                .size(44.dp)
                .background(resolveColor(R.color.icon_background), RoundedCornerShape(14.dp)),
            contentAlignment = Alignment.Center
        ) {
            // The tile stays empty when iconRes is null. Color.Unspecified keeps the icon's own
            // colours.
            type.iconRes?.let {

                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = Color.Unspecified
                )
            }
        }

        // weight(1f) pushes the plus badge to the end of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp)
        ) {

            // The label is empty when labelRes is null.
            val label = type.labelRes?.let {
                context.getString(it)
            } ?: ""

            Text(
                text = label,
                color = resolveColor(R.color.title),
                style = secondary15.copy(fontWeight = FontWeight.Medium)
            )
        }

        Box(
            modifier = Modifier
                .size(30.dp)
                .background(resolveColor(R.color.accent).copy(alpha = 0.12f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "+",
                color = resolveColor(R.color.accent),
                style = secondary15.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }
}

/**
 * Card for one section: the title, then a row per widget. Each row reports its type together with
 * this section's title.
 */
@Composable
fun showNutrientSection(
    section: NutrientWidgetSection,
    onSelect: (MacroType, String) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = resolveColor(R.color.section_background))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {

            Text(
                text = section.title,
                style = tertiary17LineHeight,
                color = resolveColor(R.color.text)
            )

            // Every widget must be a MacroType; any other element fails the cast.
            section.widgets.forEach { widget -> val type = widget as MacroType

                showNutrientItem(
                    type = type,
                    onClick = {
                        onSelect(type, section.title)
                    }
                )
            }
        }
    }
}

/**
 * Check icon shown only while checked. A tap calls onCheckedChange and a long press calls
 * onLongClick.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showSwitchCard(modifier: Modifier, checked: Boolean, onCheckedChange: () -> Unit, onLongClick: () -> Unit) {
    // Entering takes 240ms with a fade and vertical expand; leaving takes 180ms with a fade and
    // shrink.
    AnimatedVisibility(
        visible = checked,
        enter = fadeIn(tween(240, easing = FastOutSlowInEasing))
                + expandVertically(tween(240, easing = FastOutSlowInEasing)),
        exit = fadeOut(tween(180, easing = FastOutSlowInEasing))
                + shrinkVertically(tween(180, easing = FastOutSlowInEasing))
    ) {
        MaterialIcon(
            resId = R.drawable.ic_check,
            size = 16.dp,
            tint = resolveColor(R.color.colorPrimary),
            transformer = Modifier.combinedClickable(onClick = onCheckedChange, onLongClick = onLongClick)
        )
    }
}


/**
 * Card for a day's plan note: a header, the note's description and tags when a note exists, and an
 * action button. Tapping the card calls onEdit, and tapping the header calls onClick.
 */
@Composable
fun NoteCard(
    record: DailyRecord,
    onClick: () -> Unit,
    onEdit: (DailyRecord) -> Unit,
    onDelete: (DailyRecord) -> Unit,
    onTagClick: (DailyRecord) -> Unit,
) {
    val note = record.planNote
    // hasNote drives the header icon, the button content and which callback the button calls.
    val hasNote = note != null
    // The no-ripple clickable comes before the padding, so the whole card area, padding included,
    // edits the record.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.screenHorizontalPadding)
            .clickableNoRipple { onEdit(record) }
            .cardShadow(RoundedCornerShape(Dimens.cornerRadius))
            .background(colorResource(2131101832), RoundedCornerShape(Dimens.cornerRadius))
            .border(0.5.dp, colorResource(2131101881), RoundedCornerShape(Dimens.cornerRadius))
            .padding(
                start = Dimens.cardHorizontalPadding,
                top = Dimens.cardTopPadding,
                end = Dimens.cardHorizontalPadding,
                bottom = Dimens.cardBottomPadding,
            )
    ) {
        // Header row: title with optional icon, followed by the trailing icon
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableNoRipple { onClick() },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The box icon is shown only when there is no note.
                if (!hasNote) {
                    Image(
                        painter = painterResource(R.drawable.ic_box),
                        contentDescription = "Note Icon",
                        modifier = Modifier.size(22.dp),
                    )
                }
                Text(
                    text = stringResource(R.string.food_note),
                    color = colorResource(2131099993),
                    maxLines = 1,
                    style = AppTextStyles.title().copy(fontSize = Dimens.titleTextSize),
                )
            }
            TrailingIcon()
        }
        if (note != null) {
            Column(modifier = Modifier) {
                val description = note.description
                // The description is shown on one line with an ellipsis, and only when it is
                // non-null and not blank.
                if (description != null && !description.isBlank()) {
                    Spacer(Modifier.height(12.dp))
                    Text(
                        text = description,
                        color = colorResource(2131099869),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTextStyles.body(),
                    )
                }
                // The tag row appears only for a non-empty tag list.
                if (note.tags.isNotEmpty()) {
                    Spacer(Modifier.height(16.dp))
                    TagRow(
                        note.tags,
                        onClick = { if (hasNote) onTagClick(record) else onDelete(record) },
                    )
                }
            }
        }
        Spacer(Modifier.height(Dimens.cardBottomPadding))
        // With a note the button calls onTagClick; without one it calls onDelete.
        // NoteButtonContent receives the same flag.
        Button(
            onClick = { if (hasNote) onTagClick(record) else onDelete(record) },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(50.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(2131101855)),
            elevation = ButtonDefaults.buttonElevation(0.dp, 0.dp, 0.dp),
        ) {
            NoteButtonContent(hasNote)
        }
    }
}

/**
 * Plan row for a recipe. It computes the calorie text, portion text and image, and keeps a local
 * eaten state so the check responds at once.
 */
@Composable
fun RecipePlanItemCard(
    recipePlanItem: Recipe,
    isEaten: Boolean,
    showKcal: Boolean,
    useKilojoules: Boolean,
    showLabel: Boolean,
    callback: ReorderCallbackWrapper?,
    onAction: ((Boolean) -> Unit)?,
) {
    val eaten = recipePlanItem.isEaten
    // Reset from the item when its isEaten value changes; between such changes, user toggles live
    // here.
    val eatenState = remember(eaten) { mutableStateOf(recipePlanItem.isEaten) }
    val name = recipePlanItem.name
    val uniqueID = recipePlanItem.uniqueID
    val selectedNumberOfServingsRaw = recipePlanItem.selectedNumberOfServingsRaw
    val foods = recipePlanItem.foods
    // The nutrition label is recomputed only when uniqueID, the raw servings value or foods
    // change. Changes to other fields reuse the old label.
    val label = remember(uniqueID, selectedNumberOfServingsRaw, foods) {
        Log.d("RECIPEDESCRIP", "===== CALCULATING =====")
        recipePlanItem.fetchNutritionLabelCalculated(recipePlanItem.updatingFoodValuesByRecipeServingAndNumberOfServings())
    }
    // Rounded to a whole number with the unit appended: 250.4 calories give 250 kcal. With
    // useKilojoules, the kilojoule conversion is rounded the same way and gets kJ.
    val caloriesText = remember(label, useKilojoules) {
        val unit = if (useKilojoules) "kJ" else "kcal"
        (if (useKilojoules) {
            UnitConverter.caloriesToKilojoules(label.calories).roundToInt().toString()
        } else {
            label.calories.roundToInt().toString()
        }) + " " + unit
    }
    val portionText = remember(
        recipePlanItem.uniqueID,
        recipePlanItem.selectedNumberOfServingsRaw,
        showLabel,
        isEaten,
    ) {
        // The portion string may contain HTML. fromHtml with flags 0 turns it into plain text
        // without the markup.
        Html.fromHtml(recipePlanItem.generateNumberForMainPortion(showLabel, isEaten), 0).toString()
    }
    // The icon resource name is fetched once per uniqueID.
    val iconResource = remember(recipePlanItem.uniqueID) { recipePlanItem.fetchIconCategoryResourceName() }
    // Key that changes whenever anything affecting the item's image changes
    val imageKey = remember(
        recipePlanItem.uniqueID,
        recipePlanItem.pictureUrl,
        recipePlanItem.isGeneratedByAI,
        recipePlanItem.subcollection,
        recipePlanItem.isBelderiaRecipe,
        iconResource,
    ) {
        "${recipePlanItem.uniqueID}|${recipePlanItem.pictureUrl}|${recipePlanItem.isGeneratedByAI}|" +
            "${recipePlanItem.subcollection}|${recipePlanItem.isBelderiaRecipe}|$iconResource"
    }
    // Starts as the icon image and resets to it when uniqueID changes.
    val imageState = remember(recipePlanItem.uniqueID) {
        mutableStateOf<PlanItemImage>(PlanItemIconImage(iconResource))
    }
    // The effect reads callback through this holder, so a new callback does not restart image
    // loading.
    val currentCallback = rememberUpdatedState(callback)
    // Reloads when any part of imageKey changes. A null callback or a null result keeps the icon
    // fallback.
    LaunchedEffect(imageKey) {
        imageState.value = currentCallback.value?.loadImage(recipePlanItem, iconResource)
            ?: PlanItemIconImage(iconResource)
    }
    // onCheckedChange updates the local state first, then forwards the value to onAction when it
    // is set.
    PlanItemRow(
        recipePlanItem,
        imageState.value,
        null,
        portionText,
        caloriesText,
        name,
        isEaten,
        showKcal,
        eatenState.value,
        28.dp,
        RoundedCornerShape(8.dp),
        false,
        onCheckedChange = { checked ->
            eatenState.value = checked
            onAction?.invoke(checked)
        },
    )
}

/**
 * Records each item's key b in set. When an item's effect leaves composition, its key is removed
 * from set and set2 unless the latest items or the latest list still contain it.
 */
@Composable
fun ArrayList<DiffItem>.bindSelectionState(list: List<DiffItem>, set: MutableSet<Any>, set2: MutableSet<Any>) {
    // Updated-state holders let onDispose check the newest items and the newest list, not those of
    // the composition that created the effect.
    val currentItems = rememberUpdatedState(this)
    val currentList = rememberUpdatedState(list)
    for (index in 0 until size) {
        val key = this[index].b
        set.add(key)
        // A fresh copy on each pass. As an effect key it restarts the effect only when it is
        // unequal to the previous copy, and each restart runs onDispose first.
        val snapshot = toMutableList()
        DisposableEffect(key, snapshot) {
            onDispose {
                // The key stays while it appears in either list, so moving an item within the list
                // does not drop its key.
                if (currentItems.value.none { it.b == key } && currentList.value.none { it.b == key }) {
                    set.remove(key)
                    set2.remove(key)
                }
            }
        }
    }
}

/**
 * Base for objects that may supply a title and subtitle. Both default to null.
 */
abstract class TitleProvider {
    open fun getTitle(): String? = null

    open fun getSubtitle(): String? = null
}

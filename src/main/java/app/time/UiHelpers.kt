/*
 * Collects Compose and Android helpers shared by several screens. The snapping helpers chain
 * together: itemsWithinPadding turns content padding into main-axis padding with toAxisPadding,
 * then itemsInViewport and viewportRange use mainAxisOffset to keep only fully visible items.
 * GoalAdjustmentScreen hands its state to GoalAdjustmentContent, which builds the deficit options
 * and draws them as OptionChip rows next to a CustomValueDialog. In the same way, InfoDialog wraps
 * InfoDialogContent, showCalendarWithState holds the date state for showCalendarDialog,
 * LanguageSelectionScreen builds LanguageCard entries, and Triangle and DownTriangle draw through
 * trianglePath. The other functions stand alone: proto value builders, subtitle cue span and size
 * handling, menu navigation, permission launching and merging of stored user data.
 */
package app.time

import analytics.UserDataWriteTask
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.BlurMaskFilter
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.MenuItem
import android.widget.EdgeEffect
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.health.platform.client.proto.DataProto.Value as I_2
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.ui.R
import buttons.CircleIconButton
import app.dailyrecord2.ActionButton as PrimaryButton
import calendar.CalendarSheetContent
import app.mealplan.CalendarViewModel
import calendar.DateSelectionListener
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.facebook.appevents.m_2
import calorie.extra.calorieFieldText
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerEffect
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.newFlow.OnboardingNewFlowActivity
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import dialogs.ConfirmDialogContent
import dialogs.InfoDialogBody
import dns.InvalidTtlException
import features.Feature
import goal.AdjustmentRange
import goal.CustomValueDialog
import goal.GoalEvent
import goal.GoalType
import goal.GoalUiState
import graphics.ShadowPaint
import graphics.nativePaint
import graphics.setColor
import graphics.setStyle
import app.time.paintletters.setBlendMode
import insets.bottomInsetPadding
import language.LanguageOption
import language.LanguageSampleContent
import metrics.MetricType
import modifiers.clickableIf as clickableWhen
import permissions.PermissionController
import preferences.getPreferences as appPreferences
import progress.Macro
import progress.MacroProgress
import progress.MicroProgress
import progress.MicronutrientMath
import progress.NutrientProgress
import shapes.ArrowDirection
import snapping.AxisPadding
import snapping.ContentPadding
import snapping.LayoutItem
import snapping.SnapLayoutInfo
import snapping.ViewportRange
import subtitle.CueBuilder
import subtitle.CueStyle
import theme.DarkColorScheme
import theme.LightColorScheme
import topbar.AppTopBar
import app.notifications4.clickableWithDelay as clickableDebounced
import app.notifications4.noRippleClickable as clickableNoIndication
import app.notifications4.NotificationUtils.toScaledSize
import unnamed.bodyTextStyle
import unnamed.titleTextStyle
import androidx.compose.foundation.layout.Arrangement.spacedBy
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import androidx.compose.ui.unit.sp
import androidx.activity.result.contract.ActivityResultContracts
import com.facebook.FacebookSdk

@JvmField
var stringArray: Array<String>? = null

/**
 * Draws a shadow centred on the shape, with zero offset and a 6 dp blur. Callers may change alpha
 * and spread, which default to 4% and 5 dp. It has to run during composition because the shadow
 * colour comes from colorResource, so the colour follows the active resource configuration.
 */
@Composable
fun Modifier.dropShadowMedium(
    shape: Shape = RoundedCornerShape(12.dp),
    alpha: Float = 0.04f,
    spread: Dp = 5.dp
): Modifier = dropShadow(
    shape = shape,
    shadow = Shadow(
        radius = 6.dp,
        spread = spread,
        alpha = alpha,
        color = colorResource(2131099993),
        offset = DpOffset(0.dp, 0.dp)
    )
)

/**
 * Same shadow as dropShadowMedium except that spread is fixed at 0 dp, so the shadow reaches past
 * the shape only as far as the 6 dp blur.
 */
@Composable
fun Modifier.dropShadowSmall(
    shape: Shape = RoundedCornerShape(12.dp)
): Modifier = dropShadow(
    shape = shape,
    shadow = Shadow(
        radius = 6.dp,
        spread = 0.dp,
        alpha = 0.04f,
        color = colorResource(2131099993),
        offset = DpOffset(0.dp, 0.dp)
    )
)

/**
 * Takes no parameters: the shape is always a 12 dp rounded rectangle, with a wider 8 dp blur and a
 * 5 dp spread than the medium variant.
 */
@Composable
fun Modifier.dropShadowBig(): Modifier = dropShadow(
    shape = RoundedCornerShape(12.dp),
    shadow = Shadow(
        radius = 8.dp,
        spread = 5.dp,
        alpha = 0.04f,
        color = colorResource(2131099993),
        offset = DpOffset(0.dp, 0.dp)
    )
)

/**
 * Starts from a fresh Modifier instead of extending a receiver, so callers must chain it with
 * `then`. The 3 dp downward offset makes the shadow show mostly below the shape.
 */
@Composable
fun bottomDropShadow(shape: RoundedCornerShape): Modifier = Modifier.dropShadow(
    shape = shape,
    shadow = Shadow(
        radius = 10.dp,
        spread = 3.dp,
        alpha = 0.04f,
        color = colorResource(2131099993),
        offset = DpOffset(0.dp, 3.dp)
    )
)

/**
 * Stores the string in the enum field of a DataProto.Value. String.toProto below stores the same
 * string in the string field instead, so callers pick the field by choosing the function.
 */
fun String.toProtoString(): I_2 =
    I_2.newBuilder().setEnumVal(this).build()

/**
 * Maps the integer through the table and wraps the resulting name as an enum value. When the key
 * is missing, for example 7 in a map holding only 1 and 2, the safe call returns null and no
 * builder is created.
 */
fun Int.toProtoFromMap(intToStringMap: Map<Int, String>): I_2? =
    intToStringMap[this]?.toProtoString()

/**
 * Puts the number in the long field only; no other field of the value is set.
 */
fun Long.toProtoLong(): I_2 =
    I_2.newBuilder().setLongVal(this).build()

/**
 * Puts the number in the double field only.
 */
fun Double.toProto(): I_2 =
    I_2.newBuilder().setDoubleVal(this).build()

/**
 * Puts the text in the string field, whereas toProtoString uses the enum field for the same input.
 */
fun String.toProto(): I_2 =
    I_2.newBuilder().setStringVal(this).build()

/**
 * Approximates the cube root using only float arithmetic and bit reinterpretation. The quality of
 * the answer depends on both refinement lines below.
 */
fun cubeRoot(x: Float): Float {
    // Bit-level initial guess followed by two Newton iterations
    var result = java.lang.Float.intBitsToFloat(
        ((java.lang.Float.floatToRawIntBits(x).toLong() and 0x1ffffffffL) / 3).toInt() + 709952852
    )
    // Each step applies Newton's method to r³ − x = 0, which reduces to r − (r − x/r²)/3. For
    // example, with x = 8 and a guess of 2.1: 8/4.41 = 1.814, 2.1 − 1.814 = 0.286, one third of
    // that is 0.095, and the new guess is 2.005.
    result = result - (result - x / (result * result)) * 0.33333334f
    // A second, identical correction. Each step roughly doubles the correct digits, so with only
    // one step the result stays noticeably coarser.
    result = result - (result - x / (result * result)) * 0.33333334f
    return result
}

/**
 * The comparison is exact and case-sensitive: only "ES" selects the first address, and "es" or any
 * other code gets the second.
 */
fun getSupportEmail(languageUser: String) =
    if (languageUser == "ES") "soporte@helpdesk.example" else "support@helpdesk.example"

/**
 * Builds constraints for text laid out at its own measured width. Example: intrinsic width 120.3,
 * softWrap true, bounded min 0 and max 200 gives maxWidth 200; min ≠ max, so ceil gives 121,
 * coerced to 0..200 gives 121, and the result is max width 121 with min width and min height reset
 * to 0.
 */
fun resolveConstraint(
    maxIntrinsicWidth: Float,
    overflow: Int,
    constraints: Constraints,
    softWrap: Boolean
): Constraints {
    // Width only matters when the text wraps or is ellipsized (overflow 2, 4, 5)
    val maxWidth = if ((softWrap || overflow == 2 || overflow == 4 || overflow == 5) && constraints.hasBoundedWidth) {
        constraints.maxWidth
    } else {
        // Text that neither wraps nor ellipsizes, or that has no width bound, may grow as wide as
        // it needs, so the cap is Int.MAX_VALUE.
        Int.MAX_VALUE
    }
    // If the incoming width is already fixed (min equals max), the intrinsic width is ignored.
    // With min = max = 200 the width is 200 whatever the text measures.
    val width = if (constraints.minWidth != maxWidth) {
        ceil(maxIntrinsicWidth).roundToInt().coerceIn(constraints.minWidth, maxWidth)
    } else {
        maxWidth
    }
    // Minimum sizes drop to 0 so the text can be smaller than the parent's minimum; the height
    // limit is passed through unchanged.
    return Constraints(minWidth = 0, maxWidth = width, minHeight = 0, maxHeight = constraints.maxHeight)
}

/**
 * Follows baseContext recursively until it reaches an AppCompatActivity. An application context
 * ends as null. A plain Activity that is not an AppCompatActivity is itself a ContextWrapper, so
 * the search goes on into its base context instead of stopping there.
 */
fun findActivity(context: Context): AppCompatActivity? = when (context) {
    is AppCompatActivity -> context
    is ContextWrapper -> findActivity(context.baseContext)
    else -> null
}

/**
 * Only API 31 and later can report how far an edge effect is stretched. Older versions always
 * return 0, so callers see no stretch there.
 */
fun getEdgeEffectDistance(edgeEffect: EdgeEffect): Float =
    if (Build.VERSION.SDK_INT >= 31) {
        androidx.core.widget.EdgeEffectCompat.getDistance(edgeEffect)
    } else {
        0.0f
    }

/**
 * Keeps only items that fit completely inside the padded range on the main axis. With range
 * 16..584, an item at offset 10 with height 100 is dropped because 10 < 16, even though part of it
 * shows.
 */
fun SnapLayoutInfo.itemsInViewport(padding: AxisPadding): List<LayoutItem> {
    // The range is computed once, so every item is tested against the same bounds.
    val range = viewportRange(padding)
    return when (orientation) {
        androidx.compose.foundation.gestures.Orientation.Vertical -> visibleItems.filter {
            it.offset.y >= range.start && it.offset.y + it.size.height <= range.end
        }

        androidx.compose.foundation.gestures.Orientation.Horizontal -> visibleItems.filter {
            it.offset.x >= range.start && it.offset.x + it.size.width <= range.end
        }
    }
}

/**
 * Picks the two paddings that lie along the scroll axis. A reversed layout swaps them so start
 * always means the side where items begin: top 8 and bottom 24, reversed, gives start 24 and end
 * 8.
 */
private fun SnapLayoutInfo.toAxisPadding(padding: ContentPadding): AxisPadding {
    val axisPadding = when (orientation) {
        androidx.compose.foundation.gestures.Orientation.Vertical -> AxisPadding(padding.top, padding.bottom)
        androidx.compose.foundation.gestures.Orientation.Horizontal -> AxisPadding(padding.start, padding.end)
    }
    return if (reverseLayout) AxisPadding(axisPadding.end, axisPadding.start) else axisPadding
}

/**
 * Shortcut that converts content padding and then filters, so callers never handle AxisPadding
 * themselves.
 */
fun SnapLayoutInfo.itemsWithinPadding(padding: ContentPadding): List<LayoutItem> =
    itemsInViewport(toAxisPadding(padding))

/**
 * Length of the viewport along the scroll axis in pixels. viewportRange subtracts the end padding
 * from it.
 */
val SnapLayoutInfo.mainAxisOffset: Int
    get() = when (orientation) {
        androidx.compose.foundation.gestures.Orientation.Vertical -> viewportSize.height
        androidx.compose.foundation.gestures.Orientation.Horizontal -> viewportSize.width
    }

/**
 * Chooses the key by ordinal, not by name, so inserting or reordering MetricType entries changes
 * the key each entry gets. Any ordinal above 51 throws NoWhenBranchMatchedException.
 */
fun MetricType.toKey(): String = when (ordinal) {
    0 -> "calories"
    1 -> "carbs"
    2 -> "proteins"
    3 -> "total_fat"
    4 -> "fiber"
    5 -> "net_carbs"
    6 -> "saturated_fat"
    7 -> "trans_fat"
    8 -> "sugars"
    9 -> "added_sugars"
    10 -> "salt"
    11 -> "sodium"
    12 -> "true_weight"
    13 -> "weight"
    14 -> "fat_percentage"
    15 -> "measure_lean_body_mass"
    16 -> "measure_waist"
    17 -> "measure_neck"
    18 -> "measure_hip"
    19 -> "measure_arm"
    20 -> "measure_thigh"
    21 -> "measure_chest"
    22 -> "measure_forearm"
    23 -> "measure_calf"
    24 -> "vitamin_a"
    25 -> "vitamin_b1"
    26 -> "vitamin_b2"
    27 -> "vitamin_b3"
    28 -> "vitamin_b5"
    29 -> "vitamin_b6"
    30 -> "vitamin_b12"
    31 -> "vitamin_c"
    32 -> "vitamin_d"
    33 -> "vitamin_e"
    34 -> "vitamin_k"
    35 -> "vitamin_folate"
    36 -> "calcium"
    37 -> "iron"
    38 -> "magnesium"
    39 -> "phosphorus"
    40 -> "potassium"
    41 -> "zinc"
    42 -> "selenium"
    43 -> "copper"
    44 -> "manganese"
    45 -> "photos"
    46 -> "water"
    47 -> "foodQuality"
    48 -> "alcohol"
    49 -> "steps"
    50 -> "sleep"
    51 -> "add_more"
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Converts content padding the same way itemsWithinPadding does, so both agree on which side is
 * start.
 */
fun SnapLayoutInfo.viewportRange(padding: ContentPadding): ViewportRange =
    viewportRange(toAxisPadding(padding))

/**
 * The range runs from the start padding to the viewport length minus the end padding. A 600 px
 * viewport with 16 px on each side gives 16..584.
 */
fun SnapLayoutInfo.viewportRange(padding: AxisPadding): ViewportRange =
    ViewportRange(padding.start, mainAxisOffset - padding.end)

/**
 * The suffix is the first five characters of a random UUID string. These always come from its
 * first hex group, so the result looks like "Ticket 3f9a2" and the suffix has 16⁵ possible values.
 */
fun generateTicketId(): String {
    val uuid = UUID.randomUUID().toString()
    return "Ticket ${String(uuid.toCharArray().filterIndexed { index, _ -> index < 5 }.toCharArray())}"
}

/**
 * Returns the five bits that begin at the shift, so the result is always 0..31. Example: 992
 * shifted right by 5 is 31, and 31 masked with 0x1F stays 31.
 */
fun extractBits(value: Int, shift: Int): Int {
    return (value shr shift) and 0x1F
}

/**
 * Progress 0 gives a and 1 gives b. Values outside 0..1 are not clamped, so they extrapolate.
 * Example: a = 10, b = 20, progress 0.25 gives 12.5. The fraction is the last argument here but
 * the first in lerpInt.
 */
fun lerpFloat(a: Float, b: Float, progress: Float): Float {
    return progress * b + (1 - progress) * a
}

/**
 * Rounds to the nearest integer, with halves going up through Math.round. Fraction 0.5 from 0 to 5
 * gives 2.5, which becomes 3.
 */
fun lerpInt(fraction: Float, a: Int, b: Int): Int {
    return a + Math.round((b - a).toDouble() * fraction).toInt()
}

/**
 * Matches when the destination itself or any enclosing graph has the id. A menu item that targets
 * a nested graph therefore counts as current while any screen inside that graph is shown.
 */
fun containsMenuItem(destination: NavDestination, destinationId: Int): Boolean =
    destination.hierarchy.any { it.id == destinationId }

/**
 * Navigates to the destination whose id equals the menu item id, using the navigation library's
 * default animations. Returns true only when the controller really ends up on that destination or
 * inside it.
 */
fun onMenuItemClicked(item: MenuItem, navController: NavController): Boolean {
    // Both non-null assertions throw if there is no current destination or if it has no parent
    // graph.
    val graph = navController.currentDestination!!.parent!!

    val enterAnim: Int
    val exitAnim: Int
    val popEnterAnim: Int
    val popExitAnim: Int

    // Activity destinations use the view animation resources and all other destinations use the
    // animator resources. An id not found in the graph gives null and goes to the animator branch.
    if (graph.findNode(item.itemId) is ActivityNavigator.Destination) {
        enterAnim = R.anim.nav_default_enter_anim
        exitAnim = R.anim.nav_default_exit_anim
        popEnterAnim = R.anim.nav_default_pop_enter_anim
        popExitAnim = R.anim.nav_default_pop_exit_anim
    } else {
        enterAnim = R.animator.nav_default_enter_anim
        exitAnim = R.animator.nav_default_exit_anim
        popEnterAnim = R.animator.nav_default_pop_enter_anim
        popExitAnim = R.animator.nav_default_pop_exit_anim
    }

    val popUpToId: Int
    val saveState: Boolean

    // When no bit of 0x30000 is set in the item's order, the back stack is popped to the graph's
    // start destination with saveState true. Together with setRestoreState(true), a previously
    // saved stack for the target comes back. Otherwise popUpTo is -1 and nothing is popped or
    // saved.
    if ((item.order and 0x30000) == 0) {
        popUpToId = navController.graph.findStartDestination().id
        saveState = true
    } else {
        popUpToId = -1
        saveState = false
    }

    // Single-top launch stops a second copy of the current destination being pushed when its item
    // is tapped again.
    val options = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setRestoreState(true)
        .setPopUpTo(popUpToId, false, saveState)
        .setEnterAnim(enterAnim)
        .setExitAnim(exitAnim)
        .setPopEnterAnim(popEnterAnim)
        .setPopExitAnim(popExitAnim)
        .build()

    // navigate throws IllegalArgumentException for an id the graph cannot reach. The exception is
    // swallowed and the method falls through to return false.
    try {
        navController.navigate(item.itemId, null, options)
        // Only report success if the destination we've navigated to matches the MenuItem
        val destination = navController.currentDestination
        if (destination != null && containsMenuItem(destination, item.itemId)) {
            return true
        }
    } catch (e: IllegalArgumentException) {
    }
    return false
}

/**
 * On API 31 and later the edge effect reports how much of the pull it actually used. Earlier
 * versions apply the pull and report the whole delta as used.
 */
fun pullEdgeEffect(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
    return if (Build.VERSION.SDK_INT >= 31) {
        androidx.core.widget.EdgeEffectCompat.onPullDistance(edgeEffect, deltaDistance, displacement)
    } else {
        androidx.core.widget.EdgeEffectCompat.onPull(edgeEffect, deltaDistance, displacement)
        deltaDistance
    }
}

/**
 * Builds a PermissionController that receives permission results. The launcher must be registered
 * before the controller can be built, because the controller is given the launcher. So the
 * launcher callback looks the controller up through controllerHolder, which is filled after
 * creation and refreshed on every composition.
 */
@Composable
fun rememberPermissionLauncher(
    onPermissionResult: (Boolean) -> Unit
): PermissionController {
    val context = LocalContext.current

    // Re-resolved only when the context changes. It may be null if no AppCompatActivity wraps the
    // context.
    val activity = remember(context) { findActivity(context) }

    // Keeps the newest callback without making it a key, so a new lambda on recomposition does not
    // rebuild the controller or the launcher.
    val currentOnResult = rememberUpdatedState(onPermissionResult)

    // Holder that breaks the cycle between the launcher and the controller. It stays null until
    // the first composition finishes the assignment below.
    val controllerHolder = remember { mutableStateOf<PermissionController?>(null) }

    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
        controllerHolder.value?.let { it.onPermissionResult(granted) }
    }

    // The controller is rebuilt only when the context, the activity or the launcher instance
    // changes.
    val controller = remember(context, activity, launcher) {
        PermissionController(context, activity, launcher)
    }

    // Assigned on every composition, so a result always reaches the latest onPermissionResult and
    // not a stale copy.
    controller.onPermissionResult = currentOnResult.value
    controllerHolder.value = controller

    DisposableEffect(controller) {
        onDispose { }
    }

    return controller
}

/**
 * Resets the cue's size to the -Float.MAX_VALUE / Int.MIN_VALUE pair, which resolveTextSize treats
 * as no size, and strips every absolute and relative size span. All other spans, such as colour,
 * stay.
 */
fun clearSizeSpans(textSpanEntry: CueBuilder) {
    textSpanEntry.setTextSize(-Float.MAX_VALUE, Int.MIN_VALUE)
    val text = textSpanEntry.text
    // Text without spans has nothing to strip and is left as it is.
    if (text is Spanned) {
        // Read-only Spanned text is first copied into a SpannableString stored on the cue, because
        // spans can only be removed from a Spannable. That is why the text is read back from the
        // cue on the next line.
        if (text !is Spannable) {
            textSpanEntry.setText(SpannableString.valueOf(text))
        }
        val spannable = textSpanEntry.text as Spannable
        // Asking for Any returns every span, and the type check then picks out just the two size
        // span classes.
        for (span in spannable.getSpans(0, spannable.length, Any::class.java)) {
            if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                spannable.removeSpan(span)
            }
        }
    }
}

/**
 * Combines the named styles into one. With no current style: null names give null, one name gives
 * the style taken straight from the map (or null if it is missing), and several names are merged
 * into a new CueStyle. With a current style, the named styles are merged into it in place and it
 * is returned.
 */
fun mergeTokenSets(
    currentTokens: CueStyle?,
    styleTokenNames: Array<String>?,
    allStyles: Map<String, CueStyle>
): CueStyle? {
    if (currentTokens == null) {
        if (styleTokenNames == null) return null
        if (styleTokenNames.size == 1) return allStyles[styleTokenNames[0]]
        // An empty array skips every branch and reaches the final return, which gives null here.
        if (styleTokenNames.size > 1) {
            val mergedStyle = CueStyle()
            // Styles are merged in array order, so later names are applied after earlier ones.
            styleTokenNames.forEach { mergedStyle.merge(allStyles[it]) }
            return mergedStyle
        }
    } else {
        // The safe call handles a null array, and after this check the array is known to be
        // non-null.
        if (styleTokenNames?.size == 1) {
            currentTokens.merge(allStyles[styleTokenNames[0]])
            return currentTokens
        }
        if (styleTokenNames != null && styleTokenNames.size > 1) {
            styleTokenNames.forEach { currentTokens.merge(allStyles[it]) }
        }
    }
    // Also covers a current style with null or empty names, which is returned unchanged.
    return currentTokens
}

/**
 * Lays the calendar content out at 80% of the screen height: an 800 dp screen gives a 640 dp box.
 * A loading flag is kept across recompositions and passed down with the theme colours, context and
 * coroutine scope.
 */
@Composable
fun showCalendarDialog(
    viewModel: CalendarViewModel?,
    selectedDay: Date,
    startDateLimit: Date,
    endDateLimit: Date,
    onFinishListener: () -> Unit,
    onRefresh: (Date) -> Unit,
    listCalendar: Map<String, Any>
) {
    // Follows the system dark mode setting, not any in-app theme choice.
    val themeColors = if (isSystemInDarkTheme()) DarkColorScheme else LightColorScheme

    val context = LocalContext.current
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    val coroutineScope = rememberCoroutineScope()
    val isLoading = remember {
        mutableStateOf(false)
    }

    ConstraintLayout(modifier = Modifier.height((screenHeight * 0.8).toFloat().dp)) {
        CalendarSheetContent(
            viewModel,
            selectedDay,
            startDateLimit,
            endDateLimit,
            themeColors,
            context,
            coroutineScope,
            isLoading,
            listCalendar,
            onRefresh,
            onFinishListener
        )
    }
}

/**
 * Type 0 scales the size by innerHeight, type 1 by fullHeight, and type 2 uses the size as given.
 * Example: 0.05 with type 0 and innerHeight 1000 gives 50. The unset sentinel and any unknown type
 * both return -Float.MAX_VALUE.
 */
fun resolveTextSize(textSize: Float, textSizeType: Int, fullHeight: Int, innerHeight: Int): Float {
    if (textSize == -Float.MAX_VALUE) {
        return -Float.MAX_VALUE
    }
    return when (textSizeType) {
        0 -> textSize * innerHeight
        1 -> textSize * fullHeight
        2 -> textSize
        else -> -Float.MAX_VALUE
    }
}

/**
 * Holds the selected date for the calendar dialog. Picking a date only updates local state through
 * onRefresh. The listener is told only on dismissal, and it receives the state holder itself, so
 * it reads the final date from it.
 */
@Composable
fun showCalendarWithState(
    viewModel: CalendarViewModel?,
    initialDateSelected: Date,
    startDateLimit: Date,
    endDateLimit: Date,
    listCalendar: Map<String, Any>,
    dateListener: DateSelectionListener?
) {
    // With no key, remember uses initialDateSelected only on the first composition; later changes
    // to that argument are ignored.
    val changeDate = remember { mutableStateOf(initialDateSelected) }
    val selectedDay = changeDate.value
    // Rebuilt only when the listener object changes, so the dialog gets a stable lambda.
    val onFinishListener = remember(dateListener) {
        { dateListener?.onDismiss(changeDate); Unit }
    }
    val onRefresh = remember {
        { date: Date -> changeDate.value = date }
    }

    showCalendarDialog(
        viewModel = viewModel,
        selectedDay = selectedDay,
        startDateLimit = startDateLimit,
        endDateLimit = endDateLimit,
        onFinishListener = onFinishListener,
        onRefresh = onRefresh,
        listCalendar = listCalendar
    )
}

/**
 * Merges each entry into a per-key, comma-separated list of up to five values in v_2.e, serializes
 * the whole map to JSON and queues a UserDataWriteTask. CrashGuard surrounds the work: if the
 * class is flagged, the method does nothing, and any Throwable is passed to CrashGuard instead of
 * reaching the caller.
 */
fun flushHashedUserData(userData: HashMap<String, String>) {
    if (CrashGuard.isObjectCrashing(com.facebook.appevents.v_2::class.java)) return
    try {
        if (!com.facebook.appevents.v_2.c.get()) {
            com.facebook.appevents.v_2.a.b()
        }
        val store = com.facebook.appevents.v_2.a
        val internalUserData = com.facebook.appevents.v_2.e
        for ((key, rawValue) in userData) {
            // The predicate cuts spaces and control characters at or below U+0020 from both ends,
            // as String.trim does, so " abc " becomes "abc". Other Unicode whitespace stays.
            val value = rawValue.trim { it <= ' ' }
            val hashedValue = com.facebook.internal.J_2.M(store.c(key, value))
            if (internalUserData.containsKey(key)) {
                val existing = internalUserData[key] as String?
                val values: Array<String> = existing?.let { Regex(",").split(it, 0).toTypedArray() } ?: emptyArray()
                val valueSet = linkedSetOf(*values)
                // A value already in the key's list makes the whole method return at once. Later
                // entries are not processed and no write is queued for this call.
                if (valueSet.contains(hashedValue)) {
                    return
                }
                val builder = StringBuilder()
                if (values.isEmpty()) {
                    builder.append(hashedValue)
                } else if (values.size < 5) {
                    builder.append(existing)
                    builder.append(",")
                    builder.append(hashedValue)
                } else {
                    // Keep the four newest values and drop the oldest one
                    for (i in 1 until 5) {
                        builder.append(values[i])
                        builder.append(",")
                    }
                    builder.append(hashedValue)
                    valueSet.remove(values[0])
                }
                internalUserData[key] = builder.toString()
            } else {
                // A key seen for the first time starts its list with this single value.
                internalUserData[key] = hashedValue
            }
        }
        // The entire map is serialized, not only the keys changed in this call.
        val serialized = com.facebook.internal.Utility.mapToJsonStr(internalUserData)
        if (CrashGuard.isObjectCrashing(store)) return
        try {
            // The write is handed to the FacebookSdk executor, so this method returns before the
            // write runs. Failures to submit go to CrashGuard for the store object.
            FacebookSdk.getExecutor().execute(UserDataWriteTask(serialized, 1))
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, store)
        }
    } catch (e: Throwable) {
        CrashGuard.handleThrowable(e, com.facebook.appevents.v_2::class.java)
    }
}

/**
 * Loading placeholder made of two identical article cards. Each card has a 282 dp image block with
 * rounded top corners and three 18 dp text bars, the last one half width, all using the same
 * three-colour shimmer.
 */
@Composable
fun ShimmerArticleCards() {
    Column(Modifier) {
        // zIndex 3 draws the card above siblings with a lower z-index.
        Column(
            Modifier.zIndex(3f).fillMaxWidth().wrapContentHeight().padding(horizontal = 20.dp)
                .background(colorResource(2131101475))
        ) {
            val shape = RoundedCornerShape(10.dp)
            val colors = listOf(
                colorResource(2131101474),
                colorResource(2131101476),
                colorResource(2131101474)
            )
            Box(
                Modifier.height(282.dp).fillMaxWidth()
                    .background(colorResource(2131101474), RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                    .shimmerEffect(shape, colors)
            ) {}
            Spacer(Modifier.height(12.dp))
            Box(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    .background(colorResource(2131101474), RoundedCornerShape(6.dp))
                    .shimmerEffect(shape, colors).height(18.dp)
            ) {}
            Spacer(Modifier.height(10.dp))
            Box(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    .background(colorResource(2131101474), RoundedCornerShape(6.dp))
                    .shimmerEffect(shape, colors).height(18.dp)
            ) {}
            Spacer(Modifier.height(10.dp))
            // Half-width bar, so the placeholder looks like a short last line of text.
            Box(
                Modifier.fillMaxWidth(0.5f).padding(horizontal = 16.dp)
                    .background(colorResource(2131101474), RoundedCornerShape(6.dp))
                    .shimmerEffect(shape, colors).height(18.dp)
            ) {}
            Spacer(Modifier.height(22.dp))
        }
        // Gap between the first card and the second, identical one.
        Spacer(Modifier.height(30.dp))
        Column(
            Modifier.zIndex(3f).fillMaxWidth().wrapContentHeight().padding(horizontal = 20.dp)
                .background(colorResource(2131101475))
        ) {
            val shape = RoundedCornerShape(10.dp)
            val colors = listOf(
                colorResource(2131101474),
                colorResource(2131101476),
                colorResource(2131101474)
            )
            Box(
                Modifier.height(282.dp).fillMaxWidth()
                    .background(colorResource(2131101474), RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                    .shimmerEffect(shape, colors)
            ) {}
            Spacer(Modifier.height(12.dp))
            Box(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    .background(colorResource(2131101474), RoundedCornerShape(6.dp))
                    .shimmerEffect(shape, colors).height(18.dp)
            ) {}
            Spacer(Modifier.height(10.dp))
            Box(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    .background(colorResource(2131101474), RoundedCornerShape(6.dp))
                    .shimmerEffect(shape, colors).height(18.dp)
            ) {}
            Spacer(Modifier.height(10.dp))
            Box(
                Modifier.fillMaxWidth(0.5f).padding(horizontal = 16.dp)
                    .background(colorResource(2131101474), RoundedCornerShape(6.dp))
                    .shimmerEffect(shape, colors).height(18.dp)
            ) {}
            Spacer(Modifier.height(22.dp))
        }
    }
}

/**
 * Entry point that adds nothing: it passes state and the event callback straight to
 * GoalAdjustmentContent.
 */
@Composable
fun GoalAdjustmentScreen(uiState: GoalUiState, onEvent: (GoalEvent) -> Unit) {
    GoalAdjustmentContent(uiState, onEvent)
}

/**
 * Ordinals 0 to 5 give macro progress, and ordinal 5 (net_carbs in toKey) reuses the carbs
 * calculation. Ordinals 6 to 11 (saturated_fat through sodium) use the micronutrient calculation,
 * and every other metric gives null. Reordering MetricType changes these results.
 */
fun MetricType.toProgress(value: Double?, target: Double): NutrientProgress? = when (ordinal) {
    0 -> MacroProgress(Macro.CALORIES.progress(value, target))
    1 -> MacroProgress(Macro.CARBS.progress(value, target))
    2 -> MacroProgress(Macro.PROTEINS.progress(value, target))
    3 -> MacroProgress(Macro.FATS.progress(value, target))
    4 -> MacroProgress(Macro.FIBER.progress(value, target))
    5 -> MacroProgress(Macro.CARBS.progress(value, target))
    6 -> MicroProgress(MicronutrientMath.progress(value, target))
    7 -> MicroProgress(MicronutrientMath.progress(value, target))
    8 -> MicroProgress(MicronutrientMath.progress(value, target))
    9 -> MicroProgress(MicronutrientMath.progress(value, target))
    10 -> MicroProgress(MicronutrientMath.progress(value, target))
    11 -> MicroProgress(MicronutrientMath.progress(value, target))
    else -> null
}

/**
 * Shows two language cards and a bottom button. The card for the current language comes first, but
 * nothing is preselected, so the button stays disabled until a card is tapped.
 */
@Composable
fun LanguageSelectionScreen(language: String, onLanguageSelected: (String) -> Unit) {
    val density = LocalDensity.current
    val selectedLanguage = remember { mutableStateOf<String?>(null) }
    // Starts at 0 dp and is filled in after the button's first layout pass.
    val buttonHeight = remember { mutableStateOf(0.dp) }
    val spanishOption = LanguageOption(
        stringResource(2132087908), 2131231434, "Pollo",
        listOf("Pollo", "Pechuga de Pollo")
    )
    val englishOption = LanguageOption(
        stringResource(2132084018), 2131231433, "Chicken",
        listOf("Chicken", "Chicken Breast")
    )
    Box(Modifier.fillMaxSize().background(colorResource(2131102751))) {
        Column(
            Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Adds the status bar inset by hand and then 48 dp, so the logo clears the status bar
            // area.
            Spacer(Modifier.height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 48.dp))
            Image(painterResource(2131231432), "", Modifier.size(80.dp))
            Spacer(Modifier.height(4.dp))
            BasicText(
                stringResource(2132083404),
                Modifier.fillMaxWidth().padding(horizontal = 40.dp),
                style = TextStyle(
                    color = colorResource(2131099993),
                    fontSize = 22.sp,
                    fontFamily = FontFamily(Font(2131296271)),
                    textAlign = TextAlign.Center
                )
            )
            Spacer(Modifier.height(6.dp))
            BasicText(
                stringResource(2132083405),
                Modifier.fillMaxWidth().padding(horizontal = 40.dp),
                style = TextStyle(
                    color = colorResource(2131099869),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(2131296270)),
                    textAlign = TextAlign.Center
                )
            )
            Spacer(Modifier.height(38.dp))
            // Exactly "ES" puts the Spanish card first; any other value puts the English card
            // first.
            if (language == "ES") {
                LanguageCard(
                    Modifier.padding(horizontal = 21.dp),
                    spanishOption,
                    selectedLanguage.value == "ES",
                    { selectedLanguage.value = "ES" }
                )
                Spacer(Modifier.height(12.dp))
                LanguageCard(
                    Modifier.padding(horizontal = 21.dp),
                    englishOption,
                    selectedLanguage.value == "EN",
                    { selectedLanguage.value = "EN" }
                )
            } else {
                LanguageCard(
                    Modifier.padding(horizontal = 21.dp),
                    englishOption,
                    selectedLanguage.value == "EN",
                    { selectedLanguage.value = "EN" }
                )
                Spacer(Modifier.height(12.dp))
                LanguageCard(
                    Modifier.padding(horizontal = 21.dp),
                    spanishOption,
                    selectedLanguage.value == "ES",
                    { selectedLanguage.value = "ES" }
                )
            }
            // Padding equal to the measured button height, so the last card can scroll clear of
            // the button drawn over the bottom of the Box.
            Spacer(Modifier.height(buttonHeight.value))
        }
        // Aligned to the Box bottom, so it overlays the scrolling column instead of following it.
        PrimaryButton(
            modifier = Modifier.align(Alignment.BottomCenter)
                .padding(
                    start = 20.dp,
                    top = 10.dp,
                    end = 20.dp,
                    bottom = bottomInsetPadding(WindowInsets.navigationBars, 15)
                )
                .onGloballyPositioned { coordinates ->
                    buttonHeight.value = with(density) { coordinates.size.height.toDp() }
                },
            isEnabled = selectedLanguage.value != null,
            text = stringResource(2132083576),
            onClick = { selectedLanguage.value?.let { onLanguageSelected(it) } }
        )
    }
}

/**
 * Chip with three background states: the selected colour, one colour for unselected in light theme
 * and another for dark theme. Clicks go through clickableDebounced with a 2000 ms argument.
 */
@Composable
fun OptionChip(text: AnnotatedString, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val backgroundColor = if (selected) {
        colorResource(2131099869)
    } else if (!isSystemInDarkTheme()) {
        colorResource(2131100665)
    } else {
        colorResource(2131100694)
    }
    // Unselected chips draw a transparent border, so both states have the same border width.
    val borderColor = if (selected) colorResource(2131099869) else Color.Transparent
    Box(
        modifier.clip(RoundedCornerShape(14.dp))
            .background(backgroundColor)
            .border(0.5.dp, borderColor, RoundedCornerShape(14.dp))
            .clickableDebounced(2000L, onClick)
            .padding(horizontal = 12.dp, vertical = 14.dp)
    ) {
        // Text colour is swapped against the background when selected, so the label stays readable
        // on the filled chip.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = if (selected) colorResource(2131102751) else colorResource(2131099869),
            textAlign = TextAlign.Center,
            style = bodyTextStyle.copy(fontSize = 14.sp, lineHeight = 18.sp)
        )
    }
}

/**
 * Shows InfoDialogContent inside a Compose Dialog. The back-press and outside-tap flags go both to
 * the dialog window and to the content. Default colours and button text come from resources, so
 * defaults are resolved during composition.
 */
@Composable
fun InfoDialog(
    title: String,
    iconRes: Int? = null,
    message: String? = null,
    primaryButtonText: String = stringResource(2132084832),
    secondaryButtonText: String? = null,
    onPrimaryClick: (() -> Unit)? = null,
    onSecondaryClick: (() -> Unit)? = null,
    onDismissRequest: () -> Unit = {},
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    primaryButtonColor: Color = colorResource(2131099704),
    primaryTextColor: Color = colorResource(2131099868),
    secondaryButtonColor: Color = Color.Transparent,
    secondaryTextColor: Color = colorResource(2131099869),
    containerColor: Color = colorResource(2131099745),
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    outerPadding: Dp = 16.dp,
    cornerRadius: Dp = 25.dp,
    showCloseButton: Boolean = false,
    content: (@Composable () -> Unit)? = null
) {
    // The dialog calls onDismissRequest only for the dismissal paths its properties allow.
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside
        )
    ) {
        InfoDialogContent(
            title = title,
            iconRes = iconRes,
            message = message,
            primaryButtonText = primaryButtonText,
            secondaryButtonText = secondaryButtonText,
            onPrimaryClick = onPrimaryClick,
            onSecondaryClick = onSecondaryClick,
            primaryButtonColor = primaryButtonColor,
            primaryTextColor = primaryTextColor,
            secondaryButtonColor = secondaryButtonColor,
            secondaryTextColor = secondaryTextColor,
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
            containerColor = containerColor,
            horizontalAlignment = horizontalAlignment,
            outerPadding = outerPadding,
            cornerRadius = cornerRadius,
            showCloseButton = showCloseButton,
            content = content
        )
    }
}

/**
 * Positions ConfirmDialogContent in a Dialog with three buttons and their colours. Arguments are
 * passed by position and several share a type, so any reordering of ConfirmDialogContent's
 * parameters would silently swap colours or callbacks.
 */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    confirmText: String,
    cancelText: String,
    extraText: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onExtraClick: () -> Unit,
    confirmButtonColor: Color = colorResource(2131099704),
    confirmTextColor: Color = colorResource(2131099868),
    cancelButtonColor: Color = colorResource(2131099704),
    cancelTextColor: Color = colorResource(2131099868),
    extraButtonColor: Color = Color.Transparent,
    extraTextColor: Color = colorResource(2131099869),
    containerColor: Color = colorResource(2131099745),
    onDismissRequest: () -> Unit
) {
    // No DialogProperties are given, so the default properties apply.
    Dialog(onDismissRequest = { onDismissRequest() }) {
        ConfirmDialogContent(
            containerColor,
            title,
            message,
            confirmText,
            cancelText,
            extraText,
            confirmButtonColor,
            confirmTextColor,
            onConfirm,
            onDismissRequest,
            cancelButtonColor,
            onCancel,
            cancelTextColor,
            extraButtonColor,
            extraTextColor,
            onExtraClick
        )
    }
}

/**
 * Full-width rounded banner with a 25 dp icon and text. The text size is 14 passed through
 * toScaledSize.
 */
@Composable
fun InfoBanner(text: String) {
    Row(
        Modifier.fillMaxWidth()
            .background(colorResource(2131099977), RoundedCornerShape(15.dp))
            .padding(horizontal = 10.dp, vertical = 8.5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(2131231431), "", Modifier.size(25.dp))
        Spacer(Modifier.width(10.dp))
        BasicText(
            text,
            style = TextStyle(
                color = colorResource(2131099993),
                fontSize = 14.toScaledSize(),
                fontFamily = FontFamily(Font(2131296269))
            )
        )
    }
}

/**
 * Card with 8 dp elevation. Its outer padding sits outside the card, so it separates the card from
 * the dialog edges. Everything else goes by position to InfoDialogBody, so the argument order must
 * match that function's parameter order.
 */
@Composable
fun InfoDialogContent(
    onClose: () -> Unit = {},
    title: String,
    iconRes: Int?,
    message: String?,
    primaryButtonText: String,
    secondaryButtonText: String?,
    onPrimaryClick: (() -> Unit)?,
    onSecondaryClick: (() -> Unit)?,
    primaryButtonColor: Color,
    primaryTextColor: Color,
    secondaryButtonColor: Color,
    secondaryTextColor: Color,
    dismissOnBackPress: Boolean,
    dismissOnClickOutside: Boolean,
    containerColor: Color,
    horizontalAlignment: Alignment.Horizontal,
    outerPadding: Dp,
    cornerRadius: Dp,
    showCloseButton: Boolean,
    content: (@Composable () -> Unit)?
) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(outerPadding),
        shape = RoundedCornerShape(cornerRadius),
        colors = CardDefaults.cardColors(containerColor = containerColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        InfoDialogBody(
            horizontalAlignment,
            showCloseButton,
            onSecondaryClick,
            title,
            iconRes,
            content,
            message,
            primaryButtonText,
            secondaryButtonText,
            primaryButtonColor,
            primaryTextColor,
            onPrimaryClick,
            onClose,
            secondaryButtonColor,
            secondaryTextColor
        )
    }
}

/**
 * Selectable card showing an icon, a name and a check mark. It expands to show the sample words
 * from the LanguageOption when selected. The drop shadow is added only in light theme, and the 2
 * dp border only when selected.
 */
@Composable
fun LanguageCard(modifier: Modifier, option: LanguageOption, selected: Boolean, onClick: () -> Unit) {
    val borderColor = if (selected) colorResource(2131102777) else colorResource(2131100671)
    val backgroundColor = colorResource(2131099976)
    val shape = RoundedCornerShape(15.dp)
    var cardModifier = modifier.fillMaxWidth()
    if (!isSystemInDarkTheme()) {
        cardModifier = cardModifier.dropShadow(
            shape,
            Shadow(
                radius = 8.dp,
                spread = 0.dp,
                alpha = 0.04f,
                color = colorResource(2131099869),
                offset = DpOffset(0.dp, 0.dp)
            )
        )
    }
    // Background comes after the shadow in the chain, so the shadow is drawn beneath the filled
    // shape.
    val background = cardModifier.background(backgroundColor, shape)
    Column(
        (if (selected) background.border(2.dp, borderColor, shape) else background)
            .clip(shape)
            .clickableNoIndication { onClick() }
            .padding(horizontal = 20.dp, vertical = 24.dp)
    ) {
        Row(Modifier, verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(option.iconRes), option.name, Modifier.size(32.dp))
            Spacer(Modifier.width(12.dp))
            BasicText(
                option.name,
                Modifier.weight(1f),
                style = TextStyle(
                    color = colorResource(2131099993),
                    fontSize = 18.toScaledSize(),
                    fontFamily = FontFamily(Font(2131296271))
                )
            )
            // The check image and the empty circle are both 25 dp, so the name's width does not
            // change when the selection changes.
            if (selected) {
                Image(painterResource(2131232322), "", Modifier.size(25.dp))
            } else {
                Box(Modifier.size(25.dp).border(1.5.dp, colorResource(2131099978), CircleShape))
            }
        }
        AnimatedVisibility(
            visible = selected,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            LanguageSampleContent(option)
        }
    }
}

/**
 * Turns a small HTML string into styled text. Bold, italic and bold-italic StyleSpans (typeface
 * styles 1, 2, 3), underline and foreground colour become AnnotatedString styles; all other span
 * types are dropped.
 */
@Composable
fun FeatureBenefitRow(text: String) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(2131233136), "", Modifier.size(24.dp))
        Spacer(Modifier.width(10.dp))
        // Compact mode separates block elements with single line breaks. Example: "<b>Free</b>
        // plan" gives "Free plan" with a bold span over 0..4.
        val spanned = Html.fromHtml(SpannableStringBuilder(text).toString(), Html.FROM_HTML_MODE_COMPACT)
        val builder = AnnotatedString.Builder()
        // The plain text is appended first, so the span offsets read from the Spanned match the
        // builder's indices exactly.
        builder.append(spanned.toString())
        for (span in spanned.getSpans(0, spanned.length, Any::class.java)) {
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            when (span) {
                is StyleSpan -> when (span.style) {
                    1 -> builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                    2 -> builder.addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                    3 -> builder.addStyle(
                        SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
                        start,
                        end
                    )
                }

                is UnderlineSpan -> builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                is ForegroundColorSpan -> builder.addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
            }
        }
        // Colour spans override this base colour over their own ranges.
        Text(builder.toAnnotatedString(), color = colorResource(2131099993))
    }
}

/**
 * Lists feature benefit rows. Features the user has used and that are marked listed come first, in
 * Feature.entries order. The rest of the use-case list follows, without those already shown,
 * sorted by key. Because of that sort, the order inside each hard-coded list does not change what
 * is displayed.
 */
@Composable
fun UsedFeaturesList(user: User) {
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth()) {
        val features = ArrayList<Feature>()
        val allFeatures = ArrayList(Feature.entries)
        println("user.usedFeatures  " + user.usedFeatures)
        // A null usedFeatures counts as an empty list, and features with isListed false are never
        // part of this first group.
        val usedBefore = allFeatures.filter {
            (user.usedFeatures ?: emptyList()).contains(it.key) && it.isListed
        }
        println("features used before " + usedBefore.map { it.key })
        features.addAll(usedBefore)
        // Only the exact string "planner" picks the first list; any other use case, null included,
        // takes the second.
        if (user.useCase == "planner") {
            features.addAll(
                listOf(
                    Feature.MEAL_PLAN_ACCESS, Feature.DRALETO_COACH, Feature.CALORIES_COUNTING,
                    Feature.MEAL_PLAN_BUILDER, Feature.RECIPES, Feature.DEFAULT_CALORIES, Feature.MEALS_PER_DAY,
                    Feature.COPY_PASTE_REPEAT, Feature.AUTOMATIC_ADJUSTMENT, Feature.FASTING, Feature.BODY_FAT,
                    Feature.APPLE_GOOGLE_SYNC, Feature.MEAL_PLAN_SHARING
                ).filter { !usedBefore.contains(it) }.sortedWith(compareBy { it.key })
            )
        } else {
            features.addAll(
                listOf(
                    Feature.DEFAULT_CALORIES, Feature.DRALETO_COACH, Feature.CALORIES_COUNTING,
                    Feature.MEALS_PER_DAY, Feature.COPY_PASTE_REPEAT, Feature.MEAL_PLAN_ACCESS,
                    Feature.MEAL_PLAN_BUILDER, Feature.RECIPES, Feature.AUTOMATIC_ADJUSTMENT,
                    Feature.APPLE_GOOGLE_SYNC, Feature.FASTING, Feature.BODY_FAT, Feature.MEAL_PLAN_SHARING
                ).filter { !usedBefore.contains(it) }.sortedWith(compareBy { it.key })
            )
        }
        for (feature in features) {
            val preferences = appPreferences(context)
            com.google.gson.Gson()
            // An app language of "es" in any letter case selects the Spanish description. Every
            // other value, including an unset preference, gets English.
            val language = (preferences.getString("APP_LANGUAGE", "") ?: "").lowercase(Locale.ROOT)
            val description = when (language) {
                "ES".lowercase(Locale.ROOT) -> feature.spanishDescription
                "EN".lowercase(Locale.ROOT) -> feature.englishDescription
                else -> feature.englishDescription
            }
            FeatureBenefitRow(description)
            Spacer(Modifier.height(25.dp))
        }
        Spacer(Modifier.height(30.dp))
    }
}

/**
 * Full-page loading placeholder. The image block takes 6 of 10 weight shares of the free height
 * and is at least 300 dp tall. The text block below takes the other 4, with three short bars and
 * one 50 dp block.
 */
@Composable
fun ShimmerArticlePage() {
    Column(
        Modifier.zIndex(3f).fillMaxSize().padding(horizontal = 20.dp)
            .background(colorResource(2131101475), RoundedCornerShape(15.dp))
    ) {
        val shape = RoundedCornerShape(10.dp)
        val colors = listOf(
            colorResource(2131101474),
            colorResource(2131101476),
            colorResource(2131101474)
        )
        Box(
            Modifier.heightIn(min = 300.dp).fillMaxWidth().weight(6f)
                .background(colorResource(2131101474), RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                .shimmerEffect(shape, colors)
        ) {}
        Spacer(Modifier.height(12.dp))
        Column(Modifier.fillMaxSize().weight(4f)) {
            Box(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    .background(colorResource(2131101474), RoundedCornerShape(6.dp))
                    .shimmerEffect(shape, colors).height(18.dp)
            ) {}
            Spacer(Modifier.height(10.dp))
            Box(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    .background(colorResource(2131101474), RoundedCornerShape(6.dp))
                    .shimmerEffect(shape, colors).height(18.dp)
            ) {}
            Spacer(Modifier.height(10.dp))
            Box(
                Modifier.fillMaxWidth(0.5f).padding(horizontal = 16.dp)
                    .background(colorResource(2131101474), RoundedCornerShape(6.dp))
                    .shimmerEffect(shape, colors).height(18.dp)
            ) {}
            Spacer(Modifier.height(22.dp))
            Box(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    .background(colorResource(2131101474), RoundedCornerShape(6.dp))
                    .shimmerEffect(shape, colors).height(50.dp)
            ) {}
            Spacer(Modifier.height(20.dp))
        }
    }
}

/**
 * Builds the deficit options from daily calories, shows them as four chips plus a custom chip, and
 * sends GoalEvent values for back, select and continue. The deficit the user picks comes back in
 * through uiState.selectedDeficit.
 */
@Composable
fun GoalAdjustmentContent(uiState: GoalUiState, onEvent: (GoalEvent) -> Unit) {
    val dailyCalories = uiState.dailyCalories
    // With no calorie figure, the fixed range is 100..500 with options 200, 300, 400 and 500.
    val range = if (dailyCalories <= 0) {
        AdjustmentRange(100, 500, listOf(200, 300, 400, 500))
    } else {
        val calories = dailyCalories.toDouble()
        val step = 50.0
        // The minimum is 5% of calories rounded to a multiple of 50, capped at 300 and at least
        // 50. For 2000 calories: 100 / 50 = 2, so the minimum is 100.
        var minimum = min((0.05 * calories / step).roundToInt() * 50, 300)
        if (minimum < 50) {
            minimum = 50
        }
        // The maximum is 40% of calories above 500, rounded down to a multiple of 50, capped at
        // 600 and never below the minimum. For 2000 calories: 1500 × 0.4 = 600, so the maximum is
        // 600. For 400 calories the raw value is −50, which is raised to the minimum.
        var maximum = min((floor((calories - 500.0) * 0.4 / step) * step).toInt(), 600)
        if (maximum < minimum) {
            maximum = minimum
        }
        // Step between options: a third of the span, rounded down to 50, at least 50. For
        // 100..600: 500 / 3 / 50 = 3.33, so 150 and options 100, 250, 400, 550. For 800 calories
        // (50..100) the step is forced to 50, giving 50, 100, 150, 200.
        val increment = max((floor((maximum - minimum) / 3.0 / step) * step).toInt(), 50)
        AdjustmentRange(
            minimum,
            maximum,
            listOf(minimum, minimum + increment, increment * 2 + minimum, increment * 3 + minimum)
        )
    }
    val useKilojoules = uiState.useKilojoules
    val maxDisplayValue = m_2.C(range.max, useKilojoules)
    // No saved deficit counts as 0. No chip then matches, the custom chip is not active and
    // Continue stays disabled.
    val selected = uiState.selectedDeficit ?: 0
    val selectedDisplayValue = m_2.C(selected, useKilojoules)
    val firstPlan = uiState.plans.firstOrNull()
    val goalType = uiState.goalType
    // Count passed to CustomValueDialog: 2 for losing weight, the number of phases for gaining,
    // and 0 for any other goal.
    val optionCount = when (goalType) {
        GoalType.LOSE -> 2
        GoalType.GAIN -> uiState.phases.size
        else -> 0
    }
    val options = range.options
    // Any positive value that is not one of the four generated options is shown as a custom
    // choice.
    val isCustom = selected > 0 && options.none { it == selected }
    val canContinue = selected > 0
    val showCustomDialog = remember { mutableStateOf(false) }
    val energyUnit = uiState.energyUnit
    // Re-seeded when the saved deficit, the unit or the kilojoule flag changes, so the dialog
    // field always starts from the current value. The cursor offset is the unformatted number's
    // length plus one.
    val customValue = remember(uiState.selectedDeficit, energyUnit, useKilojoules) {
        val text = selectedDisplayValue.toString()
        mutableStateOf(
            TextFieldValue(
                calorieFieldText(text, energyUnit),
                TextRange(text.length + 1, text.length + 1)
            )
        )
    }
    Column(Modifier.background(colorResource(2131102751))) {
        AppTopBar(onBack = { onEvent(GoalEvent.Back) }, title = "")
        Column(
            Modifier.fillMaxSize().statusBarsPadding().padding(horizontal = 28.dp)
                .padding(bottom = bottomInsetPadding(WindowInsets.navigationBars, 20))
        ) {
            // Weights 1 and 1.5 split the free height, so the header sits a little above the
            // middle of the space over the chips.
            Spacer(Modifier.weight(1f))
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                val illustration = when (goalType) {
                    GoalType.GAIN -> painterResource(2131231339)
                    GoalType.MAINTAIN -> painterResource(2131231334)
                    else -> painterResource(2131231335)
                }
                Image(illustration, null, Modifier.size(76.dp))
                Spacer(Modifier.height(18.dp))
                val title = when (goalType) {
                    GoalType.LOSE -> stringResource(2132083154)
                    GoalType.GAIN -> stringResource(2132083153)
                    else -> stringResource(2132083152)
                }
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(2131099869),
                    style = titleTextStyle.copy(
                        fontSize = 22.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp
                    )
                )
            }
            Spacer(Modifier.weight(1.5f))
            Column(Modifier.fillMaxWidth(), verticalArrangement = spacedBy(14.dp)) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = spacedBy(10.dp)) {
                    // The first two options fill the top row and the rest the second row. Weight 1
                    // gives each chip in a row the same width.
                    for (option in options.take(2)) {
                        OptionChip(
                            m_2.w(m_2.C(option, useKilojoules), energyUnit),
                            selected == option,
                            { onEvent(GoalEvent.SelectDeficit(option)) },
                            Modifier.weight(1f)
                        )
                    }
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = spacedBy(10.dp)) {
                    for (option in options.drop(2)) {
                        OptionChip(
                            m_2.w(m_2.C(option, useKilojoules), energyUnit),
                            selected == option,
                            { onEvent(GoalEvent.SelectDeficit(option)) },
                            Modifier.weight(1f)
                        )
                    }
                }
                val customText = if (isCustom) {
                    m_2.w(selectedDisplayValue, energyUnit)
                } else {
                    AnnotatedString(stringResource(2132083169))
                }
                // No weight is passed, so the custom chip takes the width of the column.
                OptionChip(customText, isCustom, { showCustomDialog.value = true })
            }
            Spacer(Modifier.height(24.dp))
            PrimaryButton(
                modifier = Modifier.height(50.dp),
                isEnabled = canContinue,
                isLoading = false,
                text = stringResource(2132083119),
                onClick = { onEvent(GoalEvent.Continue) }
            )
        }
        // Dismissing only hides the dialog, edits only update the local field value, and
        // confirming sends SelectDeficit before hiding the dialog.
        if (showCustomDialog.value) {
            CustomValueDialog(
                customValue.value,
                uiState.energyUnit,
                uiState.useKilojoules,
                uiState.dailyCalories,
                optionCount,
                firstPlan,
                maxDisplayValue,
                { showCustomDialog.value = false },
                { value: TextFieldValue -> customValue.value = value },
                { value: Int ->
                    onEvent(GoalEvent.SelectDeficit(value))
                    showCustomDialog.value = false
                }
            )
        }
    }
}

/**
 * Shows an 88 dp add button when there is no image. Otherwise it shows the image cropped to an 88
 * dp circle with a 32 dp edit badge at its bottom end. The whole column is clickable through
 * clickableWhen(isDisabled, onDisabledClick) followed by clickableDebounced(2000L, onClick). The
 * accessibility descriptions default to the visible texts.
 */
@Composable
fun PhotoPicker(
    modifier: Modifier = Modifier,
    imageUri: Uri?,
    onClick: () -> Unit,
    addPhotoText: String = stringResource(2132083655),
    changePhotoText: String = stringResource(2132083641),
    isDisabled: Boolean = false,
    onDisabledClick: () -> Unit = {},
    addPhotoDescription: String = addPhotoText,
    changePhotoDescription: String = changePhotoText
) {
    Column(
        modifier.clickableWhen(isDisabled, onDisabledClick).clickableDebounced(2000L, onClick),
        verticalArrangement = spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (imageUri == null) {
            CircleIconButton(
                painter = painterResource(2131231406),
                contentDescription = addPhotoDescription,
                size = 88.dp,
                backgroundColor = colorResource(2131102443),
                iconSize = 24.dp,
                iconTint = colorResource(2131102496)
            )
            Text(
                text = addPhotoText,
                color = colorResource(2131102496),
                style = bodyTextStyle
            )
        } else {
            Box(Modifier) {
                // The request is rebuilt on each recomposition, and crossfade blends the image in
                // once it has loaded.
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(imageUri)
                    .crossfade(true)
                    .build()
                AsyncImage(
                    model = request,
                    contentDescription = changePhotoDescription,
                    modifier = Modifier.size(88.dp).clip(CircleShape).align(Alignment.Center),
                    contentScale = ContentScale.Crop
                )
                CircleIconButton(
                    painter = painterResource(2131232384),
                    contentDescription = changePhotoDescription,
                    modifier = Modifier.align(Alignment.BottomEnd),
                    size = 32.dp,
                    backgroundColor = colorResource(2131102453),
                    iconSize = 14.dp,
                    iconTint = colorResource(2131102496)
                )
            }
            Text(
                text = changePhotoText,
                color = colorResource(2131102496),
                style = bodyTextStyle
            )
        }
    }
}

/**
 * Fills the canvas with a triangle whose apex is at the bottom centre, drawn in a new Path on each
 * draw.
 */
@Composable
fun DownTriangle(modifier: Modifier, color: Color, direction: ArrowDirection = ArrowDirection.DOWN) {
    Canvas(modifier) {
        val path = Path()
        trianglePath(path, this)
        drawPath(path, color)
    }
}

@Composable
fun Triangle(modifier: Modifier, color: Color, direction: ArrowDirection, rotation: Float) {
    Canvas(modifier) {
        // DrawScope.rotate turns about the canvas centre by degrees, so 180 makes the shape from
        // trianglePath point up.
        rotate(rotation) {
            val path = Path()
            trianglePath(path, this)
            drawPath(path, color)
        }
    }
}

/**
 * Accepts 0 through Int.MAX_VALUE inclusive; -1 or 2147483648 throws InvalidTtlException.
 */
fun checkTtl(ttl: Long) {
    if (ttl < 0L || ttl > 2147483647L) {
        throw InvalidTtlException(ttl)
    }
}

/**
 * Mutates the given paint and returns that same object. It sets black, blend mode 3, fill style 0
 * or stroke style 1, and the blur filter on the underlying Android Paint. The cast throws
 * ClassCastException if nativePaint is not an android.graphics.Paint.
 */
fun applyBlurShadow(paint: ShadowPaint, filter: BlurMaskFilter, isStroke: Boolean = false): ShadowPaint {
    paint.setColor(Color.Black)
    paint.setBlendMode(3)
    paint.setStyle(if (isStroke) 1 else 0)
    (paint.nativePaint as Paint).maskFilter = filter
    return paint
}

/**
 * Appends a closed triangle to the path without resetting it. For a 20 × 10 scope the points are
 * (0,0), (20,0) and (10,10).
 */
fun trianglePath(path: Path, drawScope: DrawScope) {
    path.moveTo(0.0f, 0.0f)
    path.lineTo(drawScope.size.width, 0.0f)
    path.lineTo(drawScope.size.width / 2.0f, drawScope.size.height)
    path.close()
}

/**
 * Each call creates a new resolver for the given context.
 */
fun fontResolver(context: Context): FontFamily.Resolver = createFontFamilyResolver(context)

/**
 * Intent for the onboarding activity with both boolean extras set to true. No flags are added, so
 * it launches like any standard activity start.
 */
fun newPhaseIntent(context: Context): Intent {
    val intent = Intent(context, OnboardingNewFlowActivity::class.java)
    intent.putExtra("isRedoingDiet", true)
    intent.putExtra("ARGS_START_NEW_PHASE", true)
    return intent
}

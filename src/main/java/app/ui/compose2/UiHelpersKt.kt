/*
 * Collects top-level helpers: ordinal lookups for FoodCategory, Android utilities (NavController
 * lookup, streak widget refresh, photo-picker checks, Uri mapping, notification delegation), view
 * and text-layout measurements, and slot edits on f0.Q_2 maps. Composables further down work
 * directly on a Composer: they create remembered state only when a slot reads Composer.Empty,
 * several skip when their dirty bits match a mask, and those with a restart group re-register
 * through endRestartGroup. The two navigation hosts build a back stack, register one content
 * lambda per route type and pass both to rc.c_2.o, while LaunchedEffects run alongside. Shared
 * module state is the navigator-name cache and three nullable holders.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.compose2

import androidx.hilt.navigation.compose.createHiltViewModelFactory
import app.ui.singletons.HiltFactoryGroups
import androidx.lifecycle.ViewModelProvider
import android.annotation.SuppressLint
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.ExtractedText
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation.fragment.NavHostFragment
import backnav.BackStackPop
import bannerlayout.BannerContent
import banners.BannerRestart
import callbacks.CoachHostRestart
import callbacks.InvokeCallback
import carbs.CarbsSheetSlots
import carbs.CarbsValueEffect
import carbs.FocusRequestEffect
import carousel.CarouselPage
import foodcategory.FoodCategory
import chatentry.ChatListEntryContent
import chatlist.ChatListContent
import chatlist.ChatListRestart
import coach.CoachCallbacks
import coach.CoachTransitions
import coach.CoachViewModel
import coachactions.CoachActions
import coachactions.EmptyChatsRestart
import coachchat.ChatComposables
import coachchat.ChatDateComparator
import coachchat.ChatEntryContent
import coachchat.ChatEntryKeys
import coachchat.ChatHistoryRoute
import coachchat.ChatItemCallbacks
import coachchat.ChatListRoute
import coachchat.ChatRoute
import coachchat.CoachNavigationEffect
import coachchat.NewChatRoute
import coachchat.RecordingActions
import coachchat.ScrollToTopEffect
import coachinput.ChatInputState
import coachinput.IdleStatus
import coachinput.RecordingStatus
import coachinput.TextInputDialogRestart
import coachmodels.ChatRowItem
import coachmodels.CoachUiState
import coachmodels.DateHeaderItem
import coachmodels.DividerItem
import coachmodels.ReplyItem
import com.google.android.gms.tasks.TaskCompletionSource
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeSupport
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.Chat
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.GetAllChatsListResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.CustomCarbsSheetContent
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.StreaksLoggedWidgetProvider
import common.CarbsSheetRestart
import common.DialogContentLambdas
import common.EntryContentLambdas
import common.ListStateLambdas
import common.NavLambdas
import common.ScreenInsets
import community.CommunityEntryKeys
import community.CommunityLoadEffect
import community.CommunityNavigationEffect
import community.CommunityViewModel
import community.MainEntryContent
import community.MenuLoadEffect
import community.SheetMetadata
import communityroutes.ActionRoute
import communityroutes.DetailRoute
import communityroutes.MainRoute
import communityroutes.SheetRoute
import cropper.CropDialogContent
import dialog.DialogDefaults
import dialog.DialogState
import dialog.ShownDialog
import dialog.TextInputDialogContent
import dimens.Spacing
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.activity.compose.LocalActivityResultRegistryOwner
import dismiss.DismissDialogLambda
import entries.BackStackEntryContent
import feed.ChatsPanelRestart
import feed.FeedCallbacks
import feed.HomeDialogsRestart
import app.feed2.FeedPostListItem as PostUiModel
import foodgroup.FoodGroup
import home.HomeViewModel
import java.io.FileInputStream
import java.io.IOException
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlin.math.roundToInt
import keys.KeyFactory
import launcher.ResultCallbacks
import lazyinit.ContextInitializer
import loading.LoadingState
import app.feed.ImageSize as MediaInfo
import app.feed.ImageAspect as MediaOrientation
import app.menu.coroutines.MenuViewModel
import nutrition.CarbsTarget
import offer.AutoScrollEffect
import app.meal.ui2.ClickCallback
import offer.CountdownEffect
import offer.OfferBannerRestart
import offer.OfferTimer
import org.json.JSONObject
import pages.PageCount
import group.model.Group as PostAuthor
import group.model.Post as PostEntity
import promo.PromoDialogRestart
import promocarousel.PromoCarouselRestart
import prompts.PromptDialogContent
import provider.EntryProviderLambda
import replies.ReplyMessageRestart
import restart.HomeDialogsHostRestart
import retry.RetryCallback
import support.LauncherRegistration
import support.PredictivePopTransition
import support.RestartScope
import toggles.StateToggle
import transitions.PopTransitionSpec
import androidx.compose.runtime.Composer
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.TextStyleCopies
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.foundation.layout.LayoutWeightElement
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.internal.composableLambda
import app.ui.multiMeasureLayout
import app.ui.button
import app.ui.surface
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.MutableFloatState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import app.paywall4.UiHelpers
import app.ui.compose2.letters.a
import app.ui.compose2.letters.b
import app.ui.compose2.letters.b_2
import app.ui.compose2.letters.c
import app.ui.compose2.letters.d
import app.ui.compose2.letters.i
import app.ui.compose2.letters.j
import app.ui.compose2.letters.k
import app.ui.compose2.letters.l
import app.ui.compose2.letters.getCurrent
import app.ui.compose2.letters.`$stable`

@Volatile
@JvmField
var firstCachedInstance: Cm.f_2? = null

/**
 * Second holder of the same type with the same visibility rule; the two are independent, so
 * assigning one leaves the other as it was.
 */
@Volatile
@JvmField
var secondCachedInstance: Cm.f_2? = null

/**
 * Nullable Boolean with three states: null until something assigns it, then true or false. Unlike
 * the two holders above, it is not marked volatile.
 */
@JvmField
var cachedFlag: Boolean? = null

/**
 * Returns a multiplier chosen purely by the category's ordinal, so reordering or inserting
 * FoodCategory constants changes which categories get which factor. Of the 45 ordinals 0 to 44, 33
 * yield null, one yields 0.95, eight yield 0.75 and three yield 2.5; any ordinal outside that
 * range reaches else and throws NoWhenBranchMatchedException.
 */
fun getFoodCategoryFactor(category: FoodCategory): Double? = when (category.ordinal) {
    // Null carries no numeric factor, so a caller that multiplies must choose its own fallback;
    // ordinal 0, for instance, returns null rather than 1.0.
    0, 2, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 18, 19, 20, 21, 22, 24, 25, 29, 30, 31, 35, 36, 37, 38, 39, 40,
    41, 42, 44 -> null
    1 -> 0.95
    3, 6, 15, 26, 27, 28, 32, 34 -> 0.75
    // Example: ordinal 23 returns 2.5, so a value of 40 scaled by it becomes 100; ordinal 1
    // returns 0.95, turning 40 into 38.
    23, 33, 43 -> 2.5
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Maps each ordinal 0 to 44 to its own fixed Int, and all 45 values are distinct, so no two
 * categories share a result. The table follows enum declaration order; a new FoodCategory constant
 * needs its own branch or the call throws NoWhenBranchMatchedException.
 */
fun FoodCategory.getCategoryLabelRes(): Int = when (ordinal) {
    0 -> 2132084543
    1 -> 2132084581
    2 -> 2132084560
    3 -> 2132084547
    4 -> 2132084564
    5 -> 2132084566
    6 -> 2132084569
    7 -> 2132084554
    8 -> 2132084548
    9 -> 2132084563
    10 -> 2132084574
    11 -> 2132084565
    12 -> 2132084545
    13 -> 2132084580
    14 -> 2132084584
    15 -> 2132084552
    16 -> 2132084572
    17 -> 2132084583
    18 -> 2132084546
    19 -> 2132084550
    20 -> 2132084553
    21 -> 2132084559
    22 -> 2132084540
    23 -> 2132084556
    24 -> 2132084571
    25 -> 2132084578
    26 -> 2132084573
    27 -> 2132084557
    28 -> 2132084555
    29 -> 2132084558
    30 -> 2132084576
    31 -> 2132084567
    32 -> 2132084542
    33 -> 2132084561
    34 -> 2132084582
    35 -> 2132084544
    36 -> 2132084551
    37 -> 2132084541
    38 -> 2132084570
    39 -> 2132084579
    40 -> 2132084577
    41 -> 2132084575
    42 -> 2132084562
    43 -> 2132084568
    44 -> 2132084549
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Same ordinal-keyed table shape as the label lookup, returning one fixed Int per ordinal 0 to 44;
 * the result depends only on the ordinal, and ordinals beyond 44 throw
 * NoWhenBranchMatchedException.
 */
fun FoodCategory.getCategoryIconRes(context: Context): Int = when (ordinal) {
    0 -> 2131231345
    1 -> 2131231383
    2 -> 2131231362
    3 -> 2131231349
    4 -> 2131231366
    5 -> 2131231368
    6 -> 2131231371
    7 -> 2131231355
    8 -> 2131231350
    9 -> 2131231365
    10 -> 2131231376
    11 -> 2131231367
    12 -> 2131231347
    13 -> 2131231382
    14 -> 2131231386
    15 -> 2131231353
    16 -> 2131231374
    17 -> 2131231385
    18 -> 2131231348
    19 -> 2131231352
    20 -> 2131231354
    21 -> 2131231361
    22 -> 2131231342
    23 -> 2131231357
    24 -> 2131231373
    25 -> 2131231380
    26 -> 2131231375
    27 -> 2131231358
    28 -> 2131231356
    29 -> 2131231360
    30 -> 2131231378
    31 -> 2131231369
    32 -> 2131231344
    33 -> 2131231363
    34 -> 2131231384
    35 -> 2131231346
    36 -> 2131231359
    37 -> 2131231343
    38 -> 2131231372
    39 -> 2131231381
    40 -> 2131231379
    41 -> 2131231377
    42 -> 2131231364
    43 -> 2131231370
    44 -> 2131231351
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Folds the 45 categories into FoodGroup values by ordinal. The mapping is many-to-one: ordinals 4
 * and 9 both give LECHE, 28 and 32 both give CARNE_DE_RES, 37 and 41 both give GALLETAS_Y_SNACKS,
 * so a FoodGroup cannot be turned back into a single category.
 */
fun FoodCategory.toFoodGroup(): FoodGroup = when (ordinal) {
    0 -> FoodGroup.BEBIDAS
    1 -> FoodGroup.TUBERCULOS
    2 -> FoodGroup.MEZCLAS_INSTANTANEAS
    3 -> FoodGroup.CARNE_DE_POLLO
    4 -> FoodGroup.LECHE
    5 -> FoodGroup.ACEITES
    6 -> FoodGroup.CARNE_DE_CERDO
    7 -> FoodGroup.FRUTAS
    8 -> FoodGroup.CHOCOLATES_Y_DULCES
    9 -> FoodGroup.LECHE
    10 -> FoodGroup.SEMILLAS
    11 -> FoodGroup.FRUTOS_SECOS
    12 -> FoodGroup.CEREALES
    13 -> FoodGroup.CHOCOLATES_Y_DULCES
    14 -> FoodGroup.YOGURT
    15 -> FoodGroup.PESCADOS_Y_MARISCOS
    16 -> FoodGroup.SALSAS_Y_CONDIMENTOS
    17 -> FoodGroup.VERDURAS
    18 -> FoodGroup.QUESOS
    19 -> FoodGroup.EMBUTIDOS
    20 -> FoodGroup.PANES_Y_HARINAS
    21 -> FoodGroup.COMIDA_INSTANTANEA
    22 -> FoodGroup.BEBIDAS_ALCOHOLICAS
    23 -> FoodGroup.GRANOS
    24 -> FoodGroup.RESTAURANTES
    25 -> FoodGroup.UNTABLES
    26 -> FoodGroup.PESCADOS_Y_MARISCOS
    27 -> FoodGroup.HAMBURGUESAS
    28 -> FoodGroup.CARNE_DE_RES
    29 -> FoodGroup.HELADOS
    30 -> FoodGroup.PRODUCTOS_DE_SOYA
    31 -> FoodGroup.OTROS
    32 -> FoodGroup.CARNE_DE_RES
    33 -> FoodGroup.MENESTRAS
    34 -> FoodGroup.CARNE_DE_PAVO
    35 -> FoodGroup.PANES_Y_HARINAS
    36 -> FoodGroup.HUEVO
    37 -> FoodGroup.GALLETAS_Y_SNACKS
    38 -> FoodGroup.COMIDA_RAPIDA
    39 -> FoodGroup.SUPLEMENTOS
    40 -> FoodGroup.SALSAS_Y_CONDIMENTOS
    41 -> FoodGroup.GALLETAS_Y_SNACKS
    42 -> FoodGroup.PRODUCTOS_DE_SOYA
    43 -> FoodGroup.PASTAS
    44 -> FoodGroup.CAFE_E_INFUSIONES
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Searches for a NavController in three stages: up the fragment chain, then the fragment's own
 * view, then the window of a DialogFragment's dialog. The chain is checked first even when a view
 * exists, so a NavHostFragment ancestor wins over any controller attached to the view tree.
 */
fun findNavController(fragment: Fragment): androidx.navigation.NavController {
    var current: Fragment? = fragment
    while (current != null) {
        // A fragment that is itself a NavHostFragment answers with its own controller before any
        // parent is consulted.
        if (current is NavHostFragment) {
            return current.navController
                ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
        }
        // A NavHostFragment set as primary navigation fragment of this level's manager also
        // counts, which covers fragments that sit beside it in the same manager rather than inside
        // it.
        val primaryNavigationFragment = current.parentFragmentManager.primaryNavigationFragment
        if (primaryNavigationFragment is NavHostFragment) {
            return primaryNavigationFragment.navController
                ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
        }
        // Moving to parentFragment ends the loop after the top-level fragment, whose parent is
        // null.
        current = current.parentFragment
    }
    // Reached only when no level of the chain had a NavHostFragment; the lookup on the view walks
    // the view hierarchy instead.
    val view = fragment.view
    if (view != null) {
        return androidx.navigation.Navigation.findNavController(view)
    }
    // A DialogFragment's content lives in its own window, so the dialog's decor view is the last
    // place searched; any other fragment without a view, or a dialog fragment whose dialog or
    // window is null, throws IllegalStateException.
    val dialogFragment = fragment as? DialogFragment
    val decorView = dialogFragment?.dialog?.window?.decorView
        ?: throw IllegalStateException("Fragment $fragment does not have a NavController set")
    return androidx.navigation.Navigation.findNavController(decorView)
}

/**
 * Asks every placed StreaksLoggedWidgetProvider instance to refresh by sending the standard
 * widget-update broadcast explicitly addressed to that provider class. Nothing is sent when no
 * instance is on the home screen.
 */
fun Context.requestStreakWidgetUpdate() {
    val widgetProviderComponent = StreaksLoggedWidgetProvider::class.java

    // Naming the provider class in the Intent makes the broadcast explicit, so only this app's
    // provider receives it.
    val updateIntent = Intent(this, widgetProviderComponent).apply {
        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
    }

    val widgetManager = AppWidgetManager.getInstance(this)
    val componentName = ComponentName(this, widgetProviderComponent)
    // The ids are requested for this exact component, so widgets of other providers in the app are
    // left untouched.
    val ids: IntArray = widgetManager.getAppWidgetIds(componentName)

    if (ids.isEmpty()) {
            println("WIDGET STREAK IS NOT ADDED")
        return  // No widgets added, no need to broadcast
    }
    // EXTRA_APPWIDGET_IDS carries every id at once, so one broadcast refreshes all placed
    // instances together.
    updateIntent.putExtra(
        AppWidgetManager.EXTRA_APPWIDGET_IDS,
        ids
    )
    sendBroadcast(updateIntent)
}
/**
 * Caps the string at 127 characters; strings of length 127 or less come back unchanged. Example: a
 * 130-character string keeps indices 0 to 126 and drops the last three.
 */
fun String.truncateTo127(): String {
    return if (length <= 127) this else substring(0, 127)
}

/**
 * Asks the package manager which activity would handle the PICK_IMAGES action and returns null
 * when none resolves; the lint warning about package-visibility queries is suppressed for this
 * lookup.
 */
@SuppressLint("QueryPermissionsNeeded")
fun resolvePickImagesActivity(context: Context): ResolveInfo? {
    val intent = Intent("androidx.activity.result.contract.action.PICK_IMAGES")
    return context.packageManager.resolveActivity(intent, 1114112)
}

val androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType.mimeType: String?
    get() = when (this) {
        is androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly -> "image/*"
        is androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo -> null
        else -> throw NoWhenBranchMatchedException()
    }

/**
 * True on API 33 and above, or on API 30 to 32 when the R SDK extension is at version 2 or higher.
 * A || B && C groups as A || (B && C), and && short-circuits, so getExtensionVersion is only
 * called on API 30 or later, where SdkExtensions exists.
 */
val supportsPhotoPicker: Boolean get() = Build.VERSION.SDK_INT >= 33 || Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2

/**
 * Runs a one-time setup gated on the boolean "proxy_notification_initialized" in the preferences
 * from a.a_2.w(context). While that flag reads false, it works out the manifest's
 * notification-delegation switch and hands it to vb.n_2, whose run() executes immediately on the
 * calling thread.
 */
fun initProxyNotificationIfNeeded(context: Context) {
    if (!a.a_2.w(context).getBoolean("proxy_notification_initialized", false)) {
        // The delegation flag defaults to true wherever the answer is unavailable: no package
        // manager, no application info, no meta-data bundle, a missing key, or
        // NameNotFoundException. Only an explicit meta-data entry can make it false.
        val delegationEnabled = try {
            val applicationContext = context.applicationContext
            val packageManager = applicationContext.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(applicationContext.packageName, 128)
                if (applicationInfo != null) {
                    val metaData = applicationInfo.metaData
                    // containsKey is checked first because Bundle.getBoolean returns false for a
                    // missing key, which would differ from the true used for every other kind of
                    // absence.
                    if (metaData != null &&
                        metaData.containsKey("firebase_messaging_notification_delegation_enabled")
                    ) {
                        applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                    } else {
                        true
                    }
                } else {
                    true
                }
            } else {
                true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            true
        }
        // A fresh TaskCompletionSource is created on each run and handed to vb.n_2 together with
        // the flag and the value 0.
        val source = TaskCompletionSource<Void>()
        vb.n_2(context, delegationEnabled, source, 0).run()
        source.task
    }
}

/**
 * Maps the whole content behind a Uri into memory read-only. Returns null when the resolver gives
 * no descriptor or when opening or mapping throws IOException; other exceptions, such as
 * SecurityException, propagate. The descriptor and stream are both closed by use, yet the returned
 * buffer stays readable, because a MappedByteBuffer remains valid after its channel closes.
 */
fun mapUriToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
    val contentResolver = context.contentResolver
    return try {
        contentResolver.openFileDescriptor(uri, "r", null)?.use { descriptor ->
            FileInputStream(descriptor.fileDescriptor).use { stream ->
                val channel = stream.channel
                // Maps from byte 0 through channel.size(), so the buffer's capacity equals the
                // file length at the moment of mapping; an empty file gives a zero-capacity
                // buffer.
                channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size())
            }
        }
    } catch (e: IOException) {
        null
    }
}

/**
 * Builds a signed label by prepending a plus sign and joining with one space: value "12" with
 * suffix "kg" becomes "+12 kg".
 */
fun prefixWithSuffix(
    value: String,
    suffix: String
): String = "+$value $suffix"
/**
 * Identity first, then equals: two nulls are equal through ===, and a null on only one side
 * returns false without calling equals. Example: two distinct String instances both holding "a"
 * are equal through equals even though the references differ.
 */
internal fun areEqualNullable(a: Any?, b: Any?): Boolean {
    return a === b || (a != null && a == b)
}

/**
 * Reads every top-level key of this object and, for each whose value is itself an object with a
 * non-empty "k", adds one B7.d_2 to whatever B7.d_2.a() returns. Example: {"x": {"k": "a,b", "v":
 * "1"}} adds B7.d_2("x", ["a", "b"], "1"). Nothing is cleared before adding.
 */
fun JSONObject.parseRemoteSets() {

    val keys = this.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        // optJSONObject returns null for values that are strings, arrays or numbers, so such keys
        // are skipped instead of failing the whole parse.
        val setsObj = this.optJSONObject(key) ?: continue
        val k = setsObj.optString("k")
        val v = setsObj.optString("v")
        // optString gives "" for a missing "k", which this check skips; a missing "v" is passed on
        // as "".
        if (k.isEmpty()) continue
        // split(",") keeps blanks and spaces: "a, b" yields ["a", " b"] and "a,,b" yields three
        // items, the middle one empty.
        B7.d_2.a().add(
            B7.d_2(
                key,
                k.split(","),
                v
            )
        )
    }

}
/**
 * A getter, not a stored value: every read constructs a new f0.Q_2, so two reads never return the
 * same instance.
 */
val createScatterMap: f0.Q_2 get() = f0.Q_2()

/**
 * Chooses an implementation by style: 1 gives M9.d_2, while 0 and every other value give M9.i_2,
 * so an unknown style falls back instead of failing. Each call creates a new instance.
 */
fun createNavigationStrategy(style: Int): W7.a_2 =
     when (style) {
        0 -> {
            M9.i_2()
        }

        1 -> {
            M9.d_2()
        }

        else -> {
            M9.i_2()
        }
    }

/**
 * Cache from navigator class to its annotation name, filled lazily by getNavigatorName; entries
 * are never removed, and only non-empty names are stored.
 */
private val navigatorNames = HashMap<Class<*>, String?>()

internal fun getNavigatorName(
    navigatorClass: Class<*>
): String {
    val navigatorNameCache = navigatorNames
    val cachedName = navigatorNameCache[navigatorClass] as String?
    if (cachedName != null) {
        return cachedName
    }
    val name = navigatorClass.getAnnotation(androidx.navigation.Navigator.Name::class.java)?.value
    // A missing annotation or an empty name throws IllegalArgumentException naming the class;
    // nothing is cached, so each later call repeats the reflection and throws again.
    require(!name.isNullOrEmpty()) { "No @Navigator.Name annotation found for ${navigatorClass.simpleName}" }
    // Stored only after validation, so every cached entry is a non-empty name.
    navigatorNameCache[navigatorClass] = name
    return name
}
/**
 * Matches a path of PathComponent segments against the view tree, starting at viewCurrent with
 * segment segmentIndex, and returns every view reached by the full path, each with a dotted key.
 * The key gains one child index per level: starting from mapKey "root" and index 0, the grandchild
 * at positions 2 then 1 carries "root.0.2.1".
 */
internal fun findMatchingViews(
    viewCurrent: View?,
    path: List<com.facebook.appevents.codeless.internal.PathComponent>,
    segmentIndex: Int,
    currentIndex: Int,
    mapKey: String
): ArrayList<com.facebook.appevents.codeless.CodelessMatcher.MatchedView> {
    val key = "$mapKey.${currentIndex}"
    val results = ArrayList<com.facebook.appevents.codeless.CodelessMatcher.MatchedView>()
    // A null view ends this branch with an empty list rather than throwing.
    val view = viewCurrent ?: return results
    // Past the last segment the current view is itself a match; the child loop further down still
    // runs with an even larger segmentIndex, so every visible descendant is added as a match too.
    if (segmentIndex >= path.size) {
        results.add(com.facebook.appevents.codeless.CodelessMatcher.MatchedView(view, key))
    } else {
        val pathElement = path[segmentIndex]
        val className = pathElement.className
        when (className) {
            ".." -> {
                // ".." steps up: the parent's visible children, this view among them, are matched
                // against the next segment with their own positions, and the method returns
                // without visiting this view's children.
                val parent = view.parent
                if (parent is ViewGroup) {
                    val siblings = parent.visibleChildren
                    for (i in siblings.indices) {
                        results.addAll(findMatchingViews(siblings[i], path, segmentIndex + 1, i, key))
                    }
                }
                return results
            }
            "." -> {
                // "." accepts the current view as is, without checking index, class or any
                // attribute, and stops descending.
                results.add(com.facebook.appevents.codeless.CodelessMatcher.MatchedView(view, key))
                return results
            }
        }
        // An index of -1 accepts any position; otherwise the view's position among its parent's
        // visible children must equal it. Example: index 2 rejects the view at position 1.
        val index = pathElement.index
        if (index != -1 && currentIndex != index) {
            return results
        }
        // Example: className "android.widget.Button" against a view of class com.x.Button fails
        // the canonical comparison but passes the fallback, since both last parts are Button; a
        // name without "android." in it, such as "com.x.Label", gets no fallback.
        if (view.javaClass.canonicalName != className) {
            // Framework views may be matched by their simple class name only
            if (!Regex(".*android\\..*").matches(className)) {
                return results
            }
            // split cannot return an empty list for a String, so the size check never ends the
            // match here; the last part is what gets compared.
            val parts = className.split(".")
            if (parts.isEmpty()) {
                return results
            }
            if (view.javaClass.simpleName != parts[parts.size - 1]) {
                return results
            }
        }
        // matchBitmask selects which attributes must also agree: 1 the view id, 2 the text, 4 the
        // tag, 8 the content description and 16 the hint. Example: a mask of 3 checks id and text
        // only, and a mask of 0 checks none of them.
        val matchBitmask = pathElement.matchBitmask
        if ((matchBitmask and 1) > 0) {
            if (pathElement.id != view.id) {
                return results
            }
        }
        // Text, description, hint and tag each pass if the path holds either the plain value or
        // its SHA-256 hash; a hash result that is null or empty is replaced by "" before the
        // comparison.
        if ((matchBitmask and 2) > 0) {
            val text = com.facebook.appevents.codeless.internal.ViewHierarchy.getTextOfView(view)
            val hashedText = com.facebook.internal.Utility.coerceValueIfNullOrEmpty(com.facebook.internal.Utility.sha256hash(text), "")
            if (pathElement.text != text && pathElement.text != hashedText) {
                return results
            }
        }
        if ((matchBitmask and 8) > 0) {
            // A null content description, like a null tag further down, is compared as the empty
            // string.
            val description = view.contentDescription?.toString() ?: ""
            val hashedDescription = com.facebook.internal.Utility.coerceValueIfNullOrEmpty(com.facebook.internal.Utility.sha256hash(description), "")
            if (pathElement.description != description && pathElement.description != hashedDescription) {
                return results
            }
        }
        if ((matchBitmask and 0x10) > 0) {
            val hint = com.facebook.appevents.codeless.internal.ViewHierarchy.getHintOfView(view)
            val hashedHint = com.facebook.internal.Utility.coerceValueIfNullOrEmpty(com.facebook.internal.Utility.sha256hash(hint), "")
            if (pathElement.hint != hint && pathElement.hint != hashedHint) {
                return results
            }
        }
        if ((matchBitmask and 4) > 0) {
            val tag = view.tag?.toString() ?: ""
            val hashedTag = com.facebook.internal.Utility.coerceValueIfNullOrEmpty(com.facebook.internal.Utility.sha256hash(tag), "")
            if (pathElement.tag != tag && pathElement.tag != hashedTag) {
                return results
            }
        }
        // A view that passes every check is added only when it sits at the last segment; an
        // intermediate match lets the search continue into its children with the next segment.
        if (segmentIndex == path.size - 1) {
            results.add(com.facebook.appevents.codeless.CodelessMatcher.MatchedView(view, key))
        }
    }
    // Children are searched with segmentIndex + 1 and their position among visible siblings, the
    // same position the index check compares against.
    if (view is ViewGroup) {
        val children = view.visibleChildren
        for (i in children.indices) {
            results.addAll(findMatchingViews(children[i], path, segmentIndex + 1, i, key))
        }
    }
    return results
}
/**
 * Lists the children whose visibility is exactly VISIBLE, in child order; INVISIBLE and GONE
 * children are left out, so positions in this list can differ from getChildAt indices.
 */
internal val ViewGroup.visibleChildren: ArrayList<View> get() {
    val list = ArrayList<View>()
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child.visibility == View.VISIBLE) {
            list.add(child)
        }
    }
    return list
}
/**
 * Horizontal shift that brings an ellipsized left-to-right line back into view when the layout
 * placed its left edge before 0. It returns 0 unless the line has an ellipsis, runs left to right
 * and has a negative left edge.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun getEllipsisOffsetLeft(layout: Layout, line: Int, paint: Paint): Float {
    val lineLeft = layout.getLineLeft(line)
    if (layout.getEllipsisCount(line) <= 0 || layout.getParagraphDirection(line) != Layout.DIR_LEFT_TO_RIGHT || lineLeft >= 0) {
        return 0f
    }
    // ellipsisWidth spans from the line's left edge to where the ellipsis starts, plus the
    // measured width of the ellipsis glyph, giving the drawn width of the kept text and its
    // ellipsis.
    val ellipsisWidth =
        layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line)) -
            lineLeft + paint.measureText("…")
    // Example: layout width 100, lineLeft -20, ellipsis start at x 50 and glyph width 10 give
    // ellipsisWidth 80 and a spare of 20, so the result is 20 + 20 = 40; centred alignment halves
    // the spare to 10 and gives 30.
    val offset =
        if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
            (layout.width - ellipsisWidth) / 2
        } else {
            layout.width - ellipsisWidth
        }
    return abs(lineLeft) + offset
}
/**
 * Mirror of the left version for right-to-left lines that overflow past the layout's right edge;
 * it returns 0 for lines without an ellipsis, for lines that are not RTL, and when lineRight fits
 * within the width.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun getEllipsisOffsetRight(layout: Layout, line: Int, paint: Paint): Float {
    if (layout.getEllipsisCount(line) <= 0) {
        return 0f
    }
    if (layout.getParagraphDirection(line) != Layout.DIR_RIGHT_TO_LEFT) {
        return 0f
    }
    val lineRight = layout.getLineRight(line)
    if (layout.width < lineRight) {
        val ellipsisStart =
            layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line))
        // Example: width 100, lineRight 120, ellipsis start at x 60 and glyph width 10 give
        // ellipsisWidth 70 and a spare of 30, so the result is 100 - 120 - 30 = -50; centred
        // alignment halves the spare to 15 and gives -35.
        val ellipsisWidth = (lineRight - ellipsisStart + paint.measureText("…"))
        val offset =
            if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
                (layout.width - ellipsisWidth) / 2
            } else {
                layout.width - ellipsisWidth
            }
        return layout.width - lineRight - offset
    }
    return 0f
}
/**
 * Picks one of two answers for offset by comparing paragraphs.d at offset with the same call at a
 * neighbour. If either in-range neighbour gives the same value, layoutResult.a(offset) is
 * returned; otherwise, or when layoutInput.a.b is empty, layoutResult.j(offset) is used.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun resolveTextDirectionAt(
    layoutResult: TextLayoutResult,
    offset: Int
): j2.j_2 {
    val layoutInput = layoutResult.a
    if (layoutInput.a.b.isNotEmpty()) {
        val paragraphs = layoutResult.b_2
        val lineAt = paragraphs.d(offset)
        // The offset guards keep neighbours in range: at offset 0 only offset + 1 is compared, and
        // at offset equal to the text length only offset - 1.
        if (
            offset != 0 && lineAt == paragraphs.d(offset - 1) ||
            offset != layoutInput.a.b.length && lineAt == paragraphs.d(offset + 1)
        ) {
            return layoutResult.a(offset)
        }
    }
    return layoutResult.j(offset)
}
/**
 * Copies a TextFieldValue into the ExtractedText an input method reads, always describing the
 * whole text. selection.min and max are used so a backwards selection, such as start 5 and end 2,
 * is reported as 2 to 5.
 */
internal fun TextFieldValue.toExtractedText(): ExtractedText =
    ExtractedText().also { extractedText ->
        extractedText.text = this.text
        extractedText.startOffset = 0
        extractedText.partialEndOffset = this.text.length
        // partialStartOffset -1 together with partialEndOffset at the text length reports the
        // whole text as replaced rather than a partial range.
        extractedText.partialStartOffset = -1
        extractedText.selectionStart = this.selection.min
        extractedText.selectionEnd = this.selection.max
        // A single newline anywhere in the text clears the flags to 0; text without one is
        // reported with FLAG_SINGLE_LINE.
        extractedText.flags =
            if (this.text.contains('\n')) {
                0
            } else {
                ExtractedText.FLAG_SINGLE_LINE
            }
    }
/**
 * Adds up ViewCompat.getElevation over every ancestor View and stores the total as the drawable's
 * parentAbsoluteElevation, but only when the elevation overlay is enabled. Example: ancestors at 2
 * and 4 give 6. The walk stops at the first parent that is not a View, such as the root's
 * ViewRootImpl.
 */
fun updateShadowOffset(view: View, drawable: com.google.android.material.shape.MaterialShapeDrawable) {
    if (drawable.isElevationOverlayEnabled) {
        var parentView = view.parent
        var offset = 0f
        while (parentView is View) {
            offset += androidx.core.view.ViewCompat.getElevation(parentView)
            parentView = parentView.parent
        }
        // Writing only on a difference leaves the drawable untouched when the total has not moved.
        if (drawable.parentAbsoluteElevation != offset) {
            drawable.parentAbsoluteElevation = offset
        }
    }
}
/**
 * Runs updateShadowOffset for the group's own background; any other background type, or none,
 * leaves the view unchanged.
 */
fun setEmphasized(viewGroup: ViewGroup) {
    val background = viewGroup.background
    if (background is com.google.android.material.shape.MaterialShapeDrawable) {
        updateShadowOffset(viewGroup, background)
    }
}
/**
 * Sets the corner size of all four corners of a MaterialShapeDrawable background to bgRadius;
 * other backgrounds are left as they are.
 */
fun setBgCornerSize(viewGroup: ViewGroup, bgRadius: Float) {
    val bgDrawable = viewGroup.background
    if (bgDrawable is com.google.android.material.shape.MaterialShapeDrawable) {
        bgDrawable.setCornerSize(bgRadius)
    }
}

/**
 * Removes scope from the value under key and reports whether anything was removed. A value may be
 * a single object or an f0.S_2, which addToScopeMap builds once a second scope arrives. For an
 * f0.S_2, l(scope) gives the result and map.k drops the key when b() then holds; a missing key
 * returns false.
 */
fun removeFromScopeMap(map: f0.Q_2, key: Any?, scope: Any?): Boolean {
    val existing = map.d(key) ?: return false
    if (existing is f0.S_2) {
        val removed = existing.l(scope)
        if (removed && existing.b()) {
            map.k(key)
        }
        return removed
    }
    // A single stored value is compared with equals here; when it matches, the whole key is
    // removed and true returned.
    if (existing == scope) {
        map.k(key)
        return true
    }
    return false
}

/**
 * Removes scope from every entry by walking the map's arrays directly: map.a is read as Longs of
 * eight one-byte entries, and a byte below 128 marks a slot whose value in map.c is examined.
 * Slots whose value should go are deleted with map.l(index).
 */
fun removeScopeFromAll(map: f0.Q_2, scope: Any?) {
    val metadata = map.a
    // lastIndex is metadata.size - 2, the last group scanned; with fewer than two Longs nothing is
    // scanned at all.
    val lastIndex = metadata.size - 2
    if (lastIndex >= 0) {
        var group = 0
        while (true) {
            var slots = metadata[group]
            // Skip groups whose eight control bytes are all empty or deleted
            if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // count is 8 for every group before lastIndex and 7 for the last one: with group 3
                // and lastIndex 5, (3 - 5).inv() is 1 and 1 ushr 31 is 0; at group 5, 0.inv() is
                // -1 and -1 ushr 31 is 1.
                val count = 8 - ((group - lastIndex).inv() ushr 31)
                for (slot in 0 until count) {
                    // The low byte belongs to the current slot; only bytes under 128, with the top
                    // bit clear, are read, and the shift by 8 at the end of each pass brings the
                    // next slot's byte down.
                    if ((slots and 0xffL) < 128L) {
                        // Slot index is group times 8 plus the position within the group, e.g.
                        // group 2, slot 3 gives index 19.
                        val index = (group shl 3) + slot
                        val value = map.c[index]
                        // An f0.S_2 has scope removed through l(scope) and its slot is deleted
                        // when b() then holds; a single value is deleted only when it is the very
                        // same instance as scope.
                        val remove = if (value is f0.S_2) {
                            value.l(scope)
                            value.b()
                        } else {
                            value === scope
                        }
                        if (remove) {
                            map.l(index)
                        }
                    }
                    slots = slots shr 8
                }
                // A group with fewer than eight slots scanned can only be the last one, so the
                // walk ends there.
                if (count != 8) {
                    return
                }
            }
            // Groups skipped by the control-byte test still reach this check, which stops the walk
            // after lastIndex.
            if (group == lastIndex) {
                return
            }
            group++
        }
    }
}

/**
 * Adds scope under key with one value per key: a missing key stores scope directly, a key holding
 * a different single value becomes a new f0.S_2 holding both, an f0.S_2 receives scope through d,
 * and the same instance again leaves the value as is. Example: adding A, then B, then A stores A,
 * then S_2 with A and B, then that same S_2 after d(A).
 */
fun addToScopeMap(map: f0.Q_2, key: Any?, scope: Any?) {
    val index = map.i(key)
    // A negative index encodes the insertion slot of an absent key
    val absent = index < 0
    // existing is read only for a present key, since a negative index points at no stored value.
    val existing = if (absent) null else map.c[index]
    var value = scope
    if (existing != null) {
        if (existing is f0.S_2) {
            existing.d(scope)
            value = existing
        } else if (existing !== scope) {
            val set = f0.S_2()
            set.d(existing)
            set.d(scope)
            value = set
        } else {
            value = existing
        }
    }
    if (absent) {
        // inv() turns the negative result back into a slot: index -8 gives slot 7, where the key
        // goes into map.b and the value into map.c.
        val insertIndex = index.inv()
        map.b[insertIndex] = key
        map.c[insertIndex] = value
        return
    }
    // A present key only needs its value replaced; the key entry is already in place.
    map.c[index] = value
}

/**
 * Resolves a colour resource for the composition, reading LocalContext and LocalResources from the
 * composer and using the context's theme, so colour references that depend on the theme follow it.
 */
fun colorFromResource(composer: Composer, id: Int): Color {
    val composerImpl = composer as Composer
    val context = composerImpl.consume(LocalContext) as Context
    val resources = composerImpl.consume(LocalResources) as Resources
    val theme = context.theme
    // For a colour state list resource, getColor returns its default colour; the ARGB Int is
    // wrapped as a Compose Color.
    return Color(resources.getColor(id, theme))
}

/**
 * Builds the text after a grams figure: grams times 4 as a percentage of dailyCalories, rounded to
 * the nearest whole number. Example: 150 g with 2000 daily calories gives 600 / 2000 * 100 = 30
 * and "g  (30% kcal)". useKilojoules only swaps the unit label to kJ; the number is computed the
 * same way.
 */
fun formatCarbsPercent(target: CarbsTarget?, useKilojoules: Boolean, grams: Int): String {
    val percent = if (target != null) {
        // A null target or a daily figure of 0 or below both give 0%, so the division only happens
        // with a positive divisor.
        val dailyCalories: Double? = target.dailyCalories.takeIf { it > 0.0 }
        if (dailyCalories != null) {
            (grams * 4.0 / dailyCalories * 100.0).roundToInt()
        } else {
            0
        }
    } else {
        0
    }
    // The result starts with "g" and two spaces before the parenthesis.
    return "g  (" + percent + "% " + (if (useKilojoules) "kJ" else "kcal") + ")"
}

/**
 * Converts a stored post and an optional media size into the list item model. With media, its
 * width and height replace the post's imageWidth and imageHeight and it supplies aspectRatio and
 * orientation; without it those two stay null. createdAt becomes epoch milliseconds.
 */
fun PostEntity.toPostUiModel(media: MediaInfo?): PostUiModel {
    val post = this
    val id = post.id
    val author = PostAuthor(post.groupId, post.groupPhotoUrl, post.groupName)
    val width = if (media != null) media.width else post.imageWidth
    val height = if (media != null) media.height else post.imageHeight
    val aspectRatio = media?.aspectRatio()
    val orientation: MediaOrientation? = media?.orientation()
    val createdAt = post.createdAt.time
    val status = post.status
    // Only BANNED hides a post and only PENDING marks it pending, so every other status is both
    // visible and not pending.
    val isVisible = status != PostStatus.BANNED
    val isPending = status == PostStatus.PENDING
    return PostUiModel(
        id, post.profileId, post.profileUsername, post.profilePhotoUrl, author, post.content, post.photo, width, height,
        aspectRatio, orientation, createdAt, post.numLikes, post.numDislikes, post.numComments, post.isLiked, post.isDisliked,
        post.isReactionLoading, isVisible, isPending, post.authorIsPremium, post.isSuggested
    )
}

/**
 * Remembers a launcher tied to an activity result registry and rebuilds its registration whenever
 * the holder, registry, key, contract or callback state changes. The launcher object is created
 * once per position in the composition, so recompositions hand back the same instance.
 */
fun rememberActivityResultLauncher(
    contract: l.a_2,
    onResult: (Any?) -> Unit,
    composer: Composer,
    changed: Int
): h.i_2 {
    // contract and onResult are wrapped with rememberUpdatedState, so the launcher and the
    // registration read the latest values through a State whose identity does not change.
    val currentContract = (@Composable { rememberUpdatedState(contract) } as (Composer, Int) -> State<Any?>)(composer, 0)
    val currentOnResult = (@Composable { rememberUpdatedState(onResult) } as (Composer, Int) -> State<Any?>)(composer, 0)
    val composerImpl = composer as Composer
    val empty = Composer.Empty
    // KeyFactory(7) is remembered once and passed to j1.k_2.f, which yields the registry key
    // string used below.
    var keyFactorySlot = composerImpl.rememberedValue()
    if (keyFactorySlot === empty) {
        keyFactorySlot = KeyFactory(7)
        composerImpl.updateRememberedValue(keyFactorySlot)
    }
    val key = j1.k_2.f(arrayOfNulls<Any>(0), keyFactorySlot as () -> Any?, composerImpl, 48) as String
    // LocalActivityResultRegistryOwner is tried first; only when it provides nothing is the
    // context chain searched.
    var registryOwner = (@Composable { LocalActivityResultRegistryOwner.current } as (Composer, Int) -> Any?)(composerImpl, 0) as k.h_2?
    if (registryOwner == null) {
        // Different replace-group keys for the two branches keep their slot contents apart when
        // the branch taken changes between compositions.
        composerImpl.startReplaceGroup(1213380307)
        var context: Context? = composerImpl.consume(LocalContext) as Context
        // Walk the context wrappers until one provides an activity result registry
        while (true) {
            // A ContextWrapper that is not a k.h_2 is unwrapped to its baseContext; a wrapper that
            // is one ends the search, and a context that is not a wrapper ends it with null.
            if (context is ContextWrapper) {
                if (context !is k.h_2) {
                    context = context.baseContext
                    continue
                }
            } else {
                context = null
            }
            registryOwner = context as k.h_2?
            break
        }
    } else {
        composerImpl.startReplaceGroup(1213379439)
    }
    composerImpl.endReplaceGroup()
    // With neither source yielding an owner there is no registry to register with, so this throws
    // IllegalStateException.
    if (registryOwner == null) {
        throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
    }
    val registry = registryOwner.activityResultRegistry
    // The holder and the launcher built on it are created only on the first composition and kept
    // afterwards, even when registry or contract change.
    var launcherHolderSlot = composerImpl.rememberedValue()
    if (launcherHolderSlot === empty) {
        launcherHolderSlot = h.a_2()
        composerImpl.updateRememberedValue(launcherHolderSlot)
    }
    val launcherHolder = launcherHolderSlot as h.a_2
    var launcherSlot = composerImpl.rememberedValue()
    if (launcherSlot === empty) {
        launcherSlot = h.i_2(launcherHolder, currentContract)
        composerImpl.updateRememberedValue(launcherSlot)
    }
    val launcher = launcherSlot as h.i_2
    // Uses | instead of || so every changed call runs and records its current value in the slot
    // table; later comparisons depend on those stored values.
    val changedAny = composerImpl.changedInstance(launcherHolder) or composerImpl.changedInstance(registry) or composerImpl.changed(key) or
        composerImpl.changedInstance(contract) or composerImpl.changed(currentOnResult)
    var registrationSlot = composerImpl.rememberedValue()
    // A new LauncherRegistration is built whenever any input changed, and X0.Q_2.a receives the
    // current one with registry, key and contract on every composition.
    if (changedAny || registrationSlot === empty) {
        registrationSlot = LauncherRegistration(launcherHolder, registry, key, contract, currentOnResult, 23)
        composerImpl.updateRememberedValue(registrationSlot)
    }
    X0.Q_2.a(registry, key, contract, registrationSlot as (Any?) -> Any?, composerImpl)
    return launcher
}

/**
 * Shows an image-crop dialog for image and reports the result through onImageCropped. Crop
 * geometry and zoom live in remembered state created here and passed into CropDialogContent, so
 * the content reads and writes the same state objects across recompositions. There is no skip
 * check, so the body runs on every recomposition.
 */
fun ImageCropDialog(
    onDismiss: () -> Unit,
    onImageCropped: (Any?) -> Unit,
    image: Uri,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(2136096281)
    val context = composerImpl.consume(LocalContext) as Context
    val containerWidth = composerImpl.consume(LocalWindowInfo).containerSize.width
    val empty = Composer.Empty
    // The coroutine scope is remembered with the composition, so work launched from the dialog
    // content is cancelled when this call leaves the composition.
    var scopeSlot = composerImpl.rememberedValue()
    if (scopeSlot === empty) {
        scopeSlot = createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
        composerImpl.updateRememberedValue(scopeSlot)
    }
    val scope = scopeSlot as CoroutineScope
    // Each remembered state sits in its own replace group, with initial values: loading false,
    // image width and height 0, scale 1, minimum scale 1, maximum scale 3, zoom 1, and both
    // offsets 0.
    composerImpl.startReplaceGroup(-1073700291)
    var loadingSlot = composerImpl.rememberedValue()
    if (loadingSlot === empty) {
        loadingSlot = mutableStateOf(false)
        composerImpl.updateRememberedValue(loadingSlot)
    }
    val isLoading = loadingSlot as MutableState<Any?>
    val imageWidthSlot = composerImpl.run { endReplaceGroup(); startReplaceGroup(-1073697092); rememberedValue() }
    val imageWidth = (if (imageWidthSlot === empty) mutableIntStateOf(0).also { composerImpl.updateRememberedValue(it) } else imageWidthSlot) as MutableIntState
    val imageHeightSlot = composerImpl.run { endReplaceGroup(); startReplaceGroup(-1073695044); rememberedValue() }
    val imageHeight = (if (imageHeightSlot === empty) mutableIntStateOf(0).also { composerImpl.updateRememberedValue(it) } else imageHeightSlot) as MutableIntState
    val scaleSlot = composerImpl.run { endReplaceGroup(); startReplaceGroup(-1073693057); rememberedValue() }
    val scale = (if (scaleSlot === empty) mutableFloatStateOf(1.0f).also { composerImpl.updateRememberedValue(it) } else scaleSlot) as MutableFloatState
    val minScaleSlot = composerImpl.run { endReplaceGroup(); startReplaceGroup(-1073690657); rememberedValue() }
    val minScale = (if (minScaleSlot === empty) mutableFloatStateOf(1.0f).also { composerImpl.updateRememberedValue(it) } else minScaleSlot) as MutableFloatState
    val maxScaleSlot = composerImpl.run { endReplaceGroup(); startReplaceGroup(-1073688833); rememberedValue() }
    val maxScale = (if (maxScaleSlot === empty) mutableFloatStateOf(3.0f).also { composerImpl.updateRememberedValue(it) } else maxScaleSlot) as MutableFloatState
    val zoomSlot = composerImpl.run { endReplaceGroup(); startReplaceGroup(-1073686241); rememberedValue() }
    val zoom = (if (zoomSlot === empty) mutableFloatStateOf(1.0f).also { composerImpl.updateRememberedValue(it) } else zoomSlot) as MutableFloatState
    val offsetXSlot = composerImpl.run { endReplaceGroup(); startReplaceGroup(-1073684449); rememberedValue() }
    val offsetX = (if (offsetXSlot === empty) mutableFloatStateOf(0.0f).also { composerImpl.updateRememberedValue(it) } else offsetXSlot) as MutableFloatState
    val offsetYSlot = composerImpl.run { endReplaceGroup(); startReplaceGroup(-1073682657); rememberedValue() }
    val offsetY = (if (offsetYSlot === empty) mutableFloatStateOf(0.0f).also { composerImpl.updateRememberedValue(it) } else offsetYSlot) as MutableFloatState
    composerImpl.endReplaceGroup()
    // cropSize is the container width minus c.a_2.V(8, composer), and halfCropSize is half of it.
    // Example: a container 1080 wide and a result of 24 from that call give cropSize 1056 and
    // halfCropSize 528. Both are recomputed on every pass, so they follow window size changes.
    val cropSize = containerWidth - c.a_2.V(8, composerImpl)
    val halfCropSize = cropSize / 2.0f
    composerImpl.startReplaceGroup(-1073516088)
    // The dismiss wrapper is rebuilt only when onDismiss changes, so the dialog receives the same
    // lambda otherwise.
    val changedDismiss = composerImpl.changed(onDismiss)
    var dismissSlot = composerImpl.rememberedValue()
    if (changedDismiss || dismissSlot === empty) {
        dismissSlot = InvokeCallback(22, onDismiss)
        composerImpl.updateRememberedValue(dismissSlot)
    }
    val dismissRequest = dismissSlot as () -> Unit
    composerImpl.endReplaceGroup()
    V.e_2.d(
        dismissRequest, p2.t_2(true, false, null, false, false, 36),
        composableLambda(composerImpl, -1894753758, true, CropDialogContent(
                onDismiss, isLoading, scope, onImageCropped, context, image, cropSize, imageWidth, imageHeight,
                zoom, offsetX, offsetY, containerWidth, halfCropSize, scale, minScale, maxScale
            )), composerImpl, 432, 0
    )
    // The restart lambda captures the original arguments, letting the composition rerun this
    // dialog on its own when its state changes.
    val updateScope = composerImpl.endRestartGroup()
    if (updateScope != null) {
        updateScope.updateScope(RestartScope(changed, 7, onDismiss, onImageCropped, image))
    }
}

/**
 * Hosts the community section's navigation. CommunityViewModel and MenuViewModel are resolved with
 * the Activity from LocalContext as store owner, so they are the same instances other code gets
 * from that activity, falling back to LocalViewModelStoreOwner when no Activity is found. A saved
 * back stack starting at MainRoute, three one-shot effects and four route registrations then feed
 * rc.c_2.o.
 */
fun CommunityNavigationHost(
    modifier: Modifier?,
    goBack: () -> Unit,
    onEvent: FeedCallbacks?,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(443640486)
    val appliedModifier: Modifier?
    if (((changed or 6 or (if (composerImpl.changedInstance(goBack)) 32 else 16) or (if (composerImpl.changedInstance(onEvent)) 256 else 128)) and 0x2db) == 146 &&
        composerImpl.skipping
    ) {
        // Skipping needs 146 under mask 0x2db: `changed or 6` contributes 2, an unchanged goBack
        // 16 and an unchanged onEvent 128.
        composerImpl.skipToGroupEnd()
        appliedModifier = modifier
    } else {
        appliedModifier = Modifier
        // ActivityContextResolver.findActivity is given the composition context; a null result
        // sends both view models to the LocalViewModelStoreOwner branch.
        val activity = app.paywall4.ActivityContextResolver.findActivity(composerImpl.consume(LocalContext) as Context)
        composerImpl.startReplaceGroup(-206222824)
        var communityViewModel: CommunityViewModel? = null
        // With an Activity, the view model is requested with the activity as owner, a factory from
        // HiltFactoryGroups.createFactory and the activity's default creation extras.
        if (activity != null) {
            val model = ViewModelKt.viewModel(
                CommunityViewModel::class.java, activity, null,
                HiltFactoryGroups.createFactory(composerImpl, 1890788296, activity, composerImpl, 1729797275),
                activity.defaultViewModelCreationExtras, composerImpl, 36936, 0
            )
            composerImpl.endReplaceGroup()
            composerImpl.endReplaceGroup()
            communityViewModel = model as CommunityViewModel
        }
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-206223093)
        // Fallback owner: a missing LocalViewModelStoreOwner throws IllegalStateException, and
        // extras come from the owner when it has defaults, else CreationExtras.Empty.
        if (communityViewModel == null) {
            composerImpl.startReplaceableGroup(1890788296)
            val owner = LocalViewModelStoreOwner.getCurrent(composerImpl, LocalViewModelStoreOwner.`$stable`)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = (@Composable { createHiltViewModelFactory(owner) } as (Composer, Int) -> ViewModelProvider.Factory?)(composerImpl, 0)
            composerImpl.startReplaceableGroup(1729797275)
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            val model = ViewModelKt.viewModel(
                CommunityViewModel::class.java, owner, null, factory, extras, composerImpl, 36936, 0
            )
            composerImpl.endReplaceGroup()
            composerImpl.endReplaceGroup()
            communityViewModel = model as CommunityViewModel
        }
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-206219379)
        var menuViewModel: MenuViewModel?
        if (activity == null) {
            menuViewModel = null
        } else {
            val model = ViewModelKt.viewModel(
                MenuViewModel::class.java, activity, null,
                HiltFactoryGroups.createFactory(composerImpl, 1890788296, activity, composerImpl, 1729797275),
                activity.defaultViewModelCreationExtras, composerImpl, 36936, 0
            )
            composerImpl.endReplaceGroup()
            composerImpl.endReplaceGroup()
            menuViewModel = model as MenuViewModel
        }
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-206219649)
        if (menuViewModel == null) {
            composerImpl.startReplaceableGroup(1890788296)
            val owner = LocalViewModelStoreOwner.getCurrent(composerImpl, LocalViewModelStoreOwner.`$stable`)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = (@Composable { createHiltViewModelFactory(owner) } as (Composer, Int) -> ViewModelProvider.Factory?)(composerImpl, 0)
            composerImpl.startReplaceableGroup(1729797275)
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            val model = ViewModelKt.viewModel(MenuViewModel::class.java, owner, null, factory, extras, composerImpl, 36936, 0)
            composerImpl.endReplaceGroup()
            composerImpl.endReplaceGroup()
            menuViewModel = model as MenuViewModel
        }
        composerImpl.endReplaceGroup()
        // The back stack begins at MainRoute and is saved with a SavedStateConfiguration built
        // from NavLambdas(25). The three LaunchedEffect(Unit) blocks after it each start once when
        // this host enters the composition and run until it leaves; the third receives backStack
        // and onEvent.
        val backStack = (@Composable { rememberNavBackStack(SavedStateConfiguration(NavLambdas(25)), MainRoute) } as (Composer, Int) -> NavBackStack<NavKey>)(composerImpl, 0)
        (@Composable { LaunchedEffect(Unit, MenuLoadEffect(menuViewModel, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        (@Composable { LaunchedEffect(Unit, CommunityLoadEffect(communityViewModel, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        (@Composable { LaunchedEffect(Unit, CommunityNavigationEffect(communityViewModel, backStack, onEvent, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // Decorators are Jm.e_2.U's result plus the navigation3 decorator giving each back-stack
        // entry its own ViewModelStore, so view models created inside an entry are cleared when
        // that entry is removed.
        val decorators = listOf(
            Jm.e_2.U(composerImpl),
            (@Composable { rememberViewModelStoreNavEntryDecorator<NavKey>() } as (Composer, Int) -> Any)(composerImpl, 0)
        )
        composerImpl.startReplaceGroup(-206154716)
        // The entry provider maps each route class to a content lambda, with
        // CommunityEntryKeys.fallback given at construction.
        val entryProvider = g2.m_2(CommunityEntryKeys.fallback)
        val mainContent = composableLambda(composerImpl, -1393312348, true, MainEntryContent(0, goBack, backStack))
        entryProvider.j(MainRoute::class, CommunityEntryKeys.main, emptyMap<Any, Any>(), mainContent)
        val detailContent = composableLambda(composerImpl, -1642494105, true, BackStackEntryContent(backStack, 1))
        entryProvider.j(DetailRoute::class, CommunityEntryKeys.detail, emptyMap<Any, Any>(), detailContent)
        val actionContent = composableLambda(composerImpl, -331433614, true, EntryContentLambdas(4, onEvent, backStack))
        entryProvider.j(ActionRoute::class, CommunityEntryKeys.action, emptyMap<Any, Any>(), actionContent)
        // Only SheetRoute carries metadata, the sheet, enter and exit entries combined into one
        // map; the other three routes pass empty maps.
        val sheetMetadata = SheetMetadata.sheet + SheetMetadata.enter + SheetMetadata.exit
        val sheetContent = composableLambda(composerImpl, -1459194055, true, BackStackEntryContent(backStack, 2))
        entryProvider.j(SheetRoute::class, CommunityEntryKeys.sheet, sheetMetadata, sheetContent)
        val provider = EntryProviderLambda(entryProvider, 26)
        composerImpl.endReplaceGroup()
        // On a non-skipped pass appliedModifier is a fresh Modifier, and that value is what the
        // display and the restart lambda receive.
        rc.c_2.o(
            backStack, appliedModifier, null, null, decorators, null, NavLambdas(26), NavLambdas(27),
            PredictivePopTransition(18), provider, composerImpl, 918552624, 108
        )
    }
    val updateScope = composerImpl.endRestartGroup()
    if (updateScope != null) {
        updateScope.updateScope(RestartScope(changed, 11, appliedModifier, goBack, onEvent))
    }
}

/**
 * Wrapper around HomeDialogs with a defaultable MenuViewModel parameter. When bit 1 of defaults is
 * set the parameter becomes null before the restart lambda stores it; HomeDialogs receives only
 * activity and homeViewModel.
 */
fun HomeDialogsHost(
    activity: Activity,
    menuViewModel: MenuViewModel?,
    homeViewModel: HomeViewModel?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(1254261333)
    var appliedMenuViewModel = menuViewModel
    // Skips only when the low three default bits are all set, the changed bits equal 130 under
    // mask 0x28b, and the composer allows skipping.
    if ((defaults and 7) == 7 && (changed and 0x28b) == 130 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if ((defaults and 2) != 0) {
            appliedMenuViewModel = null
        }
        HomeDialogs(activity, homeViewModel, composerImpl, 72)
    }
    val restartMenuViewModel = appliedMenuViewModel
    val updateScope = composerImpl.endRestartGroup()
    if (updateScope != null) {
        updateScope.updateScope(HomeDialogsHostRestart(activity, restartMenuViewModel, homeViewModel, changed, defaults, 9))
    }
}

/**
 * Shows the home screen's prompt dialog whenever homeViewModel's dialogState flow holds a
 * ShownDialog. With a null view model no flow is collected, dialogState stays null and no dialog
 * appears, though the launcher is still set up.
 */
fun HomeDialogs(activity: Activity, homeViewModel: HomeViewModel?, composer: Composer, changed: Int) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(665344310)
    val dialogFlow = homeViewModel?.dialogState
    composerImpl.startReplaceGroup(864108291)
    // collectAsState reports DialogDefaults.initialState until the flow emits.
    val dialogState: State<Any?>? = if (dialogFlow == null) {
        null
    } else {
        (@Composable { dialogFlow.collectAsState(DialogDefaults.initialState) } as (Composer, Int) -> State<Any?>)(composerImpl, 0)
    }
    composerImpl.endReplaceGroup()
    val context = composerImpl.consume(LocalContext) as Context
    var scopeSlot = composerImpl.rememberedValue()
    if (scopeSlot === Composer.Empty) {
        scopeSlot = createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
        composerImpl.updateRememberedValue(scopeSlot)
    }
    // The launcher is created before the visibility check on every composition, so its remembered
    // slots stay at the same position whether or not the dialog shows; its results go to
    // ResultCallbacks(13, homeViewModel, context).
    val launcher = rememberActivityResultLauncher(
        androidx.fragment.app.Y_2(false), ResultCallbacks(13, homeViewModel, context), composerImpl, 8
    )
    // Any state other than ShownDialog, including null, shows nothing; the dismiss request is
    // DismissDialogLambda(homeViewModel, 1).
    if ((dialogState?.value as DialogState?) is ShownDialog) {
        V.e_2.d(
            DismissDialogLambda(homeViewModel, 1), null,
            composableLambda(composerImpl, -950570648, true, PromptDialogContent(homeViewModel, dialogState, activity, context, launcher)),
            composerImpl, 384, 2
        )
    }
    val updateScope = composerImpl.endRestartGroup()
    if (updateScope != null) {
        updateScope.updateScope(HomeDialogsRestart(activity, homeViewModel, changed, 2))
    }
}

/**
 * Dialog body with a text field whose text starts empty and lives in remembered state; onConfirm,
 * onDismiss and that state go to TextInputDialogContent on a surface with 30 dp rounded corners.
 */
fun TextInputDialog(changed: Int, composer: Composer, onDismiss: () -> Unit, onConfirm: (Any?) -> Unit) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(558136984)
    // Skips when both lambdas are unchanged: 2 for onDismiss and 16 for onConfirm make the
    // required 18 under mask 0x5b.
    if ((((if (composerImpl.changedInstance(onDismiss)) 4 else 2) or changed or (if (composerImpl.changedInstance(onConfirm)) 32 else 16)) and 0x5b) == 18 &&
        composerImpl.skipping
    ) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceGroup(1195292188)
        // The text state is a plain remembered value, so typed text survives recompositions but is
        // lost when the dialog leaves the composition.
        var textSlot = composerImpl.rememberedValue()
        if (textSlot === Composer.Empty) {
            textSlot = mutableStateOf("")
            composerImpl.updateRememberedValue(textSlot)
        }
        val text = textSlot as MutableState<Any?>
        composerImpl.endReplaceGroup()
        surface(
            null, RoundedCornerShape(30.dp), colorFromResource(composerImpl, 2131099745), 0L, 0.0f, 0.0f, null,
            composableLambda(composerImpl, -2018616909, true, TextInputDialogContent(onConfirm, onDismiss, text)), composerImpl,
            12582912, 121
        )
    }
    val updateScope = composerImpl.endRestartGroup()
    if (updateScope != null) {
        updateScope.updateScope(TextInputDialogRestart(onDismiss, onConfirm, changed, 6))
    }
}

/**
 * Renders the chat history list: chats are sorted with ChatDateComparator, grouped by pd.n_2.R of
 * each createdAtLocal, and flattened into header, row and divider items that ChatListContent draws
 * inside a lazy list. The flattened list is rebuilt only when chats changes; scroll position
 * controls a thin top divider, and ScrollToTopEffect is launched keyed on listState.
 */
fun ChatList(
    chats: List<Chat>,
    draletoCoachViewModel: CoachViewModel,
    bottomInset: Float,
    itemCallbacks: ChatItemCallbacks?,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(949315401)
    val context = composerImpl.consume(LocalContext) as Context
    // contextHelper is a Lazy built from ContextInitializer(context, 11); a new Lazy is created on
    // each composition, and its initializer runs only on first access.
    val contextHelper = lazy(ContextInitializer(context, 11))
    val listState = (@Composable { rememberLazyListState() } as (Composer, Int) -> LazyListState)(composerImpl, 0)
    composerImpl.startReplaceGroup(-433507276)
    val empty = Composer.Empty
    var firstIndexSlot = composerImpl.rememberedValue()
    if (firstIndexSlot === empty) {
        // Wrapping ListStateLambdas in derivedStateOf means readers are invalidated only when the
        // computed result changes, not on every scroll event.
        firstIndexSlot = derivedStateOf(ListStateLambdas(listState, 22))
        composerImpl.updateRememberedValue(firstIndexSlot)
    }
    val firstVisibleIndex = firstIndexSlot as State<*>
    var firstOffsetSlot = composerImpl.run { endReplaceGroup(); startReplaceGroup(-433504517); rememberedValue() }
    if (firstOffsetSlot === empty) {
        firstOffsetSlot = derivedStateOf(ListStateLambdas(listState, 23))
        composerImpl.updateRememberedValue(firstOffsetSlot)
    }
    val firstVisibleOffset = firstOffsetSlot as State<*>
    var expandedSlot = composerImpl.run { endReplaceGroup(); startReplaceGroup(-433501353); rememberedValue() }
    if (expandedSlot === empty) {
        // expanded starts true and is handed to ChatListContent as a MutableState, so changes made
        // there persist across recompositions here.
        expandedSlot = mutableStateOf(true)
        composerImpl.updateRememberedValue(expandedSlot)
    }
    val expanded = expandedSlot as MutableState<Any?>
    composerImpl.endReplaceGroup()
    // Only selectedChatId is kept, but reading the collected State here means any uiState emission
    // recomposes this function.
    val selectedChatId = ((@Composable { draletoCoachViewModel.uiState.collectAsState() } as (Composer, Int) -> State<Any?>)(composerImpl, 0).value as CoachUiState).selectedChatId
    composerImpl.startReplaceGroup(-433492269)
    val changedChats = composerImpl.changed(chats)
    var itemsSlot = composerImpl.rememberedValue()
    // composer.changed compares with equals, so a new but equal chats list keeps the previously
    // built items.
    if (changedChats || itemsSlot === empty) {
        // pd.b.d is applied to the sorted list before grouping; the LinkedHashMap then keeps
        // groups in the order their first chat appears.
        val sortedChats = pd.b.d(chats.sortedWith(ChatDateComparator()))
        // Chats grouped by the day they were created, each day headed by a date item
        val chatsByDay = LinkedHashMap<Date?, MutableList<Any?>>()
        for (item in sortedChats) {
            val createdAtLocal = (item as Chat).createdAtLocal
            // Chats with a null createdAtLocal all fall under the null key.
            val day = if (createdAtLocal != null) pd.n_2.R(createdAtLocal) else null
            chatsByDay.getOrPut(day) { ArrayList() }.add(item)
        }
        val items = SnapshotStateList<Any?>()
        chatsByDay.entries.forEachIndexed { index, entry ->
            val day = entry.key
            // The null-key group produces no items, so those chats are not listed. Example: chats
            // on two days give Header(day1), Row, Row, Divider, Header(day2), Row, with no divider
            // after the final group.
            if (day != null) {
                items.add(DateHeaderItem(day))
                items.addAll(entry.value.map { ChatRowItem(it as Chat) })
                if (index != chatsByDay.size - 1) {
                    items.add(DividerItem())
                }
            }
        }
        itemsSlot = items
        composerImpl.updateRememberedValue(itemsSlot)
    }
    val chatItems = itemsSlot as SnapshotStateList<*>
    composerImpl.endReplaceGroup()
    (@Composable { LaunchedEffect(listState, ScrollToTopEffect(listState, draletoCoachViewModel, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
    composerImpl.startReplaceGroup(-433446899)
    // The divider above the list appears only when the first visible item index is above 0 and
    // that item is partly scrolled; an offset of 0 hides it.
    val firstIndex = (firstVisibleIndex.value as Number).toInt()
    val base = Modifier
    if (firstIndex > 0 && (firstVisibleOffset.value as Number).toInt() != 0) {
        val thickness = 0.5f
        (@Composable { HorizontalDivider(modifier = base.height(thickness.dp), thickness = thickness.dp, color = colorFromResource(composerImpl, 2131100324)) } as (Composer, Int) -> Unit)(composerImpl, 0)
    }
    composerImpl.endReplaceGroup()
    // The lazy list gets 20 dp side padding, and ChatListContent receives the flattened items,
    // selected id, expanded state, view model and bottomInset.
    com.facebook.appevents.i_2.f(
        base.padding(horizontal = 20f.dp), listState, null, false, null, null, null, false, null,
        ChatListContent(chatItems, selectedChatId, context, contextHelper, expanded, draletoCoachViewModel, bottomInset),
        composerImpl, 6, 508
    )
    val updateScope = composerImpl.endRestartGroup()
    if (updateScope != null) {
        updateScope.updateScope(ChatListRestart(chats, draletoCoachViewModel, bottomInset, itemCallbacks, changed, 7))
    }
}

/**
 * Side panel listing coach chats: a full-size column with rounded end corners, a header row with
 * title and new-chat icon, then either ChatList or EmptyChatsState, and spacers for the status and
 * navigation bars. Layout nodes are handled through ComposeUiNode: created on first insertion,
 * reused afterwards, with policy, locals, key hash and modifier set on each pass.
 */
fun ChatsPanel(
    modifier: Modifier,
    draletoCoachViewModel: CoachViewModel,
    callbacks: ResultCallbacks?,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-1562105412)
    val chatsState = (@Composable { draletoCoachViewModel.chatsResponse.collectAsState() } as (Composer, Int) -> State<Any?>)(composerImpl, 0)
    // bottomInset is read from ScreenInsets and handed to ChatList.
    val bottomInset = ScreenInsets.bottomInset(composerImpl)
    val fillModifier = modifier.then(Modifier.fillMaxSize())
    val panelColor = colorFromResource(composerImpl, 2131099757)
    val cornerRadius = 32f
    // Only the top-end and bottom-end corners are rounded, by 32 dp; the start side stays square.
    val panelModifier = fillModifier.background(panelColor, RoundedCornerShape(topEnd = cornerRadius.dp, bottomEnd = cornerRadius.dp))
    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
    val columnHash = composerImpl.compositeKeyHashCode.hashCode()
    val columnLocals = composerImpl.currentCompositionLocalMap
    val columnModifier = composerImpl.materialize(panelModifier)
    val constructor = ComposeUiNode.Constructor
    // inserting is true only when this node is new to the composition; otherwise useNode reuses
    // the node in place and the Updater set calls apply only values that differ from last time.
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(constructor)
    } else {
        composerImpl.useNode()
    }
    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
    Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
    val setHash = ComposeUiNode.SetCompositeKeyHash
    Updater<ComposeUiNode>(composerImpl).set(columnHash, setHash)
    val reuseNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
    Updater<ComposeUiNode>(composerImpl).init(reuseNode)
    val setModifier = ComposeUiNode.SetModifier
    Updater<ComposeUiNode>(composerImpl).set(columnModifier, setModifier)
    // The first spacer's height is the status bar's top inset plus 13 dp, so the header starts
    // below the status bar.
    val base = Modifier
    (@Composable { Spacer(base.height(((@Composable { WindowInsets.statusBars.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composerImpl, 0).calculateTopPadding().value + 13).dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
    val rowWidth = base.fillMaxWidth(1.0f)
    val endPadding = 10f
    val startPadding = 20f
    val rowModifier = rowWidth.padding(start = startPadding.dp, end = endPadding.dp)
    val rowPolicy = RowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically)
    val rowHash = composerImpl.compositeKeyHashCode.hashCode()
    val rowLocals = composerImpl.currentCompositionLocalMap
    val materializedRow = composerImpl.materialize(rowModifier)
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(constructor)
    } else {
        composerImpl.useNode()
    }
    Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
    Updater<ComposeUiNode>(composerImpl).set(rowLocals, setLocals)
    Updater<ComposeUiNode>(composerImpl).set(rowHash, setHash); Updater<ComposeUiNode>(composerImpl).init(reuseNode)
    Updater<ComposeUiNode>(composerImpl).set(materializedRow, setModifier)
    // The title and its font are read from resources during composition.
    val title = composerImpl.consume(LocalContext).resources.getString(2132084448)
    val titleFont = FontFamily(Font(2131296271))
    (@Composable { Text(title, fontSize = app.notifications4.NotificationUtils.toScaledSize(composerImpl, 16), fontFamily = titleFont) } as (Composer, Int) -> Unit)(composerImpl, 0)
    if (!(1.0f > 0.0)) {
        throw IllegalArgumentException("invalid weight; must be greater than zero")
    }
    UiHelpers.applyBorderState(1.0f, true, composerImpl)
    val newChatIcon = (@Composable { painterResource(2131232098) } as (Composer, Int) -> Painter)(composerImpl, 0)
    // Tapping the icon runs CoachActions(draletoCoachViewModel, 1).
    val iconModifier = app.notifications4.ViewExtensions.onClickModifier(base, CoachActions(draletoCoachViewModel, 1))
    val iconTint = colorFromResource(composerImpl, 2131099869)
    (@Composable { Image(newChatIcon, "New Chat Icon", modifier = iconModifier, colorFilter = ColorFilter.tint(iconTint)) } as (Composer, Int) -> Unit)(composerImpl, 0)
    ComposeSupport.addSpacerAndEndNode(base, 21f, composerImpl, true)
    // The branch is chosen from the value returned by UiHelpers.readAnimatedValue, while the list
    // itself is built from chatsState.value; a null response or an empty chats list selects
    // EmptyChatsState.
    val response = UiHelpers.readAnimatedValue(base, startPadding, composerImpl, chatsState) as GetAllChatsListResponse?
    val responseChats = response?.chats
    if (responseChats != null && responseChats.isNotEmpty()) {
        composerImpl.startReplaceGroup(870334115)
        val current = chatsState.value as GetAllChatsListResponse?
        val chatList: List<Chat> = current?.chats ?: emptyList()
        ChatList(chatList, draletoCoachViewModel, bottomInset, ChatItemCallbacks(0), composerImpl, 3144)
        composerImpl.endReplaceGroup()
    } else {
        composerImpl.startReplaceGroup(870471786)
        EmptyChatsState(draletoCoachViewModel, composerImpl, 8)
        composerImpl.endReplaceGroup()
    }
    (@Composable { Spacer(base.height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + endPadding.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
    composerImpl.endNode()
    val updateScope = composerImpl.endRestartGroup()
    if (updateScope != null) {
        updateScope.updateScope(ChatsPanelRestart(changed, 9, modifier, draletoCoachViewModel, callbacks))
    }
}

/**
 * Placeholder shown when there are no chats: a centred column with image, title, subtitle and a
 * new-chat button, separated by fixed spacers of 50, 16, 10, 6 and 5 dp. It has no skip check, so
 * its body runs every time it is called.
 */
fun EmptyChatsState(draletoCoachViewModel: CoachViewModel, composer: Composer, changed: Int) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-2093311248)
    val base = Modifier
    val columnModifier = base.fillMaxWidth(1.0f).padding(horizontal = 20f.dp)
    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally)
    val columnHash = composerImpl.compositeKeyHashCode.hashCode()
    val columnLocals = composerImpl.currentCompositionLocalMap
    val materializedColumn = composerImpl.materialize(columnModifier)
    val constructor = ComposeUiNode.Constructor
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(constructor)
    } else {
        composerImpl.useNode()
    }
    Updater<ComposeUiNode>(composerImpl).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
    Updater<ComposeUiNode>(composerImpl).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
    Updater<ComposeUiNode>(composerImpl).set(columnHash, ComposeUiNode.SetCompositeKeyHash)
    Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
    Updater<ComposeUiNode>(composerImpl).set(materializedColumn, ComposeUiNode.SetModifier)
    (@Composable { Spacer(base.height(50f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
    (@Composable { Image((@Composable { painterResource(2131232097) } as (Composer, Int) -> Painter)(composerImpl, 0), "") } as (Composer, Int) -> Unit)(composerImpl, 0)
    val title = run { (@Composable { Spacer(base.height(16f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0); composerImpl.consume(LocalContext).resources.getString(2132084438) }
    val titleFont = FontFamily(Font(2131296269))
    val titleSize = 18.sp
    (@Composable { Text(title, color = colorFromResource(composerImpl, 2131099869), fontSize = titleSize, fontFamily = titleFont, textAlign = TextAlign.Center) } as (Composer, Int) -> Unit)(composerImpl, 0)
    val spacing = 10f
    val subtitle = run { (@Composable { Spacer(base.height(spacing.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0); composerImpl.consume(LocalContext).resources.getString(2132084439) }
    val subtitleSize = 14.sp
    (@Composable { Text(subtitle, color = colorFromResource(composerImpl, 2131100325), fontSize = subtitleSize, fontFamily = FontFamily(Font(2131296270)), textAlign = TextAlign.Center) } as (Composer, Int) -> Unit)(composerImpl, 0)
    (@Composable { Spacer(base.height(6f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
    val buttonModifier = base.padding(spacing.dp)
    val buttonShape = RoundedCornerShape(8.dp)
    val buttonColors = (@Composable { ButtonDefaults.buttonColors(containerColor = colorFromResource(composerImpl, 2131102782)) } as (Composer, Int) -> ButtonColors)(composerImpl, 0)
    // The button runs CoachActions(draletoCoachViewModel, 2), is padded 10 dp, has 8 dp corners
    // and a container colour from resources; its label is ChatComposables.newChatButtonContent.
    button(
        CoachActions(draletoCoachViewModel, 2), buttonModifier, false, buttonShape, buttonColors, null, null, null,
        ChatComposables.newChatButtonContent, composerImpl, 805306416, 484
    )
    (@Composable { Spacer(base.height(5f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
    composerImpl.endNode()
    val updateScope = composerImpl.endRestartGroup()
    if (updateScope != null) {
        updateScope.updateScope(EmptyChatsRestart(draletoCoachViewModel, changed, 1))
    }
}

/**
 * Hosts the coach chat screens on a back stack that begins at ChatListRoute. Four route types get
 * content lambdas, CoachNavigationEffect is launched once with the view model and back stack, and
 * back presses go through BackStackPop. After the navigation display it emits a recording overlay
 * driven by inputState, a loading indicator, and Xf.y_2.a(params).
 */
fun CoachNavigationHost(
    params: ComposeParams?,
    draletoCoachViewModel: CoachViewModel,
    menuViewModel: MenuViewModel,
    fragment: Fragment?,
    request: CreateChatAndReplyRequest?,
    callbacks: CoachCallbacks?,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(407289907)
    // The scope is remembered with the composition and passed to the chat-list entry, so
    // coroutines it starts end when this host leaves.
    var scopeSlot = composerImpl.rememberedValue()
    if (scopeSlot === Composer.Empty) {
        scopeSlot = createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
        composerImpl.updateRememberedValue(scopeSlot)
    }
    val scope = scopeSlot as CoroutineScope
    // loadingState is read while passing it to Ja.v0_2.j, so each loading change recomposes this
    // whole host.
    val loadingState = (@Composable { draletoCoachViewModel.loadingManager.state.collectAsState() } as (Composer, Int) -> State<Any?>)(composerImpl, 0)
    val inputState = (@Composable { draletoCoachViewModel.inputState.collectAsState() } as (Composer, Int) -> State<Any?>)(composerImpl, 0).value as ChatInputState
    // This back stack is built without a SavedStateConfiguration, unlike the community host's.
    val backStack = (@Composable { rememberNavBackStack(ChatListRoute) } as (Composer, Int) -> NavBackStack<NavKey>)(composerImpl, 0)
    (@Composable { LaunchedEffect(Unit, CoachNavigationEffect(draletoCoachViewModel, backStack, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
    composerImpl.startReplaceGroup(-572619059)
    val entryProvider = g2.m_2(ChatEntryKeys.fallback)
    val chatListContent = composableLambda(composerImpl, -790540710, true, ChatListEntryContent(draletoCoachViewModel, scope, fragment, request, callbacks, menuViewModel, backStack, 12))
    entryProvider.j(ChatListRoute::class, ChatEntryKeys.chatList, emptyMap<Any, Any>(), chatListContent)
    val chatHistoryContent = composableLambda(composerImpl, 1442830703, true, BackStackEntryContent(backStack, 9))
    entryProvider.j(ChatHistoryRoute::class, ChatEntryKeys.chatHistory, emptyMap<Any, Any>(), chatHistoryContent)
    // ChatRoute and NewChatRoute both use ChatEntryContent with arguments in different orders,
    // (viewModel, inputState, backStack) here and (inputState, backStack, viewModel) below, which
    // selects different constructors.
    val chatContent = composableLambda(composerImpl, -1464536082, true, ChatEntryContent(draletoCoachViewModel, inputState, backStack))
    entryProvider.j(ChatRoute::class, ChatEntryKeys.chat, emptyMap<Any, Any>(), chatContent)
    val newChatContent = composableLambda(composerImpl, -1618613718, true, ChatEntryContent(inputState, backStack, draletoCoachViewModel))
    entryProvider.j(NewChatRoute::class, ChatEntryKeys.newChat, emptyMap<Any, Any>(), newChatContent)
    val provider = EntryProviderLambda(entryProvider, 26)
    composerImpl.endReplaceGroup()
    rc.c_2.o(
        backStack, null, null, BackStackPop(backStack, 7), null, null, CoachTransitions(17), CoachTransitions(19),
        PopTransitionSpec(23), provider, composerImpl, 918552576, 118
    )
    // The overlay is visible for any status other than IdleStatus, while isRecording is true only
    // for RecordingStatus, so any third status shows the overlay without the recording state.
    val isRecordingVisible = inputState.status != IdleStatus
    val isRecording = inputState.status is RecordingStatus
    val cancelRecording = CoachActions(draletoCoachViewModel, 3)
    val recordingActions = RecordingActions(draletoCoachViewModel, 0)
    val stopRecording = CoachActions(draletoCoachViewModel, 4)
    // The overlay receives the progress from inputState and three separate actions: CoachActions 3
    // and 4 and RecordingActions 0.
    V9.b.c(isRecordingVisible, isRecording, inputState.progress, 0, cancelRecording, recordingActions, stopRecording, composerImpl, 0)
    Ja.v0_2.j(loadingState.value as LoadingState, null, 0.0f, composerImpl, 0, 6)
    Xf.y_2.a(params, composerImpl, 8)
    val updateScope = composerImpl.endRestartGroup()
    if (updateScope != null) {
        updateScope.updateScope(CoachHostRestart(params, draletoCoachViewModel, menuViewModel, fragment, request, callbacks, changed, 17))
    }
}

/**
 * Shows one coach reply as annotated text at 18 sp with 22 sp line height, followed by a 10 dp
 * spacer. The link and retry callbacks are remembered and rebuilt only when their inputs change,
 * so the text composable keeps the same lambdas between recompositions.
 */
fun ReplyMessage(
    reply: ReplyItem?,
    uiState: CoachUiState?,
    onLinkClick: (Any?) -> Unit,
    onRetry: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(1854333588)
    // Each tracked argument adds a changed bit (4, 32, 2048) or a same bit (2, 16, 1024);
    // onLinkClick's bits come only from the caller's changed value.
    val dirty = changed or (if (composerImpl.changed(reply)) 4 else 2) or (if (composerImpl.changed(uiState)) 32 else 16) or
        (if (composerImpl.changedInstance(onRetry)) 2048 else 1024)
    // Skipping needs 1170 = 2 + 16 + 128 + 1024: reply, uiState and onRetry unchanged, with the
    // caller reporting 128 for onLinkClick.
    if ((dirty and 0x16db) == 1170 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val base = Modifier
        val columnModifier = base.padding(horizontal = 16f.dp)
        val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
        val columnHash = composerImpl.compositeKeyHashCode.hashCode()
        val columnLocals = composerImpl.currentCompositionLocalMap
        val materializedColumn = composerImpl.materialize(columnModifier)
        val constructor = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composerImpl).set(columnHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composerImpl).set(materializedColumn, ComposeUiNode.SetModifier)
        val currentStyle = composerImpl.consume(LocalTextStyle) as TextStyle
        val fontSize = 18.sp
        val lineHeight = 22.sp
        // The style is the current LocalTextStyle with font size, font family and line height
        // replaced; other fields are kept.
        val messageStyle = TextStyleCopies.copy(
            currentStyle, 0L, fontSize, null, FontFamily(Font(2131296269)), 0L, null, 0, lineHeight, null, null,
            16646109
        )
        // A null reply shows as not loading with empty content.
        val isLoading = if (reply != null) reply.isLoading else false
        val content = reply?.reply?.content ?: ""
        val annotatedContent = De.a_2.a(content, null)
        composerImpl.startReplaceGroup(-445947249)
        // The link callback is rebuilt when reply changed (dirty & 0xe equals 4) or uiState
        // changed (dirty & 0x70 equals 32).
        val changedLink = ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32)
        val empty = Composer.Empty
        var linkSlot = composerImpl.rememberedValue()
        if (changedLink || linkSlot === empty) {
            linkSlot = FeedCallbacks(uiState, reply, onLinkClick, 10)
            composerImpl.updateRememberedValue(linkSlot)
        }
        val onLink = linkSlot as (Any?) -> Unit
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-445925830)
        // The retry wrapper is rebuilt only when onRetry changed, read from bits 0x1c00.
        val changedRetry = (dirty and 0x1c00) == 2048
        var retrySlot = composerImpl.rememberedValue()
        if (changedRetry || retrySlot === empty) {
            retrySlot = RetryCallback(24, onRetry)
            composerImpl.updateRememberedValue(retrySlot)
        }
        val retry = retrySlot as () -> Unit
        composerImpl.endReplaceGroup()
        Jm.e_2.b(annotatedContent, null, messageStyle, isLoading, 0.0f, 0.0f, onLink, retry, composerImpl, 0, 50)
        (@Composable { Spacer(base.height(10f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0); composerImpl.endNode()
    }
    val updateScope = composerImpl.endRestartGroup()
    if (updateScope != null) {
        updateScope.updateScope(ReplyMessageRestart(reply, uiState, onLinkClick, onRetry, changed, 7))
    }
}

/**
 * Shows a dialog titled with a resource string, with onDismiss as its dismiss action and content
 * built by DialogContentLambdas(onAction, enabled, 3).
 */
fun PromoDialog(
    modifier: Modifier?,
    enabled: Boolean,
    onDismiss: () -> Unit,
    onAction: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(182348240)
    var dirty = changed or 6
    // Each argument's bits are computed here only when the caller left them at 0; a state the
    // caller already reported is kept as given.
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.changed(enabled)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDismiss)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onAction)) 16384 else 8192)
    }
    val appliedModifier: Modifier?
    if ((0xb68b and dirty) == 9346 && composerImpl.skipping) {
        // Skipping needs 9346 = 2 + 128 + 1024 + 8192 under mask 0xb68b: the forced 2 for
        // modifier, and enabled, onDismiss and onAction unchanged.
        composerImpl.skipToGroupEnd()
        appliedModifier = modifier
    } else {
        appliedModifier = Modifier
        // The callee's flags reuse this function's bits: modifier's pass through under 0xe, and
        // onDismiss's shift down six places into the callee's second slot under 0x70.
        K.g_2.w(
            appliedModifier, onDismiss, composerImpl.consume(LocalContext).resources.getString(2132087738), null, null,
            composableLambda(composerImpl, 520727853, true, DialogContentLambdas(onAction, enabled, 3)), null, null, 0.0f, null,
            composerImpl, (dirty and 0xe) or 0x30000 or ((dirty shr 6) and 0x70), 984
        )
    }
    val updateScope = composerImpl.endRestartGroup()
    if (updateScope != null) {
        updateScope.updateScope(PromoDialogRestart(appliedModifier, enabled, onDismiss, onAction, changed, 0))
    }
}

/**
 * Pill-shaped banner with an offer title and a countdown to the offer's end; it emits nothing once
 * a real offer runs out. The end time is remembered from the offer's remainingMillis, and
 * CountdownEffect, launched keyed on the end time, is given the remembered current-time holder.
 */
fun OfferCountdownBanner(offer: OfferTimer?, onClick: () -> Unit, composer: Composer, changed: Int) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-56566943)
    // Skips when offer and onClick are both unchanged: 2 + 16 = 18 under mask 0x5b.
    if ((((if (composerImpl.changed(offer)) 4 else 2) or changed or (if (composerImpl.changedInstance(onClick)) 32 else 16)) and 0x5b) == 18 &&
        composerImpl.skipping
    ) {
        composerImpl.skipToGroupEnd()
    } else {
        // Without an offer the countdown runs from 24 hours.
        var toMillis = TimeUnit.HOURS.toMillis(24L)
        val remainingKey: Long? = offer?.remainingMillis
        composerImpl.startReplaceGroup(-281267101)
        // The end time is computed once and recomputed only when remainingMillis changes, so
        // recompositions do not restart the countdown. Negative remaining time is clamped to 0,
        // giving an end of now. Example: remainingMillis 90000 at time T gives an end of T +
        // 90000.
        val changedKey = composerImpl.changed(remainingKey)
        val empty = Composer.Empty
        var endSlot = composerImpl.rememberedValue()
        if (changedKey || endSlot === empty) {
            val currentTimeMillis = System.currentTimeMillis()
            if (offer != null) {
                toMillis = offer.remainingMillis
                if (toMillis < 0L) {
                    toMillis = 0L
                }
            }
            endSlot = currentTimeMillis + toMillis
            composerImpl.updateRememberedValue(endSlot)
        }
        val endTime = (endSlot as Number).toLong()
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-281259732)
        val changedEnd = composerImpl.changed(endTime)
        var nowSlot = composerImpl.rememberedValue()
        // A new X0.q0_2 holding the current time is created whenever the end time changes.
        if (changedEnd || nowSlot === empty) {
            val currentTimeMillis = System.currentTimeMillis()
            val now = X0.q0_2(currentTimeMillis)
            composerImpl.updateRememberedValue(now)
            nowSlot = now
        }
        val currentTime = nowSlot as X0.q0_2
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-281255354)
        val changedTicker = composerImpl.changed(currentTime) or composerImpl.changed(endTime)
        var tickerSlot = composerImpl.rememberedValue()
        if (changedTicker || tickerSlot === empty) {
            tickerSlot = CountdownEffect(endTime, currentTime, null)
            composerImpl.updateRememberedValue(tickerSlot)
        }
        val ticker = tickerSlot as Function2<*, *, *>
        composerImpl.endReplaceGroup()
        (@Composable { LaunchedEffect(endTime, ticker as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // remaining is the end time minus currentTime.g(), clamped to 0.
        var remaining = endTime - currentTime.g()
        if (remaining < 0L) {
            remaining = 0L
        }
        // With a real offer at 0 remaining, the restart group is closed and the function returns
        // before emitting anything; a null offer keeps showing at 0 instead.
        if (offer != null && remaining <= 0L) {
            val updateScope = composerImpl.endRestartGroup()
            if (updateScope != null) {
                updateScope.updateScope(OfferBannerRestart(offer, onClick, changed, 0))
                return
            }
            return
        }
        var title = offer?.title
        composerImpl.startReplaceGroup(-281244338)
        if (title == null) {
            title = composerImpl.consume(LocalContext).resources.getString(2132084020)
        }
        composerImpl.endReplaceGroup()
        // remaining is in milliseconds and is divided by 1000 before com.bumptech.glide.d_2.W;
        // integer division drops the fraction, so 90999 ms passes 90.
        val countdown = com.bumptech.glide.d_2.W(remaining / 1000)
        val base = Modifier
        val widthModifier = base.fillMaxWidth(1.0f)
        val horizontal = Spacing.horizontal
        // The top padding is Spacing.top minus 5 dp, and clickable comes after the outer padding,
        // so taps on that padding are outside the click area.
        val clickableModifier = (widthModifier.padding(start = horizontal.dp, top = (Spacing.top - 5).dp, end = horizontal.dp)).clickable(onClick = onClick)
        val startColor = colorFromResource(composerImpl, 2131101861)
        val endColor = colorFromResource(composerImpl, 2131101860)
        // The gradient runs horizontally between two colour resources and is drawn in a 50 dp
        // rounded shape.
        val gradient = Brush.horizontalGradient(listOf(startColor, endColor))
        val rowModifier = (clickableModifier.background(gradient, RoundedCornerShape(50.dp))).padding(horizontal = 20f.dp, vertical = 8f.dp)
        val rowPolicy = RowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically)
        val rowHash = composerImpl.compositeKeyHashCode.hashCode()
        val rowLocals = composerImpl.currentCompositionLocalMap
        val materializedRow = composerImpl.materialize(rowModifier)
        val constructor = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composerImpl).set(rowHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composerImpl).set(materializedRow, ComposeUiNode.SetModifier)
        val titleStyle = unnamed.TextStyles.tertiary18LetterSpacing()
        val titleSize = 13.sp
        (@Composable { Text(title, style = titleStyle.copy(color = colorFromResource(composerImpl, 2131102750), fontSize = titleSize)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight; must be greater than zero")
        }
        (@Composable { Spacer(LayoutWeightElement(1.0f, true)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        val countdownStyle = unnamed.TextStyles.tertiary18LetterSpacing()
        val countdownSize = 13.sp
        (@Composable { Text(countdown, style = countdownStyle.copy(color = colorFromResource(composerImpl, 2131102750), fontSize = countdownSize)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        (@Composable { Spacer(base.width(10f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        (@Composable { Image((@Composable { painterResource(2131233432) } as (Composer, Int) -> Painter)(composerImpl, 0), null) } as (Composer, Int) -> Unit)(composerImpl, 0)
        composerImpl.endNode()
    }
    val updateScope = composerImpl.endRestartGroup()
    if (updateScope != null) {
        updateScope.updateScope(OfferBannerRestart(offer, onClick, changed, 1))
    }
}

/**
 * Shows a horizontal pager of promo pages, each drawn by CarouselPage(2, onPrimary, onSecondary),
 * with an auto-scroll effect. The start page and the effect are remembered; the effect is launched
 * keyed on the pager state and 3000 and rebuilt when pagerState changes.
 */
fun PromoCarousel(
    modifier: Modifier?,
    intervalMillis: Long,
    autoScroll: Boolean,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(639192940)
    val appliedModifier: Modifier?
    var interval = intervalMillis
    var appliedAutoScroll = autoScroll
    // Skipping needs 9362: 146 from the forced bits of modifier, intervalMillis and autoScroll,
    // plus 1024 and 8192 for unchanged onPrimary and onSecondary.
    if (((changed or 0x1b6 or (if (composerImpl.changedInstance(onPrimary)) 2048 else 1024) or (if (composerImpl.changedInstance(onSecondary)) 16384 else 8192)) and 0xb6db) == 9362 &&
        composerImpl.skipping
    ) {
        composerImpl.skipToGroupEnd()
        appliedModifier = modifier
    } else {
        appliedModifier = Modifier
        composerImpl.startReplaceGroup(1865287967)
        val empty = Composer.Empty
        var initialPageSlot = composerImpl.rememberedValue()
        // The start page is remembered once, so recompositions do not reset the pager position.
        if (initialPageSlot === empty) {
            initialPageSlot = 1073741822
            composerImpl.updateRememberedValue(initialPageSlot)
        }
        val initialPage = (initialPageSlot as Number).toInt()
        composerImpl.endReplaceGroup()
        // The page count comes from PageCount(23) as a lambda, which the pager calls when it needs
        // the count.
        val pagerState = (@Composable { rememberPagerState(initialPage = initialPage, pageCount = PageCount(23) as () -> Int) } as (Composer, Int) -> PagerState)(composerImpl, 0)
        val delayKey: Long = 3000L
        composerImpl.startReplaceGroup(1865297072)
        val changedPager = composerImpl.changed(pagerState)
        var scrollSlot = composerImpl.rememberedValue()
        if (!changedPager && scrollSlot !== empty) {
            interval = 3000L
        } else {
            val scrollEffect = AutoScrollEffect(3000L, pagerState, initialPage, null)
            interval = 3000L
            composerImpl.updateRememberedValue(scrollEffect)
            scrollSlot = scrollEffect
        }
        val autoScrollEffect = scrollSlot as Function2<*, *, *>
        composerImpl.endReplaceGroup()
        (@Composable { LaunchedEffect(pagerState, delayKey, autoScrollEffect as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        G.c_2.t(
            pagerState, appliedModifier.fillMaxWidth(1.0f), null, null, 0, 0.0f, null, null, true, null, null, null,
            null, composableLambda(composerImpl, -715025555, true, CarouselPage(2, onPrimary, onSecondary)), composerImpl,
            100663296, 24576, 16124
        )
        appliedAutoScroll = true
    }
    val updateScope = composerImpl.endRestartGroup()
    if (updateScope != null) {
        updateScope.updateScope(PromoCarouselRestart(appliedModifier, interval, appliedAutoScroll, onPrimary, onSecondary, changed))
    }
}

/**
 * Full-width clickable premium banner with a horizontal gradient in a 50 dp rounded shape, laid
 * out through a constraint layout set up by hand: a measurer, a ConstraintLayoutScope and a
 * remeasure flag, each held in its own slot.
 */
fun PremiumBanner(onClick: () -> Unit, composer: Composer, changed: Int) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-853175315)
    // Skips when onClick is unchanged, giving 2 under mask 0xb, and the composer allows skipping.
    if ((((if (composerImpl.changedInstance(onClick)) 4 else 2) or changed) and 0xb) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val widthModifier = Modifier.fillMaxWidth(1.0f)
        val horizontal = Spacing.horizontal
        val clickableModifier = widthModifier.padding(start = horizontal.dp, top = Spacing.topLarge.dp, end = horizontal.dp).clickable(onClick = onClick)
        val startColor = colorFromResource(composerImpl, 2131101863)
        val endColor = colorFromResource(composerImpl, 2131101862)
        val backgroundModifier = clickableModifier.background(Brush.horizontalGradient(listOf(startColor, endColor)), RoundedCornerShape(50.dp))
        val padding = 8f
        val paddedModifier = backgroundModifier.padding(horizontal = padding.dp, vertical = padding.dp)
        composerImpl.startReplaceableGroup(-270267587)
        composerImpl.startReplaceableGroup(-3687241)
        val empty = Composer.Empty
        val measurerSlot = composerImpl.rememberedValue()
        val measurer = (if (measurerSlot === empty) unnamed.c_2.r(composerImpl) else measurerSlot) as r2.w_2
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceableGroup(-3687241)
        val constraintScopeSlot = composerImpl.rememberedValue()
        val constraintScope = (if (constraintScopeSlot === empty) unnamed.c_2.q(composerImpl) else constraintScopeSlot) as ConstraintLayoutScope
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceableGroup(-3687241)
        var remeasureSlot = composerImpl.rememberedValue()
        if (remeasureSlot === empty) {
            remeasureSlot = mutableStateOf(false)
            composerImpl.updateRememberedValue(remeasureSlot)
        }
        composerImpl.endReplaceGroup()
        // G.c_2.Y turns the scope, remeasure flag and measurer into a pair: its first part is the
        // measure policy for multiMeasureLayout, its second the callback passed to BannerContent.
        val policyAndCallback = G.c_2.Y(constraintScope, remeasureSlot as MutableState<Any?>, measurer, composerImpl)
        val measurePolicy = policyAndCallback.first as MeasurePolicy
        val onHelpersChanged = policyAndCallback.second as () -> Unit
        // The semantics block comes from unnamed.d_2(measurer, 15), with mergeDescendants set to
        // false.
        multiMeasureLayout(
            paddedModifier.semantics(false, (unnamed.d_2(measurer, 15)) as SemanticsPropertyReceiver.() -> Unit),
            composableLambda(composerImpl, -819894182, true, BannerContent(constraintScope, onHelpersChanged, 1)), measurePolicy,
            composerImpl, 48
        )
        composerImpl.endReplaceGroup()
    }
    val updateScope = composerImpl.endRestartGroup()
    if (updateScope != null) {
        updateScope.updateScope(BannerRestart(onClick, changed, 11))
    }
}

/**
 * Variant of PremiumBanner that attaches the click through ViewExtensions.onClickModifier with a
 * remembered ClickCallback instead of clickable, and uses 12 dp horizontal inner padding instead
 * of 8; the constraint layout setup is the same.
 */
fun PremiumBannerNoRipple(onClick: () -> Unit, composer: Composer, changed: Int) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(1987984491)
    val dirty = (if (composerImpl.changedInstance(onClick)) 4 else 2) or changed
    if ((dirty and 0xb) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val widthModifier = Modifier.fillMaxWidth(1.0f)
        val horizontal = Spacing.horizontal
        val paddedWidth = widthModifier.padding(start = horizontal.dp, top = Spacing.topLarge.dp, end = horizontal.dp)
        composerImpl.startReplaceGroup(-2067398922)
        // The click wrapper is rebuilt only when onClick changed (dirty & 0xe equals 4).
        val changedClick = (dirty and 0xe) == 4
        val empty = Composer.Empty
        var clickSlot = composerImpl.rememberedValue()
        if (changedClick || clickSlot === empty) {
            clickSlot = ClickCallback(0, onClick)
            composerImpl.updateRememberedValue(clickSlot)
        }
        val click = clickSlot as () -> Unit
        composerImpl.endReplaceGroup()
        val clickableModifier = app.notifications4.ViewExtensions.onClickModifier(paddedWidth, click)
        val startColor = colorFromResource(composerImpl, 2131101863)
        val endColor = colorFromResource(composerImpl, 2131101862)
        val paddedModifier = (clickableModifier.background(Brush.horizontalGradient(listOf(startColor, endColor)), RoundedCornerShape(50.dp))).padding(horizontal = 12f.dp, vertical = 8f.dp)
        composerImpl.startReplaceableGroup(-270267587)
        composerImpl.startReplaceableGroup(-3687241)
        val measurerSlot = composerImpl.rememberedValue()
        val measurer = (if (measurerSlot === empty) unnamed.c_2.r(composerImpl) else measurerSlot) as r2.w_2
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceableGroup(-3687241)
        val constraintScopeSlot = composerImpl.rememberedValue()
        val constraintScope = (if (constraintScopeSlot === empty) unnamed.c_2.q(composerImpl) else constraintScopeSlot) as ConstraintLayoutScope
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceableGroup(-3687241)
        var remeasureSlot = composerImpl.rememberedValue()
        if (remeasureSlot === empty) {
            remeasureSlot = mutableStateOf(false)
            composerImpl.updateRememberedValue(remeasureSlot)
        }
        composerImpl.endReplaceGroup()
        val policyAndCallback = G.c_2.Y(constraintScope, remeasureSlot as MutableState<Any?>, measurer, composerImpl)
        val measurePolicy = policyAndCallback.first as MeasurePolicy
        val onHelpersChanged = policyAndCallback.second as () -> Unit
        multiMeasureLayout(
            paddedModifier.semantics(false, (unnamed.d_2(measurer, 16)) as SemanticsPropertyReceiver.() -> Unit),
            composableLambda(composerImpl, -819894182, true, BannerContent(constraintScope, onHelpersChanged, 2)), measurePolicy,
            composerImpl, 48
        )
        composerImpl.endReplaceGroup()
    }
    val updateScope = composerImpl.endRestartGroup()
    if (updateScope != null) {
        updateScope.updateScope(BannerRestart(onClick, changed, 10))
    }
}

/**
 * Bottom sheet for entering a custom carbohydrate target in grams. It parses the field text, shows
 * a percentage label from formatCarbsPercent, requests focus once, and runs CarbsValueEffect; a
 * discard-confirmation dialog appears while showDiscardDialog is true.
 */
fun CustomCarbsTargetSheet(
    customTargetCarbsFieldValue: TextFieldValue,
    target: CarbsTarget?,
    onDismiss: () -> Unit,
    onCustomTargetCarbsValueChange: (Any?) -> Unit,
    onSave: (Any?) -> Unit,
    useKilojoules: Boolean,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-260658707)
    val dirty = changed or (if (composerImpl.changed(customTargetCarbsFieldValue)) 32 else 16) or
        (if (composerImpl.changed(target)) 2048 else 1024) or
        (if (composerImpl.changedInstance(onCustomTargetCarbsValueChange)) 131072 else 65536) or
        (if (composerImpl.changedInstance(onSave)) 1048576 else 524288) or
        (if (composerImpl.changed(useKilojoules)) 8388608 else 4194304)
    // Skipping needs 4793490: 4785168 from the five unchanged arguments (16, 1024, 65536, 524288,
    // 4194304) and the remaining 8322 from the caller's bits.
    if ((0x16db6db and dirty) == 4793490 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // skipPartiallyExpanded = true means the sheet has no half-open stop.
        val sheetState = (@Composable { rememberModalBottomSheetState(skipPartiallyExpanded = true) } as (Composer, Int) -> SheetState)(composerImpl, 0)
        composerImpl.startReplaceGroup(1738009447)
        val empty = Composer.Empty
        val focusSlot = composerImpl.rememberedValue()
        // The FocusRequester is created once and shared by the focus effect and the sheet content.
        val focusRequester = (if (focusSlot === empty) FocusRequester().also { composerImpl.updateRememberedValue(it) } else focusSlot) as FocusRequester
        var discardSlot = composerImpl.run { endReplaceGroup(); startReplaceGroup(1738011468); rememberedValue() }
        if (discardSlot === empty) {
            discardSlot = mutableStateOf(false)
            composerImpl.updateRememberedValue(discardSlot)
        }
        val showDiscardDialog = discardSlot as MutableState<Any?>
        composerImpl.endReplaceGroup()
        val fieldText = customTargetCarbsFieldValue.annotatedString
        // Parsing keeps the text before the first space, then its digits only. Example: "150 g"
        // gives 150, "1,500 g" gives 1500, "abc" gives null, and more digits than an Int holds
        // also give null.
        val enteredValue = (fieldText.text.substringBefore(" ").filter { it.isDigit() }).toIntOrNull()
        // Only values of 1 or more count as valid; the flag goes to the sheet content.
        val isValid = enteredValue != null && enteredValue.toInt() >= 1
        // grams repeats the same parse but falls back to 0, so invalid input yields a 0% label.
        val grams = (fieldText.text.substringBefore(" ").filter { it.isDigit() }).toIntOrNull() ?: 0
        val percentLabel = formatCarbsPercent(target, useKilojoules, grams)
        composerImpl.startReplaceGroup(1738038359)
        // FocusRequestEffect is remembered without keys and launched with Unit, so focus is
        // requested once per entry into the composition.
        var focusEffectSlot = composerImpl.rememberedValue()
        if (focusEffectSlot === empty) {
            focusEffectSlot = FocusRequestEffect(focusRequester, null)
            composerImpl.updateRememberedValue(focusEffectSlot)
        }
        val focusEffect = focusEffectSlot as Function2<*, *, *>
        composerImpl.endReplaceGroup()
        (@Composable { LaunchedEffect(Unit, focusEffect as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // dailyCalories is a key of the value effect below, so a target with a different daily
        // figure restarts it.
        val dailyCalories: Double? = target?.dailyCalories
        composerImpl.startReplaceGroup(1738041857)
        // The effect lambda is rebuilt when onCustomTargetCarbsValueChange, grams or the label
        // changes, but LaunchedEffect restarts only when its keys true and dailyCalories change,
        // so a rebuilt lambda starts running only together with a new dailyCalories.
        val changedValue = ((dirty and 0x70000) == 131072) or composerImpl.changed(grams) or composerImpl.changed(percentLabel)
        var valueEffectSlot = composerImpl.rememberedValue()
        if (changedValue || valueEffectSlot === empty) {
            valueEffectSlot = CarbsValueEffect(onCustomTargetCarbsValueChange, grams, percentLabel, null)
            composerImpl.updateRememberedValue(valueEffectSlot)
        }
        val valueEffect = valueEffectSlot as Function2<*, *, *>
        composerImpl.endReplaceGroup()
        (@Composable { LaunchedEffect(true, dailyCalories, valueEffect as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        val base = Modifier
        val containerColor = colorFromResource(composerImpl, 2131099744)
        // isAppearanceLightStatusBars and isAppearanceLightNavigationBars are both true exactly
        // when the system is not in dark theme.
        val sheetProperties = androidx.compose.material3.ModalBottomSheetProperties(isAppearanceLightStatusBars = !(@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composerImpl, 0), isAppearanceLightNavigationBars = !(@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composerImpl, 0))
        app.ui.modalBottomSheet(
            onDismiss, base, sheetState, 0.0f, false, null, containerColor, 0L, 0.0f, 0L, null,
            CarbsSheetSlots.dragHandle, sheetProperties,
            composableLambda(composerImpl, 1573248719, true, CustomCarbsSheetContent(
                    onDismiss, isValid, customTargetCarbsFieldValue, target, onSave, focusRequester, useKilojoules,
                    onCustomTargetCarbsValueChange, percentLabel, showDiscardDialog
                )),
            composerImpl, 54, 3078, 952
        )
        // The discard dialog reads its title, message and confirm label from resources; its
        // confirm and dismiss actions are StateToggle wrappers over showDiscardDialog (19 and 20),
        // each remembered once.
        if (showDiscardDialog.value as Boolean) {
            val title = composerImpl.consume(LocalContext).resources.getString(2132083178)
            val message = composerImpl.consume(LocalContext).resources.getString(2132083177)
            val confirmText = composerImpl.consume(LocalContext).resources.getString(2132084832)
            composerImpl.startReplaceGroup(1738244327)
            var confirmSlot = composerImpl.rememberedValue()
            if (confirmSlot === empty) {
                confirmSlot = StateToggle(showDiscardDialog, 19)
                composerImpl.updateRememberedValue(confirmSlot)
            }
            val onConfirm = confirmSlot as () -> Unit
            var dismissSlot = composerImpl.run { endReplaceGroup(); startReplaceGroup(1738247111); rememberedValue() }
            if (dismissSlot === empty) {
                dismissSlot = StateToggle(showDiscardDialog, 20)
                composerImpl.updateRememberedValue(dismissSlot)
            }
            val onDismissDialog = dismissSlot as () -> Unit
            composerImpl.endReplaceGroup()
            na.b.g(
                title, null, message, confirmText, null, onConfirm, null, onDismissDialog, false, false, 0L, 0L, 0L,
                0L, 0L, null, 0.0f, 0.0f, false, null, composerImpl, 12779520, 0, 1048402
            )
        }
    }
    val updateScope = composerImpl.endRestartGroup()
    if (updateScope != null) {
        updateScope.updateScope(CarbsSheetRestart(
            customTargetCarbsFieldValue, target, onDismiss, onCustomTargetCarbsValueChange, onSave, useKilojoules,
            changed, 6
        ))
    }
}

/** The colour of the app's colour resource [id]. */
@Composable
fun resolveColor(id: Int): Color = colorResource(id)

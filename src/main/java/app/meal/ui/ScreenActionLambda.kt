/*
 * Lets one two-argument function object stand in for many different callbacks. The constructor
 * stores an integer kind and three captured values, and invoke switches on kind to decide what to
 * do with them and with its own two arguments. Most kinds treat p1 as a Composer and call a
 * composable with the captured values, cast to its parameter types, in order. Kinds 3, 23 and 26
 * are not composable calls: 3 launches an animation, 23 fills an image-viewer state from a post
 * image and 26 forwards a scroll delta. Kind 21 decides for itself whether to run or skip.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui

import app.sync3.AnalyticsLogger as AnalyticsManager
import app.callbacks.PlanActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.feed.FeedCallbacks
import app.feed.ImageSize
import app.feed.MediaIds
import app.flow2.ScrollHandler
import androidx.compose.foundation.gestures.ScrollingLogic as ScrollLogic
import app.food.FoodRow
import app.food.FoodViewModel
import app.foodscreen.FoodScreenContent
import app.friends.FriendsState
import app.groups.GroupDetailContent
import app.callbacks.GroupDetailUIState
import app.images.ImageRef
import androidx.compose.runtime.internal.ComposableLambda
import app.items.RegularItemRow
import app.layout.ContentAlignment
import androidx.compose.ui.Modifier
import app.lists.ItemList
import app.lists.SelectableItemList
import app.mealplan.MealPlanScreen
import app.options.MenuOptions
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ColorScheme
import app.ui.models.PhaseCompletedUIState
import app.plan.ui.PhaseCompletedContent
import app.plan.coroutines.PlanViewModel
import app.planmenu.PlanMenuContent
import app.plans.PlanSection
import app.postdetail.PostDetailState
import app.postmodels.PostImage
import app.migrations.AppPreferences
import app.prizes.ClaimedPrize
import app.prizeui.ClaimedPrizeItem
import app.progress.ProgressOptionsRow
import app.progressstate.ProgressUiState
import app.calendar.pager.RecordUserCard
import app.requestsui.FriendRequestCard
import app.shape.LabelShape
import app.menu.coroutines.UserDataViewModel as MenuSharedViewModel
import androidx.compose.material3.SheetState
import app.social.FriendRequest
import androidx.compose.animation.core.Animatable
import app.text.TextAppearance
import app.tooling.ComposableCaller
import app.tracking.ZalreTecPager
import app.tracking.TrackingActions
import app.ui.ImageViewerSource
import app.follow.ui.ProfileDetailSelectedImage as SharedImageViewerItem
import app.weight.WeightActionsRow
import app.swipe.WeightSummaryCard
import app.widgets.AlignedContainer
import com.bumptech.glide.UserHeader
import com.facebook.appevents.FriendRequestsSection
import com.google.common.reflect.ActionSheet
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressDefaultProvider
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressHeader
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressScreen
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressSummaryCard
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.updateChangedFlags
import app.calendar.pager2.ValueLabel

/** Lambda compartida: [kind] elige qué se ejecuta con los tres argumentos capturados. */
class ScreenActionLambda : Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke, and callers must pair it with captured values of the classes
     * that branch casts to; a value of the wrong class makes the cast throw.
     */
    val kind: Int
    /**
     * The meaning of each captured value depends entirely on kind: for kind 3 firstArg is a
     * CoroutineScope, for kind 26 it is a Ref.FloatRef that invoke mutates, so the caller and this
     * object share it.
     */
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?

    constructor(changed: Int, kind: Int, firstArg: Any?, secondArg: Any?, thirdArg: Any?) {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * Fixes kind to 11, so invoke renders ProgressScreen with progressState, planViewModel and
     * composeParams in that order.
     */
    constructor(
        progressState: ProgressUiState,
        planViewModel: PlanViewModel,
        composeParams: ComposeParams,
        defaults: ProgressDefaultProvider,
        changed: Int,
    ) {
        kind = 11
        firstArg = progressState
        secondArg = planViewModel
        thirdArg = composeParams
    }

    /**
     * Stores the same four values as the first constructor, with kind passed last.
     */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, kind: Int) {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * p1 is the Composer for composable kinds, an image id for kind 23 and the available scroll
     * amount for kind 26; p2 is read only by kind 3, as the target float, and kind 21, as change
     * flags.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Composable kinds send a fixed constant through updateChangedFlags and ignore p2.
                MealComposables.SharedPreferencesSection(firstArg as Modifier, secondArg as AppPreferences, thirdArg as ColorScheme, p1 as Composer, updateChangedFlags(65))
            }
            1 -> {
                ValueLabel(firstArg as String, secondArg as TextAppearance, thirdArg as LabelShape, p1 as Composer, updateChangedFlags(513))
            }
            2 -> {
                PlanMenuContent(firstArg as PlanViewModel, secondArg as MenuSharedViewModel, thirdArg as Function0<Unit>, p1 as Composer, updateChangedFlags(73))
            }
            3 -> {
                // Kind 3 hands the two Animatables to animateToTarget with p2 as the target
                // between them; launch returns at once, so invoke does not wait for the animation.
                val target = p2 as Float
                val scope = firstArg as CoroutineScope
                val firstAnimatable = secondArg as Animatable
                val secondAnimatable = thirdArg as Animatable
                scope.launch { animateToTarget(firstAnimatable, target, secondAnimatable) }
            }
            4 -> {
                MealPlanScreen(firstArg as MenuSharedViewModel, secondArg as AnalyticsManager, thirdArg as MenuOptions, p1 as Composer, updateChangedFlags(73))
            }
            5 -> {
                ZalreTecPager(firstArg as PagerState, secondArg as List<*>, thirdArg as Function1<Any?, Unit>, p1 as Composer, updateChangedFlags(385))
            }
            6 -> {
                ProgressOptionsRow(firstArg as Function1<Any?, Unit>, secondArg as Function1<Any?, Unit>, thirdArg as Function1<Any?, Unit>, p1 as Composer, updateChangedFlags(7))
            }
            7 -> {
                FriendRequestsSection(firstArg as FriendsState, secondArg as FriendRequest, thirdArg as FeedCallbacks, p1 as Composer, updateChangedFlags(9))
            }
            8 -> {
                // thirdArg is a ComposableLambda handed to AlignedContainer as it is; this class
                // does not invoke it.
                AlignedContainer(firstArg as Modifier, secondArg as ContentAlignment, thirdArg as ComposableLambda, p1 as Composer, updateChangedFlags(433))
            }
            9 -> {
                ProgressHeader(firstArg as Function0<Unit>, secondArg as Function1<Any?, Unit>, thirdArg as Function1<Any?, Unit>, p1 as Composer, updateChangedFlags(385))
            }
            10 -> {
                ProgressSummaryCard(firstArg as ProgressUiState, secondArg as Function0<Unit>, thirdArg as Function0<Unit>, p1 as Composer, updateChangedFlags(9))
            }
            11 -> {
                // Reached through the ProgressUiState constructor or by passing 11 explicitly to
                // one of the others.
                ProgressScreen(firstArg as ProgressUiState, secondArg as PlanViewModel, thirdArg as ComposeParams, p1 as Composer, updateChangedFlags(585))
            }
            12 -> {
                RegularItemRow(firstArg as ComposeParams, secondArg as RegularItem, thirdArg as Function0<Unit>, p1 as Composer, updateChangedFlags(393))
            }
            13 -> {
                FoodRow(firstArg as ComposeParams, secondArg as Food, thirdArg as TrackingActions, p1 as Composer, updateChangedFlags(9))
            }
            14 -> {
                FoodScreenContent(firstArg as FoodViewModel, secondArg as FoodUiState, thirdArg as User, p1 as Composer, updateChangedFlags(9))
            }
            15 -> {
                RecordUserCard(firstArg as Modifier, secondArg as DailyRecord, thirdArg as User, p1 as Composer, updateChangedFlags(1))
            }
            16 -> {
                ActionSheet(firstArg as Function1<Any?, Unit>, secondArg as Function0<Unit>, thirdArg as SheetState, p1 as Composer, updateChangedFlags(519))
            }
            17 -> {
                PhaseCompletedContent(firstArg as PhaseCompletedUIState, secondArg as () -> Unit, thirdArg as () -> Unit, p1 as Composer, updateChangedFlags(1))
            }
            18 -> {
                // thirdArg must be the Modifier.Companion object itself; a chained modifier is a
                // different class and fails this cast.
                ClaimedPrizeItem(firstArg as ClaimedPrize, secondArg as Function0<Unit>, thirdArg as Modifier.Companion, p1 as Composer, updateChangedFlags(1))
            }
            19 -> {
                WeightActionsRow(firstArg as Function0<Unit>, secondArg as Function0<Unit>, thirdArg as Function1<Any?, Unit>, p1 as Composer, updateChangedFlags(1))
            }
            20 -> {
                (@Composable { WeightSummaryCard(firstArg as User, secondArg as WeightImmutable, thirdArg as () -> Unit) } as (Composer, Int) -> Unit)(p1 as Composer, updateChangedFlags(1))
            }
            21 -> {
                val changed = p2 as Int
                val composer = p1 as Composer
                // shouldExecute gets true as its first argument unless the low two bits of changed
                // are 2: with changed = 2 the composer may skip and skipToGroupEnd runs, with
                // changed = 0 or 3 the call goes ahead.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // copyOf(0) yields an empty array, so invokeComposable receives only the two
                    // strings and the composer.
                    val args = (thirdArg as Array<Any?>).copyOf(0)
                    ComposableCaller.invokeComposable(firstArg as String, secondArg as String, composer, *args)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            22 -> {
                GroupDetailContent(firstArg as GroupDetailUIState, secondArg as Function1<Any?, Unit>, thirdArg as Function0<Unit>, p1 as Composer, updateChangedFlags(1))
            }
            23 -> {
                // p1 is the id of the tapped image; only the first PostImage in the state with
                // that id is used, and nothing happens when none matches or its url is null or
                // blank.
                val imageId = p1 as Long
                val selectedImage = thirdArg as MutableState<SharedImageViewerItem?>
                val image = (firstArg as PostDetailState).images.firstOrNull { (it as PostImage).id == imageId } as PostImage?
                if (image != null) {
                    val url = image.url ?: ""
                    if (!url.isBlank()) {
                        val id = image.id
                        (secondArg as Function1<Long, Unit>).invoke(id)
                        val imageRef = ImageRef(MediaIds.keyFor(id), url)
                        val source = ImageViewerSource.FeedPost
                        val width = image.width
                        val height = image.height
                        var size: ImageSize? = null
                        // An ImageSize is made only when both width and height are present and
                        // positive, so width 0 or a null height leaves size null.
                        if (width != null && height != null && width > 0 && height > 0) {
                            size = ImageSize(width, height)
                        }
                        // Relación de aspecto con un mínimo de 0.1; 1.0 si no hay medidas válidas.
                        var ratio = 0.1f
                        // With a size, its aspectRatio() is used unless it is below 0.1, e.g. a
                        // result of 0.05 leaves ratio at 0.1.
                        if (size != null) {
                            val value = size.aspectRatio()
                            if (!(value < 0.1f)) {
                                ratio = value
                            }
                        } else if ((width ?: 0) <= 0 || (height ?: 0) <= 0) {
                            ratio = 1.0f
                        } else {
                            val value = width!!.toFloat() / height!!
                            if (!(value < 0.1f)) {
                                ratio = value
                            }
                        }
                        // Writing thirdArg's MutableState is this kind's only output besides the
                        // secondArg call; composables that read that state see the new item.
                        selectedImage.value = SharedImageViewerItem(imageRef, source, ratio)
                    }
                }
            }
            24 -> {
                ItemList(firstArg as List<*>, secondArg as Function0<Unit>, thirdArg as Function0<Unit>, p1 as Composer, updateChangedFlags(9))
            }
            25 -> {
                SelectableItemList(firstArg as List<*>, secondArg as Function0<Unit>, thirdArg as Function1<Any?, Unit>, p1 as Composer, updateChangedFlags(9))
            }
            26 -> {
                val available = p1 as Float
                val consumed = firstArg as Ref.FloatRef
                // Only the part of p1 not yet recorded in consumed is dispatched: available 30
                // with 12 already consumed sends 18, and the amount the handler reports applied is
                // added back to consumed.
                val delta = available - consumed.element
                val logic = secondArg as ScrollLogic
                val offset = logic.toOffset(logic.reverseIfNeeded(delta))
                val targetLogic = (thirdArg as ScrollHandler).scrollingLogic
                // reverseIfNeeded is applied before dispatch and again on the result, so consumed
                // stays in the caller's direction.
                val applied = logic.reverseIfNeeded(logic.toFloat(targetLogic.dispatchScroll(targetLogic.scrollScope, offset, 1)))
                consumed.element += applied
            }
            27 -> {
                FriendRequestCard(firstArg as FriendRequest, secondArg as Function0<Unit>, thirdArg as Function0<Unit>, p1 as Composer, updateChangedFlags(1))
            }
            28 -> {
                PlanSection(firstArg as ComposeParams, secondArg as User, thirdArg as PlanActions, p1 as Composer, updateChangedFlags(9))
            }
            else -> {
                // Every kind not matched above, including negative values and values above 28,
                // renders UserHeader.
                UserHeader(firstArg as ComposeParams, secondArg as String, thirdArg as User, p1 as Composer, updateChangedFlags(9))
            }
        }
        // Whatever a branch produces, such as the Job from kind 3's launch, is dropped, and
        // callers always get Unit.
        return Unit
    }
}

/*
 * Packs many small two-argument bodies into one Function2 type, with kind picking the body that
 * invoke runs. Branches build navigation content transforms from slide, scale and fade specs, turn
 * list items into keys, call composables with the Composer passed as first, forward intrinsic size
 * queries to a Measurable, and read state objects into values or lists. Each branch casts its
 * arguments to what it needs, so callers must pair a kind with matching argument types. The
 * file-level suppression lets the code call Compose internals such as updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package social.onboarding

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.ContentTransform as ComposeTransition
import animation.TransitionDefaults
import app.chat.PremiumComposables
import app.comment.model.SocialCommentThread
import app.comments.ui.CommentsUiKt
import app.coroutines.UiHelpers
import app.coroutines.render
import app.feed2.FeedPostListItem
import app.flow.CarbsProperty
import app.flow.ImmutableRecord
import app.flow.NotesTagsContinuation
import app.flow.ScrollOffsets
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.ui.layout.Measurable
import app.progress.actions.ShareTemplateContent
import app.ui.compose.IdentifiedValue
import app.notifications4.ListUtils
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import createfood.BelraVoScreens
import enteroffset.EnterOffsetFunction
import exitoffset.ExitOffsetFunction
import app.facades.PaywallScreenKt
import paywall.ProductOption
import runtime.ObservableState
import androidx.compose.runtime.Composer
import slideoffset.SlideOffsetFunction
import androidx.compose.runtime.snapshots.SnapshotStateList
import theme.TextStyleTokens
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import social.onboarding.appbarletters.limit
import social.onboarding.appbarletters.offset
import social.onboarding.appbarletters.floatValue
import social.onboarding.datepickerletters.displayState
import social.onboarding.datepickerletters.mode
import social.onboarding.datepickerletters.range
import social.onboarding.datepickerletters.selection
import social.onboarding.datepickerletters.token
import social.onboarding.sheetletters.currentState
import social.onboarding.sheetletters.swipeState

/** Two-argument lambda bodies; [kind] selects which one runs. */
class IndexedConsumer(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The variant argument is discarded, so two instances with the same kind behave alike whatever
     * variant they were built with.
     */
    constructor(variant: Int, kind: Int) : this(kind)

    /**
     * A wrong argument type for the chosen kind fails with a ClassCastException; branches that
     * call composables return Unit rather than a value.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                // Enter slides in horizontally and exit slides out horizontally, each offset
                // computed by a function object.
                val enter = slideInHorizontally(initialOffsetX = EnterOffsetFunction(20) as (Int) -> Int)
                val exit = slideOutHorizontally(targetOffsetX = ExitOffsetFunction(20) as (Int) -> Int)
                val scale = TransitionDefaults.defaultMode
                ComposeTransition(enter, exit)
            }
            // The key is the post id's text followed by the profile id, with nothing between them;
            // for example, post 12 and profile 7 give "127".
            1 -> (second as FeedPostListItem).postId.toString() + (second as FeedPostListItem).profileId
            2 -> (second as IdentifiedValue).id
            3 -> {
                // Composable branches take the Composer from first, ignore second and pass
                // updateChangedFlags(1) as the changed flags.
                PremiumComposables.showWidgetLibrary(first as Composer, updateChangedFlags(1))
                Unit
            }
            4 -> {
                // Both the slide-in and the slide-out run on a 225 ms tween.
                val spec = slideInHorizontally(
                    tween(durationMillis = 225),
                    SlideOffsetFunction(4),
                )
                val fadeIn = slideOutHorizontally(
                    tween(durationMillis = 225),
                    ExitOffsetFunction(20),
                )
                ComposeTransition(spec, fadeIn)
            }
            5 -> {
                UiHelpers.render(first as Composer, updateChangedFlags(1))
                Unit
            }
            6 -> {
                ShareTemplateContent.render(first as Composer, updateChangedFlags(1))
                Unit
            }
            7 -> {
                // Copies the snapshot list into a plain list, so later changes to the state list
                // do not show in the result.
                val getter = second as SnapshotStateList<*>
                getter.toList()
            }
            // first must be an Int, such as an index, and is combined with the meal item's
            // uniqueID to form the result.
            8 -> (second as MealItem).uniqueID + (first as Int)
            9 -> {
                // Same shape as kind 4, but with 325 ms tweens and a different argument to the
                // slide-in offset function.
                val spec = slideInHorizontally(
                    tween(durationMillis = 325),
                    SlideOffsetFunction(16),
                )
                val fadeIn = slideOutHorizontally(
                    tween(durationMillis = 325),
                    ExitOffsetFunction(20),
                )
                ComposeTransition(spec, fadeIn)
            }
            10 -> {
                val item = second as ProductOption
                // Falls back to the option's toString when it has no product or the product's
                // storeID is null.
                item.product?.storeID ?: item.toString()
            }
            11 -> {
                PaywallScreenKt.PaywallBenefits(first as Composer, updateChangedFlags(1))
                Unit
            }
            12 -> {
                // Enter scales up from 92% of full size while fading in, joined with plus; exit
                // slides out vertically, both over 650 ms.
                val shrink = scaleIn(tween(durationMillis = 650), initialScale = 0.92f)
                    .plus(fadeIn())
                val spec = slideOutVertically(
                    tween(durationMillis = 650),
                    ExitOffsetFunction(20),
                )
                ComposeTransition(shrink, spec)
            }
            // Returns the pair's first element whatever its type.
            13 -> (second as Pair<*, *>).first
            14 -> {
                BelraVoScreens.EmptyStateContent(first as Composer, updateChangedFlags(1))
                Unit
            }
            15 -> {
                // Gathers the selection, the token from the display state's current value, both
                // ends of the range and the mode into one list; the display state value must be a
                // TextStyleTokens or the cast throws.
                val grouping = second as CarbsProperty
                val selection = grouping.selection()
                val token = (grouping.displayState.value as TextStyleTokens).token
                val range = grouping.range
                ListUtils.listOf(
                    selection,
                    token,
                    range.first,
                    range.last,
                    grouping.mode(),
                )
            }
            // Kinds 16 to 19 and 23 to 26 forward an intrinsic query to the Measurable in first,
            // with the Int in second as the other axis's size; for example, kind 16 with 40
            // returns maxIntrinsicWidth(40).
            16 -> (first as Measurable).maxIntrinsicWidth(second as Int)
            17 -> (first as Measurable).minIntrinsicWidth(second as Int)
            18 -> (first as Measurable).maxIntrinsicHeight(second as Int)
            19 -> (first as Measurable).minIntrinsicHeight(second as Int)
            // Reads the swipe state's current value through an ObservableState and casts it to a
            // SheetValue.
            20 -> ((second as SheetState).swipeState.currentState as ObservableState<*>).value as SheetValue
            // Kinds 21 and 22 perform the same read of the current record.
            21 -> (second as NotesTagsContinuation).state.current.value as ImmutableRecord
            22 -> (second as NotesTagsContinuation).state.current.value as ImmutableRecord
            23 -> (first as Measurable).minIntrinsicHeight(second as Int)
            24 -> (first as Measurable).minIntrinsicWidth(second as Int)
            25 -> (first as Measurable).maxIntrinsicWidth(second as Int)
            26 -> (first as Measurable).maxIntrinsicHeight(second as Int)
            27 -> {
                val container = second as ScrollOffsets
                // Packs the limit and both offsets, read as floats, into one list.
                ListUtils.listOf(
                    container.limit,
                    container.offset.floatValue(),
                    container.contentOffset.floatValue(),
                )
            }
            28 -> {
                val payload = second as SocialCommentThread
                // Uses the id of the thread's comment as the result.
                payload.comment.id
            }
            else -> {
                // Any kind other than 0 to 28 renders the comments content.
                CommentsUiKt.CommentsContent(first as Composer, updateChangedFlags(1))
                Unit
            }
        }
    }
}

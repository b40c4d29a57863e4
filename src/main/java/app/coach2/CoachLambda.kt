/*
 * Bundles many small callbacks into one Function1, where id picks the behaviour: chat-item
 * predicates, key and text selectors, navigation transitions, saved-state serializer setup and a
 * lazy-list filler. The transition branches build new CoachLambda instances with ids 11, 13, 15,
 * 20 and 21 as horizontal offset functions, so those ids must keep mapping an Int to an Int.
 */
package app.coach2

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation3.runtime.NavKey
import androidx.savedstate.serialization.SavedStateConfiguration
import app.bookmarks.BookmarkKeys
import app.bookmarks.FieldEditor
import app.chat.items.ChatItemDivider
import app.chat.items.ChatListItem
import app.chat.items.GeminiGroupMessage
import app.chat.items.GeminiRecipeLoader
import app.chat.items.Loading
import app.coach.chat.ChatLoadingItems
import app.social.chat.ChatMessage
import app.social.routes.BackStackEntry as DetailRoute
import app.social.routes.ImageDetail2
import app.social.routes.ImageDetailSerializer2
import app.social.routes.MessagesRoute
import app.social.routes.NewMessageRoute
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.DefaultExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RecurrentExercise
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.chatItems.data.ListDataFinal
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * Each branch casts p1 to the type it needs, so a value of another type throws ClassCastException;
 * ids 0 to 28 are handled explicitly and every other id falls to the FieldEditor branch.
 */
@Suppress("UNCHECKED_CAST")
class CoachLambda(val id: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (this.id) {
            0 -> p1 is Loading
            1 -> p1 is ChatItemDivider
            2 -> p1 is Loading
            3 -> p1 is GeminiGroupMessage && p1.geminiMessages.any { it is GeminiRecipeLoader }
            4 -> p1 is ChatItemDivider
            // Returns Unit, which is what println returns.
            5 -> println("UserUpdated")
            6 -> {
                // The incoming content fades in over 500 ms while the outgoing content leaves with
                // no animation.
                fadeIn(tween(500)) togetherWith ExitTransition.None
            }
            7 -> {
                EnterTransition.None togetherWith fadeOut(tween(500))
            }
            8 -> {
                // Each route type is registered as a polymorphic NavKey subclass so saved
                // back-stack entries can be written and restored; ImageDetail2 uses its own
                // serializer object.
                val builder = p1 as SavedStateConfiguration.Builder
                builder.serializersModule = SerializersModule {
                    polymorphic(NavKey::class) {
                        subclass(MessagesRoute::class, MessagesRoute.serializer())
                        subclass(NewMessageRoute::class, NewMessageRoute.serializer())
                        subclass(ImageDetail2::class, ImageDetailSerializer2)
                        subclass(DetailRoute::class, DetailRoute.serializer())
                    }
                }
                Unit
            }
            9 -> {
                // Each offset function receives the full width: id 20 returns it unchanged and id
                // 11 negates it, so with a width of 1080 content enters from x=1080 and leaves to
                // x=-1080.
                slideInHorizontally(initialOffsetX = CoachLambda(20) as (Int) -> Int) togetherWith
                        slideOutHorizontally(targetOffsetX = CoachLambda(11) as (Int) -> Int)
            }
            10 -> {
                // Mirror of id 9: content enters from minus the width and leaves toward plus the
                // width.
                slideInHorizontally(initialOffsetX = CoachLambda(13) as (Int) -> Int) togetherWith
                        slideOutHorizontally(targetOffsetX = CoachLambda(20) as (Int) -> Int)
            }
            11 -> -(p1 as Int)
            12 -> -(p1 as Int)
            13 -> -(p1 as Int)
            // Adds five placeholder rows, each drawn by ChatLoadingItems.loadingItem.
            14 -> {
                (p1 as LazyListScope).items(5, itemContent = ChatLoadingItems.loadingItem)
            }
            15 -> -(p1 as Int)
            16 -> -(p1 as Int)
            17 -> slideInHorizontally(initialOffsetX = CoachLambda(20) as (Int) -> Int) togetherWith
                    slideOutHorizontally(targetOffsetX = CoachLambda(21) as (Int) -> Int)
            18 -> (p1 as ChatListItem).key()
            19 -> {
                slideInHorizontally(initialOffsetX = CoachLambda(15) as (Int) -> Int) togetherWith
                        slideOutHorizontally(targetOffsetX = CoachLambda(20) as (Int) -> Int)
            }
            // offset passed through unchanged
            20 -> p1 as Int
            21 -> -(p1 as Int)
            22 -> {
                // Renders a list entry as text; for example depth 3, ordered, index 2 and text "
                // Eggs " give four spaces then "2. Eggs". Depth 1 or below gets no indent, and
                // unordered entries use a bullet.
                val it = p1 as ListDataFinal
                "  ".repeat((it.depth - 1).coerceAtLeast(0)) +
                        (if (it.ordered) "${it.index}." else "•") +
                        " " +
                        it.text.trim()
            }
            // A null String becomes the text "null" rather than null.
            23 -> (p1 as String?).toString()
            24 -> (p1 as String?).toString()
            25 -> p1 is DefaultExercise || p1 is RecurrentExercise
            // empty Bundle block
            26 -> Unit
            27 -> (p1 as ChatMessage).date.time
            28 -> (p1 as ChatMessage).id
            else -> {
                (p1 as FieldEditor).set(BookmarkKeys.markerKey, Unit)
                Unit
            }
        }
    }
}

/*
 * Bundles many unrelated one-argument lambdas into one class, and the constructor id picks which
 * body runs. Each branch first casts the argument to the type it expects, so a wrong type or null
 * throws instead of being ignored. Some branches only check the type and return Unit. Others
 * return a value: a copy, an id, an animation transform, a new state or holder, or the argument
 * itself. A caller must pair each id with an argument of the matching type.
 */
package lorvivia

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.coach2.CoachLambda
import app.social.search.AcceptRequestAction
import app.social.search.ComposeUiKt
import bookmarks.BookmarkItem
import androidx.compose.ui.graphics.CanvasHolder
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import coroutines.Callback2
import drawing.RenderScope
import group.model.Group2
import group.model.Post
import profilemodel.Profile
import savedstate.SavedStatesHolder
import statesaver.SaverHolder
import kotlin.coroutines.CoroutineContext

class MultiCaseLambda(private val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (id) {
        0 -> {
            // Turns off clipping on the graphics layer so drawing can go past the layer bounds.
            val scope = p1 as GraphicsLayerScope
            scope.clip = false
            Unit
        }

        1 -> {
            // Returns the result of the Post's no-argument copy().
            p1 as Post
            p1.copy()
        }

        2 -> {
            // Ids 2, 4–7, 9–11, 18 and 19–22 only check the argument's type and return Unit.
            p1 as kotlin.Boolean
            Unit
        }

        3 -> {
            // Fades the new content in over 300 ms and the old content out over 200 ms.
            p1 as AnimatedContentTransitionScope<*>
            ContentTransform(
                fadeIn(animationSpec = tween(300)),
                fadeOut(animationSpec = tween(200))
            )
        }

        4 -> {
            p1 as Group2
            Unit
        }

        5 -> {
            p1 as Group2
            Unit
        }

        6 -> {
            p1 as Group2
            Unit
        }

        7 -> {
            p1 as Profile
            Unit
        }

        8 -> {
            // Adds exactly 8 items, each drawn by the shared item content of AcceptRequestAction.
            p1 as LazyListScope
            p1.items(
                count = 8,
                itemContent = AcceptRequestAction.itemContent
            )
            Unit
        }

        9 -> {
            p1 as Group2
            Unit
        }

        10 -> {
            p1 as kotlin.Boolean
            Unit
        }

        11 -> {
            p1 as kotlin.Boolean
            Unit
        }

        12 -> {
            // Ids 12, 14 and 25 return the id of a Group2, Profile or Post.
            p1 as Group2
            p1.id
        }

        13 -> {
            p1 as DisposableEffectScope
            ComposeUiKt()
        }

        14 -> {
            p1 as Profile
            p1.id
        }

        15 -> {
            // Saves a mutable state: only a SnapshotMutableState passes the require, and otherwise
            // it throws IllegalArgumentException.
            val state = p1 as MutableState<*>
            require(state is SnapshotMutableState<*>)
            // Only non-null values are passed through the inner saver
            val saved = if (state.value != null) {
                @Suppress("UNCHECKED_CAST")
                (SaverHolder.saver.saveFunction as (Any) -> Any?).invoke(state.value!!)
            } else {
                null
            }
            // The result keeps the original's mutation policy but holds the saved form, or null
            // when the value was null.
            @Suppress("UNCHECKED_CAST")
            mutableStateOf(saved, state.policy as SnapshotMutationPolicy<Any?>)
        }

        16 -> {
            // Wraps a map in a SavedStatesHolder, and the cast throws if the argument is not a
            // Map.
            SavedStatesHolder(
                p1 as kotlin.collections.Map<*, *>
            )
        }

        17 -> {
            // Identity: returns the argument unchanged, with no type check.
            p1
        }

        18 -> {
            p1 as kotlin.Boolean
            Unit
        }

        19 -> {
            p1 as BookmarkItem
            Unit
        }

        20 -> {
            p1 as BookmarkItem
            Unit
        }

        21 -> {
            p1 as BookmarkItem
            Unit
        }

        22 -> {
            p1 as BookmarkItem
            Unit
        }

        23 -> {
            // Slides the new content in while the old one shrinks to 92% and fades to 70% alpha,
            // all over 650 ms.
            p1 as AnimatedContentTransitionScope<*>

            ContentTransform(
                slideInHorizontally(
                    animationSpec = tween(650),
                    initialOffsetX = CoachLambda(20)
                ),
                scaleOut(
                    animationSpec = tween(650),
                    targetScale = 0.92f
                ) + fadeOut(animationSpec = tween(650), targetAlpha = 0.7f)
            )
        }

        24 -> {
            // The opposite transition: the new content scales and fades in from 70% alpha while
            // the old one slides out and fades.
            p1 as AnimatedContentTransitionScope<*>

            ContentTransform(
                scaleIn(animationSpec = tween(650))
                    + fadeIn(animationSpec = tween(650), initialAlpha = 0.7f),

                slideOutHorizontally(
                    animationSpec = tween(650),
                    targetOffsetX = CoachLambda(20)
                ) + fadeOut()
            )
        }

        25 -> {
            p1 as Post
            p1.id
        }

        26 -> {
            p1 as User

                // Ids 26 and 27 only print a line to standard output.
                System.out.println("user blog activity updated")
            Unit
        }

        27 -> {
            p1 as DailyRecord

                System.out.println("currentDailyRecordLiveDataUpdated ")
            Unit
        }

        28 -> {
            // Returns the element when it is also a Callback2 and null otherwise; a value that is
            // not a context element throws.
            p1 as CoroutineContext.Element
            p1 as? Callback2
        }

        else -> {
            // The double cast leaves p1 smart-cast to CanvasHolder, so update() is called on it.
            p1 as RenderScope as CanvasHolder
            p1.update()
            Unit
        }
    }
}

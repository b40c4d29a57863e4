/*
 * Maps a single argument to a result chosen by a fixed index, so one class can serve as many small
 * one-argument functions. Each branch first casts the input to the type it expects, so a
 * mismatched argument throws ClassCastException instead of returning null. Some branches build
 * Compose vertical slide transitions and pass other ArgumentMappers instances back in as their
 * offset functions. One branch registers navigation route serializers into a saved-state
 * configuration.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks3

import androidx.savedstate.serialization.SavedStateConfiguration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.PolymorphicModuleBuilder
import kotlinx.serialization.modules.SerializersModuleBuilder
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.View
import androidx.compose.ui.platform.LocalContext
import app.calorie.CalorieCyclingStep
import app.calorie.StepSlideOffsets
import app.social.routes.MyGroupsRoute
import app.social.routes.SearchHomeRoute
import app.social.routes.SuggestedGroupsRoute
import app.social.routes.SuggestedPeopleRoute
import app.steps.StepOrder
import app.transitions.SlideOffsets
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState
import java.time.LocalDate
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.ContentTransform
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.AnimatedContentTransitionScope

/** Small one-argument mappers; [index] selects which one runs. */
class ArgumentMappers(
    private val index: Int,
) : (Any?) -> Any? {
    /**
     * Any index outside 0..28, negative ones included, reaches the else branch, which expects an
     * AnimatedContentTransitionScope whose states are CalorieCyclingStep values.
     */
    override fun invoke(input: Any?): Any? = when (index) {
        // Negates the integer, so 5 becomes -5; Int.MIN_VALUE stays unchanged because its negation
        // overflows back to itself.
        0 -> { val list = input as Int; -list }

        // These branches only check the argument's type and return Unit; the value itself is
        // discarded.
        1 -> { input as Boolean; Unit }
        2 -> { input as Float; Unit }

        // Ignores the context apart from the type check and returns a new empty list.
        3 -> {
            input as Context
            emptyList<Any>()
        }
        4 -> { val buttonView = input as View; FoodUiState.fromView(buttonView) }
        5 -> {
            val fontVariation = input as String
            FoodUiState.fromText(fontVariation)
        }
        6 -> {
            val isSelectable = input as Boolean
            FoodUiState.fromFlag(isSelectable)
        }
        // Takes the same three input types as branches 4 to 6, but routes them to the companion's
        // map functions instead of the from functions.
        7 -> {
            val buttonView = input as View
            FoodUiState.Companion.mapView(buttonView)
        }
        8 -> {
            val fontVariation = input as String
            FoodUiState.Companion.mapText(fontVariation)
        }
        9 -> {
            val isSelectable = input as Boolean
            FoodUiState.Companion.mapFlag(isSelectable)
        }

        // Builds the serializers module with the route subclasses for the saved-state configuration.
        10 -> {
            val configuration = input as SavedStateConfiguration.Builder
            val module = SerializersModuleBuilder()
            // The polymorphic scope is NavKey, so within this module only these four route classes
            // have a registered serializer for values typed as NavKey.
            val polymorphic = PolymorphicModuleBuilder(androidx.navigation3.runtime.NavKey::class)
            // Two routes take their serializer from a singleton INSTANCE and need an unchecked
            // cast to the typed KSerializer; the other two use serializer() directly.
            polymorphic.subclass(SearchHomeRoute::class, SearchHomeRoute.INSTANCE.serializer() as KSerializer<SearchHomeRoute>)
            polymorphic.subclass(SuggestedGroupsRoute::class, SuggestedGroupsRoute.serializer())
            polymorphic.subclass(SuggestedPeopleRoute::class, SuggestedPeopleRoute.serializer())
            polymorphic.subclass(MyGroupsRoute::class, MyGroupsRoute.INSTANCE.serializer() as KSerializer<MyGroupsRoute>)
            polymorphic.buildTo(module)
            // Assigns a new module to the builder, replacing the value it held instead of merging
            // with it.
            configuration.serializersModule = module.build()
            Unit
        }

        11 -> {
            input as AnimatedContentTransitionScope<*>
            // ArgumentMappers(15) negates the full height, so the old content leaves by its whole
            // height toward negative y, which is upward.
            ContentTransform(slideInVertically(initialOffsetY = SlideOffsets(20) as (Int) -> Int), slideOutVertically(targetOffsetY = ArgumentMappers(15) as (Int) -> Int))
        }
        12 -> {
            input as AnimatedContentTransitionScope<*>
            // Mirrors branch 11: ArgumentMappers(13) gives the new content a negative start, so
            // with a height of 200 it starts at -200 and enters from above.
            ContentTransform(slideInVertically(initialOffsetY = ArgumentMappers(13) as (Int) -> Int), slideOutVertically(targetOffsetY = SlideOffsets(20) as (Int) -> Int))
        }
        // Same negation as index 0; indices 13 and 15 are the offset functions used by branches 12
        // and 11.
        13 -> -(input as Int)
        14 -> -(input as Int)
        15 -> -(input as Int)
        16 -> {
            val key = input as androidx.navigation3.runtime.NavKey
            // simpleName is null for anonymous classes, and those keys yield the literal
            // "Unknown".
            key::class.simpleName ?: "Unknown"
        }
        // Constant answers that ignore the configuration of the given resources.
        17 -> { input as Resources; false }
        18 -> { input as Resources; true }
        // True when the night mode bits of the configuration say "yes".
        19 -> {
            val resources = input as Resources
            (resources.configuration.uiMode and 0x30) == 32
        }
        // Formats one stored entry as "  key = value", joining byte arrays.
        20 -> {
            // Destructuring uses Map.Entry's component functions, so the input must be an entry; a
            // Pair fails the cast.
            val (key, value) = input as Map.Entry<*, *>
            val displayValue: Any? = value
            // A byte array holding 1, 2 and -3 prints as "1, 2, -3"; any other value goes through
            // toString, so a null value prints as "null".
            val printable = if (displayValue is ByteArray) {
                displayValue.joinToString(", ")
            } else displayValue.toString()
            "  ${(key as g3.d_2).a} = $printable"
        }

        21 -> WeightModel.Companion.forDate(input as LocalDate)
        22 -> (input as Int).toString()
        23 -> cm.m_2.H0(2, (input as Int).toString())
        24 -> {
            val string = input as String
            string
        }

        // The cast allows a null Int, so a null input is passed on instead of being rejected.
        25 -> k0.E0_2.m(input as Int?, "+")

        26, 27 -> {
            input as Dp
            Unit
        }

        // Resolves the Activity behind the current context, or null if there is none.
        28 -> {
            val compositionContext = input as CompositionLocalMap
            // When LocalContext has no value the context is null, the loop is skipped and the
            // result is null.
            var context = compositionContext[LocalContext] as Context?
            while (context is ContextWrapper) {
                // Activity is itself a ContextWrapper, so without this check the loop would unwrap
                // past the Activity it is looking for.
                if (context is Activity) break
                context = context.baseContext
            }
            // Reached with a non-wrapper base context when no Activity was found, and the safe
            // cast then gives null.
            context as? Activity
        }

        // Slide direction follows the order of the two steps.
        else -> {
            val pair = input as AnimatedContentTransitionScope<*>
            // Moving forward or staying at the same position (target position >= initial position)
            // uses the first transition; moving back uses the second, with the StepSlideOffsets
            // roles swapped.
            if (StepOrder.positionOf(pair.targetState as CalorieCyclingStep) >= StepOrder.positionOf(pair.initialState as CalorieCyclingStep)) {
                ContentTransform(slideInVertically(initialOffsetY = SlideOffsets(20) as (Int) -> Int), slideOutVertically(targetOffsetY = StepSlideOffsets(0) as (Int) -> Int))
            } else {
                ContentTransform(slideInVertically(initialOffsetY = StepSlideOffsets(1) as (Int) -> Int), slideOutVertically(targetOffsetY = SlideOffsets(20) as (Int) -> Int))
            }
        }
    }
}

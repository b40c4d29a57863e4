/*
 * Serves many unrelated one-argument callbacks from one class, chosen by caseIndex. Cases return
 * Unit, build navigation ContentTransforms, negate an Int offset or test for a non-NewPostRoute
 * key. Others log DataStore corruption, set graphics-layer transforms, copy a list into snapshot
 * state or register navigation serializers. The transition cases create further DecorationBox
 * instances (3, 5, 17, 18) as their negating offset lambdas. Any unlisted index, negatives
 * included, falls to the else branch, which requires a Tj.d_2 argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.editor

import androidx.savedstate.serialization.SavedStateConfiguration
import kotlinx.serialization.modules.PolymorphicModuleBuilder
import kotlinx.serialization.modules.SerializersModuleBuilder
import app.social.routes.NewPostRoute
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.navigation3.runtime.NavKey
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.social.routes.PrimaryDestination
import app.social.routes.SecondaryDestination
import androidx.compose.runtime.toMutableStateList
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn

class DecorationBox(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> Unit

        // NavDisplay transition specs
        1 -> ContentTransform(
            slideInHorizontally(tween(450), initialOffsetX = app.coach2.CoachLambda(20) as (Int) -> Int),
            slideOutHorizontally(tween(450), targetOffsetX = DecorationBox(5) as (Int) -> Int)
        )

        // Cases 1 and 2 mirror each other over 450 ms. Case 1 exits through DecorationBox(5),
        // ending a full width to the left (-1080 px for a 1080 px container), and case 2 enters
        // through DecorationBox(3), starting from that side.
        2 -> ContentTransform(
            slideInHorizontally(tween(450), initialOffsetX = DecorationBox(3) as (Int) -> Int),
            slideOutHorizontally(tween(450), targetOffsetX = app.coach2.CoachLambda(20) as (Int) -> Int)
        )

        3 -> -(value as Int)
        4 -> -(value as Int)
        5 -> -(value as Int)
        6 -> Unit

        7 -> Unit
        8 -> Unit

        9 -> {
            // Logs at warning level with the exception attached, then returns Tb.k_2.b_2 as the
            // result.
            val throwable = value as CorruptionException
            Log.w(
                "FirebaseSessions",
                "CorruptionException in session configs DataStore",
                throwable
            )

            Tb.k_2.b_2
        }

        10 -> {

            val graphicsLayerScope = value as GraphicsLayerScope

            // Multiplying by density turns 30 dp into pixels; at density 2.75 this shifts the
            // layer 82.5 px left, tilted 11.5 degrees.
            graphicsLayerScope.translationX = -(graphicsLayerScope.density * 30)
            graphicsLayerScope.rotationZ = 11.5f
            Unit
        }

        11 -> {

            val graphicsLayerScope = value as GraphicsLayerScope
            graphicsLayerScope.translationY = graphicsLayerScope.density * 30
            graphicsLayerScope.translationX = graphicsLayerScope.density * 0
            graphicsLayerScope.scaleX = 0.9f
            graphicsLayerScope.scaleY = 0.9f
            Unit
        }

        12 -> {
            val graphicsLayerScope = value as GraphicsLayerScope
            graphicsLayerScope.rotationZ = 3.68f
            graphicsLayerScope.translationX = graphicsLayerScope.density * 10
            Unit
        }

        // Copies the elements into a snapshot-backed list whose later changes composition
        // observes.
        13 -> (value as List<*>).toMutableStateList()

        // Same pairing as cases 1 and 2, but over 650 ms, with DecorationBox(18) and
        // DecorationBox(17) as the negating lambdas.
        14 -> ContentTransform(
            slideInHorizontally(tween(650), initialOffsetX = app.coach2.CoachLambda(20) as (Int) -> Int),
            slideOutHorizontally(tween(650), targetOffsetX = DecorationBox(18) as (Int) -> Int)
        )

        15 -> ContentTransform(
            slideInHorizontally(tween(650), initialOffsetX = DecorationBox(17) as (Int) -> Int),
            slideOutHorizontally(tween(650), targetOffsetX = app.coach2.CoachLambda(20) as (Int) -> Int)
        )

        16 -> -(value as Int)
        17 -> -(value as Int)
        18 -> -(value as Int)
        // True for every value that is not a NewPostRoute, null included.
        19 -> value !is NewPostRoute
        20 -> value !is NewPostRoute
        21 -> value !is NewPostRoute
        22 -> value !is NewPostRoute
        23 -> value !is NewPostRoute

        24 -> {
            // Registers the serializable navigation keys for saved state.
            val configuration = value as SavedStateConfiguration.Builder
            // buildTo must run before build, and the assignment replaces any module already set on
            // the builder; NavKey subtypes other than these two are not registered.
            val moduleBuilder = SerializersModuleBuilder()
            val polymorphicBuilder = PolymorphicModuleBuilder(NavKey::class)
            polymorphicBuilder.subclass(PrimaryDestination::class, PrimaryDestination.serializer())
            polymorphicBuilder.subclass(SecondaryDestination::class, SecondaryDestination.serializer())
            polymorphicBuilder.buildTo(moduleBuilder)
            configuration.serializersModule = moduleBuilder.build()
            Unit
        }

        // The entering screen slides in vertically by CoachLambda(20) while the old one scales to
        // 0.92 and fades to 0.7 alpha over 650 ms. Case 26 reverses this and adds a default
        // fadeOut to the exit.
        25 -> ContentTransform(
            slideInVertically(tween(650), initialOffsetY = app.coach2.CoachLambda(20) as (Int) -> Int),
            scaleOut(tween(650), targetScale = 0.92f) + fadeOut(tween(650), targetAlpha = 0.7f)
        )

        26 -> ContentTransform(
            scaleIn(tween(650), initialScale = 0.92f) + fadeIn(tween(650), initialAlpha = 0.7f),
            slideOutVertically(tween(650), targetOffsetY = app.coach2.CoachLambda(20) as (Int) -> Int) + fadeOut()
        )

        27 -> Unit
        28 -> Unit

        else -> Tj.d_2.a(value as Tj.d_2, false, false, 0, 0, false, 2031615)
    }
}

/*
 * Implements one single-argument function object whose kind, fixed at construction, selects one of
 * several unrelated bodies: ignoring sinks, integer negation, type tests, graphics-layer clipping,
 * vertical slide transitions, a change formatter and saved-state serializer setup. Each call casts
 * its argument to the type that kind expects, so the caller must pair kind and argument correctly;
 * a mismatched argument, or null where a non-null type is cast, throws. Kinds 16, 17, 26 and 27
 * build further instances using the negating kinds 13, 15, 28 and the else branch.
 * TransitionStateLambda forwards image errors to an instance of it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui

import androidx.savedstate.serialization.SavedStateConfiguration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.PolymorphicModuleBuilder
import kotlinx.serialization.modules.SerializersModuleBuilder
import app.coach2.CoachLambda
import app.location.LocationPermissionStatus
import app.social.routes.FinalStepRoute
import app.social.routes.FirstStepRoute
import app.social.routes.LocationSelectorRoute
import app.social.routes.SecondStepRoute
import app.ui.callbacks2.HealthConnectSettingChange
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShareMenuFunctionalities
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.FooterSpace
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipeRechangeNoData
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RegularItemBookmark
import group.model.Group2
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.ContentTransform
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.animation.AnimatedContentTransitionScope

// One Function1 shared by several lambdas; [kind] picks which body runs.
class DispatchLambda(val kind: Int) : (Any?) -> Any? {
    /**
     * Returns Any? so each kind can yield Unit, an Int, a Boolean, a String, a shape or a
     * ContentTransform.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val p = p1 as coil.compose.AsyncImagePainter.State.Error
            Unit
        }
        1 -> {
            val p = p1 as Boolean
            Unit
        }
        2 -> {
            val p = p1 as Group2
            p.id
        }
        3 -> {
            val p = p1 as Int
            // Negation overflows for Int.MIN_VALUE, which comes back unchanged; the unary-minus
            // kinds behave the same.
            p * -1
        }
        4 -> {
            val p = p1 as Int
            p
        }
        5 -> {
            val p = p1 as RegularItemBookmark
            // True only for FooterSpace items; any other bookmark gives false.
            p is FooterSpace
        }
        6 -> {
            val p = p1 as ObvaBex?
            Unit
        }
        7 -> {
            val p = p1 as GraphicsLayerScope
            // Clipping with CircleShape makes the layer draw as a circle.
            p.shape = CircleShape
            p.clip = true
            Unit
        }
        8 -> {
            val p = p1 as GraphicsLayerScope
            // Sets clipping without assigning a shape, so the layer's current shape is used.
            p.clip = true
            Unit
        }
        9 -> {
            val p = p1 as Any
            // The cast is to non-null Any, so a null argument throws before the type test.
            p is RecipeRechangeNoData
        }
        10 -> {
            // A null user is accepted; the branch's value is the Unit returned by println.
            val p = p1 as User?
            System.out.println("USER UPDATED")
        }
        11 -> {
            val p = p1 as DailyRecord?
            System.out.println("DAILYRECORD UPDATED")
        }
        12 -> {
            val p = p1 as ShareMenuFunctionalities
            Unit
        }
        13 -> {
            val p = p1 as Int
            -p
        }
        14 -> {
            val p = p1 as Int
            -p
        }
        15 -> {
            val p = p1 as Int
            -p
        }
        16 -> {
            val scope = p1 as AnimatedContentTransitionScope<*>
            val enter = slideInVertically(initialOffsetY = CoachLambda(20) as (Int) -> Int)
            // Kind 13 negates the full height: for content 400 px tall the target offset is -400,
            // so it slides out upward.
            val exit = slideOutVertically(targetOffsetY = DispatchLambda(13) as (Int) -> Int)
            ContentTransform(enter, exit)
        }
        17 -> {
            val scope = p1 as AnimatedContentTransitionScope<*>
            // Kind 15 negates the height, so entering content starts one full height above, for
            // example -400 for 400 px, and slides down.
            val enter = slideInVertically(initialOffsetY = DispatchLambda(15) as (Int) -> Int)
            val exit = slideOutVertically(targetOffsetY = CoachLambda(20) as (Int) -> Int)
            ContentTransform(enter, exit)
        }
        18 -> {
            // Formats as key:from->to, for example key steps changing false to true gives
            // "steps:false->true".
            val p = p1 as HealthConnectSettingChange
            "${p.key}:${p.from}->${p.to}"
        }
        19 -> {
            val p = p1 as Set<*>
            // True for any non-empty set and false for an empty one; kind 20 repeats this.
            p.isNotEmpty()
        }
        20 -> {
            val p = p1 as Set<*>
            p.isNotEmpty()
        }
        21 -> {
            val p = p1 as Boolean
            Unit
        }
        22 -> {
            val p = p1 as androidx.activity.result.ActivityResult
            Unit
        }
        23 -> {
            val p = p1 as LocationPermissionStatus
            Unit
        }
        24 -> {
            val p = p1 as Float
            // The Float is ignored; every call returns a new shape with 25 dp corners.
            RoundedCornerShape(25.dp)
        }
        25 -> {
            val builder = p1 as SavedStateConfiguration.Builder
            val serializersModule = SerializersModuleBuilder()
            val baseClass = PolymorphicModuleBuilder(androidx.navigation3.runtime.NavKey::class)
            // Registers each route singleton's serializer under the NavKey base so these routes
            // can be encoded polymorphically.
            baseClass.subclass(FirstStepRoute::class, FirstStepRoute.INSTANCE.serializer() as KSerializer<FirstStepRoute>)
            baseClass.subclass(SecondStepRoute::class, SecondStepRoute.INSTANCE.serializer() as KSerializer<SecondStepRoute>)
            baseClass.subclass(FinalStepRoute::class, FinalStepRoute.INSTANCE.serializer() as KSerializer<FinalStepRoute>)
            baseClass.subclass(LocationSelectorRoute::class, LocationSelectorRoute.INSTANCE.serializer() as KSerializer<LocationSelectorRoute>)
            // Must follow all subclass calls: it copies the registrations into the module builder,
            // which is built only afterwards.
            baseClass.buildTo(serializersModule)
            // Replaces the configuration's serializers module with one holding these four routes.
            builder.serializersModule = serializersModule.build()
            Unit
        }
        26 -> {
            val scope = p1 as AnimatedContentTransitionScope<*>
            val enter = slideInVertically(initialOffsetY = CoachLambda(20) as (Int) -> Int)
            // Same as kind 16, with the exit offset from kind 28, which also negates.
            val exit = slideOutVertically(targetOffsetY = DispatchLambda(28) as (Int) -> Int)
            ContentTransform(enter, exit)
        }
        27 -> {
            val scope = p1 as AnimatedContentTransitionScope<*>
            // Kind 29 falls to the else branch, which negates, so entry starts from above as in
            // kind 17.
            val enter = slideInVertically(initialOffsetY = DispatchLambda(29) as (Int) -> Int)
            val exit = slideOutVertically(targetOffsetY = CoachLambda(20) as (Int) -> Int)
            ContentTransform(enter, exit)
        }
        28 -> {
            val p = p1 as Int
            -p
        }
        else -> {
            val p = p1 as Int
            -p
        }
    }
}

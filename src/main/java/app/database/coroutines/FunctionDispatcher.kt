/*
 * A single function object whose kind picks what invoke does with its one argument. Depending on
 * the kind, it logs a flag, builds Compose fade or vertical-slide content transforms, installs
 * navigation route serializers into a saved-state configuration, names a navigation key, negates
 * an int, copies a feed item, reads food fields, or converts between an Offset and an i0.p_2. Some
 * slide transforms use other instances of this class (kinds 12, 13, 18 and 19) as their offset
 * lambdas. Each branch casts p1 to the type it expects, so a mismatched argument throws a
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.database.coroutines

import androidx.savedstate.serialization.SavedStateConfiguration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.PolymorphicModuleBuilder
import kotlinx.serialization.modules.SerializersModuleBuilder
import app.coach2.CoachLambda
import app.feed2.FeedPostListItem
import app.database.coroutines.vectorletters.a
import app.database.coroutines.vectorletters.b
import group.model.Group
import app.social.routes.FeedImageDetail
import app.social.routes.FeedRoute
import app.social.routes.JoinGroupRoute
import app.social.routes.NotificationsRoute
import app.social.routes.NotificationsSettingsRoute
import app.social.routes.OnboardingRoute
import app.social.routes.ProfileCreated
import app.social.routes.ShareLocationRoute
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.ui.geometry.Offset
import androidx.compose.animation.AnimatedContentTransitionScope

/**
 * Branches that do not return a value fall through to the Unit at the end.
 */
class FunctionDispatcher(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val isVisible = p1 as Boolean
                println("isVisible $isVisible")
            }
            1 -> {
                val index = p1 as Int
            }
            2 -> {
                val item = p1 as Food
            }
            3 -> {
                val item = p1 as Recipe
            }
            4 -> {
                val filesUploaded = p1 as Boolean
                // A message is printed only when the upload flag is true; false produces no
                // output.
                if (filesUploaded) println("Se subio y se envio los archivos correctamente")
            }
            5 -> {
                p1 as AnimatedContentTransitionScope<*>
                // Fade in over 500 ms, no exit transition
                return ContentTransform(fadeIn(tween(durationMillis = 500)), ExitTransition.None)
            }
            6 -> {
                p1 as AnimatedContentTransitionScope<*>
                // No enter transition, fade out over 500 ms
                return ContentTransform(EnterTransition.None, fadeOut(tween(durationMillis = 500)))
            }
            7 -> {
                val sr = p1 as SavedStateConfiguration.Builder
                // Register the route serializers polymorphically under the navigation key type
                val moduleBuilder = SerializersModuleBuilder()
                val polymorphicBuilder = PolymorphicModuleBuilder(androidx.navigation3.runtime.NavKey::class)
                polymorphicBuilder.subclass(FeedRoute::class, FeedRoute.INSTANCE.serializer() as KSerializer<FeedRoute>)
                polymorphicBuilder.subclass(NotificationsRoute::class, NotificationsRoute.INSTANCE.serializer() as KSerializer<NotificationsRoute>)
                polymorphicBuilder.subclass(NotificationsSettingsRoute::class, NotificationsSettingsRoute.INSTANCE.serializer() as KSerializer<NotificationsSettingsRoute>)
                polymorphicBuilder.subclass(FeedImageDetail::class, FeedImageDetail.serializer())
                polymorphicBuilder.buildTo(moduleBuilder)
                // This assignment replaces any serializersModule the builder already held.
                sr.serializersModule = moduleBuilder.build()
            }
            8 -> {
                val key = p1 as androidx.navigation3.runtime.NavKey
                // The result is the key's runtime class simple name, or "Unknown" when the class
                // has none, as with anonymous objects.
                return key.javaClass.kotlin.simpleName ?: "Unknown"
            }
            9 -> {
                p1 as AnimatedContentTransitionScope<*>
                // On exit the content moves by the negated full height through kind 12, so a
                // height of 800 gives -800 and the content leaves upward.
                return ContentTransform(slideInVertically(initialOffsetY = CoachLambda(20) as (Int) -> Int), slideOutVertically(targetOffsetY = FunctionDispatcher(12) as (Int) -> Int))
            }
            10 -> {
                p1 as AnimatedContentTransitionScope<*>
                // On entry, kind 13 negates the full height, so the content starts one full height
                // above and slides down.
                return ContentTransform(slideInVertically(initialOffsetY = FunctionDispatcher(13) as (Int) -> Int), slideOutVertically(targetOffsetY = CoachLambda(20) as (Int) -> Int))
            }
            // Kinds 11 to 13 negate their argument, so 800 gives -800; Int.MIN_VALUE overflows and
            // stays as it is.
            11 -> return -(p1 as Int)
            12 -> return -(p1 as Int)
            13 -> return -(p1 as Int)
            // Returns a copy built by copyWithDefaults from the given item and fixed null, zero
            // and false arguments with the given mask.
            14 -> return FeedPostListItem.copyWithDefaults(
                p1 as FeedPostListItem, null, null, 0, 0, false, false, false, false, false, 4063231
            )
            15 -> {
                // This works like kind 7, but registers the onboarding, profile-created,
                // share-location and join-group routes instead.
                val sr = p1 as SavedStateConfiguration.Builder
                val moduleBuilder = SerializersModuleBuilder()
                val polymorphicBuilder = PolymorphicModuleBuilder(androidx.navigation3.runtime.NavKey::class)
                polymorphicBuilder.subclass(OnboardingRoute::class, OnboardingRoute.INSTANCE.serializer() as KSerializer<OnboardingRoute>)
                polymorphicBuilder.subclass(ProfileCreated::class, ProfileCreated.serializer())
                polymorphicBuilder.subclass(ShareLocationRoute::class, ShareLocationRoute.INSTANCE.serializer() as KSerializer<ShareLocationRoute>)
                polymorphicBuilder.subclass(JoinGroupRoute::class, JoinGroupRoute.INSTANCE.serializer() as KSerializer<JoinGroupRoute>)
                polymorphicBuilder.buildTo(moduleBuilder)
                sr.serializersModule = moduleBuilder.build()
            }
            16 -> {
                p1 as AnimatedContentTransitionScope<*>
                // This is the kind 9 transform, with kind 18 supplying the negated exit offset.
                return ContentTransform(slideInVertically(initialOffsetY = CoachLambda(20) as (Int) -> Int), slideOutVertically(targetOffsetY = FunctionDispatcher(18) as (Int) -> Int))
            }
            17 -> {
                p1 as AnimatedContentTransitionScope<*>
                // This is the kind 10 transform, with kind 19 supplying the negated entry offset.
                return ContentTransform(slideInVertically(initialOffsetY = FunctionDispatcher(19) as (Int) -> Int), slideOutVertically(targetOffsetY = CoachLambda(20) as (Int) -> Int))
            }
            18 -> return -(p1 as Int)
            19 -> return -(p1 as Int)
            20 -> return -(p1 as Int)
            21 -> {
                val model = p1 as FenroMexModel
                // Returns true when the model has no week days.
                return model.weekDays.isEmpty()
            }
            22 -> {
                val item = p1 as Group
            }
            23 -> {
                val code = p1 as String
            }
            24 -> {
                val item = p1 as Food
                // Kinds 24 and 26 both return the string form of the barcode collection.
                return item.barCodes.toString()
            }
            25 -> {
                val item = p1 as Food
                return item.country
            }
            26 -> {
                val item = p1 as Food
                return item.barCodes.toString()
            }
            // For example, 3 gives "indicator_3".
            27 -> return "indicator_" + (p1 as Int)
            28 -> {
                // Unpack the two floats of the packed offset; unspecified offsets map to the unspecified vector
                val offset = p1 as Offset
                val packed = offset.packedValue
                // x is read from the high 32 bits of packedValue, while y comes from the offset's
                // property. The mask clears the top bit of each 32-bit half, so the comparison
                // does not depend on the sign of either component.
                return if ((packed and 0x7fffffff7fffffffL) != 9205357640488583168L)
                    i0.p_2(
                        Float.fromBits((packed shr 32).toInt()),
                        offset.y
                    )
                else androidx.compose.animation.core.AnimationVector2D(Float.NaN, Float.NaN)
            }
            else -> {
                // Pack the two vector components back into an offset
                val vector = p1 as i0.p_2
                // a's raw bits fill the high half and b's the low half. b is masked to 32 bits so
                // that sign extension cannot overwrite a; for example, a = 1f and b = 2f pack to
                // 0x3F80000040000000.
                val x = vector.a
                val y = vector.b
                val high = x.toRawBits().toLong()
                return Offset((y.toRawBits().toLong() and 0xffffffffL) or (high shl 32))
            }
        }
        return Unit
    }
}

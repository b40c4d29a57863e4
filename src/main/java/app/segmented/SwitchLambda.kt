/*
 * Packs many small lambdas into one function object, with remapValue choosing the body. Each body
 * does one of these: casts the argument, sets graphics-layer properties, configures saved-state
 * serialization for the routes, names a route, builds scene transitions, or negates an Int. The
 * transition bodies create instances with codes 12 and 13 as offset functions, so those codes must
 * keep negating.
 */
package app.segmented

import android.net.Uri
import android.util.Log
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.scene.Scene
import androidx.savedstate.serialization.SavedStateConfiguration
import app.social.routes.CreateGroupRoute
import app.social.routes.CreatePost
import app.social.routes.Feed
import app.social.routes.GroupDetailRoute2
import app.social.routes.Loading
import app.social.routes.OnboardingStartRoute
import app.social.routes.PhosphorusProperty
import app.social.routes.ProfileDetailGraph
import app.social.routes.Report
import app.social.routes.SearchRoute
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

class SwitchLambda(val remapValue: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? =
        when (remapValue) {
            0 -> {
                // Codes 0, 4, 5, 6 and 14 only check the argument's type. A wrong type throws
                // ClassCastException; otherwise Unit is returned.
                p1 as Dp
                Unit
            }
            1 -> {
                val value = p1 as GraphicsLayerScope
                value.alpha = 0.99f
                Unit
            }
            2 -> {
                val value = p1 as GraphicsLayerScope
                value.alpha = 0.99f
                Unit
            }
            3 -> {
                val value = p1 as List<String>
                // Returns the first string, or the list's hash code when the list is empty, so the
                // result is a String or an Int. For example, ["a", "b"] gives "a".
                value.firstOrNull() ?: value.hashCode()
            }
            4 -> {
                p1 as Uri
                Unit
            }
            5 -> {
                p1 as Long
                Unit
            }
            6 -> {
                p1 as IntSize
                Unit
            }
            7 -> {
                val value = p1 as SavedStateConfiguration.Builder
                // Registers each listed route as a polymorphic subclass of NavKey, so saved
                // navigation state can encode and restore these keys. A NavKey type not listed
                // here cannot be serialized polymorphically.
                value.serializersModule =
                    SerializersModule {
                        polymorphic(NavKey::class) {
                            subclass(PhosphorusProperty::class, PhosphorusProperty.serializer())
                            subclass(CreateGroupRoute::class, CreateGroupRoute.serializer())
                            subclass(GroupDetailRoute2::class, GroupDetailRoute2.serializer())
                            subclass(OnboardingStartRoute::class, OnboardingStartRoute.serializer())
                            subclass(Feed::class, Feed.serializer())
                            subclass(CreatePost::class, CreatePost.serializer())
                            subclass(SearchRoute::class, SearchRoute.serializer())
                            subclass(ProfileDetailGraph::class, ProfileDetailGraph.serializer())
                            subclass(Report::class, Report.serializer())
                            subclass(Loading::class, Loading.serializer())
                        }
                    }
                Unit
            }
            8 -> {
                val value = p1 as NavKey
                // Anonymous classes have no simple name, hence the fallback.
                value::class.simpleName ?: "Unknown"
            }
            9 -> {
                val value = p1 as AnimatedContentTransitionScope<Scene<*>>
                // The match relies on the keys' toString output, so changing a route's string form
                // changes which transition runs.
                val loadingToFeed =
                    value.initialState.key.toString() == "Loading" &&
                        value.targetState.key.toString() == "Feed(startDestination=Feed)"
                Log.d(
                    "SocialNavigationRoot",
                    "SocialNavigationRoot: loading feed " +
                        (value.initialState.key.javaClass == Loading::class.java &&
                            value.targetState.key.javaClass == Feed::class.java),
                )
                // Loading -> Feed fades; every other change slides forward
                if (loadingToFeed) {
                    fadeIn(tween(500)) togetherWith fadeOut(tween(500))
                } else {
                    // Forward slide: the new scene enters from its full width on the right and the
                    // old one leaves by its width to the left. With width 1080, they start at
                    // +1080 and end at -1080.
                    slideInHorizontally { it } togetherWith
                        slideOutHorizontally(targetOffsetX = SwitchLambda(13) as (Int) -> Int)
                }
            }
            10 -> {
                p1 as AnimatedContentTransitionScope<Scene<*>>
                // Reverse slide: the new scene enters from the left through code 12, and the old
                // one exits to the right.
                slideInHorizontally(initialOffsetX = SwitchLambda(12) as (Int) -> Int) togetherWith
                    slideOutHorizontally { it }
            }
            11 -> {
                // Codes 11 to 13 all negate the Int; for example, 1080 becomes -1080.
                val value = p1 as Int
                -value
            }
            12 -> {
                val value = p1 as Int
                -value
            }
            13 -> {
                val value = p1 as Int
                -value
            }
            14 -> {
                p1 as Long
                Unit
            }
            else -> {
                // Any other code scales the layer to 0.42 on both axes about its top-left corner.
                val value = p1 as GraphicsLayerScope
                value.scaleX = 0.42f
                value.scaleY = 0.42f
                value.transformOrigin = TransformOrigin(0.0f, 0.0f)
                Unit
            }
        }
}

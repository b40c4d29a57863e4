package navigation

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/** A screen of the coach's navigation (CoachNavHost's back stack). */
@Serializable
sealed interface CoachRoute : NavKey

/** The coach chat, the bottom of the coach's back stack. */
@Serializable
data object ChatRoute : CoachRoute

/**
 * The coach's onboarding, pushed above the chat on the user's first day so that leaving it returns
 * to the chat. Guess: [isFirstDay] tells the screen it was opened for that first-day push.
 */
@Serializable
data class OnboardingRoute(val isFirstDay: Boolean) : CoachRoute

/** What the coach's back stack saves its routes with. */
object CoachRoutes {
    val serializersModule: SerializersModule = SerializersModule {
        polymorphic(NavKey::class) {
            subclass(ChatRoute::class)
            subclass(OnboardingRoute::class)
        }
    }
}

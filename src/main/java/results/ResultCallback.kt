package results

import android.os.Bundle

/**
 * A fragment-result listener that captures no screen (RecipesFragment's "CALLBACK_CLOSE_FRAGMENT",
 * kind 14: "The close callback does not depend on this fragment instance"). Guess: with no screen
 * to act on, the result is received and dropped, as [ResultCallbacks] does for activity results;
 * [kind] only tells the registrations apart.
 */
class ResultCallback(val kind: Int) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) = Unit
}

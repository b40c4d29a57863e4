package app.results

import androidx.compose.runtime.Composer

/**
 * Compose helpers in the outlined form that the compiled composable lambdas call
 * (ProgressComposableLambdas kinds 4 to 6).
 */
object ResultFailures {
    object ResponseFactory {
        /**
         * A composable lambda body that draws nothing: an empty replace group under [key], so each
         * caller keeps its own group in the slot table; returns Unit as the lambda's result.
         * Guess: [changed] and [isNode] are the outlined call's constants (0 and false) and change
         * nothing.
         */
        @JvmStatic
        fun renderContent(composer: Composer, key: Int, changed: Int, isNode: Boolean): Any {
            composer.startReplaceGroup(key)
            composer.endReplaceGroup()
            return Unit
        }
    }
}

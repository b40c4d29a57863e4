package app.coroutines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * [SocialOnboardingRoute], the social onboarding screen, as compiled callers reach it through the
 * class name with only the composer and change word (IndexedConsumer kind 5): the one composable of
 * UiHelpers.kt without parameters.
 */
fun UiHelpers.Companion.render(composer: Composer?, @Suppress("UNUSED_PARAMETER") changed: Int) =
    (@Composable { SocialOnboardingRoute() } as (Composer, Int) -> Unit)(composer!!, 0)

package paywall

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * The paywall panel's route, whose entry content PanelContent is (it shows the paywall content). Guess: a plain
 * route with no arguments, as the content reads nothing from it.
 */
@Serializable data object BannerAdapter : NavKey

/*
 * Renders one navigation destination per instance: caseIndex, fixed at construction, picks the
 * route type the first argument is cast to and the screen composable that is called, with the
 * Composer and changed flags arriving as the second and third arguments. Every branch first tests
 * whether the composer may skip its whole body. If it may not, the branch builds fresh callbacks
 * over the shared navigator back stack and passes them to the screen. Only the ProfileCreated and
 * PhotoDetail branches read fields of the route, so only they fold a composer.changed(route) check
 * into their skip test. The instance holds no state besides navigator and caseIndex, so it can be
 * invoked again on every recomposition.
 */
package app.ui.callbacks2

import android.net.Uri
import app.compose.util.ActionCardsKt
import app.functions.BackStackAction
import app.importdata2.ChooseDateRoute
import app.importdata2.ImportDataRoute
import app.importdata2.ImportDataScreenKt
import app.importdata2.ImportDataScreenKt2
import app.importflow.ImportFlow
import app.progress.ui.PhotoDetailState
import app.routes.RouteScreens
import app.social.routes.LocationSelectorRoute
import app.social.routes.ProfileCreated
import app.social.routes.SecondStepRoute
import app.coach.chat.PhotoDetail
import paywall.BackstackActionLambda
import paywall.CancelSurveyRoute
import paywall.CancelSurveyUi
import paywall.PricingRoute
import paywall.PricingScreens
import app.compose.actions.ScrollSnapAction
import androidx.compose.runtime.Composer
import app.ui.binding.PaywallButtons

/**
 * Navigation destination content: shows the screen for each route,
 * wiring its callbacks to the navigator.
 */
class NavRouteHandler(
    val navigator: androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>,
    val caseIndex: Int
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * p1 is the route key, p2 the Composer and p3 the integer changed flags. Each branch casts
     * them, so a caseIndex that does not match the key type, or arguments in another order, throws
     * ClassCastException before anything is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseIndex) {
            0 -> {
                val route = p1 as PaywallButtons
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The body is skipped only when changed masked with 0x51 equals 16 and the
                // composer reports skipping. A changed value of 16 masks to 16 and may skip, while
                // 17 masks to 17 and always calls the screen. The same test repeats in every
                // branch that ignores the route.
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ActionCardsKt.PaywallButtonsScreen(BackstackCloseLambda(navigator, 1), composer, 0)
                }
            }
            1 -> {
                val route = p1 as SecondStepRoute
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The three callbacks share one navigator and differ only in the integer given
                    // to BackstackCloseLambda, so their order must follow the parameter order of
                    // SecondStepScreen.
                    ActionCardsKt.SecondStepScreen(
                        BackstackCloseLambda(navigator, 3),
                        BackstackCloseLambda(navigator, 4),
                        BackstackCloseLambda(navigator, 5),
                        composer, 0
                    )
                }
            }
            2 -> {
                val route = p1 as LocationSelectorRoute
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ImportFlow.LocationSelectorScreen(BackstackCloseLambda(navigator, 7), composer, 0)
                }
            }
            3 -> {
                val route = p1 as ImportDataRoute
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ImportDataScreenKt2.ImportDataScreen(null, BackstackCloseLambda(navigator, 11), composer, 0)
                }
            }
            4 -> {
                val route = p1 as ChooseDateRoute
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ImportDataScreenKt.ChooseDateScreen(
                        null,
                        BackstackCloseLambda(navigator, 12),
                        BackstackCloseLambda(navigator, 13),
                        composer, 0
                    )
                }
            }
            5 -> {
                val route = p1 as ProfileCreated
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When changed masked with 0xe is 0, the composer compares the route with its last
                // value and ORs in 4 if it changed or 2 if not. For example, changed 16 with an
                // unchanged route gives 18, and 18 masked with 0x5b is 18, so the screen may skip.
                // A changed route gives 20, which masks to 16 and forces a call.
                val dirty = if ((changed and 0xe) == 0) changed or (if ((composer as Composer).changed(route)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val onClose = BackstackCloseLambda(navigator, 18)
                    // route.profile is read here, which is why the route takes part in the skip
                    // test: a ProfileCreated key not equal to the previous one recomposes the
                    // screen with its profile.
                    RouteScreens.ProfileCreatedScreen(route.profile, onClose, composer, 0)
                }
            }
            6 -> {
                val route = p1 as CancelSurveyRoute
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    CancelSurveyUi.CancelSurveyScreen(
                        BackstackCloseLambda(navigator, 26),
                        BackstackCloseLambda(navigator, 27),
                        null,
                        composer, 0
                    )
                }
            }
            7 -> {
                val route = p1 as PricingRoute
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    PricingScreens.PricingScreen(
                        null,
                        BackstackCloseLambda(navigator, 29),
                        BackstackActionLambda(navigator, 0),
                        ScrollSnapAction(7),
                        composer, 3072
                    )
                }
            }
            8 -> {
                val route = p1 as PhotoDetailState
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    com.bumptech.glide.c_2.l(BackstackActionLambda(navigator, 17), composer, 0)
                }
            }
            else -> {
                // This branch serves every caseIndex outside 0 to 8, negative values included, and
                // requires a PhotoDetail key. Like ProfileCreated, it tracks the route in its skip
                // test because it reads photo and photoId.
                val route = p1 as PhotoDetail
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 0xe) == 0) changed or (if ((composer as Composer).changed(route)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Uri.parse does not validate its input, so whatever string photo holds is
                    // passed on as a Uri.
                    val uri = Uri.parse(route.photo)
                    val onAction = BackStackAction(navigator, 8)
                    RouteScreens.PhotoDetailScreen(uri, route.photoId, onAction, composer, 8)
                }
            }
        }
    }
}

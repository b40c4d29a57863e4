package paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import app.menu.coroutines.MenuViewModel
import app.paywall3.PayWallViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState

/*
 * The facades of PricingScreens.kt, PaywallScreens.kt and CancelSurveyUi.kt (the JVM classes of their top-level
 * composables) as the callers in compiled form name them: paywall.PricingScreens, paywall.PaywallScreens and
 * paywall.CancelSurveyUi. Kotlin can't name a file's facade, so each object stands for one and hands on to the real
 * composable. Each call keeps its compiled form: the caller's composer and change word; the composable is composed
 * afresh (change word 0), as the caller's word describes its own arguments.
 */

/** paywall/PricingScreens.kt, as the pricing route (NavRouteHandler) and ComposeLambdaDispatcher call it. */
object PricingScreens {
    /**
     * The pricing route's screen: PricingScreens.kt's one screen, [PaywallScreen] (modifier, back, select, continue,
     * the shape the route passes); a null modifier takes the default.
     */
    @JvmStatic
    fun PricingScreen(
        modifier: Modifier?,
        onBack: () -> Unit,
        onSelect: () -> Unit,
        onContinue: () -> Unit,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable { PaywallScreen(modifier ?: Modifier, onBack, onSelect, onContinue) } as (Composer, Int) -> Unit)(composer, 0)

    /** [renderTrialOfferCard] in compiled form; the list is the products that the card is given. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun renderTrialOfferCard(
        modifier: Modifier,
        productBillingList: ArrayList<*>?,
        uiState: PaywallUIState?,
        offerType: String?,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable {
        paywall.renderTrialOfferCard(modifier, productBillingList as ArrayList<ProductBillingClient>?, uiState, offerType)
    } as (Composer, Int) -> Unit)(composer, 0)
}

/** paywall/PaywallScreens.kt, as app.compose.lambdas.ComposeLambda (kind 9) calls it. */
object PaywallScreens {
    /**
     * The paywall screen of PaywallScreens.kt: [PaywallContent] (host fragment, paywall and menu view models, UI
     * state, close), the one composable there of the shape the caller passes. Guess: PaywallScreen = PaywallContent.
     */
    @JvmStatic
    fun PaywallScreen(
        host: Fragment,
        viewModel: PayWallViewModel?,
        menuViewModel: MenuViewModel?,
        uiState: PaywallUIState?,
        onClose: () -> Unit,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable { PaywallContent(host, viewModel, menuViewModel, uiState, onClose) } as (Composer, Int) -> Unit)(composer, 0)
}

/** paywall/CancelSurveyUi.kt, as the cancel-survey route (NavRouteHandler) and BannerHost call it. */
object CancelSurveyUi {
    /** [paywall.CancelSurveyScreen] in compiled form; a null modifier takes Modifier. */
    @JvmStatic
    fun CancelSurveyScreen(
        onBack: () -> Unit,
        onDone: () -> Unit,
        modifier: Modifier?,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable { paywall.CancelSurveyScreen(onBack, onDone, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composer, 0)

    /**
     * BannerHost kind 18's name for the same survey: CancelSurveyUi.kt holds one survey screen, and the call passes
     * its shape (back, done, modifier). Guess: CancelSurvey = CancelSurveyScreen.
     */
    @JvmStatic
    fun CancelSurvey(onBack: () -> Unit, onDone: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int) =
        CancelSurveyScreen(onBack, onDone, modifier, composer, changed)
}

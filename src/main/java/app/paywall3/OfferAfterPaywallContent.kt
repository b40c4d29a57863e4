/*
 * Renders the paywall offer screen for OfferAfterPaywallFragment. It first builds a Hilt-backed
 * PayWallViewModel from the nearest LocalViewModelStoreOwner. When the view's context resolves to
 * an activity, it replaces that with the activity-scoped instance, so the screen shares one view
 * model with the activity. The available-products LiveData, observed as Compose state, drives both
 * the empty-list check and SubscriptionContent, while a separate one-time effect saves the offer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.paywall3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.OfferAfterPaywallFragment
import app.paywall4.ActivityContextResolver
import androidx.compose.runtime.livedata.observeAsState
import paywallui.SubscriptionContent
import animation.UiAction
import app.progress.coroutines.ProgressActionRunner
import androidx.hilt.navigation.compose.createHiltViewModelFactory

class OfferAfterPaywallContent(private val fragment: OfferAfterPaywallFragment) {

    @Composable
    operator fun invoke() {
        val context = LocalView.current
        var activity = ActivityContextResolver.findActivity(context.context)
        val context2 = LocalContext.current
        // This lookup runs before the activity check, so composition throws when no
        // ViewModelStoreOwner is provided, even if an activity would have been found.
        var viewModel: PayWallViewModel =

        LocalViewModelStoreOwner.current?.let { viewModelStoreOwner ->
            val factory = createHiltViewModelFactory(viewModelStoreOwner)

            viewModel<PayWallViewModel>(
                viewModelStoreOwner = viewModelStoreOwner,
                factory = factory,
                // Use default extras based on the viewmodel store owner
                extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory)
                    viewModelStoreOwner.defaultViewModelCreationExtras
                else
                    CreationExtras.Empty
            )
        } ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        // When hosted in an activity, the activity-scoped view model replaces the local one
        if (activity != null) {
            // The activity serves as its own store owner and also supplies the factory and the
            // default creation extras.
            val owner = activity

            // Provide the associated extras
            viewModel = viewModel<PayWallViewModel>(
                viewModelStoreOwner = owner,
                key = null,
                factory = createHiltViewModelFactory(owner),
                extras = owner.defaultViewModelCreationExtras,
            )
        }
        // state.value is null until the LiveData holds a value, and that null is passed on to the
        // check and to SubscriptionContent.
        val state = viewModel.availableProductsLiveData.observeAsState()
        // Keyed on the current product list, so the empty-list check runs again whenever the
        // observed value changes.
        LaunchedEffect(key1 = state.value) {
            EmptyListCheckLambda(state, null, viewModel)()
        }
        // Keyed on Unit, so the offer is saved once each time this content enters composition.
        LaunchedEffect(Unit) {
            SaveOfferLambda(viewModel)()
        }
        SubscriptionContent(
            null,
            state.value,
            UiAction(fragment, viewModel, activity, 14),
            ProgressActionRunner(viewModel, 17)
        )
    }
}

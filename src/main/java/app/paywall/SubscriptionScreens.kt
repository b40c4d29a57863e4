package app.paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import app.paywall3.PriveRiaSource
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient

// Joins app.paywall's SubscriptionContent and FamilyMembersScreen (compiled call form, composer and changed flags last) to app.paywall4's screens.

/** [app.paywall4.SubscriptionContent] for the offered [products] (ProductBillingClient items), confirm and dismiss. */
fun SubscriptionContent(
    modifier: Modifier,
    products: List<*>?,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    composer: Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) {
    @Suppress("UNCHECKED_CAST")
    val offered = products as List<ProductBillingClient>?
    (@Composable { app.paywall4.SubscriptionContent(modifier, offered, onConfirm, onDismiss) } as (Composer, Int) -> Unit)(composer, 0)
}

/** [app.paywall4.FamilyMembersScreen]: the family plan's members, with invite and remove. */
fun FamilyMembersScreen(
    fragment: Fragment,
    priveRiaSource: PriveRiaSource,
    onInvite: () -> Unit,
    onRemove: () -> Unit,
    composer: Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = (@Composable { app.paywall4.FamilyMembersScreen(fragment, priveRiaSource, onInvite, onRemove) } as (Composer, Int) -> Unit)(composer, 0)

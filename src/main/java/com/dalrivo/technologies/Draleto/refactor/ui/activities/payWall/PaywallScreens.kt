package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.paywall3.PayWallViewModel
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import extensions.findActivity

/**
 * Guess: the coach paywall (CustomPaywallFragment): the state's store products, each with a button
 * that hands it to [onBuy] (the purchase flow decides everything after), a restore and a legal
 * link button; a progress indicator while the state loads.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun DraletoPaywall(
    onBuy: (ProductBillingClient) -> Unit,
    onRestore: () -> Unit,
    onLegalLink: () -> Unit,
    uiState: State<PaywallUIState>,
    paywallSource: String?,
) {
    val state = uiState.value
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        if (state.isLoading) CircularProgressIndicator()
        LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
            items(state.productsBillingClient) { product ->
                Button(onClick = { onBuy(product) }, modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                    Text(text = "${product.price} (${product.priceByMonth})")
                }
            }
        }
        TextButton(onClick = onRestore) { Text(text = stringResource(R.string.draleto_paywall_restore)) }
        TextButton(onClick = onLegalLink) { Text(text = stringResource(R.string.draleto_paywall_legal)) }
    }
}

/**
 * Guess: the referral code screen (PaywallReferralCodeFragment): the referral code the state holds,
 * a field for a code and an apply button that hands the typed code to [onAction].
 */
@Composable
fun ReferralCodeScreen(modifier: Modifier, state: PaywallUIState, onAction: (String) -> Unit) {
    var code by rememberSaveable { mutableStateOf(state.referralCode?.code.orEmpty()) }
    Column(modifier = modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = stringResource(R.string.referral_code))
        OutlinedTextField(value = code, onValueChange = { code = it }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp))
        Button(onClick = { onAction(code) }, enabled = code.isNotBlank(), modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
            Text(text = stringResource(R.string.referral_code_apply))
        }
    }
}

/**
 * Guess: the family plan sheet (PriveRiaBottomSheet): the family plan products of the host
 * activity's paywall state, with their prices; the sheet is given no callbacks, so it has no buttons.
 */
@Composable
fun FamilyShareSheetContent() {
    val activity = LocalContext.current.findActivity()
    val viewModel = if (activity != null) {
        viewModel<PayWallViewModel>(viewModelStoreOwner = activity)
    } else {
        viewModel<PayWallViewModel>()
    }
    val state by viewModel.state.collectAsState()
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = stringResource(R.string.family_plan))
        state.products.filter { it.isPriveria() }.forEach { product ->
            Text(text = "${product.productTitle}: ${product.priceTotalLabel}", modifier = Modifier.padding(top = 8.dp))
        }
    }
}

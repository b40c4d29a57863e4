package plans

import androidx.lifecycle.MutableLiveData
import app.paywall3.PayWallViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount

/**
 * `plans.PlansViewModel`, the paywall screen's plans view model (td/PaywallScreenKt reads its
 * products, purchase state and temporary discount): [PayWallViewModel], which holds all three.
 */
typealias PlansViewModel = PayWallViewModel

/** [PayWallViewModel.temporaryDiscountLiveData], under the name the paywall screen reads it by. */
val PayWallViewModel.temporaryDiscount: MutableLiveData<TemporaryDiscount?> get() = temporaryDiscountLiveData

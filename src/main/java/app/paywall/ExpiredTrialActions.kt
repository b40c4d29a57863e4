package app.paywall

import app.ui.hiltbase.LoadingDialog
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.freeTrial.YourFreeTrialExpiredFragment

/** Acciones de los clics y callbacks de `YourFreeTrialExpiredFragment`. */
class ExpiredTrialActions(
    private val fragment: YourFreeTrialExpiredFragment,
    private val action: Int
) : (Any?) -> Unit {

    /**
     * Action 0 is the purchase button, 1 closes the activity, and any other value receives the
     * readiness flag as a Boolean.
     */
    override fun invoke(arg: Any?) {
        when (action) {
            0 -> {
                // Once the purchase is ready, a tap launches the store flow directly.
                if (fragment.pendingPurchase) {
                    fragment.launchStorePurchase()
                } else {
                    // Marca que el usuario ha iniciado una compra, pero aún no está confirmada.
                    fragment.purchaseStarted = true

                    // Muestra el diálogo de carga mientras se intenta la compra.
                    if (fragment.loadingDialog == null) {
                        // Created only once, so repeated taps do not stack loading dialogs.
                        fragment.loadingDialog = LoadingDialog.newInstance()
                        fragment.loadingDialog?.show(fragment.parentFragmentManager, "")
                    }
                }
            }
            1 -> {
                fragment.activity?.finish()
            }
            else -> {
                // The cast throws if the callback passes anything other than a Boolean.
                val isReady = arg as Boolean
                // Solo el primer aviso cuenta; lanza la compra si el usuario ya la había iniciado.
                if (!fragment.pendingPurchase) {
                    fragment.pendingPurchase = true
                    if (isReady && fragment.purchaseStarted) {
                        fragment.launchStorePurchase()
                    }
                }
            }
        }
    }
}

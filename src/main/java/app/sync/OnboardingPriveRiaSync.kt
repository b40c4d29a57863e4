package app.sync

import android.app.Application
import app.holder.AuthMode
import app.mealplan4.ActivityDestination
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaMetadataRequest

/**
 * Inicializa pagos desde onboarding y, si hay un plan familiar pendiente en los prefs,
 * lo envía con su código de invitación y luego limpia el valor guardado.
 */
suspend fun GoogleSignInHandler.OnboardingPriveRiaSync(application: Application) {
    // Any exception, including a null priveRiaId or inviteCode, is caught and only printed, so
    // onboarding never fails here.
    try {
        /**
         Init payments
         */
        appDataService.initPayments(
            activity = application,
            AppswitchFromHome = true,
            currentActivity = ActivityDestination.ONBOARDING
        )

        // Sincronizar family plan si existe
        val metadataGroup = draletoPreferences.getPriveRiaMetadata() ?: return

        // The !! assertions throw if either field is missing; the catch swallows it and the
        // pending flag stays set.
        val metadata = CreatePriveRiaMetadataRequest(
            priveRiaId = metadataGroup.priveRiaId!!,
            inviteCode = metadataGroup.inviteCode!!
        )

        family_plan_repository.handlePriveRiaMetadata(
            metadata,
            false,
            AuthMode.LOGIN
        )

        // Cleared only after the request returns, so a failure above leaves it for a later
        // attempt.
        draletoPreferences.setRequireJoinPriveRiaByInviteCode(null)

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

package settings

import android.view.View
import androidx.core.content.ContextCompat
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.VarietyLevel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.SettingsMealPlanVarietyFragment

/**
 * The tap on one meal variety card of the settings sheet ([index] 0 high, 1 moderate, 2 low: the order of [cards],
 * as the onboarding variety buttons map them). The tapped card is drawn selected and the others plain, with the
 * drawables the sheet highlights the saved variety with, and the signed-in user's meal variety level is saved.
 * Guess: saved through PlanViewModel.updateUserFields as the "mealVarietyLevel" field, as the premium-loss reset
 * (app.billing.change.SharedPreferencesWrapper) saves it.
 */
class PlanNotesContinuation(
    private val index: Int,
    private val fragment: SettingsMealPlanVarietyFragment,
    private val cards: List<View>,
) : (View) -> Unit {

    override fun invoke(view: View) {
        val variety = when (index) {
            0 -> VarietyLevel.HIGH.type
            1 -> VarietyLevel.MEDIUM.type
            else -> VarietyLevel.LOW.type
        }
        val context = fragment.requireContext()
        cards.forEachIndexed { position, card ->
            card.background = ContextCompat.getDrawable(
                context,
                if (position == index) R.drawable.rectangle_back_universal else R.drawable.rectangle_back_universal_ultra_low_opacit
            )
        }
        val user = fragment.mUserViewModel ?: return
        user.diet.mealVarietyLevel = variety
        fragment.mPlanViewmodel.updateUserFields(mapOf("mealVarietyLevel" to variety), user)
    }
}

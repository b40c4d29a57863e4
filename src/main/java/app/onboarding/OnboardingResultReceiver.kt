/*
 * Handles onboarding fragment results, with the resultKind fixed at construction deciding how each
 * bundle is read. Weight and speed results become goal events followed by dismiss. About-you
 * drafts, strength training and diet results are sent to uiEvents followed by finish. The plain
 * about-you kind only refreshes state. On API 33 and up, payloads are read with typed helpers, and
 * below that with deprecated getSerializable. A missing or wrongly typed payload returns early, so
 * nothing is sent or closed.
 */
package app.onboarding

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.bundle.getBodyPart
import app.bundle.getDietType
import app.bundle.getWeightResponse
import app.meal.AppColors
import app.picker.WeightResponse

class OnboardingResultReceiver(
    private val viewModel: OnboardingFlowViewModel,
    private val resultKind: Int
) : FragmentResultListener {

    /**
     * requestKey is ignored, so each registration needs a receiver built with its own kind.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (resultKind) {
            RESULT_KIND_WEIGHT -> {
                val payload = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getWeightResponse()
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("CALLBACK_PICKER_WEIGHT_RESPONSE") as? WeightResponse
                } ?: return
                // Kind 0 is taken as the weight-loss answer; any other kind counts as a plain
                // weight change.
                if (payload.kind == DO_YOU_WANT_TO_LOSE_WEIGHT_CODE) {
                    viewModel.goalViewModel.handleEvent(
                        ProfileViewModelWeightLossAnswer(
                            answer = payload.weight,
                            isImperial = payload.isImperial
                        )
                    )
                } else {
                    viewModel.goalViewModel.handleEvent(
                        ProfileViewModelWeightChanged(
                            answer = payload.weight,
                            isImperial = payload.isImperial
                        )
                    )
                }
                viewModel.dismiss()
            }

            RESULT_KIND_SPEED -> {
                // A missing speed key becomes an empty string instead of skipping the event.
                viewModel.goalViewModel.handleEvent(
                    BaseViewModelUtils(speed = bundle.getString("speed").orEmpty())
                )
                viewModel.dismiss()
            }

            RESULT_KIND_ABOUT_YOU -> viewModel.aboutYouViewModel.refreshState()

            RESULT_KIND_ABOUT_YOU_RESULT -> {
                val draft = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getBodyPart()
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("onboarding_about_you_bottom_sheet_result_draft") as? BodyPart
                } ?: return
                viewModel.uiEvents.send(AboutYouSaved(draft = draft))
                viewModel.finish()
            }

            RESULT_KIND_STRENGTH_TRAINING -> {
                // getBoolean yields false when the key is absent, so a missing value still sends
                // an event.
                viewModel.uiEvents.send(
                    StrengthTrainingSelected(
                        isStrengthTraining = bundle.getBoolean("result_is_strength_training")
                    )
                )
                viewModel.finish()
            }

            else -> {
                // Every unlisted kind, not just one value, is read as a diet-type result.
                val dietType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getDietType()
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("result_diet_type") as? AppColors
                } ?: return
                viewModel.uiEvents.send(DietTypeSelected(dietTypeValue = dietType))
                viewModel.finish()
            }
        }
    }

    private companion object {
        private const val DO_YOU_WANT_TO_LOSE_WEIGHT_CODE = 0

        private const val RESULT_KIND_WEIGHT = 0
        private const val RESULT_KIND_SPEED = 1
        private const val RESULT_KIND_ABOUT_YOU = 2
        private const val RESULT_KIND_ABOUT_YOU_RESULT = 3
        private const val RESULT_KIND_STRENGTH_TRAINING = 4
    }
}

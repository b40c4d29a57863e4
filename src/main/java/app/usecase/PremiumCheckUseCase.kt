/*
 * Saves new plan data for a user through the repository and, when it reports true, ensures a
 * temporary discount; errors are forwarded with their failure.
 */
package app.usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.planner.PlanData2
import app.sync3.UserRepository2

class PremiumCheckUseCase(
    val userRepository: UserRepository2,
    val temporaryDiscountManager: TemporaryDiscountManager,
) {
    suspend operator fun invoke(user: User, newPlanData: PlanData2): Response<Boolean> {
        return when (val res = userRepository.updatePlanData(user, newPlanData)) {
            is Response.Success -> {
                // A Success carrying false is still returned as Success(false), and the discount
                // manager is left untouched.
                if (res.data) {
                    temporaryDiscountManager.ensureTemporaryDiscount()
                }
                Response.Success(res.data)
            }
            is Response.Error -> Response.Error(res.failure)
        }
    }
}

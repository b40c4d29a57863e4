/*
 * Reads the user from the user repository and publishes it to viewModel.user.
 */
package app.plan.coroutines

class UserLoader(private val viewModel: PlanViewModel) {
    suspend operator fun invoke(){
        val currentUser = viewModel.userRepository.getUser()
        viewModel.user.value = currentUser
    }
}

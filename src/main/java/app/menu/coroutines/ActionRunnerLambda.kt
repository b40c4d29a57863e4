/*
 * Has the goal repository's inner repository run fetchElasticVersions and discards any result.
 */
package app.menu.coroutines

class ActionRunnerLambda(
  private val viewModel: UserDataViewModel
) {
  suspend operator fun invoke() {
    viewModel.goalRepository.repository.fetchElasticVersions()
  }
}

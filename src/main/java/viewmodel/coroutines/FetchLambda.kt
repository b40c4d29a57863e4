/*
 * Returns the result of viewModel.repository.getUser() unchanged, for LoadResponseLambda to run on
 * the IO dispatcher.
 */
package viewmodel.coroutines

suspend fun FetchLambda(viewModel: UserViewModel) = viewModel.repository.getUser()

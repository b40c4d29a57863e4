/*
 * Sends a field map for a user through fetchMapLambda on the IO dispatcher. On Success it reloads
 * the user from the repository into viewModel.user; on Error it only prints the failure, so
 * viewModel.user keeps its previous value.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserUpdateSync(private val viewModel: PlanViewModel, private val map: HashMap<*, *>, private val user: User) {
    suspend operator fun invoke(){

        when(val response = withContext(Dispatchers.IO){fetchMapLambda(viewModel, map as HashMap<String, Any>, user)}){
            is Response.Success<*> -> {
                println("Se actualizo remotamente y localemnete el usuario")
                viewModel.user.value = viewModel.userRepository.getUser()
            }
            is Response.Error -> {
                println(response.failure)
            }
        }
    }
}

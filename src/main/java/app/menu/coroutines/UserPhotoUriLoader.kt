/*
 * Builds a Uri from the stored user through the profile repository's uriBuilder and emits it to a
 * LiveData scope. On failure it prints the error and emits null.
 */
package app.menu.coroutines

import android.net.Uri
import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class UserPhotoUriLoader(
  private val viewModel: UserDataViewModel
) {
  suspend operator fun invoke(scope: LiveDataScope<Uri?>) {
    val repository = viewModel.profileRepository.repository
    val result: Response<Uri> = try {
      // A missing user throws here and is caught below, so it ends as an emitted null.
      val model = repository.userDataSource.getUser()!!
      Response.Success(Uri.parse(repository.uriBuilder.build(model)))
    } catch (e: Exception) {
      Response.Error(e)
    }
    when (result) {
      is Response.Success -> scope.emit(
        result.data
      ); is Response.Error -> {
        println(result.failure); scope.emit(null)
      }
    }
  }
}

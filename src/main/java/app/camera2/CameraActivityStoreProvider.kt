/*
 * Lazily supplies one piece of the hosting activity's view model setup on each call, chosen by id:
 * 0 gives the store, 1 the default creation extras, and any other id the default factory.
 */
package app.camera2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultFragment

/** Supplies the hosting activity's view model store, creation extras or factory, selected by [id]. */
class CameraActivityStoreProvider(
    private val fragment: CameraDefaultFragment,
    private val id: Int
) : Function0<Any> {
  /**
   * requireActivity throws if the fragment is not attached, so this must only be invoked while it
   * is.
   */
  public override operator fun invoke(): Any {
    when(this.id) {
      0 -> return fragment.requireActivity().viewModelStore as ViewModelStore
      1 -> return fragment.requireActivity().defaultViewModelCreationExtras as CreationExtras
    }
    return fragment.requireActivity().defaultViewModelProviderFactory as ViewModelProvider.Factory
  }
}

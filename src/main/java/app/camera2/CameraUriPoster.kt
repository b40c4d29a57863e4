/*
 * Posts the given Uri, which may be null, to the camera view model's result LiveData, allowed from
 * any thread; every id does the same, and observers get only the latest posted value.
 */
package app.camera2

import android.net.Uri
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultFragment

class CameraUriPoster(
    private val fragment: CameraDefaultFragment,
    private val uri: Uri?,
    private val id: Int
) : Runnable {
  public override fun run(): Unit {
    when(this.id) {
      0 -> {
        val uri = uri
        fragment.cameraViewModel.resultLiveData.postValue(uri)
      }
      else -> fragment.cameraViewModel.resultLiveData.postValue(uri)
    }
  }
}

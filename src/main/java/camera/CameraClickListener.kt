package camera

import android.app.Activity
import android.content.Intent
import android.view.View
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CheckImageFromGallery

/**
 * The gallery check screen's two buttons: id 0 (close) closes the screen as the camera screen's
 * close button does; id 1 (ok) returns the picked image, with the same extras as the screen's
 * cancelled-pick result ("uri", "fromCamera" false), as RESULT_OK, then closes.
 */
class CameraClickListener(
    private val activity: CheckImageFromGallery,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> activity.finish()
            else -> {
                val resultIntent = Intent()
                resultIntent.putExtra("uri", activity.imageUri)
                resultIntent.putExtra("fromCamera", false)
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
        }
    }
}

/*
 * Routes a picked image uri to persistUri, with kind selecting both the shape of the result and
 * the boolean flag passed along.
 */
package app.permission.ui

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResult
import app.compose.util.persistUri
import app.feed3.ActivityCallbackHandler
import post.PostViewModel

class ImagePickerCallback(
    private val postViewModel: PostViewModel,
    private val callback: ActivityCallbackHandler,
    private val context: Context,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null uri does nothing.
                val uri = p1 as Uri?
                uri?.let { persistUri(postViewModel, callback, context, it, false) }
            }
            1 -> {
                val result = p1 as ActivityResult
                // -1 is Activity.RESULT_OK; a cancelled result or an intent without data drops the
                // pick, and only this kind passes true.
                if (result.resultCode == -1) {
                    result.data?.data?.let { uri ->
                        persistUri(postViewModel, callback, context, uri, true)
                    }
                }
            }
            else -> {
                // Same check as kind 1 but passes false; every kind other than 0 and 1 lands here.
                val result = p1 as ActivityResult
                if (result.resultCode == -1) {
                    result.data?.data?.let { uri ->
                        persistUri(postViewModel, callback, context, uri, false)
                    }
                }
            }
        }
    }
}

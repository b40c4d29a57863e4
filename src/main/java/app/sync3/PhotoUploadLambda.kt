/*
 * Coroutine body run for one photo. It decodes the image at uri, turns it into bytes and starts an
 * async upload task in the given scope, then adds the resulting Deferred to the shared paths list.
 * The name and the holder reference are passed on to PhotoUploadContent together with the bytes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import android.net.Uri
import kotlinx.coroutines.CoroutineScope as TaskScope
import imaging.BitmapUtils
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async

@Suppress("EXPOSED_SUPER_CLASS")
class PhotoUploadLambda(
    val uri: Uri,
    val owner: MealRepository,
    val paths: ArrayList<Any?>,
    val name: String,
    val holder: Ref.ObjectRef<String?>,
    completion: Continuation<Any?>,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val lambda = PhotoUploadLambda(uri, owner, paths, name, holder, completion as Continuation<Any?>)
        lambda.scope = value
        return lambda
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as TaskScope, completion as Continuation<*>) as PhotoUploadLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val taskScope = scope as TaskScope
        val bitmap = BitmapUtils.loadBitmap(owner.appContext, uri)
        val bytes = BitmapUtils.compressToBytes(bitmap, 100)
        // async makes the upload a child of taskScope, so this body returns without waiting for
        // it. The Deferred stored in paths is the handle for the upload's result.
        val job = taskScope.async(block = PhotoUploadContent(owner, bytes, name, holder, null))
        return paths.add(job)
    }
}

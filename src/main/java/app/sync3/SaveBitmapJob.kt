/*
 * Reads the image at uri, encodes it to bytes and passes those bytes, with name and holder, to a
 * SaveBitmapLambda that is handed to J_2.e in the given scope. What J_2.e returns is appended to
 * jobs, a list the caller passes in and so can share across jobs. create copies every constructor
 * value into a fresh job and keeps its argument as scope, and invoke runs it once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import android.graphics.Bitmap
import android.net.Uri
import imaging.BitmapUtils
import kotlinx.coroutines.CoroutineScope
import jm.J_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

@Suppress("EXPOSED_SUPER_CLASS")
class SaveBitmapJob(
    val uri: Uri,
    val owner: MealRepository,
    val jobs: ArrayList<Any?>,
    val name: String,
    val holder: Ref.ObjectRef<Any?>?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val job = SaveBitmapJob(
            uri,
            owner,
            jobs,
            name,
            holder,
            completion as Continuation<Any?>?
        )
        job.scope = value
        return job as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SaveBitmapJob).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // scope is set by create before invoke runs this, so the cast holds.
        val scope = this.scope as CoroutineScope
        val bitmap = BitmapUtils.loadBitmap(owner.context, uri)
        val format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
        // The byte array is built with quality 100 before any lambda exists, so a failed load or
        // encode ends here and nothing is added to jobs.
        val bs = BitmapUtils.toByteArray(bitmap, 100)
        val deferred = J_2.e(scope, null, SaveBitmapLambda(owner, bs, name, holder, null), 3)
        // The job's result is the Boolean from ArrayList.add, which is always true.
        return jobs.add(deferred)
    }
}

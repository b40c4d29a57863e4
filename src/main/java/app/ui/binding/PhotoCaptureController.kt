/*
 * Bundles view bindings, a buffer of camera frames, photo capture callbacks, an encoder lookup and
 * a plan sync routine behind one class with three untyped slots, first, second and third, which
 * each constructor fills differently. Every method casts the slots to the types it expects, so it
 * works only on an instance whose constructor stored those types; on any other it fails with a
 * ClassCastException or NullPointerException. The companion binders look up child views by
 * resource ID, pass the ones they need to a constructor and throw naming the first ID that is
 * absent. For frames, enqueue and dequeue share the deque in first under the monitor in second.
 * The callback i turns a saved photo into a URI and hands it to the fragment's view model.
 */
package app.ui.binding

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment
import app.notifications4.isFragmentUsable
import app.barcode.callbacks.BelderiaCameraCropSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.migrations.AppPreferences
import app.sync3.ObvaBexRepositoryImpl
import app.sync3.UserRepository2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import androidx.viewbinding.ViewBindings
import app.ui.binding.cameraletters.a
import app.ui.binding.cameraletters.f
import app.ui.binding.cameraletters.j
import app.ui.binding.cameraletters.o
import app.ui.binding.cameraletters.x

class PhotoCaptureController : G.T_2, W9.c_2 {
    // The three slots hold different objects depending on the constructor used.
    @JvmField
    val second: Any?

    @JvmField
    val first: Any?

    @JvmField
    var third: Any? = null

    /** The slots under the names of the frame queue constructor (onRemoveCallback), which the binding callers use too. */
    val queue: Any? get() = first
    val lock: Any? get() = second
    val callback: Any? get() = third

    /**
     * Stores label in first, group in second and view in third; inflateIconLabel reaches this
     * overload with a LinearLayout, an ImageView and a TextView.
     */
    constructor(group: ViewGroup, view: View, label: TextView) {
        second = group
        third = view
        first = label
    }

    /**
     * The group is not stored: view goes to first, and the two values to second and third in
     * order.
     */
    constructor(group: ViewGroup, view: View, firstValue: Any?, secondValue: Any?) {
        first = view
        second = firstValue
        third = secondValue
    }

    constructor(layout: FrameLayout, value: Any?, view: View, label: TextView) {
        second = value
        third = view
        first = label
    }

    /**
     * Takes any three objects in order, and Kotlin picks it when no typed overload fits. For
     * example, bindSummary passes three TextViews, and bindToolbar passes a ProgressBar where a
     * TextView is expected.
     */
    constructor(firstValue: Any?, secondValue: Any?, thirdValue: Any?) {
        first = firstValue
        second = secondValue
        third = thirdValue
    }

    /**
     * Builds the instance that syncPlanRealtime reads: plan repository in first, user repository
     * in second, preferences in third.
     */
    constructor(
        obvaBexRepository: ObvaBexRepositoryImpl,
        userRepository: UserRepository2,
        sharedPreferencesDraleto: AppPreferences
    ) {
        this.first = obvaBexRepository
        this.second = userRepository
        third = sharedPreferencesDraleto
    }

    constructor(owner: X0.H0_2) {
        first = f1.a_2(0)
        second = f1.c_2()
        // this is passed to Vf.m_2 before third is assigned, so anything that reads the instance
        // during that call sees first and second set and third still null.
        third = Vf.m_2(10, this, owner)
    }

    constructor(progressBar: ProgressBar, title: TextView, subtitle: TextView) {
        third = progressBar
        this.first = title
        this.second = subtitle
    }

    // Builds the bucket/object path for the given storage location.
    constructor(storageUri: Uri) {
        third = storageUri
        first = Vb.b.j
        val authority = storageUri.authority
        // first must hold a Uri, or this cast throws. The authority is appended with
        // appendEncodedPath, so it is not encoded again.
        val builder = (first as Uri).buildUpon().appendPath("b").appendEncodedPath(authority)
        val path = com.facebook.appevents.i_2.X(storageUri.path)
        // A path that is empty or just "/" leaves the URI at b/authority. Any other value gets "o"
        // plus the value as one segment, and appendPath percent-encodes the slashes in it.
        second = (if (path.length > 0 && "/" != path) builder.appendPath("o").appendPath(path) else builder).build()
    }

    constructor(layout: ConstraintLayout, container: LinearLayout, title: TextView, subtitle: TextView) {
        third = container
        this.first = title
        this.second = subtitle
    }

    /**
     * The deque in first and the lock object in second are created here and never replaced, so
     * every enqueue and dequeue synchronizes on the same monitor.
     */
    constructor(onRemoveCallback: z.s0_2) {
        second = Any()
        first = ArrayDeque<Any?>(3)
        third = onRemoveCallback
    }

    constructor(layout: ConstraintLayout, header: mb.h_2, title: TextView, list: RecyclerView) {
        this.second = header
        this.first = title
        third = list
    }

    constructor(
        layout: ConstraintLayout,
        container: LinearLayout,
        group: Group,
        radioGroup: RadioGroup,
        toggle: SwitchCompat
    ) {
        this.first = container
        this.second = radioGroup
        third = toggle
    }

    /**
     * The camera goes to second, where linkConsumer reads it; third stays null.
     */
    constructor(camera: I.C_2, node: Q.e_2) {
        this.second = camera
        this.first = node
    }

    fun linkConsumer(node: Q.l_2, entry: Map.Entry<*, *>) {
        val consumer = entry.value as Q.l_2
        val size = node.g.a
        val cropRect = (entry.key as S.c_2).d
        // The camera from second reaches the transformation only when node.c is true; otherwise
        // G.g_2 gets null.
        val camera = if (node.c) second as I.C_2 else null
        val rotation = (entry.key as S.c_2).f
        val mirroring = (entry.key as S.c_2).g
        val transformation = G.g_2(size, cropRect, camera, rotation, mirroring)
        val format = (entry.key as S.c_2).c
        V9.b.u()
        consumer.a()
        // The check runs before j is set, so a consumer that is already linked reaches it with
        // false.
        V9.b.x("Consumer can only be linked once.", !consumer.j)
        consumer.j = true
        val provider = consumer.l
        val future = L.j_2.f(
            provider.c(),
            Q.j_2(consumer, provider, format, transformation, null),
            androidx.camera.core.impl.utils.executor.CameraXExecutors.mainThreadExecutor()
        )
        val callback = CallbackDispatcher(this, consumer, false, 17)
        val executor = androidx.camera.core.impl.utils.executor.CameraXExecutors.mainThreadExecutor()
        // Both the future's work and this listener run on the main thread executor; the listener
        // is wrapped in L.i_2 together with the future and the dispatcher built from this and the
        // consumer.
        future.addListener(L.i_2(0, future, callback), executor)
    }

    /**
     * New frames are added at the head, so removeLast returns the oldest one. An empty deque makes
     * removeLast throw NoSuchElementException.
     */
    fun dequeue(): Any? {
        // enqueue calls this while already holding the same monitor; Java monitors are reentrant,
        // so it does not block.
        synchronized(second!!) {
            return (first as ArrayDeque<*>).removeLast()
        }
    }

    @Throws(IOException::class)
    fun encode(value: Any?, stream: ByteArrayOutputStream) {
        @Suppress("UNCHECKED_CAST")
        val valueEncoders = this.second as HashMap<Class<*>, Nothing>
        @Suppress("UNCHECKED_CAST")
        val objectEncoders = this.first as HashMap<Class<*>, Ua.d_2<Any>>
        val fallbackEncoder = third as Wa.a_2
        val context = Xa.f_2(stream, objectEncoders, valueEncoders, fallbackEncoder)
        // The context is built before the null check, but a null value returns without calling any
        // encoder, so nothing is written.
        if (value == null) {
            return
        }
        // The lookup uses the exact runtime class, so a subclass with no entry of its own throws
        // even when its superclass has an encoder.
        val encoder = objectEncoders[value.javaClass]
            ?: throw Ua.b("No encoder for " + value.javaClass.toString())
        encoder.encode(value, context)
    }

    /**
     * Only logs the message and stack trace; no state changes and the fragment is not told.
     */
    override fun g(exception: G.W_2) {
        Log.e("DraletoBelderiaPhoto", "Photo capture failed: " + exception.message, exception)
    }

    // Keeps only frames whose focus, exposure and white balance have settled; at most three are held.
    fun enqueue(image: androidx.camera.core.ImageProxy) {
        val imageInfo = image.x()
        var removed: Any? = null
        val captureResult: I.s_2? = if (imageInfo is M.c_2) {
            imageInfo.a
        } else {
            null
        }
        // The frame is kept only if focus is LOCKED_FOCUSED or PASSIVE_FOCUSED and j() and f()
        // both return CONVERGED. For example, PASSIVE_FOCUSED with both converged is kept, while
        // LOCKED_FOCUSED with j() not converged is dropped. The !! requires the image info to be
        // an M.c_2.
        if (captureResult!!.o() != I.q_2.LOCKED_FOCUSED && captureResult.o() != I.q_2.PASSIVE_FOCUSED
            || (captureResult.j() != I.p_2.CONVERGED || captureResult.f() != I.r_2.CONVERGED)
        ) {
            // Rejected frames are closed at once, because they are never added to the queue.
            image.close()
            return
        }
        synchronized(second!!) {
            @Suppress("UNCHECKED_CAST")
            val queue = this.first as ArrayDeque<Any?>
            // When three frames are already held, the oldest is removed before the new one is
            // added, so the deque never holds more than three.
            if (queue.size >= 3) {
                removed = dequeue()
            }
            queue.addFirst(image)
        }
        // The evicted frame is closed after the lock is released, and only when a callback is set
        // in third.
        if (third as z.s0_2? != null && removed != null) {
            (removed as androidx.camera.core.ImageProxy).close()
        }
    }

    override fun i(output: S6.d_2) {
        val savedUri = output.b_2 as Uri?
        val uri = savedUri ?: Uri.fromFile(this.first as File)
        Log.d("DraletoBelderiaPhoto", "Photo capture succeeded: $uri")
        Log.d("DraletoBelderiaPhoto", "savedPhotoURI: $uri")
        val fragment = this.second as BarcodeAndDraletoBelderiaFragment
        if (isFragmentUsable(fragment, fragment)) {
            val bundle = Bundle()
            // showLoading is queued on the main dispatcher in the fragment's lifecycleScope, so it
            // is cancelled with that lifecycle and may run after loadPicture starts.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.showLoading()
            }
            bundle.putString("ARGS_URI", uri.toString())
            val planViewModel = fragment.planViewModel
            val context = fragment.requireContext()
            // Stays null when the fragment has no meal or the meal has no type model.
            val mealTypeId = fragment.meal?.mealTypeModel?.id
            planViewModel.loadPicture(
                uri,
                context,
                false,
                mealTypeId,
                fragment.mealViewModel.addToCurrentPlan,
                fragment.isCreateRecipePhoto,
                third as BelderiaCameraCropSpec
            )
            Log.d("BarcodeAndDraletoBelderia", "PHOTO TAKEN")
        }
    }

    suspend fun syncPlanRealtime(obvaBex: ObvaBex?) {
        // Returns without starting anything when there is no current user or the user is not
        // premium.
        val user = (this.second as UserRepository2).currentUser() ?: return
        if (!user.isPremium) {
            return
        }
        println("SETTTING REALTIME PLAN SYNC ")
        val obvaBexLocal = (this.first as ObvaBexRepositoryImpl).getLocalObvaBex()
        println("obvaBexLocal $obvaBexLocal")
        // A plan passed in takes priority: listeners are keyed on it, and the local plan is only
        // printed.
        if (obvaBex != null) {
            // Each listener starts in its own new IO scope that belongs to no lifecycle, so it
            // keeps running after this function returns.
            CoroutineScope(Dispatchers.IO).launch {
                (first as ObvaBexRepositoryImpl).listenObvaBexChanges(obvaBex)
            }
            CoroutineScope(Dispatchers.IO).launch {
                (first as ObvaBexRepositoryImpl).listenObvaBexMembers(obvaBex)
            }
            return
        }
        if (obvaBexLocal != null) {
            // With a local plan but an empty plan ID on the user, nothing is started.
            if (user.obvaBexID.length == 0) {
                println("no tiene obvaBex para iniciar el obvaBex realm time ")
                return
            }
            CoroutineScope(Dispatchers.IO).launch {
                (first as ObvaBexRepositoryImpl).listenObvaBexChanges(user)
            }
            CoroutineScope(Dispatchers.IO).launch {
                (first as ObvaBexRepositoryImpl).listenObvaBexMembers(user)
            }
            return
        }
        (third as AppPreferences).setCookingMode(false)
        println("obvaBexLocal Empty")
        val obvaBexID = (this.first as ObvaBexRepositoryImpl).getObvaBexReference()
        user.obvaBexID = obvaBexID
        println("obvaBexID $obvaBexID")
        // The plan is synced and the user saved only when a reference was found. The listeners
        // below start either way.
        if (!user.obvaBexID.isNullOrEmpty()) {
            (this.first as ObvaBexRepositoryImpl).syncObvaBex(false)
            (this.second as UserRepository2).updateUser(user, "ObvaBexRealTimeUseCase")
        }
        // The user is read again, so the listeners get the stored record after updateUser. If it
        // comes back null, no listener starts.
        val userNew = (this.second as UserRepository2).currentUser() ?: return
        CoroutineScope(Dispatchers.IO).launch {
            (first as ObvaBexRepositoryImpl).listenObvaBexChanges(userNew)
        }
        CoroutineScope(Dispatchers.IO).launch {
            (first as ObvaBexRepositoryImpl).listenObvaBexMembers(userNew)
        }
    }

    override fun zza(): Any {
        val provided = (this.first as W9.c_2).zza()
        (second as W9.c_2).zza() as V9.c_2
        val context = ((third as Um.P_2).b_2 as V9.e_2).a
        return V9.d_2(provided as V9.h_2, context)
    }

    companion object {
        @JvmStatic
        fun bindSummary(view: View): PhotoCaptureController {
            // missingId is moved forward before each lookup, so the exception names the first view
            // that is absent. For example, if the first label exists but the second does not, it
            // names the second ID.
            var missingId = 2131428783
            val firstLabel = ViewBindings.findChildViewById(view, 2131428783) as TextView?
            if (firstLabel != null) {
                missingId = 2131428784
                val secondLabel = ViewBindings.findChildViewById(view, 2131428784) as TextView?
                if (secondLabel != null) {
                    missingId = 2131428791
                    val thirdLabel = ViewBindings.findChildViewById(view, 2131428791) as TextView?
                    if (thirdLabel != null) {
                        missingId = 2131429884
                        if (ViewBindings.findChildViewById(view, 2131429884) as LinearLayout? != null) {
                            missingId = 2131431295
                            if (ViewBindings.findChildViewById(view, 2131431295) as TextView? != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException before the binding is built.
                                view as ConstraintLayout
                                // No overload takes three TextViews, so this uses the
                                // three-argument Any constructor: the labels go to first, second
                                // and third in order.
                                return PhotoCaptureController(firstLabel, secondLabel, thirdLabel)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        @JvmStatic
        fun bindProgress(view: View): PhotoCaptureController {
            var missingId = 2131430532
            val progressBar = ViewBindings.findChildViewById(view, 2131430532) as ProgressBar?
            if (progressBar != null) {
                missingId = 2131431768
                val title = ViewBindings.findChildViewById(view, 2131431768) as TextView?
                if (title != null) {
                    missingId = 2131432044
                    val subtitle = ViewBindings.findChildViewById(view, 2131432044) as TextView?
                    if (subtitle != null) {
                        view as LinearLayout
                        // Matches the ProgressBar overload: progress bar in third, title in first,
                        // subtitle in second.
                        return PhotoCaptureController(progressBar, title, subtitle)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        @JvmStatic
        fun bindToolbar(view: View): PhotoCaptureController {
            var missingId = 2131429465
            val icon = ViewBindings.findChildViewById(view, 2131429465) as ImageView?
            if (icon != null) {
                missingId = 2131430535
                val progressBar = ViewBindings.findChildViewById(view, 2131430535) as ProgressBar?
                if (progressBar != null) {
                    // A ProgressBar is not a TextView, so this uses the three-argument Any
                    // constructor: toolbar in first, icon in second, progress bar in third.
                    return PhotoCaptureController(view as Toolbar, icon, progressBar)
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        @JvmStatic
        fun inflateIconLabel(inflater: LayoutInflater): PhotoCaptureController {
            // The layout is inflated with no parent and not attached, so the caller must add the
            // root view to its container itself.
            val view = inflater.inflate(2131624735, null, false)
            var missingId = 2131429176
            val icon = ViewBindings.findChildViewById(view, 2131429176) as ImageView?
            if (icon != null) {
                missingId = 2131431092
                val label = ViewBindings.findChildViewById(view, 2131431092) as TextView?
                if (label != null) {
                    return PhotoCaptureController(view as LinearLayout, icon, label)
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }
}

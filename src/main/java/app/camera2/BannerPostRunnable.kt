/*
 * Runs one of many unrelated small tasks inside a single Runnable, picking the task by the integer
 * action and casting target and arg to whatever types that task needs. Codes 0 through 28 each
 * select a branch, and any other code falls into the credential-change branch at the end. The
 * tasks cover camera setup, surface and texture plumbing for a GL renderer, LiveData and
 * view-model updates, wheel and pager tweaks, a binder callback and sync-engine user switching.
 * The runnable keeps no state of its own; each branch reads and writes fields on its target or
 * arg. Code 21 creates a second instance with code 22 and posts it to the UI thread, so those two
 * always run in that order.
 */
package app.camera2

import app.priveria.BannerViewHolder
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsSink
import app.mealplan.MealPlanBuilderDayFragment
import app.migrations.AppPreferences
import app.plan.coroutines.RunOldFenroMexUpdate
import app.fenromex.FenroMexDialog
import app.task.OutputSurfaceEntry
import app.task.QueuedAction
import app.task.SurfaceCallback
import app.task.SurfaceFrameListener
import app.task.SurfaceOwner
import auth.AccountUser
import callbacks.ResultListener
import camera.SurfaceEvent
import camera.SurfaceRequestHandle
import cameraconfig.ActiveObserver
import cameraconfig.ManagedSurface
import cameraconfig.ValueHolder
import checks.HardAssert
import com.facebook.login.widget.LoginButton
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.M_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterHeaderMeal
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderMeal
import completers.PendingFuture
import completers.ResultCompleter
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import db.LocalStorage
import db.StartupTask
import dualsurface.TextureOwner
import dualsurface.TextureReleaseCallback
import errors.StoreErrorCode
import errors.StoreException
import events.ButtonEventProcessor
import flows.ValueFlow
import fonts.TypefaceReceiver
import glcheck.GlChecks
import healthconnect.HealthServiceStub
import healthconnect.PermissionTokenCallback
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import keys.StoreKey
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import livedata.ObservedSource
import logging.LogHelper
import logs.DebugLog
import meals.MealCollector
import mutations.Write
import mutations.WriteBatch
import preview.PreviewProviderBridge
import app.data.mapper.TextureViewImpl
import priorities.DeliveryPriority
import registry.ListenerRegistry
import remote.RemoteConnection
import reporting.ReportSender
import requests.ListRequest
import surfaceclose.SurfaceCloseCallback
import sync.DataClient
import transport.DeliveryRuntime
import ui.onboarding.GeneralWheelAdapter
import ui.onboarding.LabelWheelAdapter
import wheels.SimpleWheelAdapter
import ui.onboarding.SizeSelectionListener
import ui.onboarding.WheelViewHolder
import androidx.navigation.fragment.NavHostFragment
import app.camera2.bannerpost.binder
import app.camera2.bannerpost.closed
import kotlinx.coroutines.launch

/**
 * Shared [Runnable] that runs one of several small tasks, chosen by [action],
 * on the given [target] and [arg].
 */
class BannerPostRunnable(val action: Int, val target: Any?, val arg: Any?) : java.lang.Runnable {
    /**
     * Every branch casts target and arg unchecked, so objects that don't match the action make the
     * cast throw out of run, on whatever thread runs it; a null cast to a non-null type fails the
     * same way.
     */
    override fun run() {
        when (action) {
            0 -> {
                val fragment = target as CameraDefaultFragment
                // get() blocks until the provider future finishes; if the future failed, its
                // exception escapes run and nothing below is set up.
                val provider = (arg as ListenableFuture<*>).get() as ProcessCameraProvider?
                fragment.cameraProvider = provider
                // lensMode 0 asks for the front lens and any other value for the back lens; the
                // stored 0 and 1 match CameraX LENS_FACING_FRONT and LENS_FACING_BACK.
                when (fragment.lensMode) {
                    0 -> {
                        if (provider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false) {
                            fragment.lensFacing = 0
                        } else {
                            // With no matching camera the task stops here, leaving cameraProvider
                            // stored but no use cases bound.
                            return
                        }
                    }
                    1 -> {
                        if (provider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false) {
                            fragment.lensFacing = 1
                        } else {
                            return
                        }
                    }
                    else -> {
                        if (provider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false) {
                            fragment.lensFacing = 1
                        } else {
                            return
                        }
                    }
                }
                // Set up preview and capture if PreviewView is initialized
                if (fragment.previewView != null) {

                    // Get screen metrics
                    val displayMetrics = DisplayMetrics()
                    // getRealMetrics fills in the full display size including system bars; if
                    // previewView has no display yet, the metrics stay at zero.
                    fragment.previewView?.display?.getRealMetrics(displayMetrics)

                    Log.d("pruebaFoto", "Screen metrics: ${displayMetrics.widthPixels} x ${displayMetrics.heightPixels}")

                    val screenWidthPx = displayMetrics.widthPixels
                    val screenHeightPx = displayMetrics.heightPixels

                    // Calculate screen aspect ratio: 0 when closer to 4:3, 1 when closer to 16:9
                    val ratio = max(screenWidthPx, screenHeightPx).toDouble() / min(screenWidthPx, screenHeightPx)
                    // Example: 1080 x 2340 gives a ratio of 2.167, which is 0.833 from 4:3 and
                    // 0.389 from 16:9, so 1; 1536 x 2048 gives exactly 1.333 and picks 0. With
                    // zero metrics the ratio is NaN, both comparisons fail and 1 is chosen. The
                    // values match CameraX AspectRatio.RATIO_4_3 and RATIO_16_9.
                    val screenAspectRatio =
                        if (abs(ratio - 1.3333333333333333) <= abs(ratio - 1.7777777777777777)) 0 else 1
                    Log.d("pruebaFoto", "Preview aspect ratio: $screenAspectRatio")

                    // rotation is one of the Surface.ROTATION_* constants, or null when the view
                    // is not attached to a display.
                    val rotation = fragment.previewView?.display?.rotation

                    val cameraProvider: ProcessCameraProvider = fragment.cameraProvider
                        ?: throw java.lang.IllegalStateException("Camera initialization failed.")

                    // Create the camera selector from a LinkedHashSet of filters
                    val lensFacing = fragment.lensFacing
                    // Only 0 or 1 is assigned to lensFacing above, so this check only fails if
                    // that assignment is bypassed.
                    // requireLensFacing checks that the lens facing is valid before adding its filter.
                    val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

                    // Preview
                    val previewBuilder = Preview.Builder()

                    previewBuilder.setTargetAspectRatio(
                        if (screenAspectRatio == -1) 0 else screenAspectRatio
                    )

                    // When the display is not yet attached, rotation is null, and both target
                    // rotation and display rotation fall back to 0.
                    // setTargetRotation sets both.
                    previewBuilder.setTargetRotation(rotation ?: 0)

                    // The built Preview is stored on the fragment because the binding and
                    // setSurfaceProvider calls below read it back from there.
                    fragment.previewBinder = previewBuilder.build()

                    // ImageCapture
                    if (fragment.useSizedCapture) {
                        val imageBuilder = ImageCapture.Builder().apply {

                            val size = Size(screenWidthPx, fragment.computeTargetHeight())

                            setTargetResolution(size)

                            setTargetRotation(rotation ?: 0)
                        }
                        fragment.imageCapture = imageBuilder.build()
                    } else if (fragment.isAspectLocked()) {
                        val imageBuilder = ImageCapture.Builder().apply {
                            setTargetAspectRatio(screenAspectRatio)
                            setTargetRotation(rotation ?: 0)
                        }
                        fragment.imageCapture = imageBuilder.build()
                    } else {
                        val imageBuilder = ImageCapture.Builder().apply {
                            setTargetAspectRatio(screenAspectRatio)
                            setTargetRotation(rotation ?: 0)
                        }
                        fragment.imageCapture = imageBuilder.build()
                    }
                    // Flash is forced off on every bind, whichever capture branch ran.
                    fragment.imageCapture?.flashMode = ImageCapture.FLASH_MODE_OFF

                    // Image Analyzer
                    val analysisBuilder = ImageAnalysis.Builder()
                    val analysisSize = Size(screenWidthPx, fragment.computeTargetHeight())
                    // Analysis asks for the same screen-width by computeTargetHeight() size as the
                    // sized capture path; CameraX treats this as a target and may pick the closest
                    // supported size.
                    analysisBuilder.setTargetResolution(analysisSize)
                    analysisBuilder.setTargetRotation(rotation ?: 0)
                    fragment.analyzer = analysisBuilder.build()

                    // Unbind existing use cases
                    cameraProvider.unbindAll()

                    // All earlier use cases were unbound just above, since CameraX rejects binding
                    // a use case that is still bound elsewhere; bindToLifecycle ties the three new
                    // ones to the fragment's lifecycle, so the camera opens and closes with it.
                    try {
                        // Bind use cases to camera
                        fragment.cameraUseCase =
                            cameraProvider.bindToLifecycle(
                                fragment,
                                cameraSelector,
                                fragment.previewBinder,
                                fragment.imageCapture,
                                fragment.analyzer
                            )

                        // The surface provider is attached only after a successful bind, so
                        // preview frames reach previewView; if binding threw, this line is
                        // skipped.
                        fragment.previewBinder?.setSurfaceProvider(
                            fragment.previewView?.surfaceProvider
                        )
                    } catch (exc: Exception) {
                        // Binding failures, such as no camera matching the selector or an
                        // unsupported use-case combination, are only logged; the fragment keeps
                        // the new use-case objects but none are bound.
                        Log.e("pruebaFoto", "Use case binding failed", exc)
                    }
                }
            }
            1 -> {
                val fragment = target as CameraDefaultFragment
                val bundle = arg as Bundle
                // Navigates from the fragment's NavController to a fixed destination id with the
                // bundle as arguments; navigate throws if that id is not reachable from the
                // current destination.
                NavHostFragment.findNavController(fragment).navigate(2131427479, bundle, null)
            }
            2 -> {
                val surface = target as ManagedSurface
                val stackTrace = arg as String
                try {
                    // get() blocks the running thread until the surface's termination future
                    // completes.
                    surface.terminationFuture.get()
                    // On normal termination the shared active count is decremented atomically and
                    // logged together with the total count.
                    surface.logSurfaceCount(
                        ManagedSurface.activeCount.decrementAndGet(),
                        ManagedSurface.totalCount.get(),
                        "Surface terminated"
                    )
                } catch (e: Exception) {
                    // arg holds a stack-trace string supplied by the caller, and it is included
                    // here with the surface's description.
                    com.bumptech.glide.c_2.y(
                        "DeferrableSurface",
                        "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace"
                    )
                    // closed and useCount are read under the surface's lock so the message shows a
                    // consistent pair; the exception then escapes run with the original failure as
                    // its cause.
                    synchronized(surface.lock) {
                        val message = String.format(
                            "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                            surface,
                            surface.closed,
                            surface.useCount
                        )
                        throw IllegalArgumentException(message, e)
                    }
                }
            }
            // LiveData.removeObserver must be called on the main thread, so this case has to run
            // there.
            3 -> {
                ((target as ObservedSource).liveData as MutableLiveData<Any?>).removeObserver(arg as ActiveObserver)
            }
            4 -> {
                val observer = target as ActiveObserver
                // The active flag is an AtomicBoolean read at run time, so a value queued before
                // the observer was deactivated is dropped rather than delivered.
                if (observer.active.get()) {
                    val holder = arg as ValueHolder
                    observer.delegate.onNewValue(holder.value)
                }
            }
            5 -> (target as TypefaceReceiver).deliver(arg as Typeface)
            6 -> {
                // The request supplies both the sink and the key; arg is the list delivered with
                // them.
                val request = target as ListRequest
                (request.sink as AnalyticsSink).deliver(request.key as String, arg as List<String>)
            }
            7 -> {
                val record = target as DailyRecord
                val fragment = arg as MealPlanBuilderDayFragment
                // For each meal of the incoming record, a fresh header flagged true is built and
                // passed to the adapter together with the view model's current record, not the
                // incoming one.
                for (meal in MealCollector.mealsOf(record)) {

                    Log.d("meal_name", meal.toString())
                    fragment.adapter?.let { adapter ->

                        val headerMeal = HeaderMeal(meal, true)
                        val currentRecord =
                            fragment.mealPlanBuilderViewModel.dailyRecord.value!!
                        adapter.updateHeaderMeal(headerMeal, currentRecord as DailyRecord)
                    }
                }
                // These run even when adapter is null, so the view model always receives the
                // record; postValue dispatches to observers later on the main thread, and if it is
                // called again before then only the last value is delivered.
                fragment.mealPlanBuilderViewModel.applyDailyRecord(record, true)
                fragment.mealPlanBuilderViewModel.recordLiveData.postValue(record)
            }

            8 -> {
                (target as ResultCompleter).complete(null)
                (arg as PendingFuture).cancel(true)
            }
            // A caller awaiting the latch therefore waits until the upload attempt has finished,
            // whatever its outcome.
            9 -> {
                val sender = target as ReportSender
                try {
                    val transport = sender.transport
                    val priority = DeliveryPriority.HIGHEST
                    val context = transport.context.withPriority(priority)
                    DeliveryRuntime.getInstance().uploader.upload(context, 1)
                } catch (e: Exception) {
                    // A failed upload is ignored so the latch below is still released
                }
                (arg as CountDownLatch).countDown()
            }
            10 -> {
                val dialog = target as FenroMexDialog
                val text = arg as String
                // appPreferences.value is cast to a non-null AppPreferences, so a null value
                // throws; when the feature is disabled the text is dropped.
                if ((dialog.appPreferences.value as AppPreferences).isFeatureEnabled()) {
                    val viewModel = dialog.viewModel
                    // The update runs in viewModelScope, so it is cancelled when the view model is
                    // cleared.
                    viewModel.viewModelScope.launch(block = RunOldFenroMexUpdate(viewModel, text))
                }
            }
            11 -> {
                val eventName = target as String
                val buttonText = arg as String
                // An empty float array is passed as the third argument.
                ButtonEventProcessor.process(eventName, buttonText, FloatArray(0))
            }
            // Only enqueues the action; nothing here runs it.
            12 -> (target as SurfaceOwner).pendingActions.add(arg as QueuedAction)
            13 -> {
                val owner = target as SurfaceOwner
                val executor = owner.executor
                val output = arg as OutputSurfaceEntry
                // The close callback is built from the owner and this entry, and outputSurfaces
                // below maps the entry to its surface, so the pair can be looked up later.
                val surface = output.getSurface(executor, SurfaceCloseCallback(1, owner, output))
                // The surface is registered with the renderer before the map entry is stored.
                owner.renderer.registerOutputSurface(surface)
                owner.outputSurfaces.put(output, surface)
            }
            14 -> {
                val owner = target as SurfaceOwner
                // inputCount is bumped before the GL checks, so it stays incremented even if
                // either check throws.
                owner.inputCount++
                val renderer = owner.renderer
                // The renderer must be initialized, and this must run on its GL thread, before the
                // SurfaceTexture is created on renderer.textureId.
                GlChecks.checkInitialized(renderer.initialized as AtomicBoolean, true)
                GlChecks.checkThread(renderer.glThread as Thread)
                val surfaceTexture = SurfaceTexture(renderer.textureId)
                val surfaceRequest = arg as SurfaceRequestHandle
                val size = surfaceRequest.resolution
                // The buffer size follows the requested resolution; for example, a 1920x1080
                // request gives a 1920x1080 buffer.
                surfaceTexture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(surfaceTexture)
                // The cancel listener is installed before the surface is provided.
                val cancelCallback = SurfaceCallback(22, owner, surfaceRequest)
                val executor = owner.executor
                surfaceRequest.setCancelListener(executor, cancelCallback)
                surfaceRequest.provideSurface(
                    surface,
                    executor,
                    SurfaceFrameListener(owner, surfaceRequest, surfaceTexture, surface)
                )
                // Frame-available events go to the owner on owner.handler's thread, so frame
                // handling runs there.
                surfaceTexture.setOnFrameAvailableListener(owner, owner.handler)
            }
            15 -> {
                // The listener is read from the AtomicReference when this runs, not when it was
                // queued, so the latest stored listener receives the event; an empty reference
                // fails the non-null cast.
                val output = target as OutputSurfaceEntry
                ((arg as AtomicReference<*>).get() as ResultListener).accept(SurfaceEvent(output))
            }
            16 -> {
                val registry = target as ListenerRegistry
                val future = arg as M_2
                // The future is removed while holding the monitor of registry.futures; removing
                // one that is not present leaves the collection unchanged.
                synchronized(registry.futures) {
                    registry.futures.remove(future)
                }
            }
            17 -> {
                val owner = target as TextureOwner
                owner.inputCount++
                val surfaceRequest = arg as SurfaceRequestHandle
                val renderer = owner.renderer
                GlChecks.checkInitialized(renderer.initialized as AtomicBoolean, true)
                GlChecks.checkThread(renderer.glThread as Thread)
                val isPrimary = surfaceRequest.isPrimary
                // isPrimary picks which of the renderer's two texture ids backs the new
                // SurfaceTexture.
                val textureId = if (isPrimary) renderer.primaryTextureId else renderer.secondaryTextureId
                val surfaceTexture = SurfaceTexture(textureId)
                val size = surfaceRequest.resolution
                surfaceTexture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(surfaceTexture)
                val releaseCallback = TextureReleaseCallback(owner, surfaceTexture, surface)
                surfaceRequest.provideSurface(surface, owner.executor, releaseCallback)
                // Only the secondary texture gets a frame-available listener here; the primary one
                // is stored without one.
                if (isPrimary) {
                    owner.primaryTexture = surfaceTexture
                } else {
                    owner.secondaryTexture = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(owner, owner.handler)
                }
            }
            18 -> {
                val owner = target as TextureOwner
                val executor = owner.executor
                val output = arg as OutputSurfaceEntry
                // Does the same as case 13, except that the owner is a TextureOwner and the close
                // callback is built with code 2.
                val surface = output.getSurface(executor, SurfaceCloseCallback(2, owner, output))
                owner.renderer.registerOutputSurface(surface)
                owner.outputSurfaces.put(output, surface)
            }
            19 -> {
                val callback = arg as PermissionTokenCallback
                val service = target as HealthServiceStub
                try {
                    // The token comes from a private preferences file, and a missing token becomes
                    // an empty string.
                    val token = service.context.getSharedPreferences(
                        "PermissionTokenManager.healthdata", Context.MODE_PRIVATE
                    ).getString("token", null) ?: ""
                    // Parcel.obtain takes a pooled parcel; the finally block recycles it even if
                    // transact throws.
                    val parcel = Parcel.obtain()
                    try {
                        // The interface descriptor is written first so the receiving stub can
                        // check that the call targets that interface.
                        parcel.writeInterfaceToken("androidx.health.platform.client.impl.sdkservice.IGetPermissionTokenCallback")
                        parcel.writeString(token)
                        // Flag 1 is IBinder.FLAG_ONEWAY, so the call does not wait for a reply and
                        // no reply parcel is passed.
                        callback.binder.transact(1, parcel, null, 1)
                    } finally {
                        parcel.recycle()
                    }
                } catch (e: RemoteException) {
                    // A RemoteException, for example when the callback's process has died, is
                    // logged with its message rather than rethrown.
                    LogHelper.logWithMessage(
                        "HealthDataSdkService#getPermissionToken failed: ",
                        e.message,
                        "a"
                    )
                }
            }
            20 -> {
                val listBanner = target as ArrayList<*>
                val holder = arg as BannerViewHolder
                // With one banner or none, nothing changes.
                if (listBanner.size > 1) {
                    val binding = holder.binding
                    val current = binding.bannerPager.currentItem
                    val pager = binding.bannerPager
                    // The pager moves to the next index and straight back, both without smooth
                    // scrolling, so it ends on the same item; for example, current 3 goes to 4 and
                    // then back to 3.
                    pager.setCurrentItem(1 + current, false)
                    pager.setCurrentItem(current, false)
                }
            }
            21 -> {
                val appId = target as String
                val button = arg as LoginButton
                // The lookup runs on the thread running case 21, and its result is handed to case
                // 22 through runOnUiThread so the button is touched only on the UI thread;
                // runOnUiThread runs immediately when already on that thread.
                val settings = com.facebook.internal.y_2.k(appId, false)
                button.activity.runOnUiThread(BannerPostRunnable(22, button, settings))
            }
            22 -> {
                val button = target as LoginButton
                // The button is skipped entirely when CrashGuard reports it as crashing, and a
                // null result does nothing.
                if (!CrashGuard.isObjectCrashing(button)) {
                    val settings = arg as com.facebook.internal.v_2?
                    if (settings != null) {
                        try {
                            if (settings.c && button.visibility == View.VISIBLE) {
                                button.h(settings.b)
                            }
                        } catch (x: Throwable) {
                            // Any throwable from the update is handed to CrashGuard with the
                            // button instead of propagating.
                            CrashGuard.handleThrowable(x, button)
                        }
                    }
                }
            }
            23 -> {
                val record = target as DailyRecord
                val fragment = arg as CountCaloriesTutorialFragment
                for (meal in MealCollector.mealsOf(record)) {

                    Log.d("meal_name", meal.toString())
                    fragment.planAdapter?.let { adapter ->
                        val headerMeal = HeaderMeal(meal, true)
                        val items = adapter.items
                        // Finds the first header row whose meal uid equals this meal's uid; -1
                        // means the meal has no row, and it is skipped.
                        val indexMain = items.list.indexOfFirst {
                            it is PlanAdapterHeaderMeal && it.headerMeal.meal.uid == headerMeal.meal.uid
                        }
                        println("${"Index Header ->"}${indexMain}")
                        if (indexMain != -1) {

                            // A new row built from the adapter's own dailyRecordID replaces the
                            // old one at the same index.
                            val newPlanAdapterHeaderMeal = PlanAdapterHeaderMeal(
                                adapter.dailyRecord.dailyRecordID,
                                headerMeal
                            )
                            items.list.set(indexMain, newPlanAdapterHeaderMeal)
                            // Passing the new row as payload lets the adapter rebind only that row
                            // partially.
                            adapter.notifyItemChanged(indexMain, newPlanAdapterHeaderMeal)

                        }
                    }
                }
                // These three calls run after the loop even when planAdapter is null.
                fragment.updateAddButtonAlpha(record)
                fragment.recordViewModel.uploadDailyRecord2(record)
                fragment.recordViewModel.updateDailyRecord(record)
            }
            24 -> {
                ((target as PreviewProviderBridge).previewView as PreviewView).q0.e(arg as SurfaceRequestHandle)
            }
            25 -> {
                val impl = target as TextureViewImpl
                val pendingRequest = impl.pendingRequest
                // The identity check clears the pending request only if it is the very instance in
                // arg, so finishing an older request does not wipe a newer one.
                if (pendingRequest != null && pendingRequest === arg) {
                    impl.pendingRequest = null
                    impl.pendingResolution = null
                }
                // The release signal is fired and cleared whether or not the request matched, so
                // it fires at most once.
                val releaseSignal = impl.releaseSignal
                if (releaseSignal != null) {
                    releaseSignal.signal()
                    impl.releaseSignal = null
                }
            }
            26 -> {
                val adapter = target as SimpleWheelAdapter
                val holder = arg as WheelViewHolder
                // View.getWidth returns 0 before layout, so the listener may receive 0.
                val width = holder.labelView.width
                (adapter.listener as SizeSelectionListener).onWidthMeasured(width)
            }
            27 -> {
                val adapter = target as GeneralWheelAdapter
                val holder = arg as WheelViewHolder
                val dialog = adapter.fragment
                val view = holder.labelView

                // Only unit modes 101 and 100 are handled; any other value does nothing.
                when (adapter.unitMode) {

                    101 -> {
                        val inchesSize = view.width

                        println("${"inchesSize "}${inchesSize}")
                        // _height is set only while it has no value, so the first nonzero measured
                        // width wins and later ones are ignored.
                        if (inchesSize != 0 && (dialog.getViewModel()._height.value) == null) {
                            dialog.getViewModel()._height.setValue(inchesSize)
                        }

                    }

                    100 -> {
                        val cmSize = view.width
                        println("${"cmSize "}${cmSize}")
                        // _step, by contrast, is overwritten by every nonzero width.
                        if (cmSize != 0) {
                            dialog.getViewModel()._step.setValue(cmSize)
                        }

                    }
                }
            }
            28 -> {
                val adapter = target as LabelWheelAdapter
                val holder = arg as WheelViewHolder
                val fragment = adapter.fragment
                val view = holder.labelView
                when (adapter.unitMode) {
                    101 -> {
                        val secondValue: Int = view.width
                        if (secondValue > 0) {
                            // _second is replaced only when it already holds a value, so a
                            // still-null _second stays unset.
                            if ((fragment.getViewModel()._second.value) != null) {
                                fragment.getViewModel()._second.setValue(secondValue)
                            }
                        }
                    }

                    100 -> {
                        val totalValue: Int = view.width
                        if (totalValue > 0) {
                            // Likewise, _total is updated only when it already holds a value and
                            // the width is positive.
                            if ((fragment.getViewModel()._total.value) != null) {
                                fragment.getViewModel()._total.setValue(totalValue)
                            }
                        }
                    }

                }
            }
            else -> {
                // Handles a credential change for the data client; every action outside 0 through
                // 28 lands here.
                val client = target as DataClient
                // The check fails with this message when the engine is still null.
                HardAssert.verify(client.engine != null, "SyncEngine not yet initialized")
                val user = arg as AccountUser
                DebugLog.log(1, "FirestoreClient", "Credential changed. Current user: %s", user.uid)
                val engine = client.engine
                // The previous and new users are compared before currentUser is overwritten, so
                // sameUser reflects the change.
                val sameUser = (engine.currentUser as AccountUser).equals(user)
                engine.currentUser = user
                if (!sameUser) {
                    // For a different user, every waiter on pending writes is failed with
                    // CANCELLED, and the map is then cleared so none is completed twice.
                    val pendingWrites = engine.pendingWriteTasks as HashMap<*, *>
                    for (entry in pendingWrites.entries) {
                        for (source in entry.value as List<TaskCompletionSource<*>>) {
                            source.setException(
                                StoreException(
                                    "'waitForPendingWrites' task is cancelled due to User change.",
                                    StoreErrorCode.CANCELLED
                                )
                            )
                        }
                    }
                    pendingWrites.clear()
                    val storage = engine.localStorage as LocalStorage
                    // Batches are read before switchUser so that the old user's queued writes are
                    // included.
                    val batchesBefore = storage.mutationQueue.allBatches()
                    storage.switchUser(user)
                    val indexStart = StartupTask(storage, 0)
                    val persistence = storage.persistence
                    // StartupTask 0 and then StartupTask 1 are handed to persistence in this
                    // order, each with its label.
                    persistence.u0("Start IndexManager", indexStart)
                    persistence.u0("Start MutationQueue", StartupTask(storage, 1))
                    val batchesAfter = storage.mutationQueue.allBatches()
                    // Collect the keys touched by batches before and after the user switch
                    var changedKeys = StoreKey.EMPTY_SET
                    // Keys from the old and new users' batches are merged; for example, old
                    // batches writing A and B and new ones writing B and C give A, B, C. insert's
                    // result is reassigned on each key.
                    for (batches in listOf(batchesBefore, batchesAfter)) {
                        for (batch in batches) {
                            for (write in (batch as WriteBatch).writes as List<Write>) {
                                changedKeys = changedKeys.insert(write.key)
                            }
                        }
                    }
                    // Documents for those keys are read from the storage's documents view and
                    // emitted, with null as the second argument.
                    engine.emitChanges(storage.documentsView.documentsFor(changedKeys), null)
                }
                val remote = engine.remoteConnection as RemoteConnection
                // Streams restart for any credential change, whether or not the user changed, but
                // only while the network is enabled.
                if (remote.networkEnabled) {
                    DebugLog.log(1, "RemoteStore", "Restarting streams for new credential.")
                    remote.restartStreams()
                }
            }
        }
    }
}

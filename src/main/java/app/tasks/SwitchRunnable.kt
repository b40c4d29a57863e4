/*
 * Runs one of many small deferred actions, chosen by the integer kind, on up to three untyped
 * captured values. Each branch casts first, second and third back to the types it expects, so
 * whoever builds an instance must pair each kind with matching argument types or run() fails with
 * a ClassCastException. Branches cover request bookkeeping, metric dispatch through a transport,
 * LiveData observer swaps, reflective billing queries, camera surface handoff to completers,
 * fragment transactions, call callbacks, a token save plus binder call, and plan-list gestures.
 * Any kind outside 0 to 28 falls through to event listener delivery. The two secondary
 * constructors fix kind to 19 and 21 so the surface handoff branches receive handlers of the right
 * type.
 */
package app.tasks

import app.billing.BaseViewModelUtils
import app.billing.BillingClientBridge
import app.billing.BillingLogger
import app.billing.ComposeStateHolder
import app.billing.ModernBillingClientWrapper
import app.billing.ProductType
import app.billing.PurchaseHistoryHandler
import app.billing.PurchaseHistoryResponseHandler
import app.billing.PurchaseQueryTask
import app.billing.ReflectionUtils
import bundles.BundleUtils
import androidx.camera.core.SurfaceRequest as AddFoodToMealFragment
import app.camera.BelderiaInfoDialog
import app.camera.SharedPreferencesWrapper
import app.capture.CaptureSurfaceHandler
import app.compose3.StringFormatter
import app.concurrent.CameraViewModel
import app.config.TaskInput
import retrofit2.Response as ApiResult
import app.coroutine.DelegatingCall
import app.coroutine.ResponseCallback
import app.fensatix.FensaTixReporter
import app.events.EventLogger
import app.events.EventLoggerImpl
import app.events.logEvent
import app.family.DeletePriveRiaState
import app.family.FeedViewModel
import app.family.execute
import com.google.firebase.firestore.FirebaseFirestoreException as FirestoreException
import app.futures.CompleterResult
import app.futures.ResultHolder
import app.healthconnect.PermissionTokenCallbackProxy
import app.healthconnect.PermissionTokenStore
import app.hosts.HostFragment
import app.inject.AnalyticsProvider
import app.keys.KeysMap
import app.listen.MutableEventListener
import app.listeners.SurfaceReleaseListener
import app.logging.LogHelper
import app.notifications4.ViewExtensions
import app.onboarding.OnBoardingFragment
import app.perfsession.SessionSnapshot
import app.personalization.PersonalizationTracker
import app.requests.RequestMonitor
import app.scanner.BarcodeResult
import app.search.SearchQuery
import app.surface.SurfaceViewImplementation
import app.task.PreviewOutputConfig
import app.task.PreviewSurfaceHandler
import app.toolbar.ComposerScope
import app.toolbar.FloatingActionModeCallback
import app.toolbar.TextToolbarHost
import app.toolbar.ToolbarSession
import app.transport.MetricTransport
import app.ui.binding.IncludedLayoutBinding
import app.ui.binding.PhotoCaptureController
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import com.google.firebase.perf.session.SessionManager
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderMeal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter
import kotlin.jvm.internal.Ref
import app.priveria.MealItemViewHolder2
import app.priveria.MealItemViewHolder3
import app.priveria.PlanAdapter
import proto.GoalSyncService
import proto.MenuCollector
import proto.MetricMessage
import proto.ProcessState
import proto.TraceRecord
import ui2.DraletoCoachBinding
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

/**
 * All four fields are read-only vals, so an instance always runs the same branch with the same
 * inputs; kind alone picks the branch in run().
 */
class SwitchRunnable(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {
    /**
     * Builds a kind 19 task, so run() hands stream to the preview handler's surface processor and
     * resolves future with the outcome.
     */
    constructor(subscriber: PreviewSurfaceHandler?, stream: AddFoodToMealFragment?, future: CompleterResult?) : this(
        subscriber,
        stream,
        future,
        19
    ) {
        val requestAttributes = Collections.EMPTY_MAP
    }

    /**
     * Same as the constructor above but for a capture handler, which selects kind 21.
     */
    constructor(active: CaptureSurfaceHandler?, stream: AddFoodToMealFragment?, future: CompleterResult?) : this(
        active,
        stream,
        future,
        21
    ) {
        val requestAttributes = Collections.EMPTY_MAP
    }

    /**
     * Dispatches on kind. Every branch reads its inputs only through unchecked casts, so a
     * mismatch between kind and argument types surfaces here rather than at construction.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Logs completion and drops the finished holder from the monitor's pending list;
                // remove() just returns false when third is null or already gone, so a second
                // removal of the same holder changes nothing.
                val monitor = first as RequestMonitor
                Log.d("RequestMonitor", "RequestListener " + (second as RequestListener?) + " done " + monitor)
                (monitor.pendingRequests as MutableList<Any?>).remove(third as ResultHolder?)
            }
            // Forwards the manager, context and snapshot unchanged to a static helper of
            // SessionManager.
            1 -> SessionManager.b(first as SessionManager, second as Context, third as SessionSnapshot)
            2 -> {
                val binding = third as IncludedLayoutBinding
                val wrapper = first as SharedPreferencesWrapper
                // Comparing the main looper with this thread's looper by identity tells whether
                // run() is on the main thread; myLooper() is null on a thread without a looper,
                // which also counts as off the main thread.
                val mainLooper = Looper.getMainLooper()
                val looper = Looper.myLooper()
                val executor = second as Executor
                // Off the main thread the call is re-posted through the main executor.
                if (mainLooper !== looper) {
                    // Re-posting with kind 2 and the same three values means the second run sees
                    // the main looper and takes the register branch, so registration only happens
                    // on the main thread.
                    CameraXExecutors.mainThreadExecutor().execute(SwitchRunnable(wrapper, executor, binding, 2))
                } else {
                    wrapper.register(executor, binding, null, null)
                }
            }
            3 -> {
                val toolbarHost = first as TextToolbarHost
                // Type 1 is ActionMode.TYPE_FLOATING, so a floating toolbar is requested on the
                // host's view, with a callback that wraps the composer scope.
                val mode = toolbarHost.view.startActionMode(FloatingActionModeCallback(second as ComposerScope), 1)
                // startActionMode returns null when no mode could be started, and the session is
                // then closed so it is not left open without a toolbar.
                if (mode == null) {
                    (third as ToolbarSession).close()
                }
            }
            4 -> {
                // Only an IllegalArgumentException from setKey is caught; any other exception
                // propagates out of run().
                val key = second as String?
                val value = third as String?
                val keysController = (first as CameraViewModel).keysController
                try {
                    (keysController.metadata.customKeys as KeysMap).setKey(key, value)
                } catch (e: IllegalArgumentException) {
                    // With a null context the debuggable check is skipped and the error is only
                    // logged.
                    val context = keysController.context
                    // 2 is ApplicationInfo.FLAG_DEBUGGABLE: debuggable builds rethrow.
                    if (context != null && (context.applicationInfo.flags and 2) != 0) {
                        throw e
                    }
                    // In non-debuggable builds the exception is swallowed after this log line.
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
                }
            }
            5 -> {
                // Kinds 5 to 7 share one flow: build a fresh message, set one payload field, then
                // hand the builder and the process state to the transport. They differ only in
                // which payload setter runs.
                val transport = first as MetricTransport
                val builder = MetricMessage.newBuilder()
                // copyOnWrite runs before builder.instance is touched, so the setter mutates the
                // builder's own message copy rather than a shared default instance.
                builder.copyOnWrite()
                MetricMessage.setTraceRecord(builder.instance as MetricMessage, second as TraceRecord)
                transport.dispatch(builder, third as ProcessState)
            }
            6 -> {
                val transport = first as MetricTransport
                val builder = MetricMessage.newBuilder()
                builder.copyOnWrite()
                // Same flow as kind 5, with a menu collector payload.
                MetricMessage.setMenuCollector(builder.instance as MetricMessage, second as MenuCollector)
                transport.dispatch(builder, third as ProcessState)
            }
            7 -> {
                val transport = first as MetricTransport
                val builder = MetricMessage.newBuilder()
                builder.copyOnWrite()
                // Same flow as kind 5, with a goal sync payload.
                MetricMessage.setGoalSyncService(builder.instance as MetricMessage, second as GoalSyncService)
                transport.dispatch(builder, third as ProcessState)
            }
            8 -> {
                // Moves the observation of roundNumber to a new host fragment; the previous
                // observer, if any, is removed first so it stops getting updates.
                val liveData = (first as DraletoCoachBinding).roundNumber as MutableLiveData<*>
                val previousObserver = second as HostFragment?
                if (previousObserver != null) {
                    liveData.removeObserver(previousObserver)
                }
                // observeForever ignores lifecycle, so this observer stays registered until
                // something removes it, for example a later kind 8 run that passes it as second.
                liveData.observeForever(third as HostFragment)
            }
            9 -> {
                // Ref.ObjectRef is read at run time, so the client stored in element when this
                // task runs is the one queried, not the value at construction.
                val clientRef = first as Ref.ObjectRef<*>
                val stateHolder = second as ComposeStateHolder
                val context = third as Context
                // The whole query is skipped while the reporter flags BillingLogger, and any
                // throwable thrown during it is handed to the reporter instead of escaping.
                if (!FensaTixReporter.isCrashing(BillingLogger::class.java)) {
                    try {
                        (clientRef.element as BillingClientBridge).queryPurchases(
                            ProductType.SUBS,
                            PurchaseQueryTask(stateHolder, context, 1)
                        )
                    } catch (e: Throwable) {
                        FensaTixReporter.handleThrowable(BillingLogger::class.java, e)
                    }
                }
            }
            10 -> {
                val wrapper = first as BaseViewModelUtils
                val productType = second as ProductType
                val callback = third as Runnable
                if (!FensaTixReporter.isCrashing(BaseViewModelUtils::class.java)) {
                    try {
                        val listenerClass = wrapper.listenerClass
                        // A dynamic proxy implements the listener interface, which is only known
                        // at run time; PurchaseHistoryHandler receives the calls made on it, along
                        // with the product type and callback.
                        val listener = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            PurchaseHistoryHandler(wrapper, productType, callback)
                        )
                        val clientClass = wrapper.clientClass
                        val queryMethod = wrapper.queryMethod
                        var client: Any? = null
                        // If the wrapper is flagged or reading client throws, client remains null
                        // and is still passed to invokeMethod.
                        if (!FensaTixReporter.isCrashing(wrapper)) {
                            try {
                                client = wrapper.client
                            } catch (e: Throwable) {
                                FensaTixReporter.handleThrowable(wrapper, e)
                            }
                        }
                        // The query method is called with the product type's raw value and the
                        // proxy listener as arguments.
                        ReflectionUtils.invokeMethod(clientClass, queryMethod, client, productType.value, listener)
                    } catch (e: Throwable) {
                        FensaTixReporter.handleThrowable(BaseViewModelUtils::class.java, e)
                    }
                }
            }
            11 -> {
                val wrapper = first as ModernBillingClientWrapper
                val productType = second as ProductType
                val callback = third as Runnable
                // Same shape as kind 10, but the query takes a params object built from the
                // product type instead of the raw value, and the handler gets the type and
                // callback packed into one array.
                if (!FensaTixReporter.isCrashing(ModernBillingClientWrapper::class.java)) {
                    try {
                        val listenerClass = wrapper.listenerClass
                        val listener = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            PurchaseHistoryResponseHandler(wrapper, arrayOf<Any?>(productType, callback))
                        )
                        val clientClass = wrapper.clientClass
                        val queryMethod = wrapper.queryMethod
                        var client: Any?
                        if (!FensaTixReporter.isCrashing(wrapper)) {
                            try {
                                client = wrapper.client
                            } catch (e: Throwable) {
                                FensaTixReporter.handleThrowable(wrapper, e)
                                client = null
                            }
                        } else {
                            client = null
                        }
                        val paramsBuilderClass = wrapper.paramsBuilderClass
                        var params: Any? = null
                        // Params are only built when the wrapper is not flagged; a failure at any
                        // of the three reflective steps leaves params null.
                        if (!FensaTixReporter.isCrashing(wrapper)) {
                            try {
                                // Builds the query params reflectively: newBuilder(), setProductType(type), build().
                                val paramsBuilder =
                                    ReflectionUtils.invokeMethod(wrapper.paramsClass, wrapper.newBuilderMethod, null)
                                val typedBuilder = ReflectionUtils.invokeMethod(
                                    paramsBuilderClass,
                                    wrapper.setProductTypeMethod,
                                    paramsBuilder,
                                    productType.value
                                )
                                params = ReflectionUtils.invokeMethod(paramsBuilderClass, wrapper.buildMethod, typedBuilder)
                            } catch (e: Throwable) {
                                FensaTixReporter.handleThrowable(wrapper, e)
                            }
                        }
                        // Runs even when client or params is null; any failure here lands in the
                        // outer catch.
                        ReflectionUtils.invokeMethod(clientClass, queryMethod, client, params, listener)
                    } catch (e: Throwable) {
                        FensaTixReporter.handleThrowable(ModernBillingClientWrapper::class.java, e)
                    }
                }
            }
            12 -> {
                val future = second as CompletableFuture<Any?>
                val request = third as FeedViewModel
                // Runs the request synchronously and settles the future: a result completes it
                // normally, an IOException completes it exceptionally, and any other exception
                // propagates out of run() with the future left uncompleted.
                val state = first as DeletePriveRiaState
                try {
                    future.complete(state.execute(request))
                } catch (e: IOException) {
                    future.completeExceptionally(e)
                }
            }
            13 -> {
                val tracker = first as PersonalizationTracker
                val str = second as String
                val config = third as TaskInput
                val state = tracker.state
                // Without a logger nothing is recorded, not even the remembered choice, so a later
                // run that has a logger still logs the assignment.
                val logger = (state.roundNumber as AnalyticsProvider).get() as EventLogger?
                if (logger != null) {
                    val jsonObject = config.personalizationData
                    // Both personalizationData and configValues must be non-empty; if either is
                    // empty the task does nothing.
                    if (jsonObject.length() >= 1) {
                        val jsonObject2 = config.configValues
                        if (jsonObject2.length() >= 1) {
                            val choice = jsonObject.optJSONObject(str)
                            // Example: with personalizationData {"k": {"choiceId": "c1"}} and str
                            // "k", choice is the inner object and optString is "c1". A missing key
                            // gives a null choice, and a missing choiceId gives an empty string;
                            // both end the task.
                            if (choice != null) {
                                val optString = choice.optString("choiceId")
                                if (!optString.isEmpty()) {
                                    val map = state.extra as MutableMap<Any?, Any?>
                                    // The check and the write share the map's lock, so two
                                    // concurrent runs for the same key and choice cannot both pass
                                    // the duplicate test.
                                    synchronized(map) {
                                        if (optString == (state.extra as Map<*, *>)[str]) {
                                            // Leaves run() when the stored choice for this key is
                                            // unchanged, so each distinct assignment per key is
                                            // logged once; a new choiceId overwrites the entry and
                                            // logs again.
                                            return
                                        }
                                        (state.extra as MutableMap<Any?, Any?>)[str] = optString
                                    }
                                    val bundle = BundleUtils.createBundle("arm_key", str)
                                    bundle.putString("arm_value", jsonObject2.optString(str))
                                    bundle.putString("personalization_id", choice.optString("personalizationId"))
                                    // armIndex falls back to -1 when the choice has no such field.
                                    bundle.putInt("arm_index", choice.optInt("armIndex", -1))
                                    bundle.putString("group", choice.optString("group"))
                                    val eventLogger = logger as EventLoggerImpl
                                    // Two events are sent: the full assignment details first, then
                                    // a second event carrying only the choice id under _fpid.
                                    eventLogger.logEvent(bundle, "fp", "personalization_assignment")
                                    val bundle2 = Bundle()
                                    bundle2.putString("_fpid", optString)
                                    eventLogger.logEvent(bundle2, "fp", "_fpc")
                                }
                            }
                        }
                    }
                }
            }
            14 -> {
                val fragment = first as BarcodeAndDraletoBelderiaFragment
                val barcodeResult = second as BarcodeResult
                val barcodeResponse = third as String
                // The search query, the raw response and the scanned flag are set in that order
                // before isProcessingBarcode is cleared.
                fragment.barcodeViewModel.setSearchQuery(SearchQuery(barcodeResult.barcode.getValue().toString()))
                fragment.barcodeViewModel.setBarcodeResponse(barcodeResponse)
                fragment.barcodeViewModel.setBarcodeScanned(true)
                fragment.isProcessingBarcode = false
                val draletoAnalyticManager = fragment.getDraletoAnalyticManager()
                // The analytics event is optional; a null manager skips it without affecting the
                // state set above.
                if (draletoAnalyticManager != null) {
                    draletoAnalyticManager.logBarcodeEvent("search", barcodeResponse)
                }
            }
            15 -> {
                val fragmentTag = second as String
                val container = third as FragmentContainerView
                val fragmentManager = first as FragmentManager
                // commitNow after state is saved throws, and a destroyed manager cannot host
                // fragments, so in either state the task does nothing.
                if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
                    val transaction = fragmentManager.findFragmentByTag(fragmentTag)
                    // An existing fragment with this tag is left alone only when it already sits
                    // in this container; one in another container is removed and replaced with a
                    // new onboarding fragment.
                    if (transaction == null || transaction.getId() != container.getId()) {
                        val backStackRecord = fragmentManager.beginTransaction()
                        // Reordering is allowed so the remove and the add in this transaction are
                        // optimized together.
                        backStackRecord.setReorderingAllowed(true)
                        if (transaction != null) {
                            backStackRecord.remove(transaction)
                        }
                        backStackRecord.add(container.getId(), OnBoardingFragment(), fragmentTag)
                        // commitNow runs synchronously, so the fragment is attached when run()
                        // returns; such a transaction cannot be added to the back stack.
                        backStackRecord.commitNow()
                    }
                }
            }
            16 -> {
                val push = (first as IncludedLayoutBinding).roundNumber as DelegatingCall
                // A canceled underlying call is reported as a failure with an IOException even
                // when a response is available, so this branch never delivers a response after
                // cancel.
                val canceled = push.delegate.isCanceled()
                val callback = second as ResponseCallback
                if (canceled) {
                    callback.onFailure(push, IOException("Canceled"))
                } else {
                    callback.onResponse(push, third as ApiResult<Any?>)
                }
            }
            17 -> {
                // Failure path: the throwable reaches the callback unchanged, together with the
                // same wrapping call used for responses.
                val push = (first as IncludedLayoutBinding).roundNumber as DelegatingCall
                (second as ResponseCallback).onFailure(push, third as Throwable)
            }
            18 -> {
                // Picks one of two runnables by the handler's active flag; both are
                // force-unwrapped, so the chosen one must be non-null while the other may be null.
                if ((first as PreviewSurfaceHandler).isActive) {
                    (second as Runnable?)!!.run()
                } else {
                    (third as Runnable?)!!.run()
                }
            }
            19 -> {
                val surfaceRequest = second as AddFoodToMealFragment
                val requestAttributes = Collections.EMPTY_MAP
                val completer = third as CompleterResult
                val handler = first as PreviewSurfaceHandler
                // Gives the surface request to the processor and resolves the completer with null
                // on success, or with the RuntimeException if providing the surface throws.
                try {
                    handler.surfaceProcessor.provideSurface(surfaceRequest)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            20 -> {
                (first as PhotoCaptureController).applyEntry(second as PreviewOutputConfig, third as Map.Entry<*, *>)
            }
            21 -> {
                // Same as kind 19 but for the capture handler.
                val surfaceRequest = second as AddFoodToMealFragment
                val requestAttributes2 = Collections.EMPTY_MAP
                val completer = third as CompleterResult
                val handler = first as CaptureSurfaceHandler
                try {
                    handler.surfaceProcessor.provideSurface(surfaceRequest)
                    completer.set(null)
                } catch (e2: RuntimeException) {
                    completer.setException(e2)
                }
            }
            22 -> {
                // Same selection as kind 18, made on the capture handler's active flag.
                if ((first as CaptureSurfaceHandler).isActive) {
                    (second as Runnable?)!!.run()
                } else {
                    (third as Runnable?)!!.run()
                }
            }
            23 -> {
                val callback = third as PermissionTokenCallbackProxy
                val tokenStore = first as PermissionTokenStore
                // Mode 0 is Context.MODE_PRIVATE; commit() writes synchronously before the
                // callback is notified, and a null token removes the stored key.
                tokenStore.context.getSharedPreferences("PermissionTokenManager.healthdata", 0).edit()
                    .putString("token", second as String?).commit()
                try {
                    // The parcel carries only the interface token and no arguments; transaction
                    // code 1 is the first call code of the callback's interface.
                    val parcel = Parcel.obtain()
                    try {
                        parcel.writeInterfaceToken("androidx.health.platform.client.impl.sdkservice.ISetPermissionTokenCallback")
                        // One-way binder call (flag 1), so no reply parcel.
                        callback.remote.transact(1, parcel, null, 1)
                    } finally {
                        // Recycled in finally so the parcel goes back to the pool even when
                        // transact throws.
                        parcel.recycle()
                    }
                } catch (e3: RemoteException) {
                    // A failing remote is only logged, and the token saved above stays in place.
                    LogHelper.logWithPrefix("HealthDataSdkService#setPermissionToken failed: ", e3.message, "a")
                }
            }
            24 -> {
                val itemViewHolder = first as MealItemViewHolder2
                val planAdapter2 = second as PlanAdapter
                val planAdapter = third as MealItemAdapter

                val uniqueID: String?
                val mealItem: MealItem?
                mealItem = itemViewHolder.currentMealItem
                // uniqueID only feeds the log line below; it is null when the holder has no
                // current item.
                if (mealItem != null) {
                    uniqueID = mealItem.uniqueID
                } else {
                    uniqueID = null
                }
                StringFormatter.logValue(
                    "Long press MUY LARGO detectado -> Mostrando popup UNIQUE ID ",
                    uniqueID,
                    "MEALITEMMOTION"
                )
                itemViewHolder.swiping = true

                // Screen coordinates are captured once per holder; later long presses find
                // location already set and skip this block.
                if (itemViewHolder.location == null) {
                    // getLocationOnScreen fills index 0 with x and index 1 with y of the row's
                    // root view.
                    val location = IntArray(2)
                    itemViewHolder.location = location
                    (itemViewHolder.binding.root as ConstraintLayout).getLocationOnScreen(location)

                    if (planAdapter2.tutorialFragment != null) {
                        planAdapter.meal
                        val locationCopy =
                            ViewExtensions.deepCopySerializable(itemViewHolder.location!!) as IntArray
                    }
                }
                planAdapter2.composeParams.planViewModel
            }
            25 -> {
                val itemViewHolder2 = first as MealItemViewHolder2
                val planAdapter = second as PlanAdapter
                val holder = third as MealItemViewHolder2
                val uniqueID2: MealItem?
                uniqueID2 = itemViewHolder2.currentMealItem

                StringFormatter.logValue(
                    "Long press CORTO detectado -> Iniciando modo drag UNIQUE ID ",
                    uniqueID2?.uniqueID,
                    "MEALITEMMOTION"
                )
                itemViewHolder2.swiping = true
                // swiping is set on every short press, but dragging is set and the drag started
                // only when the preferences allow dragging.
                if (!planAdapter.sharedPrefs.isDragDisabled()) {

                    itemViewHolder2.dragging = true

                    // startDrag receives third as the holder, which may differ from first, whose
                    // item was logged.
                    planAdapter.itemTouchHelper.startDrag(holder)
                }
            }
            26 -> {
                val itemViewHolder = first as MealItemViewHolder3
                val planAdapter2 = second as PlanAdapter
                val headerMealItem = third as HeaderMeal

                Log.d("HEADERMEAL", "Long press MUY LARGO detectado -> Mostrando popup UNIQUE ID ")

                if (planAdapter2.tutorialFragment != null) {
                    val headerView = itemViewHolder.binding.headerContainer
                    headerMealItem.meal
                }
                // The popup reference is cleared whether or not a tutorial fragment is present.
                itemViewHolder.popupWindow = null
            }
            27 -> {
                val planAdapter = (first as CountCaloriesTutorialFragment).planAdapter
                // A tutorial fragment without an adapter drops the update; otherwise the item is
                // added to the meal through the adapter's static helper.
                if (planAdapter != null) {

                    val mealItemUpdatedFromIa7lt = second as MealItem

                    val mealUpdatedFromIa = third as Meal

                    PlanAdapter.addMealItem(planAdapter, mealItemUpdatedFromIa7lt, mealUpdatedFromIa)
                }
            }
            28 -> {
                val requestCallback = (first as SurfaceViewImplementation).surfaceCallback
                // reset() runs before either branch, so both the skip path and the new request
                // start from a reset callback.
                requestCallback.reset()
                val belderiaInfoDialog = second as BelderiaInfoDialog

                // A pending skip flag consumes exactly this request: the flag is cleared, the
                // request cancelled and its recreation completer resolved.
                if (requestCallback.skipNextRequest) {
                    requestCallback.skipNextRequest = false
                    belderiaInfoDialog.cancel()
                    belderiaInfoDialog.recreationCompleter.set(null)
                } else {
                    requestCallback.surfaceRequest = belderiaInfoDialog
                    requestCallback.listener = third as SurfaceReleaseListener
                    val size = belderiaInfoDialog.resolution
                    requestCallback.targetSize = size
                    requestCallback.wasSurfaceProvided = false
                    // When the surface can't be completed yet, the holder is fixed to the
                    // requested resolution, for example 1280x720, and completion waits for the new
                    // surface.
                    if (!requestCallback.tryToComplete()) {
                        Log.d("SurfaceViewImpl", "Wait for new Surface creation.")
                        requestCallback.owner.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight())
                    }
                }
            }
            else -> {
                // Any kind other than 0 to 28 delivers second and a possibly null exception to the
                // delegate; while the listener is muted, the event is dropped, not queued.
                val listener = first as MutableEventListener
                if (!listener.muted) {
                    listener.delegate.onEvent(second, third as FirestoreException?)
                }
            }
        }
    }
}

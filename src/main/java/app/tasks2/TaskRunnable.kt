/*
 * Dispatches many unrelated posted jobs through one Runnable: the constructor stores an untyped
 * target and an integer opcode, and run casts target to the type that opcode expects and performs
 * one action on it. Most branches are short cleanup or state-reset steps, such as releasing
 * surfaces, cancelling futures and calls, closing sessions or clearing flags, and four of them
 * delegate to the private helpers defined first. Opcode 1 carries a full pipeline: it reshapes a
 * GraphRequest's app-event payload into server event maps, queues them in the shared
 * ConversionsApiRequests.transformedEvents list, and posts up to ten of them per run over
 * HttpURLConnection. If target's runtime type does not match what the opcode expects, run throws
 * ClassCastException, and any opcode outside 0..28 falls to the default branch, which treats
 * target as a ClosableSession.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.tasks2

import android.app.Activity
import android.os.Trace
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.coroutines3.ImageProxy
import app.fensatix.FensaTixReporter
import app.shared.helpers.PreviewBinder
import app.shared.helpers.ProcessingNode
import app.shared.helpers.SessionController
import appevents.EventLogger
import calls.CallState
import camera.CameraController
import camera.CameraStateCallback
import capi.AppEventField
import capi.CapiEventType
import capi.ConversionsApiRequests
import capi.ConversionsApiTransformer
import capi.CustomEventField
import capi.CustomEventSection
import capi.ResponseCallback
import capi.ServerEventField
import capi.topLevelTransformations
import capi.acceptedResponseCodes
import capi.cloudBridgeUrl
import capi.datasetId
import capi.e
import capi.transformValue
import capture.CaptureState
import com.facebook.GraphRequest
import com.facebook.LoggingBehavior
import com.facebook.internal.Logger
import com.facebook.internal.Utility
import com.google.android.material.sidesheet.SideSheetBehavior
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.MealItemFullScreenPhotoActivity
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.notifications.NotificationsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dialog.ReportBugDialog
import database.DatabaseScreenState
import extensions.AnimationExtensions
import app.notifications4.ViewExtensions
import fragments.OverlayFragment
import futures.ResultFuture
import holders.ValueHolder
import metadata.UserMetadataStore
import navigation.NavigationUtils
import network.ConnectionWorker
import network.PendingCall
import network.WorkerTask
import permissions.NotificationPermissions
import persistence.KeysMap
import persistence.MetadataWriter
import privacy.SensitiveViews
import privacy.isSensitive
import refs.ControllerRef
import render.RenderSession
import render.RenderThread
import semantics.SemanticsObserver
import sessions.ClosableSession
import sidesheet.SettlingTracker
import streams.StreamUtils
import tasks.DeferredRunnable
import textselection.TextToolbarHost
import threading.Threads
import viewindex.ClickableViews
import viewindex.ViewClickListener
import viewindex.ViewObserver
import viewutils.RootViews
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Collections
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Runs one of several posted tasks against [target]; [opcode] selects which. */
class TaskRunnable(@JvmField val target: Any, @JvmField val opcode: Int) : Runnable {

    /**
     * Used by opcode 25. Layout and the semantics scan each get their own Trace section, so they
     * show as separate slices in a system trace, and each try/finally keeps begin and end balanced
     * even if the call throws. checkingForSemanticsChanges is set to false only after both steps
     * return, so an exception from either step propagates with the flag still set.
     */
    private fun measureAndCheckSemantics() {
        val observer = target as SemanticsObserver
        Trace.beginSection("measureAndLayout")
        try {
            observer.ownerView.measureAndLayout(true)
        } finally {
            Trace.endSection()
        }
        Trace.beginSection("checkForSemanticsChanges")
        try {
            observer.checkForSemanticsChanges()
        } finally {
            Trace.endSection()
        }
        observer.checkingForSemanticsChanges = false
    }

    /**
     * Used by opcode 26. Walks the clickable views under the activity's root and attaches
     * ViewClickListener to each one that is not sensitive and whose text is 1 to 300 characters
     * long. It does nothing once FensaTixReporter has a crash recorded for ViewObserver.
     * Exceptions from the view walk are swallowed by the inner catch, while any other Throwable,
     * such as an Error, reaches the outer catch and is reported.
     */
    private fun processClickableViews() {
        val observer = target as ViewObserver
        if (FensaTixReporter.isCrashed(ViewObserver::class.java)) {
            return
        }
        try {
            val activityReference = observer.activityReference
            try {
                val rootView = RootViews.getRootView(activityReference.get() as Activity?)
                val activity = activityReference.get() as Activity?
                if (rootView != null && activity != null) {
                    for (view in ClickableViews.getClickableViews(rootView)) {
                        if (SensitiveViews.isSensitive(view)) {
                            continue
                        }
                        val text = ClickableViews.getText(view)
                        // Empty text and text over 300 characters are skipped. For example, a
                        // 12-character button label passes, while a 301-character block of text
                        // does not.
                        if (text.length > 0 && text.length <= 300) {
                            ViewClickListener.attach(view, rootView, activity.localClassName)
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
        } catch (error: Throwable) {
            FensaTixReporter.reportCrash(ViewObserver::class.java, error)
        }
    }

    /**
     * Used by opcode 27; moves the fragment's database view model into the SEARCH_DATABASE screen
     * state.
     */
    private fun openDatabaseSearch() {
        val fragment = target as BarcodeFragment
        fragment.databaseViewModel.setScreenState(DatabaseScreenState.SEARCH_DATABASE)
    }

    /**
     * Used by opcode 28. Only when ViewExtensions.isActive accepts the fragment is the container
     * made visible and then faded in. Both steps read binding with !!, so binding must be non-null
     * whenever the fragment counts as active.
     */
    private fun showOverlayIfActive() {
        val fragment = target as OverlayFragment
        if (ViewExtensions.isActive(fragment)) {
            ViewExtensions.setVisible(fragment.binding!!.container as ConstraintLayout, true)
            AnimationExtensions.fadeIn(fragment.binding!!.container as ConstraintLayout, 0L, 7)
        }
    }

    /**
     * Each branch casts target to its own type, so the target/opcode pair given at construction
     * has to match. For example, TaskRunnable(fragment, 27) requires fragment to be a
     * BarcodeFragment.
     */
    override fun run() {
        when (opcode) {
            // Tears down a video surface. When a Surface exists, every listener's player first
            // gets setVideoOutput(null), so no player is still pointed at the surface that is
            // about to be released. The texture and surface are then released and both fields are
            // nulled, so a second run finds nothing to release.
            0 -> {
                val view = target as VideoSurfaceView
                val surface = view.surface
                if (surface != null) {
                    for (listener in view.surfaceListeners) {
                        listener.player.setVideoOutput(null)
                    }
                }
                val surfaceTexture = view.surfaceTexture
                surfaceTexture?.release()
                surface?.release()
                view.surfaceTexture = null
                view.surface = null
            }
            1 -> {
                val request = target as GraphRequest
                val graphPathComponents = request.graphPath?.split("/")
                // Only graph paths with exactly two slash-separated parts are handled. For
                // example, "123/activities" splits into 2 parts; "a/b/c" or a path with no slash
                // goes to the else branch and is logged as a developer error.
                if (graphPathComponents != null && graphPathComponents.size == 2) {
                    // The endpoint is cloudBridgeUrl + "/capi/" + datasetId + "/events". Reading
                    // credentials before they are set throws UninitializedPropertyAccessException,
                    // which is logged and ends the run with nothing queued or sent.
                    val cloudBridgeUrl = try {
                        "${ConversionsApiRequests.credentials.cloudBridgeUrl}/capi/${ConversionsApiRequests.credentials.datasetId}/events"
                    } catch (e: UninitializedPropertyAccessException) {
                        Logger.log(
                            LoggingBehavior.DEVELOPER_ERRORS,
                            "CAPITransformerWebRequests",
                            "\n Credentials not initialized Error when logging: \n%s", e
                        )
                        return
                    }

                    // Builds the list of server events for this request, or yields null when there
                    // is nothing to send.
                    val requestEvents: List<Map<String, Any>>? = run transform@{
                        // A request with no graphObject yields null.
                        val graphObject = request.graphObject ?: return@transform null
                        val data = Utility.convertJSONObjectToHashMap(graphObject).toMutableMap()
                        // The request's e value is stored under custom_events, so the per-key loop
                        // below parses it like any other entry of data.
                        data["custom_events"] = request.e as Any
                        // This dump is only logged and does not feed the transform.
                        val dataDescription = StringBuilder()
                        for (key in data.keys) {
                            dataDescription.append(key)
                            dataDescription.append(" : ")
                            dataDescription.append(data[key])
                            dataDescription.append(System.getProperty("line.separator"))
                        }
                        Logger.log(
                            LoggingBehavior.APP_EVENTS,
                            "CAPITransformerWebRequests",
                            "\nGraph Request data: \n\n%s \n\n", dataDescription
                        )

                        val userData = LinkedHashMap<String, Any>()
                        val appData = LinkedHashMap<String, Any>()
                        val customEvents = ArrayList<Map<String, Any>>()
                        val restOfData = LinkedHashMap<String, Any>()
                        // data must hold a String under "event"; a missing or non-string value
                        // makes this cast throw.
                        val eventName = data["event"] as String
                        // Only the MOBILE_APP_INSTALL and CUSTOM_APP_EVENTS names are handled. Any
                        // other name maps to OTHER, and for OTHER the block yields null.
                        val eventType = if (eventName == "MOBILE_APP_INSTALL") {
                            CapiEventType.MOBILE_APP_INSTALL
                        } else if (eventName == "CUSTOM_APP_EVENTS") {
                            CapiEventType.CUSTOM
                        } else {
                            CapiEventType.OTHER
                        }

                        // Routes each key. A key matching an AppEventField goes to userData or
                        // appData by its mapping's section. custom_events on a CUSTOM event is
                        // parsed into per-event maps. A key naming a ServerEventField is copied
                        // unchanged. All other keys are dropped.
                        if (eventType != CapiEventType.OTHER) {
                            for ((key, value) in data) {
                                val field = AppEventField.values().firstOrNull { it.rawValue == key }
                                if (field != null) {
                                    val mapping = ConversionsApiTransformer.topLevelTransformations[field]
                                    if (mapping != null) {
                                        // A mapping with section ordinal 0 feeds userData and one
                                        // with ordinal 1 feeds appData; a mapping in any other
                                        // section is ignored.
                                        when (mapping.section.ordinal) {
                                            0 -> {
                                                // USER_DATA arrives as a JSON string whose entries
                                                // are merged straight into userData. Invalid JSON is
                                                // logged, and that field then contributes nothing.
                                                if (field == AppEventField.USER_DATA) {
                                                    try {
                                                        userData.putAll(
                                                            Utility.convertJSONObjectToHashMap(JSONObject(value as String))
                                                        )
                                                    } catch (e: JSONException) {
                                                        Logger.log(
                                                            LoggingBehavior.APP_EVENTS,
                                                            "AppEventsConversionsAPITransformer",
                                                            "\n transformEvents JSONException: \n%s\n%s", value, e
                                                        )
                                                    }
                                                } else {
                                                    // Other user fields are stored under their mapping's
                                                    // field rawValue rather than the incoming key; a
                                                    // mapping without a field is skipped.
                                                    ConversionsApiTransformer.topLevelTransformations[field]?.field?.let {
                                                        userData[it.rawValue] = value
                                                    }
                                                }
                                            }
                                            1 -> {
                                                ConversionsApiTransformer.topLevelTransformations[field]?.field?.let {
                                                    appData[it.rawValue] = value
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    val isCustomEventsKey = key == "custom_events"
                                    val isString = value is String
                                    // custom_events is parsed only for CUSTOM events and only when
                                    // its value is a String; in any other case the key is ignored.
                                    if (eventType == CapiEventType.CUSTOM && isCustomEventsKey && isString) {
                                        val appEventsJson = value as String
                                        // Parses the JSON array of app events and converts each
                                        // one into a server event map. The result is null when the
                                        // JSON is malformed or the array is empty, and then no
                                        // custom events are added.
                                        val customEventList: List<Map<String, Any>>? = run parse@{
                                            val appEvents = ArrayList<Map<String, Any>>()
                                            try {
                                                for (event in Utility.convertJSONArrayToList(JSONArray(appEventsJson))) {
                                                    appEvents.add(Utility.convertJSONObjectToHashMap(JSONObject(event)))
                                                }
                                            } catch (e: JSONException) {
                                                Logger.log(
                                                    LoggingBehavior.APP_EVENTS,
                                                    "AppEventsConversionsAPITransformer",
                                                    "\n transformEvents JSONException: \n%s\n%s", appEventsJson, e
                                                )
                                                return@parse null
                                            }
                                            if (appEvents.isEmpty()) {
                                                return@parse null
                                            }
                                            val transformed = ArrayList<Map<String, Any>>()
                                            for (appEvent in appEvents) {
                                                val customData = LinkedHashMap<String, Any>()
                                                val transformedEvent = LinkedHashMap<String, Any>()
                                                // Keys with a CustomEventField mapping are handled
                                                // in two ways. If the mapping has a section, the
                                                // value goes to customData, and only the CUSTOM_DATA
                                                // section is used. If it has no section, the key is
                                                // top level, and only EVENT_NAME and EVENT_TIME are
                                                // written.
                                                for (eventKey in appEvent.keys) {
                                                    val customField =
                                                        CustomEventField.values().firstOrNull { it.rawValue == eventKey }
                                                    val mapping =
                                                        ConversionsApiTransformer.customEventTransformations[customField]
                                                    if (customField != null && mapping != null) {
                                                        val targetField = mapping.field
                                                        val section = mapping.section
                                                        if (section != null) {
                                                            if (section == CustomEventSection.CUSTOM_DATA) {
                                                                customData[targetField.rawValue] =
                                                                    ConversionsApiTransformer.transformValue(
                                                                        appEvent[eventKey] as Any,
                                                                        eventKey
                                                                    ) as Any
                                                            }
                                                        } else {
                                                            try {
                                                                val targetKey = targetField.rawValue
                                                                // An event name found in
                                                                // standardEventTransformations is replaced by the
                                                                // mapped value's rawValue; any other name is kept as
                                                                // given. The continue statement skips the EVENT_TIME
                                                                // check for this key.
                                                                if (customField == CustomEventField.EVENT_NAME &&
                                                                    (appEvent[eventKey] as String?) != null
                                                                ) {
                                                                    var name = appEvent[eventKey] as String
                                                                    if (ConversionsApiTransformer.standardEventTransformations.containsKey(name)) {
                                                                        name = ConversionsApiTransformer.standardEventTransformations[name]?.rawValue
                                                                            ?: ""
                                                                    }
                                                                    transformedEvent[targetKey] = name
                                                                    continue
                                                                }
                                                                // EVENT_TIME must be an Int. A non-Int time, or a
                                                                // non-String name above, throws ClassCastException.
                                                                // That exception is caught per key, so only that key
                                                                // is lost and the rest of the event is still built.
                                                                if (customField == CustomEventField.EVENT_TIME &&
                                                                    (appEvent[eventKey] as Int?) != null
                                                                ) {
                                                                    transformedEvent[targetKey] =
                                                                        ConversionsApiTransformer.transformValue(
                                                                            appEvent[eventKey] as Any,
                                                                            eventKey
                                                                        ) as Any
                                                                }
                                                            } catch (e: ClassCastException) {
                                                                Logger.log(
                                                                    LoggingBehavior.APP_EVENTS,
                                                                    "AppEventsConversionsAPITransformer",
                                                                    "\n transformEvents ClassCastException: \n %s ",
                                                                    e.stackTraceToString()
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                                // custom_data is attached only when at least one
                                                // field landed there, so events without custom
                                                // fields carry no empty object.
                                                if (customData.isNotEmpty()) {
                                                    transformedEvent["custom_data"] = customData
                                                }
                                                // Each parsed app event yields one entry, even when
                                                // none of its keys mapped.
                                                transformed.add(transformedEvent)
                                            }
                                            transformed
                                        }
                                        if (customEventList != null) {
                                            customEvents.addAll(customEventList)
                                        }
                                    } else if (ServerEventField.values().firstOrNull { it.rawValue == key } != null) {
                                        restOfData[key] = value
                                    }
                                }
                            }
                        }

                        // Every emitted event shares action_source "app", user_data, app_data and
                        // the copied server fields. restOfData is applied last, so a server field
                        // with the same name would replace one of those entries.
                        if (eventType != CapiEventType.OTHER) {
                            val installTimestamp = data["install_timestamp"]
                            val commonFields = LinkedHashMap<String, Any>()
                            commonFields["action_source"] = "app"
                            commonFields["user_data"] = userData
                            commonFields["app_data"] = appData
                            commonFields.putAll(restOfData)
                            when (eventType) {
                                // An install event is built only when data has install_timestamp,
                                // which becomes its event_time; without it the result is null.
                                CapiEventType.MOBILE_APP_INSTALL -> if (installTimestamp != null) {
                                    val installEvent = LinkedHashMap<String, Any>()
                                    installEvent.putAll(commonFields)
                                    installEvent["event_name"] = "MobileAppInstall"
                                    installEvent["event_time"] = installTimestamp
                                    listOf(installEvent)
                                } else {
                                    null
                                }
                                // A CUSTOM request becomes one event per parsed custom event. The
                                // custom event's keys are put last, so they win over same-named
                                // common fields. For example, three parsed events give three maps
                                // that all reference the same userData and appData objects.
                                CapiEventType.CUSTOM -> if (customEvents.isNotEmpty()) {
                                    val mergedEvents = ArrayList<Map<String, Any>>()
                                    for (customEvent in customEvents) {
                                        val mergedEvent = LinkedHashMap<String, Any>()
                                        mergedEvent.putAll(commonFields)
                                        mergedEvent.putAll(customEvent)
                                        mergedEvents.add(mergedEvent)
                                    }
                                    mergedEvents
                                } else {
                                    null
                                }
                                else -> null
                            }
                        } else {
                            null
                        }
                    }
                    // A null result ends the run before anything is queued. That covers an
                    // unsupported event name, no graphObject, no install timestamp and no custom
                    // events.
                    if (requestEvents == null) {
                        return
                    }

                    // The shared queue is capped at 1000 entries, with the oldest dropped from the
                    // front. For example, 995 queued plus 8 new gives 1003, so dropCount is 3 and
                    // the three oldest entries go.
                    ConversionsApiRequests.transformedEvents.addAll(requestEvents)
                    val dropCount = max(0, ConversionsApiRequests.transformedEvents.size - 1000)
                    if (dropCount > 0) {
                        ConversionsApiRequests.transformedEvents =
                            ConversionsApiRequests.transformedEvents.drop(dropCount) as MutableList<Map<String, Any>>
                    }
                    // Each run sends at most 10 events taken from the front of the queue. slice
                    // copies them before subList(...).clear() removes them, so the sent batch is
                    // unaffected by the removal. For example, 23 queued gives a batch of 10, and
                    // 13 remain for later runs.
                    val batchSize = min(ConversionsApiRequests.transformedEvents.size, 10)
                    val processedEvents =
                        ConversionsApiRequests.transformedEvents.slice(IntRange(0, batchSize - 1))
                    ConversionsApiRequests.transformedEvents.subList(0, batchSize).clear()

                    // The body is a JSON object holding the batch under "data" and the
                    // credentials' access key under "accessKey".
                    val body = LinkedHashMap<String, Any>()
                    body["data"] = JSONArray(processedEvents)
                    body["accessKey"] = ConversionsApiRequests.credentials.accessKey
                    val jsonBody = JSONObject(body)
                    Logger.log(
                        LoggingBehavior.APP_EVENTS,
                        "CAPITransformerWebRequests",
                        "\nTransformed_CAPI_JSON:\nURL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n",
                        cloudBridgeUrl, request, jsonBody.toString(2)
                    )
                    val requestBody = jsonBody.toString()
                    val requestProperties = mapOf("Content-Type" to "application/json")
                    // The callback holds the batch just removed from the queue and is later given
                    // the response text and status code.
                    val callback = ResponseCallback(processedEvents, 0)
                    try {
                        val connection = URL(cloudBridgeUrl).openConnection() as HttpURLConnection
                        try {
                            connection.requestMethod = "POST"
                            for (key in requestProperties.keys) {
                                connection.setRequestProperty(key, requestProperties[key])
                            }
                            // doOutput turns true here because the method was just set to POST;
                            // HttpURLConnection requires it before outputStream can be used for
                            // the request body.
                            connection.doOutput =
                                connection.requestMethod == "POST" || connection.requestMethod == "PUT"
                            // Only connecting is bounded, at 60000 ms (60 s); no read timeout is
                            // set.
                            connection.connectTimeout = 60000
                            val outputStream = BufferedOutputStream(connection.outputStream)
                            val writer = BufferedWriter(OutputStreamWriter(outputStream, "UTF-8"))
                            writer.write(requestBody)
                            writer.flush()
                            writer.close()
                            outputStream.close()
                            val response = StringBuilder()
                            // The response body is read only for status codes listed in
                            // acceptedResponseCodes. For any other code the callback still runs,
                            // with an empty string.
                            if (ConversionsApiRequests.acceptedResponseCodes.contains(connection.responseCode)) {
                                BufferedReader(InputStreamReader(connection.inputStream, "UTF-8")).use { reader ->
                                    var line = reader.readLine()
                                    while (line != null) {
                                        response.append(line)
                                        line = reader.readLine()
                                    }
                                }
                            }
                            val responseText = response.toString()
                            Logger.log(
                                LoggingBehavior.APP_EVENTS,
                                "CAPITransformerWebRequests",
                                "\nResponse Received: \n%s\n%s", responseText, connection.responseCode
                            )
                            callback.invoke(responseText, connection.responseCode)
                        } finally {
                            // disconnect runs in finally, so the connection is released whether
                            // writing, reading or the callback throws.
                            connection.disconnect()
                        }
                    } catch (e: UnknownHostException) {
                        Logger.log(
                            LoggingBehavior.APP_EVENTS,
                            "CAPITransformerWebRequests",
                            "Connection failed, retrying: \n%s", e.toString()
                        )
                        callback.invoke(null, 503)
                    } catch (e: IOException) {
                        Logger.log(
                            LoggingBehavior.DEVELOPER_ERRORS,
                            "CAPITransformerWebRequests",
                            "Send to server failed: \n%s", e.toString()
                        )
                    }
                } else {
                    Logger.log(
                        LoggingBehavior.DEVELOPER_ERRORS,
                        "CAPITransformerWebRequests",
                        "\n GraphPathComponents Error when logging: \n%s", request
                    )
                }
            }
            // Flushes the logger unless FensaTixReporter already has a crash recorded for
            // EventLogger; a Throwable from flush is reported there instead of propagating.
            2 -> {
                val logger = target as EventLogger
                if (!FensaTixReporter.isCrashed(EventLogger::class.java)) {
                    try {
                        logger.flush()
                    } catch (error: Throwable) {
                        FensaTixReporter.reportCrash(EventLogger::class.java, error)
                    }
                }
            }
            // Resets scale, vertical translation and alpha to their neutral values, then hides the
            // layout with INVISIBLE, which keeps its space in the parent, unlike GONE.
            3 -> {
                val layout = target as LinearLayout
                layout.scaleX = 1.0f
                layout.scaleY = 1.0f
                layout.translationY = 0.0f
                layout.alpha = 1.0f
                layout.visibility = View.INVISIBLE
            }
            // Completes the completer with null and clears the field, so a repeated run finds null
            // and does nothing.
            4 -> {
                val proxy = target as ImageProxy
                val completer = proxy.completer
                if (completer != null) {
                    completer.set(null)
                    proxy.completer = null
                }
            }
            // Under the binder's lock, the scheduled task is cleared, and any pending output is
            // taken and nulled before it is processed, so the same output is never handed to
            // process twice.
            5 -> {
                val previewBinder = target as PreviewBinder
                synchronized(previewBinder.lock) {
                    previewBinder.scheduledTask = null
                    val pendingOutput = previewBinder.pendingOutput
                    if (pendingOutput != null) {
                        previewBinder.pendingOutput = null
                        previewBinder.process(pendingOutput)
                    }
                }
            }
            6 -> (target as ProcessingNode).release()
            7 -> {
                // Finishes the text toolbar's action mode if one is showing; a null actionMode is
                // skipped.
                val actionMode = (target as TextToolbarHost).actionMode
                actionMode?.finish()
            }
            // When a capture state is present, Threads.checkMainThread runs before the tracker is
            // touched. The tracker is then marked cancelled only if it is neither completed nor
            // already cancelled.
            8 -> {
                val state = ((target as SessionController).stateHolder as ValueHolder).value as CaptureState?
                if (state != null) {
                    val tracker = state.tracker
                    Threads.checkMainThread()
                    if (!tracker.isCompleted && !tracker.isCancelled) {
                        tracker.isCancelled = true
                    }
                }
            }
            9 -> {
                // The camera is closed only when its state equals 4; in every other state it is
                // left alone.
                val callback = target as CameraStateCallback
                if (callback.camera.state == 4) {
                    callback.camera.close(false)
                }
            }
            10 -> {
                // finishClosing is called only while the controller's state equals 9.
                val ref = target as ControllerRef
                if ((ref.controller as CameraController).state == 9) {
                    (ref.controller as CameraController).finishClosing()
                }
            }
            11 -> (target as ResultFuture).cancel(true)
            12 -> StreamUtils.closeQuietly(target as ByteArrayInputStream)
            // Renders the source's current frame into output while holding one semaphore permit,
            // and the finally block releases the permit even if render throws. An interrupt while
            // waiting for the permit skips the frame silently. When output is null, nothing
            // happens.
            13 -> {
                val renderThread = target as RenderThread
                val semaphore = renderThread.semaphore
                val output = renderThread.output
                if (output != null) {
                    try {
                        semaphore.acquire()
                        try {
                            output.render(renderThread.source.current())
                        } finally {
                            semaphore.release()
                        }
                    } catch (ignored: InterruptedException) {
                    }
                }
            }
            14 -> (target as RenderSession).release()
            // The mark on userIdReference flags a user id that has not been written yet. Under its
            // lock the id is read and the mark cleared. The write then happens after the lock is
            // released. If the mark was clear, nothing is written.
            15 -> {
                val metadata = target as UserMetadataStore
                val userIdReference = metadata.userIdReference as AtomicMarkableReference<String?>
                var userId: String? = null
                var changed = false
                synchronized(userIdReference) {
                    if (userIdReference.isMarked) {
                        userId = userIdReference.reference
                        userIdReference.set(userId, false)
                        changed = true
                    }
                }
                if (changed) {
                    (metadata.writer as MetadataWriter).writeUserId(metadata.sessionId as String, userId)
                }
            }
            // pendingWrite is cleared first. Under the store's lock, a marked keysReference yields
            // an unmodifiable copy of the key map, taken under the map's own lock, and the mark is
            // cleared. The copy is written after both locks are released, so later edits to the
            // live map cannot change what is written.
            16 -> {
                val store = target as KeyValueStore
                (store.pendingWrite as AtomicReference<Any?>).set(null)
                val keys = synchronized(store) {
                    val keysReference = store.keysReference as AtomicMarkableReference<KeysMap>
                    if (keysReference.isMarked) {
                        val keysMap = keysReference.reference
                        val snapshot = synchronized(keysMap) {
                            Collections.unmodifiableMap(HashMap(keysMap.keys))
                        }
                        keysReference.set(keysReference.reference, false)
                        snapshot
                    } else {
                        null
                    }
                }
                if (keys != null) {
                    val metadata = store.metadata as UserMetadataStore
                    (metadata.writer as MetadataWriter).writeKeys(metadata.sessionId as String, keys, store.isInternal)
                }
            }
            // Cancels the call only if it has neither completed nor been cancelled. The callback
            // is cleared in every case, even when there is no call.
            17 -> {
                val pendingCall = target as PendingCall
                val call = pendingCall.call
                if (call != null) {
                    val callState = call.state as CallState
                    if (!callState.isCompleted && !callState.isCancelled) {
                        call.cancel()
                    }
                }
                pendingCall.callback = null
            }
            18 -> (target as ConnectionWorker).drain()
            // Reposts work to the worker's own executor as a DeferredRunnable with opcode 14
            // instead of running it on this thread.
            19 -> {
                val worker = (target as WorkerTask).worker
                worker.executor.execute(DeferredRunnable(worker, 14))
            }
            // Sets the fragment's delayPassed flag.
            20 -> (target as DatabaseFragment).delayPassed = true
            21 -> (target as MealItemFullScreenPhotoActivity).hideControls()
            // Shows one of two toasts, chosen by whether bugOption is selected, and then closes
            // the screen. A screen shown as a dialog is dismissed; otherwise the navigation back
            // stack is popped if canNavigate allows it. If neither applies, the screen stays open.
            22 -> {
                val dialog = target as ReportBugDialog
                val binding = dialog.binding!!
                if (!(binding.bugOption as ConstraintLayout).isSelected) {
                    val string = dialog.getString(2132088215)
                    ViewExtensions.showToast(dialog, string)
                } else {
                    val string = dialog.getString(2132087247)
                    ViewExtensions.showToast(dialog, string)
                }
                if (dialog.isShownAsDialog()) {
                    dialog.dismiss()
                } else if (ViewExtensions.canNavigate(dialog, dialog)) {
                    NavigationUtils.findNavController(dialog).popBackStack()
                }
            }
            // settlingPosted is cleared first, so a new step can be posted. When behavior.x is
            // non-null and its continueSettling() returns true, settleTo(targetState) is called.
            // Otherwise, if behavior.t equals 2, behavior.x(targetState) is called.
            23 -> {
                val tracker = target as SettlingTracker
                tracker.settlingPosted = false
                val behavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.x
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settleTo(tracker.targetState)
                } else if (behavior.t == 2) {
                    behavior.x(tracker.targetState)
                }
            }
            // A stored value of 2 under the preference key skips the prompt outright. Otherwise
            // the prompt is shown only when shouldAsk() and NotificationPermissions.canShowPrompt
            // both return true, and skipped when either returns false. If any of these checks
            // throws, the prompt is shown anyway and the exception is logged.
            24 -> {
                val fragment = target as NotificationsFragment
                val sharedPreferences = fragment.sharedPreferences
                if (sharedPreferences.prefs.getInt("testNotiAskShowedTrackCaloriesAfterOnboarding", 0) == 2) {
                    fragment.skipNotificationPrompt()
                } else {
                    try {
                        if (fragment.notificationHelper.shouldAsk()) {
                            fragment.notificationHelper
                            val context = fragment.requireContext()
                            if (NotificationPermissions.canShowPrompt(context)) {
                                fragment.showNotificationPrompt()
                            } else {
                                fragment.skipNotificationPrompt()
                            }
                        } else {
                            fragment.skipNotificationPrompt()
                        }
                    } catch (e: Exception) {
                        fragment.showNotificationPrompt()
                        Log.e("ERROR", "FAIL", e)
                    }
                }
            }
            25 -> measureAndCheckSemantics()
            26 -> processClickableViews()
            27 -> openDatabaseSearch()
            28 -> showOverlayIfActive()
            else -> (target as ClosableSession).close()
        }
    }
}

/*
 * Bundles many unrelated callback behaviours into one class: each instance carries a payload
 * object and an integer index, and whichever interface method gets invoked casts the payload to
 * the type it needs and, where there are several cases, uses the index to pick one. The paths
 * include posting a gzipped JSON log batch over HTTP and mapping the reply, building a Firestore
 * client, running one index-backfill pass, routing activity results and window insets for
 * onboarding and planner screens, and chaining auth and App Check token tasks. No state is shared
 * between calls beyond the two constructor values. The payload's runtime type must match the
 * method invoked, or the cast throws ClassCastException.
 */
package app.transport

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import appcheck.AppCheckSource
import auth.AuthCredentialsSource
import backend.CctBackend
import buffers.ParsableBytes
import callbacks.ObserverDispatcher
import captions.CaptionUtil
import client.DatabaseClient
import client.MemoryComponents
import client.PersistentComponents
import client.ViewState
import combine.ContextResultBuilder
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.internal.InternalAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.StorageRegistrar
import com.dalrivo.technologies.Draleto.refactor.core.bases.TaskContinuations
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialCreateAccountSignInOptionsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnBoardingHowManyCaloriesYouEatFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnBoardingResumeDataFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingMealPlanLoadingFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.SignUpPasswordFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ConfigurePlanFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment
import common.ValueGroup
import components.ComponentSource
import components.InstanceFactory
import core.DatabaseDetails
import androidx.navigation.ActionOnlyNavDirections as ActionDirections
import encoders.EncodingException
import extractor.SampleDataConsumer
import functions.AppCheckContinuation
import functions.FunctionsClient
import functions.FunctionsSettings
import handlers.ResultHandler
import http.BackendResponse
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Collections
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import json.JsonEncoderConfig
import json.JsonValueWriter
import kotlin.properties.PropertyDelegateProvider
import local.DocumentCache
import local.DocumentsResult
import local.IndexFiller
import local.LocalStoreState
import local.OverlayCache
import logging.TransportLog
import logs.FirestoreLogger
import model.DocKey
import model.ReadOffset
import model.StoredDocument
import models.LogBatchRequest
import models.LogResponse
import mutation.PatchChange
import mutation.PendingOverlay
import androidx.navigation.fragment.NavHostFragment
import app.coroutines.observeLiveData
import app.onboarding.weight.AgePickerDialog
import app.onboarding.weight.HeightDialogFragment
import pickers.HeightPickerFragment
import app.onboarding.weight.SexSelectionDialog
import app.onboarding.weight.WeightPickerFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import providers.ProviderHandler
import providers.ValueProvider
import readers.CaptionSeiReader
import app.recipe.detail.RecipeDetailFragment
import registry.ScopedComponentSource
import androidx.activity.result.ActivityResult as ActivityResultData
import androidx.activity.result.ActivityResultCallback as ResultCallback
import routes.NavFinder
import runtime.ObservableValue
import safenav.SafeNavigation
import com.google.android.gms.auth.api.signin.GoogleSignIn as AccountSignIn
import snapshot.GlobalSnapshotState
import tokens.AppCheckTokenClient
import app.notifications4.ViewExtensions
import app.notifications4.dpToPx
import app.notifications4.showDialogFragment
import app.units.Dimensions
import util.TaskQueue
import util.ValueSupplier

/**
 * payload is the object every method casts to its expected type, and index is the selector
 * compared in the when blocks of consume, onActivityResult, onApplyWindowInsets and then. An index
 * that no case lists falls into that method's else branch.
 */
class CallbackDispatcher(val payload: Any, val index: Int) :
    Continuation<Any?, Any?>,
    ProviderHandler<Any?>,
    ResultCallback<Any?>,
    PropertyDelegateProvider<Any?, Any?>,
    OnApplyWindowInsetsListener,
    InstanceFactory<Any?>,
    ValueSupplier<Any>,
    SampleDataConsumer {
    /**
     * Stores the client as the payload with index 27. No when block lists 27, so then() takes its
     * else branch, which reads this FunctionsClient's context provider.
     */
    constructor(client: FunctionsClient, settings: FunctionsSettings) : this(client, 27)

    /**
     * Sends the request body as gzipped JSON via POST and maps the HTTP response.
     */
    @Throws(IOException::class)
    fun send(request: ValueGroup): BackendResponse {
        // The backend supplies both the read timeout and the encoder configuration. The connect
        // timeout comes from the companion constant.
        val cctTransportBackend = payload as CctBackend
        val tag = "TRuntime.CctTransportBackend"
        // Checked once here for the request log line. The status-code log checks the level again.
        val loggable = Log.isLoggable(tag, Log.INFO)
        // The request group holds the target URL first, the LogBatchRequest body second, and an
        // optional API key third.
        val url = request.first as URL
        if (loggable) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        // Opening the connection does not contact the server yet. That happens when the output
        // stream is first requested inside the try block, which is why connection failures are
        // caught there.
        val urlConnection = url.openConnection() as HttpURLConnection
        urlConnection.apply {
            connectTimeout = CONNECTION_TIME_OUT
            readTimeout = cctTransportBackend.readTimeout
            doOutput = true
            // Redirects are not followed automatically. A 301, 302 or 307 comes back to the caller
            // with the Location URL, so the caller decides where to resend.
            instanceFollowRedirects = false
            requestMethod = "POST"
            setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
            // The body is compressed by the GZIPOutputStream below, so this header must match it.
            // Accept-Encoding lets the server gzip the reply, which is checked when the body is
            // read.
            setRequestProperty("Content-Encoding", HEADER_CONTENT_ENCODING_GZIP)
            setRequestProperty("Content-Type", HEADER_CONTENT_TYPE_JSON)
            setRequestProperty("Accept-Encoding", HEADER_CONTENT_ENCODING_GZIP)
        }
        // The key header is added only when the third element is non-null. Otherwise the request
        // goes without it.
        val apiKey = request.third as String?
        if (apiKey != null) {
            urlConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        try {
            // Closing the gzip stream at the end of its use block writes the gzip trailer before
            // the connection's output stream is closed. Without it, the server would get a
            // truncated body.
            urlConnection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipOutputStream ->
                    val dataEncoder = cctTransportBackend.dataEncoder
                    val body = request.second as LogBatchRequest
                    val writer = BufferedWriter(OutputStreamWriter(gzipOutputStream))
                    val config = dataEncoder.config as JsonEncoderConfig
                    val valueWriter =
                        JsonValueWriter(
                            writer,
                            config.objectEncoders,
                            config.valueEncoders,
                            config.fallbackEncoder,
                            config.ignoreNullValues,
                        )
                    // The body goes through the object and value encoders from the JSON config,
                    // and finish() completes the JSON document.
                    valueWriter.add(body)
                    valueWriter.finish()
                    // The BufferedWriter is never closed itself, so this flush is what pushes its
                    // buffered characters into the gzip stream before that stream is closed.
                    // Without it, part of the JSON would be lost.
                    valueWriter.output.flush()
                }
            }
        } catch (e: ConnectException) {
            TransportLog.logError(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return BackendResponse(HTTP_INTERNAL_ERROR, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.logError(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return BackendResponse(HTTP_INTERNAL_ERROR, null, 0L)
        } catch (e: EncodingException) {
            TransportLog.logError(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return BackendResponse(HTTP_BAD_REQUEST, null, 0L)
        } catch (e: IOException) {
            TransportLog.logError(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return BackendResponse(HTTP_BAD_REQUEST, null, 0L)
        }

        // Reading the status code waits for the server. An IOException here is outside the try
        // block and propagates to the caller, as the @Throws annotation declares.
        val responseCode = urlConnection.responseCode
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Status Code: %d", responseCode))
        }
        // TransportLog.logDebug takes the value first, then the tag, then the format string. A
        // missing header logs as null.
        TransportLog.logDebug(
            urlConnection.getHeaderField("Content-Type"),
            "CctTransportBackend",
            "Content-Type: %s",
        )
        TransportLog.logDebug(
            urlConnection.getHeaderField(HEADER_CONTENT_ENCODING),
            "CctTransportBackend",
            "Content-Encoding: %s",
        )

        // Example: a 503 reply yields BackendResponse(503, null, 0). A 302 carries the Location
        // URL. Only a 200 reads the body, and it carries nextRequestMillis parsed from the reply.
        return when (responseCode) {
            HTTP_MOVED_TEMP, HTTP_MOVED_PERM, HTTP_TEMPORARY_REDIRECT -> {
                val location = urlConnection.getHeaderField("Location")
                BackendResponse(responseCode, URL(location), 0L)
            }

            HttpURLConnection.HTTP_OK -> {
                urlConnection.inputStream.use { inputStream ->
                    val openedStream =
                        if (HEADER_CONTENT_ENCODING_GZIP == urlConnection.getHeaderField(HEADER_CONTENT_ENCODING)) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                    openedStream.use { gzipInputStream ->
                        val logResponse = LogResponse.parse(BufferedReader(InputStreamReader(gzipInputStream)))
                        // The next-request delay parsed from the reply is returned as the third
                        // field. The other branches report 0 for it.
                        BackendResponse(responseCode, null, logResponse.nextRequestMillis)
                    }
                }
            }

            else -> BackendResponse(responseCode, null, 0L)
        }
    }

    /**
     * The payload must be a CaptionSeiReader in both branches, and both write to its outputs.
     * Index 25 parses the data as SEI, and every other index treats it as raw cc_data.
     */
    override fun consume(
        timeUs: Long,
        data: ParsableBytes,
    ) = when (index) {
        25 ->
            CaptionUtil.consumeSei(
                timeUs,
                data,
                (payload as CaptionSeiReader).outputs,
            )

        else ->
            CaptionUtil.consumeCcData(
                timeUs,
                data,
                (payload as CaptionSeiReader).outputs,
            )
    }

    /**
     * The payload must be the FirebaseFirestore instance and queue must be a TaskQueue. The whole
     * build runs inside a synchronized block on one of the Firestore object's members, so callers
     * contending for that monitor build clients one at a time.
     */
    fun createClient(queue: Any?): Any {
        val firestore = payload as FirebaseFirestore
        val asyncQueue = queue as TaskQueue
        synchronized(firestore.i) {
            val settings = firestore.h
            // Combines two values read from the Firestore instance with the host and SSL flag from
            // its settings into the database details handed to the client.
            val databaseInfo =
                DatabaseDetails(
                    firestore.c,
                    firestore.d,
                    settings.host,
                    settings.sslEnabled,
                    7,
                )
            val context = firestore.b_2
            val authCredentials = firestore.e
            val appCheckCredentials = firestore.f
            val metadataProvider = firestore.j
            val firestoreCallback = firestore.a
            firestoreCallback.javaClass
            // A new DatabaseClient is built on every call. Nothing here caches or reuses one.
            return DatabaseClient(
                context,
                databaseInfo,
                authCredentials,
                appCheckCredentials,
                asyncQueue,
                metadataProvider,
                // Persistent components only when persistence is on and no cache settings are given
                if (if (settings.cacheSettings != null) false else settings.persistenceEnabled) {
                    // Example: persistenceEnabled true with cacheSettings set still selects
                    // MemoryComponents, because any non-null cacheSettings forces the false
                    // branch.
                    PersistentComponents(settings)
                } else {
                    MemoryComponents(settings)
                },
            )
        }
    }

    /**
     * The payload must be the StorageRegistrar and the container a ScopedComponentSource. Both are
     * passed straight through.
     */
    override fun create(container: ComponentSource): Any? =
        StorageRegistrar.a(payload as StorageRegistrar, container as ScopedComponentSource)

    fun updateRegistry() {
        // The payload is a two-argument function previously registered as a snapshot apply
        // observer.
        val updater = payload as Function2<*, *, *>
        synchronized(GlobalSnapshotState.lock) {
            // The minus operator builds a new collection without the updater, and it is assigned
            // back under the global lock so concurrent updates don't overwrite each other. If the
            // updater isn't registered, the content is unchanged.
            GlobalSnapshotState.applyObservers = GlobalSnapshotState.applyObservers - updater
        }
    }

    /**
     * Runs under the credentials source's own lock. The provider is assigned first, so
     * onTokenChanged sees the new provider, and the token listener is attached last.
     */
    override fun onProvider(provider: ValueProvider<Any?>) {
        val credentialsSource = payload as AuthCredentialsSource
        synchronized(credentialsSource) {
            credentialsSource.authProvider = provider.get() as InternalAuthProvider?
            credentialsSource.onTokenChanged()
            credentialsSource.authProvider.addIdTokenListener(credentialsSource.tokenListener)
        }
    }

    /**
     * Runs one backfill pass over collection groups, bounded by a document budget, and returns how
     * many documents it processed. Example: budget 50, a first group yielding 30 documents and a
     * second yielding 20 leaves 0 remaining and returns 50.
     */
    override fun get(): Any {
        val indexBackfiller = payload as IndexFiller
        val localStore = indexBackfiller.indexManagerSource
        val indexManager2 = (localStore.target as LocalStoreState).indexManager
        // If the manager returns a group already handled in this pass, the loop stops, so each
        // group is processed at most once per call. A null group also ends the pass.
        val processedCollections = HashSet<String>()
        val maxDocuments = indexBackfiller.maxDocumentsToProcess
        var documentsRemaining = maxDocuments

        while (documentsRemaining > 0) {
            val collectionGroup = indexManager2.nextCollectionGroup()
            if (collectionGroup == null || processedCollections.contains(collectionGroup)) {
                break
            }

            FirestoreLogger.log(
                1,
                "IndexBackfiller",
                "Processing collection: %s",
                collectionGroup,
            )

            val indexManager = (localStore.target as LocalStoreState).indexManager
            val documentsView = (indexBackfiller.documentsViewSource.target as LocalStoreState).documentsView
            // Each group resumes from its stored offset. The cache read is capped at the remaining
            // budget.
            val startOffset = indexManager.minOffset(collectionGroup)
            val existingDocuments =
                (documentsView.first as DocumentCache).getAll(collectionGroup, startOffset, documentsRemaining)

            // Overlays are fetched only while budget is left after the cached documents, and only
            // up to that leftover amount. Example: 50 remaining with 30 cached documents asks for
            // at most 20 overlays, starting from the offset's largest batch id.
            val overlays = if (documentsRemaining - existingDocuments.size > 0) {
                (documentsView.third as OverlayCache).getOverlays(
                    startOffset.largestBatchId,
                    documentsRemaining - existingDocuments.size,
                    collectionGroup,
                )
            } else {
                HashMap<DocKey, PendingOverlay>()
            }

            // Stays -1 when no overlay is processed. The max against startOffset.largestBatchId
            // below keeps the stored batch id from dropping.
            var largestBatchId = -1

            for (overlay in overlays.values) {
                // Documents already loaded from the cache keep their entry. For an overlay-only
                // key, a patch loads its base document from the cache, and any other mutation
                // starts from an invalid document.
                if (!existingDocuments.containsKey(overlay.change.key)) {
                    val mutation = overlay.change
                    val document =
                        if (mutation is PatchChange) {
                            (documentsView.first as DocumentCache).get(mutation.key)
                        } else {
                            StoredDocument.invalid(mutation.key)
                        }
                    existingDocuments[mutation.key] = document
                }
                largestBatchId = Math.max(largestBatchId, overlay.batchId)
            }

            // Overlays are filled for every collected key before the views are computed, and the
            // views are computed over the same map and overlay set.
            documentsView.fillOverlays(overlays, existingDocuments.keys)
            val writeBatch =
                DocumentsResult.of(
                    largestBatchId,
                    documentsView.computeViews(existingDocuments, overlays, Collections.emptySet<Any>()),
                )
            val appliedDocuments = writeBatch.documents

            // Index entries are written from the computed views, not the raw cache documents.
            indexManager.updateIndexEntries(appliedDocuments)

            // Latest read offset among the written documents
            val newOffset =
                appliedDocuments.fold(startOffset) { currentOffset, entry ->
                    val candidate = ReadOffset.fromDocument((entry as Map.Entry<*, *>).value as StoredDocument)
                    // The fold starts from the group's current offset and keeps whichever offset
                    // compares greater, so the stored read position never moves backwards even
                    // when no document is newer.
                    if (candidate.compareWith(currentOffset) > 0) candidate else currentOffset
                }

            // Example: with no overlays the batch id is -1, and with startOffset.largestBatchId 12
            // the stored batch id stays 12.
            val updatedOffset =
                ReadOffset(
                    newOffset.readTime,
                    newOffset.documentKey,
                    Math.max(writeBatch.batchId, startOffset.largestBatchId),
                )
            FirestoreLogger.log(
                1,
                "IndexBackfiller",
                "Updating offset: %s",
                updatedOffset,
            )
            // The offset is saved for this group before moving on, so the next pass resumes after
            // these documents.
            indexManager.updateCollectionGroup(collectionGroup, updatedOffset)

            // The budget falls by the number of computed views. Since cache reads and overlay
            // reads are each capped by what remains, a pass normally cannot exceed the budget.
            documentsRemaining -= appliedDocuments.size()
            processedCollections.add(collectionGroup)
        }

        return maxDocuments - documentsRemaining
    }

    /**
     * Each index expects a different payload type: 3 a planner fragment, 4 a text-to-food results
     * fragment, 12 a ResultHandler, 15 recipe detail, 17 sign-in options, 19 resume data, 20
     * meal-plan loading, 21 sign-up password, and 23 an observable holding a function. Every other
     * index expects ConfigurePlanFragment.
     */
    override fun onActivityResult(result: Any?) {
        when (index) {
            3 -> {
                val activityResult = result as ActivityResultData
                val fragment = payload as PlanFragment
                // Only result code 100 triggers observing the plan state, tied to the view
                // lifecycle so the observer stops with the view.
                if (activityResult.resultCode == 100) {
                    observeLiveData(
                        fragment.mPlanViewmodel.planState(),
                        fragment.viewLifecycleOwner,
                        ObserverDispatcher(fragment, 21),
                    )
                }
            }

            4 -> {
                val activityResult = result as ActivityResultData
                val fragment = payload as TallariaResultsFragment
                if (activityResult.resultCode == 100) {
                    fragment.mUserViewModel!!.isPremium = true
                    fragment.mUserViewModel!!.isPremium
                    // Falls back to the fragment's foodItems when there is no result or its items
                    // are null.
                    val sanitizedMealEntries =
                        fragment.tallariaResult?.items ?: fragment.foodItems
                    fragment.showResults(sanitizedMealEntries)
                    println("response paywall tallaria")
                }
            }

            12 -> {
                val activityResult = result as ActivityResultData
                (payload as ResultHandler).invoke(activityResult)
            }

            15 -> {
                val activityResult = result as ActivityResultData
                val fragment = payload as RecipeDetailFragment
                println("RECIPE PREMIUM GET PREMIUM RESPONSE")
                // Either result code 100 or RESULT_OK starts observing premium status. Any other
                // code does nothing beyond the log line.
                if (activityResult.resultCode == 100 ||
                    activityResult.resultCode == Activity.RESULT_OK
                ) {
                    observeLiveData(
                        fragment.mMenuSharedViewModels.premiumStatus,
                        fragment.viewLifecycleOwner,
                        ObserverDispatcher(fragment, 24),
                    )
                }
            }

            17 -> {
                val activityResult = result as ActivityResultData
                val signIn = payload as InitialCreateAccountSignInOptionsFragment
                val signUpFragment = signIn.signUpFragment
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // getResult with ApiException::class throws that exception when sign-in
                    // failed, and the catch below only prints it. The account fields are copied
                    // through string templates, so a null display name, email or photo becomes the
                    // text "null".
                    val task = AccountSignIn.getSignedInAccountFromIntent(activityResult.data)
                    try {
                        val account: GoogleSignInAccount = task.getResult(ApiException::class.java)!!
                        println("firebaseAuthWithGoogle:" + account.id)
                        val userData = signIn.userData
                        val personalData =
                            userData
                                .scaleData
                                .foodData
                                .activityData
                                .personalData
                        personalData.name = "${account.displayName}"
                        personalData.email = "${account.email}"
                        personalData.pictureURL = "${account.photoUrl}"
                        signIn.authViewModel().idToken = account.idToken!!

                        // The isAdded check keeps the sign-up dialog from being shown a second
                        // time when it is already attached.
                        if (!signUpFragment.isAdded) {
                            showDialogFragment(
                                signUpFragment,
                                signIn.parentFragmentManager,
                                "signUp",
                            )
                        }
                        ViewExtensions.setVisible(signIn.binding!!.progressBar, false)
                        val authViewModel = signIn.authViewModel()
                        observeLiveData(
                            authViewModel.loginWithGoogle(),
                            signIn.viewLifecycleOwner,
                            ObserverDispatcher(signIn, 25),
                        )
                    } catch (e: ApiException) {
                        println(e.toString())
                    }
                } else {
                    // A cancelled or failed sign-in result re-enables the sign-in options instead
                    // of continuing.
                    signIn.toggleOptions(true)
                }
            }

            19 -> {
                val activityResult = result as ActivityResultData
                val fragment = payload as InitialOnBoardingResumeDataFragment

                // When not redoing a plan and the result code is neither RESULT_OK nor 100, a
                // result without a true FROM_REDO_PLAN extra returns without navigating. With that
                // extra set, for example code 0 and FROM_REDO_PLAN true, it falls through to
                // finishing onboarding.
                if (!fragment.isRedoPlan) {
                    val resultCode = activityResult.resultCode
                    if (resultCode != Activity.RESULT_OK && resultCode != 100) {
                        val data = activityResult.data
                        if (data == null || !data.getBooleanExtra("FROM_REDO_PLAN", false)) {
                            if (data != null && data.getBooleanExtra("FROM_REDO_PLAN", false)) {
                                val intent =
                                    Intent(
                                        fragment.requireContext(),
                                        MenuActivity::class.java,
                                    ).apply {
                                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    }
                                fragment.startActivity(intent)
                                fragment.activity?.finish()
                            }
                            return
                        }
                    }
                }

                Log.d("callback", "dirigir al nuevo activity")

                // Onboarding is finished here only for users who are not logged in.
                if (!fragment.isLoggedIn()) {
                    fragment.onboardingViewModel().finishOnboarding()
                }

                // A redone plan whose use case is trackCalories navigates inside the current graph
                // and returns before the activity result is set or MenuActivity is started.
                if (fragment.isRedoPlan) {
                    val useCase =
                        fragment.userData
                            .scaleData
                            .foodData
                            .activityData
                            .personalData
                            .objectiveData
                            .useCase
                    if (useCase == "trackCalories") {
                        SafeNavigation.navigate(NavFinder.find(fragment), 2131427504, null)
                        return
                    }
                }

                // Redirigir al MenuActivity
                fragment.activity?.setResult(Activity.RESULT_OK)
                val intent =
                    Intent(
                        fragment.requireContext(),
                        MenuActivity::class.java,
                    ).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                fragment.startActivity(intent)
                fragment.activity?.finish()
            }

            20 -> {
                // finish() only schedules the activity's teardown, so continueFlow still runs on
                // the live fragment afterwards.
                val fragment = payload as InitialOnboardingMealPlanLoadingFragment
                fragment.activity?.finish()
                fragment.continueFlow()
            }

            21 -> {
                val fragment = payload as SignUpPasswordFragment
                // redoDiet stays false when the user data or any link in the chain is null. In
                // that case onboarding is finished before routing.
                var redoDiet = false
                val userData = fragment.onboardingViewModel().userData
                if (userData != null) {
                    redoDiet =
                        userData
                            .scaleData
                            ?.foodData
                            ?.activityData
                            ?.personalData
                            ?.objectiveData
                            ?.redoDiet ?: false
                }
                if (!redoDiet) {
                    fragment.onboardingViewModel().finishOnboarding()
                }
                val useCase =
                    userData
                        ?.scaleData
                        ?.foodData
                        ?.activityData
                        ?.personalData
                        ?.objectiveData
                        ?.useCase
                val getUseCase =
                    userData
                        ?.scaleData
                        ?.foodData
                        ?.activityData
                        ?.personalData
                        ?.objectiveData
                        ?.useCase

                println("RESPONMSEEEEEE $getUseCase")
                // trackCalories stays in the navigation graph. Any other use case, including null,
                // opens MenuActivity, then sets RESULT_OK and finishes the current activity.
                if (useCase == "trackCalories") {
                    NavHostFragment
                        .findNavController(fragment)
                        .navigate(ActionDirections(2131427632))
                } else {
                    fragment.startActivity(
                        Intent(
                            fragment.requireContext(),
                            MenuActivity::class.java,
                        ),
                    )
                    fragment.activity?.setResult(Activity.RESULT_OK)
                    fragment.activity?.finish()
                }
            }

            23 -> {
                // The function is read from the observable when the result arrives, so whichever
                // callback it holds at that moment receives the raw result.
                val launcher = payload as ObservableValue<*>
                (launcher.value as (Any?) -> Any?).invoke(result)
            }

            else -> {
                // The activity is finished before MenuActivity is started, without task flags, so
                // earlier activities in the task remain.
                val fragment = payload as ConfigurePlanFragment
                fragment.activity?.finish()
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        MenuActivity::class.java,
                    ),
                )
            }
        }
    }

    // 519: system bars, 2: navigation bars
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat =
        when (index) {
            // Each case pushes a bottom control up by a margin computed from a base value and the
            // navigation-bar bottom inset, and most pad the root view's top by the system-bar top
            // inset. Each case returns the insets unconsumed, so child views still receive them.
            6 -> {
                val agePickerDialog = payload as AgePickerDialog
                val systemBarInsets = insets.getInsets(519)
                val navigationBarInsets = insets.getInsets(2)
                val button = agePickerDialog.binding!!.btnSave
                val layoutParams = button.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = Dimensions.marginPx(15.0f, navigationBarInsets.bottom)
                button.layoutParams = layoutParams
                // The bottom padding is forced to 0 rather than kept, since the bottom inset is
                // handled by the margin instead.
                v.setPadding(v.paddingLeft, systemBarInsets.top, v.paddingRight, 0)
                insets
            }

            7 -> {
                val heightDialogFragment = payload as HeightDialogFragment
                val systemBarInsets = insets.getInsets(519)
                val navigationBarInsets = insets.getInsets(2)
                val layout = heightDialogFragment.binding!!.container
                val layoutParams = layout.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = Dimensions.marginPx(15.0f, navigationBarInsets.bottom)
                layout.layoutParams = layoutParams
                v.setPadding(v.paddingLeft, systemBarInsets.top, v.paddingRight, 0)
                insets
            }

            8 -> {
                val sexSelectionDialog = payload as SexSelectionDialog
                val systemBarInsets = insets.getInsets(519)
                val navigationBarInsets = insets.getInsets(2)
                val layout = sexSelectionDialog.binding!!.contentLayout
                // This layout sits in a ConstraintLayout, so its parameters are cast to that type.
                // It also uses a larger base of 50.
                val layoutParams = layout.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = Dimensions.marginPx(50.0f, navigationBarInsets.bottom)
                layout.layoutParams = layoutParams
                v.setPadding(v.paddingLeft, systemBarInsets.top, v.paddingRight, 0)
                insets
            }

            // Only the button margin is adjusted here. The root view's padding is left untouched.
            9 -> {
                val weightPickerFragment = payload as WeightPickerFragment
                val navigationBarInsets = insets.getInsets(2)
                val button = weightPickerFragment.binding!!.btnNext
                val layoutParams = button.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = Dimensions.marginPx(15.0f, navigationBarInsets.bottom)
                button.layoutParams = layoutParams
                insets
            }

            10 -> {
                val heightPickerFragment = payload as HeightPickerFragment
                val systemBarInsets = insets.getInsets(519)
                val navigationBarInsets = insets.getInsets(2)
                val layout = heightPickerFragment.binding!!.container
                val layoutParams = layout.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = Dimensions.marginPx(15.0f, navigationBarInsets.bottom)
                layout.layoutParams = layoutParams
                v.setPadding(v.paddingLeft, systemBarInsets.top, v.paddingRight, 0)
                insets
            }

            else -> {
                val caloriesFragment = payload as InitialOnBoardingHowManyCaloriesYouEatFragment
                val systemBars = insets.getInsets(519)
                val button = caloriesFragment.binding!!.btnContinue
                val layoutParams = button.layoutParams as ConstraintLayout.LayoutParams
                val buttonBottomPadding = systemBars.bottom
                // Example: if dpToPx(22) returns 66 and the system-bar bottom inset is 48, the
                // button's bottom margin becomes 114 px.
                layoutParams.bottomMargin = dpToPx(22) + buttonBottomPadding
                button.layoutParams = layoutParams
                insets
            }
        }

    /**
     * Index 1 wraps a completed query in a snapshot result. Any other index builds the callable
     * context from fresh auth and App Check tokens.
     */
    override fun then(task: Task<Any?>): Any? =
        when (index) {
            1 -> {
                val queryHandle = payload as QueryHandle
                val firestore = queryHandle.firestore
                // task.result throws if the task failed, so a failed query never produces a
                // snapshot here.
                QuerySnapshotResult(
                    QueryHandle(queryHandle.query, firestore),
                    task.result as ViewState,
                    firestore,
                )
            }

            else -> {
                val contextProvider = (payload as FunctionsClient).contextProvider
                // A missing auth provider or App Check provider is replaced by an
                // already-completed null task, so whenAll below can still finish.
                val authProvider = contextProvider.authProvider.get() as InternalAuthProvider?
                val taskExecutor = contextProvider.executor
                val authTask: Task<*> =
                    if (authProvider == null) {
                        Tasks.forResult(null)
                    } else {
                        // getAccessToken(false) asks for the current token without forcing a
                        // refresh, and the continuation runs on the context provider's executor.
                        authProvider
                            .getAccessToken(false)
                            .continueWith(
                                taskExecutor,
                                TaskContinuations(18),
                            )
                    }
                val appCheck = contextProvider.appCheckProvider.get() as AppCheckSource?
                val appCheckTask: Task<*> =
                    if (appCheck == null) {
                        Tasks.forResult(null)
                    } else {
                        (appCheck as AppCheckTokenClient).fetchToken(false)!!
                            .onSuccessTask(
                                taskExecutor,
                                AppCheckContinuation(contextProvider),
                            )
                    }
                // whenAll waits for both token tasks. If either fails, onSuccessTask skips the
                // builder and the returned task fails too.
                Tasks
                    .whenAll(authTask, appCheckTask)
                    .onSuccessTask(
                        taskExecutor,
                        ContextResultBuilder(
                            authTask,
                            contextProvider,
                            appCheckTask,
                            8,
                        ),
                    )
            }
        }

    /**
     * Status codes and header values used by send() when building the request and mapping the
     * reply.
     */
    companion object {
        /** Connect timeout in milliseconds. */
        const val CONNECTION_TIME_OUT = 30 * 1000
        const val HTTP_INTERNAL_ERROR = HttpURLConnection.HTTP_INTERNAL_ERROR
        const val HTTP_BAD_REQUEST = HttpURLConnection.HTTP_BAD_REQUEST
        /**
         * HttpURLConnection defines no constant for 307, so the literal is used.
         */
        const val HTTP_TEMPORARY_REDIRECT = 307
        const val HTTP_MOVED_PERM =
            HttpURLConnection.HTTP_MOVED_PERM
        const val HTTP_MOVED_TEMP =
            HttpURLConnection.HTTP_MOVED_TEMP
        /**
         * Compared exactly against the response's Content-Encoding header, so any other spelling
         * is read as uncompressed.
         */
        const val HEADER_CONTENT_ENCODING_GZIP = "gzip"
        const val HEADER_CONTENT_ENCODING = "Content-Encoding"
        const val HEADER_CONTENT_TYPE_JSON = "application/json"
    }
}

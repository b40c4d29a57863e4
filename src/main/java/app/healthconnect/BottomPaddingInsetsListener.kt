/*
 * Bundles many unrelated callbacks into one class whose constructor takes a target object and an
 * integer kind. Each interface method casts target to the type it needs, and the methods that
 * serve several callers branch on kind to choose the behaviour. The main path is
 * onApplyWindowInsets, which turns system-bar, navigation-bar and IME insets into margins and
 * padding on screen views. The other methods pass data on: input-method content to an edit text,
 * futures and tasks, permission results, image frames, caption samples and binder results. Nothing
 * is stored besides the two constructor values, so each instance only works when target matches
 * what its kind and interface expect.
 */
package app.healthconnect

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.IInterface
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputContentInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.M_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.LoggedDaysStreakFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialResumeFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.GoogleFitIntegrationFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.notifications.NotificationsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.ShoppingListFragment
import app.accessibility.AccessibilityHolder
import app.async.FutureFactory
import app.binder.BinderCall
import app.callbacks.DeferredRunnable
import app.callbacks.OutputSurfaceHandle
import app.callbacks.SettableResult
import app.captions.CaptionSamples
import app.completion.CompleterResolver
import app.completion.ResultCompleter
import app.consumers.ValueConsumer
import app.contentbuilder.PlatformContentBuilder
import app.continuation.ContinuationValue
import app.dialogs.DialogActionHandler
import app.extraction.SampleConsumer
import app.format.PermissionChecker
import app.format.hasReminderPermissions
import app.format.SupportHelper
import app.forms.FormSheetFragment
import app.forms.FormStepFragment
import app.functions.Transform
import app.futures.AsyncTransform
import androidx.core.graphics.Insets
import app.handlers.PayloadHandler
import app.imagereader.ImageAvailableCallback
import app.imagereader.ImageSource
import app.imagereader.acquireLatest
import app.imagereader.mediaImage
import app.imagewriter.ImageForwarder
import app.input.CommitContentCallback
import app.inputcontent.InputContentWrapper
import app.inputsheet.InputSheetFragment
import app.mapped.MappedValue
import app.mapping.ValueMapper
import app.meal.sheets.FeedbackDialogFragment
import app.parsing.ByteReader
import app.parsing.ParsingCallback
import app.payloads.Payload
import app.platforminput.PlatformInputContent
import app.platforminput.impl
import app.preview.TexturePreview
import app.notifications.ReminderDaysDialogFragment
import app.results.ResultCallback
import app.sessions.SessionEventEncoding
import app.sessions.SessionRecord
import ui.shoppinglist.BottomSheetHolder
import app.sidebar.SidebarHolder
import app.sidebar.SidebarItemHolder
import app.taskresults.TaskOutput
import unnamed.StringFormatter
import app.touch.TouchExplorationListener
import app.tracks.TrackParser
import app.notifications4.UiExtensions
import app.notifications4.dpToPx
import app.notifications4.showAlertDialog
import app.coroutines.UiHelpers
import app.util.UnitConverter

/**
 * Shared callback object; [kind] selects which behaviour applies to [target]
 * for the callbacks that serve several callers.
 */
class BottomPaddingInsetsListener(
    val target: Any?,
    val kind: Int
) : CommitContentCallback,
    SuccessContinuation<Any?, Any?>,
    OnApplyWindowInsetsListener,
    ValueConsumer,
    CompleterResolver,
    ResultCallback,
    TouchExplorationListener,
    BinderCall,
    SampleConsumer,
    ImageAvailableCallback,
    AsyncTransform,
    Transform,
    ParsingCallback,
    Continuation<Any?, Any?> {
    /**
     * Hands the input to the FutureFactory held in target and returns its future as is; kind is
     * not used here.
     */
    override fun apply(input: Any?): ListenableFuture<Any?> {
        return (target as FutureFactory).invoke(input) as ListenableFuture<Any?>
    }

    /**
     * Reading task.result first makes a failed or cancelled task surface through that getter
     * before the continuation goes on. The value itself is discarded and the target is returned in
     * its place.
     */
    override fun then(task: Task<Any?>): Any? {
        task.result
        return target as ContinuationValue
    }

    /**
     * kind 11 turns a SessionRecord into UTF-8 bytes of its encoded form. Every other kind
     * delegates to the ValueMapper held in target.
     */
    override fun transform(input: Any?): Any? {
        return when (kind) {
            // The debug log always names SESSION_START, whatever the record holds; the encoding
            // comes from SessionEventEncoding.ENCODER.
            11 -> {
                val event = input as SessionRecord
                val encoded = SessionEventEncoding.ENCODER.encode(event)
                Log.d("FirebaseSessions", "Session Event Type: SESSION_START")
                // The encoded string becomes the return value as raw UTF-8 bytes, so callers of
                // this branch get a ByteArray, not a String.
                val bytes = encoded.toByteArray(Charsets.UTF_8)
                bytes
            }
            else -> (target as ValueMapper).invoke(input) as MappedValue
        }
    }

    /**
     * Ignores the incoming result and returns an already completed Task whose value is the
     * TaskOutput held in target.
     */
    override fun then(result: Any?): Task<Any?> {
        return Tasks.forResult<Any?>(target as TaskOutput)
    }

    /**
     * Turns content committed by an input method into a payload and offers it to the
     * AppCompatEditText in target through ViewCompat.performReceiveContent.
     */
    override fun onCommitContent(content: InputContentWrapper, flags: Int, opts: Bundle?): Boolean {
        var bundle = opts
        // When bit 1 of flags is set, read permission on the content is requested first. If that
        // throws, the commit is refused with false and nothing reaches the edit text.
        if ((flags and 1) != 0) {
            try {
                ((content.impl as PlatformInputContent).info as InputContentInfo).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val contentInfo = (content.impl as PlatformInputContent).info as InputContentInfo
            // The caller's Bundle is copied rather than changed, and a missing one is replaced by
            // a new Bundle, so the content-info extra never leaks into the caller's opts.
            bundle = if (bundle == null) {
                Bundle()
            } else {
                Bundle(bundle)
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
        }
        // The clip carries the content's description and one item with its content URI. The link
        // URI and the extras are set on the builder afterwards.
        val description = ((content.impl as PlatformInputContent).info as InputContentInfo).description
        val concrete = content.impl as PlatformInputContent
        val contentUri = (concrete.info as InputContentInfo).contentUri
        val clipData = ClipData(description, ClipData.Item(contentUri))
        val compat: androidx.core.view.c_2
        // API 31 and above use PlatformContentBuilder, while older releases fill the fields of the
        // compat builder by hand. Both paths are given the clip and the source value 2.
        if (Build.VERSION.SDK_INT >= 31) {
            compat = PlatformContentBuilder(clipData, 2)
        } else {
            val builder = androidx.core.view.d_2()
            compat = builder
            builder.b_2 = clipData
            builder.c = 2
        }
        // The link URI may be null when the input method gave none; it is passed to the builder
        // unchanged.
        val linkUri = (concrete.info as InputContentInfo).linkUri
        compat.e(linkUri)
        compat.a(bundle)
        val payload = compat.build()
        // performReceiveContent returns whatever part of the payload was not consumed, so true
        // means the edit text took all of it. A non-null remainder makes this method return false.
        return ViewCompat.performReceiveContent(target as AppCompatEditText, payload) == null
    }

    /**
     * Forwards every value to the PayloadHandler in target; a value that is not a Payload fails
     * the cast.
     */
    override fun accept(value: Any?) {
        (target as PayloadHandler).handle(value as Payload)
    }

    /**
     * Passes each timed sample to CaptionSamples together with the outputs of the TrackParser held
     * in target.
     */
    override fun consume(timeUs: Long, data: ByteReader) {
        CaptionSamples.consume(timeUs, data, (target as TrackParser).outputs)
    }

    /**
     * Stores in the future whatever RemoteServiceClient.request returns for this binder. A
     * RemoteException from that request is thrown to the caller and the future is left unset.
     */
    @Throws(RemoteException::class)
    override fun execute(binder: IInterface, future: M_2<Any?>) {
        future.set(RemoteServiceClient.request(binder))
    }

    /**
     * Forwards the newest available frame to the ImageForwarder's writer, or does nothing.
     */
    override fun onImageReady(reader: ImageSource) {
        val forwarder = target as ImageForwarder
        // Holding the forwarder's lock keeps the closed check and the queueing atomic, so a frame
        // cannot be queued after another thread has closed the forwarder.
        synchronized(forwarder.lock) {
            if (!forwarder.closed) {
                // acquireLatest may yield null when no frame is ready, and mediaImage may yield
                // null too; either case ends the call without queueing anything.
                val frame = reader.acquireLatest()
                if (frame != null) {
                    val image = frame.mediaImage()
                    if (image != null) {
                        // The stored timestamp replaces the frame's own only when overriding is on
                        // and the stored value is not -1. For example, with overriding on and a
                        // timestamp of 5000, the image is stamped 5000; with -1 it keeps its
                        // original time.
                        if (forwarder.overrideTimestamp) {
                            val timestamp = forwarder.timestamp
                            if (timestamp != -1L) {
                                image.setTimestamp(timestamp)
                            }
                        }
                        forwarder.writer.queueInputImage(image)
                    }
                }
                return
            }
        }
    }

    /**
     * Hands the completer to the object in target so it can settle its future later, and returns a
     * descriptive string. kind 9 stores it on a SettableResult, kind 10 on an OutputSurfaceHandle
     * as its close completer, and any other kind on a TexturePreview's frameCompleter.
     */
    override fun attachCompleter(completer: ResultCompleter): Any? {
        when (kind) {
            9 -> {
                val result = target as SettableResult
                result.completer = completer
                // The string includes the result's hash code so different futures can be told
                // apart.
                return "SettableFuture hashCode: " + result.hashCode()
            }
            10 -> {
                (target as OutputSurfaceHandle).closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }
            else -> {
                (target as TexturePreview).frameCompleter.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
        }
    }

    /**
     * Handles two permission results. kind 0 gets a Set from the fit-integration request, and
     * every other kind gets a Boolean from the notification request.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val set = result as Set<*>
                val fragment = target as GoogleFitIntegrationFragment
                // A non-empty set counts as connected and starts watching the view model's
                // connection state for the fragment's view lifetime. An empty set counts as
                // refused and shows an alert dialog instead.
                if (set.isNotEmpty()) {
                    fragment.setConnected(true)
                    val data = fragment.getViewModel().getConnectionState()
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    UiHelpers.observeLiveData(data, viewLifecycleOwner, ValueFunction(fragment, 1))
                } else {
                    fragment.setConnected(false)
                    // The four dialog texts come from string resources, and the dialog's button
                    // actions are a DialogActionHandler and an ActionCallback bound to this
                    // fragment.
                    val title = fragment.getString(2132088893)
                    val message = fragment.getString(2132088305)
                    val firstButtonText = fragment.getString(2132084795)
                    val secondButtonText = fragment.getString(2132083256)
                    val dialogHandler = DialogActionHandler(9)
                    val dialogCallback = ActionCallback(fragment, 1)
                    showAlertDialog(fragment, AlertDialobOject(title, message, 0, firstButtonText, secondButtonText, null, null, dialogHandler, dialogCallback, null, null, false, false, false, null, null, false, 128612, null), false, 6)
                }
                return
            }
            else -> {
                // true records GRANTED and reports the grant to the view model, then runs the
                // per-release steps and the reminder check. false records the refusal and raises
                // the decline count.
                val granted = result as Boolean
                val fragment = target as NotificationsFragment
                if (granted) {
                    fragment.sharedPreferences.setPostNotificationStatus("GRANTED")
                    Log.d("ANDROID13 - POSTNOTIFICATION", "accepted")
                    fragment.mPlanViewmodel.updateNotificationPermission(true)
                    fragment.draletoUtilsRefactor
                    SupportHelper.checkDevice()
                    // Build.VERSION.RELEASE is parsed as a whole number. A release such as 13.1
                    // throws NumberFormatException, which the catch below prints, so the
                    // per-release steps are skipped while the reminder check after the try still
                    // runs.
                    val s = Build.VERSION.RELEASE
                    Log.d("ANDROID_VERSION", s.toString())
                    try {
                        fragment.draletoUtilsRefactor
                        SupportHelper.checkDevice()
                        // Release 13 logs acceptance and finishes the prompt. When the
                        // calorie-tracking ask counter equals 2, the notification and calorie ask
                        // counters are also set to 3. Releases 14 and above record
                        // FIRST_PERMISSIONS_ACCEPTED instead, and releases below 13 take neither
                        // branch.
                        val i = Integer.parseInt(s)
                        if (i == 13) {
                            val sharedPreferences = fragment.sharedPreferences
                            if (sharedPreferences.prefs.getInt("testNotiAskShowedTrackCaloriesAfterOnboarding", 0) == 2) {
                                fragment.sharedPreferences.markNotificationAskShown()
                                fragment.sharedPreferences.setNotificationAskCount(3)
                                fragment.sharedPreferences.setTrackCaloriesAskCount(3)
                            }
                            fragment.draletoAnalyticManager.logNotificationPermissionAccepted()
                            fragment.onPermissionHandled()
                        } else if (i >= 14) {
                            fragment.sharedPreferences.setPostNotificationStatus("FIRST_PERMISSIONS_ACCEPTED")
                            val draletoAnalyticManager = fragment.draletoAnalyticManager
                            Log.d("LogEvent", "======== logevent setNotificationAcceptNative =======")
                            draletoAnalyticManager.getAnalytics().logEvent(Bundle(), "notificationAcceptNative")
                            fragment.onPermissionHandled()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    fragment.getReminderScheduler()
                    val context = fragment.requireContext()
                    val r = StringFormatter.concat("permissionsReminders ", PermissionChecker.hasReminderPermissions(context))
                    println(r)
                    // remindersPromptHandled makes the exact-alarm request happen at most once per
                    // fragment, even if the grant arrives again.
                    if (!fragment.remindersPromptHandled) {
                        fragment.remindersPromptHandled = true
                        fragment.getReminderScheduler()
                        val context1 = fragment.requireContext()
                        // The exact-alarm request is shown when reminder permissions are missing
                        // or the scheduler reports it cannot schedule.
                        if (!PermissionChecker.hasReminderPermissions(context1) || !fragment.getReminderScheduler().canSchedule()) {
                            UiExtensions.requestExactAlarmPermission(fragment)
                        }
                    }
                } else {
                    // DECLINE is written only when no permission state was stored yet, so an
                    // earlier status is kept. The decline count still goes up by one on every
                    // refusal.
                    if (fragment.sharedPreferences.getNotificationPermissionState() == null) {
                        fragment.sharedPreferences.setPostNotificationStatus("DECLINE")
                    }
                    fragment.sharedPreferences.setNotificationDeclineCount(fragment.sharedPreferences.getNotificationDeclineCount() + 1)
                    Log.d("ANDROID13 - POSTNOTIFICATION", "deny")
                    fragment.mPlanViewmodel.updateNotificationPermission(false)
                }
                return
            }
        }
    }

    /**
     * Each kind selects one screen whose views are moved clear of the system bars. Branches that
     * return WindowInsetsCompat.CONSUMED stop the insets from reaching child views, while those
     * returning insets pass them on unchanged.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            22 -> {
                val fragment = target as CountCaloriesTutorialFragment
                val impl = insets
                // Insets of type 519 set the toolbar's top margin, and the navigation-bar insets
                // of type 2 set the continue button's bottom margin.
                val systemBars = impl.getInsets(519)
                val navigationBars = impl.getInsets(2)
                println("insetsBtttomNavigation $navigationBars")
                println("insetsSystemBars toolbar $systemBars")
                // binding is asserted non-null here, so insets delivered after the fragment's view
                // binding is cleared would throw.
                val binding = fragment.binding!!
                val constraintLayout: View = binding.toolbarLayout as ConstraintLayout
                val layoutParams2 = constraintLayout.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams2.topMargin = systemBars.top
                constraintLayout.layoutParams = layoutParams2
                val binding2 = fragment.binding!!
                val countCaloriesTutorialPlannerContinue: View = binding2.continueButton as AppCompatButton
                val layoutParams = countCaloriesTutorialPlannerContinue.layoutParams as ViewGroup.MarginLayoutParams
                // The bottom margin is UnitConverter.dpPlus given 22 and the navigation-bar bottom
                // inset. The same helper with other dp amounts is used by the branches below.
                layoutParams.bottomMargin = UnitConverter.dpPlus(22.0F, navigationBars.bottom)
                countCaloriesTutorialPlannerContinue.layoutParams = layoutParams
                return WindowInsetsCompat.CONSUMED
            }
            13 -> {
                val fragment = target as LoggedDaysStreakFragment
                val impl = insets
                val systemBars = impl.getInsets(519)
                val navigationBars = impl.getInsets(2)
                println("insetsBtttomNavigation $navigationBars")
                println("insetsSystemBars toolbar $systemBars")
                val binding = fragment.binding!!
                val toolbar: View = binding.toolbar as ConstraintLayout
                val layoutParams3 = toolbar.layoutParams as ConstraintLayout.LayoutParams
                layoutParams3.topMargin = systemBars.top
                toolbar.layoutParams = layoutParams3
                val binding2 = fragment.binding!!
                val continueButton: View = binding2.continueButton as AppCompatButton
                val layoutParams = continueButton.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = UnitConverter.dpPlus(22.0F, navigationBars.bottom)
                continueButton.layoutParams = layoutParams
                return WindowInsetsCompat.CONSUMED
            }
            // Feedback sheet: type 10 insets set the root's bottom margin, and the type 8 insets
            // decide between dropping the notes field's focus and scrolling.
            18 -> {
                val fragment = target as FeedbackDialogFragment
                val impl = insets
                val bars = impl.getInsets(10)
                val binding = fragment.binding!!
                val notesLayoutContainer: View = binding.root as FrameLayout
                val layoutParams = notesLayoutContainer.layoutParams as FrameLayout.LayoutParams
                layoutParams.bottomMargin = UnitConverter.dpPlus(4.0F, bars.bottom)
                notesLayoutContainer.layoutParams = layoutParams
                val ime = impl.getInsets(8)
                Log.d("RecipeReview", ime.bottom.toString())
                // A bottom value of zero or less is read as the keyboard being gone, so the notes
                // field loses focus. A positive value posts a DeferredRunnable so the scroll runs
                // after the layout pass.
                if (ime.bottom <= 0) {
                    val binding2 = fragment.binding!!
                    (binding2.notesInput as EditText).clearFocus()
                } else {
                    val binding2 = fragment.binding!!
                    val scrollAction = DeferredRunnable(fragment, 13)
                    (binding2.scrollView as NestedScrollView).post(scrollAction)
                }
                return insets
            }
            // Kinds 2 and 3 are the same: the save button sits 50 dp above the navigation-bar
            // inset, and the sheet's top padding equals the type 519 top inset.
            2 -> {
                val holder = target as BottomSheetHolder
                val impl = insets
                val systemBars = impl.getInsets(519)
                val navigationBars = impl.getInsets(2)
                val binding = holder.binding!!
                val saveReminderButton: View = binding.saveButton as AppCompatButton
                val layoutParams = saveReminderButton.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = UnitConverter.dpPlus(50.0F, navigationBars.bottom)
                saveReminderButton.layoutParams = layoutParams
                val top = systemBars.top
                // Bottom padding is reset to 0 because the bottom gap is already carried by the
                // button's margin. Left and right padding are kept.
                v.setPadding(v.paddingLeft, top, v.paddingRight, 0)
                return insets
            }
            3 -> {
                val fragment = target as ReminderDaysDialogFragment
                val impl = insets
                val systemBars = impl.getInsets(519)
                val navigationBars = impl.getInsets(2)
                val binding = fragment.binding!!
                val saveReminderButton: View = binding.saveButton as AppCompatButton
                val layoutParams = saveReminderButton.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = UnitConverter.dpPlus(50.0F, navigationBars.bottom)
                saveReminderButton.layoutParams = layoutParams
                val top = systemBars.top
                v.setPadding(v.paddingLeft, top, v.paddingRight, 0)
                return insets
            }
            // Same layout as kinds 2 and 3 but with 15 dp. The type 8 insets are read and not
            // used.
            5 -> {
                val fragment = target as InputSheetFragment
                val impl = insets
                val systemBars = impl.getInsets(519)
                val navigationBars = impl.getInsets(2)
                insets.getInsets(8)
                val binding = fragment.binding!!
                val saveButton: View = binding.saveButton as AppCompatButton
                val layoutParams = saveButton.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = UnitConverter.dpPlus(15.0F, navigationBars.bottom)
                saveButton.layoutParams = layoutParams
                val top = systemBars.top
                v.setPadding(v.paddingLeft, top, v.paddingRight, 0)
                return insets
            }
            // Kind 7 casts the binding's root to a button and gives it a 27 dp base above the
            // navigation-bar inset.
            7 -> {
                val fragment = target as FormSheetFragment
                val impl = insets
                val systemBars = impl.getInsets(519)
                val navigationBars = impl.getInsets(2)
                val binding = fragment.binding!!
                val button: View = binding.root as AppCompatButton
                val layoutParams = button.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = UnitConverter.dpPlus(27.0F, navigationBars.bottom)
                button.layoutParams = layoutParams
                val top = systemBars.top
                v.setPadding(v.paddingLeft, top, v.paddingRight, 0)
                return insets
            }
            // Kind 8 adds the pixel values directly. For example, if dpToPx(15) gives 45 and the
            // navigation-bar bottom is 63, the margin is 108. The top padding adds 45 dp to the
            // type 519 top inset through dpPlus.
            8 -> {
                val fragment = target as FormStepFragment
                val impl = insets
                val systemBars = impl.getInsets(519)
                val navigationBars = impl.getInsets(2)
                val binding = fragment.binding!!
                val continueButton: View = binding.continueButton as AppCompatButton
                val layoutParams = continueButton.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = dpToPx(15.0F) + navigationBars.bottom
                continueButton.layoutParams = layoutParams
                val top = UnitConverter.dpPlus(45.0F, systemBars.top)
                v.setPadding(v.paddingLeft, top, v.paddingRight, 0)
                return insets
            }
            // Kind 17 takes the component-wise maximum of the type 519 and type 64 insets, once
            // for the current state and once ignoring visibility.
            17 -> {
                val holder = target as SidebarHolder
                val impl = insets
                // Insets.max picks the larger value on each side. For example, tops of 24 and 80
                // give a top of 80, while the other sides keep their own maxima.
                val visibleInsets = Insets.max(impl.getInsets(519), impl.getInsets(64))
                val stableInsets = Insets.max(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64))
                // The holder and its items change only when either set of insets differs from the
                // stored one, so repeated identical dispatches do no work.
                if (visibleInsets != holder.insets || stableInsets != holder.stableInsets) {
                    holder.insets = visibleInsets
                    holder.stableInsets = stableInsets
                    val items = holder.items
                    // Each item gets both inset sets and reapplies them, walking from the last
                    // item to the first.
                    for (i in items.size - 1 downTo 0) {
                        val sidebarItemHolder = items[i] as SidebarItemHolder
                        sidebarItemHolder.insets = visibleInsets
                        sidebarItemHolder.stableInsets = stableInsets
                        sidebarItemHolder.applyInsets()
                    }
                }
                return insets
            }
            // Kind 19 sets only the shopping-list header's top margin, to dpToPx(11) plus the type
            // 519 top inset, and consumes the insets.
            19 -> {
                val fragment = target as ShoppingListFragment
                val systemBars = insets.getInsets(519)
                val binding = fragment.binding!!
                val header = binding.header
                val layoutParams = header.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = dpToPx(11.0F) + systemBars.top
                header.layoutParams = layoutParams
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                // The default kind is the tutorial-resume screen. It is the only branch that
                // checks the binding for null, so a cleared binding skips the margin updates
                // instead of throwing.
                val fragment = target as CountCaloriesTutorialResumeFragment
                val impl = insets
                val systemBars = impl.getInsets(519)
                val navigationBars = impl.getInsets(2)
                println("insetsBtttomNavigation $navigationBars")
                println("insetsSystemBars toolbar $systemBars")
                val binding = fragment.binding
                if (binding != null) {
                    val toolbarLayout: View = binding.toolbarLayout as ConstraintLayout
                    val layoutParams = toolbarLayout.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = systemBars.top
                    toolbarLayout.layoutParams = layoutParams
                }
                val binding2 = fragment.binding
                if (binding2 != null) {
                    val continueButton: View = binding2.continueButton as AppCompatButton
                    val layoutParams = continueButton.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = UnitConverter.dpPlus(22.0F, navigationBars.bottom)
                    continueButton.layoutParams = layoutParams
                }
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * Updates the end icon's accessibility importance when touch exploration is switched on or
     * off.
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val holder = target as AccessibilityHolder
        val autoCompleteTextView = holder.autoCompleteView
        // Nothing changes when the holder has no auto-complete view or when the c_2.W check on
        // that view returns true.
        if (autoCompleteTextView != null && !com.bumptech.glide.c_2.W(autoCompleteTextView)) {
            // Enabled gives 2 and disabled gives 1, which in the View constants mean not important
            // and important for accessibility.
            val mode = if (enabled) {
                2
            } else {
                1
            }
            holder.endIconView.setImportantForAccessibility(mode)
        }
    }
}

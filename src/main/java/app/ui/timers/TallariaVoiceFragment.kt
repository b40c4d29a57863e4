/*
 * Runs a full-screen bottom sheet that records a voice log with a five-minute limit, built around
 * the shared TallariaLogViewModel. The recorder lives in that view model's audioRecorder slot, so
 * its elapsed text and startTimeMillis persist while this view is rebuilt; setupRecorderState
 * either creates it or restores the UI from it. Buttons start, discard and resume recording, while
 * pauseRecording runs from onPause and when the limit is hit. A CountDownTimer drives the timer
 * text, and a coroutine loop feeds microphone amplitude into a numeric "state" input on a Rive
 * state machine. onViewCreated must run setupViews before setupObservers and setupListeners, and
 * onDestroyView releases the recorder.
 */
package app.ui.timers
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
import com.dalrivo.technologies.Draleto.R

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.database.coroutines.DatabaseViewModel
import app.bundles.BundleFactory
import app.food.ConfiguredBottomSheetDialog
import app.format.PermissionChecker
import app.mealplan.BackPressedCallback
import app.notifications4.DateUtils
import app.notifications4.fadeIn
import app.notifications4.isDarkMode
import app.notifications4.setBottomNavigationVisible
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import app.notifications4.vibrateDoubleClick
import app.nutrition.tasks.TallariaLogViewModel
import app.taldaria.SharePlanViewModel
import audiorecorder.AudioRecorderImpl
import app.ui.binding.CompareFoodsBinding
import app.util2.Helpers
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.compareToToday
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Date
import javax.inject.Inject
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Bottom sheet for voice logging; the three view models are shared with the host activity, so
 * recorder and submit state outlive this fragment.
 */
class TallariaVoiceFragment : GeneratedBottomSheetFragment() {

    val tallariaViewModel: TallariaLogViewModel by activityViewModels()
    val planViewModel: DatabaseViewModel by activityViewModels()
    val sharePlanViewModel: SharePlanViewModel by activityViewModels()
    private var _binding: CompareFoodsBinding? = null
    /**
     * Throws unless read between onCreateView and the end of the view's life; every UI method
     * below goes through it.
     */
    val binding get() = _binding!!

    /**
     * 300000 ms, which is the "05:00" written to the timer when the limit is reached.
     */
    val timeLimitMillis = 5*60_000L

    /**
     * Null when the argument is absent or is not a Meal, since the cast is a safe cast.
     */
    private val focusMealLazy: Meal? by lazy {
        arguments?.getSerializable("ARGS_FOCUS_MEAL") as? Meal
    }

    /**
     * Starts as a SessionTimer, whose finish only logs; startCountdown replaces it with a
     * CountdownTickTimer, whose finish triggers the limit handling.
     */
    var countDownTimer: CountDownTimer = SessionTimer()

    /**
     * Lazy, so the premium flag is read once on first use and later changes to mUserViewModel are
     * not seen, including in onDestroyView.
     */
    private val isPremiumLazy: Boolean by lazy {
        mUserViewModel?.isPremium == true
    }
    /**
     * Also cached on first read; it decides the title override in setupViews and the meal-item
     * clearing in onDestroyView.
     */
    private val isTallariaVoiceLazy: Boolean by lazy {
        Helpers.isTallariaVoice(tallariaViewModel.tallariaEntryPoint)
    }

    /** Whether this log came in through the voice entry point; the voice save (LoadTallariaVoiceData) sends it along. */
    fun isTallariaVoice(): Boolean = isTallariaVoiceLazy
    /**
     * Defaults to false when there are no arguments or the key is missing.
     */
    private val isVoiceModeLazy: Boolean by lazy {
        arguments?.getBoolean("ARGS_IS_VOICE_MODE") ?: false
    }

    /**
     * Name of the Rive state machine whose "state" number input every setNumberState call in this
     * class drives.
     */
    val stateMachineName = "State Machine"
    private val recordingLimitMillis = 15500f

    /**
     * Set by onRecordingError and cleared when a new recording starts.
     */
    private var hasRecordingError = false

    //RIVE
    private var audioAnimator: ValueAnimator? = null

    /**
     * Passed to each new AudioRecorderImpl, so recorder failures come back to onRecordingError.
     */
    private val recordingCallback: (Throwable) -> Unit = { t ->
        onRecordingError(t)
    }

    /**
     * Injected checker; pauseRecording returns early when it reports no record-audio permission.
     */
    @Inject
    lateinit var permissionsManager: PermissionChecker

    private val micPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
             // Once permission is granted, the countdown is rebuilt and started, but not while a
             // submission is in progress.
             if (tallariaViewModel.isSubmittingFlow.value != true) startCountdown(true)
        } else {
            Log.i(
                "RecordingFragment",
                "Permiso de micrófono denegado"
            )
        }
    }

    /**
     * The result is only logged; nothing else depends on whether notification permission was
     * granted.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            Log.i(
                "RecordingFragment",
                "Notification Permission Granted for Tallaria"
            )
        } else {
            Log.w(
                "RecordingFragment",
                "Notification Permission Denied for Tallaria"
            )
        }
    }

    private var isFirstLaunch = true
    /**
     * Registered on the activity's dispatcher by setupBackPressedCallback and disabled again in
     * releaseRecording and onDestroyView.
     */
    private val backPressCallback = BackPressedCallback(3, true)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates without the container, so it does not attach to the parent view.
        _binding = CompareFoodsBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun setupViews() {
        // In voice mode the bottom navigation stays visible and the background is swapped for a
        // drawable resource.
        if (isVoiceModeLazy) {
            setBottomNavigationVisible(true)
            val backgroundDrawable = androidx.core.content.ContextCompat.getDrawable(
                requireContext(),
                2131102751
            )
            binding.backgroundLayout.background = backgroundDrawable
        }
        // Keeps the screen on while the animation view is shown; onResume and onPause also toggle
        // the window flag.
        binding.riveAnimation.keepScreenOn = true

        tallariaViewModel.dailyRecord = mPlanViewmodel.dailyRecord2.value

        // The artboard is chosen by dark mode; autoplay is off, so the animation plays only when
        // the observer calls play.
        val theme = if (isDarkMode()) "Voice reactive (dark)" else "Voice reactive (light)"
        binding.riveAnimation.setRiveResource(
            resId = R.raw.animation_voiceanimation,
            artboardName = theme,
            stateMachineName = stateMachineName,
            autoplay = false
        )
        binding.riveAnimation.setVisibleOrGone(true)
        // Must run after the Rive resource is set, because it writes the initial state number into
        // that state machine.
        setupRecorderState()

        setResponsePremiumFeature {
        }

        // ✅ Usar Helpers.isToday() para verificar si es hoy
        val currentRecord = mCurrentDailyRecordViewModel
        if (currentRecord != null) {
            // The not-null assertion makes a non-null realRegistrationDate a precondition whenever
            // a current record exists.
            val recordDate = mCurrentDailyRecordViewModel?.realRegistrationDate!!
            val isToday = Helpers.isToday(DateUtils.normalizeDate(recordDate))
            val isLowerDate = compareToToday(DateUtils.normalizeDate(recordDate)) < 0
            val isHigherDate = compareToToday(DateUtils.normalizeDate(recordDate)) > 0
            // The normalized date picks the label; for example, a record for yesterday gives
            // compareToToday below zero and shows from_a_moment_ago, a later day shows tomorrow,
            // and any other result falls back to today.
            val labelInTodayOrInRecord =  if (isToday) {
                getString(R.string.today)
            } else if (isLowerDate) {
                getString(R.string.from_a_moment_ago)
            } else if (isHigherDate) {
                getString(R.string.tomorrow)
            }
            else{
                getString(R.string.today)
            }

            binding.titleText.text = labelInTodayOrInRecord
        }

        tallariaViewModel.setVisibilityValue(false)
        this.planViewModel.setLoading(true)
        if (isVoiceModeLazy) {
            // Voice mode stores the last action under the navbar key, and other modes store it
            // under the database key.
            getSharedPreferences().setLastActionDatabaseNavbar("tallaria_voice")
        }else{
            getSharedPreferences().setLastActionDatabase("tallaria_voice")
        }
        // The tallaria voice title overrides the date label set above.
        if (isTallariaVoiceLazy) {
            binding.titleText.text = getString(R.string.tallaria_voice_title)
        }

        // Marcar que el badge ya fue tocado
        getSharedPreferences().prefs.edit {
            // Persists the badge-touched flag so it survives restarts; the view model flag below
            // updates observers in this session.
            putBoolean("ARGS_IS_BADGE_VOICE_TOUCHED", true).apply()
        }

        // Actualizar estado en ViewModel
        planViewModel.badgeTouchedFlagState.value = 1

        // Ajustar margin bottom del layout de contenido
        binding.contentLayout.layoutParams = (binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The bottom margin comes from a 50 dp value and the main plan height, which falls
            // back to 0 when not yet known.
            bottomMargin =
                (BundleFactory.marginPx(50f, planViewModel.dpForHeightMainPlan.value ?: 0))
        }

        // The Compose part of the sheet is hosted inside the view-based layout and themed by
        // DraletoTheme.
        binding.composeView.setContent {

            DraletoTheme(adaptForCompose = true) {
                TallariaVoiceView()
            }
        }

        // Only when premium is explicitly false; a null user view model leaves the title's
        // vertical bias unchanged.
        if (mUserViewModel?.isPremium == false) {
            // Obtenemos LayoutParams y se los asignamos a la vista
            val textView = (binding.titleText as TextView)
            val params = textView.layoutParams
            if (params is ConstraintLayout.LayoutParams) {
                params.verticalBias = 0.05f
                textView.layoutParams = params
            }
        }


    }

    override fun setupListeners() {
        // Configurar listener para botón de atrás del sistema
        setupBackPressedCallback()

        // Each button is debounced, so repeated taps within the window (1000 or 1500 ms) are
        // ignored.
        setDebouncedClickListener(1000L, binding.startButton, viewLifecycleOwner) {
            startRecording()
        }

        setDebouncedClickListener(1000L, binding.discardButton, viewLifecycleOwner) {
            discardRecording()
        }

        // The mic button always resumes; pausing happens only through pauseRecording in onPause
        // and at the time limit.
        setDebouncedClickListener(1500L, binding.micButton, viewLifecycleOwner) {
            resumeRecording()
        }

    }

    override fun setupObservers() {
        // Both collections run in one coroutine tied to the fragment's lifecycle scope, and they
        // run one after the other in the order written.
        lifecycleScope.launch(Dispatchers.IO) {

            tallariaViewModel.error.collect { errorMessage ->
                Log.e("TALLARIA", "tallariaViewModel ERROR: $errorMessage")
            }

            // Submitting puts the animation in state 4 and disables the mic and discard controls;
            // when submitting ends, recording resumes.
            tallariaViewModel.isSubmittingFlow.collect { isSubmitting ->
                if (isSubmitting) {
                    // Mostrar estado "enviando"
                    binding.riveAnimation.play()
                    binding.riveAnimation.setNumberState(stateMachineName, "state", 4.0f)
                    setMicEnabled(false)
                     disableRecordButton()
                } else {
                    resumeRecording()
                }
            }
        }
    }
    /**
     * Safe-call chain: without an attached activity no callback is registered.
     */
    private fun setupBackPressedCallback() {
        activity?.onBackPressedDispatcher?.addCallback(backPressCallback)
    }

    /**
     * Acts on the discard button and icon, greying them out and disabling the button.
     */
    fun disableRecordButton() {
        binding.discardButton.isEnabled = false
        val bg = android.content.res.ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.gray3))
        binding.discardButton.backgroundTintList = bg
        val tint = android.content.res.ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.disabledWhiteOpacity))
        binding.discardIcon.imageTintList = tint
    }

    /**
     * Reverse of disableRecordButton, restoring the discard button's active colours and enabling
     * it.
     */
    private fun enableRecordButton() {
        binding.discardButton.isEnabled = true
        val bg = android.content.res.ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.lightGray))
        binding.discardButton.backgroundTintList = bg
        val tint = android.content.res.ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.draletoWhite))
        binding.discardIcon.imageTintList = tint

    }


    // CUSTOM FUNCTIONS
    private fun showInfoDialog() {
        // Not cancelable; the negative button dismisses the whole sheet and the positive button
        // does nothing.
        showAlertDialog(
            AlertDialobOject(
                title = getString(2132088893),
                body = getString(2132088305),
                positiveButtonText = getString(2132084805),
                negativeButtonText = getString(2132083256),
                onClickListenerPossitiveButton = {},
                onClickListenerNegativeButton = { dismiss() },
                isCancelable = false
            )
        )
    }

    /**
     * Called from CountdownTickTimer.onFinish once the countdown reaches zero.
     */
    private fun onTimeLimitReached() {
        println("setPauseStateForcedForHitLimit")
        getDraletoAnalyticManager().setTallariaLimitReached(mUserViewModel!!, planViewModel.patientKey)
        // 1️⃣ Mensaje visual en el TextView
        binding.limitMessageText.fadeIn(500L)

        // Shows the over-limit message in red, and pins the timer text at the five-minute mark.
        binding.limitMessageText.setVisibleOrGone(true)
        binding.limitMessageText.text =getString(R.string.senkuvoiceexceeded)

        binding.limitMessageText.setTextColor(ContextCompat.getColor(requireContext(), R.color.red1))
        binding.timerText.text = "05:00"
        binding.timerText.setTextColor(ContextCompat.getColor(requireContext(), 2131099969))

        // 2️⃣ Habilitar interacción de UI
        setMicEnabled(true)

        // 3️⃣ Vibración (si el teléfono no está en modo silencioso)
        try {
            // If the AudioManager is unavailable, mode is null, which is not RINGER_MODE_SILENT,
            // so the phone still vibrates for 400 ms.
            val am = DraletoApplication.appContext
                .getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            val mode = am?.ringerMode

            if (mode != AudioManager.RINGER_MODE_SILENT) {
                val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

                // Vibración en OneShot + sin patrón
                vibrator.vibrate(
                    VibrationEffect.createOneShot(400L, VibrationEffect.DEFAULT_AMPLITUDE)
                )
            }
        } catch (e: Exception) {
            Log.e("Error", "vibrationPhoneCustomMs", e)
        }
        // Resets the stored time to 0 and the stored text to "05:00" before pausing, so the
        // recorder keeps the limit text for a later restore.
        val recorder = tallariaViewModel.audioRecorder.value as? AudioRecorderImpl
        recorder?.startTimeMillis = 0L
        tallariaViewModel.audioRecorder.value?.elapsedText = "05:00"
        // forcePause moves the animation back to state 1; the pause is skipped if a submit is
        // running, permission is missing or the recorder is not active.
        pauseRecording(true)
    }

    /**
     * Sets the animation to state 4, the same value used while submitting.
     */
    private fun onRecordingError(t: Throwable) {
        hasRecordingError = true
        binding.riveAnimation.setNumberState(stateMachineName, "state", 4f)

        // Runs the toast on the lifecycle scope, so it happens on the main dispatcher and only
        // while the lifecycle is alive.
        lifecycleScope.launch {
            Helpers.showToastError(requireContext(), t.message ?: "")
        }
    }

    /**
     * Called from the start button. It restores or creates the recorder, resets the UI to
     * recording, starts the timer and animation loop, then starts writing the file.
     */
    private fun startRecording() {
        // When a recorder already exists, this also rebuilds countDownTimer through
        // startCountdown(false), which the start call below then runs.
        setupRecorderState()

        binding.pausedLabel.setVisibility(View.INVISIBLE)
        hasRecordingError = false

        // While recording, the loop replaces this value with 2.1 or more, scaled by volume.
        binding.riveAnimation.setNumberState(stateMachineName, "state", 2f) // START RECORDING STATE

        val drawable = androidx.core.content.ContextCompat.getDrawable(
            requireContext(),
            R.drawable.icon_pause)
        binding.micIcon.setImageDrawable(drawable)
        setMicEnabled(true)
        binding.limitMessageText.visibility = View.INVISIBLE
        binding.timerText.setTextColor(ContextCompat.getColor(requireContext(), R.color.onTimerColor))

        enableRecordButton()
        Date().time
        // Vibration happens only when the user's vibration preference is on.
        vibrateDoubleClick(getSharedPreferences().isPhoneVibrationEnabled())

        // Every recording overwrites the same audio.mp3 in the activity cache directory.
        tallariaViewModel.audioRecorder.value?.let {
            val audioDir = requireActivity().cacheDir
            it.audioFile = File(audioDir, "audio.mp3")
        }

        // Timer and animation loop are started before the recorder itself.
        countDownTimer.start()

        // ✅ START RIVE VOLUME LOOP
        lifecycleScope.launch { runAnimationLoop() }

        // The not-null assertion relies on audioFile having been set by the block above for the
        // same recorder.
        tallariaViewModel.audioRecorder.value?.let {
            val outFile = tallariaViewModel.audioRecorder.value?.audioFile!!
            it.startRecording(outFile)
        }
    }


    /**
     * Decides between the first-use and restore paths by whether the shared view model already
     * holds a recorder.
     */
    private fun setupRecorderState() {
        // First use: a new recorder with time 0 and text "00:00", discard and mic disabled,
        // animation state 0.
        if (tallariaViewModel.audioRecorder.value == null) {
            tallariaViewModel.audioRecorder.value = AudioRecorderImpl(requireContext(), recordingCallback)
            tallariaViewModel.audioRecorder.value?.elapsedText = "00:00"
            tallariaViewModel.audioRecorder.value?.startTimeMillis = 0

            disableRecordButton()
            setMicEnabled(false)
            binding.riveAnimation.setNumberState(stateMachineName, "state", 0f)
        } else {
            // Restore: the timer is rebuilt but not started, the saved elapsed text is shown and
            // the animation goes to state 1.
            startCountdown(false)
            enableRecordButton()
            setMicEnabled(true)
            binding.timerText.text = tallariaViewModel.audioRecorder.value?.elapsedText
            binding.riveAnimation.setNumberState(stateMachineName, "state", 1f)
        }

    }

    /**
     * Stops the current recording and returns the UI to an empty "00:00" state, but keeps the
     * recorder object for reuse.
     */
    fun discardRecording() {
        binding.pausedLabel.setVisibility(View.INVISIBLE)
        // The timer is cancelled first so no tick overwrites the "00:00" text and stored time set
        // below.
        countDownTimer.cancel()
        tallariaViewModel.audioRecorder.value?.let {
            val cacheDir = requireContext().cacheDir
            println("REMOVING AUDIO")
            // stopRecording is handed the cache directory, where startRecording put the audio
            // file.
            it.stopRecording(cacheDir)
            it.isPaused = false
            it.isRecording = false
        }
        binding.limitMessageText.setVisibility(View.INVISIBLE)
        setMicEnabled(false)
        binding.timerText.text = "00:00"
        binding.timerText.setTextColor(ContextCompat.getColor(requireContext(), R.color.onTimerColor))
        tallariaViewModel.audioRecorder.value?.startTimeMillis =
            0
        tallariaViewModel.audioRecorder.value?.elapsedText = "00:00"

        binding.pausedLabel.setVisibleOrGone(true)
        // State 1 is the same value used after a forced pause, and discard is disabled until the
        // next start.
        binding.riveAnimation.setNumberState(stateMachineName, "state", 1f)
        disableRecordButton()
    }
    /**
     * Unlike discardRecording, this clears the view model's recorder, so the next
     * setupRecorderState builds a fresh one.
     */
    fun releaseRecording() {
        tallariaViewModel?.audioRecorder?.let { recorderFlow ->
            recorderFlow.value?.stopRecording(requireContext().cacheDir)
            recorderFlow.value = null
        }
        countDownTimer.cancel()
        backPressCallback.isEnabled = false // Desactivar callback al salir
    }

    /**
     * forcePause controls whether the animation is also set to state 1.
     */
    private fun pauseRecording(forcePause: Boolean) {
        // Each guard returns early: a running submit, missing record-audio permission, a recorder
        // that is not an AudioRecorderImpl, or one that is not active.
        if (tallariaViewModel.isSubmittingFlow.value == true) return

        if (!permissionsManager.hasRecordAudioPermission()) return

        val recorder = tallariaViewModel.audioRecorder.value as? AudioRecorderImpl ?: return
        // Analytics, paused label, vibration, timer cancel and the recorder pause all happen only
        // when the inner recorder exists and is active.
        if (recorder.recorder != null && recorder.isActive()) {

            getDraletoAnalyticManager().setTallariaVoicePause(mUserViewModel!!, planViewModel.patientKey)
            binding.pausedLabel.setVisibleOrGone(true)
            vibrateDoubleClick(getSharedPreferences().isPhoneVibrationEnabled())

            countDownTimer.cancel()
            recorder.pauseRecording()
            setMicEnabled(true)
            if (forcePause) binding.riveAnimation.setNumberState(stateMachineName, "state", 1f)

        }
    }

    /**
     * Bound to the mic button and run when submitting ends. The UI and countdown restart whether
     * or not an actual recorder was paused.
     */
    private fun resumeRecording() {

        vibrateDoubleClick(getSharedPreferences().isPhoneVibrationEnabled())

        // ✅ START RIVE VOLUME LOOP
        lifecycleScope.launch { runAnimationLoop() }

        // The not-null assertion makes a loaded user view model a precondition for resuming.
        getDraletoAnalyticManager().setTallariaVoiceResume(mUserViewModel!!, planViewModel.patientKey)
        binding.pausedLabel.setVisibility(View.INVISIBLE)
        binding.limitMessageText.visibility = View.INVISIBLE
        binding.riveAnimation.setNumberState(stateMachineName, "state", 2f)

        val recorder = tallariaViewModel.audioRecorder.value as? AudioRecorderImpl

        // Resumes the underlying recorder only if the wrapper says it is paused and has one.
        if (recorder != null && recorder.isPaused) {
            val rec = recorder.recorder
            if (rec != null) {
                try {
                    rec.resume()
                    recorder.isPaused = false
                    recorder.isRecording = true

                } catch (e: IllegalStateException) {
                    // If resume throws, both flags are cleared, which stops the volume loop from
                    // reading amplitude.
                    Log.e("AudioRecorderImpl", "Error resuming recorder: ${e.message}")
                    recorder.isPaused = false
                    recorder.isRecording = false
                }
            }
        }

        binding.timerText.setTextColor(ContextCompat.getColor(requireContext(), R.color.onTimerColor))
        // Rebuilds the countdown from the stored time and starts it.
        startCountdown(true)
        setMicEnabled(true)

    }

    // ===== ===== =====
    // UTILS
    // ===== ===== =====

    fun setMicEnabled(enabled: Boolean) {

        // On true both views are enabled and tinted active; on false only the icon tint changes
        // and the enabled flags stay as they are.
        if (enabled ) {
            binding.micIcon.isEnabled = true
            binding.micButton.isEnabled = true

            val activeColor = ContextCompat.getColor(requireContext(), R.color.colorContainerActiveButton)
            val tint = android.content.res.ColorStateList.valueOf(activeColor)
            binding.micIcon.imageTintList = tint
        } else {
            val disabledColor = ContextCompat.getColor(requireContext(), R.color.disabledContainerActiveButton)
            val tint = android.content.res.ColorStateList.valueOf(disabledColor)
            binding.micIcon.imageTintList = tint
        }

    }


    private fun startCountdown(start: Boolean) {
        // If there is no recorder, or its stored time is not zero, the countdown length is the
        // limit minus the stored time; for example, a stored 240000 gives 300000 - 240000 = 60000
        // ms. A recorder whose stored time is exactly 0 gives a 0 ms countdown.
        val lastTimeMilis = tallariaViewModel.audioRecorder.value
        // Sin tiempo guardado se cuenta desde cero
        val milisTimer =
            if (lastTimeMilis == null || lastTimeMilis.startTimeMillis != 0L) timeLimitMillis - (tallariaViewModel.audioRecorder.value?.startTimeMillis ?: 0L) else 0L
        println("PREVIOUS LAST TIME MILIS TO SUM ${milisTimer}")

        // totalMillis is passed along, but only tickMillis sets the countdown length.
        countDownTimer = CountdownTickTimer(milisTimer, timeLimitMillis)

        // start false only prepares the timer; setupRecorderState uses this so the start button
        // can run it later.
        if (start) countDownTimer.start()
    }

    // TALLARIA VOICE VIEW
    // ===== ANIMATION LOOP LOGIC =====
    private var lastVolumeSmoothedRive = 0.0f

    /**
     * Polls every 60 ms while the view model's phase is RECORDING, and only drives the animation
     * while the recorder is recording and not paused.
     */
    private suspend fun runAnimationLoop() {
        while (tallariaViewModel.phase.value == TallariaPhase.RECORDING) {
            val recorder = tallariaViewModel.audioRecorder.value
            val amp: RecorderState? = recorder?.getAmplitude()

            if (amp != null && recorder.isRecording && !recorder.isPaused) {
                // Example: rmsDb 40 gives sqrt(400) / 5 = 4, and 4 raised to 0.7 is about 2.64.
                val rms = (sqrt(amp.rmsDb * 10.0) / 5.0).toFloat()
                val gamma = 0.7f
                val balanced = rms.pow(gamma)

                // smoothing
                val alpha = 0.2f
                // Exponential smoothing with weight 0.2 for the new sample; from 0, the value 2.64
                // gives about 0.528.
                lastVolumeSmoothedRive = alpha * balanced + (1 - alpha) * lastVolumeSmoothedRive
                // Maps the smoothed level onto the state input starting at 2.1; 0.528 gives about
                // 2.1 + 0.42 = 2.52.
                binding.riveAnimation.setNumberState(stateMachineName, "state", 2.1f + lastVolumeSmoothedRive * 0.8f)
            }

            // The delay suspends rather than blocks, so the loop yields between samples.
            delay(60)
        }
    }

    /**
     * Initial timer over the full five minutes, with one-second ticks that update the text;
     * finishing only logs.
     */
    inner class SessionTimer() : CountDownTimer(timeLimitMillis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            updateTimerText(millisUntilFinished)
        }

        override fun onFinish() {
            Log.d("CountDownTimer", "Finished")
        }
    }

    /**
     * Counts down tickMillis in one-second ticks; reaching zero triggers onTimeLimitReached.
     */
    inner class CountdownTickTimer(tickMillis: Long, totalMillis: Long) : CountDownTimer(tickMillis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            updateTimerText(millisUntilFinished)
        }

        /**
         * Runs the limit handling, which ends in a forced pause.
         */
        override fun onFinish() {
            onTimeLimitReached()
        }
    }

    private fun updateTimerText(millisUntilFinished: Long) {
        // Shows time elapsed against the limit; for example, 270000 ms left gives 30000 elapsed,
        // formatted "00:30" with two-digit fields.
        val total = (timeLimitMillis - millisUntilFinished)
        val minutes = total / 60_000
        val seconds = total / 1000 % 60

        val formatter: NumberFormat = DecimalFormat("00")
        val text = formatter.format(minutes) + ":" + formatter.format(seconds)

        binding.timerText.text = text

        Log.d("TIME", "millisUntilFinished $millisUntilFinished")

        // The stored time is the remaining milliseconds, and startCountdown reads it back when it
        // rebuilds the timer.
        tallariaViewModel.audioRecorder.value?.startTimeMillis = millisUntilFinished
        tallariaViewModel.audioRecorder.value?.elapsedText = text
    }

    // BINDING DIALOG VIEW
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the ConfiguredBottomSheetDialog type with this fragment, the current theme and the
        // value 2.
        return ConfiguredBottomSheetDialog(this, requireContext(), theme, 2)
    }

    /**
     * The fullscreen bottom-sheet style must be set here, before the dialog is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Usar estilo fullscreen para el BottomSheet
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Timery_BottomSheetDialog_Fullscreen)
    }

    /**
     * The recorder is released when the view is destroyed. Meal items are cleared only for the
     * tallaria voice entry point or premium users.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing stops the recorder and clears it from the shared view model, so a reopened
        // sheet starts in the first-use state.
        releaseRecording()
        backPressCallback.isEnabled = false

        // Meal items are emptied only when one of the two cached flags was true when first read.
        if (isTallariaVoiceLazy || isPremiumLazy) {
            tallariaViewModel.updateMealItems(mutableListOf())
        }
    }


    /**
     * Leaving the screen drops keep-screen-on and force-pauses any active recording.
     */
    override fun onPause() {
        super.onPause()
        val window: Window? = requireActivity().window
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        pauseRecording(true)

    }

    /**
     * Adds the keep-screen-on flag back on return; recording is not resumed here, only through the
     * mic button or the submit observer.
     */
    override fun onResume() {
        super.onResume()
            val window = requireActivity().window
            if (window != null) {
                Log.d("KeepScreenOn", "onResume: Adding FLAG_KEEP_SCREEN_ON to non-null window")
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                Log.e("KeepScreenOn", "onResume: Window is NULL!")
            }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes on the focus meal's type id only when it is present.
        if (focusMealLazy?.mealTypeModel?.id != null) {
            tallariaViewModel.setcurrentFocusMeal(focusMealLazy?.mealTypeModel?.id)
        }

        // Views first, because setupViews creates or restores the recorder and the observers and
        // listeners act on that state.
        setupViews()
        setupObservers()
        setupListeners()

    }

    /** The fragment's own audio animator ([audioAnimator]), which AnimatorUpdateDispatcher case 12 reads the intensity from. */
    val waveAnimator: ValueAnimator? get() = audioAnimator

    /** The last "Intensity" value AnimatorUpdateDispatcher case 12 applied to the Rive view; 0 before any. */
    var waveProgress: Float = 0f

    /** Guess: marks whether the voice log is being processed, on the view model ([TallariaLogViewModel.setProcessing]); the error view clears it. */
    fun showProcessing(processing: Boolean) {
        // Forwards the flag to the view model unchanged.
        tallariaViewModel.setProcessing(processing)
    }
}

/*
 * Runs a foreground service that keeps one ongoing, silent notification (id 35) showing the
 * current fast or eating window. The notification has time labels, a progress bar, a countdown
 * chronometer and an action button. onCreate injects the repositories and creates the channel.
 * Each start intent builds the collapsed and expanded RemoteViews and posts them with
 * startForeground. It then loads the user on an IO coroutine and collects the fasting list,
 * calling updateNotification for fasts whose window has started. updateNotification reads the date
 * fields and fasts list set by that collector, changes the shared RemoteViews through
 * updateProgressViews and reposts the same Notification, while a dismiss broadcast reposts a fresh
 * one.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import dagger.hilt.internal.GeneratedComponent

import app.clock.now

import dagger.hilt.android.internal.managers.ServiceComponentManager as ComponentManager

import app.migrations.AppPreferences

import dagger.hilt.internal.GeneratedComponentManager

import androidx.core.app.NotificationCompat.DecoratedCustomViewStyle

import app.fasting.calc.findInProgressFast

import app.notifications4.isToday

import app.sync3.FastingRepository
import app.sync3.UserRepository2

import app.di.AppComponent
import app.di.ComponentHolder

import app.notifications4.addDays
import app.notifications4.applyLocaleContext
import app.notifications4.formatTimeWithDay
import app.notifications4.startOfDay

import app.format.PermissionChecker

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.compareToToday
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class FastingLiveActivityService : Service(), GeneratedComponentManager<Any> {
    /**
     * Set in onCreate; used to create the channel and to repost notification 35.
     */
    private var notificationManager: NotificationManager? = null

    /**
     * Service context wrapped with the app language from AppPreferences; buildNotification and
     * formatTimeLabel read their strings through it, while the other methods use the service's own
     * getString.
     */
    lateinit var contextWrapper: Context
    /**
     * Monitor for the double-checked creation of componentManager in generatedComponent.
     */
    private val lock = Any()
    /**
     * Created on first access, which happens in onCreate when the locale is applied.
     */
    private val lazyUserSettings: Lazy<AppPreferences> = lazy {
        AppPreferences(applicationContext)
    }

    /**
     * Volatile so that the unsynchronized first null check in generatedComponent sees a manager
     * written by another thread.
     */
    @Volatile
    private var componentManager: ComponentManager? = null

    /**
     * Guards injectDependencies so that the component is asked for dependencies only once per
     * instance.
     */
    private var injected = false

    /**
     * Read from the NOTIFICATION_MODE extra; a value of 1 switches the title in buildNotification
     * to the meal-plan-setup string.
     */
    var notificationMode: Int? = null

    private lateinit var permissionsManager: PermissionChecker
    private lateinit var preferences: FastingRepository
    private lateinit var repository: UserRepository2

    /** [repository] and [preferences] under the names FastingLiveActivityLoader reads them by. */
    val userRepository: UserRepository2 get() = repository
    val fastingRepository: FastingRepository get() = preferences

    /**
     * Loaded on the IO coroutine before the fast list is collected; updateNotification and
     * updateProgressViews dereference it with !!.
     */
    var user: User? = null
    /**
     * Replaced by a copy of each emitted fast list and passed to Fast.isEligibleForFirstFast and
     * findInProgressFast.
     */
    var fasts: ArrayList<Fast> = ArrayList()


    /**
     * Both next-fast dates are assigned only inside the collector when a fast has startedWindow,
     * and updateNotification reads them unchecked, so it may only run after that assignment.
     */
    lateinit var startTimeNextFastLocal: Date
    lateinit var endTimeNextFastLocal: Date
    /**
     * Eating-window bounds, null until a started fast is seen; the eating-window branches of
     * updateNotification use them with !!.
     */
    var startTimeEatingWindow: Date? = null
    var endTimeEatingWindow: Date? = null
    var countDownTimer: CountDownTimer? = null


    /**
     * Registered in onCreate only on API 33 and above. It receives the DISMISSED_ACTION broadcast
     * that buildNotification sets as the delete intent, then reposts notification 35 with fresh,
     * unfilled layouts so the swiped notification is shown again.
     */
    private val dismissReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
                val notification = buildNotification(
                    remoteViews = RemoteViews(packageName, R.layout.fasting_collapsed_native_notification),
                    remoteViews2 = RemoteViews(packageName, R.layout.fasting_expanded_native_notification),
                    title = ""
                )

                // Reanudar visualmente
                countDownTimer?.onTick(0)

                notificationManager?.notify(35,notification)

        }
    }


    /**
     * Started-only service; binding is not supported, so null is returned.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    override fun onCreate() {
        // Runs first because it also calls super.onCreate and sets the repositories that
        // onStartCommand uses later.
        injectDependencies()
        contextWrapper = applyLocaleContext(this, lazyUserSettings.value.getAppLanguage())
        // The receiver-flag overload is used only from API 33; below that no receiver is
        // registered here, which is why onDestroy wraps the unregister call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val filter = IntentFilter("DISMISSED_ACTION")

                registerReceiver(
                    dismissReceiver,
                    filter,
                    Context.RECEIVER_NOT_EXPORTED
                )
        }
        // High importance with sound and vibration turned off, so repeated updates of the ongoing
        // notification stay silent.
        val channel = NotificationChannel(
            "FastingLiveActivity",
            "Draleto Fasting",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            setSound(null, null)
            enableVibration(false)
        }

        notificationManager =
            getSystemService(NotificationManager::class.java)

        notificationManager!!.createNotificationChannel(channel)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering a receiver that was never registered (below API 33) throws
        // IllegalArgumentException, which this catch absorbs.
        try { unregisterReceiver(dismissReceiver) } catch (e: Exception) {
            e.printStackTrace()
        }
        countDownTimer?.cancel()
        println("ONDESTROYYYYYYYYY")
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        if (intent != null) {
            // Intents without the extra fall back to SERVICE_MODE_DEFAULT (0).
            notificationMode = intent.getIntExtra("NOTIFICATION_MODE", SERVICE_MODE_DEFAULT)
            // These two RemoteViews are captured by the collector below and changed on every
            // update. The notification built from them is therefore reposted rather than rebuilt.
            val remoteViews = RemoteViews(
                packageName,
                R.layout.fasting_collapsed_native_notification
            )
            val remoteViews2 =
                RemoteViews(
                    packageName,
                    R.layout.fasting_expanded_native_notification
                )

            val notification = buildNotification(
                remoteViews = remoteViews,
                remoteViews2 = remoteViews2,
                title = ""
            )

            // Verifica que el gestor de permisos esté inyectado
            permissionsManager

            // Promotes the service to the foreground with the empty layouts before any data loads;
            // every later update reuses id 35.
            startForeground(35, notification)
            CoroutineScope(Dispatchers.IO).launch {
                // The signed-in user is loaded before the first emission, as updateNotification
                // reads it.
                user = repository.loadUser()
                preferences.collectFastingListState()
                    .onEach { fastEvent ->
                    when (fastEvent) {
                        is FastEvent.Activities -> {
                            // Copied so that updateNotification and updateProgressViews read a
                            // list which later emissions replace instead of mutating.
                            fasts = ArrayList(fastEvent.value)
                            for (fast in fastEvent.value) {
                                println("startedWindow:${fast.startedWindow}")
                                // Only fasts with a started window repaint the notification. With
                                // several, each one overwrites the dates and repaints in list
                                // order until one in an open eating window returns early.
                                if (fast.startedWindow) {
                                    startTimeNextFastLocal =
                                        Date(fast.endingDateTime.toLongOrNull() ?: 0L)
                                    endTimeNextFastLocal =
                                        Date(fast.startingDateTime.toLongOrNull() ?: 0L)
                                    startTimeEatingWindow =
                                        Date(fast.startingDateTime.toLongOrNull() ?: 0L)
                                    endTimeEatingWindow =
                                        Date(fast.endingDateTime.toLongOrNull() ?: 0L)
                                    println("startedEating:${fast.startedEating}, finishedEating:${fast.finishedEating}")
                                    // A started and unfinished eating window wins: after painting
                                    // it, return@onEach skips the remaining fasts of this
                                    // emission.
                                    if (fast.startedEating && !fast.finishedEating) {
                                        updateNotification(
                                            remoteViews = remoteViews,
                                            remoteViews2 = remoteViews2,
                                            notification = notification,
                                            base = Date(fast.endingDateTime.toLongOrNull() ?: 0L).time,
                                            isEatingWindow = true
                                        )
                                        return@onEach

                                    }else{
                                        updateNotification(
                                            remoteViews = remoteViews,
                                            remoteViews2 = remoteViews2,
                                            notification = notification,
                                            base = Date(fast.endingDateTime.toLongOrNull() ?: 0L).time,
                                            isEatingWindow = false
                                        )
                                    }
                                }
                            }}
                        else -> {}
                    }
                }.launchIn(this)
            }
        }

        // If the system kills the service, it is not recreated until it is started again.
        return START_NOT_STICKY
    }





    /**
     * Builds the ongoing, silent notification around the two custom layouts with the platform
     * decoration. Tapping it opens MenuActivity in a cleared task, and dismissing it fires the
     * package-scoped DISMISSED_ACTION broadcast handled by dismissReceiver. The title depends on
     * notificationMode, and title becomes the content text; every caller here passes an empty
     * string.
     */
    fun buildNotification(
        remoteViews: RemoteViews,
        remoteViews2: RemoteViews,
        title: String
    ): Notification {
        val intent = Intent(this, MenuActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        val swipeIntent = Intent("DISMISSED_ACTION").apply {
            setPackage(packageName)
        }

        val dismissPendingIntent = PendingIntent.getBroadcast(
            this,
            1,
            swipeIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        return NotificationCompat.Builder(this,  "FastingLiveActivity").apply {
            setContentTitle(
                if (notificationMode == 1) contextWrapper.getString(
                    R.string.timer_duration_until_complete_meal_plan_setup) else contextWrapper.getString(
                    R.string.fastic_eating_window)
            )
            setContentText(title)
            setSmallIcon(R.drawable.small_animation)
            setBadgeIconType(R.drawable.small_animation)
            setContentIntent(pendingIntent)
            setDeleteIntent(dismissPendingIntent)
            setStyle(DecoratedCustomViewStyle())
            setCustomContentView(remoteViews)
            setCustomBigContentView(remoteViews2)
            setOngoing(true)
            setSound(null)
            setVibrate(longArrayOf(0L))
            setSilent(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setShowWhen(false)
        }.build()
    }

    /**
     * Formats date as "<day word>, HH:mm AM/PM" using the 24-hour hour plus a suffix from that
     * same hour. For example, 09:05 today gives "<Today>, 09:05 AM" and 14:30 gives "14:30 PM". A
     * positive diff from compareToToday is labelled Tomorrow. Dates two or more days back, and a
     * zero diff that isToday rejects, return formatTimeWithDay output directly, with no time
     * suffix.
     */
    fun formatTimeLabel(date: Date): String {
        val cal = Calendar.getInstance().apply { time = date }

        val hour = cal.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0')
        val minute = cal.get(Calendar.MINUTE).toString().padStart(2, '0')
        val ampm = if (cal.get(Calendar.HOUR_OF_DAY) < 12) "AM" else "PM"

        // Comparar con hoy
        val diff = date.startOfDay().compareToToday()

        val timeText = when {
            date.startOfDay().isToday() -> contextWrapper.getString(R.string.Today)
            diff > 0 -> contextWrapper.getString(R.string.Tomorrow)
            // Checked before the Yesterday branch, so only dates at least two days before today's
            // start skip the Yesterday label.
            diff < 0 && date.startOfDay() <= addDays(-2, Date()).startOfDay() ->
                return applicationContext.formatTimeWithDay(
                    lazyUserSettings.value.getAppLanguage(),
                    date
                )

            diff < 0 -> contextWrapper.getString(R.string.Yesterday)
            else ->
                return applicationContext.formatTimeWithDay(
                    lazyUserSettings.value.getAppLanguage(),
                    date
                )
        }

        return "$timeText, $hour:$minute $ampm"
    }

    /**
     * Drops commas, then colours and bolds the text up to the first space, which in
     * formatTimeLabel output is the day word. For example, "Today, 09:05 AM" becomes "Today 09:05
     * AM" with "Today" styled. The text must contain a space, because that index is the span end.
     */
    fun styleTimeLabel(text: String): SpannableString {
        val clean = text.replace(",", "")
        val spannable = SpannableString(clean)

        val colonIndex = clean.indexOf(" ")
        val color = ContextCompat.getColor(
            applicationContext,
            R.color.green_onFasting
        )

        spannable.setSpan(
            ForegroundColorSpan(color),
            0,
            colonIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            colonIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Repaints both layouts from the date fields and reposts notification. The eating-window dates
     * are used when isEatingWindow is set and the user is not eligible for a first fast; otherwise
     * the next-fast dates are used. Progress is elapsed over total times 100 as an Int: an 8-hour
     * window (28,800,000 ms) with 2 hours elapsed gives 25. The chronometers count down to base,
     * and the expanded view's button is chosen from the window state.
     */
    fun updateNotification(
        remoteViews: RemoteViews,
        remoteViews2: RemoteViews,
        notification: Notification,
        base: Long,
        isEatingWindow: Boolean
    ) {
        val isNextFast = Fast.isEligibleForFirstFast(user!!, fasts)
        val (teaStart, teaEnd) = if(isEatingWindow && !isNextFast){
            val tStart = formatTimeLabel(startTimeEatingWindow!!)
            val tEnd = formatTimeLabel(endTimeEatingWindow!!)
            Pair(tStart, tEnd)
        }else{
            val tStart = formatTimeLabel(startTimeNextFastLocal)
            val tEnd = formatTimeLabel(endTimeNextFastLocal)
            Pair(tStart,tEnd)
        }

        val differentTotal = if(isEatingWindow && !isNextFast){endTimeEatingWindow!!.time - startTimeEatingWindow!!.time} else { endTimeNextFastLocal.time - startTimeNextFastLocal.time}
        val startDifference = if(isEatingWindow && !isNextFast) {
            // Once the eating window has ended, the elapsed time is clamped to the total, which
            // gives 100.
            if(now()>=endTimeEatingWindow!!.time){differentTotal}
            else{now()-startTimeEatingWindow!!.time}
        }else{
                // A user eligible for a first fast always gets 0 progress on this path.
                if(isNextFast){0L}else{
                    now()-startTimeNextFastLocal.time
                }
            }




        println("differentTotal $differentTotal startDifference $startDifference")
        val differentTotalLabel = styleTimeLabel(teaStart)
        val startDifferenceLabel = styleTimeLabel(teaEnd)
        // Double division: a zero-length window gives NaN, which toInt turns into 0, or Infinity,
        // which becomes Int.MAX_VALUE. Elapsed time beyond the total gives values above 100.
        val porogressFraction = ((startDifference.toDouble()/differentTotal)*100).toInt()
        updateProgressViews(remoteViews, differentTotalLabel, startDifferenceLabel, porogressFraction, isEatingWindow)
        updateProgressViews(remoteViews2, differentTotalLabel, startDifferenceLabel, porogressFraction, isEatingWindow)

        // The same base and countdown settings go to both layouts because each is shown on its
        // own, collapsed or expanded.
        remoteViews.setChronometer(
            R.id.chronometerView,
            base,
            null, // Sin formato
            true // Iniciado
        )

        remoteViews.setChronometerCountDown(
            R.id.chronometerView,
            true
        )

        remoteViews2.setChronometer(
            R.id.chronometerView,
            base,
            null, // Sin formato
            true // Iniciado
        )

        remoteViews2.setChronometerCountDown(
            R.id.chronometerView,
            true
        )

        remoteViews.setTextViewText(
            R.id.timerLabel,
            " " + getString(R.string.timer_label_fastic)

        )

        remoteViews2.setTextViewText(
            R.id.timerLabel,
            getString(R.string.eating_window_label)
        )


        // Eating window still open: the button opens SplashActivity with CLICK_IS_EATING.
        if(isEatingWindow && endTimeEatingWindow != null && now() < endTimeEatingWindow!!.time){
            val coldIntent = Intent(
                applicationContext,
                SplashActivity::class.java
            )
            coldIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            coldIntent.putExtra(
                "openViewWidget",
                "CLICK_IS_EATING"
            )
            // Using the current time as request code keeps this PendingIntent from matching an
            // earlier one, whose old extras would otherwise be reused, since extras are ignored
            // when PendingIntents are compared.
            val pendingIntentWidget = PendingIntent.getActivity(
                applicationContext,
                System.currentTimeMillis().toInt(),
                coldIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            remoteViews2.setOnClickPendingIntent(
                R.id.widgetContainer, pendingIntentWidget
            )
            remoteViews2.setTextViewText(
                R.id.widgetButton,
                getString(R.string.end_eating_widget_label)
            )
        }else{
            // Eating window already over: the button offers START_FASTING and its icon is hidden.
            if(isEatingWindow && startTimeEatingWindow != null && now() > endTimeEatingWindow!!.time){
                val coldIntent = Intent(
                    applicationContext,
                    SplashActivity::class.java
                )
                coldIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                coldIntent.putExtra(
                    "openViewWidget",
                    "START_FASTING"
                )
                val pendingIntentWidget = PendingIntent.getActivity(
                    applicationContext,
                    System.currentTimeMillis().toInt(),
                    coldIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                remoteViews2.setOnClickPendingIntent(
                    R.id.widgetContainer, pendingIntentWidget
                )
                remoteViews2.setViewVisibility(R.id.widgetIcon, View.GONE)
                remoteViews2.setTextViewText(
                    R.id.widgetButton,
                    getString(R.string.start_eating_widget_label)
                )
            }
           else{
                // Fasting and the fast's end time reached: the button offers END_FASTING. In every
                // other state the whole button container is hidden.
                if(!isEatingWindow && now() >= endTimeNextFastLocal.time){
                    val coldIntent = Intent(
                        applicationContext,
                        SplashActivity::class.java
                    )
                    coldIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    coldIntent.putExtra(
                        "openViewWidget",
                        "END_FASTING"
                    )
                    val pendingIntentWidget = PendingIntent.getActivity(
                        applicationContext,
                        System.currentTimeMillis().toInt(),
                        coldIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    remoteViews2.setOnClickPendingIntent(
                        R.id.widgetContainer, pendingIntentWidget
                    )
                    remoteViews2.setViewVisibility(R.id.widgetIcon, View.GONE)
                    remoteViews2.setTextViewText(
                        R.id.widgetButton,
                        getString(R.string.finish_fasting_widget_label)
                    )
                }else{
                    remoteViews2.setViewVisibility(R.id.widgetContainer, View.GONE)
                }
            }
        }
        // Reposts the Notification built in onStartCommand, whose custom views are the RemoteViews
        // changed above.
        notificationManager?.notify(35, notification)
    }

    /**
     * Writes the start and end labels, the visible progress bar and the title into one layout. The
     * raw 8 and 0 are View.GONE and View.VISIBLE. An eating window shows the progressive bar, and
     * a fast shows the regressive one; both bars receive the same 0–100 value.
     */
    private fun updateProgressViews(
        remoteViews: RemoteViews,
        teaStart: SpannableString,
        teaEnd: SpannableString,
        porogressFraction: Int,
        isEatingWindow: Boolean
    ){
        remoteViews.setTextViewText(R.id.tvEntireWindowStart, teaStart)
        remoteViews.setTextViewText(R.id.tvEntireWindowEnd, teaEnd)

        val progressregresive = (if(isEatingWindow){8}else{0})
        val progressprogressive = (if(isEatingWindow){0}else{8})
        println("isEatingWindow $isEatingWindow")
        remoteViews.setViewVisibility(R.id.FasticREGRESIVEProgress, progressregresive)
        remoteViews.setViewVisibility(R.id.FasticPROGRESSIVEProgress, progressprogressive)

        remoteViews.setProgressBar(
            R.id.FasticPROGRESSIVEProgress,
            100,
            porogressFraction,
            false
        )
        remoteViews.setProgressBar(
            R.id.FasticREGRESIVEProgress,
            100,
            porogressFraction,
            false
        )
        println("porogressFraction $porogressFraction")
        // At 100 or more both bars are hidden. A fast then shows the full-state view, while an
        // eating window hides that view and brings back the progressive bar, filled.
        if(porogressFraction>=100){
            remoteViews.setViewVisibility(R.id.FasticREGRESIVEProgress, View.GONE)
            remoteViews.setViewVisibility(R.id.FasticPROGRESSIVEProgress, View.GONE)
            if(!isEatingWindow){
                remoteViews.setViewVisibility(R.id.FasticFull, View.VISIBLE)
            }else{
                remoteViews.setViewVisibility(R.id.FasticFull, View.GONE)
                remoteViews.setViewVisibility(R.id.FasticPROGRESSIVEProgress, View.VISIBLE)
            }
        }
        val isNextFast = Fast.isEligibleForFirstFast(user!!, fasts)
        val fastInProgress = fasts.findInProgressFast()
        println("isNextFast $isNextFast")
        // First-fast eligibility takes priority. An eating window with no fast in progress gets
        // the meal-plan-setup title, and anything else gets the eating-window title.
        val titleTextlabel = getString(when {
            isNextFast -> R.string.first_fast_card_title;
            isEatingWindow && fastInProgress == null -> R.string.timer_duration_until_complete_meal_plan_setup
            else -> R.string.fastic_eating_window
        })

        remoteViews.setTextViewText(R.id.fastingLabel, titleTextlabel)
    }

    /**
     * Pulls the permission checker and both repositories from the AppComponent, reached through
     * the Hilt-generated component, once per instance. It also calls super.onCreate on every call;
     * that is how Service.onCreate runs, since onCreate itself does not call it.
     */
    private fun injectDependencies() {
        if(!injected){
            injected = true
            val components: GeneratedComponent = generatedComponent() as GeneratedComponent
            val componentContract = components as ComponentHolder
            val component: AppComponent = componentContract.appComponent
            permissionsManager = component.permissionCheckerProvider.get() as PermissionChecker
            repository = component.createSocialRepoMain()
            preferences = component.createFastingServices()
        }
        super.onCreate()
    }

    /**
     * Double-checked lazy creation: the first caller builds the ComponentManager under lock, and
     * later calls reuse it.
     */
    override fun generatedComponent(): Any? {
        if(componentManager == null){
            synchronized(lock){
                if(componentManager == null){
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }


    companion object {
        /**
         * Mode used when the start intent has no NOTIFICATION_MODE extra.
         */
        const val SERVICE_MODE_DEFAULT = 0
    }
}

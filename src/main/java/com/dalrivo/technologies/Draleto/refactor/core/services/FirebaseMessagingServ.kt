/*
 * Receives Firebase Cloud Messaging pushes and turns most of them into system notifications that
 * open SplashActivity. onMessageReceived sends each message down one of three paths. Payloads with
 * a strategy key become intent extras plus an analytics Bundle. Payloads that NotificationFactory
 * maps to a social event go through sendSocialNotification. All others are dispatched on a type
 * string. Chat events are drawn as a conversation by sendMelbeTroNotification from the shared
 * conversationMessages history; the rest reach showNotification, either directly or after a Glide
 * image load. Shown notifications are recorded through NotificationUtils.registerNotificationShown
 * on an IO coroutine.
 */
package com.dalrivo.technologies.Draleto.refactor.core.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.bumptech.glide.Glide

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DataPushStandard as DataPush
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.DataPushPremiumNotification
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.DataPushRedirectToSpecificChat
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.OpenViewData
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DataPushCustom
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DataPushStandard

import app.analytics2.AnalyticsHolder
import app.analytics2.AddRecipeEvent
import app.sync.GetUserUseCase
import app.notifications3.ChatMessage
import app.notifications3.NotificationImageTarget
import app.notifications3.NotificationState
import app.notifications3.registerNotificationShown
import app.notifications4.NotificationUtils
import app.migrations.AppPreferences
import app.notification.ChatMessageCreatedEvent
import app.notification.CommentLikeEvent
import app.notification.GroupInviteNewEvent
import app.notification.GroupJoinRequestNewEvent
import app.notification.GroupMemberNewEvent
import app.notification.GroupPostNewEvent
import app.notification.NotificationEvent
import app.notification.NotificationFactory
import app.notification.PostCommentEvent
import app.notification.PostCommentReplyEvent
import app.notification.PostLikePayload
import app.notification.ProfileFollowerNewPayload
import app.notification.ProfileFollowerNewRequestPayload
import app.notification.ReplyLikePayload
import app.notification.SocialPushNotificationContent

import bundles.BundleUtils

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.concurrent.ConcurrentHashMap

/**
 * Hilt injects the four lateinit fields below when onCreate calls super.onCreate(), and the
 * service callbacks and notification builders all run after that.
 */
@AndroidEntryPoint
class FirebaseMessagingServ: FirebaseMessagingService() {

    /**
     * Read for the currentView key, which suppresses coach chat pushes, and for the
     * lastTeamsChatMessage timestamp that throttles type 1 pushes.
     */
    @Inject
    lateinit var sharedPreferencesDraleto: AppPreferences
    /**
     * Not read directly by the code here; it is reached through setNotificationSentCustomUseCase.
     */
    @Inject
    lateinit var analyticsHolder: AnalyticsHolder
    /**
     * Passed to registerNotificationShown by both notification builders, and exposed again as
     * setNotificationSentUseCase.
     */
    @Inject
    lateinit var addRecipeEvent: AddRecipeEvent
    /**
     * Passed to registerNotificationShown and also exposed as the fetchUser function reference at
     * the end of the class.
     */
    @Inject
    lateinit var getUserUseCase: GetUserUseCase

    /**
     * The injected analytics helpers under the names the sent-notification jobs read
     * (app.notifications3 NotificationSentLogger/NotificationSentMarker): the one holding the
     * logger as tracker (category events) and the one holding it as analytics (custom bundles).
     */
    internal val setNotificationSentUseCase: AddRecipeEvent get() = addRecipeEvent
    /**
     * Both getters read the lateinit fields at each access, so reading them before injection
     * throws UninitializedPropertyAccessException.
     */
    internal val setNotificationSentCustomUseCase: AnalyticsHolder get() = analyticsHolder

    companion object {
        /**
         * Message history per conversation, keyed as conv_ followed by the conversation id, shared
         * by every instance of the service for the life of the process. The map is concurrent,
         * while each value is a mutable list that sendMelbeTroNotification appends to and trims to
         * its last 10 entries; nothing in this class removes a key.
         */
        val conversationMessages = ConcurrentHashMap<String, MutableList<ChatMessage>>()
    }
    /**
     * The order of checks decides the path: a strategy key wins, then a payload
     * NotificationFactory maps to a social event, and only then the type switch. A message
     * carrying both strategy and type is therefore handled by the strategy block alone. Each path
     * returns after scheduling its notification, and some return early without showing anything.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        println("MESSAGE DATA ${message.data}")
        val data = message.data

        // Despite the name, this holds PendingIntent flags, not a PendingIntent. From Android 12
        // (VERSION_CODES.S) a mutability flag is required, so FLAG_MUTABLE is used there and
        // FLAG_UPDATE_CURRENT below it. Inside each type branch a local PendingIntent of the same
        // name, built from these flags, shadows it.
        val pendingIntent = Build.VERSION.SDK_INT.let {
            if (it >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        }

        // String interpolation turns a missing key into the text null, so this is true only when a
        // strategy value exists and is not itself the text null.
        if("${data["strategy"]}" != "null"){
            val description = message.notification?.body ?: "body"
            println("createCustomNotification data :  $data")
            val arguments = Bundle()
            // CLEAR_TOP together with SINGLE_TOP lets an existing SplashActivity on top of the
            // task receive the intent instead of a new instance being stacked.
            val notificationIntent = Intent(this, SplashActivity::class.java)
            notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            // The cast cannot fail here because the check above ensured the value is present; the
            // other six fields start null and are filled per strategy below.
            val dataPushCustom = DataPushCustom(data["strategy"] as String, null, null, null, null, null, null)
            arguments.putString("strategy", dataPushCustom.strategy)
            notificationIntent.putExtra("strategy", dataPushCustom.strategy)

            // An optional scheduledEventId is copied to the intent, the analytics Bundle and the
            // DataPushCustom alike.
            data["scheduledEventId"]?.let {
                notificationIntent.putExtra("scheduledEventId", it)
                arguments.putString("scheduledEventId", it)
                dataPushCustom.scheduledEventId = it
            }

            // Only the title is used for display and extras; titleLocalizationKey is just printed.
            val title = message.notification?.title ?: ""
            val titleLocalizationKey = message.notification?.titleLocalizationKey ?: ""
            println("TITLEE $title titlelocalizationKey $titleLocalizationKey")
            // Titles longer than 98 characters are cut to their first 99 for both title2 and the
            // Bundle title. For example, a 150-character title becomes 99 characters, a
            // 99-character title passes through the substring whole, and one of 98 or fewer is
            // used as is.
            if(title.length > 98){
                val re = title.substring(0, 99)
                notificationIntent.putExtra("title2", re)
                arguments.putString("title", re)
            } else {
                arguments.putString("title", title)
                notificationIntent.putExtra("title2", title)
            }

            // Any strategy not listed below adds nothing further and still falls through to build
            // and show the notification.
            when (data["strategy"] as String) {
                "simple" -> {
                    // type_string is set from NotificationUtils.getNotificationCategory only when
                    // that lookup returns non-null; blog-content and bottom-sheet follow the same
                    // pattern with other arguments.
                    val categoryStr = NotificationUtils.getNotificationCategory(13)
                    if (categoryStr != null) {
                        arguments.putString("type_string", categoryStr)
                    }
                }
                "blog-content" -> {
                    // Missing blog fields become empty strings, so in this branch the intent and
                    // Bundle receive all three blog keys plus notificationIdHTML.
                    val blogURL = data["blogURL"] as? String ?: ""
                    val blogType = data["blogType"] as? String ?: ""
                    val blogId = data["blogId"] as? String ?: ""
                    val notificationId = data["notificationId"] as? String ?: ""
                    notificationIntent.putExtra("notificationIdHTML", notificationId)
                    arguments.putString("notificationIdHTML", notificationId)
                    dataPushCustom.blogURL = blogURL
                    dataPushCustom.blogType = blogType
                    dataPushCustom.blogId = blogId
                    notificationIntent.putExtra("blogURL", dataPushCustom.blogURL)
                    notificationIntent.putExtra("blogType", dataPushCustom.blogType)
                    notificationIntent.putExtra("blogId", dataPushCustom.blogId)
                    notificationIntent.putExtra("title2", title)
                    arguments.putString("blogURL", dataPushCustom.blogURL)
                    arguments.putString("blogType", dataPushCustom.blogType)
                    arguments.putString("blogId", dataPushCustom.blogId)
                    val categoryStr = NotificationUtils.getNotificationCategory(5)
                    if (categoryStr != null) {
                        arguments.putString("type_string", categoryStr)
                    }
                }
                "bottom-sheet" -> {
                    // The id is stored under notificationId here, whereas blog-content stores it
                    // under notificationIdHTML.
                    dataPushCustom.notificationId = data["notificationId"] as? String ?: ""
                    notificationIntent.putExtra("notificationId", dataPushCustom.notificationId)
                    arguments.putString("notificationId", dataPushCustom.notificationId)
                    val categoryStr = NotificationUtils.getNotificationCategory(11)
                    if (categoryStr != null) {
                        arguments.putString("type_string", categoryStr)
                    }
                }
                "open-view" -> {
                    // chatId stays nullable: only when it is present can the push be suppressed,
                    // and only then are chatId extras written.
                    val openView = data["openView"] as? String ?: ""
                    val chatId = data["chatId"] as? String
                    val id = data["id"] as? String ?: ""
                    
                    // Check if we're currently on draletoCoach screen and suppress notification
                    if (chatId != null) {
                        // When the stored currentView equals draletoCoach, the method returns
                        // before any notification is built. A missing preference reads as an empty
                        // string and does not suppress.
                        val currentView = sharedPreferencesDraleto.prefs.getString("currentView", "") ?: ""
                        if (currentView == "draletoCoach") {
                            return // Don't show notification - user is already on DraletoCoach screen
                        }
                    }
                    
                    dataPushCustom.openView = openView
                    // An optional view value is written under view first; in the Bundle the
                    // openView write just below replaces it, while the intent keeps both view and
                    // openView.
                    val view = data["view"] as? String
                    if (view != null) {
                        notificationIntent.putExtra("view", view)
                        arguments.putString("view", view)
                    }
                    notificationIntent.putExtra("openView", dataPushCustom.openView)
                    arguments.putString("view", dataPushCustom.openView)
                    if (chatId != null) {
                        notificationIntent.putExtra("chatId", chatId)
                        arguments.putString("chatId", chatId)
                    }
                    notificationIntent.putExtra("id", id)
                    arguments.putString("id", id)
                    // OpenViewData pairs the target view with the chat id as a Long and travels as
                    // a Gson JSON string under openViewData.
                    val openViewData = OpenViewData(openView, chatId?.toLong())
                    notificationIntent.putExtra("openViewData", Gson().toJson(openViewData))
                    // Both type and type_string in the Bundle take the id value for this strategy.
                    arguments.putString("type", id)
                    arguments.putString("type_string", id)
                }
            }
            println("dataPushCustom ${dataPushCustom}")
            // Same API-level choice of flags as the pendingIntent value at the top of the method.
            val pendingIntent2 = Build.VERSION.SDK_INT.let {
                if (it >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            }
            // The low 32 bits of the current time in milliseconds give each strategy push its own
            // request code, so pushes handled in different milliseconds do not share one
            // PendingIntent. The same number is passed on as valor, which showNotification
            // compares with 1 and registerNotificationShown receives as the notification type.
            val requestCode2 = System.currentTimeMillis().toInt()
            val intent2 = PendingIntent.getActivity(this, requestCode2, notificationIntent, pendingIntent2)
            // The Bundle goes along as the analytics arguments for registerNotificationShown; the
            // body falls back to the text body when the message has no notification body.
            showNotificationWithImage(this, title, description, intent2,requestCode2, message.notification, arguments)
            return
        }

        // When the data payload maps to a social NotificationEvent, that event drives title, body,
        // extras and rendering, and the type switch below is skipped.
        val customNotification = NotificationFactory.createFromPayload(applicationContext, data)
        if (customNotification != null) {
            sendSocialNotification(message, customNotification, pendingIntent)
            return
        }

        // type defaults to -1 when absent, which selects the blog or generic branch of the switch.
        var typeInt = data["type"] as String? ?: "-1"

        // The fallback texts titulo and body appear when the message has no notification block and
        // the data carries no title.
        var title = message.notification?.title ?: "titulo"
        var body = message.notification?.body ?: "body"
        // Interpolation yields the text null when blogURL is missing; the -1 branch tests for
        // exactly that text.
        val blogURL = "${data["blogURL"]}"
        val notificationPromo = data["notificationPromo"] as String? ?: -1

        Log.d("TypeMessagingData",data.toString())
        // A non-empty title in the data payload replaces the notification title and body, and its
        // wording can reassign the type below.
        var titleQonversion = data["title"] as String?
        var bodyQonversion = data["body"] as String?

        if(titleQonversion != null && titleQonversion != ""){
            title = titleQonversion
            body = bodyQonversion!!

            // The checks run in order on lowercased text: a title containing renovar gives 250,
            // otherwise a title containing abcd gives 251, otherwise a body containing vuelve
            // gives 252. For example, title Renovar plan with body vuelve pronto yields 250,
            // because the first match wins. With no match, the payload type stays.
            if(title.lowercase().contains("renovar")){
                typeInt = "250"

            } else if(title.lowercase().contains("abcd")){
                typeInt = "251"
            } else if(body.lowercase().contains("vuelve")){
                typeInt = "252"
            }
        }

        // Read only for the log line below; the type branches do not use it.
        val openViewData = data["openView"] as? String

        Log.d("TypeMessagingData",data.toString())
        Log.d("TypeMessagingTituloQonversion","$titleQonversion")
        Log.d("TypeMessagingBodyQonversion","$bodyQonversion")
        Log.d("TypeMessagingTitulo",title)
        Log.d("TypeMessagingBody",body)
        Log.d("TypeMessaging",typeInt)
        Log.d("TypeMessagingOpenView","$openViewData")
        if(notificationPromo == 1){
            typeInt = "60"
        }

        // Each branch builds an intent for SplashActivity and a PendingIntent with a fixed request
        // code. Extras do not count when the system matches PendingIntents, so distinct codes keep
        // branches from sharing one, while two pushes of the same type share a code. A type value
        // not listed here matches no branch, and nothing is shown.
        when (typeInt){
            "0" -> {
                // Type 0 opens SplashActivity with no extras under request code 0.
                val pendingIntent = PendingIntent.getActivity(this, 0, Intent(this, SplashActivity::class.java),pendingIntent)
                showNotificationWithImage(this, title, body, pendingIntent, typeInt.toInt(),message.notification,null)
            }
            "1" -> {
                // Type 1 is shown only while NotificationState allows chat notifications and
                // reports the user outside the chat.
                if(NotificationState.canNotifyChat.value!! && NotificationState.isInChat.value == false){
                    val currentMillis = BundleUtils.currentTimeMillis()
                    val lastMillis = sharedPreferencesDraleto.prefs.getLong("lastTeamsChatMessage", 0L)
                    val minIntervalMillis = 1000L
                    // Pushes less than one second apart are dropped. With the last push stored at
                    // 10,000 ms and now at 10,600 ms, the gap is 600, below 1000, so the method
                    // returns without showing or updating the stored time. Math.abs makes a clock
                    // that moved backwards count the same way.
                    if (Math.abs(currentMillis - lastMillis) < minIntervalMillis){
                        return
                    }
                    val eMillis = BundleUtils.currentTimeMillis()
                    // The timestamp is saved before the notification is built, so the next type 1
                    // push is measured from this one; apply updates the in-memory preferences at
                    // once and writes to disk in the background.
                    val editorTeams = sharedPreferencesDraleto.prefs.edit()
                    editorTeams.putLong("lastTeamsChatMessage", eMillis)
                    editorTeams.apply()
                    val dataPushStandard = DataPushStandard(typeInt.toInt())

                    val intent = Intent(this, SplashActivity::class.java)
                    // Only the numeric type goes under dataPush here, whereas the later branches
                    // pass the whole object.
                    intent.putExtra("dataPush",dataPushStandard.type)
                    val pendingIntent = PendingIntent.getActivity(this, 200, intent,pendingIntent)

                    showNotificationWithImage(this, title, body, pendingIntent, typeInt.toInt(),message.notification,null)
                }

            }
            "2" ->{
                // Type 2 forwards object_id and favorite_id, empty when absent, and state only
                // when present.
                val notificationPromo = data["object_id"] as String? ?: ""
                val notificationPromo2 = data["favorite_id"] as String? ?: ""
                val notificationState = data["state"] as String?

                val dataPush = DataPush(typeInt.toInt())
                val intent = Intent(this, SplashActivity::class.java)
                intent.putExtra("dataPush",dataPush.type)
                intent.putExtra("type",typeInt)
                if(notificationState != null) intent.putExtra("state",notificationState)
                intent.putExtra("favorite_id", notificationPromo2)
                intent.putExtra("object_id", notificationPromo)
                val pendingIntent = PendingIntent.getActivity(this, 201, intent,pendingIntent)
                showNotificationWithImage(this, title, body, pendingIntent, typeInt.toInt(),message.notification,null)
            }
            "3" -> {
                // Missing idProducto or tiempoOferta become the text null through interpolation
                // before they reach DataPushPremiumNotification.
                val notificationPromo = "${data["idProducto"]}"
                val dateOfert = "${data["tiempoOferta"]}"
                Log.d("dateOffert","$dateOfert")

                val dataPush = DataPushPremiumNotification(typeInt.toInt(),notificationPromo,dateOfert)
                val intent = Intent(this, SplashActivity::class.java)
                intent.putExtra("dataPush",dataPush)
                intent.putExtra("type",typeInt)
                val pendingIntent = PendingIntent.getActivity(this, 202, intent,pendingIntent)
                showNotificationWithImage(this, title, body, pendingIntent, typeInt.toInt(),message.notification,null)
            }
            "250" -> {
                // Types 250, 251 and 252 come from the keyword checks above and differ only in
                // their request codes, which equal the type numbers.
                val dataPush = DataPushStandard(typeInt.toInt())
                val intent = Intent(this, SplashActivity::class.java)
                intent.putExtra("dataPush",dataPush)
                intent.putExtra("type",typeInt)
                val pendingIntent = PendingIntent.getActivity(this, 250, intent,pendingIntent)
                showNotificationWithImage(this, title, body, pendingIntent, typeInt.toInt(),message.notification,null)
            }
            "251" -> {
                val dataPushStandard = DataPushStandard(typeInt.toInt())
                val intent = Intent(this, SplashActivity::class.java)
                intent.putExtra("dataPush",dataPushStandard)
                intent.putExtra("type",typeInt)

                val pendingIntent = PendingIntent.getActivity(this,251, intent,pendingIntent)
                showNotificationWithImage(this, title, body, pendingIntent, typeInt.toInt(),message.notification,null)
            }
            "252" -> {
                val dataPush = DataPushStandard(typeInt.toInt())
                val intent = Intent(this, SplashActivity::class.java)
                intent.putExtra("dataPush",dataPush)
                intent.putExtra("type",typeInt)
                val pendingIntent = PendingIntent.getActivity(this, 252, intent,pendingIntent)
                showNotificationWithImage(this, title, body, pendingIntent, typeInt.toInt(),message.notification,null)
            }
            "60" -> {
                val dataPush = DataPushStandard(typeInt.toInt())
                val intent = Intent(this, SplashActivity::class.java)
                intent.putExtra("dataPush",dataPush)
                intent.putExtra("type",typeInt)
                val pendingIntent = PendingIntent.getActivity(this, 60, intent,pendingIntent)

                // Type 60 shows its notification from a new coroutine on the IO dispatcher, so
                // onMessageReceived returns before the notification is built.
                CoroutineScope(Dispatchers.IO).launch {
                    showNotificationWithImage(this@FirebaseMessagingServ, title, body, pendingIntent, typeInt.toInt(), message.notification, null)
                }
            }
            "7" -> {
                // Types 7 and 8 use request codes 253 and 254.
                val dataPush = DataPushStandard(typeInt.toInt())
                val intent = Intent(this, SplashActivity::class.java)
                intent.putExtra("dataPush",dataPush)
                intent.putExtra("type",typeInt)
                val pendingIntent = PendingIntent.getActivity(this, 253, intent,pendingIntent)
                showNotificationWithImage(this, title, body, pendingIntent, typeInt.toInt(),message.notification,null)
            }
            "8" -> {
                val dataPush = DataPushStandard(typeInt.toInt())
                val intent = Intent(this, SplashActivity::class.java)
                intent.putExtra("dataPush",dataPush)
                intent.putExtra("type",typeInt)
                val pendingIntent = PendingIntent.getActivity(this, 254, intent,pendingIntent)
                showNotificationWithImage(this, title, body, pendingIntent, typeInt.toInt(),message.notification,null)
            }
            "400" -> {
                println("======== ReferralCodeNotification =========")
                // Type 400 opens SplashActivity with no extras under request code 255.
                val intent = Intent(this, SplashActivity::class.java)
                val pendingIntent = PendingIntent.getActivity(this,255, intent,pendingIntent)
                showNotificationWithImage(this, title ,body, pendingIntent, typeInt.toInt(),message.notification,null)
            }
            "-1" -> {

                // With a blogURL, only the URL is forwarded, under request code 100, and valor is
                // -1.
                if(blogURL != "null"){
                    val intent = Intent(this, SplashActivity::class.java)
                    intent.putExtra("blogURL",blogURL)
                    val pendingIntent = PendingIntent.getActivity(this, 100, intent,pendingIntent)
                    showNotificationWithImage(this, title, body, pendingIntent, typeInt.toInt(),message.notification,null)

                } else {
                    val intent = Intent(this, SplashActivity::class.java)
                    val requestCode = 0
                    val intentFlags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    // This path sets FLAG_MUTABLE together with FLAG_UPDATE_CURRENT regardless of
                    // API level. An existing PendingIntent with request code 0 for SplashActivity
                    // therefore has its extras, such as title and scheduledEventId, replaced.
                    val pendingIntentFlags = PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

                    // Agregar el scheduledEventId al Intent si existe en los datos
                    val scheduledEventId = data["scheduledEventId"] as? String
                    if (scheduledEventId != null) {
                        intent.putExtra("scheduledEventId", scheduledEventId)
                    }

                    intent.putExtra("title", title)
                    // addFlags returns the same intent, so SINGLE_TOP is set on the intent that
                    // gets wrapped.
                    val pendingIntent = PendingIntent.getActivity(this, requestCode, intent.addFlags(intentFlags), pendingIntentFlags)
                    showNotificationWithImage(this, title, body, pendingIntent, typeInt.toInt(),message.notification,null)
                }
            }
            "15" -> {
                // Type 15 ignores the payload texts and shows localized meal-plan strings, passing
                // a fixed draletoCoachId extra under request code 55.
                println("======== DraletoCoachMealPlan =========")
                val intent = Intent(this, SplashActivity::class.java)
                intent.putExtra("draletoCoachId",60173)
                val pendingIntent = PendingIntent.getActivity(this,55, intent,pendingIntent)
                val notificationTitle = getString(R.string.notification_your_meal_plan_is_ready_title)
                val notificationContent = getString(R.string.notification_your_meal_plan_is_ready_body)
                showNotificationWithImage(this, notificationTitle,notificationContent, pendingIntent, typeInt.toInt(),message.notification,null)
            }
            "16" -> {
                // Type 16 needs a chatId that parses as a Long; a missing or non-numeric value
                // such as abc ends the method with no notification.
                val chatId = data["chatId"] as String? ?: return

                // Validate chatId is a valid long value before proceeding
                val chatIdLong = chatId.toLongOrNull() ?: return

                // Check if we're currently on draletoCoach screen and suppress notification
                val currentView = sharedPreferencesDraleto.prefs.getString("currentView", "") ?: ""
                // As in the open-view strategy, a stored currentView of draletoCoach suppresses
                // the push; this check runs after the chatId validation.
                if (currentView == "draletoCoach") {
                    return // Don't show notification - user is already on DraletoCoach screen
                }

                // The chat id travels twice: inside DataPushRedirectToSpecificChat and as the Long
                // extra chatId.
                val dataPushRedirectToCHat = DataPushRedirectToSpecificChat(typeInt.toInt(), chatIdLong)

                val intent = Intent(this, SplashActivity::class.java)
                intent.putExtra("dataPush",dataPushRedirectToCHat)
                intent.putExtra("type",typeInt)
                intent.putExtra("chatId",chatIdLong)
                val pendingIntent = PendingIntent.getActivity(this, 16, intent,pendingIntent)
                showNotificationWithImage(this, title, body, pendingIntent, typeInt.toInt(),message.notification,null)
            }
        }

    }

    /**
     * Only logs the refreshed registration token; nothing here stores or sends it.
     */
    override fun onNewToken(token: String) {
        Log.d("NewToken",token)
    }

    /**
     * Renders a social event from NotificationFactory. It derives the display text, collects the
     * event's fields as string extras and picks a request code. It then either builds a chat
     * conversation notification or falls back to showNotificationWithImage. pendingIntent is the
     * flags Int from onMessageReceived.
     */
    fun sendSocialNotification(
        message: RemoteMessage,
        customNotification: NotificationEvent,
        pendingIntent: Int
    ) {
        val isChatMessage = customNotification is ChatMessageCreatedEvent
        // 17 marks chat messages and 18 every other social event; the number is both the type
        // extra and the valor used for recording.
        val notificationType = if (isChatMessage) 17 else 18
        // The when has no else branch, so as an expression it must cover every NotificationEvent
        // subtype, and a new subtype needs a case here and in the extras map below. Titles are the
        // actor, follower or member name; bodies are localized phrases that quote the comment or
        // reply text or append the group name.
        val notificationContent = when (customNotification) {
            is ChatMessageCreatedEvent -> SocialPushNotificationContent(customNotification.title, customNotification.body)
            is PostLikePayload -> SocialPushNotificationContent(customNotification.actorUsername, getString(R.string.social_push_liked_your_post))
            is CommentLikeEvent -> SocialPushNotificationContent(customNotification.actorUsername, getString(R.string.social_push_liked_your_comment))
            is ReplyLikePayload -> SocialPushNotificationContent(customNotification.actorUsername, getString(R.string.social_push_liked_your_comment))
            is PostCommentEvent -> SocialPushNotificationContent(customNotification.actorUsername, "${getString(R.string.social_push_commented_your_post)} \"${customNotification.commentContent}\"")
            is PostCommentReplyEvent -> SocialPushNotificationContent(customNotification.actorUsername, "${getString(R.string.social_push_replied_your_comment)} \"${customNotification.replyContent}\"")
            is ProfileFollowerNewPayload -> SocialPushNotificationContent(customNotification.followerUsername, getString(R.string.social_push_followed_you))
            is ProfileFollowerNewRequestPayload -> SocialPushNotificationContent(customNotification.followerUsername, getString(R.string.social_push_wants_to_follow_you))
            is GroupPostNewEvent -> SocialPushNotificationContent(customNotification.memberUsername, "${getString(R.string.social_push_created_new_post_in)} ${customNotification.groupName}")
            is GroupInviteNewEvent -> SocialPushNotificationContent(customNotification.actorUsername, "${getString(R.string.social_push_invited_you_to)} ${customNotification.groupName}")
            is GroupMemberNewEvent -> SocialPushNotificationContent(customNotification.memberUsername, "${getString(R.string.social_push_joined)} ${customNotification.groupName}")
            is GroupJoinRequestNewEvent -> SocialPushNotificationContent(customNotification.memberUsername, "${getString(R.string.social_push_wants_to_join)} ${customNotification.groupName}")
        }

        val notificationIntent = Intent(this, SplashActivity::class.java).apply {
            putExtra("type", notificationType.toString())
            // socialPushType is merged first, and each event then adds its own keys; group_id is
            // omitted for comment and reply events whose groupId is null. Every value in the
            // merged map is a String, so each becomes a String extra.
            val extras = mapOf("socialPushType" to customNotification.type) + when (customNotification) {
                is ChatMessageCreatedEvent -> mapOf(
                    "title" to customNotification.title,
                    "body" to customNotification.body,
                    "sender_id" to customNotification.senderId,
                    "sender_photo_url" to (customNotification.senderPhotoUrl ?: ""),
                    "conversation_id" to customNotification.conversationId.toString(),
                    "message_id" to customNotification.messageId,
                    "message_kind" to (customNotification.messageKind ?: ""),
                    "message_timestamp" to (customNotification.messageTimestamp ?: "")
                )
                is PostLikePayload -> mapOf(
                    "group_id" to customNotification.groupId.toString(),
                    "post_id" to customNotification.postId.toString(),
                    "actor_username" to customNotification.actorUsername
                )
                is CommentLikeEvent -> mapOf(
                    "group_id" to customNotification.groupId.toString(),
                    "post_id" to customNotification.postId.toString(),
                    "comment_id" to customNotification.commentId.toString(),
                    "actor_username" to customNotification.actorUsername
                )
                is ReplyLikePayload -> mapOf(
                    "group_id" to customNotification.groupId.toString(),
                    "post_id" to customNotification.postId.toString(),
                    "comment_id" to customNotification.commentId.toString(),
                    "actor_username" to customNotification.actorUsername
                )
                is PostCommentEvent -> buildMap {
                    customNotification.groupId?.let { put("group_id", it.toString()) }
                    put("post_id", customNotification.postId.toString())
                    put("comment_id", customNotification.commentId.toString())
                    put("comment_content", customNotification.commentContent)
                    put("actor_username", customNotification.actorUsername)
                }
                is PostCommentReplyEvent -> buildMap {
                    customNotification.groupId?.let { put("group_id", it.toString()) }
                    put("post_id", customNotification.postId.toString())
                    put("comment_id", customNotification.commentId.toString())
                    put("reply_content", customNotification.replyContent)
                    put("actor_username", customNotification.actorUsername)
                }
                is ProfileFollowerNewPayload -> mapOf(
                    "follower_id" to customNotification.followerId,
                    "follower_username" to customNotification.followerUsername
                )
                is ProfileFollowerNewRequestPayload -> mapOf(
                    "follower_id" to customNotification.followerId,
                    "follower_username" to customNotification.followerUsername
                )
                is GroupPostNewEvent -> mapOf(
                    "group_id" to customNotification.groupId.toString(),
                    "group_name" to customNotification.groupName,
                    "member_username" to customNotification.memberUsername
                )
                is GroupInviteNewEvent -> mapOf(
                    "group_id" to customNotification.groupId.toString(),
                    "group_name" to customNotification.groupName,
                    "actor_username" to customNotification.actorUsername
                )
                is GroupMemberNewEvent -> mapOf(
                    "group_id" to customNotification.groupId.toString(),
                    "group_name" to customNotification.groupName,
                    "member_username" to customNotification.memberUsername
                )
                is GroupJoinRequestNewEvent -> mapOf(
                    "group_id" to customNotification.groupId.toString(),
                    "group_name" to customNotification.groupName,
                    "member_username" to customNotification.memberUsername
                )
            }
            for ((key, value) in extras) {
                putExtra(key, value)
            }
            // NEW_TASK with CLEAR_TOP starts SplashActivity in its task and clears activities
            // above an existing instance.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        // Chat events reuse the conversation id as request code, so later messages of one
        // conversation share a PendingIntent; toInt keeps only the low 32 bits of the Long. Other
        // events draw a random code from 1 up to Int.MAX_VALUE minus one, because nextInt excludes
        // the upper bound.
        val requestCode = when (customNotification) {
            is ChatMessageCreatedEvent -> customNotification.conversationId.toInt()
            else -> Random.nextInt(1, Integer.MAX_VALUE)
        }
        val finalIntent = PendingIntent.getActivity(this, requestCode, notificationIntent, pendingIntent)
        // Chat events skip the remote image path and go to the conversation renderer; the others
        // keep the message's notification, so an imageUrl still yields a picture.
        if (customNotification is ChatMessageCreatedEvent) {
            sendMelbeTroNotification(
                conversationId = customNotification.conversationId,
                senderId = customNotification.senderId,
                senderName = notificationContent.title,
                messageBody = notificationContent.body,
                pendingIntent = finalIntent,
                senderPhotoUrl = customNotification.senderPhotoUrl,
                notificationType = notificationType
            )
        } else {
            showNotificationWithImage(this, notificationContent.title, notificationContent.body, finalIntent, notificationType, message.notification, null)
        }
    }

    /**
     * Muestra notificación nativa con MessagingStyle para chat social
     */
    private fun sendMelbeTroNotification(
        conversationId: Long,
        senderId: String,
        senderName: String,
        messageBody: String,
        pendingIntent: PendingIntent?,
        senderPhotoUrl: String?,
        notificationType: Int
    ) {
        android.util.Log.d("MelbeTroNotif", "=== sendMelbeTroNotification START ===")
        android.util.Log.d("MelbeTroNotif", "conversationId=$conversationId, senderId=$senderId, senderName=$senderName")
        android.util.Log.d("MelbeTroNotif", "messageBody=$messageBody")

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Crear canal específico para chat social con IMPORTANCE_HIGH
        val channelId = "social_chat_channel_v2"
        // The channel is created on every call; for an existing id the system keeps the importance
        // already set, so changing these settings later needs a new channel id.
        val channel = android.app.NotificationChannel(
            channelId,
            "Mensajes de Chat Social",
            android.app.NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Notification-social"
            enableLights(true)
            lightColor = ContextCompat.getColor(this@FirebaseMessagingServ, R.color.SystemOrange)
            vibrationPattern = longArrayOf(0, 500, 200, 500)
            enableVibration(true)
            lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
        }
        notificationManager.createNotificationChannel(channel)
        android.util.Log.d("MelbeTroNotif", "Notification channel created: $channelId")

        // Obtener o crear lista de mensajes para esta conversación
        val messagesKey = "conv_$conversationId"
        // getOrPut returns the existing history or stores a new empty list, so all messages of one
        // conversation accumulate in the same list across pushes.
        val messages = conversationMessages.getOrPut(messagesKey) { mutableListOf() }
        android.util.Log.d("MelbeTroNotif", "Messages before adding: ${messages.size}")
        
        // Agregar nuevo mensaje a la lista
        messages.add(ChatMessage(senderName, messageBody, System.currentTimeMillis()))
        android.util.Log.d("MelbeTroNotif", "Messages after adding: ${messages.size}")
        
        // Mantener solo los últimos 10 mensajes
        if (messages.size > 10) {
            // At most one entry is removed because one is added per call: with 10 stored, the 11th
            // makes 11, and the oldest at index 0 is dropped, leaving 10.
            messages.removeAt(0)
        }

        // Cargar foto del sender desde la URL usando Glide
        android.util.Log.d("MelbeTroNotif", "senderPhotoUrl=$senderPhotoUrl")
        // Glide's submit().get() blocks the calling thread until the 200 by 200 bitmap arrives,
        // which works here because onMessageReceived is delivered off the main thread. Any failure
        // is caught and leaves the icon null, so the notification still shows without a photo.
        val senderIcon = if (!senderPhotoUrl.isNullOrBlank()) {
            try {
                android.util.Log.d("MelbeTroNotif", "Attempting to load sender photo...")
                val bitmap = com.bumptech.glide.Glide.with(this)
                    .asBitmap()
                    .load(senderPhotoUrl)
                    .centerCrop()
                    .submit(200, 200) // Cargar en 200x200
                    .get()
                val icon = androidx.core.graphics.drawable.IconCompat.createWithBitmap(bitmap)
                android.util.Log.d("MelbeTroNotif", "Sender icon loaded successfully from URL")
                icon
            } catch (e: Exception) {
                android.util.Log.e("MelbeTroNotif", "Error loading sender icon: ${e.message}")
                null
            }
        } else {
            android.util.Log.w("MelbeTroNotif", "senderPhotoUrl is null or blank - no profile image will be shown")
            null
        }

        // Nombre del sender en negrita
        val spannableTitle = SpannableString(senderName)
        spannableTitle.setSpan(
            StyleSpan(android.graphics.Typeface.BOLD), 
            0, 
            senderName.length, 
            0
        )

        // Crear Person para el remitente con icono
        val sender = Person.Builder()
            .setName(senderName)
            .setIcon(senderIcon)
            .setKey(senderId)
            .setBot(true)
            .build()

        // Crear Person para el usuario actual
        val currentUser = Person.Builder()
            .setName("Yo")
            .setKey("me")
            .build()

        // Crear shortcut persistente para esta conversación
        val shortcutId = conversationId.toString()
        // The shortcut id is the conversation id as text, the same value passed to setShortcutId
        // below, which ties the notification to this long-lived shortcut and its Person. A
        // shortcut intent needs an action, hence ACTION_VIEW.
        val shortcut = ShortcutInfoCompat.Builder(this, shortcutId)
            .setShortLabel(senderName)
            .setIcon(senderIcon)
            // Intent que se ejecutará al abrir el shortcut
            .setIntent(
                Intent(this@FirebaseMessagingServ, SplashActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    // conversationId goes in as a Long extra here, while the notification's own
                    // intent carries it as the string conversation_id.
                    putExtra("conversationId", conversationId)
                }
            )
            .setPerson(sender)
            .setLongLived(true)
            .build()
        
        // Publicar shortcut dinámico (Long-lived)
        ShortcutManagerCompat.pushDynamicShortcut(this, shortcut)

        // Crear MessagingStyle con mensajes recientes
        val style = NotificationCompat.MessagingStyle(currentUser)
        
        // Agregar todos los mensajes guardados
        for (msg in messages) {
            // Each stored message is added oldest first with its stored timestamp, under the
            // Person built for the current sender.
            style.addMessage(msg.text, msg.timestamp, sender)
        }

        // Construir notificación
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.notification_white_logo_3)
            .setStyle(style)
            .setShortcutId(shortcutId)
            .addPerson(sender)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setAutoCancel(true) // Se borra al tocar
            .setContentIntent(pendingIntent)
            .setColor(ContextCompat.getColor(this, R.color.SystemOrange))
        if (pendingIntent != null) {
            notification.setContentIntent(pendingIntent)
        }

        // Using the conversation id as notification id replaces the previous notification of that
        // conversation, so it shows the growing history instead of stacking.
        notificationManager.notify(conversationId.toInt(), notification.build())
        
        // Registrar notificación mostrada
        try {
            // Recording runs on a new IO coroutine with type 17 and a null arguments Bundle.
            CoroutineScope(Dispatchers.IO).launch {
                NotificationUtils.registerNotificationShown(
                    this@FirebaseMessagingServ,
                    notificationType,
                    null,
                    getUserUseCase,
                    addRecipeEvent
                )
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e("Notification_event_show_error -> ", "${e.message}")
        }
    }

    /**
     * Builds and posts a standard notification on the high-importance channel, then records it. It
     * uses BigTextStyle for the body, or BigPictureStyle when a bitmap is given. valor is the push
     * type, and arguments is the optional analytics Bundle forwarded to registerNotificationShown.
     */
    fun showNotification(
        context: Context,
        title: String?,
        body: String?,
        pendingIntent: PendingIntent?,
        valor: Int,
        imagenResource: Bitmap?,
        arguments: Bundle?
    ) {

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val channelId = "channel_high_priority_id_v1"
        val channelName = "Notificaciones Importantes"
        val importance = NotificationManager.IMPORTANCE_HIGH

        // On Android 8 and later the channel's sound, vibration and lights settings govern; the
        // builder's setSound, setVibrate, setLights and priority calls below take effect on older
        // versions.
        val channel = NotificationChannel(channelId, channelName, importance).apply {
            description = "Notificaciones urgentes de la app"
            enableLights(true)
            lightColor = ContextCompat.getColor(context, R.color.SystemOrange)
            vibrationPattern = longArrayOf(0, 500, 200, 500)
            enableVibration(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }

        notificationManager.createNotificationChannel(channel)

        val notification = NotificationCompat.Builder(context, channelId)
        notification.setSmallIcon(R.drawable.notification_white_logo_3)
        notification.setContentTitle(title)
        notification.setContentText(body)
        notification.setTicker(title)
        notification.setAutoCancel(true)
        notification.setSound(soundUri)
        notification.priority = NotificationCompat.PRIORITY_MAX
        notification.setDefaults(Notification.DEFAULT_ALL)
        notification.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        notification.setVibrate(longArrayOf(100, 250, 100, 500))
        notification.setLights(
            ContextCompat.getColor(context, R.color.SystemOrange), // Color de la luz
            1000, // Duración de encendido (ms)
            1000  // Duración de apagado (ms)
        )
        notification.setColor(ContextCompat.getColor(context, R.color.SystemOrange)) // Set the accent color

        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(body) // Set the content of the notification
        notification.setStyle(bigTextStyle)

        // Show the image as a big picture
        if (imagenResource != null) {

            // A builder holds one style, so a bitmap replaces the big-text style, and the expanded
            // view then shows the picture rather than the full body.
            val bigPictureStyle = NotificationCompat.BigPictureStyle()
            bigPictureStyle.bigPicture(imagenResource)
            notification.setStyle(bigPictureStyle)
        }

        if (pendingIntent != null) {
            notification.setContentIntent(pendingIntent)
        }


        // Ids are random in 0 to 9999. For valor 1, the first draw is added to
        // NotificationState.shownIds, and draws then repeat until one is not in that set. For
        // example, a first draw of 42 is recorded, and the notification gets another id such as
        // 7310 that is absent from the set. Other types post under the single draw.
        var notificationId = Random.nextInt(10000)
        if (valor == 1) {
            NotificationState.shownIds.add(notificationId)
            do {
                notificationId = Random.nextInt(10000)
            } while (NotificationState.shownIds.contains(notificationId))
        }
        notificationManager.notify(notificationId, notification.build())

        
        // Registrar notificación mostrada
        try {
            // Recording happens on a fresh IO coroutine after notify, with the push type and
            // Bundle; the caller does not wait for it.
            CoroutineScope(Dispatchers.IO).launch {
                NotificationUtils.registerNotificationShown(
                    this@FirebaseMessagingServ,
                    valor,
                    arguments,
                    getUserUseCase,
                    addRecipeEvent
                )
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e("Notification_event_show_error -> ", "${e.message}")
        }
    }

    /**
     * When the remote notification has an imageUrl, Glide loads it asynchronously into
     * NotificationImageTarget, which receives this service, the texts, the PendingIntent and
     * valor. Otherwise showNotification is called at once without a bitmap.
     */
    fun showNotificationWithImage(
        context: Context,
        title: String,
        body: String,
        pendingIntent: PendingIntent?,
        valor: Int,
        notification: RemoteMessage.Notification?,
        arguments: Bundle?
    ) {
        // If there's an image URL, load the image with Glide
        if (notification?.imageUrl != null) {
            Glide.with(context)
                .asBitmap()
                .load(notification?.imageUrl)
                .into(NotificationImageTarget(this, context, title, body, pendingIntent, valor))
        } else {
            // If no image URL, show the notification without an image
            showNotification(context, title, body, pendingIntent, valor, null, arguments)
        }
    }


    override fun onCreate() {
        // super.onCreate() must run first, because Hilt injects the @Inject fields there.
        super.onCreate()
        println("------------- Inicializando Firebase Messaging ----------")
    }

    /**
     * The signed-in user as [getUserUseCase] reads it, under the name the premium check of the
     * progress notification (PremiumNotifyCheck) invokes before it shows the notification.
     */
    val fetchUser: suspend () -> Response<User> get() = getUserUseCase::fetchUser
}

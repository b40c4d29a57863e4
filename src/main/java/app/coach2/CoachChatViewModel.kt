package app.coach2

import app.coach.events.CoachSettingsEvents
import androidx.activity.result.ActivityResult
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CreateMessageAttachments
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.Chat
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.GetAllChatsListResponse
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsBridge
import app.chat.items.ChatActionButton
import app.chat.items.ChatButtonType
import app.chat.items.ChatEvent
import app.chat.items.ChatItem
import app.chat.items.ChatItemDivider
import app.chat.items.ChatLoadedEvent
import app.chat.items.ChatUiState
import app.chat.items.DailyReview
import app.chat.items.ErrorMessage
import app.chat.items.ErrorUpdateMessage
import app.chat.items.GeminiAction
import app.chat.items.GeminiActionType
import app.chat.items.GeminiBasicText
import app.chat.items.GeminiConfirmChange
import app.chat.items.GeminiConfirmChanges
import app.chat.items.GeminiDailyInsights
import app.chat.items.GeminiFoods
import app.chat.items.GeminiGroupMessage
import app.chat.items.GeminiH3
import app.chat.items.GeminiListMessage
import app.chat.items.GeminiRecipe
import app.chat.items.GeminiRedirect
import app.chat.items.GeminiRecipeLoader
import app.chat.items.GeminiSeparator
import app.chat.items.GeminiSubTitle
import app.chat.items.GeminiTable
import app.chat.items.GeminiTitle
import app.chat.items.GoalInsight
import app.chat.items.InsightsData
import app.chat.items.LikeAndDislike
import app.chat.items.Loading
import app.chat.items.MemoryUpdated
import app.chat.items.ChatAction
import app.chat.items.MessageSentEvent
import app.chat.items.ReplyReceivedEvent
import app.chat.items.RetryCreateChat
import app.chat.items.RetrySendMessage
import app.chat.items.ScrollToMessageEvent
import app.chat.items.ToastMessage
import app.chat.items.ChatMessageItem
import app.chat.photos.PhotoState
import app.chat.utils.containsItemOfType
import app.chatbuttons.ChatButtonLinkOpener
import app.chatbuttons.ChatButtonNavigator
import app.coach.chat.ChatState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.coachbuttons.ChatButtonActionUseCase
import app.usecases.MealUseCase
import app.coachchat.CreateChatAndReplyUseCase
import app.obrilor.BodyMeasuresNotificationAction
import app.obrilor.DeleteBodyMeasuresNotification
import app.coachusecases.CoachChatsUseCase
import app.coachusecases.CoachFeedbackCardUseCase
import app.coachusecases.CoachInsightsUseCase
import app.coachusecases.CoachMemoryNotesUseCase
import app.coachusecases.CoachMessagesUseCase
import app.coachusecases.CoachRepositoryUseCase
import app.coachusecases.CoachSuggestionsUseCase
import app.obrilor.DailyRecordLoader
import app.obrilor.MealRecordLoader
import app.coachusecases.DraletoCoachUseCase
import app.obrilor.MealNotificationAction
import app.obrilor.DeleteMealNotification
import app.obrilor.DailyRecordMealSync
import app.obrilor.MealDailyRecordSync
import app.coachusecases.TargetCaloriesSetupUseCase
import app.obrilor.WaterNotificationAction
import app.obrilor.DeleteWaterNotification
import app.obrilor.SetWeightNotification
import app.obrilor.WeightNotificationToggler
import app.format.SnackbarType
import app.format.ToastController
import app.format.GlobalLoadingManager
import coachinput.ChatInputState
import app.meal.LanguageHelper
import app.usecase.MealPlanBuilder
import app.migrations.AppPreferences
import app.notifstatus.NotificationsStatus
import app.progress.usecase.WidgetWeightSource
import app.promo.FeaturePromoManager
import app.repositories.RepositoryUseCase
import app.retry.RetryAction
import mealplan.builder.BodyMeasuresNotificationUseCase
import app.sync3.NotificationSchedulerImpl
import app.sync3.AnalyticsLogger
import app.support.notify.DraletoCoachRepositoryImpl
import app.ui.lambdas2.CoachIntensity
import app.ui.lambdas2.CoachMemoryEvent
import app.ui.lambdas2.CoachMemoryItem
import app.ui.lambdas2.CoachMemorySource
import app.ui.lambdas2.CoachStateKey
import app.ui.lambdas2.CoachUiStatus
import app.ui.lambdas2.CustomizeCoachUIState
import app.ui.lambdas2.DeleteMemory
import app.ui.lambdas2.DismissMemoryBottomSheet
import app.ui.lambdas2.EditMemoryCommand
import app.ui.lambdas2.OpenCreateMemoryBottomSheet
import app.ui.lambdas2.OpenEditMemoryBottomSheet
import app.ui.lambdas2.SendFeedback
import app.ui.lambdas2.SetMemoryBottomSheetText
import app.ui.lambdas2.SetTone
import com.facebook.appevents.i_2
import app.obrilor.CaloriesUpdater
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.DraletoCoachSharedDataRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.ActionSource
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CreateMessageRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.obrilor.ObriLorGenerator

class CoachChatViewModel(
    private val createChatAndReplyUseCase: CreateChatAndReplyUseCase,
    private val getCoachChatsUseCase: CoachChatsUseCase,
    private val createMessageUseCase: DraletoCoachUseCase,
    coachActionResolver: FirebaseCrashlytics,
    private val chatMessagesUseCase: RepositoryUseCase,
    private val coachHistoryUseCase: CoachRepositoryUseCase,
    private val coachMessagesUseCase: CoachMessagesUseCase,
    private val coachCardsUseCase: MealUseCase,
    val sharedPreferencesDraleto: AppPreferences,
    private val mealRemindersUseCase: MealNotificationAction,
    private val waterRemindersUseCase: WaterNotificationAction,
    private val weightRemindersUseCase: SetWeightNotification,
    private val bodyMeasuresRemindersUseCase: BodyMeasuresNotificationAction,
    private val weightNotificationsUseCase: RepositoryUseCase,
    private val bodyMeasuresNotificationScheduler: BodyMeasuresNotificationUseCase,
    private val waterNotificationScheduler: NotificationSchedulerImpl,
    private val mealNotificationScheduler: NotificationSchedulerImpl,
    private val mealRemindersTimeUseCase: DeleteMealNotification,
    private val waterRemindersTimeUseCase: DeleteWaterNotification,
    private val weightRemindersTimeUseCase: WeightNotificationToggler,
    private val bodyMeasuresRemindersTimeUseCase: DeleteBodyMeasuresNotification,
    private val copyDayUseCase: DailyRecordLoader,
    private val copyMealUseCase: MealRecordLoader,
    private val pasteDayUseCase: DailyRecordMealSync,
    private val pasteMealUseCase: MealDailyRecordSync,
    private val chatButtonNavigator: ChatButtonNavigator,
    private val chatButtonLinkOpener: ChatButtonLinkOpener,
    private val deleteCoachChatUseCase: CoachChatsUseCase,
    private val targetCaloriesSetupUseCase: TargetCaloriesSetupUseCase,
    private val targetCaloriesButtonHandler: CaloriesUpdater,
    private val mealPlanButtonHandler: MealPlanBuilder,
    private val chatButtonActionUseCase: ChatButtonActionUseCase,
    private val coachInsightsUseCase: CoachInsightsUseCase,
    private val coachSuggestionsUseCase: CoachSuggestionsUseCase,
    val analyticsLogger: AnalyticsLogger,
    private val draletoCoachSharedDataRepository: DraletoCoachSharedDataRepository,
    private val coachChatDetailUseCase: CoachRepositoryUseCase,
    private val confirmChangesUseCase: CoachRepositoryUseCase,
    private val coachFeedbackCardUseCase: CoachFeedbackCardUseCase,
    private val coachChatUseCase: DraletoCoachUseCase,
    private val coachSettingsUseCase: DraletoCoachUseCase,
    private val memoryNotesUseCase: CoachMemoryNotesUseCase,
    private val coachFeedbackUseCase: CoachMessagesUseCase,
    private val createMemoryNoteUseCase: CoachMemoryNotesUseCase,
    private val updateMemoryNoteUseCase: CoachMemoryNotesUseCase,
    private val userSession: WidgetWeightSource,
    private val analyticsBridge: AnalyticsBridge,
    featurePromoManager: FeaturePromoManager,
    @SuppressLint("StaticFieldLeak") private val context: Context,
    /** Builds a day's insight request from the day's record and asks the coach for it (SendObriLor). */
    val obriLorGenerator: ObriLorGenerator,

    ) : BaseViewModel() {
    // Snackbar / Toast
    val snackbarChannel = ToastController(viewModelScope)

    // Estado de UI
    private val _sheetState = mutableStateOf(ChatState.CLOSED)
    val sheetState: MutableState<ChatState> = _sheetState
    private val _uiState = MutableStateFlow(
        ChatUiState(
            expiredUntil = sharedPreferencesDraleto.coachExpiredUntil(),
            maxImages = sharedPreferencesDraleto.prefs.getInt("coachChatMaxImageLimit", 0)
        )
    )
    val uiState: StateFlow<ChatUiState> = _uiState.asStateFlow()

    val selectedPhotos = MutableStateFlow<Long?>(null)

    val toastMessage = MutableStateFlow<ToastMessage?>(null)

    val cardEvents = MutableStateFlow<Long?>(null)

    private val _events = MutableSharedFlow<ChatEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<ChatEvent> = _events.asSharedFlow()

    private val _photos = MutableStateFlow(PhotoState())
    val photoState: StateFlow<PhotoState> = _photos.asStateFlow()

    /**
     * Guess: the app-wide loading indicator, the one that the day and meal paste use cases turn on
     * while they insert items; the coach host shows its overlay from [GlobalLoadingManager.state].
     */
    val loadingManager: GlobalLoadingManager get() = pasteDayUseCase.mealItemSync.loadingManager

    private val _inputState = MutableStateFlow(ChatInputState())

    /** The chat's voice input (recording status and progress) that the coach host's recording bar shows. */
    val inputState: StateFlow<ChatInputState> = _inputState.asStateFlow()

    val uploadState = MutableStateFlow<Long?>(null)

    val lastChatId = MutableStateFlow<Long?>(null)

    // --- Estados internos ---
    private val _geminiActions = MutableStateFlow<List<GeminiAction?>?>(null)
    private val _isBusyState = MutableStateFlow(false)
    val isInputEnabled = MutableStateFlow(true)
    private val _coachSettingsState = MutableStateFlow<CustomizeCoachUIState>(
        CustomizeCoachUIState(
            selectedTone = CoachStateKey.DIRECT,
            selectedIntensity = CoachIntensity.BALANCED,
            createdByUserMemories = emptyList(),
            learnedByCoachMemories = emptyList(),
            memoryBottomSheetState = CoachUiStatus.None,
            memoryBottomSheetText = ""
        )
    )
    val coachSettings = _coachSettingsState.asStateFlow()

    /** The settings state itself, for the settings and memory-note lambdas that update it. */
    val coachSettingsState: MutableStateFlow<CustomizeCoachUIState> get() = _coachSettingsState

    /** The chat state itself, for the lambdas that update it. */
    val uiStateFlow: MutableStateFlow<ChatUiState> get() = _uiState

    /** The chat's event stream ([events]) to send on: the screen acknowledges each event with EventDone. */
    val eventChannel: MutableSharedFlow<ChatEvent> get() = _events

    /** The coach fragment's dialog events (DismissDialog) travel on the same event flow. */
    val dialogEvents: MutableSharedFlow<ChatEvent> get() = _events

    /** The use case that deletes a chat, under the name DeleteChatLambda reads. */
    val deleteChatUseCase: CoachChatsUseCase get() = deleteCoachChatUseCase

    /**
     * The first message of a new chat, or a message to the open chat, as the coach input sends
     * them: the attachments' local files go as the message's photos.
     */
    suspend fun sendFirstMessage(message: String, attachments: List<CreateMessageAttachments>, localId: String) =
        sendFirstMessageInternal(message, attachments.imageUris(), localId)

    suspend fun sendMessage(message: String, attachments: List<CreateMessageAttachments>, localId: String) =
        sendMessageInternal(message, attachments.imageUris(), localId)

    private fun List<CreateMessageAttachments>.imageUris(): List<Uri> = map { it.uri }

    /** Reloads the memory notes after one was deleted. */
    suspend fun refreshMemoryNotes() = fetchCoachNotes()

    val appContext: Context get() = context

    /** Reloads the memory notes into the settings state. */
    suspend fun fetchCoachNotes() = fetchCoachNotesInternal()

    private val _geminiActionChannel = Channel<GeminiAction>(Channel.UNLIMITED)
    val geminiActions = _geminiActionChannel.receiveAsFlow()

    val showMemoryLimitDialog = MutableStateFlow<Boolean?>(null)

    private val _messageInput = MutableStateFlow("")
    val messageInput: StateFlow<String> = _messageInput
    val attachments = MutableStateFlow<Set<String>>(emptySet())

    var chatSource: String? = null
    var chatSourceLabel: String? = null
    var hasSentFirstMessage: Boolean = false
    var hasLoggedUpdate: Boolean = false
    var isLoading: Boolean = false
    var isRefreshing: Boolean = false
    var hasPendingUpdate: Boolean = false

    var chatJob: Job? = null
    private var sendJob: Job? = null
    var pendingChatRequest: CreateChatAndReplyRequest? = null

    private var lastEventTime = -1L

    private suspend fun sendFirstMessageInternal(message: String, photos: List<Uri>, localId: String) {
        val request = CreateChatAndReplyRequest(source = ActionSource.CHAT, text = message, photos = photos)
        _events.tryEmit(MessageSentEvent(localId))
        hasSentFirstMessage = true
        val startTime = System.currentTimeMillis()
        when (val response = createChatAndReplyUseCase(request)) {
            is Response.Success -> {
                _events.tryEmit(ReplyReceivedEvent)
                _uiState.update { state ->
                    state.copy(
                        isSending = false,
                        isTyping = true,
                        chatId = response.data?.chat?.id,
                        isNewChat = false
                    )
                }
                analyticsLogger.logCoachMessageSuccess(
                    chatSource,
                    message,
                    uiState.value.chatId,
                    draletoCoachSharedDataRepository.dailyrecordSelected.value,
                    startTime
                )
                val replies = response.data?.replies
                if (replies.isNullOrEmpty()) {
                    // With no replies, typing stops but the chat id is still saved, so the next
                    // message goes to the created chat.
                    _uiState.update { state ->
                        state.copy(isTyping = false, chatId = response.data?.chat?.id)
                    }
                } else {
                    val messages = ArrayList(
                        ReplyResponse.mapReplyResponseToUIMessage(
                            replies.toMutableList().sortedBy { it.id },
                            false
                        )
                    )
                    updateMessages(ArrayList(handleCoachUpdates(messages)), null)
                }
                // hasSentFirstMessage was set to true above, so this branch always runs once a
                // reply arrives.
                if (hasSentFirstMessage) {
                    startCoachSync()
                }
                // This runs even when replies are empty, so the shared repository points to the
                // newly created chat.
                draletoCoachSharedDataRepository.setLastDraletoCoachIdMain(response.data?.chat?.id)
            }
            is Response.Error -> {
                // A cancelled request is ignored without a retry placeholder, because startNewChat
                // and new sends cancel the running job on purpose.
                if (response.failure !is CancellationException) {
                    response.failure.printStackTrace()
                    analyticsLogger.logCoachMessageFail(
                        chatSource,
                        uiState.value.chatId,
                        response.failure.message.toString()
                    )
                    // The placeholder keeps the original request, so a retry resends the same text
                    // and photos.
                    insertPlaceholder(RetryCreateChat(request))
                    _uiState.update { state -> state.copy(isSending = false, isTyping = false) }
                    handleFailure(response.failure)
                }
            }
        }
    }

    private suspend fun sendMessageInternal(message: String, photos: List<Uri>, localId: String) {
        // This needs an existing chat id and throws if it is null. New chats must go through
        // sendFirstMessageInternal.
        val request = CreateMessageRequest(uiState.value.chatId!!, message, photos)
        _events.tryEmit(MessageSentEvent(localId))
        val startTime = System.currentTimeMillis()
        when (val response = createMessageUseCase.repository.createMessage(request)) {
            is Response.Success -> {
                _events.tryEmit(ReplyReceivedEvent)
                analyticsLogger.logCoachMessageSuccess(
                    chatSource,
                    message,
                    uiState.value.chatId!!,
                    draletoCoachSharedDataRepository.dailyrecordSelected.value,
                    startTime
                )
                val replies = response.data ?: emptyList()
                if (replies.isEmpty()) {
                    // With an empty reply both flags are cleared here, because nothing else would
                    // end the typing state.
                    _uiState.update { state -> state.copy(isSending = false, isTyping = false) }
                } else {
                    val messages = ArrayList(
                        ReplyResponse.mapReplyResponseToUIMessage(
                            replies.toMutableList().sortedBy { it.id },
                            false
                        )
                    )
                    // Mientras haya cambios por confirmar se mantiene el estado de envío
                    val hasConfirmChanges = messages.any { item ->
                        item is GeminiGroupMessage && item.items.any { it is GeminiConfirmChanges }
                    }
                    // When a reply has a GeminiConfirmChanges group, isSending stays true so input
                    // stays blocked until the user confirms.
                    if (!hasConfirmChanges) {
                        _uiState.update { state -> state.copy(isSending = false) }
                    }
                    val updated = handleCoachUpdates(messages)
                    updateMessages(ArrayList(updated), uiState.value.chatId)
                    val chatId = uiState.value.chatId!!
                    draletoCoachSharedDataRepository.updatesChatMessages(
                        uiState.value.items,
                        chatId,
                        chatSource ?: ""
                    )
                }
                // Here the flag may still be false when a chat was opened from history and no
                // first message was sent in this view model.
                if (hasSentFirstMessage) {
                    startCoachSync()
                }
            }
            is Response.Error -> {
                if (response.failure !is CancellationException) {
                    analyticsLogger.logCoachMessageFail(
                        chatSource,
                        uiState.value.chatId,
                        response.failure.message.toString()
                    )
                    response.failure.printStackTrace()
                    insertPlaceholder(RetrySendMessage(request))
                    _uiState.update { state -> state.copy(isSending = false, isTyping = false) }
                    handleFailure(response.failure)
                }
            }
        }
    }

    suspend fun handleChatButton(button: ChatActionButton) {
        when (ChatButtonType.fromKey(button.type)) {
            ChatButtonType.NAVIGATE -> chatButtonNavigator.navigate(button)
            ChatButtonType.OPEN_LINK -> chatButtonLinkOpener.open(button)
            ChatButtonType.SET_TARGET_CALORIES -> {
                val user = userSession.repository.getCurrentUser() ?: return
                val targetCaloriesConfiguration =
                    user.preferences?.caloriesAndMacrosPreference?.targetCaloriesConfiguration
                // Users with no target calories set go through the setup flow; the others go to
                // the other handler.
                if (targetCaloriesConfiguration == null) {
                    targetCaloriesSetupUseCase.execute(button)
                } else {
                    targetCaloriesButtonHandler.updateCalories(button.toConfirmChange())
                }
            }
            ChatButtonType.GENERATE_MEAL_PLAN -> {
                // The busy flag covers only the handler call. An exception would leave it set to
                // true.
                _isBusyState.value = true
                mealPlanButtonHandler.buildCoachMeals(button.toConfirmChange())
                _isBusyState.value = false
            }
            ChatButtonType.LOG_FOOD,
            ChatButtonType.LOG_EXERCISE,
            ChatButtonType.LOG_WATER,
            ChatButtonType.LOG_WEIGHT -> {
                // A missing chat id is sent as 0.
                val chatId = uiState.value.chatId ?: 0L
                chatButtonActionUseCase.execute(button, chatSource ?: "", chatId)
            }
            ChatButtonType.CONFIRM_CHANGES -> {
                // Confirming needs a known chat id and the reply that the button belongs to;
                // either one missing throws.
                val chatId = uiState.value.chatId!!
                val messageId = button.replyResponse!!.id
                when (val response = confirmChangesUseCase.repository.confirmChanges(messageId, chatId)) {
                    is Response.Success -> {
                        val replies = response.data.replies
                        val messages = ArrayList(
                            ReplyResponse.mapReplyResponseToUIMessage(
                                replies.toMutableList().sortedBy { it.id },
                                false
                            )
                        )
                        updateMessages(messages, null)
                        // Scrolls to the first reply that still asks for confirmation, otherwise
                        // to the last reply.
                        val scrollTargetId = messages.firstOrNull {
                            it is GeminiGroupMessage && it.containsItemOfType(GeminiConfirmChanges::class)
                        }?.id ?: messages.lastOrNull()?.id
                        if (scrollTargetId != null) {
                            _events.tryEmit(ScrollToMessageEvent(scrollTargetId))
                        }
                        draletoCoachSharedDataRepository.updatesChatMessages(
                            uiState.value.items,
                            uiState.value.chatId,
                            chatSource ?: ""
                        )
                    }
                    is Response.Error -> response.failure.printStackTrace()
                }
            }
            ChatButtonType.NONE -> Unit
        }
    }

    private suspend fun loadChatMessagesInternal(chatId: Long) {
        val response = (chatMessagesUseCase.repository as DraletoCoachRepositoryImpl).getChatMessages(chatId, null)
        when (response) {
            is Response.Success -> {
                // Loading a chat replaces every item rather than merging, so the history from the
                // server becomes the whole list.
                val currentItems = _uiState.value.items.toMutableList()
                currentItems.clear()
                // The list was just cleared, so these removals find nothing; insertBeforeSeparator
                // then appends the history plus a trailing divider, and the two lines after it
                // leave exactly one divider at the end.
                currentItems.removeAll { it is ChatItemDivider }
                val messages = response.data?.messages?.sortedBy { it.id } ?: emptyList()
                insertBeforeSeparator(
                    currentItems,
                    ReplyResponse.mapReplyResponseToUIMessage(messages, true, false, false).toMutableList()
                )
                currentItems.removeAll { it is ChatItemDivider }
                currentItems.add(ChatItemDivider())
                _uiState.update { state ->
                    state.copy(
                        items = currentItems,
                        isLoadingMessages = false,
                        isTyping = false,
                        chatId = chatId,
                        cursor = response.data?.cursor,
                        isNewChat = false
                    )
                }
                _events.tryEmit(ChatLoadedEvent)
            }
            is Response.Error -> {
                response.failure.printStackTrace()
                if (response.failure is Failure.DraletoCoachChatNotFound) {
                    // Se recupera el respaldo local del chat marcando cada mensaje como historial
                    val backup = draletoCoachSharedDataRepository.chatMessagesBackup.value
                        ?.firstOrNull { it.source == chatSource }
                    // The when has to stay exhaustive over ChatItem, so every new item type must
                    // be added here. Loading, dividers, error items, MemoryUpdated and action
                    // buttons are kept unchanged.
                    val restoredItems = backup?.message?.map { item ->
                        when (item) {
                            is ChatMessageItem -> item.copy(isHistory = true)
                            is LikeAndDislike -> item.copy(isHistory = true)
                            is GeminiTitle -> item.copy(isHistory = true)
                            is GeminiSubTitle -> item.copy(isHistory = true)
                            is GeminiTable -> item.copy(isHistory = true)
                            is GeminiBasicText -> item.copy(isHistory = true)
                            is GeminiSeparator -> item.copy(isHistory = true)
                            is GeminiH3 -> item.copy(isHistory = true)
                            is GeminiListMessage -> item.copy(isHistory = true)
                            is GeminiRecipeLoader -> item.copy(isHistory = true)
                            is GeminiConfirmChange -> item.copy(isHistory = true)
                            is GeminiRecipe -> item.copy(isHistory = true)
                            is GeminiAction -> item.copy(isHistory = true)
                            is Loading, is ChatItemDivider, is ErrorMessage, is MemoryUpdated,
                            is ErrorUpdateMessage -> item
                            is app.chat.items.PendingMessage -> item
                            is GeminiFoods -> item.copy(isHistory = true)
                            is GoalInsight -> item.copy(isHistory = true)
                            is InsightsData -> item.copy(isHistory = true)
                            is GeminiGroupMessage -> item.copy(isHistory = true)
                            is GeminiConfirmChanges -> item.copy(isHistory = true)
                            is GeminiDailyInsights -> item.copy(isHistory = true)
                            is ChatActionButton -> item
                            is DailyReview -> item.copy(isHistory = true)
                            is GeminiRedirect -> item.copy(isHistory = true)
                        }
                    }
                    // A missing backup still produces a list holding just one divider, so the
                    // screen leaves its loading state with an empty chat.
                    val currentItems = restoredItems?.toMutableList() ?: mutableListOf()
                    currentItems.add(ChatItemDivider())
                    _uiState.update { state ->
                        state.copy(
                            items = currentItems,
                            isLoadingMessages = false,
                            isTyping = false,
                            chatId = chatId,
                            cursor = null,
                            isNewChat = false
                        )
                    }
                    _events.tryEmit(ChatLoadedEvent)
                }
            }
        }
    }

    private suspend fun fetchCoachNotesInternal() {
        when (val response = memoryNotesUseCase.repository.getMemoryNotes()) {
            is Response.Success -> {
                val notes = response.data?.notes ?: emptyList()
                // Notes whose source is neither "user" nor "coach" (case-insensitive) are left out
                // of both lists.
                _coachSettingsState.update { state ->
                    val userNotes = notes
                        .filter { it.source.equals("user", ignoreCase = true) }
                        .map { CoachMemoryItem(it.id.toString(), it.content, CoachMemorySource.CREATED_BY_USER) }
                    val coachNotes = notes
                        .filter { it.source.equals("coach", ignoreCase = true) }
                        .map { CoachMemoryItem(it.id.toString(), it.content, CoachMemorySource.LEARNED_BY_COACH) }
                    state.copy(createdByUserMemories = userNotes, learnedByCoachMemories = coachNotes)
                }
            }
            is Response.Error -> {
                Log.e("CoachSettings", "Error fetching coach notes", response.failure)
                val user = userSession.repository.getCurrentUser()
                val language = user?.language ?: "EN"
                val message = LanguageHelper.localizedContext(context, language).getString(2132082856)
                snackbarChannel.show(message, SnackbarType.NEGATIVE)
            }
        }
    }

    private suspend fun updateCoachSettingsInternal(tone: CoachStateKey, intensity: CoachIntensity) {
        val user = userSession.repository.getCurrentUser()
        val language = user?.language ?: "EN"
        val localizedContext = LanguageHelper.localizedContext(context, language)
        val previousTone = _coachSettingsState.value.selectedTone
        val previousIntensity = _coachSettingsState.value.selectedIntensity
        // Se aplica el cambio antes de la respuesta y se revierte si falla
        _coachSettingsState.update { state -> state.copy(selectedTone = tone, selectedIntensity = intensity) }
        when (val response = coachSettingsUseCase.updateCoachSettings(tone, intensity)) {
            is Response.Success -> {
                val data = response.data
                // A success with null data keeps the values the user chose.
                if (data != null) {
                    val (newTone, newIntensity) = data.toPairToneIntensity()
                    _coachSettingsState.update { state -> state.copy(selectedTone = newTone, selectedIntensity = newIntensity) }
                }
            }
            is Response.Error -> {
                _coachSettingsState.update { state ->
                    state.copy(selectedTone = previousTone, selectedIntensity = previousIntensity)
                }
                Log.e("CoachSettings", "Error updating coach settings", response.failure)
                val message = localizedContext.getString(2132082856)
                snackbarChannel.show(message, SnackbarType.NEGATIVE)
            }
        }
    }

    fun startCoachSync() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchCoachNotesInternal()
        }
    }

    // Returns the index where items were inserted, or the new last index when no divider existed.
    // In that case a divider is appended, so the list always ends up with one.
    fun insertBeforeSeparator(
        currentItems: MutableList<ChatItem>,
        newItems: List<ChatItem>
    ): Int {
        val index = currentItems.indexOfFirst { it is ChatItemDivider }
        return if (index != -1) {
            currentItems.addAll(index, newItems)
            index
        } else {
            currentItems.addAll(newItems)
            currentItems += ChatItemDivider()
            currentItems.lastIndex
        }
    }

    // Matches by id at the top level or one level down inside groups. Deeper nesting is not
    // searched.
    fun replaceMessage(updated: ChatItem) {
        _uiState.update { state ->
            val updatedItems = state.items.map { item ->
                if (item.id == updated.id) {
                    updated
                } else if (item is GeminiGroupMessage && item.items.any { it.id == updated.id }) {
                    item.copy(geminiMessages = item.items.map { if (it.id == updated.id) updated else it })
                } else {
                    item
                }
            }
            state.copy(items = updatedItems)
        }
    }

    // This flattens groups one level to scan actions and errors, then returns the original list
    // with hidden actions removed at the top level and inside groups.
    suspend fun handleCoachUpdates(items: ArrayList<ChatItem>): List<ChatItem> {
        val allItems = ArrayList<ChatItem>()
        for (item in items) {
            allItems.addAll(if (item is GeminiGroupMessage) item.items else listOf(item))
        }
        // coachUpdateRequired is logged at most once per view model, even if later replies also
        // carry ErrorUpdateMessage.
        if (!hasLoggedUpdate && allItems.any { it is ErrorUpdateMessage }) {
            hasLoggedUpdate = true
            val uid = chatSource ?: ""
            val chatId = uiState.value.chatId
            try {
                val bundle = Bundle().apply {
                    putString("source", uid)
                    // The chat id is narrowed to Int for the bundle, so ids above Int.MAX_VALUE
                    // wrap around.
                    chatId?.let { putInt("chatID", it.toInt()) }
                }
                Log.d("LogEvent", " ======= logging coachUpdateRequired $bundle  ==========")
                analyticsLogger.firebaseAnalytics.logEvent("coachUpdateRequired", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val geminiActions = allItems.filterIsInstance<GeminiAction>()
        if (geminiActions.isEmpty()) {
            return items
        }
        // Every action runs in its preview form (apply = false) before the visibility filter, so
        // copy actions are stored even when hidden.
        for (action in geminiActions) {
            executeGeminiAction(action, false)
        }
        // Solo queda visible la primera acción que no sea de copiado
        val visibleAction = geminiActions.firstOrNull { it.type != "copy_day" && it.type != "copy_meal" }
        val hiddenIds = if (visibleAction != null) {
            geminiActions.filter { it.id != visibleAction.id }.map { it.id }.toSet()
        } else {
            geminiActions.map { it.id }.toSet()
        }
        // hiddenIds is empty only when exactly one action exists and it is not a copy action.
        if (hiddenIds.isEmpty()) {
            return items
        }
        return items.mapNotNull { item ->
            when {
                item.id in hiddenIds -> null
                item is GeminiGroupMessage -> item.copy(geminiMessages = item.items.filter { it.id !in hiddenIds })
                else -> item
            }
        }
    }

    fun addGeminiAction(geminiAction: GeminiAction) {
        val list = _geminiActions.value?.toMutableList() ?: mutableListOf()
        list.add(geminiAction)
        _geminiActions.value = list
    }

    /**
     * Agrega URIs de fotos seleccionadas.
     */
    fun addPhotos(newPhotos: List<Uri>) {
        val actuales = _uiState.value.photos.size
        // The whole batch is dropped when it would go over 4 photos; it is never partly added.
        // Example: with 3 photos, adding 2 does nothing. The maxImages value in state is not used
        // here.
        if (actuales + newPhotos.size <= 4) { // máximo 4 fotos
            _uiState.update { state ->
                state.copy(photos = state.photos + newPhotos)
            }
            Log.d("DraletoCoach", "Photos: ${_uiState.value.photos}")
        }
    }

    // Both jobs are cancelled before the reset, so a late reply cannot write into the new, empty
    // chat.
    fun startNewChat(source: String?) {
        chatJob?.cancel()
        sendJob?.cancel()

        val uid = chatSource
        val chatId = uiState.value.chatId

        try {
            val bundle = Bundle().apply {
                uid?.let { putString("source", it) }
                chatId?.let { putInt("chatID", it.toInt()) }
                putString("type", source)
            }
            Log.d(
                "LogEvent",
                " ======= logging coachNewChat $bundle  =========="
            )
            analyticsLogger.firebaseAnalytics.logEvent("coachNewChat", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This builds a fresh state instead of copying the old one, so items, chat id, photos and
        // retry action are all dropped.
        _uiState.value = ChatUiState(
            isNewChat = true,
            showWelcomeMessage = true,
            showSuggestions = true,
            expiredUntil = sharedPreferencesDraleto.coachExpiredUntil(),
            maxImages = sharedPreferencesDraleto.prefs.getInt("coachChatMaxImageLimit", 0)
        )
        _sheetState.value = ChatState.CLOSED
    }

    // With apply = false, most types ask a use case for a prepared action and store it in
    // _geminiActions. With apply = true, the preferences are applied, a toast is shown, and the
    // action is removed from the list and from the chat groups.
    suspend fun executeGeminiAction(action: GeminiAction, apply: Boolean) {
        val actionType = GeminiActionType.entries.firstOrNull { it.key == action.action } ?: GeminiActionType.UNKNOWN
        Log.d("DRALETO_ACTION", "Executing action: $actionType")
        when (actionType) {
            GeminiActionType.ENABLE_NOTIFICATIONS -> {
                if (!apply) {
                    // A missing or non-string-convertible "enable" param skips the action
                    // entirely. Any text other than "true" (case-insensitive) counts as false.
                    val enable = action.data?.get("enable")?.toString()?.toBoolean() ?: return
                    addGeminiAction(action.copy())
                    sharedPreferencesDraleto.setNotificationsEnabled(enable)
                    NotificationsStatus.enabled = enable
                } else {
                    val message = i_2.y().getString(2132084425)
                    emitEvent(ToastMessage(message))
                    // Applying stores the "enable" param, keeping the stored setting when it is missing.
                    sharedPreferencesDraleto.setNotificationsEnabled(
                        action.data?.get("enable")?.toString()?.toBoolean() ?: sharedPreferencesDraleto.areNotificationsEnabled()
                    )
                    NotificationsStatus.enabled = sharedPreferencesDraleto.areNotificationsEnabled()
                    removeGeminiAction(action)
                }
            }
            // Navigation goes through an unlimited channel on Main, so each action reaches exactly
            // one collector and none is lost while nobody collects.
            GeminiActionType.NAVIGATE, GeminiActionType.OPEN_SCREEN -> withContext(Dispatchers.Main) {
                _geminiActionChannel.send(action)
                if (apply) {
                    removeGeminiAction(action)
                }
            }
            GeminiActionType.MEAL_REMINDERS,
            GeminiActionType.ENABLE_MEAL_REMINDERS,
            GeminiActionType.DISABLE_MEAL_REMINDERS -> {
                if (apply) {
                    val message = i_2.y().getString(2132084425)
                    emitEvent(ToastMessage(message))
                    action.mealsNotificationPreferences?.mealNotifications?.forEach { model ->
                        mealNotificationScheduler.updateMealNotification(model)
                    }
                    removeGeminiAction(action)
                } else {
                    when (val response = mealRemindersUseCase.execute(action)) {
                        is Response.Success -> addGeminiAction(response.data)
                        is Response.Error -> Unit
                    }
                }
            }
            GeminiActionType.WATER_REMINDERS -> {
                if (apply) {
                    val message = i_2.y().getString(2132084425)
                    emitEvent(ToastMessage(message))
                    // These apply branches throw if the preferences matching their type are
                    // missing from the action.
                    waterNotificationScheduler.updateWaterNotification(action.waterNotificationPreferences!!)
                    removeGeminiAction(action)
                } else {
                    when (val response = waterRemindersUseCase.execute(action)) {
                        is Response.Success -> addGeminiAction(response.data)
                        is Response.Error -> Unit
                    }
                }
            }
            GeminiActionType.WEIGHT_REMINDERS -> {
                if (apply) {
                    (weightNotificationsUseCase.repository as NotificationSchedulerImpl)
                        .updateWeightNotification(action.weightNotificationPreferences!!)
                    val message = i_2.y().getString(2132084425)
                    emitEvent(ToastMessage(message))
                    removeGeminiAction(action)
                } else {
                    when (val response = weightRemindersUseCase(action)) {
                        is Response.Success -> addGeminiAction(response.data)
                        is Response.Error -> Unit
                    }
                }
            }
            GeminiActionType.BODY_MEASURES_REMINDERS -> {
                if (apply) {
                    bodyMeasuresNotificationScheduler.updateBodyMeasuresPreferences(action.bodyMeasuresNotificationPreferences!!)
                    val message = i_2.y().getString(2132084425)
                    emitEvent(ToastMessage(message))
                    removeGeminiAction(action)
                } else {
                    when (val response = bodyMeasuresRemindersUseCase.execute(action)) {
                        is Response.Success -> addGeminiAction(response.data)
                        is Response.Error -> Unit
                    }
                }
            }
            GeminiActionType.MEAL_REMINDERS_TIME -> {
                if (apply) {
                    val message = i_2.y().getString(2132084425)
                    emitEvent(ToastMessage(message))
                    action.mealsNotificationPreferences?.mealNotifications?.forEach { model ->
                        mealNotificationScheduler.updateMealNotification(model)
                    }
                    removeGeminiAction(action)
                } else {
                    when (val response = mealRemindersTimeUseCase(action)) {
                        is Response.Success -> addGeminiAction(response.data)
                        is Response.Error -> Unit
                    }
                }
            }
            GeminiActionType.WATER_REMINDERS_TIME -> {
                if (apply) {
                    val message = i_2.y().getString(2132084425)
                    emitEvent(ToastMessage(message))
                    waterNotificationScheduler.updateWaterNotification(action.waterNotificationPreferences!!)
                    removeGeminiAction(action)
                } else {
                    when (val response = waterRemindersTimeUseCase(action)) {
                        is Response.Success -> addGeminiAction(response.data)
                        is Response.Error -> Unit
                    }
                }
            }
            GeminiActionType.WEIGHT_REMINDERS_TIME -> {
                if (apply) {
                    val message = i_2.y().getString(2132084425)
                    emitEvent(ToastMessage(message))
                    (weightNotificationsUseCase.repository as NotificationSchedulerImpl)
                        .updateWeightNotification(action.weightNotificationPreferences!!)
                    removeGeminiAction(action)
                } else {
                    when (val response = weightRemindersTimeUseCase.disableWeightNotificationDay(action)) {
                        is Response.Success -> addGeminiAction(response.data)
                        is Response.Error -> Unit
                    }
                }
            }
            GeminiActionType.BODY_MEASURES_REMINDERS_TIME -> {
                if (apply) {
                    val message = i_2.y().getString(2132084425)
                    emitEvent(ToastMessage(message))
                    bodyMeasuresNotificationScheduler.updateBodyMeasuresPreferences(action.bodyMeasuresNotificationPreferences!!)
                    removeGeminiAction(action)
                } else {
                    when (val response = bodyMeasuresRemindersTimeUseCase(action)) {
                        is Response.Success -> addGeminiAction(response.data)
                        is Response.Error -> Unit
                    }
                }
            }
            GeminiActionType.COPY_DAY -> {
                when (val response = copyDayUseCase.loadDailyRecord(action)) {
                    is Response.Success -> addGeminiAction(response.data)
                    is Response.Error -> Unit
                }
            }
            GeminiActionType.PASTE_DAY -> {
                // Requiere una acción de copiado de día pendiente
                val copyDayAction = _geminiActions.value?.firstOrNull { it?.type == "copy_day" } ?: return
                when (val response = pasteDayUseCase.syncDailyRecordMeals(action, copyDayAction.dailyRecord)) {
                    is Response.Success -> addGeminiAction(response.data)
                    is Response.Error -> Unit
                }
            }
            GeminiActionType.COPY_MEAL -> {
                when (val response = copyMealUseCase.loadMealRecord(action)) {
                    is Response.Success -> addGeminiAction(response.data)
                    is Response.Error -> Unit
                }
            }
            GeminiActionType.PASTE_MEAL -> {
                // Requiere una acción de copiado de comida pendiente
                val copyMealAction = _geminiActions.value?.firstOrNull { it?.type == "copy_meal" } ?: return
                when (val response = pasteMealUseCase.addMealToDailyRecord(action, copyMealAction.meal)) {
                    is Response.Success -> addGeminiAction(response.data)
                    is Response.Error -> Unit
                }
            }
            GeminiActionType.UNKNOWN -> {
                Log.w("DRALETO_ACTION", "Unknown Gemini action received: ${action.type}")
            }
        }
    }

    // The replayed request is sent with no photos and with a new local id.
    fun sendCreateChatRequest(createChatAndReplyRequest: CreateChatAndReplyRequest) {
        sendJob?.cancel()
        chatJob?.cancel()

        chatJob = viewModelScope.launch(Dispatchers.IO) {
            sendFirstMessageInternal(
                createChatAndReplyRequest.text.orEmpty(),
                emptyList(),
                UUID.randomUUID().toString()
            )
        }
    }

    fun handleFailure(thrw: Throwable) {
        if (thrw is Failure.DraletoCoachRequestExpired) {
            _uiState.update { currentState -> currentState.copy(expiredUntil = thrw.expiredUntil) }
        }
    }

    // Old dividers are removed first, so insertBeforeSeparator always appends and adds a single
    // new divider at the end. New items land after all existing ones.
    fun updateMessages(items: List<ChatItem>, chatId: Long?) {
        val currentItems = _uiState.value.items.toMutableList()

        // Remover divisores antiguos
        currentItems.removeAll { it is ChatItemDivider }

        // Insertar nuevos items antes del divisor
        insertBeforeSeparator(currentItems, items)

        // A null chatId keeps the current one, so callers that are only adding messages can pass
        // null.
        val newChatId = chatId ?: _uiState.value.chatId

        // Actualizar el estado
        _uiState.update {
            // This reads _uiState.value instead of the lambda argument, so another update made at
            // the same time can be overwritten.
            _uiState.value.copy(
                items = currentItems,
                chatId = newChatId
            )
        }
    }

    fun loadChat(chatId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            loadChatMessagesInternal(chatId)
        }
    }

    /** Reloads the open chat's messages; the chat outlives the coach fragment in this activity-scoped view model. */
    fun loadMessages() {
        uiState.value.chatId?.let { loadChat(it) }
    }

    /** Opens a new chat for the screen's entry point ([chatSource]), as DraletoCoachFragment asks on start. */
    fun initCoachChat() = startNewChat(chatSource)

    /** The chat menu's reset, once confirmed: the conversation is dropped and a new chat opens as on start. */
    fun resetChat() = initCoachChat()

    /** The text typed in the coach screen's input: [messageInput]. */
    val inputText: StateFlow<String> get() = messageInput

    /** Where the screen places its input: the chat's entry point ([chatSource]), "central" from the central hub. */
    val inputPlacement: String? get() = chatSource

    /** Keeps the text the user types, sent by [sendMessage]. */
    fun onInputTextChanged(text: String) {
        _messageInput.value = text
    }

    /** Sends [text] with the photos picked for it, in the open chat or as the first message of a new one. */
    fun sendMessage(text: String) {
        val state = uiState.value
        _uiState.update { it.copy(photos = emptyList()) }
        sendUserMessage(text, state.photos, state.isNewChat)
    }

    /** Adds the photo picked from the gallery (null when the picker was closed). */
    fun onGalleryResult(uri: Uri?) {
        uri?.let { addPhotos(listOf(it)) }
    }

    /**
     * Adds the photo that the camera screen (CameraDefaultActivity, opened by coachui.launchCamera) returned: its uri
     * string in the "ARGS_URI" extra with RESULT_OK, as the app's other callers of that screen read it; none when it
     * was cancelled.
     */
    fun onPhotoResult(result: ActivityResult) {
        if (result.resultCode != android.app.Activity.RESULT_OK) return
        onGalleryResult(result.data?.getStringExtra("ARGS_URI")?.let(Uri::parse))
    }

    /** The coach's proposed actions waiting to be applied ([_geminiActions]), in order. */
    val pendingGeminiActions: StateFlow<List<GeminiAction?>?> get() = _geminiActions

    /** Sets the coach screen's banner message ([toastMessage]); null once the screen showed it. */
    fun updateToast(toast: ToastMessage?) {
        toastMessage.value = toast
    }

    /** The entry point the coach was opened from ([chatSource]); "central" from the central hub. */
    val sourceTab: String? get() = chatSource

    /** The signed-in user's session as the coach's lambdas read it: [userSession]. */
    val authUseCase: WidgetWeightSource get() = userSession

    /** The memory-note use case that edits a note: [updateMemoryNoteUseCase]. */
    val chatRepositoryStore: CoachMemoryNotesUseCase get() = updateMemoryNoteUseCase

    /** The chats and their backups shared with the coach fragment: [draletoCoachSharedDataRepository]. */
    val coachSharedDataRepository: DraletoCoachSharedDataRepository get() = draletoCoachSharedDataRepository

    /** Saves the coach's tone and intensity; the shown settings change first and are reverted on failure. */
    suspend fun updateCoachSettings(tone: CoachStateKey, intensity: CoachIntensity) =
        updateCoachSettingsInternal(tone, intensity)

    /**
     * Loads the page of the open chat's messages older than [ChatUiState.cursor] and puts it above
     * the loaded ones. [isRefreshing] is cleared when the page is in (or there is none).
     */
    suspend fun loadMoreMessages() {
        val state = _uiState.value
        val chatId = state.chatId
        val cursor = state.cursor
        if (chatId != null && cursor != null) {
            val response = (chatMessagesUseCase.repository as DraletoCoachRepositoryImpl).getChatMessages(chatId, cursor)
            if (response is Response.Success) {
                val older = response.data?.messages?.sortedBy { it.id } ?: emptyList()
                val olderItems = ReplyResponse.mapReplyResponseToUIMessage(older, true, false, false)
                _uiState.update { it.copy(items = olderItems + it.items, cursor = response.data?.cursor) }
            }
        }
        isRefreshing = false
    }

    fun onAction(action: CoachMemoryEvent) {
        when (action) {
            is SetTone ->
                viewModelScope.launch(Dispatchers.IO) {
                    updateCoachSettingsInternal(action.tone, _coachSettingsState.value.selectedIntensity)
                }
            is OpenCreateMemoryBottomSheet -> {
                // At 10 or more notes the limit dialog opens instead of the editor.
                if (_coachSettingsState.value.totalMemoryCount >= 10) {
                    viewModelScope.launch(Dispatchers.IO) {
                        showMemoryLimitDialog.value = true
                    }
                } else {
                    _coachSettingsState.update {
                        it.copy(memoryBottomSheetState = CoachUiStatus.Creating, memoryBottomSheetText = "")
                    }
                }
            }
            is OpenEditMemoryBottomSheet ->
                _coachSettingsState.update {
                    it.copy(
                        memoryBottomSheetState = CoachUiStatus.Editing(action.memory),
                        memoryBottomSheetText = action.memory.description
                    )
                }
            is DismissMemoryBottomSheet ->
                _coachSettingsState.update {
                    it.copy(memoryBottomSheetState = CoachUiStatus.None, memoryBottomSheetText = "")
                }
            is SetMemoryBottomSheetText -> {
                // Límite de 500 caracteres y 10 líneas
                val isShortEnough = action.value.length <= 500
                // lineSequence counts an empty string as one line. Text that breaks a limit is
                // ignored, so the field keeps its last valid value.
                val hasFewLines = action.value.lineSequence().count() <= 10
                if (isShortEnough && hasFewLines) {
                    _coachSettingsState.update { it.copy(memoryBottomSheetText = action.value) }
                }
            }
            is EditMemoryCommand -> {
                val text = _coachSettingsState.value.memoryBottomSheetText.trim()
                if (text.isNotBlank()) {
                    when (val status = _coachSettingsState.value.memoryBottomSheetState) {
                        CoachUiStatus.None -> Unit
                        CoachUiStatus.Creating ->
                            viewModelScope.launch(Dispatchers.IO) {
                                createMemoryNoteUseCase.repository.createMemoryNote(text)
                                fetchCoachNotesInternal()
                            }
                        is CoachUiStatus.Editing -> {
                            // Memory ids are strings and must parse as Long; otherwise the edit is
                            // silently skipped.
                            val noteId = status.memory.id.toLongOrNull()
                            if (noteId != null) {
                                viewModelScope.launch(Dispatchers.IO) {
                                    updateMemoryNoteUseCase.repository.updateMemoryNote(noteId, text)
                                    fetchCoachNotesInternal()
                                }
                            }
                        }
                    }
                }
            }
            is DeleteMemory -> {
                val noteId = action.memory.id.toLongOrNull()
                if (noteId != null) {
                    // The count is read before the launch, so it reflects the notes shown when
                    // delete was tapped.
                    val isLastNote = _coachSettingsState.value.totalMemoryCount == 1
                    viewModelScope.launch(Dispatchers.IO) {
                        memoryNotesUseCase.repository.deleteMemoryNote(noteId, isLastNote)
                        fetchCoachNotesInternal()
                    }
                }
            }
            is SendFeedback -> {
                val text = action.text.trim()
                if (text.isNotBlank()) {
                    viewModelScope.launch(Dispatchers.IO) {
                        coachFeedbackUseCase.sendFeedback(text)
                    }
                }
            }
        }
    }

    // Removal is by equality, so a changed copy of an action does not match the stored one.
    fun removeGeminiAction(geminiAction: GeminiAction) {
        val list = _geminiActions.value?.toMutableList() ?: mutableListOf()
        list.removeIf { it == geminiAction }
        _geminiActions.value = list

        val currentItems = uiState.value.items.toMutableList()
        val updatedItems = currentItems.map { item ->
            if (item is GeminiGroupMessage) {
                val groupItems = item.items.toMutableList()
                groupItems.removeIf { it == geminiAction }
                item.copy(geminiMessages = groupItems)
            } else {
                item
            }
        }

        _uiState.update { state ->
            state.copy(items = updatedItems)
        }
    }

    // The input is cleared at once, and any send still in progress is cancelled, so only the
    // newest message gets its reply handled.
    fun sendUserMessage(messageInput: String, attachments: List<Uri>, isNewChat: Boolean) {
        _messageInput.value = ""
        sendJob?.cancel()
        chatJob?.cancel()
        sendJob = viewModelScope.launch(Dispatchers.IO) {
            val localId = UUID.randomUUID().toString()
            if (isNewChat) {
                sendFirstMessageInternal(messageInput, attachments, localId)
            } else {
                sendMessageInternal(messageInput, attachments, localId)
            }
        }
    }

    fun logCardTap(type: String?, name: String) {
        val uid = chatSource ?: ""
        val chatId = uiState.value.chatId

        try {
            val bundle = Bundle().apply {
                putString("type", type)
                putString("source", uid)
                // Unlike the other events, chatID is stored as a Long here, not narrowed to Int.
                chatId?.let { putLong("chatID", it) }

                putString("name", name)
            }
            Log.d(
                "LogEvent",
                " ======= logging coachCardTap $bundle  =========="
            )
            analyticsLogger.firebaseAnalytics.logEvent("coachCardTap", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logFeedback(isResponseLike: Boolean) {
        // Último LikeAndDislike del primer grupo que lo contenga
        val feedbackItem = uiState.value.items.firstNotNullOfOrNull { item ->
            if (item is GeminiGroupMessage) {
                item.items.lastOrNull { it is LikeAndDislike } as? LikeAndDislike
            } else {
                null
            }
        }
        val messageId = feedbackItem?.replyResponse?.id
        // Feedback is not logged when there is no chat id.
        val chatId = uiState.value.chatId ?: return
        val uid = chatSource
        val messageIdInt = messageId?.toInt()
        try {
            val bundle = Bundle().apply {
                uid?.let { putString("source", it) }
                putInt("chatID", chatId.toInt())
                putString("type", if (isResponseLike) "like" else "dislike")
                messageIdInt?.let { putInt("messageID", it) }
            }
            Log.d(
                "LogEvent",
                " ======= logging coachFeedback $bundle messageId $messageIdInt  =========="
            )
            analyticsLogger.firebaseAnalytics.logEvent("coachFeedback", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logInsightsSeeMore(card: String?, expanded: Boolean) {

        try {
            val bundle = Bundle().apply {
                putBoolean("open", expanded)
                putString("card", card)
            }

            Log.d(
                "LogEvent",
                " ======= logging coachInsightsSeeMore $bundle  =========="
            )
            analyticsLogger.firebaseAnalytics.logEvent("coachInsightsSeeMore", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cambia el estado de la hoja/bottom sheet.
     */
    fun updateSheetState(value: ChatState) {
        _sheetState.value = value
    }

    private fun emitEvent(toast: ToastMessage) {
        // Toasts closer together than 1 second are dropped, so applying several actions at once
        // shows only the first toast.
        if (System.currentTimeMillis() - lastEventTime < 1000L) {
            return // ignoramos si viene en menos de 1 segundo
        }
        lastEventTime = System.currentTimeMillis()
        toastMessage.value = toast
    }

    // Actualizar UI
    fun updateUiState(newState: ChatUiState) {
        _uiState.value = newState
    }

    // Earlier Loading items and error groups are removed first, so at most one retry placeholder
    // is shown at a time.
    fun insertPlaceholder(retryAction: RetryAction) {
        _uiState.update { state ->
            val currentItems = state.items.toMutableList()
            currentItems.removeIf { it is Loading }
            currentItems.removeIf { it is GeminiGroupMessage && it.items.any { item -> item is ErrorMessage } }

            val placeholder = GeminiGroupMessage(items = listOf(ErrorMessage()))

            // Buscar la posición del primer separador
            val insertIndex = currentItems.indexOfFirst { it is ChatItemDivider }

            if (insertIndex != -1) {
                // Insertar antes del separador
                currentItems.add(insertIndex, placeholder)
            } else {
                // Si no hay separador, agregarlo al final
                currentItems.add(placeholder)
            }

            // Only the latest retryAction is kept; a new failure replaces the previous one.
            state.copy(items = currentItems, isTyping = false, retryAction = retryAction)
        }
    }

    /** The memory-notes use case ([memoryNotesUseCase]) under the name the note delete (DeleteMemoryNoteLambda) reads. */
    val memoryNotes: CoachMemoryNotesUseCase get() = memoryNotesUseCase

    /**
     * The use case that creates memory notes ([createMemoryNoteUseCase]), under the name
     * CreateMemoryNoteLambda reads. Guess: the name speaks of meal notifications, but the only
     * caller creates a memory note through it.
     */
    val mealNotificationUseCase: CoachMemoryNotesUseCase get() = createMemoryNoteUseCase

    /**
     * The local ids of the user's sent messages, from the [MessageSentEvent]s of [events]; the coach
     * screen (CoachContent) anchors its list on each.
     */
    val sentMessageIds: Flow<String> get() = events.filterIsInstance<MessageSentEvent>().map { it.localId }

    /**
     * Whether the user may scroll the coach screen's message list (CoachContent's userScrollEnabled).
     * Guess: nothing in the tree turns it off, so it starts and stays true.
     */
    val isScrollEnabled = MutableStateFlow(true)

    /**
     * The coach screen's scroll-to-bottom button: asks the list to scroll to the last entry, with the
     * [ScrollToMessageEvent] this view model already sends for replies. Guess: nothing when the chat is empty.
     */
    fun onScrollToBottomClicked() {
        _uiState.value.items.lastOrNull()?.let { _events.tryEmit(ScrollToMessageEvent(it.id)) }
    }

    /** The use case that holds the coach's settings ([coachSettingsUseCase]), under the name FetchCoachSettings reads. */
    val coachSyncUseCase: DraletoCoachUseCase get() = coachSettingsUseCase

    /**
     * The suggested first messages that the coach screen's suggestion row (TrialBanner) shows, from
     * [coachSuggestionsUseCase]; loaded while the screen observes them, empty until then and on failure.
     */
    val suggestions: StateFlow<List<String>> = flow {
        val response = coachSuggestionsUseCase.repository.getCoachSuggestions()
        emit(response.getDataOrNull() ?: emptyList())
    }.flowOn(Dispatchers.IO).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * The coach action waiting to be carried out (open a screen, a sheet or a flow). The coach
     * fragment's collectors (CollectCoachActions, CoachActionCollector) read it and clear it with
     * trySend(null). Guess: a conflated slot, as the collector speaks of one pending action; nothing in
     * the tree sends a non-null action yet.
     */
    val actions = Channel<ChatAction?>(Channel.CONFLATED)

    /** The pending coach actions ([actions]) as the coach fragment collects them (CollectCoachActions). */
    val coachActions: Flow<ChatAction?> = actions.receiveAsFlow()

    /**
     * A request to dismiss the coach fragment's open dialog; CoachStateCollector dismisses it on any
     * non-null value and clears the request to null.
     */
    val dismissRequest = MutableStateFlow<Boolean?>(null)

    /**
     * Opens a chat with [request]'s text and photos and waits for the coach's first reply, as
     * CreateChatAction runs it on [chatJob]. Like [sendUserMessage], the message gets a new local id.
     */
    suspend fun sendChatAndReply(request: CreateChatAndReplyRequest) =
        sendFirstMessageInternal(request.text.orEmpty(), request.photos, UUID.randomUUID().toString())

    /** Polls the meal-plan job [jobId] once more ([PollMealPlanJob.start]), as PollMealPlanJob asks while the job is RUNNING. */
    fun pollMealPlanAgain(jobId: Long) = PollMealPlanJob.start(this, jobId)

    /** The social analytics ([analyticsBridge]) under the name BannerFeedbackLambda logs its "social" event through. */
    val localeUseCase: AnalyticsBridge get() = analyticsBridge

    /**
     * The coach screen forwards every change of its list's first visible index here. Guess: at the
     * top of the list (index 0) the page of older messages is loaded ([loadMoreMessages]), once at a
     * time through [isRefreshing], which that load clears.
     */
    fun onFirstVisibleItemChanged(index: Int) {
        if (index != 0 || isRefreshing || _uiState.value.cursor == null) return
        isRefreshing = true
        viewModelScope.launch(Dispatchers.IO) { loadMoreMessages() }
    }

    /** The coach screen has handled the scroll request ([ChatUiState.scrollTrigger]): it is cleared. */
    fun onScrollTriggerHandled() {
        _uiState.update { it.copy(scrollTrigger = null) }
    }

    /** The coach settings' one-off events; DeleteMemoryNoteLambda posts MemoryNoteDeletedEvent. */
    val uiEvents = CoachSettingsEvents()

    /** The coach's services as the send lambdas reach them: feature-use marks and the coach backend. */
    val chatRepository = CoachChatServices(featurePromoManager, createChatAndReplyUseCase.coachRepository)

    /** The coach's analytics ([analyticsLogger]) under the names the send lambdas log through. */
    val analyticsHelper = CoachAnalyticsHelper(analyticsLogger)

    /** The chat state ([uiState]) under the name the food sheet reads the chat id from when a coach food is added. */
    val chatState: StateFlow<ChatUiState> get() = uiState

    /** The coach's analytics ([analyticsLogger]) under the name the customize tap (DispatchingLambda 24) logs through. */
    val analyticsManager: AnalyticsLogger get() = analyticsLogger

    /** The coach feedback use case ([coachFeedbackUseCase]), through which CoachFeedbackLogger submits a report. */
    val coachUseCases: CoachMessagesUseCase get() = coachFeedbackUseCase

    /** The feedback-card use case ([coachFeedbackCardUseCase]), through which BannerFeedbackLambda sends the banner's feedback. */
    val coachStateUseCase: CoachFeedbackCardUseCase get() = coachFeedbackCardUseCase

    /**
     * The chat entry the user picked for a report (CoachFeedbackLogger clears it once the report is
     * sent); null while none is picked. Guess: any chat entry can be picked.
     */
    val selectedMessage = MutableStateFlow<ChatItem?>(null)

    /** A chat picked from the coach's chat list (ActionDispatcher 11): its messages are loaded as the open chat's. */
    fun onChatSelected(chat: Chat) = loadChat(chat.id)

    /**
     * Sends a failed message [request] again (CoachViewModelAction's retry of a RetrySendMessage), as
     * [sendCreateChatRequest] replays a failed first message: the running send is cancelled and the
     * text and photos go out with a new local id.
     */
    fun resendRequest(request: CreateMessageRequest) {
        sendJob?.cancel()
        chatJob?.cancel()

        chatJob = viewModelScope.launch(Dispatchers.IO) {
            sendMessageInternal(request.text, request.photos, UUID.randomUUID().toString())
        }
    }

    /**
     * Adds the photos the coach input's multiple photo picker returned (CoachScreenKt's captureLauncher; an empty
     * list when it was closed), as [onGalleryResult] adds the single picker's one.
     */
    fun onCaptureResult(uris: List<Uri>) {
        if (uris.isNotEmpty()) addPhotos(uris)
    }

    /**
     * The coach's chat list that the chats panel (ChatsPanel) shows, from the coach backend; null until
     * it is loaded and after a failure. Guess: all chats (empty start date), loaded while the panel observes it.
     */
    val chatsResponse: StateFlow<GetAllChatsListResponse?> = flow {
        emit(getCoachChatsUseCase.repository.getChats("").getDataOrNull())
    }.flowOn(Dispatchers.IO).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * The chat-level requests raised outside the chat's own flows (CreateMemoryNoteLambda sends REFRESH once the
     * first memory note exists). Guess: an unbounded channel, as [geminiActions]' channel is.
     */
    val geminiActionChannel = Channel<app.ui.lambdas2.ChatActionType>(Channel.UNLIMITED)

    /** Whether the coach screen's search is active (ActivateSearch sets it, CancelSearch clears it). */
    val isSearchActive = MutableStateFlow(false)

    /**
     * The top bar's actions of the coach screen (CoachViewModelAction's kinds 3 to 5). Guess:
     * OpenWorkspace opens the chat's sheet ([sheetState]); the search actions set [isSearchActive].
     */
    fun onAction(action: coachevents.CoachScreenAction) {
        when (action) {
            coachevents.OpenWorkspace -> _sheetState.value = ChatState.OPEN
            coachevents.ActivateSearch -> isSearchActive.value = true
            coachevents.CancelSearch -> isSearchActive.value = false
        }
    }

    /**
     * The cancel survey's answer (CancelSurveyUi): stored through the app component's FeedbackRepository.submitAnswer.
     * Guess: the checked reasons' keys joined by commas are the answer, the typed "other" reason the comment.
     */
    fun submitCancelSurvey(reasons: List<String>, otherReason: String) {
        val component = (context.applicationContext as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent()
            as app.di.AppComponent
        viewModelScope.launch(Dispatchers.IO) {
            component.feedbackRepository().submitAnswer(reasons.joinToString(","), otherReason)
        }
    }

    /**
     * Guess: the id of the coach message whose card the food sheet was opened from, logged with a coach food's
     * "coach item added" event; null when none was opened from a message.
     */
    var messageId: String? = null
}

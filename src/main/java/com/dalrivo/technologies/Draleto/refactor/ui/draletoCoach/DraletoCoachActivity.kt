package com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.chat.items.ChatSource
import app.chat.items.ChatSubSource
import app.compare.ScreenshotCallback
import app.compare.ScreenshotLifecycleObserver
import app.di.ComponentHolder
import app.menu.coroutines.UserDataViewModel
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateObriLorParam
import dagger.hilt.android.AndroidEntryPoint

/**
 * The AI coach chat (DraletoCoachFragment). The launch extras become the fragment's arguments:
 * "source" and "subSource" (where the chat was opened from), "conversationId" (a chat to continue),
 * "shouldInitChat" (a new chat starts with the insight that opened it), "request" and
 * "obriLorParam" (that insight: a recipe analysis request, or the day to analyse).
 */
@AndroidEntryPoint
class DraletoCoachActivity : BaseActivity() {
    /** Shared with the coach screen and the sheets it opens. */
    val planViewModel: PlanViewModel by viewModels()
    /** The user's state; the coach's macro picker reads the user's country from it. */
    val menuViewModelLazy: Lazy<UserDataViewModel> = viewModels<UserDataViewModel>()

    /** Which bottom sheets are open, read when a screenshot is taken. */
    lateinit var bottomSheetStateManager: BottomSheetStateManager
    /** The registered screen-capture callback (API 34+), while the activity is started. */
    var screenshotCallback: ScreenshotCallback? = null
    private val lifecycleObserver = ScreenshotLifecycleObserver(this, 3)

    override fun inject() {
        super.inject()
        if (!::bottomSheetStateManager.isInitialized) {
            val appComponent = (generatedComponent() as ComponentHolder).appComponent
            bottomSheetStateManager = appComponent.bottomSheetStateManagerProvider.get() as BottomSheetStateManager
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_nav_host)

        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.setGraph(R.navigation.draleto_coach_navigation, intent.extras)

        lifecycle.removeObserver(lifecycleObserver)
        lifecycle.addObserver(lifecycleObserver)
        menuViewModelLazy.value.switchedData.observe(this) { }
    }

    companion object {
        fun newIntent(
            context: Context,
            source: ChatSource,
            subSource: ChatSubSource? = null,
            request: CreateChatAndReplyRequest? = null,
            obriLorParam: CreateObriLorParam? = null,
            chatId: Long? = null,
        ): Intent = Intent(context, DraletoCoachActivity::class.java).apply {
            putExtra("source", source)
            subSource?.let { putExtra("subSource", it) }
            request?.let { putExtra("request", it) }
            obriLorParam?.let { putExtra("obriLorParam", it) }
            chatId?.let { putExtra("conversationId", it) }
            putExtra("shouldInitChat", request != null || obriLorParam != null)
        }

        /** Opens the coach's chats, from [source]. */
        fun open(context: Context, source: ChatSource): Intent = newIntent(context, source)
    }
}

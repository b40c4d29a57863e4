/*
 * Hosts the photo comparison screen. onCreate inflates a view binding, sets its root as the window
 * content, turns on edge-to-edge drawing and places the themed Compose screen in the binding's
 * ComposeView. The screen gets its view model from Hilt and closes the activity through its back
 * callback. Callers build the start intent with newIntent or createIntent, which store both weight
 * entries and their body measures under the companion's keys.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.photo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.hilt.navigation.compose.hiltViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity as BottomPaddingInsetsListener
import app.ui.binding.ComposeViewBinding2
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable

class PhotoCompareShareActivity : BottomPaddingInsetsListener() {

    private lateinit var binding: ComposeViewBinding2

    private val firstLazyValue by lazy {
        false
    }
    private val secondLazyValue by lazy {
        false
    }
    private val thirdLazyValue by lazy {
        false
    }
    private val fourthLazyValue by lazy {
        false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is lateinit, so it must be assigned here before setContentView or any other code
        // reads it.
        binding = ComposeViewBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        // From here the window no longer pads content for the system bars, so keeping the screen's
        // controls clear of them is left to the content.
        enableEdgeToEdge()

        binding.composeView.setContent {
            PhotoCompareShareTheme {
                PhotoCompareShareScreen(
                    viewModel = hiltViewModel(),
                    onBack = {
                        finish()
                    }
                )
            }
        }
    }

    companion object {
        /**
         * These are the keys newIntent writes under, and any reader must use the same strings. A
         * null argument is still stored under its key and reads back as null.
         */
        const val EXTRA_FIRST_WEIGHT = "EXTRA_FIRST_WEIGHT"
        const val EXTRA_SECOND_WEIGHT = "EXTRA_SECOND_WEIGHT"
        const val EXTRA_FIRST_ZALRETEC = "EXTRA_FIRST_ZALRETEC"
        const val EXTRA_SECOND_ZALRETEC = "EXTRA_SECOND_ZALRETEC"

        /**
         * Opens the comparison of [firstWeight]'s photo with [secondWeight]'s (null for a single
         * photo), each with the body measures of its day ([firstZalreTec], [secondZalreTec]; null
         * when there are none).
         */
        fun newIntent(
            context: Context,
            firstWeight: WeightImmutable?,
            secondWeight: WeightImmutable?,
            firstZalreTec: ZalreTecImmutable?,
            secondZalreTec: ZalreTecImmutable?,
        ): Intent = Intent(context, PhotoCompareShareActivity::class.java)
            .putExtra(EXTRA_FIRST_WEIGHT, firstWeight)
            .putExtra(EXTRA_SECOND_WEIGHT, secondWeight)
            .putExtra(EXTRA_FIRST_ZALRETEC, firstZalreTec)
            .putExtra(EXTRA_SECOND_ZALRETEC, secondZalreTec)

        /** [newIntent] under the name the progress gallery's single-photo share calls it by. */
        fun createIntent(
            context: Context,
            firstWeight: WeightImmutable?,
            secondWeight: WeightImmutable?,
            firstZalreTec: ZalreTecImmutable?,
            secondZalreTec: ZalreTecImmutable?,
        ): Intent = newIntent(context, firstWeight, secondWeight, firstZalreTec, secondZalreTec)
    }
}

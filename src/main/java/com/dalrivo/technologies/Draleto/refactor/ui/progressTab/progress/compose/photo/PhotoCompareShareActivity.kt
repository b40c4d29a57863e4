package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.photo

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.hilt.navigation.compose.hiltViewModel
import animation.BottomPaddingInsetsListener
import app.ui.binding.ComposeViewBinding2

/**
 * Hosts the photo comparison share screen in a ComposeView, and its back action finishes this
 * activity.
 */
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

        binding = ComposeViewBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        // Edge-to-edge is enabled after setContentView, so the Compose content draws under the
        // system bars.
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

}

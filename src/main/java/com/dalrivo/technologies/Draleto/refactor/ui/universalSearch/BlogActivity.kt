/*
 * Sets up an edge-to-edge blog screen whose navigation bar style follows the night-mode setting,
 * then subscribes to two view models. onCreate inflates the layout, picks the bar style, sets the
 * content and finally registers the IME insets listener on the root. Only the blog-id error stream
 * gives visible output, as a snackbar with an OK action.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.universalSearch

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.menu.coroutines.UserDataViewModel
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BlogActivity : BaseActivity() {

    private lateinit var binding: BlogBinding
    private val viewModel: UserDataViewModel by viewModels()
    private val blogViewModel: PlanViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BlogBinding.inflate(layoutInflater)
        val backgroundColor = ContextCompat.getColor(applicationContext, R.color.fondoPrincipal)
        val white = ContextCompat.getColor(applicationContext, R.color.white)

        // Masking uiMode keeps only the night bits, so this is true only when night mode is
        // explicitly yes and false when it is undefined.
        val isDarkTheme = resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        val style = if (isDarkTheme) {
            SystemBarStyle.dark(white)
        } else {
            SystemBarStyle.light(backgroundColor, white)
        }

        enableEdgeToEdge(navigationBarStyle = style)


        setContentView(binding.root)


        // Observed without a handler so the LiveData stays active
        viewModel.switchedData.observe(this) { }
        blogViewModel.sGoToBlogId.observe(this) { }
        // Each emission shows a new error snackbar anchored on the root, and the emitted value is
        // ignored.
        blogViewModel.sErrorGoingToBlogId.observe(this){
            com.dalrivo.technologies.tools.SnackbarHelper.createSnackbar(
                view = binding.root,
                message = getString(R.string.error_going_to_blog_id),
                isAnErrorMessage = true,
                actionMessage = getString(R.string.ok)
            ).show()
        }


        setActivityWindowInsetsListenerIme(binding.root)
    }

    /**
     * Reports Up as handled without finishing or popping anything.
     */
    override fun onSupportNavigateUp(): Boolean {
        return true
    }
}

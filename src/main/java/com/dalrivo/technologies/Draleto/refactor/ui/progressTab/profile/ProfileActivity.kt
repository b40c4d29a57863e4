package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import app.fasting.ComposerScope
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The profile screen's host activity: it shows ProfileDetailsFragment and shows each banner
 * message its view model posts once (app.fasting.ComposerScope kind 4). Guess: the profile's view
 * model is the PlanViewModel, which holds the one-shot banner message.
 */
@AndroidEntryPoint
class ProfileActivity : BaseActivity() {

    lateinit var binding: ActivityProfileBinding

    val profileViewModel: PlanViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, ProfileDetailsFragment())
                .commit()
        }
        lifecycleScope.launch {
            profileViewModel.bannerMessage.asFlow().collect(ComposerScope(this@ProfileActivity, 4))
        }
    }
}

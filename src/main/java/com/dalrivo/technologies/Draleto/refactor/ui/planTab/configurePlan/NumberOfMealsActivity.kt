package com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts NumberOfMealsFragment on its own, outside a nav graph; the launch extras become the
 * fragment's arguments, and the fragment finishes this activity when it has nothing to pop.
 */
@AndroidEntryPoint
class NumberOfMealsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, NumberOfMealsFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}

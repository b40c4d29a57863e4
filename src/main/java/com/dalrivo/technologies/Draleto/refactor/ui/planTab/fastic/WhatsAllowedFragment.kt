package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.lambdas.ActionDispatcher2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * The last onboarding step, after ChooseFastFragment saved a plan: what may be taken while fasting.
 * Its button opens the fasting main screen (with "ARGS_SHOW_GO_TO_PLAN") once the shared user has
 * fasting switched on.
 */
class WhatsAllowedFragment : BaseFragment() {
    private var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_whats_allowed, container, false)
        rootView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
        rootView!!.requireViewById<View>(R.id.whatsAllowedButton).setOnClickListener {
            // The saved user is handed on to the main screen; ActionDispatcher2 (6) navigates
            // only when its fasting preferences are enabled.
            val user = mUserViewModel ?: return@setOnClickListener
            ActionDispatcher2(6, this, Response.Success(user)).invoke(user)
        }
    }

    override fun setupObservers() {
    }
}

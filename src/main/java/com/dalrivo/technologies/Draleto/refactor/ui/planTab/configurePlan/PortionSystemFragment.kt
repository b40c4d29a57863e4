package com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.callbacks.SwitchLambda
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as HostFragment

/** The plan setting that picks free portions or equivalent serving sizes: two switches kept opposite. */
class PortionSystemFragment : HostFragment() {
    var binding: PortionSystemBinding? = null

    var freeSystemListener: CompoundButton.OnCheckedChangeListener? = null
    var equivalentSystemListener: CompoundButton.OnCheckedChangeListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PortionSystemBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupViews() {}

    override fun setupListeners() {
        binding!!.backButton.setOnClickListener { findNavController().navigateUp() }
        // Turning on one system turns the other off and saves the choice on the user's diet.
        freeSystemListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> selectSystem(!isChecked) }
        equivalentSystemListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> selectSystem(isChecked) }
        binding!!.freeSystemSwitch.setOnCheckedChangeListener(freeSystemListener)
        binding!!.equivalentSystemSwitch.setOnCheckedChangeListener(equivalentSystemListener)
    }

    override fun setupObservers() {
        // SwitchLambda 11 sets both switches from the user's diet.
        val update = SwitchLambda(this, 11)
        mMenuSharedViewModels.userLiveData.observe(viewLifecycleOwner, Observer { update(it) })
    }

    /** Saves [useEquivalent] on the user's diet; the observer then sets the switches to match. */
    private fun selectSystem(useEquivalent: Boolean) {
        val user = mUserViewModel ?: return
        if (user.diet.isUsingEquivalentServingSizes == useEquivalent) {
            SwitchLambda(this, 11).invoke(user)
            return
        }
        user.diet.isUsingEquivalentServingSizes = useEquivalent
        mPlanViewmodel.saveUser(user)
        SwitchLambda(this, 11).invoke(user)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** Sets [switch] to [checked] without firing [listener], then puts [listener] back. */
        fun setCheckedWithoutListener(switch: SwitchCompat, checked: Boolean, listener: CompoundButton.OnCheckedChangeListener) {
            switch.setOnCheckedChangeListener(null)
            switch.isChecked = checked
            switch.setOnCheckedChangeListener(listener)
        }
    }
}

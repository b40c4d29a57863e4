package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile

import androidx.fragment.app.Fragment

/**
 * The profile details screen of the progress tab. Its callers so far only use it as a Fragment:
 * ProfileStoreLambda reads its activity's ViewModel store, extras and factory, and
 * DispatchFunction0 pops it from its NavController.
 */
class ProfileDetailsFragment : Fragment()

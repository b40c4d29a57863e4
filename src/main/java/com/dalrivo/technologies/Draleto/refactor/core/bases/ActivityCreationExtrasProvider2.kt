/*
 * Supplies CreationExtras for an activity-scoped ViewModel: the producer's result when one is
 * given, otherwise the host activity's defaults, read at call time.
 */
package com.dalrivo.technologies.Draleto.refactor.core.bases

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}

package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

/** The daily steps goals the steps-goal sheet offers as chips. */
enum class TypesSteps(val intValue: Int) {
    THREE_THOUSAND_STEPS(3000),
    SIX_THOUSAND_STEPS(6000),
    TEN_THOUSAND_STEPS(10000);

    /** The goal as the chip shows it and the sheet saves it. */
    val stringValue: String get() = intValue.toString()
}

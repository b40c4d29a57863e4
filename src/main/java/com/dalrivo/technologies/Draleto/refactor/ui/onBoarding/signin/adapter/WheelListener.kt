package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.adapter

/** Told the index a wheel settles on once its scrolling stops. */
fun interface WheelListener {
    fun onWheelScrolled(index: Int)
}

package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.adapter

/** Told the index a wheel settles on once its scrolling stops. */
fun interface WheelListener {
    fun onWheelScrolled(index: Int)

    /** The row centred while the wheel scrolls, told on every scroll frame (ScrollListener); nothing by default. */
    fun onCurrentPositionChanged(index: Int) {}

    /** The wheel's RecyclerView scroll state, as ScrollListener forwards it; nothing by default. */
    fun onScrollStateChanged(state: Int) {}
}

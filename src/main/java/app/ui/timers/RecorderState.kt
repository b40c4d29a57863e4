package app.ui.timers

/** One level reading of the voice recorder: [rmsDb] is the level in dB (0 for silence), which drives the mic animation. */
data class RecorderState(val rmsDb: Double)

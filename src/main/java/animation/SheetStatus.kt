package animation

/** Whether the progress photos' bottom sheet is open (WeightProgressContent shows the sheet only while [OPEN]). */
enum class SheetStatus {
    OPEN,
    CLOSED
}

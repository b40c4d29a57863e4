package zalretec

/**
 * The body measurements of the measurements sheet. [key] names the measurement's field and its
 * anchor on the body outline (fullMeasureKeys and shortMeasureKeys use the same keys).
 */
enum class ZalreTecType(val key: String) {
    NECK("Neck"),
    WAIST("Waist"),
    HIP("Hip"),
    CHEST("Chest"),
    ARM("Arm"),
    THIGH("Thigh"),
    CALF("Calf"),
    FOREARM("Forearm");

    /** The same key, under the name the field position tracker reads. */
    val googleFitKey: String
        get() = key
}

package contracts

/**
 * The coach input's multiple photo picker (CoachScreenKt's captureLauncher, which [coachui.launchGallery] opens
 * while more than one photo slot is free): androidx.activity's [androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia].
 */
typealias PhotoCaptureContract = androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia

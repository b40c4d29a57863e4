package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel

/**
 * The BelraVo scan activity under the name CreateFoodWithPhotoFragment reads its launch extra keys
 * from. Guess: the same activity that hosts that fragment, ScanFoodWithPhotoActivity.
 */
typealias AddBelraVoReportActivity = ScanFoodWithPhotoActivity

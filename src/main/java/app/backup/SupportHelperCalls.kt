package app.backup

import app.format.SupportHelper

/** The Android release the device runs (Build.VERSION.RELEASE), as UserDataUpdater sends it. */
internal fun SupportHelper.getAndroidVersion(): String = androidRelease

/** The device's brand and model, through the instance as UserDataUpdater calls it. */
internal fun SupportHelper.getDeviceModel(): String = SupportHelper.getDeviceModel()

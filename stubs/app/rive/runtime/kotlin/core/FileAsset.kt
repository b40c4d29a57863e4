// Part of the stand-in for Rive (see ../RiveAnimationView.kt): an asset that a Rive file refers to.
package app.rive.runtime.kotlin.core

open class FileAsset

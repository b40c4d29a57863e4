package vision.detector

import app.ui.hiltbase.LoadingDialog

/**
 * A new instance of the app's loading dialog (app.ui.hiltbase.LoadingDialog), which the voice
 * results screen shows while its items load and dismisses when they arrive.
 */
fun createLoadingDialog(): LoadingDialog = LoadingDialog.newInstance()

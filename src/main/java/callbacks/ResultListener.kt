package callbacks

import androidx.core.util.Consumer

/**
 * The listener a surface output's close request is handed to (app.camera2.BannerPostRunnable):
 * androidx's [Consumer], as app.rechange.ResultListener.
 */
typealias ResultListener = Consumer<Any?>

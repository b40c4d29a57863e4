package com.dalrivo.technologies.Draleto

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README "Start"), not a test: Robolectric creates the manifest's Application
 * and calls its onCreate, then this starts the activity that answers the launcher intent, runs the
 * main looper, and follows each activity that the app starts in turn. For each screen it prints the
 * activity and its visible texts and saves its window as target/start-N-Activity.png. Its name
 * keeps it out of `mvn test`; `-Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {

    @Test
    fun start() {
        val application = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("Application: ${application.javaClass.name}")
        var intent: Intent? = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(application.packageName)
        val launcher = application.packageManager.queryIntentActivities(intent!!, 0).first().activityInfo
        intent.setClassName(launcher.packageName, launcher.name)
        val waitMillis = System.getProperty("start.wait", "8000").toLong()
        var screen = 0
        while (intent != null && screen < MAX_SCREENS) {
            screen++
            val className = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(className) as Class<out Activity>
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            intent = waitForNextActivity(application, waitMillis)
            show(screen, activity)
        }
    }

    /** Runs the main looper until the app starts another activity or waitMillis pass without one. */
    private fun waitForNextActivity(application: android.app.Application, waitMillis: Long): Intent? {
        val deadline = System.currentTimeMillis() + waitMillis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(application).nextStartedActivity
            if (next != null) {
                println("Started: ${next.component?.className} ${next.extras?.keySet() ?: emptySet<String>()}")
                return next
            }
            Thread.sleep(50)
        }
        return null
    }

    private fun show(screen: Int, activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("Screen $screen: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        visibleTexts(root).forEach { println("  text: $it") }
        val width = if (root.width > 0) root.width else 1080
        val height = if (root.height > 0) root.height else 1920
        if (root.width == 0) {
            root.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, width, height)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-$screen-${activity.javaClass.simpleName}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  png: ${file.absolutePath}")
    }

    /** The texts of the shown TextViews and of the Compose text nodes under the view. */
    private fun visibleTexts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val texts = ArrayList<String>()
        if (view is TextView && !view.text.isNullOrBlank()) texts.add(view.text.toString())
        if (view is RootForTest) {
            for (node in view.semanticsOwner.getAllSemanticsNodes(true)) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
                node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts.add(it.text) }
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) texts.addAll(visibleTexts(view.getChildAt(i)))
        }
        return texts
    }

    companion object {
        const val MAX_SCREENS = 10
    }
}

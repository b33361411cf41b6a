package com.zalnera.wallace

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.zalnera.wallace.application.WallaceApplication
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.Backend

/**
 * Not a test: the README's start command. It runs the app under Robolectric as Android would (the
 * application, WallaceApplication, then the launcher activity, or the activity -Dscreen
 * names), with the stand-in servers started on this machine first and the wallace.remote setting
 * pointing every remote URL at them, then performs the user actions of -Dactions, split at ';':
 *
 *   tap:NAME          taps the view whose id is NAME, else the one showing the text NAME
 *   type:NAME=TEXT    types TEXT into the field NAME (an EditText, or the first one inside it)
 *   back              presses back
 *   wait:MS           lets MS milliseconds pass (the app's background work runs meanwhile)
 *   shot:FILE         saves a PNG of the screen
 *
 * After the start and after each action it prints the activity on top and, window by window, its
 * visible views' ids and texts. Its name keeps it out of the normal test run (surefire's default
 * includes); run it with -Dtest=AppRun.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WallaceApplication::class, qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {
    companion object {
        private lateinit var backend: Backend

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            backend = Backend.startLocal()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() = backend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val mainLooper get() = shadowOf(Looper.getMainLooper())

    /** The app's activities, bottom to top, with who started each for a result. */
    private class Screen(val controller: ActivityController<out Activity>, val resultTo: Pair<Activity, Int>?)

    private val screens = ArrayList<Screen>()
    private val top get() = screens.lastOrNull()?.controller?.get()

    @Test
    fun run() {
        // Android creates the manifest's content providers before Application.onCreate; Robolectric
        // doesn't, so the process lifecycle (which WallaceApplication observes) is started here.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        println("Stand-in servers at ${backend.url}; ${app.javaClass.name} started")
        val screen = System.getProperty("screen")?.takeIf { it.isNotEmpty() }
        val first = if (screen != null) Intent().setClassName(app, screen) else launcherIntent()
        if (first == null || runCatching { Class.forName(first.component!!.className) }.isFailure) {
            println("The launcher activity ${first?.component?.className} is not in the build (excluded-sources.txt); name a screen with -Dscreen=")
            return
        }
        launch(first, null)
        settle()
        report("start")
        val actions = System.getProperty("actions").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        for (action in actions) {
            // A user takes a moment between actions: animations end and the click debounce passes.
            mainLooper.idleFor(Duration.ofMillis(500))
            perform(action)
            settle()
            report(action)
        }
    }

    private fun launcherIntent(): Intent? {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).firstOrNull()?.activityInfo ?: return null
        return main.setClassName(app, info.name)
    }

    private fun launch(intent: Intent, resultTo: Pair<Activity, Int>?) {
        val component = intent.component ?: intent.resolveActivity(app.packageManager)
        val cls = component?.let { runCatching { Class.forName(it.className) }.getOrNull() }
        if (cls == null || !Activity::class.java.isAssignableFrom(cls)) {
            println("(leaves the app: $intent)")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(cls as Class<out Activity>, intent.setComponent(component))
        val below = screens.lastOrNull()?.controller
        below?.pause()
        controller.setup()
        below?.stop()
        screens += Screen(controller, resultTo)
    }

    /** Runs what is due on the main thread, opens the activities started and closes the finished. */
    private fun settle() {
        repeat(50) {
            mainLooper.idle()
            val activity = top
            val forResult = activity?.let { shadowOf(it).nextStartedActivityForResult }
            val started = forResult?.intent ?: shadowOf(app).nextStartedActivity
            when {
                started != null -> {
                    // An intent started for a result is also among the started ones: take it once.
                    if (forResult != null) shadowOf(app).nextStartedActivity
                    launch(started, forResult?.let { activity to it.requestCode })
                }
                activity != null && activity.isFinishing -> close()
                else -> return
            }
        }
    }

    private fun close() {
        val closing = screens.removeAt(screens.size - 1)
        val activity = closing.controller.get()
        closing.controller.pause().stop().destroy()
        closing.resultTo?.let { (to, requestCode) ->
            shadowOf(to).callOnActivityResult(requestCode, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        }
        screens.lastOrNull()?.controller?.restart()?.resume()
    }

    private fun perform(action: String) {
        val verb = action.substringBefore(':')
        val argument = action.substringAfter(':', "")
        when (verb) {
            "tap" -> find(argument)?.performClick() ?: println("No visible view $argument")
            "type" -> {
                val field = find(argument.substringBefore('='))
                val edit = field as? EditText ?: (field as? ViewGroup)?.let { firstEditText(it) }
                edit?.setText(argument.substringAfter('=', "")) ?: println("No field ${argument.substringBefore('=')}")
            }
            "back" -> top?.onBackPressed()
            "wait" -> waitFor(argument.toLongOrNull() ?: 1000L)
            "shot" -> shot(File(argument.ifEmpty { "screen.png" }))
            else -> println("Unknown action $action")
        }
    }

    /** Lets real time pass for the background threads while the main thread's clock keeps up. */
    private fun waitFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50)
            mainLooper.idleFor(Duration.ofMillis(50))
            settle()
        }
    }

    /** The app's windows, bottom (the activity) to top (its dialogs and popups). */
    private fun windows(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it.isShown }
    }

    private fun find(name: String): View? {
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        for (root in windows().asReversed()) {
            val views = visibleViews(root)
            (if (id != 0) views.firstOrNull { it.id == id } else null)?.let { return it }
            views.firstOrNull { (it as? TextView)?.text?.toString() == name }?.let { return it }
            views.firstOrNull { (it as? TextView)?.text?.toString()?.contains(name, ignoreCase = true) == true }?.let { return it }
        }
        return null
    }

    private fun visibleViews(view: View): List<View> {
        if (!view.isShown) return emptyList()
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { visibleViews(group.getChildAt(it)) } }
        return listOf(view) + children.orEmpty()
    }

    private fun firstEditText(group: ViewGroup): EditText? = visibleViews(group).filterIsInstance<EditText>().firstOrNull()

    private fun report(step: String) {
        println("== $step")
        println("activity: ${top?.javaClass?.name ?: "(none)"}")
        for ((index, root) in windows().withIndex()) {
            println(if (index == 0) "  window ${root.javaClass.simpleName}" else "  window ${root.javaClass.simpleName} (on top)")
            for (view in visibleViews(root)) {
                val idName = if (view.id != View.NO_ID) runCatching { app.resources.getResourceEntryName(view.id) }.getOrNull() else null
                val text = (view as? TextView)?.let { tv ->
                    tv.text?.toString()?.takeIf { it.isNotEmpty() } ?: tv.hint?.let { "($it)" }
                }
                // Layout containers are left out unless they take taps.
                if (text != null || (idName != null && (view !is ViewGroup || view.isClickable))) {
                    println("    ${idName ?: "-"}${text?.let { "  \"$it\"" } ?: ""}  [${view.javaClass.simpleName}]")
                }
            }
        }
    }

    private fun shot(file: File) {
        val roots = windows()
        val base = roots.firstOrNull() ?: return println("Nothing on screen to save")
        val bitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        roots.forEach { it.draw(canvas) }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }
}

package com.zalnera.wallace

import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.zalnera.wallace.application.WallaceApplication
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
 *   swipe:NAME        slides the control NAME from its start to its end (a slide-to-confirm button)
 *   allow, deny       answers the system's permission dialog the app asked for
 *   follow:TEXT       follows the link showing TEXT on the page the web view on top shows
 *   open:CLASS        opens the activity CLASS (a class name) on top, as the screens that start
 *                     it without extras would, once the actions before have made its state
 *   wait:MS           lets MS milliseconds pass (the app's background work runs meanwhile)
 *   shot:FILE         saves a PNG of the screen
 *   restart           every activity finishes and the launcher starts again in the same process,
 *                     as the user's next start of the app: the database, the preferences and the
 *                     stand-ins' state stay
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
    private val user = UserDriver()

    @Test
    fun run() {
        // Android creates the manifest's content providers before Application.onCreate; Robolectric
        // doesn't, so the process lifecycle (which WallaceApplication observes) is started here.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        // A device has its Android id; Robolectric's settings start without one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        println("Stand-in servers at ${backend.url}; ${app.javaClass.name} started")
        val screen = System.getProperty("screen")?.takeIf { it.isNotEmpty() }
        val first = if (screen != null) Intent().setClassName(app, screen) else user.launcherIntent()
        if (first == null || runCatching { Class.forName(first.component!!.className) }.isFailure) {
            println("The launcher activity ${first?.component?.className} is not in the build (excluded-sources.txt); name a screen with -Dscreen=")
            return
        }
        user.launch(first)
        user.settle()
        user.report("start")
        val actions = System.getProperty("actions").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        for (action in actions) {
            perform(action)
            user.settle()
            // The display shows a frame once the action is done, so the next shot shows what the
            // user sees after the pause, not an animation's first frame.
            user.frame()
            // A user takes a moment after each action: animations end, the click debounce passes
            // and the background work the action started (a database write, a request) is done.
            user.waitFor(500)
            user.report(action)
        }
    }

    private fun perform(action: String) {
        val verb = action.substringBefore(':')
        val argument = action.substringAfter(':', "")
        when (verb) {
            "tap" -> if (!user.tap(argument)) println("No visible view $argument")
            "type" -> if (!user.type(argument.substringBefore('='), argument.substringAfter('=', ""))) println("No field ${argument.substringBefore('=')}")
            "back" -> user.back()
            "swipe" -> if (!user.swipe(argument)) println("No visible view $argument")
            "allow", "deny" -> if (!user.answerPermissions(verb == "allow")) println("No permission dialog")
            "follow" -> if (!user.follow(argument)) println("No link $argument")
            "open" -> user.launch(Intent().setClassName(app, argument))
            "wait" -> user.waitFor(argument.toLongOrNull() ?: 1000L)
            "shot" -> user.shot(File(argument.ifEmpty { "screen.png" }))
            "restart" -> user.restart()
            else -> println("Unknown action $action")
        }
    }
}

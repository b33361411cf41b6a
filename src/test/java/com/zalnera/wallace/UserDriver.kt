package com.zalnera.wallace

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity

/**
 * A user of the app under Robolectric, for the start command (AppRun) and the job tests: it opens
 * the activities the app starts, closes the finished ones and hands their results back, as Android
 * would, and taps, types and goes back on the screen on top.
 */
class UserDriver {
    private val app get() = RuntimeEnvironment.getApplication()
    private val mainLooper get() = shadowOf(Looper.getMainLooper())

    /** The app's activities, bottom to top, with who started each for a result. */
    private class Screen(val controller: ActivityController<out Activity>, val resultTo: Pair<Activity, Int>?)

    private val screens = ArrayList<Screen>()
    val top get() = screens.lastOrNull()?.controller?.get()

    fun launch(intent: Intent, resultTo: Pair<Activity, Int>? = null) {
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
        // Android hides a covered activity's window, so taps and reports reach only the screen on top.
        below?.get()?.window?.decorView?.visibility = View.INVISIBLE
        screens += Screen(controller, resultTo)
    }

    /** Runs what is due on the main thread, opens the activities started and closes the finished. */
    fun settle() {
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
                else -> close(screens.lastOrNull { it.controller.get().isFinishing } ?: return)
            }
        }
    }

    /** Closes a finished activity (one below the top too, e.g. one that started the next and finished). */
    private fun close(closing: Screen) {
        val wasTop = closing === screens.last()
        val index = screens.indexOf(closing)
        screens.removeAt(index)
        val activity = closing.controller.get()
        // Only the top one is resumed; the ones below were paused and stopped when covered.
        if (wasTop) closing.controller.pause().stop()
        closing.controller.destroy()
        closing.resultTo?.let { (to, requestCode) ->
            shadowOf(to).callOnActivityResult(requestCode, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        }
        // finishAffinity also finishes the activities below it in the task.
        if ((Shadow.extract<Any>(activity) as? TaskActivityShadow)?.finishedAffinity == true) {
            screens.take(index).forEach { it.controller.get().finish() }
        }
        if (wasTop) screens.lastOrNull()?.controller?.let { below ->
            below.restart().resume()
            below.get().window?.decorView?.visibility = View.VISIBLE
        }
    }

    /**
     * Taps the view whose id is NAME, else the one showing the text NAME; false if none shows. As
     * a finger: a view that takes no taps passes them to the nearest parent that does, and a
     * disabled one takes them without acting.
     */
    fun tap(name: String): Boolean {
        val view = find(name) ?: return false
        val target = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }
        if (target != null && target.isEnabled) target.performClick() else println("($name takes no taps)")
        return true
    }

    /** Types TEXT into the field NAME (an EditText, or the first one inside it); false if none. */
    fun type(name: String, text: String): Boolean {
        val field = find(name)
        val edit = field as? EditText ?: (field as? ViewGroup)?.let { firstEditText(it) }
        edit ?: return false
        // The user taps the field first, so it has the focus while the text changes.
        edit.requestFocus()
        edit.setText(text)
        return true
    }

    fun back() {
        top?.onBackPressed()
    }

    /** Slides the control NAME from its start to its end with a finger (a slide-to-confirm button). */
    fun swipe(name: String): Boolean {
        val view = find(name) ?: return false
        val y = view.height / 2f
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 1f, MotionEvent.ACTION_MOVE to view.width - 1f, MotionEvent.ACTION_UP to view.width - 1f)) {
            val event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        return true
    }

    private var answered: Any? = null

    /**
     * Answers the system's permission dialog that the screen on top asked for, as the user would:
     * every permission it names granted, or all denied. False if no dialog is pending.
     */
    fun answerPermissions(grant: Boolean): Boolean {
        val activity = top ?: return false
        val request = shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered } ?: return false
        answered = request
        val permissions = request.requestedPermissions
        if (grant) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        val results = IntArray(permissions.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        // Handed back as the system's permission screen hands it, which also lets the app ask again.
        val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results)
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data)
        return true
    }

    /**
     * Leaves the app (the home button): the top activity stops, and the process lifecycle, once its
     * 700 ms have passed, takes the app to the background.
     */
    fun leave() {
        screens.lastOrNull()?.controller?.pause()?.stop()
        mainLooper.idleFor(Duration.ofMillis(700))
    }

    /** Leaves the app (the home button) and comes back: the top activity stops and starts again. */
    fun leaveAndReturn() {
        screens.lastOrNull()?.controller?.pause()?.stop()?.restart()?.resume()
        settle()
    }

    /**
     * The page the web view on top shows, fetched as the web view would load it (Robolectric's
     * loads nothing): its URL's, or, for HTML handed to it, the page its form submits itself to.
     */
    fun page(): String? {
        val web = windows().asReversed().flatMap { visibleViews(it) }.filterIsInstance<WebView>().firstOrNull() ?: return null
        val html = shadowOf(web).lastLoadData?.data ?: return shadowOf(web).lastLoadedUrl?.let { fetch(it, null) }
        val form = Regex("<form[^>]*action=\"([^\"]*)\"[^>]*method=\"post\"").find(html) ?: return html
        val fields = Regex("<input[^>]*name=\"([^\"]*)\" value=\"([^\"]*)\"").findAll(html)
            .joinToString("&") { "${URLEncoder.encode(it.groupValues[1], "UTF-8")}=${URLEncoder.encode(it.groupValues[2], "UTF-8")}" }
        return fetch(form.groupValues[1], fields)
    }

    /**
     * Taps the link showing TEXT on that page: its address goes to the web view's client, as the
     * page's navigation would (the web view keeps its page); false if there is no such link.
     */
    fun follow(text: String): Boolean {
        val web = windows().asReversed().flatMap { visibleViews(it) }.filterIsInstance<WebView>().firstOrNull() ?: return false
        val href = Regex("<a href=\"([^\"]*)\">${Regex.escape(text)}</a>").find(page().orEmpty())?.groupValues?.get(1) ?: return false
        val url = Uri.parse(href.replace("&quot;", "\"").replace("&amp;", "&"))
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = url
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        return true
    }

    private fun fetch(url: String, form: String?): String? = runCatching {
        val connection = URL(url).openConnection() as HttpURLConnection
        if (form != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        connection.inputStream.use { String(it.readBytes()) }
    }.getOrNull()

    fun launcherIntent(): Intent? {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).firstOrNull()?.activityInfo ?: return null
        return main.setClassName(app, info.name)
    }

    /** Finishes every activity, top first, and opens the launcher again in this process. */
    fun restart() {
        screens.asReversed().forEachIndexed { index, screen ->
            screen.controller.get().finish()
            // Only the top one is resumed; the ones below were paused and stopped when covered.
            if (index == 0) screen.controller.pause().stop()
            screen.controller.destroy()
        }
        screens.clear()
        launcherIntent()?.let { launch(it, null) }
    }

    /** Lets real time pass for the background threads while the main thread's clock keeps up. */
    fun waitFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50)
            mainLooper.idleFor(Duration.ofMillis(50))
            settle()
        }
    }

    /** Lets time pass as [waitFor] does until [done] holds, at most [millis]; false if it never did. */
    fun waitFor(millis: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done()) {
            if (System.currentTimeMillis() >= end) return false
            waitFor(50)
        }
        return true
    }

    /** The app's windows, bottom (the activity) to top (its dialogs and popups). */
    fun windows(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it.isShown }
    }

    fun find(name: String): View? {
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

    fun report(step: String) {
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

    fun shot(file: File) {
        val bitmap = frame() ?: return println("Nothing on screen to save")
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }

    /**
     * Draws the windows once, as a display shows a frame; Robolectric draws none itself, so a
     * drawable that animates from its first frame (a tab's highlight) moves on only here.
     */
    fun frame(): Bitmap? {
        val roots = windows()
        val base = roots.firstOrNull() ?: return null
        val bitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        roots.forEach { it.draw(canvas) }
        return bitmap
    }
}

/**
 * Activity's shadow with a note of finishAffinity, which Robolectric's own shadow takes as a plain
 * finish: the driver then closes the activities below too, as Android does (robolectric.properties
 * names it).
 */
@Implements(Activity::class)
class TaskActivityShadow : ShadowActivity() {
    var finishedAffinity = false

    @Implementation
    override fun finishAffinity() {
        finishedAffinity = true
        super.finishAffinity()
    }
}

package org.dorvorix.run

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Picture
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.RemoteMessage
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.api.Api
import org.dorvorix.core.api.InMemoryCookieJar
import org.dorvorix.core.api.utils.ImageLoader
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.core.clean.feature.ui.topup.card.TopupThreeDSecureFragment
import org.dorvorix.core.clean.feature.ui.topup.card.TopupThreeDSecureFragmentArgs
import org.dorvorix.core.gcm.PushListenerService
import org.dorvorix.core.managers.RegistrationSavePointManager
import org.dorvorix.core.model.converters.RegistrationSavePointConverter
import org.dorvorix.playitcard.activity.start.PlayItCardStartScreenActivity
import org.dorvorix.stubs.backend.BackendServer
import org.dorvorix.stubs.backend.State
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.Closeable
import java.io.File
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * The host's part of a start under Robolectric, done as Android would: the back-end stand-in on a free localhost port
 * (the app's base URL pointed at it), the manifest's Application, the launcher activity found through the
 * PackageManager, and the started activities run one on top of the other (flags, results, finish, back) with the main
 * looper on real time. Prints each activity and fragment that comes to the front and each call the back end answers;
 * with [out] it writes a PNG of each screen there. Shared by [AppRun] and [StartTest].
 */
class AppHost(private val out: File? = null) : Closeable {

    /** A call the back end answered: path below RestServices/app/root/v3/, without the query. */
    data class Call(val method: String, val path: String, val status: Int)

    private class Entry(val ctrl: ActivityController<out Activity>, val intent: Intent, val requestCode: Int, val caller: Entry?) {
        val activity: Activity get() = ctrl.get()
        var resumed = true
        var stopped = false
    }

    val backend = BackendServer(State.load(findUp("stubs/backend/data.json").toPath()))
    val calls: MutableList<Call> = CopyOnWriteArrayList()
    /** The intents the app started that no activity of its own answers (a browser link, a dialer): left to the system. */
    val external: MutableList<Intent> = CopyOnWriteArrayList()
    lateinit var app: Application
    private val stack = ArrayList<Entry>()
    private val resumedFragments = LinkedHashSet<Fragment>()
    private val log = out?.let { it.mkdirs(); PrintWriter(File(it, "run.log")) }
    private var pictures = 0
    private var stepsDone = 0
    private var lastPicture: Any? = null
    private var smsShown = 0

    init {
        out?.listFiles()?.filter { it.name.endsWith(".png") }?.forEach { it.delete() }
    }

    /** The JDK's HTTP server logs each reply at FINE; kept here because java.util.logging holds loggers weakly. */
    private val httpLog = Logger.getLogger("com.sun.net.httpserver")
    private val recorder = object : Handler() {
        override fun publish(r: LogRecord) {
            val m = REPLY.find(r.message ?: return) ?: return
            val path = m.groupValues[2].removePrefix("/RestServices/app/root/v3/")
            calls += Call(m.groupValues[1], path.substringBefore('?'), m.groupValues[3].toInt())
            say("back end  ${m.groupValues[1]} $path -> ${m.groupValues[3]}")
        }
        override fun flush() {}
        override fun close() {}
    }

    val front: Activity? get() = stack.lastOrNull()?.activity

    /** Starts the back end, then the app (Application.onCreate), then its launcher activity. */
    fun start(): AppHost {
        httpLog.level = Level.FINE
        httpLog.addHandler(recorder)
        // each start is a new process: the API facade that Api keeps statically from the last one goes
        Api::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
        backend.start(0)
        System.setProperty(BASE_URL, backend.baseUrl())
        say("back end at ${backend.baseUrl()}")
        app = RuntimeEnvironment.getApplication()
        app.registerActivityLifecycleCallbacks(watcher)
        playStore()
        messagingToken()
        renewSingletons()
        koinAtLoad()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(main, 0).firstOrNull()?.activityInfo
            ?: throw AssertionError("the manifest names no launcher activity")
        say("launcher  ${launcher.name}")
        launch(main.setClassName(launcher.packageName, launcher.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1)
        return this
    }

    /** Runs the main looper on real time (background threads run on their own) until [done] or [timeoutMs]. */
    fun runUntil(timeoutMs: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        var last = System.currentTimeMillis()
        while (true) {
            pump()
            if (done()) return true
            if (System.currentTimeMillis() >= end) return false
            Thread.sleep(TICK_MS)
            val now = System.currentTimeMillis()
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
            frame()
        }
    }

    /**
     * The display's frame: Robolectric's windows have no surface and never draw, so the host draws the shown ones. A
     * view's computeScroll runs there: a drawer slides (else it moved only in a picture, in one jump that left its
     * scrim as if open, so the next tap on the screen went to closing it).
     */
    private fun frame() = roots().filter { it.width > 0 && it.height > 0 }
        .forEach { v -> Picture().run { v.draw(beginRecording(v.width, v.height)); endRecording() } }

    /** Runs until the screen, the back-end calls and the app's worker threads have been still for [quietMs]. */
    fun settle(quietMs: Long = System.getProperty("run.quiet", "3000").toLong()) {
        var seen: Any? = null
        var since = 0L
        val settled = runUntil(60_000) {
            val now = System.currentTimeMillis()
            val state = listOf(screenKey(), calls.size)
            if (state != seen || busy()) {
                seen = state
                since = now
            }
            now - since >= quietMs
        }
        if (!settled) say("(the screen did not settle in 60 s)")
    }

    /**
     * One user step: type:ID=TEXT ({sms}: the last SMS's code), click:ID_OR_TEXT, menu:ITEM_ID, back, push[:N],
     * wait:SECONDS, swipe:left|right, web[:BUTTON_ID], scan:TEXT (a QR code before the reader), finger (the enrolled
     * finger on the prompt), finger:password (its "Use password"), pick (the gallery's picture in the image picker).
     */
    fun step(step: String) {
        say("step      $step")
        val cmd = step.substringBefore(':').trim()
        val arg = step.substringAfter(':', "").trim()
        when (cmd) {
            "scan" -> scan(arg)
            "finger" -> if (arg == "password") Fingerprint.negativeButton() else Fingerprint.touch()
            "type" -> type(find(arg.substringBefore('=')), arg.substringAfter('=', "").replace("{sms}", backend.sms().lastOrNull()?.code.orEmpty()))
            "click" -> tap(find(arg))
            "menu" -> menu(arg)
            "back" -> back()
            "push" -> push(arg.toIntOrNull() ?: 0)
            "wait" -> runUntil((arg.toDouble() * 1000).toLong()) { false }
            "swipe" -> swipe(arg)
            "web" -> web(arg)
            "pick" -> pick()
            else -> throw IllegalArgumentException("unknown step '$step'")
        }
        settle()
        stepsDone++
        picture()
    }

    /** From the launcher through the splash (Play services' install) and the start screen to the login screen. */
    fun toLogin() {
        start()
        runUntil(60_000) { "dialog" in screenKey() }
        step("click:Install")
        if (!runUntil(60_000) { front is PlayItCardStartScreenActivity }) throw AssertionError("no start screen: ${screenKey()}")
        step("click:existingClientButton")
    }

    /** Logs in on this device (made known to the back end) with [phone] and [password], up to the home screen. */
    fun logIn(phone: String, password: String): AppHost {
        toLogin()
        backend.state().clientByPhone(phone).devices.add(ApplicationWrapper.getApp().instanceId)
        step("type:phone=$phone")
        step("type:password=$password")
        step("click:confirmButton")
        if (!runUntil(30_000) { front is MainActivity }) throw AssertionError("not logged in: ${screenKey()}")
        settle()
        return this
    }

    /** A finger tap on the first letters of the shown text view whose text starts with [text] (a link in it, a list row). */
    fun tapText(text: String) {
        say("step      tapText:$text")
        val v = roots().asSequence().flatMap { views(it) }.filterIsInstance<TextView>()
            .firstOrNull { it.isShown && it.text.startsWith(text) } ?: throw AssertionError("no text '$text' on the screen ${screenKey()}")
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.totalPaddingLeft + (v.layout?.getLineLeft(0) ?: 0f) + 1f
        val y = at[1] + v.totalPaddingTop + (v.layout?.let { (it.getLineTop(0) + it.getLineBottom(0)) / 2f } ?: 1f)
        val down = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            v.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        settle()
        stepsDone++
        picture()
    }

    /** The texts of the shown text views on the front window and the dialogs over it. */
    fun texts(): List<String> = roots().flatMap { r -> views(r).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() } }

    /** The front activity, its resumed fragments and shown dialogs by name. */
    fun screenKey(): List<String> = listOfNotNull(front?.javaClass?.simpleName) +
            frontFragments().map { it.javaClass.simpleName } + dialogs().map { "dialog" }

    /** Writes a PNG of the front window and the dialogs over it (when [out] is set and the screen changed or a step ran). */
    fun picture() {
        val dir = out ?: return
        val root = front?.window?.decorView ?: return
        val key = listOf(front, screenKey(), stepsDone)
        if (root.width == 0 || root.height == 0 || key == lastPicture) return
        lastPicture = key
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        for (d in dialogs()) {
            val v = d.window?.decorView ?: continue
            val lp = v.layoutParams as? WindowManager.LayoutParams
            if (lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
                canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            val at = Rect()
            Gravity.apply(lp?.gravity ?: Gravity.CENTER, v.width, v.height, Rect(0, 0, root.width, root.height), at)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            v.draw(canvas)
            canvas.restore()
        }
        val name = (listOfNotNull(front?.javaClass?.simpleName) +
                frontFragments().lastOrNull { it.javaClass.simpleName != "NavHostFragment" }?.javaClass?.simpleName)
            .filterNotNull().joinToString("-")
        val file = File(dir, "%02d-%s.png".format(++pictures, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        say("picture   ${file.path}")
    }

    override fun close() {
        // the process ends: its activities go with it, the top one first
        stack.asReversed().toList().forEach { runCatching { it.destroy() } }
        stack.clear()
        httpLog.removeHandler(recorder)
        httpLog.level = null
        backend.stop()
        System.clearProperty(BASE_URL)
        DeviceKeyStore.uninstall()
        GlobalContext.stop()
        log?.close()
    }

    /**
     * As with Api above: the app's eager singletons that took objects from the last start's Koin (its language storage
     * and currencies) are made anew with this start's; the image loader (the last start's OkHttp client) and the
     * cookie jar's session cookie go.
     */
    private fun renewSingletons() {
        fun renew(cls: Class<*>) = cls.getDeclaredField("instance").apply { isAccessible = true }
            .set(null, cls.getDeclaredConstructor().apply { isAccessible = true }.newInstance())
        renew(RegistrationSavePointConverter::class.java)
        renew(RegistrationSavePointManager::class.java) // holds the converter
        ImageLoader::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        InMemoryCookieJar.clearAuthCookies() // the last start's session cookie
        // the SCA use-case extension's store (a file-level lazy, resolved once): this start's, which its interceptor takes from
        val scaStore = Class.forName("org.dorvorix.core.clean.feature.sdk.sca.domain.extension.UseCaseKtKt")
            .getDeclaredField("credentialStore\$delegate").apply { isAccessible = true }.get(null)
        scaStore.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(scaStore, GlobalContext.get().get<org.dorvorix.core.clean.feature.sdk.sca.data.ScaCredentialsStore>())
        // the process-wide view model store (its ApplicationViewModel holds the last start's Koin objects and back end)
        (Class.forName("org.dorvorix.core.clean.feature.ui.application.ApplicationKt").getMethod("applicationViewModelStore")
            .invoke(null) as androidx.lifecycle.ViewModelStore).clear()
    }

    /**
     * The app's file-level and object values that take Koin's root scope when their class loads and resolve from it
     * lazily (failure factory, error trackers): resolved now, while this start's Koin runs, so that a later start
     * (a new Koin, the old one closed) finds them resolved as a process that lives on would.
     */
    private fun koinAtLoad() {
        Class.forName("org.dorvorix.base.domain.repository.NetworkKt").getMethod("getNetworkFailureFactory").invoke(null)
        for (name in listOf("org.dorvorix.core.clean.base.presentation.AnalyticsErrorTracker",
                "org.dorvorix.core.clean.base.domain.exception.AnalyticsBadRequestErrorTracker")) {
            val cls = Class.forName(name)
            (cls.getDeclaredField("analytics\$delegate").apply { isAccessible = true }.get(cls.getField("INSTANCE").get(null)) as Lazy<*>).value
        }
    }

    /**
     * The device's Play Store. Robolectric's device has neither it nor Google Play services, which the splash checks
     * first; play-services-basement takes no com.google.android.gms but a Google-signed one, so Play services stay
     * missing (SERVICE_MISSING) and the app offers their install from the store (see [launch]).
     */
    private fun playStore() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = PLAY_STORE })
    }

    /** Firebase Messaging's registration token, handed to the app's messaging service as FCM does on the first start. */
    private fun messagingToken() {
        val service = Robolectric.buildService(PushListenerService::class.java).create()
        service.get().onNewToken(FCM_TOKEN)
        service.destroy()
    }

    /** The system's permission dialog for the front activity's latest request: the user allows. */
    private fun answerPermissions() {
        val a = front ?: return
        val request = shadowOf(a).lastRequestedPermission ?: return
        if (!answered.add(request)) return
        say("system    permissions ${request.requestedPermissions.joinToString()} -> allowed")
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // as the system's answer does (Activity.dispatchRequestPermissionsResult): the next request is not cancelled as a second one at a time
        ReflectionHelpers.setField(a, "mHasCurrentPermissionsRequest", false)
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    private val answered = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<Any, Boolean>())

    // ---------------------------------------------------------------- the device's parts

    private var cameras = false
    private var prompted = false

    /**
     * The run's device (AppRun): the parts Robolectric's lacks, which the tests install as their jobs need them: the
     * address book with the seeded clients ([DeviceContacts]), the cameras ([DeviceCamera]; each preview on screen is
     * given its surface), the Android Keystore ([DeviceKeyStore]; the finger is [Fingerprint]'s) and [nfc].
     */
    fun device() {
        DeviceContacts.install()
        backend.state().clients.forEach { DeviceContacts.people["${it.firstName} ${it.lastName}"] = "+${it.phone}" }
        DeviceCamera.install(app)
        DeviceCamera.installLegacy(app)
        cameras = true
        DeviceKeyStore.install()
        nfc()
    }

    /** NFC with card emulation, Google Pay's service the default for payments (the wallet's Google Pay looks for them). */
    fun nfc() {
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true)
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.setSystemFeature(PackageManager.FEATURE_NFC, true)
        pm.setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true)
        org.robolectric.shadows.ShadowCardEmulation.setDefaultServiceForCategory(android.content.ComponentName("com.google.android.gms",
            "com.google.android.gms.tapandpay.hce.service.TpHceService"), android.nfc.cardemulation.CardEmulation.CATEGORY_PAYMENT)
    }

    /** A QR code with [text] before the shown reader: its QRCodeReaderView hands the decoded text to its listener. */
    private fun scan(text: String) {
        val reader = (front as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<com.dlazaro66.qrcodereaderview.QRCodeReaderView.OnQRCodeReadListener>()?.singleOrNull()
            ?: throw AssertionError("no QR reader on the screen ${screenKey()}")
        reader.onQRCodeRead(text, arrayOf())
    }

    /** The system's image picker the app opened: the user picks the gallery's picture (a plain JPEG in the app's cache). */
    private fun pick() {
        val intent = external.lastOrNull { it.action == Intent.ACTION_GET_CONTENT } ?: throw AssertionError("no image picker open")
        val picture = File(app.cacheDir, "gallery_picture.jpg")
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(240, 180, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picture)
        shadowOf(front).receiveResult(intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picture)))
    }

    /** The run's camera previews get their surfaces; a biometric prompt (not drawn) is told in the log. */
    private fun deviceTick() {
        if (cameras) front?.let(DeviceCamera::showPreview)
        if (Fingerprint.prompting == prompted) return
        prompted = !prompted
        if (prompted) say("system    fingerprint prompt: steps finger, finger:password")
    }

    // ---------------------------------------------------------------- the activity stack

    /** Idles the main looper and runs what it asked for: started activities, then finished ones. */
    private fun pump() {
        backend.sms().drop(smsShown).forEach { say("sms       to ${it.phone}: ${it.text}"); smsShown++ }
        do {
            shadowOf(getMainLooper()).idle()
            answerPermissions()
            deviceTick()
            val shadow = shadowOf(app)
            val started = generateSequence { shadow.nextStartedActivityForResult }.toList().asReversed()
            shadow.clearNextStartedActivities()
            started.forEach { launch(it.intent, it.requestCode) }
            val finished = stack.filter { it.activity.isFinishing }
            finished.forEach(::finish)
        } while (started.isNotEmpty() || finished.isNotEmpty())
    }

    private fun launch(intent: Intent, requestCode: Int) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) return // the system's dialog: answerPermissions
        if (info == null || info.packageName != app.packageName) {
            // the Play Store's page, opened for a result (Play services' install): the store answers as after an install
            if (intent.`package` == PLAY_STORE && requestCode >= 0) {
                say("store     ${intent.data} -> RESULT_OK")
                return shadowOf(stack.last().activity).receiveResult(intent, Activity.RESULT_OK, null)
            }
            external += intent
            return say("(left to the system: $intent)")
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.targetActivity ?: info.name) as Class<Activity>
        val flags = intent.flags
        val caller = stack.lastOrNull()
        val i = stack.indexOfLast { it.activity.javaClass == cls && !it.activity.isFinishing } // a finishing one takes no new intent
        val singleTop = flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
        val gone = ArrayList<Entry>()
        var reuse: Entry? = null
        when {
            flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 -> gone += stack
            i >= 0 && flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 -> {
                gone += stack.subList(i + 1, stack.size)
                if (singleTop) reuse = stack[i] else gone += stack[i]
            }
            i >= 0 && flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0 -> reuse = stack[i]
            singleTop && i >= 0 && i == stack.lastIndex -> reuse = stack[i]
        }
        caller?.pause()
        stack.removeAll(gone.toSet())
        if (reuse != null) {
            stack.remove(reuse)
            stack += reuse
            reuse.pause()
            reuse.ctrl.newIntent(intent)
            reuse.resume()
        } else {
            stack += Entry(Robolectric.buildActivity(cls, intent).setup(), intent, requestCode, caller)
        }
        gone.forEach { it.destroy() }
        if (caller != null && caller !in gone && caller !== stack.last()) caller.stop()
    }

    private fun finish(e: Entry) {
        val top = e === stack.last()
        e.pause()
        stack.remove(e)
        if (e.requestCode >= 0 && e.caller != null && e.caller in stack) {
            val result = shadowOf(e.activity)
            shadowOf(e.caller.activity).receiveResult(e.intent, result.resultCode, result.resultIntent)
        }
        if (top) stack.lastOrNull()?.resume()
        e.destroy()
        if (stack.isEmpty()) say("(no activity left: the app is closed)")
    }

    private fun Entry.pause() {
        if (resumed) ctrl.pause()
        resumed = false
    }

    private fun Entry.resume() {
        if (stopped) ctrl.restart()
        stopped = false
        if (!resumed) ctrl.resume()
        resumed = true
    }

    private fun Entry.stop() {
        pause()
        if (!stopped) ctrl.stop()
        stopped = true
    }

    private fun Entry.destroy() {
        stop()
        ctrl.destroy()
    }

    // ---------------------------------------------------------------- what comes to the front

    private val fragmentWatcher = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            resumedFragments += f
            say("fragment  ${f.javaClass.simpleName}")
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            // a fragment leaving a screen that stays: its last picture
            if (f.isRemoving && f.activity === front && stack.last().resumed) picture()
            resumedFragments -= f
        }
    }

    private val watcher = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(a: Activity, saved: Bundle?) {
            (a as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(fragmentWatcher, true)
        }

        override fun onActivityResumed(a: Activity) = say("activity  ${a.javaClass.simpleName}")

        override fun onActivityPaused(a: Activity) {
            // an activity leaving the front: its last picture
            if (a === front) picture()
        }

        override fun onActivityStarted(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, out: Bundle) {}
        override fun onActivityDestroyed(a: Activity) {}
    }

    private fun frontFragments() = resumedFragments.filter { it.activity === front }

    private fun dialogs(): List<Dialog> =
        ShadowDialog.getShownDialogs().filter { it.isShowing && (it.ownerActivity == null || it.ownerActivity === front) }

    // ---------------------------------------------------------------- the user's hands

    /** The windows a user sees, the top one first. */
    private fun roots(): List<View> = dialogs().mapNotNull { it.window?.decorView }.asReversed() +
            listOfNotNull(front?.window?.decorView)

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) if (!offPage(v, v.getChildAt(i))) yieldAll(views(v.getChildAt(i)))
    }

    /** A ViewPager2 page other than the current one: laid out beside the screen, out of the user's sight. */
    private fun offPage(parent: ViewGroup, child: View): Boolean {
        val pager = parent.parent as? androidx.viewpager2.widget.ViewPager2 ?: return false
        return (parent as androidx.recyclerview.widget.RecyclerView).getChildAdapterPosition(child) != pager.currentItem
    }

    private fun idName(id: Int): String? = if (id == View.NO_ID || id == 0) null else
        try { app.resources.getResourceEntryName(id) } catch (e: Resources.NotFoundException) { null }

    /**
     * The shown view with this id name, else the shown text view with this text, else the view with this content
     * description (a toolbar's navigation button); NAME#N the Nth of them; a list row not laid out yet is scrolled to ([scrollTo]).
     */
    private fun find(name: String): View {
        val nth = Regex("(.+)#(\\d+)").matchEntire(name)
        val n = nth?.groupValues?.get(2)?.toInt()?.minus(1) ?: 0
        val key = nth?.groupValues?.get(1) ?: name
        fun match(): View? {
            val shown = roots().asSequence().flatMap { views(it) }.filter { it.isShown }.toList()
            return shown.filter { idName(it.id) == key }.getOrNull(n)
                ?: shown.filter { it is TextView && it.text.toString().trim().equals(key, ignoreCase = true) }.getOrNull(n)
                ?: shown.filter { it.contentDescription?.toString()?.trim().equals(key, ignoreCase = true) }.getOrNull(n)
        }
        return match() ?: scrollTo(::match) ?: throw AssertionError("no view '$name' on the screen ${screenKey()}")
    }

    /** A finger tap at the view's centre (laid out and scrolled into sight first: a view just added has no place yet). */
    private fun tap(v: View) {
        runUntil(5_000) { v.isLaidOut && !v.isLayoutRequested }
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        pump()
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val down = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            v.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** Taps the field, then types the text into it character by character in place of what it held. */
    private fun type(v: View, text: String) {
        val field = views(v).firstOrNull { it is EditText } as EditText?
            ?: throw AssertionError("no text field in '${idName(v.id)}'")
        tap(field)
        pump()
        field.text.clear()
        for (c in text) field.text.insert(field.selectionEnd.coerceAtLeast(0), c.toString())
    }

    /** Picks the item with this id name from a toolbar, bottom navigation, drawer or the options menu. */
    private fun menu(name: String) {
        val menus = roots().asSequence().flatMap { views(it) }.mapNotNull {
            when (it) {
                is Toolbar -> it.menu
                is android.widget.Toolbar -> it.menu
                is NavigationBarView -> it.menu
                is NavigationView -> it.menu
                else -> null
            }
        } + listOfNotNull(front?.let { shadowOf(it).optionsMenu })
        for (menu in menus) {
            val item = items(menu).firstOrNull { idName(it.itemId) == name } ?: continue
            menu.performIdentifierAction(item.itemId, 0)
            return
        }
        throw AssertionError("no menu item '$name' on the screen ${screenKey()}")
    }

    private fun items(menu: Menu): List<MenuItem> =
        (0 until menu.size()).map(menu::getItem).flatMap { listOf(it) + (it.subMenu?.let(::items) ?: emptyList()) }

    /** The back key, pressed and released on the top window. */
    private fun back() {
        val root = roots().firstOrNull() ?: throw AssertionError("no window to press back on")
        for (action in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) root.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
    }

    /** Delivers the back end's queued push number [index] (0 = oldest) as FCM would: a data message on a worker thread. */
    private fun push(index: Int) {
        val push = synchronized(backend.state()) {
            val queued = backend.state().pushes
            if (index >= queued.size) throw AssertionError("no push number $index queued (${queued.size} queued)")
            queued.removeAt(index)
        }
        say("push      to ${push.to}: ${push.data}")
        val service = Robolectric.buildService(PushListenerService::class.java).create()
        val message = RemoteMessage.Builder(push.to).setData(push.data).build()
        val worker = Executors.newSingleThreadExecutor()
        try {
            val done = worker.submit { service.get().onMessageReceived(message) }
            runUntil(30_000) { done.isDone }
            done.get()
        } finally {
            worker.shutdown()
        }
        service.destroy()
    }

    // ---------------------------------------------------------------- lists, pages and web pages

    /** Scrolls each shown list (RecyclerView, ListView) a part of its height at a time, down then up, until [match] finds. */
    private fun scrollTo(match: () -> View?): View? {
        val lists = roots().asSequence().flatMap { views(it) }.filter { it.isShown && (it is RecyclerView || it is AbsListView) }.toList()
        for (list in lists) for (dir in intArrayOf(1, -1)) for (n in 1..50) {
            if (!list.canScrollVertically(dir)) break
            val dy = dir * list.height * 2 / 3
            if (list is AbsListView) list.scrollListBy(dy) else list.scrollBy(0, dy)
            pump()
            match()?.let { return it }
        }
        return null
    }

    /** A finger drag across the shown pager (ViewPager2, ViewPager): left brings the next page, right the previous. */
    private fun swipe(direction: String) {
        val sign = mapOf("left" to -1, "right" to 1)[direction] ?: throw IllegalArgumentException("swipe:left or swipe:right, not '$direction'")
        val pager = roots().asSequence().flatMap { views(it) }.firstOrNull { it.isShown && (it is ViewPager2 || it is ViewPager) }
            ?: throw AssertionError("no pager on the screen ${screenKey()}")
        val at = IntArray(2).also { pager.getLocationInWindow(it) }
        val from = at[0] + pager.width * (0.5f - sign * 0.3f)
        val y = at[1] + pager.height / 4f
        val down = SystemClock.uptimeMillis()
        for (i in 0..11) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(down, down + i * 16L, action, from + sign * pager.width * 0.6f * minOf(i, 10) / 10, y, 0)
            pager.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /**
     * Robolectric's WebView loads and draws nothing, so the host is the browser of the shown WebView: it loads the page
     * the app opened (the WebView's last URL; the 3-D Secure page's form post, which the WebView shadow drops, from its
     * fragment's arguments), submits the page's form by the button with id [button] (the first one when empty), and
     * tells the WebView's client each page it finishes: that one, then the one the answer's redirect ends on.
     */
    private fun web(button: String) {
        val webView = roots().asSequence().flatMap { views(it) }.filterIsInstance<WebView>().firstOrNull { it.isShown }
            ?: throw AssertionError("no web page on the screen ${screenKey()}")
        val secure = frontFragments().filterIsInstance<TopupThreeDSecureFragment>().firstOrNull()
            ?.let { TopupThreeDSecureFragmentArgs.fromBundle(it.requireArguments()) }
        val url = URL(secure?.acsUrl ?: shadowOf(webView).lastLoadedUrl)
        val page = (if (secure == null) url.openConnection() as HttpURLConnection
            else post(url, listOf("PaReq" to secure.paReq, "TermUrl" to secure.termUrl, "MD" to secure.md))).inputStream.use { String(it.readBytes()) }
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, url.toString(), null)
        client.onPageFinished(webView, url.toString())
        fun attrs(tag: String) = Regex("""(\w+)=['"]([^'"]*)['"]""").findAll(tag).associate { it.groupValues[1] to it.groupValues[2] }
        val tags = Regex("""<(form|input|button)\b[^>]*>""").findAll(page).map { it.groupValues[1] to attrs(it.value) }.toList()
        val buttons = tags.filter { it.first == "button" }.map { it.second }
        val pressed = buttons.firstOrNull { button.isEmpty() || it["id"] == button }
            ?: throw AssertionError("no button '$button' on the page $url: ${buttons.map { it["id"] }}")
        val fields = tags.filter { it.first == "input" && "name" in it.second }.map { it.second.getValue("name") to it.second["value"].orEmpty() } +
                listOfNotNull(pressed["name"]?.let { it to pressed["value"].orEmpty() })
        val action = URL(url, tags.first { it.first == "form" }.second["action"].orEmpty())
        val answer = post(action, fields)
        val end = answer.getHeaderField("Location")?.let { URL(action, it) } ?: action
        answer.disconnect()
        client.onPageStarted(webView, end.toString(), null)
        client.onPageFinished(webView, end.toString())
    }

    private fun post(url: URL, fields: List<Pair<String, String>>) = (url.openConnection() as HttpURLConnection).apply {
        requestMethod = "POST"
        instanceFollowRedirects = false
        doOutput = true
        setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        val form = fields.joinToString("&") { (k, v) -> "${URLEncoder.encode(k, "UTF-8")}=${URLEncoder.encode(v, "UTF-8")}" }
        outputStream.use { it.write(form.toByteArray()) }
    }

    // ---------------------------------------------------------------- helpers

    /** The app's worker threads (coroutines, Rx, OkHttp, the back end's handlers) that are running now. */
    private fun busy() = !shadowOf(getMainLooper()).isIdle || Thread.getAllStackTraces().keys.any { t ->
        t.state == Thread.State.RUNNABLE && WORKERS.any { t.name.startsWith(it) }
    }

    private fun say(line: String) {
        println(line)
        log?.run { println(line); flush() }
    }

    companion object {
        /** The system property that NetworkModule reads for the back end's base URL. */
        const val BASE_URL = "app.baseUrl"

        /** The screen AppRun draws: a common phone (720 x 1280 px). */
        const val SCREEN = "w360dp-h640dp-xhdpi"

        private const val PLAY_STORE = "com.android.vending"

        /** The device's FCM registration token (the back end queues its pushes under it). */
        const val FCM_TOKEN = "fcm-token-of-this-device"

        private const val TICK_MS = 20L
        /** A reply's log line; the JDK cuts its request part at 80 characters and appends <TRUNCATED>. */
        private val REPLY = Regex("""^([A-Z]+) (\S+?)(?:<TRUNCATED>)?(?: \S*)? \[(\d{3})""")
        private val WORKERS = listOf("DefaultDispatcher-worker", "Rx", "OkHttp", "pool-", "AsyncTask")

        /** The file at this path below the working directory or one of its parents (the repository root). */
        fun findUp(path: String): File =
            generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
                .map { File(it, path) }.firstOrNull { it.exists() } ?: throw IllegalStateException("$path not found")
    }
}

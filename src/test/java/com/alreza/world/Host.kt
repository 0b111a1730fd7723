package com.alreza.world

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import com.alreza.world.manager.MyRNPackage
import com.alreza.world.module.view.imgshape.ImgShapePackage
import com.facebook.react.bridge.*
import org.json.JSONArray
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import standin.StandInServer
import java.io.File

// The React Native host's part under Robolectric: RN's JS engine and JNI can't run on the JVM, so these shadows
// stand in for them, and Host calls the native modules as JS would.

@Implements(Arguments::class)
class ShadowArguments {
    companion object {
        /**
         * JavaOnlyMap and JavaOnlyArray are plain Java, with no native memory behind them.
         */
        @JvmStatic @Implementation fun createMap(): WritableMap = JavaOnlyMap()
        @JvmStatic @Implementation fun createArray(): WritableArray = JavaOnlyArray()
    }
}

@Implements(com.facebook.soloader.SoLoader::class)
class ShadowSoLoader {
    companion object {
        /**
         * Loads no native libraries.
         */
        @JvmStatic @Implementation fun init(context: android.content.Context, nativeExopackage: Boolean) {}
    }
}

@Implements(com.facebook.react.ReactNativeHost::class)
class ShadowReactNativeHost {
    /** An instance whose constructor never ran: building a real one loads the JS engine's native libraries. */
    @Implementation fun getReactInstanceManager(): com.facebook.react.ReactInstanceManager =
        sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.let {
            (it.get(null) as sun.misc.Unsafe).allocateInstance(com.facebook.react.ReactInstanceManager::class.java)
        } as com.facebook.react.ReactInstanceManager
}

@Implements(com.facebook.react.ReactRootView::class)
class ShadowReactRootView : org.robolectric.shadows.ShadowViewGroup() {
    @Implementation fun startReactApplication(m: com.facebook.react.ReactInstanceManager?, appKey: String, opts: android.os.Bundle?) {
        // Keeps the options MainActivity passes so tests can read them; nothing is rendered.
        Host.launchOptions = opts
    }
}

/** JS events sent by the native side: (event name, data). */
@Implements(ReactContext::class)
class ShadowReactContext {
    @Implementation fun <T : JavaScriptModule> getJSModule(c: Class<T>): T =
        c.cast(java.lang.reflect.Proxy.newProxyInstance(c.classLoader, arrayOf(c)) { _, m, a ->
            if (m.name == "emit") Host.events.add(a[0] as String to a[1])
            null
        })
}

@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowArguments::class, ShadowSoLoader::class, ShadowReactNativeHost::class, ShadowReactRootView::class, ShadowReactContext::class],
    instrumentedPackages = ["com.facebook.react", "com.facebook.soloader"]
)
abstract class HostTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own Host.
     */
    val host by lazy { Host() }
}

/** What JS got back from one call. */
class Reply : Promise, Callback {
    var resolved: Any? = null
    var rejected: Pair<String?, String?>? = null
    var calledBack: List<Any?>? = null
    /** Whether the method takes a Promise or Callback, so that JS waits for an answer. */
    var awaited = false
    val settled get() = resolved != null || rejected != null || calledBack != null
    val map get() = resolved as ReadableMap
    /**
     * A null result is stored as "null" so that settled still turns true.
     */
    override fun resolve(value: Any?) { resolved = value ?: "null" }
    override fun invoke(vararg args: Any?) { calledBack = args.toList() }
    override fun reject(code: String?, message: String?) { rejected = code to message }
    /**
     * Every overload ends in reject(code, message); userInfo is dropped.
     */
    override fun reject(code: String?, throwable: Throwable?) = reject(code, throwable?.message)
    override fun reject(code: String?, message: String?, throwable: Throwable?) = reject(code, message)
    override fun reject(throwable: Throwable?) = reject(null, throwable?.message)
    override fun reject(throwable: Throwable?, userInfo: WritableMap?) = reject(null, throwable?.message)
    override fun reject(code: String?, userInfo: WritableMap) = reject(code, null as String?)
    override fun reject(code: String?, throwable: Throwable?, userInfo: WritableMap?) = reject(code, throwable?.message)
    override fun reject(code: String?, message: String?, userInfo: WritableMap) = reject(code, message)
    override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) = reject(code, message)
    @Deprecated("") override fun reject(message: String?) = reject(null, message)
    override fun toString() = when {
        rejected != null -> "rejected $rejected"
        calledBack != null -> "called back $calledBack"
        else -> "resolved $resolved"
    }
}

class Host {
    companion object {
        /**
         * Shared by all Hosts and cleared by each new one.
         */
        val events = mutableListOf<Pair<String, Any?>>()
        var launchOptions: android.os.Bundle? = null
        /** One server stand-in for the whole JVM: RetrofitClient reads its base URL once. */
        val server: StandInServer by lazy {
            // Port 0 takes any free port. The property must be set before RetrofitClient first
            // reads it.
            StandInServer(File("stubs/data"), 0).also { System.setProperty("dollworld.baseUrl", it.url()) }
        }

        /** Lays the view out at w×h and draws it into a new bitmap. */
        fun draw(view: android.view.View, w: Int, h: Int): android.graphics.Bitmap =
            android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888).also {
                view.measure(android.view.View.MeasureSpec.makeMeasureSpec(w, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(h, android.view.View.MeasureSpec.EXACTLY))
                view.layout(0, 0, w, h)
                view.draw(android.graphics.Canvas(it))
            }
    }

    val app = RuntimeEnvironment.getApplication() as MainApplication
    val context = ReactApplicationContext(app)
    val modules: Map<String, NativeModule> =
        (MyRNPackage().createNativeModules(context) + ImgShapePackage().createNativeModules(context))
            .onEach { it.initialize() }.associateBy { it.name }
    var controller: ActivityController<MainActivity>? = null

    init {
        // Touched here so the base URL is set before any call. Initializers run in declaration
        // order, so this comes after the modules are built.
        server
        events.clear()
    }

    fun start(): MainActivity {
        // setup() runs the activity through create, start and resume.
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller = c
        resume(c.get())
        return c.get()
    }

    /** Makes this activity the current one, as RN's host lifecycle does. */
    fun resume(activity: Activity) = context.onHostResume(activity)

    /** Calls the @ReactMethod `method` of JS module `module` with these args (a Promise or Callback is added). */
    fun call(module: String, method: String, vararg args: Any?, waitMs: Long = 10000): Reply {
        val m = modules.getValue(module)
        // Throws when the name is missing or overloaded among @ReactMethods.
        val fn = m.javaClass.methods.single { it.name == method && it.isAnnotationPresent(ReactMethod::class.java) }
        val reply = Reply()
        val all = args.toMutableList<Any?>()
        // One parameter more than the args given means a trailing Promise or Callback, and Reply
        // serves as either. A no-argument getLocation has one parameter, so it is awaited.
        val answers = fn.parameterTypes.size > all.size
        if (answers) all.add(reply)
        reply.awaited = answers
        fn.invoke(m, *all.mapIndexed { i, a -> convert(a, fn.parameterTypes[i]) }.toTypedArray())
        // Methods that answer nothing get a single idle pass.
        idleUntil(if (answers) waitMs else 0) { reply.settled }
        return reply
    }

    fun idleUntil(waitMs: Long = 10000, done: () -> Boolean) {
        // The body runs at least once even when waitMs is 0. The sleep gives network threads time
        // to finish.
        val end = System.currentTimeMillis() + waitMs
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(5)
        } while (System.currentTimeMillis() < end)
    }

    fun convert(a: Any?, type: Class<*>): Any? = when {
        a is JSONObject -> JavaOnlyMap().also { map -> a.keys().forEach { k -> put(map, k, a.get(k)) } }
        a is JSONArray -> JavaOnlyArray().also { arr -> (0 until a.length()).forEach { add(arr, a.get(it)) } }
        // Numbers are narrowed to the parameter's type, so 101.0 becomes 101 and 1.9 becomes 1.
        a is Number && (type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType) -> a.toInt()
        a is Number && (type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType) -> a.toDouble()
        a is Number && (type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType) -> a.toLong()
        a is Number && (type == Float::class.javaPrimitiveType || type == Float::class.javaObjectType) -> a.toFloat()
        // Kotlin maps and lists go through JSONObject and JSONArray, so listOf(8) becomes an
        // array.
        a is Map<*, *> -> convert(JSONObject(a), type)
        a is List<*> -> convert(JSONArray(a), type)
        else -> a
    }

    /**
     * Ints stay Int, other numbers become Double, and anything else not covered becomes its
     * string.
     */
    private fun put(map: JavaOnlyMap, k: String, v: Any?) = when (v) {
        is JSONObject -> map.putMap(k, convert(v, ReadableMap::class.java) as ReadableMap)
        is JSONArray -> map.putArray(k, convert(v, ReadableArray::class.java) as ReadableArray)
        is Int -> map.putInt(k, v)
        is Number -> map.putDouble(k, v.toDouble())
        is Boolean -> map.putBoolean(k, v)
        // JSONObject.NULL is passed as a real null.
        JSONObject.NULL, null -> map.putNull(k)
        else -> map.putString(k, v.toString())
    }

    private fun add(arr: JavaOnlyArray, v: Any?) = when (v) {
        is JSONObject -> arr.pushMap(convert(v, ReadableMap::class.java) as ReadableMap)
        is JSONArray -> arr.pushArray(convert(v, ReadableArray::class.java) as ReadableArray)
        is Int -> arr.pushInt(v)
        is Number -> arr.pushDouble(v.toDouble())
        is Boolean -> arr.pushBoolean(v)
        JSONObject.NULL, null -> arr.pushNull()
        else -> arr.pushString(v.toString())
    }
}

/** The phone's SMS inbox: one message, newest first; empty while there is no body. */
class SmsInbox : ContentProvider() {
    companion object { var body = "" }
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf("body", "address")).apply { if (body.isNotEmpty()) addRow(arrayOf(body, "10690000")) }
    /**
     * Read-only: writes change nothing.
     */
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

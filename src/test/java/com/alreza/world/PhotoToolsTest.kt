package com.alreza.world

import android.Manifest.permission.*
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever.*
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alreza.world.constant.Constant
import com.alreza.world.data.UpLoadConfig
import com.alreza.world.data.UpLoadConfigData
import com.alreza.world.data.UserInfo
import com.alreza.world.tool.MD5Util
import com.alreza.world.view.image.PhotoDetailActivity
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.awt.image.BufferedImage
import java.awt.image.BufferedImage.TYPE_INT_RGB
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import javax.imageio.ImageIO

class PhotoToolsTest : HostTest() {
    private lateinit var act: MainActivity
    @Before fun start() { act = host.start() }
    /**
     * Storage is always requested as this pair, in this order.
     */
    private val storage = arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)

    /**
     * waitMs 0 returns at once: the promise settles only after a dialog or picker is answered.
     */
    private fun call(method: String, vararg args: Any?) = host.call("PhotoTools", method, *args, waitMs = 0)
    /**
     * Runs queued work after the click without waiting for any condition.
     */
    private fun tap(id: Int) { ShadowDialog.getLatestDialog().findViewById<View>(id).performClick(); host.idleUntil(0) { false } }
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()
    /**
     * A black RGB PNG of exact size, so output sizes can be compared.
     */
    private fun image(w: Int, h: Int) = File(host.app.cacheDir, "in_${w}x$h.png").apply { ImageIO.write(BufferedImage(w, h, TYPE_INT_RGB), "png", this) }
    /**
     * Decodes bounds only, giving width to height without loading pixels.
     */
    private fun size(path: String) = BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeFile(path, this) }
        .let { it.outWidth to it.outHeight }
    private fun items(r: Reply) = (r.resolved as ReadableArray).let { a -> (0 until a.size()).map { a.getMap(it)!!.toHashMap() } }

    /** Answers the picker or camera started for result with this file (null = the user backs out), waits for the picker. */
    private fun pick(r: Reply, file: File?): Intent {
        // The camera intent carries EXTRA_OUTPUT; the album picker does not.
        val asked = shadowOf(act).nextStartedActivityForResult.intent
        val out = asked.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        // Camera: the file's bytes are served from the output Uri and the result intent stays
        // empty.
        if (out != null && file != null) shadowOf(host.app.contentResolver).registerInputStream(out, file.inputStream())
        shadowOf(act).receiveResult(asked, if (file == null) RESULT_CANCELED else RESULT_OK,
            if (out == null && file != null) Intent().setData(Uri.fromFile(file)) else Intent())
        host.idleUntil { r.settled }
        return asked
    }

    /** Answers the system permission request RxPermissions made; returns the names asked. */
    private fun permit(grant: Boolean): List<String> {
        val asked = shadowOf(act).nextStartedActivityForResult.intent
        // Permission requests carry their names under this extra; missing names throw here.
        val names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        if (grant) shadowOf(host.app).grantPermissions(*names)
        shadowOf(act).receiveResult(asked, RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { if (grant) 0 else -1 }))
        host.idleUntil(0) { false }
        return names.toList()
    }

    // Job 38: PhotoDialog -> album or camera; the picker's answer is compressed and resolved as the closures build it.
    @Test fun choosePhotoFromAlbumAndCamera() {
        // Granted up front so no PermissionDialog appears in this test.
        shadowOf(host.app).grantPermissions(CAMERA, *storage)
        var r = call("choosePhoto", 1)
        tap(R.id.album)
        val asked = pick(r, image(200, 300))
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", asked.action to asked.type)
        assertFalse(asked.hasExtra(Intent.EXTRA_ALLOW_MULTIPLE))
        val portrait = items(r).single()
        // The 200x300 album image reports orient "?v"; the camera shot below has no orient key.
        assertEquals("?v", portrait["orient"])
        // Compression keeps these small dimensions unchanged.
        assertEquals(200 to 300, size(portrait["path"] as String))
        assertTrue((portrait["pathId"] as String).toLong() > 0)

        r = call("choosePhoto", 3)
        tap(R.id.album)
        // A count of 3 lets the picker allow multiple selection; count 1 does not.
        assertTrue(pick(r, image(30, 20)).getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))

        r = call("choosePhoto", 1)
        tap(R.id.camera)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick(r, image(300, 200)).action)
        val shot = items(r).single()
        assertNull(shot["orient"])
        assertEquals(300 to 200, size(shot["path"] as String))

        r = call("choosePhoto", 1)
        tap(R.id.album)
        pick(r, null)
        // Backing out resolves an empty array rather than rejecting.
        assertEquals(0, (r.resolved as ReadableArray).size())
    }

    // Rule: avatar and background are centre-cropped to 1:1 before compression, from the album and the camera.
    @Test fun avatarAndHomeAreCroppedSquare() {
        shadowOf(host.app).grantPermissions(CAMERA, *storage)
        // Both methods with both sources, since the crop must happen on either path.
        for ((method, button) in listOf("avatarSelect" to R.id.album, "homeSelect" to R.id.camera, "avatarSelect" to R.id.camera, "homeSelect" to R.id.album)) {
            val r = call(method)
            tap(button)
            pick(r, image(400, 200))
            // 400x200 crops to the shorter side: 200x200.
            assertEquals(method, 200 to 200, size(items(r).single()["path"] as String))
        }
    }

    // Rule: without the permission, PermissionDialog comes first; refusing there or in the system dialog resolves empty.
    @Test fun deniedPermissionTakesTheDialogPath() {
        // No permissions are granted here, so each source shows PermissionDialog first.
        var r = call("avatarSelect")
        tap(R.id.camera)
        assertEquals("- 开启相机权限 -", dialogText(R.id.text_title))
        // Refusing in the app dialog never reaches the system request.
        tap(R.id.button_left)
        assertEquals(0, (r.resolved as ReadableArray).size())

        r = call("choosePhoto", 1)
        tap(R.id.album)
        assertEquals("- 开启存储权限 -", dialogText(R.id.text_title))
        tap(R.id.button_right)
        // Accepting the app dialog leads to the system request, which is then denied.
        assertEquals(storage.toList(), permit(false))
        assertEquals(0, (r.resolved as ReadableArray).size())
        assertEquals("请打开读写权限", ShadowToast.getTextOfLatestToast())

        r = call("homeSelect")
        tap(R.id.camera)
        tap(R.id.button_right)
        // homeSelect from the camera asks for CAMERA only.
        assertEquals(listOf(CAMERA), permit(true))
        pick(r, image(20, 40))
        // 20x40 crops to 20x20.
        assertEquals(20 to 20, size(items(r).single()["path"] as String))

        // Port 1 is never contacted: refusing storage ends the call before any download.
        r = call("saveImg", "http://127.0.0.1:1/a.png")
        assertEquals("- 开启存储权限 -", dialogText(R.id.text_title))
        tap(R.id.button_left)
        // saveImg resolves false, not an empty array.
        assertEquals(false, r.resolved)
    }

    // Job 38: chooseVideo asks camera, audio and storage, then the picker (with a camera entry); compressVideo keeps the
    // original when transcoding fails.
    @Test fun chooseVideoAndCompress() {
        val r = call("chooseVideo")
        tap(R.id.button_right)
        // Camera, audio and write storage, in this order; read storage is not asked.
        assertEquals(listOf(CAMERA, RECORD_AUDIO, WRITE_EXTERNAL_STORAGE), permit(true))
        // 64 zero bytes: the metadata comes from the retriever shadow, not the file.
        val video = File(host.app.cacheDir, "v.mp4").apply { writeBytes(ByteArray(64)) }
        val src = DataSource.toDataSource(host.app, Uri.fromFile(video))
        // Metadata is keyed by the data source of the file Uri the picker returns.
        ShadowMediaMetadataRetriever.addMetadata(src, METADATA_KEY_DURATION, "6000")
        ShadowMediaMetadataRetriever.addMetadata(src, METADATA_KEY_VIDEO_WIDTH, "720")
        ShadowMediaMetadataRetriever.addMetadata(src, METADATA_KEY_VIDEO_HEIGHT, "1280")
        val asked = pick(r, video)
        assertEquals(Intent.ACTION_CHOOSER, asked.action)
        assertEquals("video/mp4", asked.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        val m = r.map
        assertEquals(Uri.fromFile(video).toString(), m.getString("path"))
        // realPath is a copy with the same bytes, not the picked Uri itself.
        assertArrayEquals(video.readBytes(), File(m.getString("realPath")!!).readBytes())
        assertEquals(6000.0, m.getDouble("duration"), 0.0)
        // 720x1280 is taller than wide, so orient is "?v".
        assertEquals("?v", m.getString("orient"))
        assertTrue(m.hasKey("pathId") && m.hasKey("videoCover"))

        // Transcoding cannot succeed on these bytes, so the input path comes back unchanged.
        assertEquals("/sdcard/v.mp4", call("compressVideo", "/sdcard/v.mp4").also { host.idleUntil { it.settled } }.resolved)
    }

    // Job 39: SystemApi.getUploadConfig fills UpLoadConfig; the real OSS SDK puts the file on the stand-in.
    @Test fun upLoadImagePutsTheFileOnOss() {
        val url = Host.server.url()
        val path = "/api/sys/getUploadConfig"
        // domain and endpoint point at the local server so the SDK's PUT and the later GET reach
        // it.
        Host.server.reply(path, """{"code":200,"msg":"ok","data":{"accessKeyId":"ak","accessKeySecret":"sk",
            "securityToken":"st","expiration":"0","domain":"$url/example-bucket/","endpoint":"$url"}}""")
        try {
            assertEquals(true, host.call("SystemApi", "getUploadConfig").resolved)
            assertTrue(Host.server.requests.contains("GET $path"))
            // The user is set after the module exists; the upload must still read it at call time.
            host.call("PersonalApi", "gainUserInfo", 7) // the user signs in after the module was made: files go under user 7
            for (ext in listOf("jpg", "mp4")) {
                val file = image(50, 40).copyTo(File(host.app.cacheDir, "up.$ext"), true)
                val m = host.call("PhotoTools", "upLoadImage", file.path).map
                assertEquals(file.path, m.getString("path"))
                val http = m.getString("httpPath")!!
                // domain + resources/img/ + first 4 chars of md5("7") + "7" + / + digits +
                // extension.
                assertTrue(http, http.matches(Regex("\\Q$url/example-bucket/resources/img/${MD5Util.md5("7")!!.take(4)}7/\\E\\d+\\.$ext")))
                assertTrue(Host.server.requests.contains("PUT " + http.removePrefix(url)))
                // Fetching httpPath back returns the uploaded bytes.
                assertArrayEquals(file.readBytes(), URL(http).readBytes())
                val progress = Host.events.last { it.first == Constant.PICTURE_PROGRESS }.second as ReadableMap
                // The last progress event for the file reports percent 1.0.
                assertEquals(file.path to 1.0, progress.getString("path") to progress.getDouble("percent"))
            }
        } finally {
            // Clears the user, restores the reply (a 404 body if no stub exists) and blanks the
            // config.
            UserInfo.getUserInfo().clearUserInfo()
            Host.server.reply(path, File("stubs/data$path.json").takeIf { it.isFile }?.readText() ?: """{"code":404,"msg":"no data for $path"}""")
            UpLoadConfig.saveValue(UpLoadConfigData("", "", "", "0", "", ""))
        }
    }

    // Rule: an upload the server refuses resolves the failure text (the closure resolves, not rejects).
    @Test fun refusedUploadResolvesFailureText() {
        val oss = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // The request body is read before replying; every request gets 403 with an error XML.
            createContext("/") { ex -> ex.requestBody.readBytes()
                val xml = "<Error><Code>AccessDenied</Code><Message>no</Message><RequestId>1</RequestId><HostId>h</HostId></Error>".toByteArray()
                ex.sendResponseHeaders(403, xml.size.toLong()); ex.responseBody.use { it.write(xml) } }
            start()
        }
        try {
            // Only the endpoint matters here: it points at the refusing server.
            UpLoadConfig.saveValue(UpLoadConfigData("ak", "sk", "st", "0", "http://d/", "http://127.0.0.1:${oss.address.port}"))
            // A refusal resolves this text instead of rejecting the promise.
            assertEquals("上传失败，请稍后重试", host.call("PhotoTools", "upLoadImage", image(10, 10).path).resolved)
        } finally { oss.stop(0); UpLoadConfig.saveValue(UpLoadConfigData("", "", "", "0", "", "")) }
    }

    // Job 40: showLargeImage opens PhotoDetailActivity; saveImg and its save button download through Glide into
    // MediaStore; pasteClip fills the clipboard. Native graphics: the legacy BitmapFactory.decodeFile gives no outMimeType.
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun viewSaveAndPaste() {
        val bytes = image(30, 30).readBytes()
        val url = Host.server.url() + "/example-bucket/saved.png"
        (URL(url).openConnection() as java.net.HttpURLConnection).run { requestMethod = "PUT"; doOutput = true
            outputStream.use { it.write(bytes) }; assertEquals(200, responseCode) }
        shadowOf(host.app).grantPermissions(*storage)

        // what the two saves below write to MediaStore entries 1 and 2
        val saved = (1L..2).map { ByteArrayOutputStream().also { o -> shadowOf(act.contentResolver).registerOutputStream(
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it), o) } }
        assertEquals(true, host.call("PhotoTools", "saveImg", url).resolved)
        // Exactly one insert so far, from saveImg.
        val insert = shadowOf(act.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("image/png" to "DCIM", insert.contentValues.run { getAsString(MediaStore.MediaColumns.MIME_TYPE) to getAsString(MediaStore.MediaColumns.RELATIVE_PATH) })
        assertArrayEquals(bytes, saved[0].toByteArray())
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast())

        // Opens at index 1 of two urls, so the counter starts at "2/2".
        call("showLargeImage", listOf("$url?1", url), 1)
        val started = shadowOf(act).nextStartedActivity
        assertEquals(PhotoDetailActivity::class.java.name, started.component!!.className)
        val viewer = Robolectric.buildActivity(PhotoDetailActivity::class.java, started).setup()
        val detail = viewer.get()
        val counter = detail.findViewById<TextView>(R.id.tvNum)
        val pager = detail.findViewById<ViewPager>(R.id.vpPhotoDetail)
        assertEquals(listOf("2/2", 2, 1), listOf(counter.text, pager.adapter!!.count, pager.currentItem))
        pager.setCurrentItem(0, false)
        assertEquals("1/2", counter.text)
        detail.findViewById<View>(R.id.ivSave).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        // The save button downloads asynchronously; waits until bytes reach entry 2.
        host.idleUntil { saved[1].size() > 0 }
        assertArrayEquals(bytes, saved[1].toByteArray())
        // After recreate the pages must reload their photos.
        viewer.recreate() // e.g. rotated: the restored pages still load their photos
        val photo = viewer.get().findViewById<ImageView>(R.id.mPhotoView)
        host.idleUntil { photo.drawable != null }
        assertNotNull(photo.drawable)

        assertEquals(true, call("pasteClip", "邀请码 42").resolved)
        assertEquals("邀请码 42", (host.app.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text)
    }

    // Job 41: each dialog resolves with the button pressed.
    @Test fun dialogsResolveTheButtonPressed() {
        // Calls without waiting, taps the button, then reads what it resolved.
        fun press(method: String, button: Int, vararg args: Any?) = call(method, *args).also { tap(button) }.resolved
        assertEquals(0, press("publicDialog", R.id.button_left, 3))
        assertEquals(1, press("publicDialog", R.id.button_right, 3))
        assertEquals(1, press("buttonDialog", R.id.button1, 1))
        assertEquals(2, press("buttonDialog", R.id.button2, 0))
        assertEquals(3, press("shareDialog", R.id.button3, 0))
        // Type 16 puts the "30" value into the content text.
        val r = call("permissionDialog", 16, "30")
        assertEquals("本次兑换，需要消耗30能量值", dialogText(R.id.text_content))
        tap(R.id.button_left)
        assertEquals(0, r.resolved)
        assertEquals(1, press("permissionDialog", R.id.button_right, 6, ""))
    }

    // Job 42: gainShortMessage watches the SMS inbox and sends the 6-digit code of a verification SMS to JS (event
    // shortMessage {code}); other messages send nothing.
    @Test fun gainShortMessageSendsTheCode() {
        // Registers the inbox provider under the "sms" authority so notifyChange reaches the
        // observer.
        Robolectric.buildContentProvider(SmsInbox::class.java).create("sms")
        assertEquals(true, call("gainShortMessagePermission").resolved)
        call("gainShortMessage")
        // A second call must not add a second observer.
        call("gainShortMessage") // registered once: one event per SMS
        val inbox = Uri.parse("content://sms/inbox")
        // An empty body sends no event.
        SmsInbox.body = "" // an empty inbox
        host.app.contentResolver.notifyChange(inbox, null)
        host.idleUntil(200) { false }
        SmsInbox.body = "您的快递已到"
        host.app.contentResolver.notifyChange(inbox, null)
        host.idleUntil(200) { false }
        // Neither the empty inbox nor the non-code message sent an event.
        assertTrue(Host.events.none { it.first == Constant.SMS_MESSAGE })
        SmsInbox.body = "【年轮公社】您的验证码为：481516，请勿泄露于他人，请于5分钟内完成操作！"
        host.app.contentResolver.notifyChange(inbox, null)
        host.idleUntil { Host.events.any { it.first == Constant.SMS_MESSAGE } }
        // Exactly one event for the one code message, despite two gainShortMessage calls.
        assertEquals(listOf("481516"), Host.events.filter { it.first == Constant.SMS_MESSAGE }.map { (it.second as ReadableMap).getString("code") })
    }
}

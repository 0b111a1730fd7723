/*
 * Downloads an image through GlideDownloadImageTask and copies the downloaded file into the
 * device's DCIM album, reporting the outcome through the Boolean callback. The method hands a
 * FileListener to the task. On success, Android Q and later insert a MediaStore row and stream the
 * file into it, while older versions copy it into DCIM/Camera and request an album refresh. A
 * failed download or a failed copy calls block(false).
 */
package com.alreza.world.tool

import android.app.Activity
import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.MediaStore
import com.alreza.world.view.image.FileListener
import com.alreza.world.view.image.GlideDownloadImageTask
import java.io.File
import java.io.FileInputStream
import java.io.IOException

object ImgDownload {

    /**
     * filePath is both the task's input and, before Q, the source of the saved file's extension.
     */
    fun downloadImgToAlbum(context: Activity, filePath: String, block: (Boolean) -> Unit) {

        GlideDownloadImageTask(context, object : FileListener {
            override fun onSuccess(file: File) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val mimeType = FileUtil.getMimeType(file)
                    val displayName = file.name
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                    }
                    // A null Uri means no row was created, so nothing is copied and the caller
                    // gets false.
                    val insert = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    if (insert == null) {
                        ToastUtil().showShort(context, "保存失败，无权限或存储空间不足")
                        block(false)
                        return
                    }
                    try {
                        val outputStream = context.contentResolver.openOutputStream(insert)!!
                        val fis = FileInputStream(file)
                        // The nested use blocks close both streams whether or not the copy throws.
                        outputStream.use { fis.use { FileUtils.copy(fis, outputStream) } }
                        block(true)
                        // The callback runs before the success toast.
                        ToastUtil().showShort(context, "图片保存成功")
                    } catch (e: IOException) {
                        block(false)
                        e.printStackTrace()
                    }
                } else {
                    // 保存的文件夹目录 DCIM/Camera
                    var fileSaveDir: String = Environment.getExternalStorageDirectory().toString() +
                            File.separator + Environment.DIRECTORY_DCIM +
                            File.separator + "Camera" + File.separator
                    val fileSaveDirFile = File(fileSaveDir)
                    if (!fileSaveDirFile.exists()) {
                        fileSaveDirFile.mkdir()
                    }
                    // The suffix keeps its dot, so "a/b.jpg" yields ".jpg" and the name
                    // "<uuid>_.jpg". A path without a dot yields an empty suffix.
                    val suffix = filePath.lastIndexOf(".").let { if (it < 0) "" else filePath.subSequence(it, filePath.length) }
                    val targetFileName = StringUtils.UUID() + "_" + suffix
                    val saveImgName = File(fileSaveDirFile, targetFileName)
                    try {
                        FileUtil.saveFile(file, saveImgName.absolutePath)
                    } catch (e: IOException) {
                        block(false)
                        return
                    }
                    block(true)
                    // This is reached only after saveFile returned without throwing.
                    FileUtil.remindAlbumRefresh(context, saveImgName.absolutePath)
                }
            }

            // The download failed, so no copy is tried.
            override fun onFail() {
                ToastUtil().showShort(context, "保存失败，无权限或存储空间不足")
                block(false)
            }
        }).execute(filePath) // 下载图片, 耗时操作需异步
    }

}

/*
 * File helpers: MIME type from file contents, copying to a path, and a media scan request.
 */
package com.alreza.world.tool

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import java.io.File

object FileUtil {

    // Glide 缓存文件无扩展名，按文件头取图片类型
    fun getMimeType(file: File): String? {
        // inJustDecodeBounds reads only the header without allocating a bitmap; outMimeType stays
        // null when the file is not a decodable image.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, options)
        return options.outMimeType
    }

    fun saveFile(file: File, destPath: String) {
        file.copyTo(File(destPath), true)
    }

    // 通知相册刷新
    fun remindAlbumRefresh(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}

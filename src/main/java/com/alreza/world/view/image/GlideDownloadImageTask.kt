/*
 * Downloads the image at the first given URL with Glide on a background thread, then passes the
 * file or a failure to the listener on the main thread.
 */
package com.alreza.world.view.image

import android.content.Context
import android.os.AsyncTask
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import java.io.File

/**
 * 下载图片
 */
class GlideDownloadImageTask(private val context: Context, private val mListener: FileListener) : AsyncTask<String, Void, File?>() {

    override fun doInBackground(vararg params: String): File? {
        var file: File? = null
        try {
            file = Glide.with(context).downloadOnly().load(params[0]).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
        } catch (e: Exception) {
            // Any exception, including a call with no URL, gives null, which onPostExecute reports
            // through onFail.
            file = null
        }
        return file
    }

    override fun onPostExecute(result: File?) {
        if (result == null) {
            mListener.onFail()
        } else {
            mListener.onSuccess(result)
        }
    }
}

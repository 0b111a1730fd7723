/*
 * Watches the SMS store and, on each change, reads the newest inbox message. When the message body
 * fits a fixed verification-message template, it pulls out the six-digit code. The code is kept in
 * strContent for getStrContent. The handler passed in receives a message with what = 1 to signal
 * the match, and when it is non-null, onChange also runs on that handler's thread.
 */
package com.alreza.world.view

import android.annotation.SuppressLint
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.text.TextUtils

import com.alreza.world.tool.LogUtil

import java.util.regex.Pattern

@SuppressLint("Recycle")
class SMSContentObserver(context: Context?, handler: Handler?) : ContentObserver(handler) {

    private var strContent : String? = null
    /**
     * This context is kept only to reach the content resolver when onChange runs.
     */
    private var mContext : Context? = context
    private var mHandler : Handler? = null
    private  val TAG = "TYUU"
    private val patternCoder = "\\d{6}"//匹配的格式 数字 6 位
    private val TELPHONE = "TMRTXMIN"
    /**
     * The template puts the six-digit pattern between fixed text. The leading part matches zero or
     * more literal dots, so a body without dots still matches.
     */
    private val TelPHONECONTEXT = "\\.*验证码为："+patternCoder+"，请勿泄露于他人，请于5分钟内完成操作！"
    init {
        mHandler = handler
    }

    override fun onChange(selfChange: Boolean) {
        LogUtil.i(TAG,"the sms table has changed")
        val BOX_INBOX = "content://sms/inbox"
        val SMS_URI_INBOX: Uri = Uri.parse(BOX_INBOX)
        mContext!!.let {
            // Sorting by date in descending order makes the first row the most recent inbox
            // message.
            val cur: Cursor? = it.getContentResolver().query(SMS_URI_INBOX, null, null, null, "date desc")
            if (cur != null) {
                LogUtil.i(TAG,"the number of send is "+ cur.getCount())
                val sb: StringBuilder = StringBuilder()
                // use closes the cursor after only the first row is read. With an empty inbox,
                // onChange returns early and the handler is not notified.
                val (message, phone) = cur.use {
                    if (!cur.moveToNext()) return
                    cur.getString(cur.getColumnIndex("body")) to cur.getString(cur.getColumnIndex("address"))
                }
                LogUtil.i(TAG,"message length : "+message?.length)
                LogUtil.i(TAG,"phone : "+phone)
                // checkString tests the whole template, and then patternCode takes the first run
                // of six digits. For example, a matching body containing 482913 stores "482913".
                val isFind:Boolean = checkString(message)
                if(isFind){
                    val content: String = patternCode(message)!!
                    if(!TextUtils.isEmpty(content)){
                        // If nothing is extracted, strContent keeps its previous value.
                        strContent = content
                    }
                    // The handler is notified only on a match, and receivers read the code through
                    // getStrContent.
                    val msg = mHandler?.obtainMessage(1, sb.toString())
                    msg?.sendToTarget()
                }
            }
        }
    }

    private fun checkPhone(phone: String): Boolean {
        var bool = false
        if (TELPHONE.equals(phone)) {
            bool = true
        }
        return bool
    }

    private fun checkString(message: String): Boolean {
        if (TextUtils.isEmpty(message)) {
            return false
        }
        val pattern: Pattern = Pattern.compile(TelPHONECONTEXT)
        val matcher = pattern.matcher(message)
        // Because find is used, the template can match anywhere inside a longer body.
        return matcher.find()
    }

    /**
     * 匹配短信中间的6个数字（验证码等）
     * @param patternContent 短信内容
     */
    private fun patternCode(patternContent: String) : String? {
        if (TextUtils.isEmpty(patternContent)) {
            return null
        }
        val p = Pattern.compile(patternCoder)
        val matcher = p.matcher(patternContent)
        if (matcher.find()) {
            return matcher.group()
        }
        return null
    }
    /**
     * Returns the last code that onChange stored, or null if no message has matched yet.
     */
    fun getStrContent() : String?{
        return strContent
    }
}

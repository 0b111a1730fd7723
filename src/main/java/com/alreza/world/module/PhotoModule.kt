package com.alreza.world.module

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alreza.world.MainApplication
import com.alreza.world.R
import com.alreza.world.constant.Constant
import com.alreza.world.activity.BaseModule
import com.alreza.world.data.UpLoadConfig
import com.alreza.world.data.UserInfo
import com.alreza.world.tool.ImgDownload
import com.alreza.world.tool.MD5Util
import com.alreza.world.tool.SystemUtil
import com.alreza.world.tool.TimeUtil
import com.alreza.world.view.GlideEngine
import com.alreza.world.view.SMSContentObserver
import com.alreza.world.view.dialog.ButtonDialog
import com.alreza.world.view.dialog.PermissionDialog
import com.alreza.world.view.dialog.PhotoDialog
import com.alreza.world.view.dialog.PublicDialog
import com.alreza.world.view.dialog.ShareDialog
import com.alreza.world.view.image.PhotoDetailActivity
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.tools.MediaUtils
import java.util.Date

class PhotoModule(reactContext: ReactApplicationContext) : BaseModule(reactContext) {

  private val conf = ClientConfiguration()  // 创建ClientConfiguration实例，按照自己的需求对ClientConfiguration参数进行配置
  private val bucketName = "example-bucket"   // Bucket名称
  /**
   * Every upload key starts with this prefix, videos included.
   */
  private val objectKey = "resources/img/"  // 上传文件在OSS中的路径前缀
  /**
   * The id is read anew on every access and is null when no user info is stored.
   */
  private val userId: Long? get() = UserInfo.getUserInfo()?.getUserId()  // 获取用户id

  /**
   * JS reaches this module as NativeModules.PhotoTools.
   */
  override fun getModuleName(): String {
    return "PhotoTools"
  }

  private var smsContentObserver: SMSContentObserver? = null

  private lateinit var oss: OSS

  private lateinit var picSelect: PictureSelector

  init {
    // This configuration is shared by every client built in upLoadImage. Timeouts are in
    // milliseconds, so 10 * 1000 is 10 seconds. Two retries allow at most three attempts per
    // request.
    conf.connectionTimeout = 10 * 1000 // 连接超时
    conf.socketTimeout = 10 * 1000 // Socket超时
    conf.maxConcurrentRequest = 10 // 最大并行请求数
    conf.maxErrorRetry = 2 // 失败后最大重试次数
    conf.setHttpDnsEnable(true)  // 开启httpdns解析域名
  }

  @ReactMethod
  fun upLoadImage(filePath: String, promise: Promise){
    // A new provider and client are built on every call from the current UpLoadConfig values, so
    // updated STS credentials apply to the next upload. oss stays uninitialised until the first
    // upload.
    val credentialProvider: OSSStsTokenCredentialProvider = OSSStsTokenCredentialProvider(UpLoadConfig.accessKeyId, UpLoadConfig.accessKeySecret, UpLoadConfig.securityToken)
    oss = OSSClient(activity, UpLoadConfig.endpoint, credentialProvider, conf)
    // 上传本地其它文件（objectKey）到OSS。
    var fileType = ".jpg"
    // The match ignores case and can fall anywhere in the path, not only at the end. So "a.MP4"
    // and "x.mp4.tmp" both upload as .mp4, and every other file is stored as .jpg.
    if(filePath.indexOf(".mp4", 0, true) != -1) {
      fileType = ".mp4"
    }
    // The key is the prefix, the first four characters of MD5Util.md5 of the user id, the id
    // itself, a slash, then the reversed millisecond time, a three-digit random number and the
    // extension. For id 42 at time 1700000000123 with random 517, this gives "resources/img/" +
    // four hash characters + "42/3210000000071517.jpg". Reversing puts the fastest-changing digits
    // first. With no user, userId.toString() is "null", so the folder is built from "null".
    val key = objectKey+(MD5Util.md5(userId.toString())?.substring(0, 4)+userId)+"/"+(Date().getTime().toString().reversed()+(100..999).random()+fileType)
    val put = PutObjectRequest(bucketName, key, filePath)
    // The SDK calls this once per progress report. "path" lets the JS side tell several uploads
    // running at once apart.
    put.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->

      val params = Arguments.createMap()
      params.putDouble("percent", TimeUtil.divisionNumber(currentSize,totalSize))
      params.putString("path" , filePath)
      // 请求过程中发送上传进度
      sendMsg("picture_progress", params)
    }

    // The final result or failure reaches JS through this closure, which settles the promise.
    val task: OSSAsyncTask<*> = oss.asyncPutObject(put, PhotoModuleUpLoadImageTaskClosure(filePath, promise, credentialProvider))
    if (task.isCompleted()) {
      task.cancel()
    }
  }

  /**
   * 选择相片
   * @param single 图片选择张数
   */
  @ReactMethod
  fun choosePhoto(single: Int, promise: Promise) {
    // The activity is read once so both dialog callbacks get the same value.
    val activity = activity
    // Every take and select helper uses picSelect, so it must be set before any dialog callback
    // runs. Each entry point re-creates it for the current activity.
    picSelect = PictureSelector.create(activity)
    val photoDialog =
      PhotoDialog(activity, {
        takePicture(activity, promise)
      }, {
        selectPicture(activity, single, promise)
      })
    photoDialog.showDialog()
  }

  /**
   * 选择视频
   */
  @ReactMethod
  fun chooseVideo(promise: Promise) {
    picSelect = PictureSelector.create(activity)
    takeVideo(activity, promise)
  }

  /**
   * 查看大图
   * @param readableArray Array 图片地址列表
   * @param index Int 当前图片序号
   */
  @ReactMethod
  fun showLargeImage(readableArray: ReadableArray, index: Int) {
    val images = arrayListOf<String>()
    // Each element is cast to String, so a non-string entry throws ClassCastException. An empty
    // array opens the viewer with an empty list.
    if (readableArray.size() > 0) {
      readableArray.toArrayList().forEach {
        images.add(it as String)
      }
    }
    PhotoDetailActivity.start(activity, images, index, true)
  }

  @ReactMethod
  fun publicDialog(type: Int, promise: Promise) {
    val publicDialog = PublicDialog(activity,type,PhotoModulePublicDialogLeftClosure(promise),PhotoModulePublicDialogRightClosure(promise))
    publicDialog.showDialog()
  }

  @ReactMethod
  fun buttonDialog(type: Int, promise: Promise) {
    val buttonDialog = ButtonDialog(activity,type, PhotoModuleButtonDialogClosure(promise))
    buttonDialog.showDialog()
  }

  @ReactMethod
  fun shareDialog(type: Int, promise: Promise) {
    val shareDialog = ShareDialog(activity,type, PhotoModuleShareDialogClosure(promise))
    shareDialog.showDialog()
  }

  @ReactMethod
  fun permissionDialog(type: Int, params: String, promise: Promise) {
    val permissionDialog = PermissionDialog(activity,type,PhotoModulePermissionDialogLeftClosure(promise),PhotoModulePermissionDialogRightClosure(promise),params)
    permissionDialog.showDialog()
  }

  @ReactMethod
  fun gainShortMessage() {
    // Unregister any earlier observer first, so repeated calls keep only one registered.
    smsContentObserver?.let { reactContext.contentResolver.unregisterContentObserver(it) }
    // The handler runs on the main thread. Each message forwards the observer's latest content as
    // "code" under SMS_MESSAGE, nothing is sent when that content is null, and returning true
    // marks the message handled.
    smsContentObserver = SMSContentObserver(reactContext, Handler(Looper.getMainLooper()) {
      smsContentObserver?.getStrContent()?.let { sendMsg(Constant.SMS_MESSAGE, Arguments.createMap().apply { putString("code", it) }) }; true })
    reactContext.contentResolver.registerContentObserver(Uri.parse("content://sms/"), true, smsContentObserver!!)
  }

  override fun invalidate() {
    // Stop SMS observation when React tears this module down.
    smsContentObserver?.let { reactContext.contentResolver.unregisterContentObserver(it) }
    super.invalidate()
  }

  @ReactMethod
  fun gainShortMessagePermission(promise: Promise) {
      promise.resolve(true)
  }

  /**
   * 复制文本
   * @param contact String 复制文本内容
   */
  @ReactMethod
  fun pasteClip(contact: String, promise: Promise) {
    // The application context lets copying work without a visible activity.
    val clipboard = MainApplication.context
        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("Label", contact)
    clipboard.setPrimaryClip(clip)
    promise.resolve(true)
  }

  /**
   * 保存相片
   * @param imgUrl String 图片路径
   */
  @ReactMethod
  fun saveImg(imgUrl: String, promise: Promise) {
    val activity = activity
    // With storage granted, the image is saved at once. Otherwise the storage dialog (type 2) is
    // shown, and its agree closure receives this module, the activity, the URL and the promise.
    when (SystemUtil.checkSelfPermissionCompat(activity, WRITE_EXTERNAL_STORAGE)) {
      PackageManager.PERMISSION_GRANTED -> {
        downloadImg(activity, imgUrl, promise)
      }
      else -> { // 申请存储权限
        val publicDialog = PermissionDialog(
            activity,
            2,
            PhotoModuleSaveImgRefuseClosure(promise),
            PhotoModuleSaveImgAgreeClosure(activity, this, imgUrl, promise)
        )
        publicDialog.showDialog()
      }
    }
  }

  /**
   * This is internal rather than private so the closure classes can call it.
   */
  internal fun downloadImg(activity: Activity, imgUrl: String, promise: Promise) {
    ImgDownload.downloadImgToAlbum(activity, imgUrl,PhotoModuleDownloadImgClosure(promise))
  }

  /**
   * 选择相片
   */
  @ReactMethod
  fun avatarSelect(promise: Promise) {
    val activity = activity
    picSelect = PictureSelector.create(activity)
      val photoDialog =
        PhotoDialog(activity, {
          takePicture(activity, promise, 1)
        }, {
          selectPicture(activity, 1, promise, 1)
        })
      photoDialog.showDialog()
  }

  /**
   * 选择背景图
   */
  @ReactMethod
  fun homeSelect(promise: Promise) {
    val activity = activity
    picSelect = PictureSelector.create(activity)
      val photoDialog =
        PhotoDialog(activity, {
          takePicture(activity, promise, 2)
        }, {
          selectPicture(activity, 1, promise, 2)
        })
      photoDialog.showDialog()
  }

  /**
   * 压缩视频
   */
  @ReactMethod
  fun compressVideo(videoPath: String, promise: Promise) {
    // The closure receives videoPath and this module along with the promise.
    MediaUtils.compressVideoRes(activity, videoPath, PhotoModuleCompressVideoClosure(promise, videoPath, this))
  }

  /**
   * 拍摄
   * @param key Int 类型
   */
  private fun takePicture(activity: Activity, promise: Promise, key: Int = 0) {
    when (SystemUtil.checkSelfPermissionCompat(this.activity, CAMERA)) {
      PackageManager.PERMISSION_GRANTED -> {
        takeFun(promise, key)
      }
      else -> { // 申请相机权限
        val publicDialog = PermissionDialog(
            activity,
            3,
            PhotoModuleTakePictureRefuseClosure(promise),
            PhotoModuleTakePictureAgreeClosure(activity, this, promise, key)
        )
        publicDialog.showDialog()
      }
    }
  }

  /**
   * 拍摄视频
   */
  private fun takeVideo(activity: Activity, promise: Promise) {
    // Camera, microphone and storage must all be granted. If any one is missing, the same dialog
    // type 3 used for the camera is shown.
    val hasCameraPermission = SystemUtil.checkSelfPermissionCompat(this.activity, CAMERA) == PackageManager.PERMISSION_GRANTED
    val hasRecorderPermission = SystemUtil.checkSelfPermissionCompat(this.activity, RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    val hasStoragePermission = SystemUtil.checkSelfPermissionCompat(this.activity, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    return when {
      hasCameraPermission && hasRecorderPermission && hasStoragePermission -> {
        takeFun(promise, 3)
      }
      else -> { // 申请相机、录音及存储权限
        val publicDialog = PermissionDialog(
            activity,
            3,
            PhotoModuleTakeVideoRefuseClosure(promise),
            PhotoModuleTakeVideoAgreeClosure(activity, this, promise)
        )
        publicDialog.showDialog()
      }
    }
  }

  /**
   * 拍摄
   * @param key Int 类型
   */
  internal fun takeFun(promise: Promise, key: Int = 0){
    // Keys map to 0 photo, 1 avatar, 2 home background and 3 video. Any other key opens nothing
    // and leaves the promise unsettled.
    when(key) {
      0 -> takePic(promise)
      1 -> takeAvatarPic(promise)
      2 -> takeHomeBgPic(promise)
      3 -> takeVid(promise)
    }
  }

  /**
   * 拍摄相片
   */
  private fun takePic(promise: Promise) {
    picSelect.openCamera(PictureMimeType.ofImage())
      .imageEngine(GlideEngine().createGlideEngine()) // 外部传入图片加载引擎，必传项
      .isCompress(true) //  是否压缩
      .isOriginalImageControl(false) //  是否显示原图控制按钮
      .isWeChatStyle(true) //  是否开启微信图片选择风格
      .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle()) // 设置UI风格
      .forResult(PhotoModuleTakePicClosure(promise)) //  结果回调
  }

  /**
   * 拍摄相片
   */
  private fun takeAvatarPic(promise: Promise) {
    // The avatar is a 1:1 crop under a circular mask, with no rotation, free-form frame or GIFs.
    picSelect.openCamera(PictureMimeType.ofImage())
      .imageEngine(GlideEngine().createGlideEngine()) // 外部传入图片加载引擎，必传项
      .isCompress(true) //  是否压缩
      .isOriginalImageControl(false) //  是否显示原图控制按钮
      .isWeChatStyle(true) //  是否开启微信图片选择风格
      .isEnableCrop(true) // 是否裁剪
      .freeStyleCropEnabled(false) // 裁剪框是否可拖拽
      .setCircleDimmedBorderColor(ContextCompat.getColor(activity, R.color.line_bold)) //  设置圆形裁剪边框颜色
      .scaleEnabled(true) //  裁剪是否可放大缩小图片
      .rotateEnabled(false) //  裁剪是否可旋转图片
      .setCircleStrokeWidth(4) //  圆形裁剪边框粗细
      .showCropFrame(false) //  是否显示裁剪矩形边框 圆形裁剪时建议设为false
      .showCropGrid(false)  //  是否显示裁剪矩形网格 圆形裁剪时建议设为false
      .withAspectRatio(1, 1) //  裁剪宽高比，设置如果大于图片本身宽高则无效
      .isGif(false) // 是否显示gif图片
      .isDragFrame(false) //  是否可拖动裁剪框
      .circleDimmedLayer(true) //  是否圆形裁剪
      .showCropFrame(false) //  是否显示裁剪矩形边框 圆形裁剪时建议设为false
      .showCropGrid(false)  //  是否显示裁剪矩形网格 圆形裁剪时建议设为false
      .scaleEnabled(true) //  裁剪是否可放大缩小图片
      .setCircleStrokeWidth(4) //  圆形裁剪边框粗细
      .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle()) // 设置UI风格
      .forResult(PhotoModuleTakeAvatarPicClosure(promise)) //  结果回调
  }

  /**
   * 拍摄相片
   */
  private fun takeHomeBgPic(promise: Promise) {
    // The background uses the same 1:1 crop without the circle, with the rectangular frame shown
    // and draggable.
    picSelect.openCamera(PictureMimeType.ofImage())
      .imageEngine(GlideEngine().createGlideEngine()) // 外部传入图片加载引擎，必传项
      .isCompress(true) //  是否压缩
      .isOriginalImageControl(false) //  是否显示原图控制按钮
      .isWeChatStyle(true) //  是否开启微信图片选择风格
      .isEnableCrop(true) //  是否裁剪图片
      .withAspectRatio(1, 1) //  裁剪宽高比，设置如果大于图片本身宽高则无效
      .freeStyleCropEnabled(false) //  裁剪框是否可拖拽
      .isDragFrame(true) //  是否可拖动裁剪框
      .circleDimmedLayer(false) //  是否圆形裁剪
      .setCircleDimmedBorderColor(ContextCompat.getColor(activity, R.color.line_bold)) //  设置圆形裁剪边框颜色
      .scaleEnabled(true) //  裁剪是否可放大缩小图片
      .rotateEnabled(false) //  裁剪是否可旋转图片
      .showCropFrame(true) //  是否显示裁剪矩形边框 圆形裁剪时建议设为false
      .showCropGrid(false)  //  是否显示裁剪矩形网格 圆形裁剪时建议设为false
      .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle()) // 设置UI风格
      .forResult(PhotoModuleTakeHomeBgPicClosure(promise)) //  结果回调
  }

  /**
   * 拍摄视频
   */
  private fun takeVid(promise: Promise) {
    // The gallery shows only mp4 videos and includes a camera button. One video can be picked,
    // recording is capped at 30 seconds, and the minimum length is 5 seconds.
    picSelect.openGallery(PictureMimeType.ofVideo())
      .imageEngine(GlideEngine().createGlideEngine()) // 外部传入图片加载引擎，必传项
      .selectionMode(PictureConfig.SINGLE) // 多选 or 单选
      .isCamera(true) // 是否显示拍照按钮
      .queryMimeTypeConditions("video/mp4")
      .isPreviewVideo(true) // 是否预览视频
      .maxVideoSelectNum(PictureConfig.SINGLE)
      .recordVideoSecond(30)
      .videoMinSecond(5)
      .isCompress(true) // 是否压缩
      .isMaxSelectEnabledMask(true) // 选择数到了时，是否禁止继续预览图片
      .isWeChatStyle(true)
      .isUseCustomCamera(true) // 是否使用自定义相机
      .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle()) // 设置UI风格
      .forResult(PhotoModuleTakeVidClosure(promise))
  }

  /**
   * 选择相片
   * @param single 图片选择张数
   * @param key Int 类型
   */
  private fun selectPicture(activity: Activity, single: Int, promise: Promise, key: Int = 0) {
    val hasStoragePermission = SystemUtil.checkSelfPermissionCompat(this.activity, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    val hasReadExternalPermission = SystemUtil.checkSelfPermissionCompat(this.activity, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    return when {
      hasStoragePermission && hasReadExternalPermission -> {
        selectFun(promise,key,single)
      }
      else -> { // 申请存储权限
        val publicDialog = PermissionDialog(
            activity,
            2,
            PhotoModuleSelectPictureRefuseClosure(promise),
            PhotoModuleSelectPictureAgreeClosure(activity, this, promise, key, single)
        )
        publicDialog.showDialog()
      }
    }
  }

  /**
   * 选择
   * @param single 图片选择张数
   * @param key Int 类型
   */
  internal fun selectFun(promise: Promise, key: Int = 0, single: Int){
    // Only keys 0 to 2 are handled here, and single matters only for key 0.
    when(key) {
      0 -> selectPic(single, promise)
      1 -> selectAvatarPic(promise)
      2 -> selectHomeBgPic(promise)
    }
  }

  /**
   *
   * 选择相片
   * @param single 图片选择张数
   */
  private fun selectPic(single: Int, promise: Promise) {
    picSelect.openGallery(PictureMimeType.ofImage())
      .imageEngine(GlideEngine().createGlideEngine()) // 外部传入图片加载引擎，必传项
      .selectionMode(if (single == 1) PictureConfig.SINGLE else PictureConfig.MULTIPLE) // 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
      .isPreviewImage(true) // 是否可预览图片
      .maxSelectNum(if (single == 1) 9 else single) // 最大图片选择数量
      .isCompress(true) //  是否压缩
      .isOriginalImageControl(false) //  是否显示原图控制按钮
      .isMaxSelectEnabledMask(true) // 选择数到了时，是否禁止继续预览图片
      .isWeChatStyle(true) //  是否开启微信图片选择风格
      .isGif(false) // 是否显示gif图片
      .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle()) // 设置UI风格
      .forResult(PhotoModuleSelectPicClosure(promise)) //  结果回调
  }

  /**
   * 选择头像
   */
  private fun selectAvatarPic(promise: Promise) {
    // These are the same circular 1:1 crop settings as takeAvatarPic, applied to a single gallery
    // pick.
    picSelect.openGallery(PictureMimeType.ofImage())
      .imageEngine(GlideEngine().createGlideEngine())
      .selectionMode(PictureConfig.SINGLE)
      .isPreviewImage(true)
      .maxSelectNum(PictureConfig.SINGLE)
      .isOriginalImageControl(false)
      .isMaxSelectEnabledMask(true)
      .isWeChatStyle(true)
      .isCompress(true)
      .isEnableCrop(true) // 是否裁剪
      .withAspectRatio(1, 1) //  裁剪宽高比，设置如果大于图片本身宽高则无效
      .isGif(false) // 是否显示gif图片
      .freeStyleCropEnabled(false) //  裁剪框是否可拖拽
      .isDragFrame(false) //是否可拖动裁剪框
      .circleDimmedLayer(true) //  是否圆形裁剪
      .showCropFrame(false) //  是否显示裁剪矩形边框 圆形裁剪时建议设为false
      .showCropGrid(false)  //  是否显示裁剪矩形网格 圆形裁剪时建议设为false
      .setCircleDimmedBorderColor(ContextCompat.getColor(activity, R.color.line_bold)) //  设置圆形裁剪边框颜色
      .scaleEnabled(true) //  裁剪是否可放大缩小图片
      .rotateEnabled(false) //  裁剪是否可旋转图片
      .setCircleStrokeWidth(4) //  圆形裁剪边框粗细
      .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle()) // 设置UI风格
      .forResult(PhotoModuleSelectAvatarPicClosure(promise))
  }

  /**
   * 选择背景图片
   */
  private fun selectHomeBgPic(promise: Promise) {
    // This is a 1:1 rectangular crop like takeHomeBgPic, except the frame cannot be dragged here.
    picSelect.openGallery(PictureMimeType.ofImage())
      .imageEngine(GlideEngine().createGlideEngine())
      .selectionMode(PictureConfig.SINGLE)
      .isPreviewImage(true)
      .maxSelectNum(PictureConfig.SINGLE)
      .isOriginalImageControl(false)
      .isMaxSelectEnabledMask(true)
      .isWeChatStyle(true)
      .isCompress(true)
      .isEnableCrop(true)
      .withAspectRatio(1, 1)
      .isGif(false) // 是否显示gif图片
      .freeStyleCropEnabled(false)
      .isDragFrame(false)
      .circleDimmedLayer(false)
      .showCropFrame(true) //  是否显示裁剪矩形边框 圆形裁剪时建议设为false
      .showCropGrid(false)  //  是否显示裁剪矩形网格 圆形裁剪时建议设为false
      .scaleEnabled(true) //  裁剪是否可放大缩小图片
      .rotateEnabled(false) //  裁剪是否可旋转图片
      .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle()) // 设置UI风格
      .forResult(PhotoModuleSelectHomeBgPicClosure(promise))
  }
}

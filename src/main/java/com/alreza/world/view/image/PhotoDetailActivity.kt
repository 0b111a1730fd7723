/*
 * Shows a swipeable, full-screen gallery of image URLs handed over through intent extras, with a
 * "current/total" counter and an optional save button. The companion start method packs the URLs,
 * start index and save flag into the extras. getLayoutId calls parseIntent, so initView depends on
 * getLayoutId having run first to find mUrls, mIndex and mShowSave filled. initView builds one
 * PhotoDetailFragment per URL. initData keeps mIndex and the counter in step with paging, and on
 * save asks for storage permissions before downloading the current image.
 */
package com.alreza.world.view.image

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alreza.world.R
import com.alreza.world.activity.BaseActivityKt
import com.alreza.world.manager.UmengAgent
import com.alreza.world.tool.ImgDownload
import com.alreza.world.tool.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * 大图浏览
 */
class PhotoDetailActivity : BaseActivityKt() {
    private lateinit var vpPhotoDetail: HackyViewPager
    private lateinit var ivSave: ImageView
    private lateinit var tvNum: TextView
    /**
     * Zero-based position of the shown page, which is also the URL that save downloads.
     */
    private var mIndex: Int = 0//第几个
    private var mShowSave: Boolean = false//是否显示保存按钮
    private var mUrls: ArrayList<String> = arrayListOf()

    companion object {
        private const val KEY_URLS = "key_urls"
        private const val KEY_INDEX = "key_index"
        private const val KEY_SHOW_SAVE = "key_show_save"
        fun start(context: Context, urls: ArrayList<String>, index: Int, showSave: Boolean) {
            val intent = Intent(context, PhotoDetailActivity::class.java)
            intent.putStringArrayListExtra(KEY_URLS, urls)
            intent.putExtra(KEY_INDEX, index)
            intent.putExtra(KEY_SHOW_SAVE, showSave)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        parseIntent()
        return R.layout.photo_detail_layout
    }

    override fun initView() {
        ivSave = findViewById(R.id.ivSave)
        tvNum = findViewById(R.id.tvNum)
        vpPhotoDetail = findViewById(R.id.vpPhotoDetail)
        ivSave.visibility = if (mShowSave) View.VISIBLE else View.GONE
        // For example, mIndex 0 with three URLs shows "1/3".
        tvNum.text = "${mIndex + 1}/${mUrls.size}"
        val list = mutableListOf<Fragment>()
        mUrls.forEach {
            val photoFragment = PhotoDetailFragment()
            photoFragment.setUrl(it)
            list.add(photoFragment)
        }
        vpPhotoDetail.adapter = MyFragmentPagerAdapter(supportFragmentManager, list)
        // A start index past the end is ignored, leaving the pager on its first page.
        if (mIndex < mUrls.size) {
            vpPhotoDetail.currentItem = mIndex
        }
    }

    override fun initData() {
        vpPhotoDetail.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }
            // The counter and mIndex are updated from scroll callbacks rather than onPageSelected,
            // so they change while a swipe is still in progress.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                mIndex = position
                tvNum.text = "${mIndex + 1}/${mUrls.size}"
            }
            override fun onPageSelected(position: Int) {
            }
        })
        ivSave.setOnClickListener {
            UmengAgent.eventIdAndLabel(this, "P30", "下载图像")
            // requestEach emits one result per permission, and only the write-permission result
            // calls save, so granting both starts a single download.
            RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe {
                run {
                    if (it.granted) {//用户已授权
                        when (it.name) {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE -> save()
                        }
                    } else if (!it.shouldShowRequestPermissionRationale) {//用户勾选了『不再提示』
                        ToastUtil().showBottomDurationToast(this, "您需要在设置中打开[读写]权限", 3000)
                    }
                }
            }
        }
    }
    private fun parseIntent() {
        mUrls = intent.getStringArrayListExtra(KEY_URLS) as ArrayList<String>
        mIndex = intent.getIntExtra(KEY_INDEX, 0)
        mShowSave = intent.getBooleanExtra(KEY_SHOW_SAVE, false)
    }

    /**
     * The loading dialog stays up until the download callback runs.
     */
    private fun save() {
        showDialogLoading()
        ImgDownload.downloadImgToAlbum(this, mUrls[mIndex]) {
            hideDialogLoading()
        }
    }
}

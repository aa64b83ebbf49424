/*
 * Full-screen notice explaining why a runtime permission is requested. The title and body text are
 * chosen from the type number passed to the constructor. onCreate looks up the two text views and
 * fills them once, so changing type afterwards does not update views that are already shown.
 */
package com.nordeza.tata.common.dialog

import android.content.Context
import android.widget.TextView
import app.config.R
import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * desc  : 权限申请说明
 */
class JurisdictionDialog(context: Context, var type: Int) : FullScreenPopupView(context) {
  /**
   * Both views are found by id in onCreate; touching either one earlier throws.
   */
  lateinit var tv_title: TextView
  lateinit var tv_desc: TextView

  override fun getImplLayoutId(): Int {
    return R.layout.dialog_jurisdiction
  }

  // 弹窗创建时初始化视图
  override fun onCreate() {
    super.onCreate()
    tv_title = findViewById(R.id.tv_title)
    tv_desc = findViewById(R.id.tv_desc)
    // Types 5 and 6 share the same text. Any other value leaves both views with whatever the
    // layout defines.
    when (type) {
      1 -> {  //存储权限
        tv_title.text = "存储权限申请说明"
        tv_desc.text = "为了上传头像、发布照片与视频、预下载美颜组件，需申请设备存储权限，不授权会无法正常使用上述功能。"
      }
      2 -> {  //位置
        tv_title.text = "位置权限申请说明"
        tv_desc.text = "为了精确匹配附近的用户，需要获取您的位置权限。不授权可能会造成位置偏差大，影响上述功能的使用。"
      }
      3 -> {  //麦克风
        tv_title.text = "麦克风权限申请说明"
        tv_desc.text = "为了发送语音消息，录制语音签名、语音通话或连麦等，需获取麦克风的权限，不授权无法使用上述功能。"
      }
      4 -> {  //摄像头
        tv_title.text = "摄像头权限申请说明"
        tv_desc.text = "为了拍摄照片、设置美颜、视频通话或连麦，需获取摄像头权限，不授权无法使用上述功能。"
      }
      5, 6 -> {  //读取手机信息
        tv_title.text = "手机信息读取权限申请说明"
        tv_desc.text = "为了一键登录，获取手机唯一标识等功能，需获取手机信息读取权限，不授权可能无法使用上述功能。"
      }
    }

  }

  interface OnBtnClickListener {
    fun onClick()
  }

  var onBtnClickListener: OnBtnClickListener? = null

}

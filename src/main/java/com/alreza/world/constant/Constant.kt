/*
 * Collects string constants in one object so other code can refer to the same literal values by
 * name. One entry is a long value joined from literal pieces; the others are short names.
 */
package com.alreza.world.constant

object Constant {
    /**
     * The pieces are plain literals joined with +, which Kotlin folds at compile time. That is why
     * this can stay a const val. The pieces must stay literals, and their order is part of the
     * value.
     */
    const val PUBLIC_KEY =
        "MIGfMA0GCSqGSIb" +
                "3DQEBAQUAA4GNADCBiQKBgQCyn7" +
                "NBv+eiNv8NlDXTSzkj4IQ5NBBZ" +
                "gmrGKyTcQad3gnhIIb4y2nh2fo" +
                "5oxkCznkkp8jv+vSHbzSS77e1" +
                "Y2baoe9Dol0mCyVt3+bYAu3I+Fs" +
                "LyZ1kPUNbi5IpjQnfhg/nknkSWb" +
                "6rzC2vCQoC0wJN2J6LNbiP3mFVNc" +
                "DXfT/DZbQIDAQAB"

    const val UM_VERIFY_TOKEN = "UM_VERIFY_TOKEN"

    /**
     * Values do not always match the constant name (IM_LOGIN holds im_login_sig, SMS_MESSAGE holds
     * shortMessage), and their casing varies, so search by value when tracing use.
     */
    const val IM_LOGIN = "im_login_sig"
    const val ROUTE_INFO = "route_info"
    const val USERINFO = "UserInfo"
    const val VIDEO_COM_PROGRESS = "video_com_progress"
    const val PICTURE_PROGRESS = "picture_progress"
    const val DRAFT_OBJ = "draft_obj"
    const val SMS_MESSAGE = "shortMessage"
    const val OAID_ID = "oaid_id"
    const val DEVICE_INFO_ID = "device_info_id"
    const val POLICY_STATUS = "POLICY_STATUS"
    const val UPDATE_TIPS = "updateTips"
    const val C2C_TIP = "c2c_tip"
    const val CONVERSATION_LIST = "conversation_list"

    /*活力主页*/
    const val WORLD_PAGE_ID = "worldPageId"
    /**
     * Each of the three page groups pairs an id value with a matching Time value, so rename both
     * strings together.
     */
    const val WORLD_PAGE_ID_TIME = "worldPageIdTime"

    /*健康主页*/
    const val HEALTH_PAGE_ID = "healthPageId"
    const val HEALTH_PAGE_ID_TIME = "healthPageIdTime"

    /*兴趣圈子主页*/
    const val INTEREST_PAGE_ID = "interestPageId"
    const val INTEREST_PAGE_ID_TIME = "interestPageIdTime"

    const val DOU_YIN_CODE = "DOU_YIN_CODE"
    const val VERIFICATION_INFO = "VerificationInfo"
    const val BIND_PHONE = "bindPhone"
    const val PERMISSION_STATUS = "permissionStatus"
    const val LAUNCH_PAGE = "LAUNCH_PAGE"
}

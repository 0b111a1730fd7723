package com.alreza.world.data

/**
 * @ClassName User
 * @Description 用户信息
 */
data class User(
        /**
         * 用户Id
         */
        var userId: Long,
        /**
         * 用户号
         */
        var userNo: String,
        /**
         * 用户类型
         */
        var userType: Int,
        /**
         * 昵称
         */
        var nickname: String,
        /**
         * 头像Url
         */
        var avatar: String,
        /**
         * 头像框
         */
        var avatarHat: String,
        /**
         * 是否拥有勋章
         */
        var ifOwnMedal: Int,
        /**
         * 性别
         */
        var sex: Int,
        /**
         * 年龄
         */
        var age: Int,
        /**
         * 生日
         */
        var birthday: String,
        /**
         * 年龄段
         */
        var ageRange: Int,
        /**
         * 兴趣标签ID列表
         */
        var interestTags: List<String>,
        /**
         * 兴趣标签列表
         */
        var interestTagList: List<InterestTagData>,
        /**
         * 宣言
         */
        var declaration: String,
        /**
         * 城市编码
         */
        var adCode: String,
        /**
         * 地址
         */
        var address: String,
        /**
         * 最后打开时间
         */
        var lastTime: String,
        /**
         * 公屏背景图
         */
        var bgUrl: String,
        /**
         * 用户等级
         */
        var grade: Int,
        /**
         * 用户状态
         */
        var state: Int,
        /**
         * 绑定的手机号
         */
        var bindPhone: String,
        /**
         * 用户绑定的代理商名字
         */
        var agenctName: String
)

package com.alreza.world.data

/**
 * 社交账号绑定 Bean
 */
data class BindData(
    var wechatLogin:Int,//微信登录
    var douyinLogin:Int,//抖音登录
    var wechatpayAuth:Int,//微信支付
    var alipayAuth:Int//支付宝支付
)

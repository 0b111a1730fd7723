/*
 * Carries six upload settings, all as strings, which UpLoadConfig.saveValue copies field by field
 * into the singleton.
 */
package com.alreza.world.data

data class UpLoadConfigData(var accessKeyId:String,
                            var accessKeySecret: String,
                            var securityToken:String,
                            var expiration: String,
                            var domain:String,
                            var endpoint:String)

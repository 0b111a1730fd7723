/*
 * Keeps the latest upload settings in a process-wide singleton, and only saveValue can change its
 * fields.
 */
package com.alreza.world.data

object UpLoadConfig {
    var accessKeyId = ""
        private set
    var accessKeySecret = ""
        private set
    var securityToken = ""
        private set
    var expiration = "0"
        private set
    var domain = ""
        private set
    var endpoint = ""
        private set

    /**
     * Overwrites all six fields from obj, so reassigning obj's fields later does not change the
     * values held here.
     */
    fun saveValue(obj:UpLoadConfigData){
        this.accessKeyId = obj.accessKeyId
        this.accessKeySecret = obj.accessKeySecret
        this.securityToken = obj.securityToken
        this.expiration = obj.expiration
        this.domain = obj.domain
        this.endpoint = obj.endpoint
    }


}

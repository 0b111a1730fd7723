/*
 * Holds mutable share settings, defaulting to empty strings and the URL type.
 */
package com.alreza.world.data

class ShareBean {
    var mShareUrl: String = ""
    var mShareContent: String = ""
    var mShareTitle: String = ""
    var type: ShareType = ShareType.URL

    enum class ShareType {
        URL,
        IMAGEURL
    }
}

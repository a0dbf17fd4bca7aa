/*
 * Event for the setting block of the reading page. content stays "none" until a caller sets it.
 */
package com.torbedor.read.kt.statistic.model

class getReadpageSettingContent : EventModel() {

    var content: String = "none"

    init {
        eventName = "get_readpage_setting_content"
        block = "setting"
        position = "setting"
        page_number = "1"
    }
}

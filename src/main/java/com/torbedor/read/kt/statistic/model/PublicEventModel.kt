/*
 * Holds device and app fields shared by events. Each field is filled once per instance from
 * DeviceInfor, from Device or from a fixed string, and android_id and gaid may be null.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.DeviceInfor

class PublicEventModel {

    var device_id: String? = DeviceInfor.getEncodedAndroidId()
    var channel_id: String = Device.CUSTOMER_ID
    var app_platform: String = "501644"
    var inner_version: String = Device.APP_UPDATE_VERSION
    var version_code: String = "3186"
    var imei: String = ""
    var app_id: String = "com.example.novels"

    //强设备
    var android_id: String? = DeviceInfor.getAndroidId()
    var gaid: String? = DeviceInfor.getAdvertisingId()
}

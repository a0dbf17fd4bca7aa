/*
 * Gathers the common device, app and resource fields attached to tech events. Every value is
 * computed once in init, so the CPU and memory readings reflect the moment of construction.
 */
package com.torbedor.read.kt.statistic.model.tech

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.DeviceInfor

class PublicTechEventModel {
    var di: String? = null
    var customer_id: String
    var app_platform: String
    var inner_version: String
    var vc: String
    var imei: String
    var ai: String
    var android_id: String?
    var gaid: String?
    var is_debug: String
    var cpu: String
    var tm: String
    var lm: String
    var mp: String

    init {
        this.di = DeviceInfor.getEncodedAndroidId()
        this.customer_id = Device.CUSTOMER_ID
        this.app_platform = "501644"
        this.inner_version = Device.APP_UPDATE_VERSION
        this.vc = "3186"
        this.imei = ""
        this.ai = "com.torbedor.read.storyroom"
        this.android_id = DeviceInfor.getAndroidId()
        this.gaid = DeviceInfor.getAdvertisingId()
        // Both operands are literals, so this evaluates to "0".
        this.is_debug = if ("release" == "debug") "1" else "0"
        this.cpu = java.lang.String.format("%.2f", 1.0f * CpuUtil.getCpuUsage())
        // MemUtil returns KB, so dividing by 1000 gives approximate MB. For example, 3867012 KB
        // becomes "3867".
        this.tm = (MemUtil.getmem_TOLAL() / 1000).toString()
        this.lm = (MemUtil.getmem_UNUSED(APP.getAppContext()) / 1000).toString()

        // The value is formatted to two decimals in the default locale, so 50.0 becomes "50.00".
        this.mp = java.lang.String.format(
            "%.2f",
            (MemUtil.getMem_mp(APP.getAppContext()))
        )
    }
}

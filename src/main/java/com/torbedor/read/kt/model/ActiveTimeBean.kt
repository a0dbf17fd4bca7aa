package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean

/** A store title bar with a countdown: time is the seconds left until the block's activity ends. */
class ActiveTimeBean : StoreItemBarBean() {
    var time: Long = 0
}

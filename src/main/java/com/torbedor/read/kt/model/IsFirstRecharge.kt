package com.torbedor.read.kt.model

/** The answer to whether the user's next top-up is the first; AdRepository hands it on as it is. */
class IsFirstRecharge

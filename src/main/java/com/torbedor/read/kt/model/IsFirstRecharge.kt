package com.torbedor.read.kt.model

/** The answer to whether the user has recharged yet (/account/charge/is_first). */
class IsFirstRecharge

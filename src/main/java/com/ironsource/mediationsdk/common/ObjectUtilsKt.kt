package com.ironsource.mediationsdk.common

import com.ironsource.mediationsdk.logger.IronLog

object ObjectUtils {

    /**
     * Returns the first non-null value in the two arguments.
     */
    @JvmStatic
    fun <T> firstNonNull(variable: T?, nonNullValue: T): T = variable ?: nonNullValue

    /**
     * Validate an object isn't null. If it is, log an API error and return false.
     */
    @JvmStatic
    @JvmOverloads
    fun validateOrLog(obj: Any?, errorMessage: String): Boolean = obj?.let { true } ?: run {
        IronLog.API.error(errorMessage)
        false
    }
}

package com.torbedor.read.kt.repository.interceptor

/** Which host names need no DNS: the device itself and private-network IPv4 addresses. */
object HostRules {
    val rules: HostRules
        get() = this

    fun isLocalHost(host: String): Boolean =
        host.equals("localhost", ignoreCase = true) || host == "::1" || ipv4(host)?.get(0) == 127

    fun isPrivateHost(host: String): Boolean {
        val ip = ipv4(host) ?: return false
        return ip[0] == 10 || (ip[0] == 172 && ip[1] in 16..31) || (ip[0] == 192 && ip[1] == 168)
    }

    private fun ipv4(host: String): List<Int>? {
        val parts = host.split('.')
        if (parts.size != 4) return null
        val numbers = parts.map { it.toIntOrNull() ?: return null }
        return if (numbers.all { it in 0..255 }) numbers else null
    }
}

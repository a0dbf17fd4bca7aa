/*
 * Resolves hostnames for OkHttp through a chain of fallbacks. Outside dev builds, or in dev builds
 * while the system-DNS test switch is on, the system resolver answers first, and only its
 * UnknownHostException moves on. Next, hosts HostRules flags as local or private are resolved
 * directly, then an unexpired cache entry is used. Otherwise a DNS-over-HTTPS JSON query goes to
 * the primary URL and then to the fallback URL, and resolveViaDoh fills the per-host cache, which
 * is touched only under its own lock.
 */
package com.torbedor.read.kt.repository.interceptor

import android.util.Log

import androidx.annotation.Keep

import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util

import app.net.ApiClient

import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Collections

import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

import com.torbedor.read.kt.repository.interceptor.HostRules

class ZYDnsOverHttps : Dns {
    private val systemDns: Dns = Dns.SYSTEM
    private var client = OkHttpClient()

    /**
     * Keyed by hostname; an entry is replaced on the next successful query for that host but never
     * removed.
     */
    private val dnsCache = HashMap<String, DnsCacheEntry>()

    // 主备服务器地址
    private val primaryUrl = "https://8.8.8.8/resolve" // Google 公用 DNS
    private val fallbackUrl = "https://8.8.4.4/resolve" // 备用服务器

    /**
     * Thrown when both servers fail; it extends IOException, not UnknownHostException.
     */
    @Keep
    class ZYUnknownHostException(val msg:String):IOException(msg)

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        /**
         * The preference defaults to true, so system DNS is skipped only in dev builds where the
         * switch was explicitly turned off.
         */
        if (!Util.isDevFlavour() || SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_USE_DEFAULT_SYSTEM_DNS", true)) {
            //系统 DNS 优先（可选）
            try {
                val lookup = systemDns.lookup(hostname)
                LOG.E("http","ZYDnsOverHttps systemDns $lookup")
                return lookup
            } catch (e: UnknownHostException) {
                // 忽略，进入自定义 DNS 解析
            }
        }
        // 检查是否是 IP 地址，如果是直接返回
        if (HostRules.rules.isLocalHost(hostname) || HostRules.rules.isPrivateHost(hostname)){
            val ipHost: InetAddress = InetAddress.getByName(hostname)
            LOG.E("http","ZYDnsOverHttps ipHost $hostname")
            return Collections.singletonList(ipHost)
        }
        // 检查缓存
        synchronized(dnsCache) { dnsCache[hostname] }?.let { entry ->
            if (!entry.isExpired()) {
                LOG.E("http","ZYDnsOverHttps cache ${entry.addresses}")
                return entry.addresses
            }
        }
        // 尝试主服务
        return try {
            // Any exception from the primary, including HTTP, empty-body and JSON errors, triggers
            // one try against the fallback; only the fallback's stack trace goes into the final
            // message.
            resolveViaDoh(hostname, primaryUrl)
        } catch (e: Exception) {
            // 尝试备用服务
            try {
                resolveViaDoh(hostname, fallbackUrl)
            } catch (fallbackException: Exception) {
                throw ZYUnknownHostException("Failed to resolve hostname: $hostname, e:${Log.getStackTraceString(fallbackException)}")
            }
        }

    }

    private fun resolveViaDoh(hostname: String, url: String): List<InetAddress> {
        val request = Request.Builder()
            .url("$url?name=$hostname&type=A")
            .build()

        val response = client.newCall(ApiClient.toBackend(request)).execute()
        // The lambda throws before check can raise its own IllegalStateException, so a non-2xx
        // reply closes the response and surfaces as ZYUnknownHostException.
        check(response.isSuccessful) { response.close(); throw ZYUnknownHostException("Server returned code ${response.code()}") }

        val body = response.body()?.string()
        check(!body.isNullOrBlank()) { throw ZYUnknownHostException("Server body is null") }

        LOG.E("http","ZYDnsOverHttps body $body")

        val jsonResponse = JSONObject(body)
        val answers = jsonResponse.getJSONArray("Answer")
        val addresses = mutableListOf<InetAddress>()
        // Only type-1 (A) answers count, and the cache entry lives for the shortest TTL among
        // them, e.g. TTLs 300 and 60 give 60 seconds.
        var minTTL = Int.MAX_VALUE

        for (i in 0 until answers.length()) {
            val answer = answers.getJSONObject(i)
            if (answer.getInt("type") == 1) { // A 记录
                val address = InetAddress.getByName(answer.getString("data"))
                addresses.add(address)

                // 提取 TTL
                val ttl = answer.getInt("TTL")
                minTTL = minOf(minTTL, ttl) // 取最小 TTL
            }
        }
        LOG.E("http","ZYDnsOverHttps addresses $addresses")

        // 存入缓存
        if (addresses.isNotEmpty()) synchronized(dnsCache) { dnsCache[hostname] = DnsCacheEntry(addresses, minTTL) }
        // When no A record is present, the empty list is returned and nothing is cached.
        return addresses
    }

    class DnsCacheEntry(
        val addresses: List<InetAddress>,
        ttl: Int
    ) {
        /**
         * Multiplying by 1000L keeps the millisecond arithmetic in Long.
         */
        val expiresAt: Long = System.currentTimeMillis() + ttl * 1000L

        /**
         * Strictly greater, so the entry is still valid at exactly expiresAt.
         */
        fun isExpired(): Boolean = System.currentTimeMillis() > expiresAt
    }
}

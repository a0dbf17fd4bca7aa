/*
 * Keeps an in-memory list of FenmeNoItem cards, identified by token, and mirrors it as JSON under
 * one key in a preferences store. loadCards fills the list from storage only while it is empty. It
 * therefore has to run before any add or refresh. Otherwise the save that follows would write a
 * partial list, and a later load would skip it. Every mutation rewrites the whole list through
 * saveCardsToPrefs. getSecurePreferences picks an encrypted or a plain store by API level.
 */
package app.fenmeno

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.util.StringUtils
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.IreaderApplication
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.topup.model.FenmeNoItem
import json.JsonConverter
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.util.concurrent.CopyOnWriteArrayList

object FenmeNoCache {
    const val STATUS_NONE = 0
    const val STATUS_PENDING = 1
    const val STATUS_SUCCESS = 2
    const val STATUS_FAILED = 3
    const val STATUS_EXPIRED = 4
    const val STATUS_LOADED = 1
    const val STATUS_BOUND = 2
    const val STATUS_CLOSED = 3
    const val STATUS_ERROR = 4
    const val REQUEST_CODE_BIND = 0x4C
    const val MAST_CARD_TOKEN_PREFIX = "fenmeNoToken://"

    const val EXPIRED_CARD = "EXPIRED_CARD"
    /**
     * A copy-on-write list lets callers iterate the cards while another thread changes them, at
     * the cost of copying the array on each change.
     */
    private val CACHED_CARDS = CopyOnWriteArrayList<FenmeNoItem>()

    val cards: CopyOnWriteArrayList<FenmeNoItem>
        get() = CACHED_CARDS

    /**
     * Serializes the whole list and writes it with commit, which blocks until stored; any
     * exception, including one from opening the encrypted store, is caught, so the in-memory
     * change remains.
     */
    private fun saveCardsToPrefs() {
        val json = JsonConverter().toJson(cards, object : TypeToken<ArrayList<FenmeNoItem>>() {}.type)
        // Card tokens are not written to the log, only how many cards are stored
        LOG.E("localTest", " saveBoundCardToFile ${cards.size}")
        try {
            val context = APP.getAppContext()
            val editor = getSecurePreferences(context).edit()
            editor.putString("mast_card_info", json)
            editor.commit()
        } catch (ignored: Exception) {
        }
    }

    fun loadCards() {
        // Locks the same object as the @Synchronized mutators, so a load cannot interleave with an
        // add, refresh or remove.
        synchronized(this) {
            // Only an empty list is filled, so repeated calls never duplicate entries.
            if (cards.isEmpty()) {
                try {
                    val context = APP.getAppContext()
                    val json = getSecurePreferences(context).getString("mast_card_info", "")
                    // A missing key returns the empty default and leaves the list empty.
                    if (!json.isNullOrEmpty()) {
                        val restoredList = JsonConverter().fromJson(json, object : TypeToken<ArrayList<FenmeNoItem>>() {}.type) as ArrayList<FenmeNoItem>
                        cards.addAll(restoredList)
                    }
                } catch (e: Exception) {
                    LOG.E("localTest", " ERROR ${Log.getStackTraceString(e)}")
                }
            }
        }
    }


    @Synchronized
    fun addCard(card: FenmeNoItem?) {
        card ?: return
        // The token is the identity: a card whose token is already present is dropped and nothing
        // is saved.
        val existingCard = cards.find { it.token == card.token }
        if (existingCard == null) {
            cards.add(card)
            saveCardsToPrefs()
        }
    }

    @Synchronized
    fun refreshCard(cardToken: String?) {
        cardToken ?: return
        if (StringUtils.isBlank(cardToken)) return

        // Sets the matching card's time to the current milliseconds in place, then persists; an
        // unknown token changes nothing.
        cards.find { it.token == cardToken }?.also { card ->
            card.time = System.currentTimeMillis()
            saveCardsToPrefs()
        }
    }

    @Synchronized
    fun removeCard(cardToken: String?) {
        cardToken ?: return
        if (StringUtils.isBlank(cardToken)) return

        // Removes the first card with the matching token and saves only when one was found.
        cards.find { it.token == cardToken }?.also {
            cards.remove(it)
        }?.also {
            cards.remove(it)
            saveCardsToPrefs()
        }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    private fun writeEncryptedFile(fileName: String, value: String) {
        val secretFile = File(fileName)
        secretFile.deleteOnExit()
        val mainKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        val encryptedFile = EncryptedFile.Builder(
            File(fileName),
            IreaderApplication.getInstance(),
            mainKey,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()
        val bytes = value.toByteArray(StandardCharsets.UTF_8)
        val stream = encryptedFile.openFileOutput()
        stream.write(bytes)
        stream.flush()
        stream.close()
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun getSecurePreferences(context: Context): SharedPreferences {
        val prefs: SharedPreferences
        // Encrypted preferences are only used from API 23 on
        if (Build.VERSION.SDK_INT < 23) {
            prefs = APP.getAppContext().getSharedPreferences("insecret_shared_prefs", APP.getPreferenceMode());
        } else {
            // The master key is fetched or created on every call; keys are encrypted with
            // AES256_SIV, which is deterministic so lookups still match, and values with
            // AES256_GCM.
            val mainKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            prefs = EncryptedSharedPreferences.create(
                "secret_shared_prefs",
                mainKey,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
        return prefs
    }

    /**
     * Persists an empty JSON array, so a later loadCards restores nothing.
     */
    fun clearCards() {
        cards.clear()
        saveCardsToPrefs()
    }
}

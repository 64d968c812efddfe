// Stand-in for the app's subscription, update and speed-test server: a local server speaking its protocol.
package app

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

/**
 * A local server that speaks the app's protocol, and the setting (dara.updates) that points the
 * named hosts at it: the config request answered with NetworkTask's envelope, the speed test's
 * __down and __up, and an update file. It refuses every key until a test names the one it takes.
 */
class TestServer : AutoCloseable {
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    @Volatile var key: String? = null
        private set
    var config = JSONObject().put("name", "Дом").put("regions", org.json.JSONArray().put("de"))
    @Volatile var requests = 0
    @Volatile var downloadDelayMs = 0L
    val apk = ByteArray(300_000) { (it % 251).toByte() }
    val apkSha256: String = MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) }

    init {
        http.createContext("/d/v1/config") { exchange -> requests++; answerConfig(exchange) }
        http.createContext("/__down") { exchange ->
            val bytes = exchange.requestURI.query.substringAfter("bytes=").toLong()
            exchange.sendResponseHeaders(200, if (bytes == 0L) -1 else bytes)
            exchange.responseBody.use { out ->
                var left = bytes
                val chunk = ByteArray(65536)
                while (left > 0) {
                    if (downloadDelayMs > 0) Thread.sleep(downloadDelayMs)
                    val n = minOf(left, chunk.size.toLong()).toInt()
                    out.write(chunk, 0, n)
                    left -= n
                }
            }
        }
        http.createContext("/__up") { exchange ->
            exchange.requestBody.use { it.readBytes() }
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        http.createContext("/d/dara-1.3.2.apk") { exchange ->
            exchange.sendResponseHeaders(200, apk.size.toLong())
            exchange.responseBody.use { it.write(apk) }
        }
        http.executor = Executors.newCachedThreadPool()
        http.start()
        System.setProperty("dara.updates", "http://127.0.0.1:${http.address.port}")
    }

    /** From now on the server takes [key], a bought subscription's; a test's own call names it. */
    fun accept(key: String) = apply { this.key = key }

    /** The config offers the update file, said to have [sha256]. */
    fun offerUpdate(sha256: String) {
        config.put("update", JSONObject().put("version", "1.3.2").put("path", "/d/dara-1.3.2.apk").put("size", apk.size).put("sha256", sha256))
    }

    /** NetworkTask's envelope: AES-GCM under HKDF-SHA256(token bytes ‖ hwid, salt, "cfg"); an unknown key gets {"error"}. */
    private fun answerConfig(exchange: HttpExchange) {
        val request = JSONObject(exchange.requestBody.use { String(it.readBytes()) })
        val token = request.getString("t")
        val body = if (token != key) {
            JSONObject().put("error", "Ключ не найден").toString().toByteArray()
        } else {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec("HKDF_SALT_PLACEHOLDER".toByteArray(), "HmacSHA256"))
            val prk = mac.doFinal(Base64.getUrlDecoder().decode(token) + request.getString("hwid").toByteArray())
            mac.init(SecretKeySpec(prk, "HmacSHA256"))
            val aesKey = mac.doFinal("cfg".toByteArray() + byteArrayOf(1))
            val nonce = ByteArray(12) { it.toByte() }
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, "AES"), GCMParameterSpec(128, nonce))
            val sealed = cipher.doFinal(config.toString().toByteArray())
            JSONObject().put("n", Base64.getEncoder().encodeToString(nonce))
                .put("c", Base64.getEncoder().encodeToString(sealed)).toString().toByteArray()
        }
        exchange.sendResponseHeaders(if (token != key) 403 else 200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    override fun close() {
        http.stop(0)
        (http.executor as java.util.concurrent.ExecutorService).shutdownNow()
        System.clearProperty("dara.updates")
    }
}

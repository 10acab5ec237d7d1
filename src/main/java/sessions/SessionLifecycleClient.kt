/*
 * Holds four untyped fields that each method casts to the type it needs, so the caller must fill
 * them to match the method it is about to call, or the cast throws. The message methods treat
 * third as a LinkedBlockingDeque of Messages: queueMessage adds to it, and sendLifecycleEvent
 * drains it, appends a new event and hands the batch to a coroutine on the context in first.
 * unwrapKey reads the fields as algorithm id, cipher helper, option map and private key. The
 * drawing methods read them as indicator style, fill paint, stroke paint and a reused RectF.
 */
package sessions

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Message
import android.util.Log
import app.util2.ItemSize
import asn1.AlgorithmId
import dispatch.QueuedMessagesSender
import indicator.IndicatorStyle
import indicator.RoundedRectShape
import indicator.RoundedRectSize
import java.security.AlgorithmParameters
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.PrivateKey
import java.security.ProviderException
import java.util.concurrent.LinkedBlockingDeque
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.SecretKeySpec
import keys.KeyHolder
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.bouncycastle.operator.OperatorException
import shapes.ShapeDrawer

class SessionLifecycleClient : ShapeDrawer {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    /**
     * Returns the most recent message (by delivery time) with the given code, or null.
     */
    fun latestMessage(messages: ArrayList<Message>, what: Int): Message? {
        // Returns null for an empty list or no match, and on equal delivery times the one earlier
        // in the list wins; with codes 1@100, 2@150 and 1@200 and what 1, the result is the
        // message at 200.
        return messages.filter { it.what == what }.maxByOrNull { it.getWhen() }
    }

    @Throws(OperatorException::class)
    fun unwrapKey(encryptedKeyAlgorithm: AlgorithmId, encryptedKey: ByteArray): KeyHolder {
        val algorithm = first as AlgorithmId
        val helper = second as CipherHelper
        try {
            // Here third is passed as the helper's option map, not as the message queue the other
            // methods expect.
            val cipher = helper.createCipher(algorithm.algorithm, third as HashMap<*, *>)
            val parameters: AlgorithmParameters? = helper.createAlgorithmParameters(algorithm)
            val privateKey = fourth as PrivateKey
            var key: Key? = null
            // First try a real unwrap; providers that cannot unwrap fall back to plain decryption.
            try {
                if (parameters != null) {
                    cipher.init(Cipher.UNWRAP_MODE, privateKey, parameters)
                } else {
                    cipher.init(Cipher.UNWRAP_MODE, privateKey)
                }
                // The key algorithm name comes from the encrypted key's algorithm, not from the
                // wrapping algorithm held in first.
                key = cipher.unwrap(
                    encryptedKey,
                    CipherHelper.keyAlgorithmName(encryptedKeyAlgorithm.algorithm),
                    Cipher.SECRET_KEY
                )
            } catch (e: GeneralSecurityException) {
            } catch (e: IllegalStateException) {
            } catch (e: UnsupportedOperationException) {
            } catch (e: ProviderException) {
            }
            // Any of the four swallowed exceptions leaves key null, so the same cipher is set up
            // again to decrypt, and the raw bytes become a SecretKeySpec named by the encrypted
            // key's algorithm id.
            if (key == null) {
                if (parameters != null) {
                    cipher.init(Cipher.DECRYPT_MODE, privateKey, parameters)
                } else {
                    cipher.init(Cipher.DECRYPT_MODE, privateKey)
                }
                // Errors from this fallback are not swallowed: invalid key, block size, padding
                // and parameter failures are raised as OperatorException below.
                val decrypted = cipher.doFinal(encryptedKey)
                key = SecretKeySpec(decrypted, encryptedKeyAlgorithm.algorithm.id)
            }
            val holder = KeyHolder(18)
            // Stores the key's encoded bytes, or the Key object itself when the provider gives no
            // encoding.
            holder.value = key.encoded ?: key
            return holder
        } catch (e: InvalidKeyException) {
            // Each mapped exception keeps its cause and gets a short prefix in its message; other
            // exception types pass through unchanged.
            throw OperatorException("key invalid: " + e.message, e)
        } catch (e: IllegalBlockSizeException) {
            throw OperatorException("illegal blocksize: " + e.message, e)
        } catch (e: BadPaddingException) {
            throw OperatorException("bad padding: " + e.message, e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw OperatorException("invalid algorithm parameters: " + e.message, e)
        }
    }

    fun queueMessage(message: Message) {
        @Suppress("UNCHECKED_CAST")
        val queue = third as LinkedBlockingDeque<Message>
        // offer never blocks: on a full bounded deque it returns false, and the message is dropped
        // with only a log line.
        if (queue.offer(message)) {
            Log.d("SessionLifecycleClient", "Queued message " + message.what + ". Queue size " + queue.size)
        } else {
            Log.d("SessionLifecycleClient", "Failed to enqueue message " + message.what + ". Dropping.")
        }
    }

    override fun draw(
        canvas: Canvas,
        x: Float,
        y: Float,
        itemSize: ItemSize,
        color: Int,
        strokeWidth: Float,
        strokeColor: Int
    ) {
        // Needs itemSize to be a RoundedRectSize, second the fill Paint, third the stroke Paint
        // and fourth the RectF reused on every call.
        val size = itemSize as RoundedRectSize
        val p = second as Paint
        p.color = color
        val r = fourth as RectF
        val width = size.width
        // The rect is centred on (x, y) with each edge rounded up: x 10.3 and width 5 give left
        // ceil(7.8) = 8 and right ceil(12.8) = 13.
        r.left = ceil(x - width / 2.0f)
        val height = size.height
        r.top = ceil(y - height / 2.0f)
        r.right = ceil(width / 2.0f + x)
        r.bottom = ceil(height / 2.0f + y)
        val bottom = r.bottom
        // Only a positive stroke width insets the rect; a 4 px stroke moves each edge 2 px inward,
        // and both fill and stroke use the inset bounds.
        if (strokeWidth > 0.0f) {
            // Keep the stroke inside the item bounds.
            val half = strokeWidth / 2.0f
            r.left += half
            r.top += half
            r.right -= half
            r.bottom = bottom - half
        }
        val radius = size.cornerRadius
        canvas.drawRoundRect(r, radius, radius, p)
        // The stroke pass needs both a non-zero color and a non-zero width; if either is zero,
        // only the fill is drawn.
        if (strokeColor != 0 && strokeWidth != 0.0f) {
            val strokePaint = third as Paint
            strokePaint.color = strokeColor
            strokePaint.strokeWidth = strokeWidth
            canvas.drawRoundRect(r, radius, radius, strokePaint)
        }
    }

    override fun drawInRect(canvas: Canvas, rect: RectF) {
        // first must be an IndicatorStyle whose shape is a RoundedRectShape; its color fills the
        // whole given rect.
        val shape = (first as IndicatorStyle).shape
        val roundedRect = shape as RoundedRectShape
        val p = second as Paint
        p.color = shape.color()
        val size = roundedRect.itemSize
        val radius = size.cornerRadius
        canvas.drawRoundRect(rect, radius, radius, p)
        val strokeColor = roundedRect.strokeColor
        // Unlike draw, this stroke goes on the given rect without an inset of half its width.
        if (strokeColor != 0) {
            val strokeWidth = roundedRect.strokeWidth
            if (strokeWidth != 0.0f) {
                val strokePaint = third as Paint
                strokePaint.color = strokeColor
                strokePaint.strokeWidth = strokeWidth
                val strokeRadius = size.cornerRadius
                canvas.drawRoundRect(rect, strokeRadius, strokeRadius, strokePaint)
            }
        }
    }

    fun sendLifecycleEvent(messageCode: Int) {
        val messages = ArrayList<Message>()
        @Suppress("UNCHECKED_CAST")
        (third as LinkedBlockingDeque<Message>).drainTo(messages)
        // Taken from Message's pool, with no target handler and arg1 and arg2 both zero.
        val message: Message = Message.obtain(null, messageCode, 0, 0)
        messages.add(message)
        // A new scope on the context in first runs QueuedMessagesSender with the batch; launch
        // returns at once and the queue is already empty, so messages queued meanwhile wait for
        // the next event.
        CoroutineScope(first as CoroutineContext).launch(block = QueuedMessagesSender(this, messages, null))
    }
}

package app.pdflist

import android.os.MessageQueue

/** Does nothing and removes itself: the placeholder a row holds before its first real idle handler. */
class EmptyIdleHandler(private val kind: Int) : MessageQueue.IdleHandler {
    override fun queueIdle() = false
}

package app.pdf.scan

/** Progress of a run over [total] items, [current] of them done. */
data class ProgressInfo(val current: Int, val total: Int) {
    val percent: Int get() = if (total > 0) current * 100 / total else 0
}

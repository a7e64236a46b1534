package callbacks

/** Told when the billing and consent checks of a screen have finished. */
interface CompletionCallback {
    fun onComplete()
}

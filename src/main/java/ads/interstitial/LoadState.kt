package ads.interstitial

/** Where a banner is: made, loading, shown, failed, or just clicked. */
enum class LoadState { CREATED, LOAD_PROGRESS, LOADED, FAILED, CLICK }

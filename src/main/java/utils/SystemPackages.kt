package utils

/** Packages of the system itself, whose notifications NotificationService never forwards. */
val systemPackages = setOf(
    "android",
    "com.android.systemui",
    "com.android.settings",
    "com.android.phone",
    "com.android.providers.downloads",
    "com.google.android.gms",
    "com.android.vending"
)

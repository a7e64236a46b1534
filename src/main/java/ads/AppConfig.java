package ads;

import com.b01t.btwatchfinder.datalayers.models.AppModel;

import java.util.LinkedHashMap;

/**
 * Process-wide state shared between screens that hand it over without intent extras.
 */
public final class AppConfig {
    /**
     * True while a full-screen ad is on screen, so the app going to the background because of it
     * does not count as leaving the app (BaseApplication then skips the ad refresh).
     */
    public static boolean isFullScreenAdShowing = false;

    // The app row AppListActivity opened AppNotifierSettingsActivity for; edited in place there.
    private static AppModel currentModel;

    private AppConfig() {
    }

    public static AppModel getCurrentModel() {
        return currentModel;
    }

    public static void setCurrentModel(AppModel model) {
        currentModel = model;
    }

    public static LinkedHashMap<String, String> getNotificationSounds() {
        return StaticUtilsKt.getLstNotificationSounds();
    }
}

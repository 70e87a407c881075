package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * The editor's shared state: the save folder, the last edited cut-out and the ad settings.
 */
public final class AppSettings {
    /** The cut-out as the sliders last left it. */
    public static Bitmap editedBitmap;
    /** Remote ad settings; nothing here sets them, so they stay null. */
    public static AdConfig adConfig;

    private AppSettings() {
    }

    public static File getSaveDirectory(Context context) {
        return new File(AppUtils.getSavePath(context));
    }

    /** Ads show unless bought off; this app sells no such purchase. */
    public static boolean canShowAds(Context context) {
        return true;
    }

    public static final class AdConfig {
        public boolean enabled;
        public AdUnit interstitial;
    }

    public static final class AdUnit {
        public String network;
        public String unitId;
    }
}

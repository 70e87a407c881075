package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.qb.ad.sdk.R;

import java.io.File;

/**
 * The save folder that every screen reads and writes, and whether an intent has a taker.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isIntentAvailable(Intent intent, Context context) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** External storage plus "/" plus R.string.director. */
    public static String getStoragePath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getString(R.string.director);
    }

    /** The same folder as getStoragePath, made when it is missing. */
    public static String getSavePath(Context context) {
        File folder = new File(getStoragePath(context));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }
}

/*
 * Holds process-wide statics, the Application context and the Gson assigned in
 * MomentumApp.onCreate, and reads storage sizes with StatFs.
 */
package lanlerel.momentum.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.google.gson.Gson;

import java.io.File;

/**
 * The application context and the shared Gson, set by MomentumApp when the app starts.
 */
public class MyApp {
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static Gson gson;

    public static Context getContext() {
        return context;
    }

    /**
     * Returns a byte count as a decimal string, so 2 GiB comes back as "2147483648"; each call
     * builds a new StatFs on the current primary external storage path.
     */
    public static String getAvailableExternalMemorySize() {
        final StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return String.valueOf(stat.getAvailableBytes());
    }

    public static String getTotalExternalMemorySize() {
        return String.valueOf(new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes());
    }

    public static String getTotalInternalMemorySize() {
        final File path = Environment.getDataDirectory();
        return String.valueOf(new StatFs(path.getPath()).getTotalBytes());
    }
}

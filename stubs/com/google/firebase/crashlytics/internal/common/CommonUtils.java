// Stand-in for Firebase Crashlytics' CommonUtils (Crashlytics is not served): the two stream
// helpers its settings cache uses.
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class CommonUtils {
    public static String streamToString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = is.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    public static void closeOrLog(Closeable c, String message) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", message, e);
        }
    }
}

// Stand-in for Firebase Crashlytics' FileStore (Crashlytics is not served): the folder that
// Crashlytics keeps its files in.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public class FileStore {
    private final File filesDir;

    public FileStore(File filesDir) {
        this.filesDir = filesDir;
    }

    public File getCommonFile(String filename) {
        return new File(filesDir, filename);
    }
}

package com.easy.apps.commons.data;

import app.pdf.scan.DocumentRepository;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;

public abstract class FilesDB extends RoomDatabase {

    public abstract DocumentRepository pdfFileDao();

    /** Lets the open delegate start invalidation tracking, so the table's flows see changes. */
    public void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    /** Built once by PdfRepository and shared. */
    public static FilesDB instance;

    /**
     * Nothing in this class assigns these slots, so each stays null until it is set.
     */
    public static FilesDB cacheDb;
    public static FilesDB backupDb;
    public static FilesDB searchDb;
    public static FilesDB tempDb;
    public static FilesDB draftDb;
    public static FilesDB readerDb;

}

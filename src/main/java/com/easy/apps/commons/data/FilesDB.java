package com.easy.apps.commons.data;

import app.pdf.scan.DocumentRepository;

import room.RoomDatabase;

public abstract class FilesDB extends RoomDatabase {

    public abstract DocumentRepository pdfFileDao();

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

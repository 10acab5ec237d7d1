package com.easy.apps.commons.data;

import app.pdf.scan.DocumentRepository;
import app.pdf.scan.RoomOpenCallback;

import room.InvalidationTracker;
import room.RoomOpenDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FilesDB_Impl extends FilesDB {
  public volatile DocumentRepository _pDFFileDao;

  @Override
  public final RoomOpenDelegate e() {
    final RoomOpenDelegate _openDelegate = new RoomOpenCallback(this);
    return _openDelegate;
  }

  @Override
  public final InvalidationTracker d() {
    final HashMap shadowTablesMap = new HashMap<>(0);
    final HashMap viewTablesMap = new HashMap<>(0);
    // Tracks invalidation only for the "pdf_file" table, with no shadow or view tables.
    return new InvalidationTracker(this, shadowTablesMap, viewTablesMap, "pdf_file");
  }

  @Override
  public final List g(LinkedHashMap autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public final Set j() {
    final Set _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map k() {
    final Map _typeConvertersMap = new HashMap<>();
    // The repository is registered with no type converters.
    _typeConvertersMap.put(DocumentRepository.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Double-checked creation. Because the field is volatile, later calls skip the lock, and the
   * second check keeps one repository per database when threads race.
   */
  @Override
  public final DocumentRepository pdfFileDao() {
    if (_pDFFileDao != null) {
      return _pDFFileDao;
    } else {
      synchronized(this) {
        if(_pDFFileDao == null) {
          _pDFFileDao = new DocumentRepository(this);
        }
        return _pDFFileDao;
      }
    }
  }
}

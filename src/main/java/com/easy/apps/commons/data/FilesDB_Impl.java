/*
 * Room database implementation over a single table, pdf_file. Room calls these factory methods
 * while it builds the database. The open delegate is a RoomOpenCallback bound to this instance,
 * the invalidation tracker watches only pdf_file with no shadow tables or views, and no
 * auto-migrations are declared. pdfFileDao hands the same lazily built DocumentRepository to every
 * caller.
 */
package com.easy.apps.commons.data;

import app.pdf.scan.DocumentRepository;
import app.pdf.scan.RoomOpenCallback;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FilesDB_Impl extends FilesDB {
  public volatile DocumentRepository _pDFFileDao;

  @Override
  protected final RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new RoomOpenCallback(this);
    return _openDelegate;
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    final Map<String, String> shadowTablesMap = new HashMap<>(0);
    final Map<String, Set<String>> viewTablesMap = new HashMap<>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTablesMap, "pdf_file");
  }

  @Override
  public final List<Migration> createAutoMigrations(final Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public final Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
    final Set<KClass<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected final Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
    final Map<KClass<?>, List<KClass<?>>> _typeConvertersMap = new HashMap<>();
    // DocumentRepository is paired with an empty list, so Room has no type converters to supply
    // for it.
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(DocumentRepository.class), Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Only pdf_file is cleared, matching the one table named in createInvalidationTracker; a new
    // table would have to be added in both places.
    super.performClear(false, "pdf_file");
  }

  @Override
  public final DocumentRepository pdfFileDao() {
    // Once the repository exists, callers skip the lock. The volatile field makes the built
    // instance visible across threads, and the re-check inside synchronized(this) stops two racing
    // threads from each constructing one.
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

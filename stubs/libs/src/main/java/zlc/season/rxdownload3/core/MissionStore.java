// Part of the RxDownload3 stand-in (not served by the registry): the small store of missions that
// RxDownload.getAllMission reads, and the RealMission of each mission used since
// DownloadConfig.init. SQLite file "RxDownload.db", table "missions", which the app's
// EditSqliteHelper also opens (same name and version 2) and alters: key column "tag", the mission's
// url/save_name/save_path, one column per field of the app's Mission subclass (by field name, e.g.
// "date", "leftDate"), and the mission itself serialised in "mission" so that it comes back as the
// class it was stored as. Field columns win over the serialised copy when read, so SQL updates of
// those columns (save_path, date) show in the missions read back.
package zlc.season.rxdownload3.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MissionStore extends SQLiteOpenHelper {

  private static final String TABLE = "missions";
  private static final List<Class<?>> TEXT = Arrays.asList(String.class);
  private static final List<Class<?>> INTEGER = Arrays.asList(
      Integer.class, int.class, Long.class, long.class, Boolean.class, boolean.class);
  private static MissionStore instance;

  /** RealMission of each mission by tag. */
  private final Map<String, RealMission> realMissions = new HashMap<>();

  private MissionStore(Context context) {
    super(context, "RxDownload.db", null, 2);
  }

  static synchronized void open(Context context) {
    if (instance != null) {
      instance.close();
    }
    instance = new MissionStore(context);
  }

  public static synchronized MissionStore get() {
    if (instance == null) {
      throw new IllegalStateException("DownloadConfig.init was not called");
    }
    return instance;
  }

  /** Stores the mission and gives its RealMission, made on first use (or checked against its file). */
  public synchronized RealMission register(Mission mission) {
    save(mission);
    RealMission realMission = realMissions.get(mission.getTag());
    if (realMission == null) {
      realMission = new RealMission(mission);
      realMissions.put(mission.getTag(), realMission);
    }
    realMission.setActual(mission);
    realMission.verify();
    return realMission;
  }

  public synchronized RealMission find(Mission mission) {
    return realMissions.get(mission.getTag());
  }

  /** Takes the mission out of the store; gives its RealMission if it had one. */
  public synchronized RealMission remove(Mission mission) {
    getWritableDatabase().delete(TABLE, "tag=?", new String[] {mission.getTag()});
    return realMissions.remove(mission.getTag());
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  /** The table is made here, not in onCreate: EditSqliteHelper may have created the file first. */
  @Override
  public void onOpen(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
        + " (tag TEXT PRIMARY KEY, url TEXT, save_name TEXT, save_path TEXT, mission BLOB)");
    addColumns(db, DownloadConfig.missionClass);
  }

  /** Adds the mission, or replaces the one with the same tag. */
  private void save(Mission mission) {
    SQLiteDatabase db = getWritableDatabase();
    addColumns(db, mission.getClass());
    ContentValues values = new ContentValues();
    try {
      for (Field field : fields(mission.getClass())) {
        Object value = field.get(mission);
        String column = column(field);
        if (value == null) {
          values.putNull(column);
        } else if (value instanceof Boolean) {
          values.put(column, (Boolean) value);
        } else if (value instanceof Number) {
          values.put(column, ((Number) value).longValue());
        } else {
          values.put(column, (String) value);
        }
      }
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
        out.writeObject(mission);
      }
      values.put("mission", bytes.toByteArray());
    } catch (IllegalAccessException | IOException e) {
      throw new IllegalStateException(e);
    }
    db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
  }

  public synchronized List<Mission> readAll() {
    List<Mission> missions = new ArrayList<>();
    try (Cursor cursor = getWritableDatabase().query(TABLE, null, null, null, null, null, null)) {
      while (cursor.moveToNext()) {
        byte[] blob = cursor.getBlob(cursor.getColumnIndexOrThrow("mission"));
        Mission mission;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(blob))) {
          mission = (Mission) in.readObject();
        }
        for (Field field : fields(mission.getClass())) {
          int index = cursor.getColumnIndex(column(field));
          if (index < 0 || (cursor.isNull(index) && field.getType().isPrimitive())) {
            continue;
          }
          field.set(mission, read(cursor, index, field.getType()));
        }
        missions.add(mission);
      }
    } catch (IOException | ClassNotFoundException | IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    return missions;
  }

  private static Object read(Cursor cursor, int index, Class<?> type) {
    if (cursor.isNull(index)) {
      return null;
    } else if (type == String.class) {
      return cursor.getString(index);
    } else if (type == Integer.class || type == int.class) {
      return cursor.getInt(index);
    } else if (type == Long.class || type == long.class) {
      return cursor.getLong(index);
    } else {
      return cursor.getInt(index) != 0;
    }
  }

  private static void addColumns(SQLiteDatabase db, Class<?> missionClass) {
    List<String> existing = new ArrayList<>();
    try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + TABLE + ")", null)) {
      while (cursor.moveToNext()) {
        existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
      }
    }
    for (Field field : fields(missionClass)) {
      String column = column(field);
      if (!existing.contains(column)) {
        db.execSQL("ALTER TABLE " + TABLE + " ADD " + column
            + (TEXT.contains(field.getType()) ? " TEXT" : " INTEGER"));
      }
    }
  }

  /** The String, number and boolean fields of the class and its superclasses up to Mission. */
  private static List<Field> fields(Class<?> missionClass) {
    List<Field> fields = new ArrayList<>();
    for (Class<?> c = missionClass; c != Object.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        int modifiers = field.getModifiers();
        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
            || !(TEXT.contains(field.getType()) || INTEGER.contains(field.getType()))) {
          continue;
        }
        field.setAccessible(true);
        fields.add(field);
      }
    }
    return fields;
  }

  private static String column(Field field) {
    if (field.getDeclaringClass() == Mission.class && field.getName().equals("saveName")) {
      return "save_name";
    }
    if (field.getDeclaringClass() == Mission.class && field.getName().equals("savePath")) {
      return "save_path";
    }
    return field.getName();
  }
}

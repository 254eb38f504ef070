// Stand-in for LitePal: a small ORM over the platform SQLiteDatabase, one table per model class with a column per field.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase db;
    private static final Set<Class<?>> created = new HashSet<>();

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
        db = null;
        created.clear();
    }

    public static FluentQuery where(String clause, String... args) {
        return new FluentQuery(clause, args);
    }

    public static <T> List<T> findAll(Class<T> type) {
        return query(type, null, null, null);
    }

    public static <T> T findFirst(Class<T> type) {
        List<T> list = query(type, null, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static int update(Class<?> type, ContentValues values, long id) {
        return table(type).update(type.getSimpleName(), values, "id=?", new String[]{String.valueOf(id)});
    }

    public static int delete(Class<?> type, long id) {
        return table(type).delete(type.getSimpleName(), "id=?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> type, String where, String... args) {
        return table(type).delete(type.getSimpleName(), where, args);
    }

    /** Inserts the model, or updates its row when its id is set; a new row's id goes into the id field. */
    public static boolean store(LitePalSupport model) {
        Class<?> type = model.getClass();
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field f : fields(type)) {
                Object v = f.get(model);
                if (f.getName().equals("id")) {
                    idField = f;
                } else if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else if (v instanceof Number) {
                    values.put(f.getName(), ((Number) v).longValue());
                } else {
                    values.put(f.getName(), (String) v);
                }
            }
            long id = idField == null ? 0 : ((Number) idField.get(model)).longValue();
            if (id > 0) {
                return update(type, values, id) > 0;
            }
            id = table(type).insert(type.getSimpleName(), null, values);
            if (id != -1 && idField != null) {
                idField.set(model, idField.getType() == int.class || idField.getType() == Integer.class
                        ? (Object) (int) id : (Object) id);
            }
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> List<T> query(Class<T> type, String where, String[] args, String limit) {
        List<T> result = new ArrayList<>();
        List<Field> fields = fields(type);
        try (Cursor c = table(type).query(type.getSimpleName(), null, where, args, null, null, "id", limit)) {
            while (c.moveToNext()) {
                T item = type.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == String.class) {
                        f.set(item, c.getString(i));
                    } else if (t == int.class || t == Integer.class) {
                        f.set(item, c.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        f.set(item, c.getLong(i));
                    } else {
                        f.set(item, c.getInt(i) != 0);
                    }
                }
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    /** Non-static fields of String, int, long or boolean type, from the model class up to LitePalSupport. */
    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = type; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Class<?> t = f.getType();
                if (Modifier.isStatic(f.getModifiers()) || !(t == String.class || t == int.class
                        || t == Integer.class || t == long.class || t == Long.class
                        || t == boolean.class || t == Boolean.class)) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static synchronized SQLiteDatabase table(Class<?> type) {
        if (db == null) {
            db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + type.getSimpleName()
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(type)) {
                if (!f.getName().equals("id")) {
                    sql.append(", ").append(f.getName())
                            .append(f.getType() == String.class ? " TEXT" : " INTEGER");
                }
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    public static class FluentQuery {
        private final String clause;
        private final String[] args;

        FluentQuery(String clause, String[] args) {
            this.clause = clause;
            this.args = args;
        }

        public <T> List<T> find(Class<T> type) {
            return query(type, clause, args, null);
        }

        public <T> T findFirst(Class<T> type) {
            List<T> list = query(type, clause, args, "1");
            return list.isEmpty() ? null : list.get(0);
        }
    }
}

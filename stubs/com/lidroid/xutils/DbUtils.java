// Stand-in for xUtils 2 (com.lidroid.xutils), written from the app's calls.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Stores entities in one SQLite database per name. Table = the class's simple name, one column per
 * non-static field of a simple type; a field named "id" is the autoincrement key and is never inserted.
 * Queries on a table that does not exist yet return null.
 */
public class DbUtils {
    private static final Map<String, DbUtils> DATABASES = new HashMap<String, DbUtils>();
    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static synchronized DbUtils create(Context context, String dbName) {
        String path = context.getDatabasePath(dbName).getPath();
        DbUtils utils = DATABASES.get(path);
        if (utils == null || !utils.db.isOpen()) {
            utils = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            DATABASES.put(path, utils);
        }
        return utils;
    }

    public void save(final Object entity) throws DbException {
        run(() -> {
            String table = createTable(entity.getClass());
            StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
            List<Object> args = new ArrayList<Object>();
            for (Field f : columns(entity.getClass())) {
                if (isId(f)) continue;
                cols.append(cols.length() > 0 ? "," : "").append('"').append(f.getName()).append('"');
                marks.append(marks.length() > 0 ? ",?" : "?");
                args.add(WhereBuilder.dbValue(f.get(entity)));
            }
            db.execSQL("INSERT INTO \"" + table + "\" (" + cols + ") VALUES (" + marks + ")", args.toArray());
            return null;
        });
    }

    public void update(final Object entity) throws DbException {
        run(() -> {
            StringBuilder set = new StringBuilder();
            List<Object> args = new ArrayList<Object>();
            for (Field f : columns(entity.getClass())) {
                if (isId(f)) continue;
                set.append(set.length() > 0 ? "," : "").append('"').append(f.getName()).append("\"=?");
                args.add(WhereBuilder.dbValue(f.get(entity)));
            }
            // If the entity's id is null, this becomes WHERE "id"=NULL, which matches no row, so
            // the update does nothing without an error; the real class throws a DbException for a
            // null id.
            args.add(idOf(entity));
            db.execSQL("UPDATE \"" + tableName(entity.getClass()) + "\" SET " + set + " WHERE \"id\"=?", args.toArray());
            return null;
        });
    }

    public void delete(final Object entity) throws DbException {
        delete(entity.getClass(), WhereBuilder.b("id", "=", run(() -> idOf(entity))));
    }

    public void delete(final Class<?> entityType, final WhereBuilder where) throws DbException {
        run(() -> {
            String table = tableName(entityType);
            if (tableExists(table)) db.delete('"' + table + '"', where.getSql(), where.getArgs());
            return null;
        });
    }

    public void deleteAll(final Class<?> entityType) throws DbException {
        run(() -> {
            String table = tableName(entityType);
            if (tableExists(table)) db.delete('"' + table + '"', null, null);
            return null;
        });
    }

    public void deleteAll(List<?> entities) throws DbException {
        if (entities == null) return;
        for (Object entity : entities) delete(entity);
    }

    public void dropTable(final Class<?> entityType) throws DbException {
        run(() -> {
            db.execSQL("DROP TABLE IF EXISTS \"" + tableName(entityType) + '"');
            return null;
        });
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    public <T> List<T> findAll(final Selector selector) throws DbException {
        return run(() -> query(selector, null));
    }

    public <T> T findFirst(final Selector selector) throws DbException {
        return run(() -> {
            List<T> rows = query(selector, " LIMIT 1");
            return rows == null || rows.isEmpty() ? null : rows.get(0);
        });
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, String limit) throws Exception {
        Class<?> type = selector.getEntityType();
        String table = tableName(type);
        if (!tableExists(table)) return null;
        WhereBuilder where = selector.getWhereBuilder();
        String sql = "SELECT * FROM \"" + table + '"' + (where != null ? " WHERE " + where.getSql() : "")
                + " ORDER BY " + (selector.getOrderBy() != null ? selector.getOrderBy() : "rowid") + (limit != null ? limit : "");
        List<Field> fields = columns(type);
        Constructor<?> ctor = type.getDeclaredConstructor();
        ctor.setAccessible(true);
        List<T> rows = new ArrayList<T>();
        Cursor c = db.rawQuery(sql, where != null ? where.getArgs() : null);
        try {
            while (c.moveToNext()) {
                Object entity = ctor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0) read(c, i, f, entity);
                }
                rows.add((T) entity);
            }
        } finally {
            c.close();
        }
        return rows;
    }

    private static void read(Cursor c, int i, Field f, Object entity) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(i)) {
            if (!t.isPrimitive()) f.set(entity, null);
        } else if (t == int.class || t == Integer.class) f.set(entity, c.getInt(i));
        else if (t == long.class || t == Long.class) f.set(entity, c.getLong(i));
        else if (t == short.class || t == Short.class) f.set(entity, c.getShort(i));
        else if (t == byte.class || t == Byte.class) f.set(entity, (byte) c.getInt(i));
        else if (t == boolean.class || t == Boolean.class) f.set(entity, c.getInt(i) != 0);
        else if (t == float.class || t == Float.class) f.set(entity, c.getFloat(i));
        else if (t == double.class || t == Double.class) f.set(entity, c.getDouble(i));
        else if (t == Date.class) f.set(entity, new Date(c.getLong(i)));
        else f.set(entity, c.getString(i));
    }

    /**
     * Fields of any other type, such as char or byte[], get no column and are never stored or read
     * back in this stub, whereas the real class maps more types through its column converters.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class
                || t == Date.class) return "INTEGER";
        return null;
    }

    private static boolean isId(Field f) {
        Class<?> t = f.getType();
        return f.getName().equals("id") && (t == int.class || t == Integer.class || t == long.class || t == Long.class);
    }

    private static Object idOf(Object entity) throws IllegalAccessException {
        for (Field f : columns(entity.getClass())) {
            if (isId(f)) return f.get(entity);
        }
        return null;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String tableName(Class<?> type) {
        return type.getSimpleName();
    }

    private boolean tableExists(String table) {
        Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    private String createTable(Class<?> type) {
        String table = tableName(type);
        StringBuilder cols = new StringBuilder();
        for (Field f : columns(type)) {
            cols.append(cols.length() > 0 ? ", " : "").append('"').append(f.getName()).append("\" ")
                    .append(isId(f) ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(f.getType()));
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + table + "\" (" + cols + ")");
        return table;
    }

    private static <T> T run(Callable<T> call) throws DbException {
        try {
            return call.call();
        } catch (Exception e) {
            throw new DbException(e);
        }
    }
}

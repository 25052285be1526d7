// Stand-in for lite-orm's LiteOrm: a DataBase over Android's SQLite. Each @Table class is a table
// (made when first used) with a column per public non-static field; values go as parameters.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;

public class LiteOrm extends SQLiteOpenHelper implements DataBase {

    private LiteOrm(Context context, String dbName) {
        super(context, dbName, null, 1);
    }

    public static LiteOrm newInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void save(Object entity) {
        SQLiteDatabase db = table(entity.getClass());
        insert(db, entity);
    }

    @Override
    public void save(Collection<?> collection) {
        if (collection == null || collection.isEmpty()) return;
        SQLiteDatabase db = table(collection.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (Object o : collection) {
                insert(db, o);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll(Class<?> claxx) {
        table(claxx).delete(name(claxx), null, null);
    }

    @Override
    public <T> ArrayList<T> queryAll(Class<T> claxx) {
        ArrayList<T> list = new ArrayList<T>();
        Cursor c = table(claxx).query(name(claxx), null, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                T o = claxx.getDeclaredConstructor().newInstance();
                for (Field f : fields(claxx)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == int.class || t == Integer.class) f.set(o, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(o, c.getLong(i));
                    else if (t == double.class || t == Double.class) f.set(o, c.getDouble(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(o, c.getInt(i) != 0);
                    else f.set(o, c.getString(i));
                }
                list.add(o);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return list;
    }

    private static String name(Class<?> claxx) {
        return "\"" + claxx.getAnnotation(Table.class).value() + "\"";
    }

    private static ArrayList<Field> fields(Class<?> claxx) {
        ArrayList<Field> list = new ArrayList<Field>();
        // Only public fields become columns, named as the fields are; lite-orm also maps
        // non-public fields and takes column names from @Column.
        for (Field f : claxx.getFields()) {
            if (!Modifier.isStatic(f.getModifiers())) list.add(f);
        }
        return list;
    }

    /** The writable database, with the class's table made if it is missing. */
    private SQLiteDatabase table(Class<?> claxx) {
        StringBuilder sb = new StringBuilder();
        for (Field f : fields(claxx)) {
            Class<?> t = f.getType();
            sb.append(sb.length() == 0 ? "" : ",").append(f.getName());
            sb.append(t == int.class || t == Integer.class || t == long.class || t == Long.class
                    || t == boolean.class || t == Boolean.class ? " INTEGER"
                    : t == double.class || t == Double.class ? " REAL" : " TEXT");
            PrimaryKey key = f.getAnnotation(PrimaryKey.class);
            if (key != null) {
                sb.append(key.value() == PrimaryKey.AssignType.AUTO_INCREMENT ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        SQLiteDatabase db = getWritableDatabase();
        // An existing table is never altered, so a field added later gets no column; lite-orm adds
        // missing columns to the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + name(claxx) + " (" + sb + ")");
        return db;
    }

    private static void insert(SQLiteDatabase db, Object o) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : fields(o.getClass())) {
                PrimaryKey key = f.getAnnotation(PrimaryKey.class);
                if (key != null && key.value() == PrimaryKey.AssignType.AUTO_INCREMENT) continue;
                Object v = f.get(o);
                if (v == null) cv.putNull(f.getName());
                else if (v instanceof Boolean) cv.put(f.getName(), (Boolean) v ? 1 : 0);
                else if (v instanceof Double) cv.put(f.getName(), (Double) v);
                else if (v instanceof Number) cv.put(f.getName(), ((Number) v).longValue());
                else cv.put(f.getName(), v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // The generated key is not written back into the entity, as lite-orm does for an
        // auto-increment field.
        db.insertWithOnConflict(name(o.getClass()), null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }
}

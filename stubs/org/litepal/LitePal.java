// Stand-in: LitePal, a SQLite table per model class, its fields as columns.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LitePal {

    private static final Gson GSON = new Gson();
    private static SQLiteDatabase database;

    private final String[] conditions;

    private LitePal(String[] conditions) {
        this.conditions = conditions;
    }

    public static void initialize(Context context) {
        // Always opens a fixed litepal.db here, whereas LitePal takes the database name and
        // version from its litepal.xml configuration.
        database = context.openOrCreateDatabase("litepal.db", 0, null);
    }

    public static LitePal where(String... conditions) {
        return new LitePal(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return where("1").find(modelClass);
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = database.query(table(modelClass), null, conditions[0],
                Arrays.copyOfRange(conditions, 1, conditions.length), null, null, null)) {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.addProperty(cursor.getColumnName(i), cursor.getString(i));
                }
                models.add(GSON.fromJson(row, modelClass));
            }
        }
        return models;
    }

    public static boolean save(Object model) {
        ContentValues values = new ContentValues();
        JsonObject json = GSON.toJsonTree(model).getAsJsonObject();
        for (String key : json.keySet()) {
            // Every value is stored as text and no id column is created, unlike LitePal, which
            // maps field types to typed columns and gives each saved row an id.
            values.put(key, json.get(key).getAsString());
        }
        return database.insert(table(model.getClass()), null, values) != -1;
    }

    private static String table(Class<?> modelClass) {
        List<String> columns = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            columns.add(field.getName());
        }
        database.execSQL("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (" + String.join(",", columns) + ")");
        return modelClass.getSimpleName();
    }
}

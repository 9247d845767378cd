package com.im.vt.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.im.vt.model.entity.Area;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Region database for the user's area. Each row holds an id, its parent id ("" at the top), its
 * level (0 countries, 1 provinces, 2 cities), whether it has children, and its names in zh_CN and
 * en_US. A new database is filled with the countries the platform knows (ISO 3166 codes as ids).
 * A user's area is stored as the ';'-joined id path, e.g. "CN;44;4403".
 */
public class AreaDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "area.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "area";

    private static AreaDBHelper instance;

    private AreaDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized AreaDBHelper getAreaDBHelper(Context context) {
        if (instance == null) {
            instance = new AreaDBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (area_id TEXT PRIMARY KEY, parent_id TEXT NOT NULL DEFAULT '', "
                + "level INTEGER NOT NULL, has_child INTEGER NOT NULL DEFAULT 0, name_zh_CN TEXT, name_en_US TEXT)");
        db.beginTransaction();
        try {
            for (String code : Locale.getISOCountries()) {
                Locale country = new Locale("", code);
                ContentValues values = new ContentValues();
                values.put("area_id", code);
                values.put("parent_id", "");
                values.put("level", 0);
                values.put("has_child", 0);
                values.put("name_zh_CN", country.getDisplayCountry(Locale.SIMPLIFIED_CHINESE));
                values.put("name_en_US", country.getDisplayCountry(Locale.US));
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static String nameColumn(String lang) {
        return "en_US".equals(lang) ? "name_en_US" : "name_zh_CN";
    }

    /** The areas of one level under parentAreaId (the top level when it is empty), sorted by name. */
    public List<Area> getAreas(SQLiteDatabase db, String lang, int level, String parentAreaId) {
        List<Area> areas = new ArrayList<>();
        String col = nameColumn(lang);
        try (Cursor c = db.query(TABLE, new String[]{"area_id", "parent_id", "level", "has_child", col},
                "level=? AND parent_id=?", new String[]{String.valueOf(level), parentAreaId == null ? "" : parentAreaId},
                null, null, col)) {
            while (c.moveToNext()) {
                Area area = new Area();
                area.setAreaId(c.getString(0));
                area.setParentId(c.getString(1));
                area.setLevel(c.getInt(2));
                area.setHasChild(c.getInt(3) != 0);
                area.setName(c.getString(4));
                areas.add(area);
            }
        }
        return areas;
    }

    /** The names along an id path such as "CN;44;4403"; ids that are not found are skipped. */
    public List<String> getAreaByAreaId(SQLiteDatabase db, String lang, String areaIdList) {
        List<String> names = new ArrayList<>();
        if (TextUtils.isEmpty(areaIdList)) {
            return names;
        }
        String col = nameColumn(lang);
        for (String id : areaIdList.split(";")) {
            if (TextUtils.isEmpty(id.trim())) {
                continue;
            }
            try (Cursor c = db.query(TABLE, new String[]{col}, "area_id=?", new String[]{id.trim()}, null, null, null)) {
                if (c.moveToFirst() && !TextUtils.isEmpty(c.getString(0))) {
                    names.add(c.getString(0));
                }
            }
        }
        return names;
    }

    /** The id of the area with that name in either language, or "" when there is none. */
    public String getAreaIdByCityName(SQLiteDatabase db, String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return "";
        }
        try (Cursor c = db.query(TABLE, new String[]{"area_id"}, "name_zh_CN=? OR name_en_US=?",
                new String[]{cityName, cityName}, null, null, "level DESC", "1")) {
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }

    /** The id path from the top level down to areaId, e.g. "4403" gives "CN;44;4403". */
    public String getAreaIdByAreaId(SQLiteDatabase db, String areaId) {
        List<String> path = new ArrayList<>();
        String id = areaId;
        while (!TextUtils.isEmpty(id) && !path.contains(id)) {
            path.add(0, id);
            try (Cursor c = db.query(TABLE, new String[]{"parent_id"}, "area_id=?", new String[]{id}, null, null, null)) {
                id = c.moveToFirst() ? c.getString(0) : null;
            }
        }
        return TextUtils.join(";", path);
    }
}

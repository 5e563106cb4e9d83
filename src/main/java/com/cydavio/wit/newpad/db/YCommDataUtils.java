package com.cydavio.wit.newpad.db;

import android.content.Context;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.cydavio.wit.newpad.entity.SendWebJsonEntitiy;

import java.util.ArrayList;
import java.util.List;

/**
 * The page's offline data, kept in the ycommdata table of DBManager, one row per data_key.
 */
public class YCommDataUtils {

    /**
     * Stores content under key, replacing what was kept under the same key. deadline and update
     * may be null.
     */
    public static void insertYCommData(Context context, Long key, String content, Long deadline, Long update) {
        DBManager dbManager = DBManager.getInstance(context);
        dbManager.open();
        try {
            dbManager.execSql("replace into ycommdata(data_key, data_content, deadline_at, update_at) values(?,?,?,?)",
                    new Object[]{key, content, deadline, update});
        } finally {
            dbManager.close();
        }
    }

    /**
     * Returns every row, by key, as the JSON array the page saved: objects with data_key,
     * data_content, deadline_at and update_at. A content that holds a JSON object or array goes
     * back as that object or array, any other content as text. "[]" when nothing is kept.
     */
    public static String getAllYCommData(Context context) {
        List<SendWebJsonEntitiy> list = new ArrayList<>();
        DBManager dbManager = DBManager.getInstance(context);
        dbManager.open();
        Cursor cursor = null;
        try {
            cursor = dbManager.query("select * from ycommdata order by data_key", null);
            while (cursor.moveToNext()) {
                SendWebJsonEntitiy entity = new SendWebJsonEntitiy();
                entity.setData_key(cursor.getLong(cursor.getColumnIndex("data_key")));
                String content = cursor.getString(cursor.getColumnIndex("data_content"));
                boolean isJson = content != null && (JSON.isValidObject(content) || JSON.isValidArray(content));
                entity.setData_content(isJson ? JSON.parse(content) : content);
                entity.setDeadline_at(getLong(cursor, "deadline_at"));
                entity.setUpdate_at(getLong(cursor, "update_at"));
                list.add(entity);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbManager.close();
        }
        return JSON.toJSONString(list);
    }

    private static Long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }
}

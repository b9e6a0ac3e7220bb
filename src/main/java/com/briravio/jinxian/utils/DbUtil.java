/*
 * Keeps a history of opened news items in a local SQLite table. Each item is stored as a JSON
 * string next to its id. insertNews deletes any older row with the same id before inserting, so an
 * id appears at most once. queryNews returns the items newest first. Both methods go through one
 * SQLiteOpenHelper built on the application context.
 */
package com.briravio.jinxian.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;
import com.briravio.jinxian.ui.home.bean.NewslistBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录
 */
public class DbUtil {
    private SQLiteOpenHelper mHelper;

    public DbUtil(Context context) {
        mHelper = new SQLiteOpenHelper(context.getApplicationContext(), "news_history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE news (_id INTEGER PRIMARY KEY AUTOINCREMENT, news_id TEXT, json TEXT)");
            }

            // onUpgrade does nothing, so raising the version number leaves the table as it is.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * 保存打开的新闻，同一条只留最新一次
     */
    public void insertNews(NewslistBean bean) {
        String newsId = bean.getId();
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // When the id is null, the delete is skipped, so items without an id are not deduplicated
        // and each insert adds a new row.
        if (newsId != null) db.delete("news", "news_id = ?", new String[]{newsId});
        ContentValues values = new ContentValues();
        values.put("news_id", newsId);
        values.put("json", JSON.toJSONString(bean));
        db.insert("news", null, values);
    }

    /**
     * 浏览记录，最新的在前
     */
    public List<NewslistBean> queryNews() {
        List<NewslistBean> list = new ArrayList<>();
        // AUTOINCREMENT makes _id grow with each insert, so _id DESC lists the most recently
        // opened items first. A reopened item moves to the top because it is deleted and inserted
        // again with a new _id.
        Cursor cursor = mHelper.getReadableDatabase().query("news", new String[]{"json"}, null, null, null, null, "_id DESC");
        while (cursor.moveToNext()) {
            list.add(JSON.parseObject(cursor.getString(0), NewslistBean.class));
        }
        cursor.close();
        return list;
    }
}

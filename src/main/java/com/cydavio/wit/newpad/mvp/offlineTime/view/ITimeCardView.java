/*
 * Callback contract for the time-card upload: each method gets back the DBManager and Cursor the
 * upload started with.
 */
package com.cydavio.wit.newpad.mvp.offlineTime.view;

import android.database.Cursor;

import com.cydavio.wit.newpad.db.DBManager;
import com.cydavio.wit.newpad.entity.TimeCardEntity;

public interface ITimeCardView {
    void onUpladTimeCard(TimeCardEntity timeCard, DBManager dbManager, Cursor cursor);

    void onUpladTimeCardError(DBManager dbManager, Cursor cursor);
}

/*
 * LitePal model for one stored result row: a title, an integer leftRight value and an mDb level
 * that the history view plots.
 */
package com.mellavel.earbackendorsement.model;

import org.litepal.crud.LitePalSupport;

public class ListeningTestInfo extends LitePalSupport {

    private String title;
    private int leftRight;
    private int mDb;

    public int getLeftRight() {
        return leftRight;
    }

    public int getmDb() {
        return mDb;
    }
}

/*
 * LitePal model that holds only a test title; it is Serializable so it can travel as an Intent
 * extra.
 */
package com.mellavel.earbackendorsement.model;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

public class ListeningTest extends LitePalSupport implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }
}

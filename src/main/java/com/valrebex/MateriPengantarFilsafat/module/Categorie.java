/*
 * One category row from the database, with its id and name fixed at construction.
 */
package com.valrebex.MateriPengantarFilsafat.module;

/**
 * One category of articles.
 */
public class Categorie {
    private final int id;
    private final String name;

    public Categorie(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

package com.valrebex.MateriPengantarFilsafat.module;

/**
 * One article as the lists and the article screen show it.
 */
public class ItemListview {
    private final int id;
    private final String title;
    private final String text;

    public ItemListview(int id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}

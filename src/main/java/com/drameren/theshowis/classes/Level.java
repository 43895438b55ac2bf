/*
 * Holds one level's picture resource and five accepted answer strings, three under he names and
 * two under en names; the fields are set only in the constructor and have no setters.
 */
package com.drameren.theshowis.classes;

/**
 * One level: the accepted spellings of the show's name and its picture.
 */
public class Level {
    private String level_answer_he;
    private String level_answer_he2;
    private String level_answer_en;
    private String level_answer_he3;
    private String level_answer_en2;
    private int levelImage;

    /**
     * The parameters run he, he2, en, he3, en2, which is not the field order, so callers must pass
     * the answers in this order.
     */
    public Level(String he, String he2, String en, String he3, String en2, int image) {
        level_answer_he = he;
        level_answer_he2 = he2;
        level_answer_en = en;
        level_answer_he3 = he3;
        level_answer_en2 = en2;
        levelImage = image;
    }

    public String getLevel_answer_he() {
        return level_answer_he;
    }

    public String getLevel_answer_he2() {
        return level_answer_he2;
    }

    public String getLevel_answer_en() {
        return level_answer_en;
    }

    public String getLevel_answer_he3() {
        return level_answer_he3;
    }

    public String getLevel_answer_en2() {
        return level_answer_en2;
    }

    public int getLevelImage() {
        return levelImage;
    }
}

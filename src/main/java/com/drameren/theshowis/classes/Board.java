package com.drameren.theshowis.classes;

/**
 * One board in a world's grid: the zero-based level it opens.
 */
public class Board {
    private int level;

    public Board(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}

/*
 * Mutable holder of the player's name, score, coins and hints; the name has no setter.
 */
package com.drameren.theshowis.classes;

/**
 * The player's name and game state: score (place on the levels ladder), coins and hints.
 */
public class Player {
    private String name;
    private int level_score;
    private int coins;
    private int hint;

    public Player(String name, int level_score, int coins, int hint) {
        this.name = name;
        this.level_score = level_score;
        this.coins = coins;
        this.hint = hint;
    }

    public String get_name() {
        return name;
    }

    public int getLevel_score() {
        return level_score;
    }

    /**
     * Setters change only this object and store any value without range checks; the shop saves
     * afterwards through App.saveUserGameInfo.
     */
    public void setLevel_score(int level_score) {
        this.level_score = level_score;
    }

    public int get_coins() {
        return coins;
    }

    public void set_coins(int coins) {
        this.coins = coins;
    }

    public int getHint() {
        return hint;
    }

    public void setHint(int hint) {
        this.hint = hint;
    }
}

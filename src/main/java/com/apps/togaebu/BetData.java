package com.apps.togaebu;

/**
 * One row of the betting info tab: a title and its odds, line-up and injury links.
 */
public class BetData {
    String idx;
    String title;
    String odds;
    String line_up;
    String insury;

    public BetData(String idx, String title, String odds, String line_up, String insury) {
        this.idx = idx;
        this.title = title;
        this.odds = odds;
        this.line_up = line_up;
        this.insury = insury;
    }

    public String getIdx() {
        return idx;
    }

    public String getTitle() {
        return title;
    }

    public String getOdds() {
        return odds;
    }

    public String getLine_up() {
        return line_up;
    }

    public String getInsury() {
        return insury;
    }
}

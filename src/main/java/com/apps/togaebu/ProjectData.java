/*
 * Holds one project's _id, as text, and its title for ProjectListActivity's list.
 */
package com.apps.togaebu;

/**
 * One row of the project table.
 */
public class ProjectData {
    String idx;
    String title;

    public ProjectData(String idx, String title) {
        this.idx = idx;
        this.title = title;
    }

    public String getIdx() {
        return idx;
    }

    public String getTitle() {
        return title;
    }
}

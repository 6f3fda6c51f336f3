/*
 * Pairs a count of removed rows with a table label. Its only behaviour is a toString that prints
 * both, so each instance works as a readable summary of one clear.
 */
package com.branebex.homeassure.pojos;

/**
 * How many rows a cache clear removed from one table, with a label naming the table.
 */
public class DeletedDetails {

    int deletedRows;
    String label;

    public DeletedDetails(int deletedRows, String label) {
        this.deletedRows = deletedRows;
        this.label = label;
    }

    @Override
    public String toString() {
        return "DeletedDetails{" +
                "deletedRows=" + deletedRows +
                ", label='" + label + '\'' +
                '}';
    }
}

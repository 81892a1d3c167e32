/*
 * Reply to the grid request: the price rows as a list.
 */
package models;

import java.util.ArrayList;

public final class GridResponse {
    public ArrayList<GridRow> Data;
}

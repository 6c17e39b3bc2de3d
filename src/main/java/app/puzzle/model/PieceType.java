/*
 * Lists the three kinds of puzzle piece: corner, edge and full.
 */
package app.puzzle.model;

public enum PieceType {
    CORNER, EDGE, FULL
}

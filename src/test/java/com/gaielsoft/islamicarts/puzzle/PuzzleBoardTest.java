/*
 * Checks PuzzleBoard on 3x3 states written as nine digits row by row, with 0 as the blank. Each
 * move must return the new state string and leave board.state unchanged. Only 123456780 counts as
 * solved.
 */
package com.gaielsoft.islamicarts.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.puzzle.ui.PuzzleBoard;

import org.junit.Test;

import java.util.function.Function;

public class PuzzleBoardTest {

    @Test
    public void eachMoveSwapsTheBlankWithThatNeighbourAndLeavesTheState() {
        // Blank at index 4, the centre: up swaps it with index 1, down with 7, left with 3 and
        // right with 5.
        assertEquals("103425678", move("123405678", PuzzleBoard::moveUp));
        assertEquals("123475608", move("123405678", PuzzleBoard::moveDown));
        assertEquals("123045678", move("123405678", PuzzleBoard::moveLeft));
        assertEquals("123450678", move("123405678", PuzzleBoard::moveRight));

        // Corners: a blank at 0 moves down to index 3 or right to 1, and a blank at 8 moves up to
        // 5 or left to 7.
        assertEquals("423056781", move("023456781", PuzzleBoard::moveDown));
        assertEquals("203456781", move("023456781", PuzzleBoard::moveRight));
        assertEquals("123450786", move("123456780", PuzzleBoard::moveUp));
        assertEquals("123456708", move("123456780", PuzzleBoard::moveLeft));
    }

    @Test
    public void onlyTheOrderedBoardIsSolved() {
        assertTrue(new PuzzleBoard("123456780").isSolved());
        assertFalse(new PuzzleBoard("123456708").isSolved());
        // 012345678 holds the same digits in another order, so the order of the digits decides
        // whether the board is solved.
        assertFalse(new PuzzleBoard("012345678").isSolved());
    }

    private static String move(String state, Function<PuzzleBoard, String> move) {
        PuzzleBoard board = new PuzzleBoard(state);
        // The helper always calls findBlank before the move, so moves are tested only in that
        // order.
        board.findBlank();
        String moved = move.apply(board);
        assertEquals(state, board.state);
        return moved;
    }
}

/*
 * Treats state as a 3x3 board written row by row, with "0" as the blank, and counts it solved at
 * "123456780". findBlank must run before a move. Each move returns a new string and leaves state
 * unchanged. Moves are not bounds-checked, so callers may only request moves that stay on the
 * board.
 */
package app.puzzle.ui;

public class PuzzleBoard {
    public String state;
    public int blankIndex;

    public PuzzleBoard(String state) {
        this.state = state;
    }

    public String moveDown() {
        return state.substring(0, blankIndex) + state.substring(blankIndex + 3, blankIndex + 4) + state.substring(blankIndex + 1, blankIndex + 3) + "0" + state.substring(blankIndex + 4);
    }

    public String moveUp() {
        return state.substring(0, blankIndex - 3) + "0" + state.substring(blankIndex - 2, blankIndex) + state.charAt(blankIndex - 3) + state.substring(blankIndex + 1);
    }

    public String moveLeft() {
        return state.substring(0, blankIndex - 1) + "0" + state.charAt(blankIndex - 1) + state.substring(blankIndex + 1);
    }

    public String moveRight() {
        // For "123405786" with blankIndex 4, this builds "1234" + "5" + "0" + "786" = "123450786".
        return state.substring(0, blankIndex) + state.charAt(blankIndex + 1) + "0" + state.substring(blankIndex + 2);
    }

    public boolean isSolved() {
        return state.equals("123456780");
    }

    public void findBlank() {
        /**
         * Find the index of the blank space in the string
         */
        blankIndex = state.indexOf("0");
    }
}

/*
 * Names the three page slots and steps between them: nextPosition goes from previous to current to
 * next, previousPosition goes the other way, and stepping past either end gives null.
 */
package com.wellevio.library.page;

public enum PagePosition {

    previous,
    current,
    next;

    public PagePosition nextPosition() {
        PagePosition newPosition = null;
        switch (this) {
            case previous:
                newPosition = current;
                break;
            case current:
                newPosition = next;
                break;
        }
        return newPosition;
    }

    public PagePosition previousPosition() {
        PagePosition newPosition = null;
        switch (this) {
            case current:
                newPosition = previous;
                break;
            case next:
                newPosition = current;
                break;
        }
        return newPosition;
    }
}

/*
 * Immutable wrapper for an integer y coordinate, unwrapped by Position.
 */
package de.talvora.blackout.valueobjects;

public class ActorY {

    private final int y;

    public ActorY(int y) {
        this.y = y;
    }

    public int getY() {
        return y;
    }

}

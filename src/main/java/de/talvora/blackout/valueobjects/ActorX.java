/*
 * Immutable wrapper for an integer x coordinate, unwrapped by Position.
 */
package de.talvora.blackout.valueobjects;

public class ActorX {

    private final int x;

    public ActorX(int x) {
        this.x = x;
    }

    public int getX() {
        return x;
    }
}

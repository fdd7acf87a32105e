/*
 * Immutable position built from ActorX and ActorY wrappers; its getters unwrap them to plain ints
 * for placing actors.
 */
package de.talvora.blackout.valueobjects;

public class Position {

    private final ActorX x;
    private final ActorY y;

    public Position(ActorX x, ActorY y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x.getX();
    }

    public int getY() {
        return y.getY();
    }

    public static Position of(int x, int y) {
        return new Position(new ActorX(x), new ActorY(y));
    }
}

/*
 * Keeps an integer amount and draws it each frame as "$ amount" with a doubled default BitmapFont
 * in the batch's lower-left area.
 */
package de.talvora.blackout.bitcoin;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.concurrent.atomic.AtomicInteger;

public class BitcoinCounter {

    private final AtomicInteger amount;
    private final BitmapFont font;

    public BitcoinCounter(int amount) {
        this.amount = new AtomicInteger(amount);
        this.font = new BitmapFont();

        this.font.setColor(0.33f, 1.73f, 0.8f, 1);
        this.font.getData().setScale(2);
    }

    public int getAmount() { return amount.get(); }

    public void decrement(int amount) {
        // There is no lower bound: 20 minus 25 leaves -5.
        this.amount.set(this.amount.get() - amount);
    }

    public void draw(Batch batch) {
        // The 50, 50 position uses the coordinates of the batch's current projection.
        font.draw(batch, String.format("$ %d", this.amount.get()), 50, 50);
    }
}

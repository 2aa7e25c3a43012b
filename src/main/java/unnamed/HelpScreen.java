/*
 * Shows the game's scrolling help text inside a centred dialogue image, or an orientation warning
 * when the screen does not match the splash image. The constructor puts the text block at the
 * dialogue's top edge and records the start time. Each paint call then draws every line from textY
 * downward, clipped to the dialogue, and after one second moves textY up by a pixel, so the scroll
 * speed follows the paint rate. Images and the bitmap font come from the AssetLoader and
 * BitmapFont handed to GameView.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HelpScreen extends GameView {
    /**
     * Top of the text block; the first baseline sits 20 pixels below it. It starts at the
     * dialogue's top edge and only ever decreases.
     */
    private int textY;
    /**
     * Creation time, used to hold the text still for the first 1000 ms.
     */
    private long startTime;
    /**
     * Prefix joined to resource names in loadImage; the leading "/" makes them absolute resource
     * paths.
     */
    private String basePath;

    public HelpScreen(final int state, final int width, final int height, final BitmapFont font, final AssetLoader assets) {
        super(state, width, height, font, assets);
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

        super.width = width;
        super.height = height;
        this.basePath = "/";
        this.loadImage("splash.png");
        // E.g. height 320 and a 200-pixel-high dialogue give textY = 160 − 100 = 60, the
        // dialogue's top edge.
        this.textY = this.height / 2 - this.assets.dialogue.getHeight() / 2;
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Only forwards the new size to GameView.setSize; the dialogue position is recomputed on every
     * paint from width and height, but textY keeps its old value.
     */
    public final void onResize(final int newWidth, final int newHeight) {
        super.setSize(newWidth, newHeight);
    }

    public final void paint(final Graphics g) {
        // The splash image is the reference layout: if its width is more than 25 pixels off the
        // screen width, the device is taken to be in the other orientation and only a warning is
        // drawn. E.g. a 240-wide splash on a 320-wide screen differs by 80.
        if (Math.abs(this.assets.splash.getWidth() - super.width) > 25) {
            g.setColor(0);
            g.fillRect(0, 0, super.width, super.height);
            final int centerX = super.width / 2;
            g.setColor(0xFFFFFF);
            final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            final int lineHeight = font.getHeight();
            int totalHeight = 4 * lineHeight;
            // Starts four line heights above the middle, so the three warning lines sit in the
            // upper half.
            int currentY = super.height / 2 - totalHeight;
            g.setFont(font);
            // A splash taller than wide means the layout is portrait, so landscape is the
            // unsupported view.
            if (this.assets.splash.getWidth() < this.assets.splash.getHeight()) {
                g.drawString("Landscape view is not", centerX, currentY, Graphics.HCENTER | Graphics.BASELINE);
            }
            else {
                g.drawString("Portrait view is not", centerX, currentY, Graphics.HCENTER | Graphics.BASELINE);
            }
            // One extra pixel of leading between the system-font lines.
            currentY += lineHeight + 1;
            g.drawString("supported. Please switch", centerX, currentY, Graphics.HCENTER | Graphics.BASELINE);
            currentY += lineHeight + 1;
            if (this.assets.splash.getWidth() < this.assets.splash.getHeight()) {
                g.drawString("back to Portrait view", centerX, currentY, Graphics.HCENTER | Graphics.BASELINE);
            }
            else {
                g.drawString("back to Landscape view", centerX, currentY, Graphics.HCENTER | Graphics.BASELINE);
            }
        }
        else {
            // Normal path: GameView's frame first, then the dialogue centred on the screen, then
            // the text over it.
            super.paintFrame(g);
            g.drawImage(this.assets.dialogue, super.width / 2, super.height / 2, Graphics.HCENTER | Graphics.VCENTER);
            final int centerX = super.width / 2;
            int currentY = this.textY + 20;
            // Clips to the dialogue's rectangle, with the same centre and size as the image drawn
            // above, so lines scrolled above or below it are cut off.
            g.setClip(super.width / 2 - this.assets.dialogue.getWidth() / 2, super.height / 2 - this.assets.dialogue.getHeight() / 2, this.assets.dialogue.getWidth(), this.assets.dialogue.getHeight());
            super.font.drawText("Pro Cricket 2014", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            // Each line advances one bitmap-font line height; the doubled steps below leave a
            // blank line between sections.
            currentY += super.font.lineHeight;
            super.font.drawText("==================", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("High quality Cricket game.", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("You can play 9 real", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("batting shots &", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("bowl 21 different", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("line & length balls.", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += 2 * super.font.lineHeight;
            super.font.drawText("It gives you feeling", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("of real & ", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("professional cricket.", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += 2 * super.font.lineHeight;
            super.font.drawText("(For Touch Devices)", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += 2 * super.font.lineHeight;
            super.font.drawText("Batting:", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("Tap on correct field", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText(" (Off/Straight/Leg)", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("  to choose shot.", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += 2 * super.font.lineHeight;
            super.font.drawText("Bowling:", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("Tap to select", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText(" Line & Length", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText(" & then, Tap to select", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText(" Swing direction.", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += 2 * super.font.lineHeight;
            // The keypad section advances a single line height after its heading, with no blank
            // line, unlike the sections above.
            super.font.drawText("(For KeyPad Devices)", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("Batting: Use Key-", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("1- Late Cut", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("2- Leave the ball", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("3- Sweep Shot", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("4- Square Cut", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("5- Defence Shot", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("6- Pull Shot", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("7- Off Drive", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("8- Straight Drive", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("9- On Drive", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("Bowling:", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("Use Fire/5 key to", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("choose Line & Length ", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("and then to select", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            currentY += super.font.lineHeight;
            super.font.drawText("Swing direction.", centerX, currentY, g, Graphics.HCENTER | Graphics.BASELINE);
            // Restores the full-screen clip so later drawing with the same Graphics is not
            // confined to the dialogue.
            g.setClip(0, 0, super.width, super.height);
            // scroll the text up by one pixel per frame after the first second
            if (this.textY >= super.height / 2 - super.font.lineHeight * 40 && System.currentTimeMillis() - this.startTime >= 1000L) {
                // Scrolling stops once textY drops below height/2 − 40 line heights. E.g. height
                // 320 and lineHeight 12 give a limit of 160 − 480 = −320, so scrolling ends with
                // textY at −321.
                --this.textY;
            }
        }
    }
    
    /**
     * Loads the resource image at basePath + resourceName. It returns null if the resource cannot
     * be read, because the IOException is caught and dropped.
     */
    protected final Image loadImage(final String resourceName) {
        Image image = null;
        try {
            image = Image.createImage(new StringBuffer().append(this.basePath).append(resourceName).toString());
        }
        catch (final IOException ex) {}
        return image;
    }
}

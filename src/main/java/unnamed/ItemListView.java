/*
 * Menu screen over a fixed array of Buttons. paint draws the shared frame, a dialogue backdrop
 * sized from the smaller screen side, then every button. The selection is the single pressed
 * button. Key moves pass it on, wrapping while cyclic, and activate reports its index to the
 * listener. Pointer input works in one of two ways. When buttons have sprites it hit-tests them
 * directly. Otherwise a press, drag and release scroll the list vertically, and a short tap
 * activates an item.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ItemListView extends GameView {


    private String basePath;
    /**
     * Every slot must be filled through setItem before paint, navigation or pointer input, since
     * those loops call into each element.
     */
    private final Button[] items;
    private final MenuActionListener listener;
    /**
     * Never changed in this class, so moves always wrap.
     */
    private boolean cyclic = true;
    private int pending = 0;
    private int pointerX = 0;
    private int pointerY = 0;
    private int dragDelta = 0;
    private int downX = 0;
    private int downY = 0;
    protected boolean backdropHidden;
    protected boolean layoutDirty;
    private int backdropX;
    private int backdropY;
    private int size = 0;

    protected ItemListView(int kind, int itemCount, int w, int h,
                           MenuActionListener listener, BitmapFont font, AssetLoader assets) {
        super(kind, w, h, font, assets);
        this.items = new Button[itemCount];
        this.basePath = "/";
        this.listener = listener;
    }

    public void onResize(int w, int h) {
        width = w;
        height = h;
    }

    protected final int itemCount() { return items.length; }
    protected final void setItem(int i, Button item) { items[i] = item; }
    protected final Button getItem(int i) { return items[i]; }

    public final void paint(Graphics g) {
        paintFrame(g);
    }

    protected void paintFrame(Graphics g) {
        super.paintFrame(g);
        // The size is the smaller side, capped at 250: on 240x320 it is 240, giving a 200x140 box
        // at (20, 90). The image is drawn at its own size; only its position uses these numbers.
        if (this.width <= this.height) {
            this.size = this.width;
        } else {
            this.size = this.height;
        }
        if (this.size > 250) {
            this.size = 250;
        }
        if (!this.backdropHidden) {
            g.setColor(0);
            int dlgW = this.size - 40;
            int dlgH = this.size - 100;
            this.backdropX = this.width / 2 - dlgW / 2;
            this.backdropY = this.height / 2 - dlgH / 2;
            g.drawImage(this.assets.dialogue, this.backdropX, this.backdropY, Graphics.TOP | Graphics.LEFT);
        }
        for (int i = 0; i < items.length; i++) {
            items[i].paintButton(g);
        }
    }

    /**
     * Presses only idx and releases the rest; -1 releases all.
     */
    private void selectIndex(int idx) {
        for (int i = 0; i < items.length; i++) {
            items[i].setPressed(i == idx);
        }
    }

    /**
     * Returns the first pressed index, or -1 when none is pressed.
     */
    private int findSelected() {
        for (int i = 0; i < items.length; i++) {
            if (items[i].isPressed()) return i;
        }
        return -1;
    }

    public final void moveNext() {
        if (cyclic) {
            // With no selection, -1 + 1 picks the first item.
            selectIndex((findSelected() + 1) % items.length);
        } else if (findSelected() + 1 < items.length) {
            selectIndex(findSelected() + 1);
        }
    }

    public final void movePrevious() {
        if (cyclic) {
            // Math.max turns -1 into 0, so with nothing selected this wraps to the last item: with
            // 4 items, (0 - 1 + 4) % 4 = 3.
            selectIndex((Math.max(findSelected(), 0) - 1 + items.length) % items.length);
        } else if (findSelected() > 0) {
            selectIndex(findSelected() - 1);
        }
    }

    public final void moveDown() {
        if (cyclic) {
            selectIndex((findSelected() + 1) % items.length);
        } else if (findSelected() + 1 < items.length) {
            selectIndex(findSelected() + 1);
        }
    }

    public final void moveUp() {
        if (cyclic) {
            selectIndex((Math.max(findSelected(), 0) - 1 + items.length) % items.length);
        } else if (findSelected() > 0) {
            selectIndex(findSelected() - 1);
        }
    }

    public final void activate() {
        activateIndex(findSelected());
    }

    /**
     * Ignores -1 and out-of-range indices, so activating with no selection does nothing.
     */
    private void activateIndex(int idx) {
        if (idx >= 0 && idx < items.length) {
            listener.onSelect(idx);
        }
    }

    /**
     * Action 0 records the press point, 1 drags, and 2 releases and may activate.
     */
    public final void onPointer(int action, int x, int y) {
        // items[0] decides the mode for the whole list, so the list must not be empty.
        if (items[0].sprite != null) {
            for (int i = 0; i < items.length; i++) {
                if (items[i].containsPoint(x, y, width)) {
                    if (action == 2) activateIndex(i);
                    else selectIndex(i);
                    return;
                }
            }
            // A point outside every button clears the selection.
            selectIndex(-1);
        } else {
            if (action == 2) {
                for (int i = 0; i < items.length; i++) {
                    if (y >= 0 && y <= 0 + height && items[i].containsPoint(x, y, width)
                            && Math.abs(downX - x) <= 10 && Math.abs(downY - y) <= 10 && action == 2) {
                        activateIndex(i);
                        return;
                    }
                }
            } else if (y >= 0 && y <= 0 + height) {
                if (action == 0) {
                    pointerX = x; downX = x;
                    pointerY = y; downY = y;
                } else if (action == 1) {
                    // Positive when the finger moves down; the anchor then moves to the current
                    // point, so each move event scrolls by its own step.
                    dragDelta = y - pointerY;
                    pointerX = x;
                    pointerY = y;
                    if (0 != items[0].getY() || dragDelta <= 0) {
                        // A downward drag is applied only when the first item's y - 15 is outside
                        // the view. With height 320 and the first item at y 20, 5 is inside, so
                        // the list stops.
                        if (items[0].getY() - 15 < 0 || items[0].getY() - 15 > 0 + height || dragDelta <= 0) {
                            // An upward drag is applied only when the last item's y + 15 is
                            // outside the view, which stops the list from scrolling past its end.
                            if (items[items.length - 1].getY() + 15 < 0 || items[items.length - 1].getY() + 15 > 0 + height || dragDelta >= 0) {
                                for (int i = 0; i < items.length; i++) {
                                    items[i].setPosition(items[i].getX(), items[i].getY() + dragDelta);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    protected static Sprite createSprite(Image img, int frameHint) {
        // The image holds two frames stacked vertically, each full width and half height.
        return new Sprite(img, img.getWidth(), img.getHeight() / 2);
    }

    protected final Image loadImage(String path) {
        try {
            // basePath is "/", so lookups start at the resource root; a missing image gives null.
            return Image.createImage(basePath + path);
        } catch (IOException e) {
            return null;
        }
    }
}

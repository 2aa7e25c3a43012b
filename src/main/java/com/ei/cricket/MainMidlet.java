/*
 * Starts the game. The first startApp call gets the Display, builds one CricketCanvas bound to
 * this MIDlet and shows it, and later calls reuse that canvas. exitGame runs destroyApp and then
 * notifyDestroyed.
 */
package com.ei.cricket;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.CricketCanvas;

public class MainMidlet extends MIDlet {
    
    public int                  screenIndex = 1;
    
    private Display display;
    private CricketCanvas canvas;
    private Displayable current;

    public void exitGame() {
        destroyApp(true);
        notifyDestroyed();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void startApp() {
        if (canvas == null) {
            display = Display.getDisplay(this);
            canvas = new CricketCanvas(this);
            current = canvas;
            display.setCurrent(canvas);
        }
    }
}

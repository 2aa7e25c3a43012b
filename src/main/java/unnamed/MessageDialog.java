/*
 * Draws a message box in one of four layouts chosen by mode and turns touches or a confirm key
 * into a choice of 0 or 1 for a MenuActionListener. setText wraps the message into lines, and
 * paint draws them and, for modes 1 and 2, records the button rectangles that handleTouch tests,
 * so setText must come before paint and paint before any touch. Mode 0 is a timed notice that sets
 * itself to -1 after two seconds, mode 3 is a text strip near the bottom of the screen, and mode 2
 * offers two buttons with focus held in rightFocused.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MessageDialog {
    
    private int screenWidth;
    private int screenHeight;
    private MenuActionListener listener;
    private String text = "";
    /**
     * Selects which mode-2 button is outlined and which choice confirmSelection reports; callers
     * set it.
     */
    public boolean rightFocused;
    public boolean active;
    /**
     * 0 timed notice, 1 single OK button, 2 two choices, 3 bottom strip, -1 hidden once the notice
     * expires; paint and handleTouch do nothing for any other value.
     */
    public int mode = -1;
    private WordWrapEnumeration textLayout;
    private Vector lines;
    /**
     * Button hit rectangles, inclusive on every edge; they stay 0 until paint computes them in
     * modes 1 and 2.
     */
    private int leftButtonX1;
    private int leftButtonX2;
    private int leftButtonY1;
    private int leftButtonY2;
    private int rightButtonX1;
    private int rightButtonX2;
    private int rightButtonY1;
    private int rightButtonY2;
    private AssetLoader assets;
    /**
     * Set only for mode 0, at construction, so the two-second window runs from creation, not from
     * the first paint.
     */
    private long startTime;
    private BitmapFont textRenderer;
    private MatchSetup gameContext;
    private Image countryFrame;

    /**
     * Looks up the toss winner's Country-Single frame once, so later changes to the toss winner
     * don't change it; lines stays null until setText is called.
     */
    public MessageDialog(int mode, AssetLoader assets, int screenWidth, int screenHeight, MenuActionListener listener,BitmapFont fontWhite,MatchSetup gameContext) {
        this.textRenderer = fontWhite;
        this.mode = mode;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.listener = listener;
        this.assets = assets;
        if (this.mode == 0) {
            this.startTime = System.currentTimeMillis();
        }
        this.gameContext=gameContext;
        int selectedIndex=MatchSetup.indexOfTeam(this.gameContext.getTossWinner());
        this.countryFrame=this.assets.getCountryFrame(selectedIndex);
        this.lines=null;
    }

    /**
     * Mode 1 reports 0 for a touch on the OK rectangle; mode 2 reports 0 for the left rectangle
     * and 1 for the right; touches elsewhere or in other modes are ignored.
     */
    public final void handleTouch(int x, int y) {
        if (this.mode == 1) {
            if (x >= this.leftButtonX1 && x <= this.leftButtonX2 && y >= this.leftButtonY1 && y <= this.leftButtonY2) {
                if (this.listener != null) {
                    this.listener.onSelect(0);
                }
            }
        } else if (this.mode == 2) {
            if (x >= this.leftButtonX1 && x <= this.leftButtonX2 && y >= this.leftButtonY1 && y <= this.leftButtonY2) {
                if (this.listener != null) {
                    this.listener.onSelect(0);
                }
            } else if (x >= this.rightButtonX1 && x <= this.rightButtonX2 && y >= this.rightButtonY1 && y <= this.rightButtonY2) {
                if (this.listener != null) {
                    this.listener.onSelect(1);
                }
            }
        }
    }
    /**
     * Reports 1 when the right button has focus and 0 otherwise, whatever the mode.
     */
    public final void confirmSelection(){
        if (!this.rightFocused) {
            if (this.listener != null) {
                this.listener.onSelect(0);
            }
        } else if (this.rightFocused) {
            if (this.listener != null) {
                this.listener.onSelect(1);
            }
        }
    }
   /**
    * Draws the same strip as mode 3 with fixed text; e.g. on a 240 by 320 screen the strip's
    * bottom edge is at y 280 and the text starts at x 70, y 255.
    */
   public final void paintPaused(Graphics g){
        g.drawImage(this.assets.dialogBackground,(this.screenWidth)/2,(this.screenHeight-40),Graphics.BOTTOM|Graphics.HCENTER);
        this.textRenderer.drawText("Game Paused!", ((this.screenWidth - 200) / 2) + 50, ((this.screenHeight - 40) - 25), g, Graphics.TOP|Graphics.LEFT);
  
    }
   /**
    * Rewraps the message into a new Vector of lines measured with the default font; mode 3 wraps
    * to the strip width less 55 and other modes to the dialogue width less 20. Changing mode
    * afterwards does not rewrap.
    */
   public final void setText(String message) {
        this.text = message;
        lines = null;
        lines = new Vector();
       if (this.mode == 3) {
            this.textLayout = new WordWrapEnumeration(Font.getDefaultFont(), this.text, this.assets.dialogBackground.getWidth() - 55);
        } else {
            this.textLayout = new WordWrapEnumeration(Font.getDefaultFont(), this.text, this.assets.dialogue.getWidth() - 20);
        }    
        while (this.textLayout.hasMoreElements()) {
                  this.lines.addElement(this.textLayout.nextElement());
              }
    }  

    /**
     * dialogX and dialogY are the top-left corner of the centred dialogue image; the flag, text
     * and buttons are placed from them.
     */
    public final void paint(Graphics g) {
        int dialogX=(this.screenWidth/2)-this.assets.dialogue.getWidth()/2;
        int dialogY=(this.screenHeight/2)-this.assets.dialogue.getHeight()/2;
        int dialogWidth=this.assets.dialogue.getWidth();
        int dialogHeight=this.assets.dialogue.getHeight();
        if (this.mode == 3) {
            g.drawImage(this.assets.dialogBackground,(this.screenWidth)/2,(this.screenHeight-40),Graphics.BOTTOM|Graphics.HCENTER);
            for (int i = 0; i < this.lines.size(); i++) {
                 this.textRenderer.drawText(this.lines.elementAt(i).toString(), ((this.screenWidth - 200) / 2) + 50, ((this.screenHeight - 40) - 25) + (i * textRenderer.lineHeight), g, Graphics.TOP|Graphics.LEFT);
            }
        } else if (this.mode == 0) {
            // Checked against the clock on each paint; the first paint after two seconds sets mode
            // to -1 and draws nothing.
            if (System.currentTimeMillis() - this.startTime <= 2000) {
                 g.drawImage(this.assets.dialogue,(this.screenWidth)/2,(this.screenHeight/2),Graphics.VCENTER|Graphics.HCENTER);
                 g.drawImage(this.assets.cricketLogo, (this.screenWidth)/2+this.assets.dialogue.getWidth()/2, (this.screenHeight/2) -this.assets.dialogue.getHeight()/2,Graphics.TOP|Graphics.RIGHT);
                 for (int i = 0; i < this.lines.size(); i++) {
                      this.textRenderer.drawText(lines.elementAt(i).toString(),(this.screenWidth)/2,(screenHeight/2) +i * textRenderer.lineHeight, g, Graphics.TOP|Graphics.HCENTER);
                 }
           } else {
                this.mode = -1;
            }
        } else if (this.mode == 1) {
            g.drawImage(this.assets.dialogue,(this.screenWidth)/2,(this.screenHeight/2),Graphics.VCENTER|Graphics.HCENTER);
            g.drawImage(this.countryFrame, dialogX+dialogWidth-10, dialogY+5,Graphics.TOP |Graphics.RIGHT);
            for (int i = 0; i < this.lines.size(); i++) {
                 // Text starts below the country frame and moves down by the default font's height
                 // per line, while modes 0 and 3 use the bitmap font's lineHeight.
                 this.textRenderer.drawText((String)this.lines.elementAt(i), dialogX+5, dialogY+10+this.countryFrame.getHeight() + (i * Font.getDefaultFont().getHeight()), g, Graphics.TOP|Graphics.LEFT);
            }
            // The OK button is centred across the dialog and sits on its bottom edge; e.g. a
            // 200-wide dialog at x 20 with a 60-wide button gives x from 90 to 150.
            this.leftButtonX1 = (dialogX + (dialogWidth / 2)) - (this.assets.okButton.getWidth() / 2);
            this.leftButtonX2 = this.leftButtonX1 + this.assets.okButton.getWidth();
            this.leftButtonY1 = (dialogY + dialogHeight) - this.assets.okButton.getHeight();
            this.leftButtonY2 = this.leftButtonY1 + this.assets.okButton.getHeight();
            g.drawImage(this.assets.okButton, this.leftButtonX1, this.leftButtonY1, Graphics.TOP|Graphics.LEFT);
            g.setColor(0xffffff);
            // The outline starts one pixel above the button and is one pixel larger each way.
            g.drawRoundRect(this.leftButtonX1, this.leftButtonY1 - 1, (this.leftButtonX2 - this.leftButtonX1) + 1, (this.leftButtonY2 - this.leftButtonY1) + 1, 20, 20);
        } else if (this.mode == 2) {
            g.drawImage(this.assets.dialogue,(this.screenWidth)/2,(this.screenHeight/2),Graphics.VCENTER|Graphics.HCENTER);
            g.drawImage(this.countryFrame,dialogX +dialogWidth-10, dialogY+5,Graphics.TOP |Graphics.RIGHT);
            for (int i = 0; i < lines.size(); i++) {
                 this.textRenderer.drawText((String)this.lines.elementAt(i), dialogX+5, dialogY+10 +this.countryFrame.getHeight() + (i * Font.getDefaultFont().getHeight()), g, Graphics.TOP|Graphics.LEFT);
            }
            // The left rectangle ends 5 pixels left of the centre line and the right one starts 5
            // pixels right of it, matching where batButton and ballButton are drawn below.
            this.leftButtonX1 = ((dialogX + (dialogWidth / 2)) - this.assets.okButton.getWidth()) - 5;
            this.leftButtonX2 = this.leftButtonX1 + this.assets.okButton.getWidth();
            this.leftButtonY1 = (dialogY + dialogHeight) - this.assets.ballButton.getHeight();
            this.leftButtonY2 = this.leftButtonY1 + this.assets.okButton.getHeight();
            this.rightButtonX1 = (dialogX + (dialogWidth / 2)) + 5;
            this.rightButtonX2 = this.rightButtonX1 + this.assets.ballButton.getWidth();
            this.rightButtonY1 = (dialogY + dialogHeight) - this.assets.ballButton.getHeight();
            this.rightButtonY2 = this.rightButtonY1 + this.assets.ballButton.getHeight();
            g.drawImage(this.assets.batButton, dialogX + (dialogWidth / 2) - 5, dialogY + dialogHeight,Graphics.BOTTOM|Graphics.RIGHT);
            g.drawImage(this.assets.ballButton, dialogX + (dialogWidth / 2) + 5, dialogY+dialogHeight,Graphics.BOTTOM|Graphics.LEFT);
            g.setColor(0xffffff);
            // Only the focused button gets the white outline.
            if (!this.rightFocused) {
                g.drawRoundRect(this.leftButtonX1, this.leftButtonY1 - 1, (this.leftButtonX2 - this.leftButtonX1) + 1, (this.leftButtonY2 - this.leftButtonY1) + 1, 20, 20);
            } else if (this.rightFocused) {
                g.drawRoundRect(this.rightButtonX1, this.rightButtonY1 - 1, (this.rightButtonX2 - this.rightButtonX1) + 1, (this.rightButtonY2 - this.rightButtonY1) + 1, 20, 20);
            }
        }
    }
}

/*
 * Draws text from one horizontal strip image of glyphs. The constructor turns the per-character
 * width table into running x offsets within the strip. drawText measures the string, shifts x for
 * the anchor, and maps each character to its charset index. For each glyph it clips to a
 * glyph-sized cell and draws the whole strip shifted left, so only that glyph shows; the caller's
 * clip is restored after each glyph. measureText sums glyph widths and uses the width of '?' for
 * characters missing from the charset.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont {

	private Image fontImage;
	private int[] charWidths;
	private int[] charOffsets;
	private String charset;
	/**
	 * Glyph cell height: used as the clip height per glyph, and read by callers for line spacing.
	 */
	public int lineHeight;
	/**
	 * Scratch length that both drawText and measureText overwrite, so it holds the length of
	 * whichever string was handled last.
	 */
	private int textLength;
	private AssetLoader resources;

	public BitmapFont(AssetLoader loader) {
		this.resources = loader;
		// Offsets are built only when load succeeds; otherwise charOffsets stays null and drawText
		// cannot index it.
		if (load()) {
			lineHeight = 12;
			textLength = charset.length();
			charOffsets = new int[textLength];
			int offset = 0;
			// Each offset is the sum of all earlier widths: widths 4, 6, 8 give offsets 0, 4, 10.
			for (int i = 0; i < textLength; i++) {
				int w = charWidths[i];
				charOffsets[i] = offset;
				offset += w;
			}
		}
	}

	private boolean load() {
		try {
			fontImage = resources.fontWhite;
			charset = "!\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_ `abcdefghijklmnopqrstuvwxyz{|}~ ";
			// Needs one entry per charset character, in the same order, because a single charset
			// index reads both this array and charOffsets.
			charWidths = new int[]{4,6,8,8,6,7,4,5,5,8,8,5,8,4,8,8,6,8,8,8,8,8,7,8,8,4,5,6,8,6,8,8,8,8,7,8,8,8,8,8,4,6,8,7,8,8,8,8,8,8,8,8,8,8,8,8,8,8,5,8,5,6,7,3,8,8,8,7,8,8,8,8,8,4,6,8,7,8,8,8,8,8,8,8,8,8,8,8,8,8,8,6,4,6,6,4};
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public final void drawText(String text, int x, int y, Graphics g, int align) {
		int width = measureText(text);
		switch(align){
			// The HCENTER anchors shift the text left by half its measured width; TOP|RIGHT ends it
			// at x; other anchors draw from x.
			case Graphics.HCENTER | Graphics.TOP:
				x -= width / 2;
				break;
			case Graphics.TOP | Graphics.RIGHT:
				x -= width;
				break;
			case Graphics.HCENTER | Graphics.BASELINE:
				x -= width / 2;
				break;
			case Graphics.HCENTER | Graphics.VCENTER:
				x -= width / 2;
				break;
		}
		this.textLength = text.length();
		int[] indices = new int[textLength];
		// indexOf returns -1 for any character not in the charset.
		for (int i = textLength - 1; i >= 0; i--) {
			char c = text.charAt(i);
			indices[i] = charset.indexOf(c);
		}
		int[] offsets = new int[indices.length];
		int[] widths = new int[indices.length];
		for (int i = 0; i < indices.length; i++) {
			int idx = indices[i];
			// Unknown characters keep offset 0 and width 0, so drawText advances nothing for them.
			if(idx != -1) {
				offsets[i] = charOffsets[idx];
				widths[i] = charWidths[idx];
			}
		}
		// Saves the caller's clip, because clipRect below only narrows it and must be undone
		// before the next glyph.
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		for (int i = 0; i < widths.length; i++) {
			int charW = widths[i];
			g.clipRect(x, y, charW, lineHeight);
			// The strip is drawn so that the glyph's offset lands at x: with x 50 and offset 10,
			// the strip starts at 40 and its pixel 10 falls inside the clip.
			int drawX = x - offsets[i];
			g.drawImage(fontImage, drawX, y, Graphics.TOP|Graphics.LEFT);
			x += charW;
			g.setClip(clipX, clipY, clipW, clipH);
		}
	}

	public final int measureText(String t) {
		this.textLength = t.length();
		int w = 0;
		for (int i = textLength - 1; i >= 0; i--) {
			char c = t.charAt(i);
			int idx = charset.indexOf(c);
			if(idx == -1) {
				// Unknown characters are measured as if they were '?'.
				idx = charset.indexOf("?");
			}
			w += charWidths[idx];
		}
		return w;
	}
}

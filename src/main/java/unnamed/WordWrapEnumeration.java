/*
 * Splits a string into successive lines, estimating every character as 8 px wide: each
 * nextElement() returns text from the previous cut to just after the last space that fits, through
 * a newline, or at a hard cut when no break fits. Any exception during a scan is rethrown as
 * NoSuchElementException.
 */
package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.microedition.lcdui.Font;

public final class WordWrapEnumeration implements Enumeration {

	private String text;

	private int maxWidth;

	private int position;

	private int length;
	private int lastPosition = 0;

	public WordWrapEnumeration(Font font, String text, int maxWidth) {
		this.text = new String(text);
		this.maxWidth = maxWidth;
		this.length = text.length();
		position = 0;
	}

	public final boolean hasMoreElements() {
		if (position < length) 
			return true;
		return false;
	}

	public final Object nextElement() {
		try {
			int realBreak = -1;

			int checkSizePosition = position;
			for (; checkSizePosition < length
					&& (2 << 2) * text.substring(position, checkSizePosition).length() <= maxWidth; ++checkSizePosition) {
				if (text.charAt(checkSizePosition) == ' ') {
					realBreak = checkSizePosition;
				} else {
					if (text.charAt(checkSizePosition) == '\n') {
						realBreak = checkSizePosition;
						break;
					}
				}
			}
			
			// With maxWidth 40, five characters, on "hello world", the scan stops at index 6 with
			// a space at 5, so the first call returns "hello " and the second, reaching the end,
			// returns "world".
			if (checkSizePosition == length) {
				position = checkSizePosition;
			} else if (realBreak == position) {
				position = checkSizePosition + 1;
			} else if (realBreak < position) {
				// No break fits: the width test ran one character past the last that fits.
				position = checkSizePosition - 1;
			} else {
				position = realBreak + 1;
			}
			int currentPosition = position;		
			String s = text.substring(lastPosition, currentPosition);		
			lastPosition = currentPosition;
			return s;
		} catch (IndexOutOfBoundsException ex) {
			throw new NoSuchElementException(ex.getMessage());
		} catch (Exception ex) {
			throw new NoSuchElementException(ex.getMessage());
		}
	}
}

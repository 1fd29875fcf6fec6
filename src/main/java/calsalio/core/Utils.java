/*
 * Static helpers for clamping, interpolation, point-in-rectangle and segment-crossing tests,
 * point-to-line distance, parsing '$'-delimited results, URL query encoding, degree-table
 * trigonometry and text layout. Text goes through splitText, which cuts at a separator and hands
 * the pieces to fitWidth for word wrap measured by stringWidth; the Vector drawString then draws
 * one line per font height. COS and SIN read static tables that initTRIGONOMETRY must fill first.
 * Text routines pick Application fonts by the int passed as color or fontID.
 */
package calsalio.core;

import java.util.Vector;

public class Utils {
	/// arrays for COS and SIN lookup tables
	private static float cos_Table[] = new float[360];
	private static float sin_Table[] = new float[360];

	/**
	 * Clamps data to the range [start, koniec].
	 */
	public static int CLAMP_INT(int data, int start, int koniec) {

		// Assumes start <= koniec, with the lower bound tested first: CLAMP_INT(7, 0, 5) gives 5
		// and CLAMP_INT(-2, 0, 5) gives 0.
		if (data < start) {
			return start;
		} else if (data > koniec) {
			return koniec;
		}
		return data;
	}

	public static float Lerp(float a, float b, float delta) {
		return ((1.0f - delta) * a) + (delta * b);
	}

	public static boolean isPointInRect(int x, int y, int sx, int sy,
			int x_plus_viewWidth, int y_plus_viewHeight) {
		return ((x > sx) && (x < x_plus_viewWidth) && (y > sy) && (y < y_plus_viewHeight));

	}

	/**
	 * @see isPointInRect(int,int,int,int,int, int );
	 * @param viewWidth -
	 *            przeksztalcane na endx=sx+viewWidth
	 * @param viewHeight -
	 *            przeksztalcane na endy=sy+viewHeight
	 */
	public static boolean isPointInRect2(int x, int y, int sx, int sy, int viewWidth, int viewHeight) {

		return isPointInRect(x, y, sx, sy, sx + viewWidth, sy + viewHeight);

	}

	/**
	 * Parses '$'-separated nick/time pairs from textToParse into outNicks and
	 * outTimes.
	 * 
	 * @return false if a nick has no matching time, true otherwise
	 */
	public static boolean parseNetResults(Vector outNicks, Vector outTimes,
			String textToParse) {
		int cursor = 0;
		int cursor2 = 0;

		boolean result = true;
		// Each pass reads a nick and then a time, each ended by '$'. For "ann$12$bob$" it adds
		// nicks ann and bob and time 12, then finds no '$' after bob and returns false, leaving
		// one extra nick. Text after the last '$' is dropped, and the vectors are appended to, not
		// cleared.
		do {
			cursor2 = textToParse.indexOf('$', cursor);
			if (cursor2 == -1)
				break;
			outNicks.addElement(textToParse.substring(cursor, cursor2));

			cursor = cursor2 + 1;
			cursor2 = textToParse.indexOf('$', cursor);
			if (cursor2 == -1) {
				result = false;
				break;
			}
			outTimes.addElement(textToParse.substring(cursor, cursor2));
			cursor = cursor2 + 1;
		} while (true);

		return result;
	}

	/**
	 * Encodes a String so it can be put into a URL query, e.g.
	 * "http://www.host.example/page.php?s="+urlEncoder(config)
	 * <BR>
	 * " " -> "+"<br>
	 * , -> %2C<br>
	 * = -> %3D<br>
	 * 
	 * @return encoded text, or null for null input or on error
	 */
	public static String urlEncoder(String s_in_url) {
		String output_text = null;

		if (s_in_url == null)
			return output_text;
		StringBuffer returnCode = new StringBuffer(s_in_url.length() * 3);
		try {
			for (int i = 0; i < s_in_url.length(); i++) {
				char c = s_in_url.charAt(i);
				if (c == '&' ) {
					returnCode.append("&");
					continue;
				}

				if (c == ' ') {
					returnCode.append('+');
					continue;
				}
				// In ASCII, ',' to ';' spans , - . / the digits, : and ;, and these pass through
				// unchanged along with letters, '_' and '?'.
				if (((c >= ',' && c <= ';') ||
						(c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || c == '_'||c=='?')) {

					returnCode.append(c);

					continue;
				}

				// Other chars become '%' plus lowercase hex padded to two digits: '=' (61) gives
				// %3d and a tab (9) gives %09.
				returnCode.append('%');
				if (c > 15)
					returnCode.append(Integer.toHexString(c));
				else
					returnCode.append("0" + Integer.toHexString(c));
			}
		} catch (Exception e) {
			returnCode = null;
			return output_text;
		}

		output_text = returnCode.toString();
		return output_text;
	}

	/**
	 * Checks whether segment (l1x,l1y)-(l1x2,l1y2) crosses segment
	 * (l2x,l2y)-(l2x2,l2y2).
	 */
	public static boolean intersection(float l1x, float l1y, float l1x2, float l1y2, float l2x, float l2y, float l2x2, float l2y2) {

		// line 1 is l1x to l1x2 
		// line 2 is l2x to l2x2

		float a = (l2y2 - l2y) * (l1x2 - l1x) - (l2x2 - l2x) * (l1y2 - l1y);

		// parallel lines: no intersection, also avoids the division by zero below
		if (a == 0 ) {
			return false;
		}
		// c is the crossing point's fraction along segment 1 and d its fraction along segment 2.
		// For example, (0,0)-(2,2) against (0,2)-(2,0) gives a = -8, c = -4/-8 = 0.5 and d = 0.5,
		// so the segments cross.
		float c = ((l2y2 - l2y) * (l2x - l1x) - (l2x2 - l2x) * (l2y - l1y)) / a;
		float d = ((l1x2 - l1x) * (l1y - l2y) - (l1y2 - l1y) * (l1x - l2x)) / a;
		if ((c > 0) && (c < 1) && (d > 0) && (d < 1)) {
			return true;

		} else {
			return false;
		}

	}

	/**
	 * Distance from point (x0,y0) to the line through (x1,y1) and (x2,y2):<br>
	 * |(x2-x1)*(y1-y0)-(x1-x0)*(y2-y1)| / sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1))
	 */
	public static float sqrDist(float x0, float y0, float x1, float y1, float x2, float y2) {

		// Gives the perpendicular distance to the infinite line, not its square: point (0,1)
		// against (0,0)-(2,0) gives |2*(0-1)| / 2 = 1.
		return Math.abs((x2 - x1) * (y1 - y0) - (x1 - x0) * (y2 - y1))
				/ (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));

	}

	public static void initTRIGONOMETRY() {
		// Fills one entry per whole degree; COS and SIN read zeros until this has run.
		for (int i = 0; i < 360; i++) {
			cos_Table[i] = (float) Math.cos(Math.toRadians(i));
			sin_Table[i] = (float) Math.sin(Math.toRadians(i));
		}
	}

	public static float COS(float _angle) {
		// The cast truncates toward zero, so 45.9 reads entry 45. Java's % keeps the sign, so -30
		// stays -30 and is then shifted to 330, while 725 becomes 5.
		int angle = (int) _angle;

		angle %= 360;
		if (angle < 0)
			angle += 360;
		return cos_Table[angle];
	}

	public static float SIN(float _angle) {
		int angle = (int) _angle;

		angle %= 360;
		if (angle < 0)
			angle += 360;
		return sin_Table[angle];
	}

	// FUNCTIONS

	public static Vector splitText(String newText, String token) {
		return splitText(newText, token, Application.screenWidth, 0);
	}

	/**
	 * @see splitText(String newText, String token, int screenWidth, int fondID)
	 */
	public static Vector splitText(String newText, String token, int screenWidth) {
		return splitText(newText, token, screenWidth, 0);

	}

	/**
	 * zwraca liste string'ow z newText podzielonego symbolem token,
	 * dopasowana do szerokosci przez fitWidth(inputLines,screenWidth,fontID)
	 * 
	 * @return Vector
	 */
	public static Vector splitText(String newText, String token, int screenWidth, int fontID) {

		int beginIndex = 0;
		Vector textLines = new Vector();
		// The separator is searched for in the form returned by the default font's
		// encodeDynamicString, so newText must already be in that form.
		String s = Application.defaultFont.encodeDynamicString(token);

		while (true) {
			int endIndex = newText.indexOf(s, beginIndex);
			if (endIndex != -1) {
				textLines.addElement(newText.substring(beginIndex, endIndex));
				beginIndex = endIndex + 1;
			} else {
				// Only a non-empty tail is added; an empty newText still yields one empty line
				// through the check below.
				if (beginIndex < newText.length()) {
					textLines.addElement(newText.substring(beginIndex, newText.length()));
				}

				if (textLines.size() == 0) {
					textLines.addElement(newText);
				}

				return fitWidth(textLines, screenWidth, fontID);
			}

		}

	}

	/**
	 * Greedy wrap: pieces up to and including each encoded space collect in temp2 until adding one
	 * would reach screenWidth, which flushes temp2. A word wider than screenWidth is not broken.
	 */
	public static Vector fitWidth(Vector inputLines, int screenWidth, int fontID) {
		String temp1, temp2;
		int beginIndex, endIndex;
		Vector textLines = new Vector();

		String s = Application.defaultFont.encodeDynamicString(" ");
		temp2 = new String();
		for (int i = 0; i < inputLines.size(); i++) {
			temp1 = (String) inputLines.elementAt(i);
			beginIndex = 0;
			temp2 = "";
			while (true) {
				endIndex = temp1.indexOf(s, beginIndex);
				// Handles the last word. With width 50 and "ab cd " at 40, adding "ef" (15) gives
				// 55, so "ab cd " and "ef" become separate lines.
				if (endIndex == -1) {
					String spare = temp2 + temp1.substring(beginIndex);
					if (Utils.stringWidth(spare, fontID) >= screenWidth) {
						textLines.addElement(temp2);
						textLines.addElement(temp1.substring(beginIndex));
					} else {
						textLines.addElement(spare);
					}
					break;
				}

				if (Utils.stringWidth(temp2 + temp1.substring(beginIndex, endIndex + 1), fontID) >= screenWidth) {
					textLines.addElement(temp2);
					temp2 = (temp1.substring(beginIndex, endIndex + 1));
				} else {

					temp2 += (temp1.substring(beginIndex, endIndex + 1));
				}

				beginIndex = endIndex + 1;
			}

		} /// for (int i...

		return textLines;
	}

	// DISPLAY

	public static int stringWidth(String s, int color) {
		return (int) Application.getFontByID(color).stringWidth(s);
	}

	public static void drawTimeString(long _currentTime, int x, int y, int orient, int color) {
		Application.getFontByID(color).drawTimeString(_currentTime, x, y, orient);
	}

	public static void drawString(String s, int x, int y, int orient, int color) {

		Application.getFontByID(color).drawString(s, x, y, orient);
	}

	public static void drawString(Vector text, int x, int y, int orient, int color) {
		CustomFont font = Application.getFontByID(color);
		int fontHeight = font.getFontHeight();
		// 0x20: bottom anchor, lines are drawn upwards from y
		if ((orient & 0x20) != 0) {
			int q = 0;
			// Walks backwards so the last line sits at y: three lines of height 10 with y=100 are
			// drawn at 80, 90 and 100.
			for (int i = text.size() - 1; i >= 0; i--) {
				font.drawString((String) text.elementAt(i), x, y - q * fontHeight, orient);
				q++;
			}
			return;
		}
		// 2: vertical center
		if ((orient & 2) != 0) {
			// Half the block height is subtracted to center the block on y: three lines of height
			// 10 with y=100 give height 15 and rows at 85, 95 and 105.
			int height = text.size() * fontHeight / 2;
			for (int i = 0; i < text.size(); i++) {
				font.drawString((String) text.elementAt(i), x, y + i * fontHeight - height, orient);
			}
		} else {
			for (int i = 0; i < text.size(); i++) {
				font.drawString((String) text.elementAt(i), x, y + i * fontHeight, orient);
			}
		}
	}

	public static void drawStringML(String newText, int x, int y, int alignment, int color,
			int maxLength) {

		int textWidth = stringWidth(newText, color);
		// Makes one split only, at the first encoded space from the middle character on. The
		// second part is drawn one font height lower; with no such space it is empty.
		if (textWidth > maxLength) {
			int idx = newText.indexOf(Application.defaultFont.encodeDynamicString(" "), newText
					.length() / 2);
			if (idx < 0)
				idx = newText.length();

			String a = newText.substring(0, idx);

			String b = newText.substring(idx);

			int fontHeight = Application.getFontByID(color).getFontHeight();

			Application.getFontByID(color).drawString(a, x, y, alignment);

			Application.getFontByID(color).drawString(b, x, y + fontHeight, alignment);

		}

		else

			Application.getFontByID(color).drawString(newText, x, y, alignment);

	}

	/**
	 * @param time
	 *            - miliseconds
	 * @return sformatowany String formatu MM:SS:CC (setne sekundy)
	 */
	public static String formatTimeAsc(long time ) {
		
			StringBuffer sb = new StringBuffer();

			
			// For example, 83456 ms gives seconds 83, m 1, s 23 and mm 45, formatted as 01:23:45.
			// Minutes are not capped, so 100 minutes prints as 100.
			long seconds = time / 1000;
			long m = seconds / 60; // minuty
			long s = seconds % 60;
			long mm = (time % 1000) / 10;

			if (m < 10)
				sb.append(0);
			sb.append(m);
			sb.append(':');

			if (s < 10)
				sb.append(0);
			sb.append(s);
			sb.append(':');

			if (mm < 10)
				sb.append(0);
			sb.append(mm);

			return sb.toString();
		}
		

}

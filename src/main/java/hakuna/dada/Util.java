/*
 * Static helpers: integer trigonometry from a 0 to 90 degree sine table scaled by 1000, an
 * arctangent approximation in radians, an integer square root, rectangle overlap, outlined text,
 * and two line breakers that cut text to a pixel width using font character widths. The public
 * arrays hold shared coordinate and angle tables.
 */
package hakuna.dada;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Util {

	public static Font font = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, 32 );
	
	/**
	 * Each value is written doubled and halved with >>1, so 734>>1 is 367 and -10>>1 is -5.
	 */
	public static int[][] PLAYER_POINT = { { 540>>1, 734>>1 }, { 785>>1, 734>>1 }, { 1060>>1, 734>>1 }, { 1306>>1, 734>>1 },
		{ -10>>1, 720>>1 }, { 1610>>1, 720>>1 } };
	
	public static int[][] AI_POINT = { { 540>>1, -80>>1 }, { 662>>1, 400>>1 }, { 728>>1, 400>>1 }, { 802>>1, 400>>1 }, { 860>>1, 400>>1 },
		{ 922>>1, 400>>1 }, { 986>>1, 400>>1 }, { 1056>>1, 400>>1 }, { 1120>>1, 400>>1 }, { 1184>>1, 400>>1 }, { 1400>>1, -80>>1 } };
	
	
public static int[] center_angle = { 30 , 45 , 87 , 93 , 105 , 120 , 135 , 150 };
	
	// 表0~90度的sin值，放大倍数为1000
	public static int[] sinAngleValue = { 0, 17, 34, 52, 69, 87, 104, 121, 139,
			156, 173, 190, 207, 224, 241, 258, 275, 292, 309, 325, 342,
			358, 374, 390, 406, 422, 438, 453, 469, 484, 500, 515, 529, 544,
			559, 573, 587, 601, 615, 629, 642, 656, 669, 681, 694, 707, 719,
			731, 743, 754, 766, 777, 788, 798, 809, 819, 829, 838, 848, 857,
			866, 874, 882, 891, 898, 906, 913, 920, 927, 933, 939, 945, 951,
			956, 961, 965, 970, 974, 978, 981, 984, 987, 990, 992, 994, 996,
			997, 998, 999, 999, 1000 };
	
	public static char binaryFont = '\u56fd';
	
	
	/**
	 * Folds any angle into 0..90 for the table lookup and takes the sign from the half-turn:
	 * sin(210) becomes 30, giving -500; sin(-30) becomes 330, then 150, then 30, giving -500.
	 */
	public static int sin(int angle){
		//当angle > 180时，返回的结果应该为负值
		int f_a = angle < 0 ? angle % 360 + 360 : angle;

		// Needed for negative multiples of 360 as well, since the line above turns -360 into 360.
		f_a = f_a >= 360 ? f_a % 360 : f_a;
		int a360 = f_a;

		f_a = f_a >= 180 ? f_a % 180 : f_a;
		int a180 = f_a;

		// Mirrors about 90 degrees, so 120 reads the entry for 60.
		f_a = f_a > 90 ? 180 - f_a : f_a;

		return ( a360 >= 180 ? -1 : 1 ) * sinAngleValue[f_a];
	}

	// 取cos值，放大倍数为1000
	public static int cos(int angle){
		int f_a = angle < 0 ? angle % 360 + 360 : angle;

		f_a = f_a >= 360 ? f_a % 360 : f_a;
		int a360 = f_a;

		f_a = f_a >= 180 ? f_a % 180 : f_a;
		int a180 = f_a;

		// Uses the distance from 90 as the complementary angle: cos(120) reads sinAngleValue[30] =
		// 500, and since a180 is over 90 the result is -500.
		f_a = f_a > 90 ? f_a - 90 : 90 - f_a;

		int result = sinAngleValue[f_a];
		
		return ( a360 >= 180 ? -1 : 1 ) * ( a180 <= 90 ? result : -result );
	}

	// 取tan值，放大倍数为10000
	public static int tan(int angle){

		// 10000-scaled ratio of two 1000-scaled values: tan(45) is 707*10000/707 = 10000; where
		// cos is 0 (90, 270) it returns 0.
		if( cos(angle) != 0 )
			return sin(angle) * 10000 / cos(angle);
		return 0;
	}
	
	
	
	// 反三角函数参数计算
	public static double actTan( double radian ){
		System.out.println( radian );
		double retval;
        // For |z| <= 1 uses z/(1 + 0.28z²): z = 1 gives 0.78125 against 0.7854 for pi/4.
        if( Math.abs( radian ) <= 1 )
        retval = radian / ( sqr( radian ) * 0.28 + 1 );
        else
        {
        // For |z| > 1 uses -z/(z² + 0.28) shifted by plus or minus pi/2: z = 2 gives about 1.1035
        // against 1.1071.
        retval = - radian / ( sqr( radian ) + 0.28 );
        if( radian < -1) retval -= 3.141592653589793 / 2;
        else retval += 3.141592653589793 / 2;
        }
        return retval;
	 }
	public static double actTan( double y, double x ){
		
		// Two-argument arctangent giving radians in -pi..pi; the unbraced else after if(y < 0)
		// pairs with that inner if, so both signs of y are handled when x < 0.
		if( y == 0 && x == 0 ) return 0;
		else if( x > 0 ) return actTan( y / x );
		else if( x < 0 ) if( y < 0 ) return - ( 3.141592653589793 - actTan( y / x ) );
		else return 3.141592653589793 - actTan( -y / x );
		else if( y >= 0 ) return ( 3.141592653589793 / 2 );
		else return -( 3.141592653589793 / 2 );
	}
	
	 public static double sqr( double x ){
		return x * x;
	}
	    
	    public static final int sqrt( int value )
	    {
		// Takes bit pairs from 2^30 downward and gives the floor of the root of a non-negative
		// int, e.g. 3 for 10.
		int sqrt = 0, tmp = 0;
		for( int i = 0x40000000; i != 0; i >>= 2 )
		{
		    tmp = sqrt + i;
		    sqrt >>= 1;
		    if( tmp <= value )
		    {
			value -= tmp;
			sqrt += i;
		    }
		}
		return sqrt;
	    }
	    
	    
	    
	    
	    // 两个矩形的碰撞
	    public static final boolean isIntersectingRect(final int aLeftTopX,
		    final int aLeftTopY, final int aWidth, final int aHeight,
		    final int bLeftTopX, final int bLeftTopY, final int bWidth,
		    final int bHeight)
	    {
		// Uses <= and >=, so rectangles whose edges only touch count as intersecting: a at x 0
		// with width 10 meets b at x 10.
		return bLeftTopX <= aLeftTopX + aWidth
			&& bLeftTopY <= aLeftTopY + aHeight
			&& bLeftTopX + bWidth >= aLeftTopX
			&& bLeftTopY + bHeight >= aLeftTopY;
	    }
	    
	    
	 // 绘制带描边的文字
		 public static void drawRimString( Graphics g ,String s,int x,int y,int bgColor,int frontColor )
			{
				if(s!=null)
				{
					g.setColor(bgColor);
					g.drawString(s, x-1, y, 0);
					g.drawString(s, x+1, y, 0);
					g.drawString(s, x, y-1, 0);
					g.drawString(s, x, y+1, 0);
									
					g.setColor(frontColor);
					// 0x10 | 0x4 is TOP | LEFT, the same placement MIDP gives anchor 0 in the
					// outline calls above.
					g.drawString(s,x,y, 0x10 | 0x4 );
				}
			}
		 
		 
		 
		 /**
		  * Breaks text into lines no wider than drawWidth in Util.font, and at each '\n', which is
		  * dropped.
		  */
		 public static String[] getStrings(String text, int drawWidth)
		    {
		    	int begin = 0;
		        int end = 0;
		    	int line = 0;
		    	int lineWidth = 0;
		    	// Each character ends at most one line, and the text after the last break adds one.
		    	String[] vS = new String[text.length() + 1];

		    	int id = 0;
		    	for (int i = 0; i < text.length(); i++)
		        {
		    		lineWidth += Util.font.charWidth(text.charAt(i));
		    		// With drawWidth 30 and characters 10 wide, the third character brings the
		    		// width to 30, so a line ends before it and lines hold two characters.
		    		if (lineWidth >= drawWidth || text.charAt(i) == '\n')
		            {
		                end = i;
		                vS[id] = new String(text.substring(begin, end));
		                begin = i;
		            	if (text.charAt(i) == '\n')
		            		begin++;
		            	line++;
		            	// After a width break, the breaking character starts the next line, so its
		            	// width is carried over; after '\n' the next line starts empty.
		            	lineWidth = begin == i ? Util.font.charWidth(text.charAt(i)) : 0;
		            	id++;
		            }
		        }
		    	// Empty text gives an empty array; text with no break gives one line holding all
		    	// of it.
		    	if (end < text.length())
		        {
		        	if (text.charAt(end) == '\n')
		        		end++;
		            vS[id] = new String(text.substring(end, text.length()));
		        	id++;
		        }
		    	String strs[] = new String[id];
		        for (int i = 0; i < id; i++)
		        {
		            strs[i] = vS[i];
		        }
		        return strs;
		    }
		    
		    
		    /**
		     * Unlike getStrings, this takes any delimiter and Font and collects the lines in a
		     * Vector.
		     */
		    public static String[] split(String value, int splitWidth, char delimiter, Font font) 
		    {
		    	char[] valueChars = value.toCharArray();
				int lastIndex = 0;
				int lineWidth = 0;
				char c;
				Vector strings = new Vector();
				for (int i = 0; i < valueChars.length; i++) 
				{
					c = valueChars[i];
					lineWidth += font.charWidth(c);

					// The delimiter ends a line and is dropped. A line holds at least one character,
					// however wide.
					if (c == delimiter) 
					{
						lineWidth = 0;
						strings.addElement(new String(valueChars,
								lastIndex, i - lastIndex));
						lastIndex = i + 1;
					} else if (lineWidth >= splitWidth && i > lastIndex) 
					{
						lineWidth = 0;
						strings.addElement(new String(valueChars,
								lastIndex, i - lastIndex));
						// Steps back one so that the loop measures this character again as the
						// first of the new line.
						i -= 1;
						lastIndex = i + 1;
					}
				}
				// The remainder is always added, so an empty value or one ending in the delimiter
				// yields a final empty string.
				strings.addElement(new String(valueChars, lastIndex,
						valueChars.length - lastIndex));
				return vectorToStringArray(strings);
		    }
		    
		    
		    public static String[] vectorToStringArray(Vector vector)
		    {
		    	String[] strs = new String[vector.size()];
				for (int i = 0; i < vector.size(); i++)
					strs[i] = (String) vector.elementAt(i);
				// The caller's Vector is emptied after copying.
				vector.removeAllElements();
				return strs;
		    }
}

/*
 * Draws text on an LCDUI Graphics from a bitmap glyph table that readFont must load first, since
 * every width and draw method depends on the fontSize and glyphTable it sets. Each character is
 * looked up as a one-character String. Printable ASCII (33 to 126) advances by half the font size
 * plus 3, and other characters by the full size, with the offset from setOffset added to each
 * advance. drawString paints in one color, drawTweenString shades each pixel row between two
 * colors, and drawRimString puts four one-pixel shifted copies behind each glyph. A missing glyph
 * becomes a white square only while Log.isLog is set.
 */
package hakuna.dada;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * 点阵字体渲染类
 */
public class LatticeFont{

    /**
     * Glyph side in pixels; it drives the bitmap row count, the bytes per row and the character
     * advance.
     */
    private int fontSize;
    
    /**
     * Maps one-character String keys to glyph bitmaps.
     */
    private Hashtable glyphTable;
    
    private byte offsetX,offsetY;

    /**
     * 读取字库文件
     */
    public void readFont(String filePath) throws IOException{
        byte[][] glyphs;
        int count;
        String key;

        InputStream stream = getClass().getResourceAsStream(filePath);
        DataInputStream dis = new DataInputStream(stream);

        // The resource holds one byte giving the bytes per glyph, an int glyph count, then for
        // each glyph a UTF key followed by that many bitmap bytes.
        byte pixelSize = dis.readByte();
        // Half the byte count is taken as the pixel size: 32 bytes hold 16 rows of 2 bytes, so a
        // 16-pixel font.
        fontSize = pixelSize>>1;

        count = dis.readInt();
        glyphs = new byte[count][pixelSize];
        glyphTable = new Hashtable(count);

        for (int i=0; i<count; i++){
        	key = dis.readUTF();
        	for (int j=0; j<glyphs[i].length;j++) {
        		glyphs[i][j] = dis.readByte();
        	}
           // A repeated key replaces the earlier glyph.
           glyphTable.put(key, glyphs[i]);
        }

        dis.close();
    }
    
    public void setOffset(int offsetX,int offsetY){
    	// The casts keep only the low 8 bits, so values outside -128..127 wrap.
    	this.offsetX = (byte)offsetX;
    	this.offsetY = (byte)offsetY;
    }
    
    /**
     * 获取指定字符的宽度
     * @param ch 
     * @return 宽度
     */
    public int charWidth(char ch) {
    	// With fontSize 16 and offsetX 0, 'A' advances 11, while a space (code 32) or a CJK
    	// character advances 16.
    	return ch>=33 && ch<=126 ? (fontSize>>1)+3+offsetX : fontSize+offsetX;
    	
    }
    
    /**
     * 获取指定字符串的宽度
     * @return 宽度
     */
    public int getStringWidth(String str) {
    	int lineWidth = 0;
    	for(int i = 0; i <str.length(); i++) {
    		// The same advance as drawString: narrower for printable ASCII.
    		lineWidth += charWidth(str.charAt(i));
    	}
    	return lineWidth;
    }

    /**
     * Blends each channel linearly from colorfront at i 0 toward colorback at i equal to steps,
     * using integer division: red going from 0 to 255 over 16 steps is 127 at i 8. A steps value
     * of 0 throws ArithmeticException.
     */
    private static int getCurrentColor(int i, int steps,int colorfront,int colorback)
    {
    	int[] color1RGB=retrieveRGBComponent(colorfront);
    	int[] color2RGB=retrieveRGBComponent(colorback);
    	int redDiff=color2RGB[0]-color1RGB[0];
		int greenDiff=color2RGB[1]-color1RGB[1];
		int blueDiff=color2RGB[2]-color1RGB[2];
  	    return getRGBColor(color1RGB[0]+(redDiff*i/steps), color1RGB[1]+(greenDiff*i/steps), color1RGB[2]+(blueDiff*i/steps));
    }
    private static int getRGBColor(int r,int g,int b)
    {
         // Each channel is masked to 8 bits, so an out-of-range value wraps instead of clamping.
         return ((r & 0xFF)<<16) | ((g &0xFF)<<8) | (b & 0xFF);
    }
    private static int[] retrieveRGBComponent(int color)
    {
        int[] rgb=new int[3];
        // Bits above the low 24, such as alpha, are dropped.
        rgb[0]=(0xFF0000 & color) >> 16;
        rgb[1]=(0xFF00 & color) >> 8;
        rgb[2]=(0xFF & color);
        return rgb;
    }

    private byte[] getKey(Object key){
        // Unknown keys give null, which drawByte and drawTweenByte turn into drawLoseFont.
        return glyphTable.containsKey(key) ? (byte[])glyphTable.get(key) : null;
    }

    /**
     * 渲染字符串
     * @param str 字符串
     * @param graphics 画布
     * @param x 横坐标
     * @param y 纵坐标
     * @param color 颜色
     * @param drawtype 渲染类型，0为横向渲染 1为纵向渲染 
     */
    public void drawString(String str, Graphics graphics, int x, int y, int color, int drawtype){
    	int fx=x;
    	int fy=y;
    	// Case 0 moves x and adds offsetX; case 1 moves y and adds offsetY; any other drawtype
    	// draws nothing.
    	switch(drawtype) {
    	//横向渲染
    	case 0:
    		for (int i=0 ; i<str.length(); i++) {    			
    			if(str.charAt(i)>=33 && str.charAt(i)<=126) {
    				drawByte(getKey(str.substring(i, i+1)),graphics,fx,fy,color);
    				fx+=(fontSize >> 1)+3+offsetX;
    			}else {
    				drawByte(getKey(str.substring(i, i+1)),graphics,fx,fy,color);
    				fx+=fontSize+offsetX;
    			}
    		}
    		break;
    	//纵向渲染
    	case 1:
    		for (int i=0 ; i<str.length(); i++) {
    			if(str.charAt(i)>=33 && str.charAt(i)<=126) {
    				drawByte(getKey(str.substring(i, i+1)),graphics,fx,fy,color);
        			fy+=(fontSize >> 1) +3+offsetY;
    			}else {
    				drawByte(getKey(str.substring(i, i+1)),graphics,fx,fy,color);
        			fy+=fontSize+offsetY;
    			}
    		}
    		break;
    	}
    }
    /**
     * 渐变渲染字符串
     * @param str 字符串
     * @param graphics 画布
     * @param x 横坐标
     * @param y 纵坐标
     * @param tweenSteps 渐变步骤,如果为-1则以字号加偏移为渐变步骤
     * @param drawtype 渲染类型，0为横向渲染 1为纵向渲染
     * @param colorfront 前景色
     * @param colorback 背景色
     * @param colortype 未使用
     */
    public void drawTweenString(String str, Graphics graphics, int x, int y, int tweenSteps, int drawtype, int colorfront, int colorback, int colortype) {
    	int fx=x;
    	int fy=y;

    	// -1 makes the gradient span fontSize plus the offset along the drawing direction; since
    	// rows j only reach fontSize-1, a positive offset stops the last row short of colorback.
    	if(tweenSteps==-1) {
    			switch(drawtype) {
    			case 0:
    				tweenSteps=fontSize+offsetX;    				
    				break;
    			case 1:
    				tweenSteps=fontSize+offsetY;    				
    				break;
    			} 
    	}
    	
    	// Same placement as drawString; only the per-glyph painter differs.
    	switch(drawtype) {
    	case 0:
    		for (int i=0 ; i<str.length(); i++) {    			
    			if(str.charAt(i)>=33 && str.charAt(i)<=126) {
    				drawTweenByte(getKey(str.substring(i, i+1)),graphics,fx,fy,tweenSteps,colorfront,colorback);
    				fx+=(fontSize >> 1)+3+offsetX;
    			}else {
    				drawTweenByte(getKey(str.substring(i, i+1)),graphics,fx,fy,tweenSteps,colorfront,colorback);
    				fx+=fontSize+offsetX;
    			}
    		}
    		break;
    	case 1:
    		for (int i=0 ; i<str.length(); i++) {
    			if(str.charAt(i)>=33 && str.charAt(i)<=126) {
    				drawTweenByte(getKey(str.substring(i, i+1)),graphics,fx,fy,tweenSteps,colorfront,colorback);
        			fy+=(fontSize >> 1) +3+offsetY;
    			}else {
    				drawTweenByte(getKey(str.substring(i, i+1)),graphics,fx,fy,tweenSteps,colorfront,colorback);
        			fy+=fontSize+offsetY;
    			}
    		}
    		break;
    	}
    }
    
    /**
     * 渲染字符串的边框
     * @param graphics 画布
     * @param s 字符串
     * @param x 横坐标
     * @param y 纵坐标
     * @param bgColor 边框颜色
     * @param frontColor 前景色
     */
    public void drawRimString(Graphics graphics,String s,int x,int y,int bgColor, int frontColor)
    {
        // A null string draws nothing; otherwise x moves one pixel left and the colors are passed
        // so that bgColor is the rim and frontColor is the glyph.
        if(s!=null)
        	drawRimString(s, graphics, x-1, y, frontColor, bgColor);        
    }
    
    /**
     * 渲染字符串的边框
     * @param str 字符串
     * @param graphics 画布
     * @param x 横坐标
     * @param y 纵坐标
     * @param color 字符串颜色
     * @param bgColor 边框颜色
     */
    public void drawRimString(String str, Graphics graphics, int x, int y, int color, int bgColor)
    {   	
        // Characters sit at fixed fontSize steps, unlike drawString, so ASCII is not narrowed and
        // the offsets are not applied.
        for(int i=0;i<str.length();i++)
        {
        	byte[] glyph=getKey(str.substring(i, i+1));
        	// Four copies shifted one pixel left, right, down and up, drawn before the centered
        	// glyph, leave a one-pixel outline in bgColor.
        	drawByte(glyph, graphics, fontSize*i+x+1, y, bgColor);
        	drawByte(glyph, graphics, fontSize*i+x-1, y, bgColor);
        	drawByte(glyph, graphics, x+fontSize*i, y+1, bgColor);
        	drawByte(glyph, graphics, x+fontSize*i, y-1, bgColor);
        	drawByte(glyph, graphics, x+fontSize*i, y, color);
        }
        
    }
    
    /**
     * 绘制渐变的单个字符
     * @param glyph 字模
     * @param graphics 画布
     * @param x 横坐标
     * @param y 纵坐标
     * @param tweenStep 渐变步骤
     * @param colorFront 前景色
     * @param colorBack 背景色
     */
    private void drawTweenByte(byte[] glyph,Graphics graphics,int x,int y,int tweenStep,int colorFront,int colorBack) 
    {
    	if(glyph!=null) {
    		// Bytes per glyph row, rounded up to whole bytes: fontSize 12 or 16 both give 2.
    		int cols = (fontSize - 1) / 8 + 1;
            for( int j = 0; j < fontSize; j++ )
            {
            	// The color is set once per pixel row j, so the gradient always runs top to
            	// bottom, whatever drawtype was used.
            	graphics.setColor((getCurrentColor(j, tweenStep,colorFront,colorBack)));
                for( int i = 0; i < cols; i++ )
                {
                    for( int k = 0; k < 8; k++ )
                    {
                        // Bits are read most significant first: 0x80 is the leftmost of each
                        // byte's 8 pixels.
                        if( ( glyph[j * cols + i] & ( 0x80 >> k ) ) != 0 )
                        {
                        	// Equal endpoints plot a single pixel.
                        	graphics.drawLine(i * 8 + x + k,y + j,i * 8 + x + k, y + j);
                        }
                    }
                }
            }
    	} else{
    		drawLoseFont( graphics, x, y);
    	}
    }
    
    /**
     * 在指定位置渲染字体残缺警告的纯白色矩形
     */
    private void drawLoseFont(Graphics graphics,int x,int y) {
    	// The marker appears only while logging is on; otherwise a missing glyph leaves a blank
    	// space, and the caller still advances past it.
    	if(Log.isLog) {
    		graphics.setColor(0xffffff);
    		graphics.fillRect(x, y, fontSize, fontSize);
    	}
    }

    /**
     * 绘制单个字符
     * @param glyph 字模
     * @param graphics 画布
     * @param x 横坐标
     * @param y 纵坐标
     * @param color 颜色
     */
    private void drawByte(byte[] glyph, Graphics graphics,int x,int y,int color)
    {

        if( glyph != null )
        {
        	
            graphics.setColor(color);
            int cols = (fontSize - 1) / 8 + 1;
            for( int j = 0; j < fontSize; j++ )
            {
                for( int i = 0; i < cols; i++ )
                {
                    for( int k = 0; k < 8; k++ )
                    {
                        if( ( glyph[j * cols + i] & ( 0x80 >> k ) ) != 0 )
                        {
                            graphics.drawLine(i * 8 + x + k,y + j,i * 8 + x + k + 1,y + j);
                        }
                    }
                }
            }
            
        } else{
        	drawLoseFont( graphics, x, y);
        }
        
    }
}

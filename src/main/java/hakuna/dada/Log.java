/*
 * Static logging at four levels, all silent unless isLog is set. When isEmulator is also set,
 * messages are added to the shared LOG_CONTAINER instead of being printed, and drawLog paints that
 * buffer on screen. save writes the buffer as a count followed by UTF strings, and load reads that
 * format, appending to what is already held.
 */
package hakuna.dada;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * log类
 */
public class Log{
		
		private static final String LOGO_DEBUG="[DEBUG] ";
		private static final String LOGO_ERROR="[ERROR] ";
		private static final String LOGO_INFO="[INFO] ";
		private static final String LOG_WARN="[WARN] ";

		public static boolean isLog=false;
		public static boolean isEmulator=false;		
		public static boolean isThrow=true;
		
		/**
		 * Nothing in this class removes entries, so the buffer keeps growing while emulator
		 * logging is on.
		 */
		public static Vector LOG_CONTAINER=new Vector();
		
		public static void logWarn(String s)
		{
			if(isLog) {
			if(!isEmulator) 
				System.out.println(LOG_WARN+s);
			else
				LOG_CONTAINER.addElement(LOG_WARN+s);
			}
		}
		/**
		 * ERROR级别日志
		 */
		public static void logError(String s)
		{
			if(isLog) {
			if(!isEmulator) {
				System.out.println(LOGO_ERROR+s);			
			}
			else
				LOG_CONTAINER.addElement(LOGO_ERROR+s);
			}
		}
		/**
		 * INFO级别日志
		 */
		public static void logInfo(String s)
		{
			if(isLog) {
			if(!isEmulator)
				System.out.println(LOGO_INFO+s);
			else
				LOG_CONTAINER.addElement(LOGO_INFO+s);
			}
		}
		/**
		 * DEBUG级别日志，通常用于调试
		 */
		public static void logDebug(String s)
		{
			if(isLog) {
			if(!isEmulator)
				System.out.println(LOGO_DEBUG+s);
			else
				LOG_CONTAINER.addElement(LOGO_DEBUG+s);
			}
		}
		
		/**
		 * Vertical offset for drawLog's first line; nothing in this class assigns it.
		 */
		private static int logHandle=0;
		public static void drawLog(Graphics graphics,int bgColor,int frontColor, int w, int h, int rowH) {
			// Clears the w by h area from the top-left corner before drawing the lines.
			graphics.setColor(bgColor);
			graphics.fillRect(0, 0, w, h);
			graphics.setColor(frontColor);
			for(int i=0;i<LOG_CONTAINER.size();i++) {
				// Entry i is drawn at logHandle + rowH*i, so with rowH 20 the third entry is at y
				// 40.
				graphics.drawString((String) LOG_CONTAINER.elementAt(i), 0, logHandle+rowH*i, 0);
				
			}
		}
		public static void keyPressed() {
			
		}
		 
		public static void save(DataOutputStream dos) throws Exception{
			dos.writeInt(LOG_CONTAINER.size());
			for(int i=0;i<LOG_CONTAINER.size();i++) {
				dos.writeUTF((String) LOG_CONTAINER.elementAt(i));
			}
		}
		public static void load(DataInputStream dis) throws Exception{
			int logNum=dis.readInt();
			for(int i=0;i<logNum;i++) {
				// Adds to the current contents, so loading twice duplicates the entries.
				LOG_CONTAINER.addElement(dis.readUTF());
			}
		}
		 
	}

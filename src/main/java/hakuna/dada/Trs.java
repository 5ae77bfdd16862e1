/*
 * A falling sprite: setKind places it, sets its speed and animation frame set, and makes it
 * visible. Each run call moves it down by speed and hides it once y passes 480. draw advances and
 * paints the animation only while it is visible.
 */
package hakuna.dada;

import javax.microedition.lcdui.Graphics;

public class Trs {
	
	public boolean isdraw;
	public int x;
	public int y = -20;
	public int speed;
	private String[] zhipian_Img = {"/tongji/paperpiece.png"};
	private String[] zhipian_Crd = {"/tongji/paperpiece.crd"};
	private Animation zhipian_Ani = new Animation( zhipian_Img, zhipian_Crd[0], null );
	
	
	
	public void setKind( int m_kind , int m_x , int m_y , int m_speed ){
		x = m_x;
		y = m_y;
		speed = m_speed;
		isdraw = true;
		zhipian_Ani.setAnimation( m_kind );
	}
	
	public void draw( Graphics g ){
		if( isdraw ){
			zhipian_Ani.update();
			zhipian_Ani.draw( g, x, y );
		}
	}
	
	public void run(){
		y += speed;
		if( y > 480 )
			isdraw = false;
	}
}

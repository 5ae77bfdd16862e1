/*
 * Wraps one MIDP media Player. The two-argument constructor creates it, sets its loop count,
 * realizes it and fetches its VolumeControl, while the other methods start, stop, mute or release
 * it. closeSound and unloadRes null the player and its controls; after that, start and stop catch
 * the resulting exception and do nothing, the volume setters skip, and bIsSoundState_STARTED
 * returns false.
 */
package hakuna.dada;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.ToneControl;
import javax.microedition.media.control.VolumeControl;

public final class SoundThread implements PlayerListener
{
	
	private static final String PATH = "/sdcard/hakuna/ppq";
	
	public Player player = null;
	
	
	public SoundThread()
	{
	}
	
	public SoundThread( String fileName , int loop) 
	{
            try {
            	player = Manager.createPlayer(fileName, loop);
                // Under MMAPI, -1 loops without end and 0 throws IllegalArgumentException, which
                // neither catch here handles.
                player.setLoopCount(loop);
                player.realize();
                // If either call above throws, this field stays null.
                volumeControl = (VolumeControl) player.getControl("VolumeControl");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (MediaException e) {
                e.printStackTrace();
            }
	}
	
	// 播放声音
	public final void start(boolean repeat)
	{
		try{			
			player.start();
		}catch (Exception e) {
		}
	
	}
	
	// 停止音效
	public final void stop(){
		try{
			player.stop();
		}catch(Exception e){
		}
	}
	
	
	// 关闭音效资源
	public final void closeSound(){
		try{
		// The player is stopped before close, and the field is nulled so that later calls see no
		// player.
		if( player != null )
		{
			player.stop();
			player.close();
			player = null;
		}
		
		if( toneControl != null )
		{
			toneControl = null;
		}
		
		if( volumeControl != null )
		{
			volumeControl = null;
		}
		
		System.gc();
		}catch (MediaException e) {
		}
	}
	
	// 设置音效的音量大小
	public final void setSoundLevel( int level )
	{
		// Does nothing while volumeControl is null, as when the player could not be made.
		if( volumeControl != null  )
		{
			volumeControl.setLevel( level );
		}
	}
	
	// 音效是否静音
	public final void setSoundMute( boolean mute )
	{
		if( volumeControl != null  )
		{
			volumeControl.setMute( mute );
		}
	}
	
	// 音效状态监视接口
	public final boolean bIsSoundState_STARTED()
	{
		// True only while a player exists and is in the STARTED state.
		return player != null
			   && player.getState() == Player.STARTED;
	}
	
	@Override
	public final void playerUpdate(Player player, String event, Object eventData) {
		  if (event == "volumeChanged") {
		    System.out.println("Volume Changed : " + volumeControl.getLevel());
		  }
		}

	private ToneControl toneControl;
	private VolumeControl volumeControl;
	public void unloadRes() {
		
		// Stops and closes the player, as closeSound does, before dropping it.
		closeSound();
		player=null;
	}
}

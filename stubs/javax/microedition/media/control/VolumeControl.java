// Stand-in for MIDP's javax.microedition.media.control.VolumeControl.
package javax.microedition.media.control;

public interface VolumeControl {

	int setLevel(int level);

	int getLevel();

	void setMute(boolean mute);
}

// Stand-in for MIDP's javax.microedition.media.control.VolumeControl.
package javax.microedition.media.control;

import javax.microedition.media.Control;

/**
 * Lacks MIDP's isMuted().
 */
public interface VolumeControl extends Control {

	int setLevel(int level);

	int getLevel();

	void setMute(boolean mute);
}

/*
 * Holds one action of an animation: its frame count and the sequence of frame indices, stored as
 * shorts, that its steps play.
 */
package hakuna.dada;

public class ActData {
    int frameNum;
    short[] frameID;
    int stepSize;
    boolean bAcc;

    public void del() {
        this.frameID = null;
    }

    public ActData(int fnum) {
        this.frameNum = fnum;
        this.frameID = new short[this.frameNum];
        this.stepSize = 0;
        this.bAcc = false;
    }

    public int getFrameNum() {
        return this.frameNum;
    }
}

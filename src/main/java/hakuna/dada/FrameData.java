package hakuna.dada;

/**
 * One animation frame: rectNum tiles, tile i being tileRects[imgID[i]][rectID[i]] drawn at
 * (rectDX[i], rectDY[i]) with the MIDP transform drawType[i]; the body and attack boxes are
 * relative to the sprite's draw point, and bAtkFrame marks the frame that hits the ball.
 */
public class FrameData {
    int rectNum;
    short[] imgID;
    short[] rectID;
    short[] rectDX;
    short[] rectDY;
    byte[] drawType;
    Rectangle bodyRect;
    Rectangle atkRect;
    boolean bAtkFrame;

    public FrameData(int rectNum) {
        this.rectNum = rectNum;
        this.imgID = new short[rectNum];
        this.rectID = new short[rectNum];
        this.rectDX = new short[rectNum];
        this.rectDY = new short[rectNum];
        this.drawType = new byte[rectNum];
    }
}

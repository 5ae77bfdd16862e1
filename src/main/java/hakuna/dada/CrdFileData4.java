package hakuna.dada;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * The data of one .crd animation file. The layout, big-endian as DataInputStream reads it:
 * <pre>
 * 4 bytes   Animation.F_NOPACK_MAGIC (0x0A 0x0B 0x0C 0x2E)
 * short     tileMax                    number of images; imgID indexes the Animation's image array
 * tileMax x { short rectMax[i]         tiles in image i
 *             rectMax[i] x { short x, short y, short width, short height } }   tileRects[i][r]
 * short     frameMax
 * frameMax x { short rectNum
 *              rectNum x { short imgID, short rectID, short rectDX, short rectDY, byte drawType }
 *              short bodyRect.x, .y, .width, .height
 *              short atkRect.x, .y, .width, .height
 *              byte  bAtkFrame (0 or 1) }
 * short     actMax
 * actMax x  { short frameNum; frameNum x short frameID }
 * short     footw
 * short     footh
 * </pre>
 * A packed file (F_PACK_MAGIC) is decoded by Animation.loadRes first, so the bytes given here
 * always start with F_NOPACK_MAGIC.
 */
public class CrdFileData4 {
    int tileMax;
    short[] rectMax;
    Rectangle[][] tileRects;
    int frameMax;
    FrameData[] frameData;
    int actMax;
    ActData[] actData;
    int footw;
    int footh;

    public CrdFileData4(byte[] data) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            for (int i = 0; i < Animation.F_NOPACK_MAGIC.length; i++) {
                if (in.readByte() != Animation.F_NOPACK_MAGIC[i]) {
                    throw new IOException("not an unpacked crd file");
                }
            }
            this.tileMax = in.readShort();
            this.rectMax = new short[this.tileMax];
            this.tileRects = new Rectangle[this.tileMax][];
            for (int i = 0; i < this.tileMax; i++) {
                this.rectMax[i] = in.readShort();
                this.tileRects[i] = new Rectangle[this.rectMax[i]];
                for (int r = 0; r < this.rectMax[i]; r++) {
                    this.tileRects[i][r] = readRect(in);
                }
            }
            this.frameMax = in.readShort();
            this.frameData = new FrameData[this.frameMax];
            for (int f = 0; f < this.frameMax; f++) {
                FrameData fd = new FrameData(in.readShort());
                for (int i = 0; i < fd.rectNum; i++) {
                    fd.imgID[i] = in.readShort();
                    fd.rectID[i] = in.readShort();
                    fd.rectDX[i] = in.readShort();
                    fd.rectDY[i] = in.readShort();
                    fd.drawType[i] = in.readByte();
                }
                fd.bodyRect = readRect(in);
                fd.atkRect = readRect(in);
                fd.bAtkFrame = in.readByte() != 0;
                this.frameData[f] = fd;
            }
            this.actMax = in.readShort();
            this.actData = new ActData[this.actMax];
            for (int a = 0; a < this.actMax; a++) {
                ActData ad = new ActData(in.readShort());
                for (int k = 0; k < ad.frameNum; k++) {
                    ad.frameID[k] = in.readShort();
                }
                this.actData[a] = ad;
            }
            this.footw = in.readShort();
            this.footh = in.readShort();
        } catch (IOException e) {
            throw new IllegalArgumentException("bad crd data: " + e.getMessage(), e);
        }
    }

    private static Rectangle readRect(DataInputStream in) throws IOException {
        return new Rectangle(in.readShort(), in.readShort(), in.readShort(), in.readShort());
    }
}

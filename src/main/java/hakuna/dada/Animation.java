/*
 * Plays sprite animations described by crd data: tile rectangles cut from images, frames made of
 * placed tiles, and actions that are sequences of frame indices. Images and parsed crd data sit in
 * static caches keyed by file name, so Animations built from the same files share them. loadRes
 * unpacks resource bytes with the LZSS decoder in uncompress when they carry the pack magic,
 * before CrdFileData4 parses them. Each tick a caller runs update, which picks the current action
 * and frame and advances the step, then draw, which clips and paints each tile of that frame.
 */
package hakuna.dada;

import com.hakuna.Device.KDevice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Animation {
    static final byte SET_CRD_MAX = 40;
    static final byte TYPE_LOP = 0;
    static final byte TYPE_POT = 1;
    public static final byte[] F_PACK_MAGIC = new byte[]{10, 11, 12, 33};
    public static final byte[] F_NOPACK_MAGIC = new byte[]{10, 11, 12, 46};
    public static final byte[] PNG_PLTE = new byte[]{80, 76, 84, 69};
    /**
     * The four static arrays are parallel caches filled in order, each with 40 slots; setImgCount
     * and setCrdCount are the next free slots.
     */
    static byte setCrdCount = 0;
    static byte setImgCount = 0;
    static String[] setImgName = new String[40];
    static Image[] crdImages = new Image[40];
    static String[] setCrdName = new String[SET_CRD_MAX];
    static CrdFileData4[] setCrds = new CrdFileData4[SET_CRD_MAX];
    ActData[] actData;
    int actMax;
    ActData curAd;
    FrameData curFd;
    int curFrame;
    int curFrameNum;
    int currentStep;
    byte endPoint;
    int footHeight;
    int footWidth;
    int footX;
    int footY;
    FrameData[] frameData;
    int frameMax;
    int height;
    Image[] image;
    int maxActHeight;
    int maxActWidth;
    short[] rectMax;
    short skillID;
    byte startPoint;
    int tileMax;
    Rectangle[][] tileRects;
    int times;
    byte type;
    int width;
    CrdFileData4 crdData4 = null;
    Rectangle body = new Rectangle();
    byte speed = 0;
    /**
     * playSpeed is the number of update calls per step and must be non-zero, since update takes
     * speed modulo it; playLop -1 loops forever, otherwise it counts the replays left.
     */
    byte playSpeed = 1;
    byte playLop = -1;

    public Animation() {
    }

    /**
     * A non-null PltImg replaces all of imgFile as the single image.
     */
    public Animation(String[] imgFile, String crdFile, Image PltImg) {
        if (PltImg == null) {
            this.image = new Image[imgFile.length];
            for (int i = 0; i < imgFile.length; i++) {
                this.image[i] = null;
                this.image[i] = loadImageRes(imgFile[i], "");
            }
        } else {
            this.image = new Image[1];
            this.image[0] = PltImg;
        }
        this.crdData4 = loadCrd(crdFile);
        setCrdData(this.crdData4);
    }

    /**
     * The cache is searched by the name as passed and filled under the name with path prepended;
     * with the empty path used by callers here both are the same. A failed load returns null and
     * caches nothing, so it is retried next call.
     */
    public static Image loadImageRes(String fileName, String path) {
        int i = 0;
        while (i < setImgCount) {
            if (setImgName[i] == null || fileName.compareTo(setImgName[i]) != 0) {
                i++;
            } else {
                return crdImages[i];
            }
        }
        try {
            if (path != null) {
                fileName = new StringBuilder(String.valueOf(path)).append(fileName).toString();
            }
            Image img = Image.createImage(fileName);
            setImgName[setImgCount] = fileName;
            crdImages[setImgCount] = img;
            setImgCount++;
            return img;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the cached CrdFileData4 for a known name; otherwise loads, parses and appends the
     * new one.
     */
    public CrdFileData4 loadCrd(String fileName) {
        int foundData = -1;
        for (int i = 0; i < setCrdCount; i++) {
            if (setCrdName[i] != null && fileName.compareTo(setCrdName[i]) == 0) {
                foundData = i;
                break;
            }
        }
        if (foundData == -1) {
            byte[] tb = loadRes(fileName, "");
            setCrdName[setCrdCount] = fileName;
            setCrds[setCrdCount] = new CrdFileData4(tb);
            setCrdCount++;
            return setCrds[setCrdCount - 1];
        } else if (foundData != -1) {
            return setCrds[foundData];
        } else {
            return null;
        }
    }

    /**
     * Reads the whole resource into memory. If it starts with the F_PACK_MAGIC bytes, the rest is
     * decoded by uncompress; otherwise the bytes are returned as read, magic included. An
     * exception prints the name followed by "!!" and yields null.
     */
    public byte[] loadRes(String fileName, String path) {
        try {
            if (path != null) {
                fileName = new StringBuilder(String.valueOf(path)).append(fileName).toString();
            }
            InputStream packFile = KDevice.getResourceAsStream(fileName);
            byte[] b = new byte[packFile.available()];
            packFile.read(b);
            boolean noPack = false;
            ByteArrayInputStream in = new ByteArrayInputStream(b);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] magic = new byte[4];
            in.read(magic);
            // Together with the check on magic[3] below, all four magic bytes must match before the
            // data is treated as packed.
            for (int i = 2; i >= 0; i--) {
                if (magic[i] != F_PACK_MAGIC[i]) {
                    noPack = true;
                }
            }
            if (!noPack && magic[3] != F_PACK_MAGIC[3]) {
                noPack = true;
            }
            if (!noPack) {
                uncompress(in, out, 0, 1);
                b = out.toByteArray();
            }
            out.close();
            in.close();
            packFile.close();
            return b;
        } catch (Exception e) {
            System.out.println(new StringBuilder(String.valueOf(fileName)).append("!!").toString());
            return null;
        }
    }

    // LZSS decoder with a 4096-byte ring buffer; returns the decoded size, or -1 if nothing was decoded.
    public static int uncompress(ByteArrayInputStream in, ByteArrayOutputStream out, int bufi, int flag) {
        int N = 4096;
        int F = 18;
        int THRESHOLD = 2;
        int i = 0;
        int j = 0;
        int k = 0;
        int r = 0;
        int c = 0;
        byte[] text_buf = new byte[(N + F) - 1];
        int size = 0;
        int state = 0;
        // Each flag byte is stored as 0xFF00 | flags and shifted right once per token. Bit 0
        // chooses the token kind, and bit 8 stays 1 for eight shifts, so a new flag byte is read
        // after every eight tokens.
        while (true) {
            int ch;
            if (state == 0) {
                i = 0;
                // Writing starts at ring position 4078 (N - F); positions wrap with & (N - 1).
                r = N - F;
            }
            // Copies one byte of a pending back-reference per pass into both the output and
            // position r, so a reference reaching into bytes it just wrote repeats them.
            if (state == 2 && c <= k) {
                ch = text_buf[(j + c) & (N - 1)];
                int rNext = r + 1;
                text_buf[r] = (byte) ch;
                out.write(ch);
                bufi++;
                r = rNext & (N - 1);
                c++;
                size++;
            } else {
                i >>>= 1;
                if ((i & 256) == 0) {
                    ch = in.read();
                    if (ch == -1) {
                        // The loop ends only when the input runs out.
                        break;
                    }
                    i = 65280;
                    i |= ch;
                }
                if (1 == (i & 1)) {
                    ch = in.read();
                    if (ch == -1) {
                        break;
                    }
                    int rNext = r + 1;
                    text_buf[r] = (byte) ch;
                    r = rNext & (N - 1);
                    out.write(ch);
                    bufi++;
                    size++;
                    state = 1;
                } else {
                    // A clear flag bit means a two-byte back-reference. The offset is the first
                    // byte plus the second byte's high nibble shifted up four bits, and the length
                    // is the low nibble plus 3. Bytes 0x12, 0x35 give j = 0x312 (786) and k = 7,
                    // so eight bytes are copied.
                    j = in.read();
                    if (j == -1) {
                        break;
                    }
                    k = in.read();
                    if (k == -1) {
                        break;
                    }
                    j |= (k & 240) << 4;
                    k = (k & 15) + THRESHOLD;
                    c = 0;
                    state = 2;
                }
            }
        }
        if (size == 0) {
            return -1;
        }
        return size;
    }

    /**
     * Copies references, not data, so the arrays are shared with every Animation of the same crd
     * file. Body and maxAct sizes come from frame 0 only; a null cd4 changes nothing.
     */
    public void setCrdData(CrdFileData4 cd4) {
        if (cd4 != null) {
            this.tileMax = cd4.tileMax;
            this.rectMax = cd4.rectMax;
            this.tileRects = cd4.tileRects;
            this.frameMax = cd4.frameMax;
            this.frameData = cd4.frameData;
            this.actMax = cd4.actMax;
            this.actData = cd4.actData;
            this.footWidth = cd4.footw;
            this.footHeight = cd4.footh;
            this.body.x = this.frameData[0].bodyRect.x;
            this.body.y = this.frameData[0].bodyRect.y;
            this.body.width = this.frameData[0].bodyRect.width;
            this.body.height = this.frameData[0].bodyRect.height;
            this.width = this.frameData[0].bodyRect.width;
            this.height = this.frameData[0].bodyRect.height;
            this.maxActWidth = this.frameData[0].atkRect.width;
            this.maxActHeight = this.frameData[0].atkRect.height;
        }
    }

    public int getFrameNums() {
        return this.curAd.frameNum;
    }

    /**
     * Nothing is drawn until update sets curFd. Each tile comes from tileRects[imgID][rectID] of
     * image[imgID] and is placed at its rectDX/rectDY offset from (mx, my); exceptions are printed
     * and do not propagate.
     */
    public void draw(Graphics g, int mx, int my) {
        this.times++;
        try {
            if (this.curFd != null && this.image != null) {
                for (int i = 0; i < this.curFd.rectNum; i++) {
                    int iId = this.curFd.imgID[i];
                    int rId = this.curFd.rectID[i];
                    Rectangle rct = this.tileRects[iId][rId];
                    g.setClip(this.curFd.rectDX[i] + mx, this.curFd.rectDY[i] + my, rct.width, rct.height);
                    drawRegion(g, this.image[iId], rct.x, rct.y, rct.width, rct.height, this.curFd.drawType[i], this.curFd.rectDX[i] + mx, this.curFd.rectDY[i] + my);
                }
            }
        } catch (Exception e) {
            System.out.println("Animation  \u7ed8\u5236\u9519\u8bef\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
            e.printStackTrace();
        }
    }

    /**
     * Transforms 4 to 7 are the MIDP ones that rotate by 90 or 270 degrees, so the clip uses
     * height by width. Afterwards the clip is reset to the full game area.
     */
    public static void drawRegion(Graphics g, Image image, int x_src, int y_src, int width, int height, int type, int x_dest, int y_dest) {
        if (type < 4) {
            g.setClip(x_dest, y_dest, width, height);
            g.clipRect(x_dest, y_dest, width, height);
        } else {
            g.setClip(x_dest, y_dest, height, width);
            g.clipRect(x_dest, y_dest, height, width);
        }
        drawRegion(g, image, x_src, y_src, width, height, type, x_dest, y_dest, 0);
        g.setClip(0, 0, Game.gameWidth, Game.gameHeight);
    }

    public static void drawRegion(Graphics g, Image image, int x_src, int y_src, int width, int height, int type, int x_dest, int y_dest, int ex) {
        if (image != null && width - x_src <= image.getWidth() && height - y_src <= image.getHeight()) {
            g.drawRegion(image, x_src, y_src, width, height, type, x_dest, y_dest, 0);
        }
    }

    public void updateEng() {
        setAction(this.skillID);
        if (this.curAd != null && this.currentStep < this.curAd.frameID.length) {
            this.curFrame = this.curAd.frameID[this.currentStep];
            try {
                this.curFd = this.frameData[this.curFrame];
            } catch (Exception e) {
            }
            this.curFrameNum = this.curAd.frameNum;
        }
    }

    /**
     * With playSpeed 3, speed runs 1, 2, 3; on the third call currentStep advances and speed
     * returns to 0. The frame is chosen before this advance, so a newly reached step shows on the
     * next call.
     */
    public void update() {
        setAction(this.skillID);
        if (this.curAd != null) {
            if (this.currentStep < this.curAd.frameID.length) {
                this.curFrame = this.curAd.frameID[this.currentStep];
                try {
                    this.curFd = this.frameData[this.curFrame];
                } catch (Exception e) {
                }
                this.curFrameNum = this.curAd.frameNum;
            }
            this.speed++;
            if (this.speed % this.playSpeed == 0) {
                this.currentStep++;
                this.speed = 0;
            }
            // With playLop 1 the action replays once. At the next end playLop drops below 0 and is
            // held at 0, and currentStep is parked at frameNum, past the frame list, so the last
            // frame stays.
            if (this.currentStep >= this.curAd.frameNum) {
                if (this.playLop == -1) {
                    reset();
                    return;
                }
                this.playLop--;
                if (this.playLop < 0) {
                    this.playLop = 0;
                    this.currentStep = (byte) this.curAd.frameNum;
                    return;
                }
                reset();
            }
        }
    }

    /**
     * Out-of-range ids fall back to action 0; currentStep is left as is.
     */
    public void setAnimation(int aniid) {
        if (aniid < 0 || aniid >= this.actData.length) {
            this.skillID = 0;
        } else {
            this.skillID = (short) aniid;
        }
        setAction(this.skillID);
    }

    public boolean isLastFrame() {
        return this.currentStep >= this.curAd.getFrameNum() - 1;
    }

    public void setAction(int actionID) {
        int id = 0;
        if (this.actData != null) {
            if (actionID >= 0 && actionID < this.actData.length) {
                id = actionID;
            }
            this.curAd = this.actData[id];
        }
    }

    /**
     * Clamping startPoint to frameNum means reset can at most park the step at the end of the
     * action.
     */
    public void reset() {
        if (this.startPoint >= this.curAd.frameNum) {
            this.startPoint = (byte) this.curAd.frameNum;
        }
        this.currentStep = this.startPoint;
    }

    /**
     * Only this instance's references are dropped; the static caches keep the images and crd data.
     * Afterwards update and draw do nothing.
     */
    public void del() {
        this.crdData4 = null;
        this.curFd = null;
        this.curAd = null;
        this.tileRects = null;
        this.frameData = null;
        this.actData = null;
        this.image = null;
    }
}

/*
 * Draws the scene around the game table for the current Game.CUR_AI: the ACTOR_FRI figure and two
 * lights, overlay images, the AI player, then the table and ACTOR_THR on top. The constructor
 * picks the table image and starting actions from CUR_AI. draw then updates and paints each
 * Animation once per call, shifting every x by Player.camara_x. It also returns ACTOR_THR to
 * action 2 when action 1 ends, and BallHitWang tests the ball against ACTOR_THR's current attack
 * rectangle.
 */
package hakuna.dada;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Actor {
    public static int STATE;
    Graphics act_g;
    Image buffActImg;
    private String[] ACTOR_Img = new String[]{"/cama.png"};
    private String[] ACTOR_Img2 = new String[]{"/light.png"};
    private String[] TABLE_Img = new String[]{"/table.png"};
    private String[] TABLE2_Img = new String[]{"/table2.png"};
    private String[] ACTOR_WANG = new String[]{"/wang.png"};
    private String[] ACTOR_Img3 = new String[]{"/light.png"};
    private String[] ACTOR_Crd = new String[]{"/cama.crd", "/light.crd", "/wang.crd", "/light.crd", "/table.crd", "/chuan.crd", "/biji.crd", "/haiou.crd"};
    Animation ACTOR_THR = new Animation(this.ACTOR_WANG, this.ACTOR_Crd[2], null);
    Animation ACTOR_FRI = new Animation(this.ACTOR_Img, this.ACTOR_Crd[0], null);
    Animation LIGHT = new Animation(this.ACTOR_Img2, this.ACTOR_Crd[1], null);
    Animation LIGHT2 = new Animation(this.ACTOR_Img3, this.ACTOR_Crd[3], null);
    Animation TABLE;

    /**
     * CUR_AI 0 and 4 use table.png, and 1 to 3 use table2.png; 2 and 3 also start ACTOR_FRI on
     * action 2. Both draw methods call TABLE.update, so Actor needs CUR_AI in 0 to 4 when it is
     * built, since TABLE is set only in those cases.
     */
    public Actor() {
        this.ACTOR_FRI.playSpeed = 8;
        this.LIGHT.playSpeed = 3;
        this.LIGHT2.playSpeed = 5;
        switch (Game.CUR_AI) {
            case 0:
                this.TABLE = new Animation(this.TABLE_Img, this.ACTOR_Crd[4], null);
                return;
            case 1:
                this.TABLE = new Animation(this.TABLE2_Img, this.ACTOR_Crd[4], null);
                return;
            case 2:
                this.ACTOR_FRI.setAnimation(2);
                this.TABLE = new Animation(this.TABLE2_Img, this.ACTOR_Crd[4], null);
                return;
            case 3:
                this.ACTOR_FRI.setAnimation(2);
                this.TABLE = new Animation(this.TABLE2_Img, this.ACTOR_Crd[4], null);
                return;
            case 4:
                this.TABLE = new Animation(this.TABLE_Img, this.ACTOR_Crd[4], null);
                return;
            default:
                return;
        }
    }

    public void createbuffAct() {
        this.buffActImg = Image.createImage(800, 480);
        this.act_g = this.buffActImg.getGraphics();
        drawBufImg(this.act_g);
    }

    public void drawBufImg(Graphics g) {
        // The clip confines the table and ACTOR_THR to this area. The last setClip restores the
        // full game area so later drawing is not clipped.
        g.setClip(465 - Player.camara_x, 430, 482, 630);
        this.TABLE.update();
        this.TABLE.draw(g, 465 - Player.camara_x, 430);
        this.ACTOR_THR.update();
        this.ACTOR_THR.draw(g, 453 - Player.camara_x, 275);
        g.setClip(0, 0, Game.gameWidth, Game.gameHeight);
    }

    public void draw(Graphics g) {
        // While any of these holds, the three animations are put back to step 0 before their
        // update. Because update reads the frame before advancing, they stay on their first step's
        // frame.
        if (Player.ISZHUCHI || Player.PLAYER_STATE == Player.STATE_FAIL || Player.PLAYER_STATE == Player.STATE_WIN || Game.GAME_STATE == Game.STATE_R_MENU || (AiPlayer.STATE == AiPlayer.STATE_BEGIN && Game.CUR_AI == 3)) {
            try {
                this.LIGHT.currentStep = 0;
                this.LIGHT2.currentStep = 0;
                this.ACTOR_FRI.currentStep = 0;
            } catch (Exception e) {
            }
        }
        // Cases 0 and 4 use identical positions; 2 and 3 draw ACTOR_FRI without lights; other
        // values draw none of the three.
        switch (Game.CUR_AI) {
            case 0:
                this.ACTOR_FRI.update();
                this.ACTOR_FRI.draw(g, 190 - Player.camara_x, 176);
                this.LIGHT.update();
                this.LIGHT.draw(g, 81 - Player.camara_x, 69);
                this.LIGHT2.update();
                this.LIGHT2.draw(g, 175 - Player.camara_x, 69);
                break;
            case 1:
                this.ACTOR_FRI.update();
                this.ACTOR_FRI.draw(g, 196 - Player.camara_x, 168);
                this.LIGHT.update();
                this.LIGHT.draw(g, 81 - Player.camara_x, 45);
                this.LIGHT2.update();
                this.LIGHT2.draw(g, 175 - Player.camara_x, 45);
                break;
            case 2:
            case 3:
                this.ACTOR_FRI.update();
                this.ACTOR_FRI.draw(g, 733 - Player.camara_x, 178);
                break;
            case 4:
                this.ACTOR_FRI.update();
                this.ACTOR_FRI.draw(g, 190 - Player.camara_x, 176);
                this.LIGHT.update();
                this.LIGHT.draw(g, 81 - Player.camara_x, 69);
                this.LIGHT2.update();
                this.LIGHT2.draw(g, 175 - Player.camara_x, 69);
                break;
        }
        // The overlay goes at the four origins (0,0), (400,0), (0,240) and (400,240) of an 800 by
        // 480 area, after the figures and lights so it covers them.
        if ((Game.ball.ISKILL || Game.ball.ISKILL2 || AiPlayer.STATE == AiPlayer.STATE_KILL) && Player.mengban != null) {
            g.drawImage(Player.mengban, 0, 0, 0);
            g.drawImage(Player.mengban, 400, 0, 0);
            g.drawImage(Player.mengban, 0, 240, 0);
            g.drawImage(Player.mengban, 400, 240, 0);
        }
        // Here the overlay is drawn twice at each origin, stacking it, inside a clip that leaves
        // out the bottom 300 rows; with a gameHeight of 480 that is the top 180 rows.
        if (AiPlayer.STATE == AiPlayer.STATE_BEGIN && !Player.ISZHUCHI && !Game.ISTEACH) {
            g.setClip(0, 0, Game.gameWidth, Game.gameHeight - 300);
            if (Player.mengban != null) {
                g.drawImage(Player.mengban, 0, 0, 0);
                g.drawImage(Player.mengban, 400, 0, 0);
                g.drawImage(Player.mengban, 0, 240, 0);
                g.drawImage(Player.mengban, 400, 240, 0);
                g.drawImage(Player.mengban, 0, 0, 0);
                g.drawImage(Player.mengban, 400, 0, 0);
                g.drawImage(Player.mengban, 0, 240, 0);
                g.drawImage(Player.mengban, 400, 240, 0);
            }
            g.setClip(0, 0, Game.gameWidth, Game.gameHeight);
        }
        Game.ai_player.draw(g);
        this.TABLE.update();
        this.TABLE.draw(g, 465 - Player.camara_x, 430);
        this.ACTOR_THR.update();
        this.ACTOR_THR.draw(g, 453 - Player.camara_x, 275);
        // Action 1 counts as finished once its step reaches the last index of its frame list.
        // setAnimation leaves currentStep alone, so reset is needed to start action 2 from its
        // start point.
        if (this.ACTOR_THR.skillID == 1 && this.ACTOR_THR.currentStep >= this.ACTOR_THR.curAd.frameID.length - 1) {
            this.ACTOR_THR.setAnimation(2);
            this.ACTOR_THR.reset();
            Ball.istwoSkill = false;
        }
    }

    /**
     * Compares a 6 by 6 square centred on the ball with ACTOR_THR's current attack rectangle
     * offset by (408, 274). Any exception, such as curFd still null before the first update, gives
     * false.
     */
    public boolean BallHitWang() {
        try {
            return Util.isIntersectingRect(this.ACTOR_THR.curFd.atkRect.x + 408, this.ACTOR_THR.curFd.atkRect.y + 274, this.ACTOR_THR.curFd.atkRect.width, this.ACTOR_THR.curFd.atkRect.height, Game.ball.x - 3, Game.ball.y - 3, 6, 6);
        } catch (Exception e) {
            return false;
        }
    }
}

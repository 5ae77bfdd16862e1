/*
 * Runs the human player's side of a ball game against an AiPlayer opponent. A per-frame update
 * (palyer_Run), a per-frame render (draw) and the key press and release handlers all work on one
 * shared set of static and instance fields, and PLAYER_STATE acts as the state machine. Key
 * handlers mostly choose a wind-up animation, a direction (HIT_DIR) and a charge level (bar).
 * palyer_Run walks the player between three stand points and, when the ball meets the attack
 * rectangle, calls act_frame and hitBallBack; count_point then turns AiPlayer.hit_point, HIT_DIR
 * and bar into a target, speed, angle and power, and fills the gauges air and air2. draw also
 * advances logic: it ends animations, launches serves, runs the point display and moves
 * PLAYER_STATE on, so it must run every frame alongside palyer_Run.
 */
package hakuna.dada;

import cn.hakuna.papaya.ppq.PPQActivity;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Most state is static, so it is shared by every instance and can be reached without a reference;
 * the static field player points at the most recently built instance.
 */
public class Player
{

	/**
	 * Digit constants equal the characters' code points ('0' is 48, '*' is 42, '#' is 35), and the
	 * small values 1 to 7 and 11 are navigation codes. Handlers compare these against
	 * Math.abs(keyCode), so a negative key code and its positive twin match the same constant.
	 */
	static final byte KEY_0 = 48;// 按键码0
	static final byte KEY_1 = 49;// 按键码1
	static final byte KEY_2 = 50;// 按键码2
	static final byte KEY_3 = 51;// 按键码3
	static final byte KEY_4 = 52;// 按键码4
	static final byte KEY_5 = 53;// 按键码5
	static final byte KEY_6 = 54;// 按键码6
	static final byte KEY_7 = 55;// 按键码7
	static final byte KEY_8 = 56;// 按键码8
	static final byte KEY_9 = 57;// 按键码9
	static final byte KEY_UP = 1;// 按键码UP
	static final byte KEY_DOWN = 2;// 按键码DOWN
	static final byte KEY_LEFT = 3;// 按键码LEFT
	static final byte KEY_RIGHT = 4;// 按键码RIGHT
	static final byte KEY_OK = 5;// 按键码OK
	static final byte KEY_LEFTPAD = 6;// 按键码LEFTPAD
	static final byte KEY_RIGHTPAD = 7;// 按键码RIGHTPAD
	static final byte KEY_STAR = 42;// 按键码*
	static final byte KEY_DIEZ = 35;// 按键码#
	static final byte KEY_BACK = 11;// 按键码BACK
	
	/**
	 * Values for PLAYER_STATE; this class only tests them for equality. The flow here is BEGIN,
	 * then TICK (serving), then MOVE and XULI (charging). KILL is a short overlay that restores
	 * old_state, ADDSCORE and LOST cover the point display, WIN and FAIL end the match, and
	 * CAMARA_MOVE and TEACH run the opening and the tutorial.
	 */
	public static final int STATE_CAMARA_MOVE = 97;
	public static final int STATE_TEACH = 98;
	public static final int STATE_TICK = 99;
	public static final int STATE_BEGIN = 100;
	public static final int STATE_PLAY = 101;
	public static final int STATE_MOVE = 102;
	public static final int STATE_XULI = 103;
	public static final int STATE_TEXT_POST_GAME = 104; 
	public static final int STATE_LOST = 105;
	public static final int STATE_ADDSCORE = 106;
	public static final int STATE_WIN = 107;
	public static final int STATE_FAIL = 108;
	public static final int STATE_KILL = 109;
	public static final int STATE_FUHUO = 110;
	
    /**
     * HIT_DIR values: up/2 give DIR_LEFT, down/8 give DIR_RIGHT and OK/5 give DIR_CENTER;
     * count_point handles anything that is neither left nor right the same way as center.
     */
    static final int DIR_LEFT = 1;
    static final int DIR_RIGHT = 2;
    static final int DIR_CENTER = 3;

	/**
	 * Lines of the dialog currently on screen, produced by Util.split; rebuilt on every dialog
	 * draw.
	 */
	String[] HelpStr;
	/**
	 * ARGB colour whose top byte carries the win-screen fade alpha; 0x1000000 starts that alpha at
	 * 1 with black RGB.
	 */
	int color = 0x1000000;
	/**
	 * Copy of the fade alpha while it rises; tongji_draw switches screens once it equals 0xff.
	 */
	int alpha = 0;
	int endColor = 0xff000000;

    /**
     * Index into Util.AI_POINT for the player's current shot; count_point sets it, and serves fix
     * it to 5.
     */
    public static int hit_point; // AI目标点位置
    public static int hit_angle; // 角度
    /**
     * First gauge. count_point raises it on each return; at 120 or more, draw shows the full look
     * and KEY_0 can fire a special without a stored charge. Once it reaches 121, count_point sends
     * further gains to air2 instead.
     */
    public static int air;//必杀技值
    /**
     * Second gauge, capped at 121 by count_point; a value of 97 or more makes KEY_0 fire the
     * stronger special.
     */
    public static int air2;//音符值
    /**
     * Top-left corner of the on-screen key pad that skDraw draws; the pressed-button overlays sit
     * at fixed offsets from this point.
     */
    public static int skX = 527;//技能框坐标
    public static int skY = 294;
    public static int pbX = 58;
    public static int pbY = 400;
    /**
     * draw also uses this to choose the FANTAN hit effect: DIR_RIGHT plays animation 0 and every
     * other value plays 1.
     */
    static int HIT_DIR; // 击球方向
    
	/**
	 * Frame counter for the flashing red border while Game.ball.ISZHADAN is set; it wraps back to
	 * 0 at 200.
	 */
	private int red_time;
	/**
	 * Match bonus figures filled by count_score: margin, specials, shutout and their sum.
	 */
	public int tongji_wanmei,tongji_bisha,tongji_fencha,tongji_zongfen;
	
	/**
	 * The player's sprite; its skillID is the current animation, and most logic branches on it (0
	 * idle, 13 and 14 serve, 2/5/8/11 wind-ups, 3/6/9/12 swings, 24/27 special wind-ups, 26/29
	 * special swings).
	 */
	Animation player_ani;
	public Animation FANTAN;
	/**
	 * Gauge display. skill_Ani shows the level, while skill_Ani2 and skill_Ani3 show the
	 * full-gauge looks; firing a special returns them to 0, 31 and 27.
	 */
	private Animation skill_Ani, skill_Ani2,skill_Ani3;
	
	private static final int FEN = 9;
	
	/**
	 * Pan counter for the opening; copied into camara_x as it climbs to 42.
	 */
	public static int camara_JX;
	/**
	 * Horizontal world-to-screen offset subtracted from x when drawing the player and the hit
	 * effect; while serving it follows x - 406, kept within [Game.translateX, 100].
	 */
	public static int camara_x;
	public static int camara_y;
	int HP;
	int SP;
	/**
	 * World positions of the three stand points, indexed by stand_index 0..2. Movement code steps
	 * x toward player_point[stand_index][0] and snaps to it on arrival.
	 */
	public static int[][] player_point = { { 331, 490 }, { 448, 490 },
			{ 581, 490 } }; // 主角站位点
	/**
	 * Static, so it is shared with other classes and with any other Player instance.
	 */
	public static int PLAYER_STATE; // 主角状态
	static Player player;
	static Font font = Font.getFont(0, 0, 32);
	static Font sfont = Font.getFont(0, 0, 32);
	/**
	 * Current tutorial page, 0..12, used to index teach. Steps 3, 5, 7, 9 and 11 are practice
	 * steps; the others only show dialog.
	 */
	public static int teach_step;
	public static boolean ISHITBALL;
	public static boolean ISRUN;
	/**
	 * When set, draw shows the host panel through zhuchi_draw and drops any charge or key hold on
	 * every frame.
	 */
	public static boolean ISZHUCHI;
	public static boolean isRight;
	public static boolean isLeft;
	/**
	 * Set by a hit. draw then plays FANTAN at hit_x, hit_y and clears the flag on its last frame.
	 */
	public static boolean ISGROUND;
	/**
	 * Turns on the charge effect in draw. It is cleared on release, by the point display, and on
	 * every STATE_MOVE frame.
	 */
	public static boolean ISJUQI;
	public static boolean IS_KILL2;
	/**
	 * Pressed-state flags that this class reads only in skDraw, to pick the overlays.
	 */
	public static boolean isbutton2;
	public static boolean isbutton;
	public static boolean isbutton1;

	/**
	 * Tutorial progress flags. IS_KEY4 and IS_KEY6 record a left and a right move, IS_KEY5 the
	 * tutorial serve, IS_HUIQIU and IS_KEY1 a return, IS_XULI a held charge, and IS_KILL a fired
	 * special; zhuchi_draw clears all of them when the tutorial ends.
	 */
	boolean IS_HUIQIU;
	boolean IS_KEY1;
	boolean IS_KEY4;
	boolean IS_KEY5;
	boolean IS_KEY6;
	boolean IS_KILL;
	boolean IS_XULI;
	/**
	 * Hold detection. A hit-key press sets hit_key_held, palyer_Run counts held frames in
	 * hit_key_ticks, and a release clears both. Four held frames in STATE_MOVE enter STATE_XULI,
	 * and seven in tutorial step 9 start the charge.
	 */
	boolean hit_key_held;
	int hit_key_ticks;
	/**
	 * State to return to when kill_draw finishes the special overlay.
	 */
	private int old_state;

	public int x;
	public int y;
	/**
	 * Target stand point, 0..2, which the player walks toward; x holds the live position on the
	 * way.
	 */
	public int stand_index;
	/**
	 * Target point of the current shot, read from Util.AI_POINT[hit_point].
	 */
	public int dest_x;
	public int dest_y;
	/**
	 * Charge level. count_point picks its tier from bar >= 40, 20..39 or below 20, and hitBallBack
	 * resets it to 0 after the shot.
	 */
	public int bar;
	public boolean bar_add;
	/**
	 * Chooses menuR2 instead of menuR1 for the icon drawn at (0, 90).
	 */
	public boolean isBS=false;
	public int act_x;
	public int act_y;
	/**
	 * Contact point passed to Game.ball.hit and used as the anchor for the FANTAN effect.
	 */
	public int hit_x;
	public int hit_y;
	public int hit_pw; // 力量值
	public int hit_pv; // 轻重值
	public int hit_speed;
	/**
	 * Frames that tempAir has lagged behind its gauge; the climb of 3 per frame begins only once
	 * this reaches 2.
	 */
	public int air_time;
	/**
	 * Specials fired this match; count_score awards 500 for each.
	 */
	private int kill_times;
	/**
	 * Slide positions used by kill_draw; kill_x1 restarts at -210 each time the overlay ends.
	 */
	private int kill_x1, kill_x2;
	/**
	 * Frames spent showing the score (bifen_Ani animation 0); at 15, draw moves on to animation 2.
	 */
	private int time_bifen;
	/**
	 * Displayed gauge value that trails the real gauges; it climbs by 3 per frame until it catches
	 * up.
	 */
	public static int tempAir;
	/**
	 * Frame counter for the result screens; the win-screen keys only respond from 148 on.
	 */
	public int win_time;
	/**
	 * Points won. When the point display ends, reaching 9 finishes the match as a win.
	 */
	public static int player_score;
	
	/**
	 * Falling confetti pieces, 80 small and 20 large, shared by the opening and win sequences.
	 */
	public Trs[] zhipian;
	public Trs[] zhipian2;
	
	/**
	 * One flag per opponent, indexed by Game.CUR_AI 0..4.
	 */
	private Image[] ai_guoqi;
	
	Image leftNiu;
	Image rightNiu;
	Image leftNiu1;
	Image rightNiu1;
	Image keyboard;
	Image button1;
	Image button2;
	Image button3;
	Image menuGrade; 
	Image menuR1, menuR2;
	private Image player_guoqi;
	private Image kill_fri;
	private Image kill_sec;
	private Image zhuchi_Img;
	public Image tong_bbj;
	public Image tong_player;
	public Image game_jixu;
	private Image game_queding;
	public static Image game_fanhui;
    public Image tongji_fail;
    public Image tongji_win;
    public Image tongji_bj;
	public Image xuguan_renwu;
    public static Image mengban;
	public Image[] tongji_pj;
	public Image[] shuzi_Img;
	private Image[] tongji_shuzi;
	private Image[] scroe_Img;
	
	/**
	 * Frame counters for the confetti sequences; fast_zhipian2 reaching 150 ends the opening.
	 */
	private int fast_zhipian;
	private int fast_zhipian2;
	/**
	 * Next confetti slot to spawn into; a slot whose piece is still falling is skipped but the
	 * index still moves on.
	 */
	private int zhipian_index;
	private int zhipian_index2;
	
	int zhuchi_time;
	/**
	 * Frames the current tutorial page has been shown; at 350, zhuchi_draw turns the page, and
	 * KEY_STAR sets this to 349 to skip ahead.
	 */
	private int teach_time;
	/**
	 * Counts a practice step's frames toward its 60-frame limit, after which the step is retried.
	 */
	private int teach_time2;//远离球台，弹出提示
	/**
	 * Counts frames after a practice goal is met, before the host comes back.
	 */
	private int teach_time3;//返回球台，进入下一提示
	
	/**
	 * Negative while the panel slides in (40 per frame) or out (30 per frame).
	 */
	int zhuchi_x; // 主持人对话框X坐标
	

	public Image[] xuguan_shuzi;
    /**
     * Resource paths passed to Animation: a list of images plus one .crd frame-data path for each
     * Animation.
     */
    private String[] playerImg = {"/player.png", "/effect.png","/effect3.png", "/effect4.png", 
    								"/effect5.png", "/effect6.png"};
    
    private String[] playerCrd = {"/player.crd"};
    
    private String[] FANTAN_Img = {"/fantan.png"};
    
    private String[] FANTAN_Crd = {"/fantan.crd"};
    
    private String[] JuQi_Img = {"/juqi/juqi.png"};
    private String[] JuQi2_Img = {"/juqi/juqi2.png"};
    
    private String[] JuQi_Crd = {"/juqi/juqi.crd", "/juqi/juqi2.crd"};
    
    private String[] bifen_Img = {"/shuzi/bifen.png"};
    
    private String[] bifen_Crd = {"/shuzi/bifen.crd"};
    
    /**
     * All three gauge animations share these five images and one .crd file; they differ only in
     * the animation index they start on.
     */
    private String[] skill_Img = {"/juqi/pskill1.png", "/juqi/pskill2.png", "/juqi/pskill3.png", 
    								"/juqi/pskill4.png", "/juqi/pskill5.png"};
    private String[] skill_Crd = {"/juqi/pskill1.crd"};
    
	public Animation JuQi_Ani;
	public Animation JuQi2_Ani;
	public static Animation bifen_Ani;

	/**
	 * Cycles 0..3 in zhuchi_draw; the pointer image shows on three of every four frames.
	 */
	int fingerTime;
	/**
	 * Loaded lazily on the first zhuchi_draw call.
	 */
	Image shouzhiImg;
	
	/**
	 * Set when the win screen hands over to STATE_LJWZH.
	 */
	boolean isTg;
	/**
	 * When set, the movement and charge code swings through act_frame as soon as the ball touches
	 * the attack rectangle, instead of waiting for a key release; hitBallBack clears it.
	 */
	boolean auto;
	private Random random;

	/**
	 * Tutorial page text, one entry per teach_step 0..12; some pages reuse the same table entry.
	 */
	private String[] teach = new String[]{Game.textTable.getStringValue(88, 1),
											Game.textTable.getStringValue(89, 1),
											Game.textTable.getStringValue(81, 1),
											Game.textTable.getStringValue(82, 1),
											Game.textTable.getStringValue(93, 1),
											Game.textTable.getStringValue(84, 1),
											Game.textTable.getStringValue(85, 1),
											Game.textTable.getStringValue(82, 1),
											Game.textTable.getStringValue(86, 1),
											Game.textTable.getStringValue(90, 1),
											Game.textTable.getStringValue(87, 1),
											Game.textTable.getStringValue(91, 1),
											Game.textTable.getStringValue(91, 1)};
	/**
	 * Pre-match host text, indexed by Game.CUR_AI, so there is one entry for each of five
	 * opponents.
	 */
	private String[] dialog = new String[]{Game.textTable.getStringValue(70, 1),
			                Game.textTable.getStringValue(72, 1),
			                Game.textTable.getStringValue(73, 1),
			                Game.textTable.getStringValue(74, 1),
			                Game.textTable.getStringValue(76, 1)};

	/**
	 * Loads all player animations and images and starts in STATE_BEGIN at the middle stand. The
	 * teach and dialog field initialisers run before this body, so Game.textTable must be set before
	 * construction.
	 */
	public Player()
	{
		player = this;
		player_ani = new Animation(playerImg, playerCrd[0], null);
		FANTAN = new Animation(FANTAN_Img, FANTAN_Crd[0], null);
		JuQi_Ani = new Animation(JuQi_Img, JuQi_Crd[0], null);
		JuQi2_Ani = new Animation(JuQi2_Img, JuQi_Crd[1], null);
		bifen_Ani = new Animation(bifen_Img, bifen_Crd[0], null);
		skill_Ani = new Animation(skill_Img, skill_Crd[0], null);
		// The three gauge animations start on their empty looks, 0, 31 and 27, the same indices
		// that firing a special restores.
		skill_Ani.setAnimation(0);
		skill_Ani2 = new Animation(skill_Img, skill_Crd[0], null);
		skill_Ani2.setAnimation(31);
		skill_Ani3 = new Animation(skill_Img, skill_Crd[0], null);
		skill_Ani3.setAnimation(27);
		
		// Opening camera offset; after 20 opening frames, STATE_CAMARA_MOVE replaces it with
		// camara_JX.
		camara_x = -42;
		camara_y = 59;
		kill_x1 = -210;
		kill_x2 = 0;
		player_score = 0;
		time_bifen = 0; 
	

		// Each slot is filled with a Trs up front, so the draw and run loops can visit every
		// element without null checks.
		zhipian = new Trs[80];
		zhipian2 = new Trs[20];
		ai_guoqi = new Image[5];
		for (int i = 0; i < zhipian.length; i++) {
			zhipian[i] = new Trs();
		}
		for (int i = 0; i < zhipian2.length; i++) {
			zhipian2[i] = new Trs();
		}
		// shuzi_Img and scroe_Img each hold eleven images, and index 10 is drawn as the separator
		// between two scores.
		shuzi_Img = new Image[11];
		tongji_pj = new Image[4];
		tongji_shuzi = new Image[10];
		scroe_Img = new Image[11];
		xuguan_shuzi = new Image[10];
		// A failed load ends the block; images not yet loaded stay null and the exception is
		// dropped.
		try // 图片加载
		{
			leftNiu = Image.createImage("/juqi/left.png");
			rightNiu = Image.createImage("/juqi/right.png");
			leftNiu1 = Image.createImage("/juqi/left1.png");
			rightNiu1 = Image.createImage("/juqi/right1.png");
			keyboard = Image.createImage("/juqi/ruan1.png");
			button1 = Image.createImage("/juqi/leftlll.png");
			button2 = Image.createImage("/juqi/zzz.png");
			button3 = Image.createImage("/juqi/rightrrr.png");
			menuGrade = Image.createImage("/juqi/di.png");
			menuR1 = Image.createImage("/juqi/begin1.png");
            menuR2 = Image.createImage("/juqi/stop1.png");
			for (int i = 0; i < 11; i++) {
				shuzi_Img[i] = Image.createImage("/shuzi/" + i + ".png");
			}
			
            
			// mengban is not loaded against opponent 4; zhuchi_draw checks it for null before
			// drawing.
			if(Game.CUR_AI!=4) mengban = Image.createImage("/tongji/mengban.png");
			player_guoqi = Image.createImage("/guoqi/zhongguo.png");
			kill_fri = Image.createImage("/portrait/bisha_1.png");
			kill_sec = Image.createImage("/portrait/bisha_2.png");
			ai_guoqi[0] = Image.createImage("/guoqi/faguo.png");
			ai_guoqi[1] = Image.createImage("/guoqi/hanguo.png");
			ai_guoqi[2] = Image.createImage("/guoqi/eluosi.png");
			ai_guoqi[3] = Image.createImage("/guoqi/meiguo.png");
			ai_guoqi[4] = Image.createImage("/guoqi/ruidian.png");
			zhuchi_Img = Image.createImage("/portrait/zhuchi.png");
			game_queding = Image.createImage("/game_queding.png");
			game_fanhui = Image.createImage("/game_fanhui.png");
			game_jixu = Image.createImage("/game_jixu.png");
			for (int i = 0; i < 10; i++) {
				tongji_shuzi[i] = Image.createImage("/tongji/" + i + ".png");
			}
		

			for (int i = 0; i < 11; i++) {
				scroe_Img[i] = Image.createImage("/guoqi/"+ i + ".png");
			}

		} catch (Exception e) {
		}
		// Starts fully shown at the middle stand point (448, 490), with the idle animation.
		zhuchi_x = 0;
		x = player_point[1][0];
		y = player_point[1][1];
		stand_index = 1;
		bar_add = true;
		auto = false;
		random = new Random();
		player_ani.setAnimation(0);
		PLAYER_STATE = STATE_BEGIN;
	}
	/**
	 * Renders one frame and also advances logic that depends on animation progress: finished
	 * swings go back to idle, the serve launches on its attack frame, STATE_TICK and STATE_XULI
	 * return to STATE_MOVE, and the point display picks the next server or ends the match. Each
	 * animation is updated before its currentStep is tested, so every test sees this frame's step.
	 */
	public void draw(Graphics g) {
		if (ISGROUND) { // 主角与球的撞击效果
		    FANTAN.update();
		    FANTAN.draw(g, hit_x - camara_x, hit_y);
		    // The direction is applied after drawing, so the first effect frame after a hit uses
		    // whatever animation FANTAN already had.
		    switch (HIT_DIR) {
	            case Player.DIR_LEFT:
	                FANTAN.setAnimation(1);
	                break;
	            case Player.DIR_RIGHT:
	                FANTAN.setAnimation(0);
	                break;
	            default:
	                FANTAN.setAnimation(1);
	        }
		    if (FANTAN.currentStep >= FANTAN.curAd.frameID.length - 1) {
		        ISGROUND = false;
		    }
		}
		
		player_ani.update();
		// In Game.STATE_R_MENU the player's frame stays at step 0.
		if(Game.GAME_STATE==Game.STATE_R_MENU){
		    player_ani.currentStep = 0;
		}
		// x is in world space and camara_x turns it into screen space; y is drawn as it is.
		player_ani.draw(g, x - camara_x, y);
		
		// The start or stop icon is hidden during the tutorial and while the AI side is in
		// STATE_BEGIN.
		if(!Game.ISTEACH && AiPlayer.STATE != AiPlayer.STATE_BEGIN){
		    if (isBS) {
	            g.drawImage(menuR2, 0, 90, 0);
	        } else {
	            g.drawImage(menuR1, 0, 90, 0);
	        }
		}
		skDraw(g);
		if (ISZHUCHI) // 主持人教学模式
		{
			// Dropping the charge and hold on every frame keeps a charge from building up behind
			// the host dialog.
			IS_XULI = false;
			hit_key_held = false;
			hit_key_ticks = 0;
			zhuchi_draw(g);
		}
		
		// Score and gauges stay hidden during the tutorial until step 10.
		if(!Game.ISTEACH || teach_step>=10){
		    score_draw(g); // 动态分数
            // A full first gauge shows the full set of looks and skips both the band logic and the
            // tempAir catch-up for air.
            if (air >= 120) {
                skill_Ani.setAnimation(13);
                skill_Ani3.setAnimation(28);
                skill_Ani2.setAnimation(32);
            } else {
                // Bands 13 wide pick the gauge frame; e.g. air 30 lies between 26 and 39 and shows
                // animation 2. Values from 0 to 13, or exactly on a multiple of 13, match no
                // branch and keep the current animation.
                int air_bs = 13;
                if (air > air_bs && air < air_bs * 2) {
                    skill_Ani.setAnimation(1);
                } else if (air > air_bs * 2 && air < air_bs * 3) {
                    skill_Ani.setAnimation(2);
                } else if (air > air_bs * 3 && air < air_bs * 4) {
                    skill_Ani.setAnimation(4);
                } else if (air > air_bs * 4 && air < air_bs * 5) {
                    skill_Ani.setAnimation(6);
                } else if (air > air_bs * 5 && air < air_bs * 6) {
                    skill_Ani.setAnimation(8);
                } else if (air > air_bs * 6 && air < air_bs * 7) {
                    skill_Ani.setAnimation(10);
                } else if (air > air_bs * 7 && air < air_bs * 8) {
                    skill_Ani.setAnimation(11);
                } else if (air > air_bs * 8 && air < air_bs * 9) {
                    skill_Ani.setAnimation(12);
                } else if (air > air_bs * 9) {
                    skill_Ani.setAnimation(13);
                }
                
                // tempAir climbs toward air by 3 per frame, beginning on the second lagging frame;
                // once it catches up, air_time resets.
                if (tempAir<air) {
                    air_time++;
                    if (air_time>=2) {
                        tempAir+=3;
                    }
                } else {
                    air_time = 0;
                }
            }
    
            // The second gauge is handled after the first, so when air2 is in a band its
            // setAnimation replaces the one chosen for air; a full air2 swaps in its own full
            // looks.
            if (air2 >= 120) {
                skill_Ani.setAnimation(26);
                skill_Ani3.setAnimation(29);
                skill_Ani2.setAnimation(33);
            } else {
                int air_bs = 13;
                if (air2 > air_bs && air2 < air_bs * 2) {
                    skill_Ani.setAnimation(14);
                } else if (air2 > air_bs * 2 && air2 < air_bs * 3) {
                    skill_Ani.setAnimation(15);
                } else if (air2 > air_bs * 3 && air2 < air_bs * 4) {
                    skill_Ani.setAnimation(17);
                } else if (air2 > air_bs * 4 && air2 < air_bs * 5) {
                    skill_Ani.setAnimation(19);
                } else if (air2 > air_bs * 5 && air2 < air_bs * 6) {
                    skill_Ani.setAnimation(21);
                } else if (air2 > air_bs * 6 && air2 < air_bs * 7) {
                    skill_Ani.setAnimation(23);
                } else if (air2 > air_bs * 7 && air2 < air_bs * 8) {
                    skill_Ani.setAnimation(24);
                } else if (air2 > air_bs * 8 && air2 < air_bs * 9) {
                    skill_Ani.setAnimation(25);
                } else if (air2 > air_bs * 9) {
                    skill_Ani.setAnimation(26);
                }
                
                // With 121 subtracted, the catch-up continues until tempAir reaches air2 + 121.
                if (tempAir - 121<air2) {
                    air_time++;
                    if (air_time>=2) {
                        tempAir+=3;
                    }
                } else {
                    air_time = 0;
                }
            }
            skill_Ani3.update();
            skill_Ani3.draw(g, 682, 85);
            // Animation 29 (second gauge full) plays through once, then skill_Ani3 switches to
            // animation 30.
            if (skill_Ani3.skillID == 29) {
                if (skill_Ani3.currentStep >= skill_Ani3.curAd.frameID.length - 1) {
                    skill_Ani3.reset();
                    skill_Ani3.setAnimation(30);
                }
            }
            skill_Ani.update();
            skill_Ani.draw(g, 680, 88);
            skill_Ani2.update();
            skill_Ani2.draw(g, 750, 153);
		}
		// 片头动画
		if (PLAYER_STATE == STATE_CAMARA_MOVE) 
	    {
	        for (int i = 0; i < zhipian.length; i++) {
	            zhipian[i].draw(g);
	        }
	        for (int i = 0; i < zhipian2.length; i++) {
	            zhipian2[i].draw(g);
	        }
	           // After 150 opening frames the confetti counters reset and the host panel starts at
	           // -280, sliding in by 40 per frame (seven frames to 0). The AI starts animation 1
	           // in STATE_MOVE, and the tutorial begins with bgSound3.
	           if (fast_zhipian2 >= 150) {
	                fast_zhipian = 0;
	                fast_zhipian2 = 0;
	                zhuchi_x = -280;
	                AiPlayer.AI_ani.setAnimation(1);
	                AiPlayer.AI_ani.reset();
	                AiPlayer.STATE = AiPlayer.STATE_MOVE;
	                ISZHUCHI = true;
	                Game.ISTEACH = true;
	                Game.startSound(Game.bgSound3);
	                PLAYER_STATE = STATE_TEACH;
	            }
	      }

	     if (PLAYER_STATE == STATE_FAIL) // 比赛结算界面2
	     {
	            tongji2_draw(g);
	     }
	      if (PLAYER_STATE == STATE_WIN) // 比赛结算界面1
	     {
	            tongji_draw(g);
	      }
	            
        if (PLAYER_STATE == STATE_KILL) {
            kill_draw(g);
        }
	     // 蓄力特效
	     if (ISJUQI) {
	            // The effect follows count_point's tiers: bar >= 40 uses JuQi_Ani, 20..39 uses
	            // JuQi2_Ani animation 0, and anything lower uses JuQi2_Ani animation 1. It is
	            // anchored to the body rectangle of the player's current frame.
	            if (bar >= 40) {
	                JuQi_Ani.update();
	                JuQi_Ani.draw(g, x + player_ani.curFd.bodyRect.x - camara_x,
	                        y + player_ani.curFd.bodyRect.y);
	            } else if (bar >= 20 && bar < 40) {
	                JuQi2_Ani.update();
	                JuQi2_Ani.setAnimation(0);
	                JuQi2_Ani.draw(g, x + player_ani.curFd.bodyRect.x - camara_x,
	                        y + player_ani.curFd.bodyRect.y);
	            } else {
	                JuQi2_Ani.update();
	                JuQi2_Ani.setAnimation(1);
	                JuQi2_Ani.draw(g, x + player_ani.curFd.bodyRect.x - camara_x,
	                        y + player_ani.curFd.bodyRect.y);
	            }
	     }

		if (PLAYER_STATE == STATE_TEACH) {
			switch (teach_step) {
			case 5:
				// Tutorial serve. On the swing's attack frame the ball is launched once (IS_KEY5
				// blocks repeats) toward Util.AI_POINT[5] with power 16, pv 16 and speed 12. The y
				// values are negated for Ball.count_angle, as in count_point.
				if (!IS_KEY5 && player_ani.curFd.bAtkFrame) {
					ISRUN = true;
					Game.ball.step = 1;
					Game.ball.player_hit = true;
					hit_x = Game.ball.x = x + player_ani.curFd.atkRect.x;
					hit_y = Game.ball.y = y + player_ani.curFd.atkRect.y;
					System.out.println("hit_x==>"+hit_x+"  hit_y==>"+hit_y);
					hit_point = 5;
					dest_x = Util.AI_POINT[hit_point][0];
					dest_y = Util.AI_POINT[hit_point][1];
					System.out.println("dest_x==>"+dest_x+"  dest_y==>"+dest_y);
					hit_pv = 16;
					hit_speed = 12;
					hit_angle = Ball.count_angle(dest_x, -dest_y, hit_x, -hit_y);
					IS_KEY5 = true;
					Game.ball.hit(16, hit_pv, hit_angle, hit_x, hit_y, hit_speed);
				}
				// A finished swing returns to idle; finishing the serve swing (14) also clears bar
				// and the key hold.
				if (((player_ani.skillID == 3)
						|| (player_ani.skillID == 6)
						|| (player_ani.skillID == 9)
						|| (player_ani.skillID == 12))
						&& (player_ani.currentStep >= player_ani.curAd.frameID.length - 1)) {
					player_ani.setAnimation(0);
					player_ani.reset();
				}
				if ((player_ani.skillID == 14)
						&& (player_ani.currentStep >= player_ani.curAd.frameID.length - 1)) {
					player_ani.setAnimation(0);
					player_ani.reset();
					bar = 0;
					hit_key_held = false;
					hit_key_ticks = 0;
				}
				break;
			case 7:
			case 11:
				// Finished swings, including the special-return swings 25, 26, 28 and 29, go back
				// to idle in steps 7 and 11.
				if (((player_ani.skillID == 14)
						|| (player_ani.skillID == 3)
						|| (player_ani.skillID == 6)
						|| (player_ani.skillID == 9)
						|| (player_ani.skillID == 12)
						|| (player_ani.skillID == 25)
						|| (player_ani.skillID == 26)
						|| (player_ani.skillID == 28)
						|| (player_ani.skillID == 29))
						&& (player_ani.currentStep >= player_ani.curAd.frameID.length - 1)) {
					player_ani.setAnimation(0);
					player_ani.reset();
				}
				break;
			case 9:
				if (IS_XULI) {
					// A held charge grows bar by 5 per frame; from 0 it reaches 20 after four
					// frames and 40 after eight.
					bar += 5;
				}
				if (((player_ani.skillID == 3)
						|| (player_ani.skillID == 6)
						|| (player_ani.skillID == 9)
						|| (player_ani.skillID == 12))
						&& (player_ani.currentStep >= player_ani.curAd.frameID.length - 1)) {
					ISJUQI = false;
					bar = 0;
					hit_key_held = false;
					hit_key_ticks = 0;
					player_ani.setAnimation(0);
					player_ani.reset();
				}
				break;
			}
		}

		if (PLAYER_STATE == STATE_TICK) {
			// Serve. On the attack frame of the serve swing the ball leaves the attack rectangle
			// toward Util.AI_POINT[5]. Because hit_point is set to 5 just before the switch, each
			// stand uses its case 5 entry: stand 0 gives pv 40 and speed 18, while stands 1 and 2
			// give pv 60 and speed 18.
			if (player_ani.curFd.bAtkFrame) {
				Game.ball.step = 2;
				Game.ball.player_hit = true;
				hit_x = Game.ball.x = x + player_ani.curFd.atkRect.x;
				hit_y = Game.ball.y = y + player_ani.curFd.atkRect.y;
				hit_point = 5;
				dest_x = Util.AI_POINT[hit_point][0];
				dest_y = Util.AI_POINT[hit_point][1];
				switch (stand_index) {
				case 0:
					switch(hit_point)
					{
					case 2:
						hit_pv = 40;
						hit_speed = 15;
						break;
					case 5:
						hit_pv = 40;
						hit_speed = 18;
						break;
					default:
						hit_pv = 60;
						hit_speed = 18;
						break;
					}
					break;
				case 1:
					switch(hit_point)
					{
					case 2:
						hit_pv = 60;
						hit_speed = 18;
						break;
					case 5:
						hit_pv = 60;
						hit_speed = 18;
						break;
					default:
						hit_pv = 40;
						hit_speed = 18;
						break;
					}
					break;
				case 2:
					switch(hit_point)
					{
					case 2:
						hit_pv = 80;
						hit_speed = 18;
						break;
					case 5:
						hit_pv = 60;
						hit_speed = 18;
						break;
					default:
						hit_pv = 40;
						hit_speed = 15;
						break;
					}
					break;
				}
				// Power then comes from countPW, and the special flags on the ball and the AI are
				// cleared so the serve is a plain shot.
				hit_angle = Ball.count_angle(dest_x, -dest_y, hit_x, -hit_y);
				countPW(hit_angle);
				Game.ball.ISGAOSU = false;
				Game.ball.ISZHADAN = false;
				Game.ai_player.will_skill = false;
				System.out.println("击球参数：hit_pw="+hit_pw+" hit_pv="+hit_pv+" hit_angle="+hit_angle);
				Game.ball.hit(hit_pw, hit_pv, hit_angle, hit_x, hit_y, hit_speed);
				ISGROUND = true;
			}
			// 0xE is 14, the serve swing; once it finishes, the rally starts in STATE_MOVE with no
			// charge or hold.
			if((player_ani.skillID == 0xE)
					&&(player_ani.currentStep >= player_ani.curAd.frameID.length - 1)) {
		            player_ani.setAnimation(0);
	        	 	player_ani.reset();
	        	 	bar = 0;
				hit_key_held = false;
				hit_key_ticks = 0;
				PLAYER_STATE = STATE_MOVE;
			}
		}
		
		// In STATE_MOVE any finished swing or special-return swing goes back to idle; the state
		// itself stays the same.
		if (PLAYER_STATE == STATE_MOVE
				&& ((player_ani.skillID == 0xE)
						|| (player_ani.skillID == 3)
						|| (player_ani.skillID == 6)
						|| (player_ani.skillID == 9)
						|| (player_ani.skillID == 12)
						|| (player_ani.skillID == 25)
			    		|| (player_ani.skillID == 26)
			    		|| (player_ani.skillID == 28)
			    		|| (player_ani.skillID == 29))
				&& (player_ani.currentStep >= player_ani.curAd.frameID.length - 1)) {
		            player_ani.setAnimation(0);
			            player_ani.reset();
		}

		// A finished swing ends the charge: the effect, bar and hold are cleared and play returns
		// to STATE_MOVE.
		if (PLAYER_STATE == STATE_XULI
					&& ((player_ani.skillID == 3)
							|| (player_ani.skillID == 6)
							|| (player_ani.skillID == 9)
							|| (player_ani.skillID == 12)
							|| (player_ani.skillID == 25)
							|| (player_ani.skillID == 26)
							|| (player_ani.skillID == 28)
							|| (player_ani.skillID == 29))
					&& (player_ani.currentStep >= player_ani.curAd.frameID.length - 1)) {
			ISJUQI = false;
			bar = 0;
			hit_key_held = false;
			hit_key_ticks = 0;
	            player_ani.setAnimation(0);
            player_ani.reset();
            PLAYER_STATE = STATE_MOVE;
		}
		
		if (PLAYER_STATE == STATE_ADDSCORE || PLAYER_STATE == STATE_LOST) {
		    // Point display runs on bifen_Ani. Animation 1 plays once; animation 0 then shows the
		    // score until palyer_Run has counted 15 frames; animation 2 then plays once before the
		    // next step is chosen. The ball stays parked at -40 throughout.
		    Game.ball.x = Game.ball.y = -40;
		    bifen_Ani.update();
		    bifen_Ani.draw(g, 249, 233);
		    ISJUQI = false;
		    if (bifen_Ani.skillID == 1) {
	            if (bifen_Ani.currentStep >= bifen_Ani.curAd.frameID.length - 1) {
	                bifen_Ani.setAnimation(0);
	                bifen_Ani.reset();
	            }
	        }
		    
		    if (bifen_Ani.skillID == 0) {
	            bifen_draw(g);
	            if (time_bifen >= 15) {
	                bifen_Ani.setAnimation(2);
	                bifen_Ani.reset();
	                time_bifen = 0;
	            }
		    }
		    
		    if (bifen_Ani.skillID == 2) {
	            if (bifen_Ani.currentStep >= bifen_Ani.curAd.frameID.length - 1) {
	                Game.ball.ISLOST = false;
	                
	                // The player's 9 is checked before the AI's, so it decides the match first;
	                // both results reset LostNum and compute the bonuses.
	                if (player_score>=9) {
	                    AiPlayer.AI_ani.setAnimation(10);
	                    AiPlayer.STATE = AiPlayer.STATE_MOVE;
	                    player_ani.setAnimation(17);
	                    player_ani.reset();
	                    Game.ball.y = 300;
	                    bar = 0;
	                    count_score();
	                    win_time = 0;
	                    Game.ball.LostNum = 0;
	                    PLAYER_STATE = STATE_WIN;
					} else if(AiPlayer.ai_score >= 9){
	                    AiPlayer.AI_ani.setAnimation(11);
	                    AiPlayer.STATE = AiPlayer.STATE_MOVE;
	                    player_ani.setAnimation(18);
	                    player_ani.reset();
	                    Game.ball.y = 300;
	                    bar = 0;
	                    count_score();
	                    win_time = 0;
	                    Game.ball.LostNum = 0;
	                    PLAYER_STATE = STATE_FAIL;
	                } else {
	                    // The serve changes hands every two points according to LostNum. Values
	                    // 0-1, 4-5, 8-9 and 12-13, and any value of 16 or more, give the player
	                    // the serve (STATE_TICK); 2-3, 6-7, 10-11 and 14-15 let the AI serve at
	                    // once while the player waits in STATE_MOVE. In both cases the player goes
	                    // back to the middle stand and both special flags are cleared.
	                    switch (Game.ball.LostNum) {
	                        case 0:
	                        case 1:
	                        case 4:
	                        case 5:
	                        case 8:
	                        case 9:
	                        case 12:
	                        case 13:
	                            AiPlayer.missRoll = -100;
	                            AiPlayer.AI_ani.setAnimation(1);
	                            AiPlayer.STATE = AiPlayer.STATE_MOVE;
	                            player_ani.setAnimation(13);
	                            player_ani.reset();
	                            bar = 0;
	                            Game.ball.x = -10;
	                            Game.ball.y = -20;
	                            ISZHUCHI = false;
	                            stand_index = 1;
	                            x = player_point[stand_index][0];
	                            Game.ball.ISKILL = Game.ball.ISKILL2 = false;
	                            if (Game.actor.ACTOR_THR.skillID==2) {
                                    Game.actor.ACTOR_THR.setAnimation(0);
                                    Game.actor.ACTOR_THR.reset();
                                }
	                            PLAYER_STATE = STATE_TICK;
	                            break;

	                        case 2:
	                        case 3:
	                        case 6:
	                        case 7:
	                        case 10:
	                        case 11:
	                        case 14:
	                        case 15:
	                            
	                            System.out.println("AI发球========================================");
	                            AiPlayer.missRoll = -100;
	                            AiPlayer.AiHitBall();
	                            player_ani.setAnimation(0);
	                            player_ani.reset();
	                            bar = 0;
	                            PLAYER_STATE = STATE_MOVE;
	                            Game.ball.x = -10;
                            Game.ball.y = -20;
	                            ISZHUCHI = false;
	                            stand_index = 1;
	                            x = player_point[stand_index][0];
	                            Game.ball.ISKILL = Game.ball.ISKILL2 = false;
                            if (Game.actor.ACTOR_THR.skillID == 2) {
                                Game.actor.ACTOR_THR.setAnimation(0);
                                Game.actor.ACTOR_THR.reset();
                            }
	                            break;

	                        default:
	                            AiPlayer.missRoll = -100;
	                            AiPlayer.AI_ani.setAnimation(1);
	                            AiPlayer.STATE = AiPlayer.STATE_MOVE;
	                            player_ani.setAnimation(13);
	                            player_ani.reset();
	                            bar = 0;
	                            Game.ball.x = -10;
	                            Game.ball.y = -20;
	                            ISZHUCHI = false;
	                            stand_index = 1;
	                            x = player_point[stand_index][0];
	                            Game.ball.ISKILL = Game.ball.ISKILL2 = false;
                            if (Game.actor.ACTOR_THR.skillID == 2) {
                                Game.actor.ACTOR_THR.setAnimation(0);
                                Game.actor.ACTOR_THR.reset();
                            }
	                            PLAYER_STATE = STATE_TICK;
	                            break;
	                    }
	                    player_ani.playLop = -1;
	                    AiPlayer.AI_ani.playLop = -1;
	                }
	            }
	      }
		}

		try {
			// red_time cycles 0..199, and red_time % 4 > 1 draws the double red rectangle on two
			// frames out of every four, which makes it flash; any exception here is dropped.
			if (Game.ball.ISZHADAN) {
				g.setColor(0xff0000);
				red_time++;
				if (red_time >= 200) {
					red_time = 0;
				}
				if (red_time % 4 > 1) {
					g.drawRect(0, 0, Game.gameWidth, Game.gameHeight);
					g.drawRect(1, 1, Game.gameWidth - 2, Game.gameHeight - 2);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Per-frame update driven by PLAYER_STATE: confetti and camera for the opening and win
	 * screens, frame counting for the point display, the start of the first serve, tutorial step
	 * checks, walking to the stand point, automatic special returns and ball contact. In movement
	 * states a return is tried only when Game.ball.step is 3; STATE_XULI uses its own conditions.
	 */
	public void palyer_Run() {
		
		switch (PLAYER_STATE) {
	      case STATE_CAMARA_MOVE:
	            // The camera pans one pixel per frame after 20 frames, until camara_JX reaches 42.
	            if (fast_zhipian > 20 && camara_JX < 42) {
	                camara_JX++;
	                camara_x = camara_JX;
	            }
	            fast_zhipian++;
	            fast_zhipian2++;

	            // The % 1 test holds on every frame, so one small piece is tried per frame. Before
	            // frame 80 the index wraps at 40; after that it runs on to 80 and spawning stops.
	            if (fast_zhipian2 % 1 == 0 && zhipian_index < 80) {
	                // Math.abs of nextInt() % n lies in 0..n-1, giving kinds 0..2 for small pieces
	                // (3..5 for large ones once 3 is added) and an x within the screen width.
	                int smallKind = Math.abs(random.nextInt() % 3);
	                int smallX = Math.abs(random.nextInt() % Game.gameWidth);
	                if (!zhipian[zhipian_index].isdraw) {
	                    zhipian[zhipian_index].setKind(smallKind, smallX, -20, 5);
	                }
	                zhipian_index++;
	                if (zhipian_index >= 40 && fast_zhipian2 < 80) {
	                    zhipian_index = 0;
	                }
	            }
	            
	            // A large piece comes every eighth frame, wrapping at 10 before frame 80 and
	            // stopping at 20.
	            if (fast_zhipian % 8 == 0 && zhipian_index2 < 20) {
	                int largeKind = Math.abs(random.nextInt() % 3);
	                int largeX = Math.abs(random.nextInt() % Game.gameWidth);
	                if (!zhipian2[zhipian_index2].isdraw) {
	                    zhipian2[zhipian_index2].setKind(largeKind + 3, largeX, -20, 15);
	                }
	                zhipian_index2++;
	                if (zhipian_index2 >= 10  && fast_zhipian2 < 80) {
	                    zhipian_index2 = 0;
	                }
	            }
	            // Only pieces still falling are advanced; draw paints all of them.
	            for (int i = 0; i < zhipian.length; i++) {
	                if (zhipian[i].isdraw) {
	                    zhipian[i].run();
	                }
	            }
	            for (int i = 0; i < zhipian2.length; i++) {
	                if (zhipian2[i].isdraw) {
	                    zhipian2[i].run();
	                }
	            }
	            break;
	        case STATE_WIN:
	            // Same confetti as the opening, but wrapping at 60 small and 15 large pieces, and
	            // with no camera pan.
	            fast_zhipian++;
	            fast_zhipian2++;

	            if (fast_zhipian2 % 1 == 0 && zhipian_index < 80) {
	                int smallKind = Math.abs(random.nextInt() % 3);
	                int smallX = Math.abs(random.nextInt() % Game.gameWidth);
	                if (!zhipian[zhipian_index].isdraw) {
	                    zhipian[zhipian_index].setKind(smallKind, smallX, -20, 5);
	                }
	                zhipian_index++;
	                if (zhipian_index >= 60 && fast_zhipian2 < 80) {
	                    zhipian_index = 0;
	                }
	            }
	            
	            if (fast_zhipian % 8 == 0 && zhipian_index2 < 20) {
	                int largeKind = Math.abs(random.nextInt() % 3);
	                int largeX = Math.abs(random.nextInt() % Game.gameWidth);
	                if (!zhipian2[zhipian_index2].isdraw) {
	                    zhipian2[zhipian_index2].setKind(largeKind + 3, largeX, -20, 15);
	                }
	                zhipian_index2++;
	                if (zhipian_index2 >= 15 && fast_zhipian2 < 80) {
	                    zhipian_index2 = 0;
	                }
	            }
	            for (int i = 0; i < zhipian.length; i++) {
	                if (zhipian[i].isdraw) {
	                    zhipian[i].run();
	                }
	            }
	            for (int i = 0; i < zhipian2.length; i++) {
	                if (zhipian2[i].isdraw) {
	                    zhipian2[i].run();
	                }
	            }
	            break;
	        case STATE_LOST:
	        case STATE_ADDSCORE:
	            // Counts display frames only while the score itself (animation 0) is showing; draw
	            // compares time_bifen with 15.
	            if (bifen_Ani.skillID == 0) {
	                time_bifen++;
	            }
	            break;
	        case STATE_BEGIN:
	            // The first serve waits until the AI side reports STATE_MOVE. The ball is then
	            // placed off-screen at (-10, -20).
	            if (AiPlayer.STATE == AiPlayer.STATE_MOVE) {
	                player_ani.setAnimation(13);
	                player_ani.reset();
	                Game.ball.y = 300;
	                Game.ball.x = -10;
	                Game.ball.y = -20;
	                Game.ball.ISKILL = Game.ball.ISKILL2 = false;
	                PLAYER_STATE = STATE_TICK;
	            }
	            break;
	        case STATE_TEACH:
	            switch (teach_step) {
	                case 3: // 左移右移
	                    // Frames with neither move recorded count toward the 60-frame limit;
	                    // reaching it steps back so the previous page is shown again, and the
	                    // practice is retried after it.
	                    if (!IS_KEY4 && !IS_KEY6) {
	                        teach_time2++;
	                    }
	                    if (teach_time2 >= 60) {
	                        teach_step--;
	                        ISZHUCHI = true;
	                        teach_time2 = 0;
	                    }
	                    // Once both moves are recorded, ten more frames pass before the host
	                    // returns with the next page.
	                    if (IS_KEY4 && IS_KEY6) {
	                        
	                        teach_time3++;
	                        if (teach_time3 >= 10) {
	                            teach_time3 = 0;
	                            teach_time2 = 0;
	                            ISRUN = true;
	                            ISZHUCHI = true;
	                        }
	                    }
	                    // Steps toward the stand point by 40 per frame and snaps on arrival; e.g.
	                    // from 448 to 331 the positions are 408, 368, then 328, which snaps to
	                    // 331.
	                    if (x > player_point[stand_index][0]) {
	                        player_ani.setAnimation(15);
	                        player_ani.reset();
	                        x -= 40;
	                        if (x <= player_point[stand_index][0]) {
	                            x = player_point[stand_index][0];
	                            player_ani.setAnimation(13);
	                            player_ani.reset();
	                        }
	                    }
	                    if (x < player_point[stand_index][0]) {
	                        player_ani.setAnimation(15);
	                        x += 40;
	                        if (x >= player_point[stand_index][0]) {
	                            x = player_point[stand_index][0];
	                            player_ani.setAnimation(13);
	                        }
	                    }
	                    // The camera follows x - 406 within [Game.translateX, 100]; at stand 2
	                    // (581) this would be 175, so it is held at 100.
	                    camara_x = x - 406;
	                    if (camara_x < Game.translateX) {
	                        camara_x = Game.translateX;
	                    }
	                    if (camara_x >= 100) {
	                        camara_x = 100;
	                    }
	                    // While serving, y sits 15 above the stand point.
	                    y = player_point[stand_index][1] - 15;
	                    break;
	                case 5: // 智能攻击
	                    
	                    // The 60-frame limit fails this step only while the serve (IS_KEY5) has
	                    // not yet been made.
	                    teach_time2++;
	                    if (teach_time2 >= 60 && !IS_KEY5) {
	                        teach_step--;
	                        ISZHUCHI = true;
	                        teach_time2 = 0;
	                    }
	                    
	                    
	                    // The serve together with ISHITBALL also steps back, and the AI returns
	                    // the ball.
	                    if (IS_KEY5&&ISHITBALL) {
	                        teach_step--;
	                        ISZHUCHI = true;
	                        teach_time2 = 0;
	                        AiPlayer.AiHitBall();
	                        ISHITBALL = false;
	                    }
	                    
	                    // A ball at step 3 that touches the attack rectangle is returned; with
	                    // auto set, the current wind-up is first turned into its swing.
	                    if (Game.ball.step == 3) {
	                        if (auto) {
	                            if (PlyaerHitBall()) {
	                                act_frame();
	                                IS_HUIQIU = true;
	                                hitBallBack();
	                            }
	                        } else {
	                            if (PlyaerHitBall()) {
	                                IS_HUIQIU = true;
	                                hitBallBack();
	                            }
	                        }
	                    }
	                    // Success requires a return plus AiPlayer.AI_Ball() with the ball at y <=
	                    // 155; the dialog then comes back without stepping back.
	                    if (IS_KEY5&&IS_HUIQIU) {
	                        if (AiPlayer.AI_Ball()&&Game.ball.y<=155) {
	                            teach_time3 = 0;
	                            teach_time2 = 0;
	                            ISRUN = false;
	                            ISZHUCHI = true;
	                        }
	                    }
	                    break;
	                    
	                    
	                    
	                case 7: // 智能攻击
	                    // Unlike step 5, the 60-frame limit here does not depend on a progress
	                    // flag.
	                    teach_time2++;
	                    if (teach_time2 >= 60) {
	                        teach_step--;
	                        ISZHUCHI = true;
	                        teach_time2 = 0;
	                    }
	                    
	                    if (ISHITBALL) {
	                        teach_step--;
	                        ISZHUCHI = true;
	                        teach_time2 = 0;
	                        AiPlayer.AiHitBall();
	                        ISHITBALL = false;
	                    }
	                    
	                    if (IS_KEY1) {
	                        if (AiPlayer.AI_Ball()&&Game.ball.y<=155) {
	                            teach_time3 = 0;
	                            teach_time2 = 0;
	                            ISRUN = false;
	                            ISZHUCHI = true;
	                        }
	                    }
	                    if (Game.ball.step == 3) {
	                        if (auto) {
	                            if (PlyaerHitBall()) {
	                                act_frame();
	                                IS_KEY1 = true;
	                                hitBallBack();
	                            }
	                        } else {
	                            if (PlyaerHitBall()) {
	                                IS_KEY1 = true;
	                                hitBallBack();
	                            }
	                        }
	                    }
	                    break;
	                case 9: // 聚气接球
	                    // Holding a hit key for seven frames starts the charge: auto, IS_XULI and
	                    // the effect are set, and draw then adds 5 to bar on each frame.
	                    if (hit_key_held) {
	                        hit_key_ticks++;
	                        if (hit_key_ticks >= 7) {
	                            auto = true;
	                            IS_XULI = true;
	                            hit_key_ticks = 0;
	                            ISJUQI = true;
	                        }
	                    }
	                    teach_time2++;
	                    if (teach_time2 >= 60 && !IS_XULI) {
	                        teach_step--;
	                        ISZHUCHI = true;
	                        teach_time2 = 0;
	                    }
	                    
	                    if (ISHITBALL) {
	                        teach_step--;
	                        ISZHUCHI = true;
	                        teach_time2 = 0;
	                        AiPlayer.AiHitBall();
	                        ISHITBALL = false;
	                    }
	                    
	                    // Only a started charge can return the ball in this step, and only through
	                    // the auto path.
	                    if (IS_XULI) {
	                        if (AiPlayer.AI_Ball()&&Game.ball.y<=155) {
	                            auto = false;
	                            teach_time3 = 0;
	                            teach_time2 = 0;
	                            ISRUN = false;
	                            ISZHUCHI = true;
	                        }
	                        if (auto) {
	                            if (PlyaerHitBall()) {
	                                act_frame();
	                                hitBallBack();
	                            }
	                        }
	                        
	                    }
	                    break;
	                case 11: // 必杀技教学
	                    teach_time2++;
	                    // Both the timeout and ISHITBALL reset the special state and both gauges
	                    // to 0 before stepping back; zhuchi_draw refills air and air2 to 121 when
	                    // step 11 comes round again.
	                    if (teach_time2 >= 60 && !Game.ball.ISKILL2) {
	                        teach_step--;
	                        IS_KILL = false;
	                        Game.ball.ISKILL2 = false;
	                        tempAir = 0;
	                        air2 = 0;
	                        air = 0;
	                        player_ani.setAnimation(0);
	                        ISZHUCHI = true;
	                        teach_time2 = 0;
	                    }
	                    
	                    if (ISHITBALL) {
	                        teach_step--;
	                        IS_KILL = false;
	                        Game.ball.ISKILL2 = false;
	                        tempAir = 0;
	                        air2 = 0;
	                        air = 0;
	                        player_ani.setAnimation(0);
	                        ISZHUCHI = true;
	                        teach_time2 = 0;
	                        AiPlayer.AiHitBall();
	                        ISHITBALL = false;
	                    }
	                    
	                    // Success needs IS_KILL (set by KEY_0) together with IS_KILL2, and it
	                    // moves on to step 12, the last page.
	                    if (IS_KILL&&IS_KILL2) {
	                        teach_time3 = 0;
	                        teach_time2 = 0;
	                        ISRUN = false;
	                        teach_step++;
	                        ISZHUCHI = true;
	                    }
	                    // An incoming special sets the stand point and shot from
	                    // AiPlayer.hit_point 0..3. bar 50 puts count_point in its top tier, where
	                    // STATE_MOVE uses 30.
	                    if (Game.ball.ISKILL2&&!Game.ball.player_hit) {
	                        switch (AiPlayer.hit_point) {
	                        case 0:
	                            stand_index = 0;
	                            HIT_DIR = Player.DIR_RIGHT;
	                            bar = 50;
	                            hit_pv = 60;
	                            hit_speed = 28;
	                            Game.ball.fast_hit = false;
	                            break;
	                        case 1:
	                            stand_index = 1;
	                            HIT_DIR = Player.DIR_RIGHT;
	                            bar = 50;
	                            hit_pv = 80;
	                            hit_speed = 24;
	                            break;
	                        case 2:
	                            stand_index = 1;
	                            HIT_DIR = Player.DIR_LEFT;
	                            bar = 50;
	                            hit_pv = 80;
	                            hit_speed = 24;
	                            Game.ball.fast_hit = false;
	                            break;
	                        case 3:
	                            stand_index = 2;
	                            HIT_DIR = Player.DIR_LEFT;
	                            bar = 50;
	                            hit_pv = 80;
	                            hit_speed = 28;
	                            Game.ball.fast_hit = false;
	                            break;
	                        }
	                    }
	                    // Movement works as in STATE_MOVE: 40 per frame, or 80 while a special is
	                    // in play. Arriving with an incoming special while idle or running (0, 20,
	                    // 21) starts the special-return wind-up: 27 for AI points 0 and 1, and 24
	                    // for 2 and 3, which act_frame later turns into 29 and 26.
	                    if (x > player_point[stand_index][0]) {
	                        player_ani.setAnimation(20);
	                        player_ani.reset();
	                        if (!Game.ball.ISKILL&&!Game.ball.ISKILL2) {
	                            x -= 40;
	                        } else {
	                            x -= 80;
	                        }
	                        if (x <= player_point[stand_index][0]) {
	                            x = player_point[stand_index][0];
	                            if (!Game.ball.ISKILL2||Game.ball.player_hit) {
	                                player_ani.setAnimation(0);
	
	                            } else if ((player_ani.skillID == 0)
	                                    || (player_ani.skillID == 20)
	                                    || (player_ani.skillID == 21)) {
	                                auto = true;
	                                switch (AiPlayer.hit_point) {
	                                case 0:
	                                    player_ani.setAnimation(27);
	                                    break;
	                                case 1:
	                                    player_ani.setAnimation(27);
	                                    break;
	                                case 2:
	                                    player_ani.setAnimation(24);
	                                    break;
	                                case 3:
	                                    player_ani.setAnimation(24);
	                                    break;
	                                }
	
	                            }
	                            player_ani.reset();
	                        }
	                    } else if (x < player_point[stand_index][0]) {
	                        player_ani.setAnimation(21);
	                        if (!Game.ball.ISKILL&&!Game.ball.ISKILL2) {
	                            x += 40;
	                        } else {
	                            x += 80;
	                        }
	
	                        if (x >= player_point[stand_index][0]) {
	                            x = player_point[stand_index][0];
	                            if (!Game.ball.ISKILL2||Game.ball.player_hit) {
	                                player_ani.setAnimation(0);
	
	                            } else if ((player_ani.skillID == 0)
	                                    || (player_ani.skillID == 20)
	                                    || (player_ani.skillID == 21)) {
	                                auto = true;
	                                switch (AiPlayer.hit_point) {
	                                case 0:
	                                    player_ani.setAnimation(27);
	                                    break;
	                                case 1:
	                                    player_ani.setAnimation(27);
	                                    break;
	                                case 2:
	                                    player_ani.setAnimation(24);
	                                    break;
	                                case 3:
	                                    player_ani.setAnimation(24);
	                                    break;
	                                }
	
	                            }
	                            player_ani.reset();
	                        }
	                    } else {
	                        // Already at the stand point when a special arrives: an idle player
	                        // starts the same special-return wind-up without moving.
	                        if ((Game.ball.ISKILL||Game.ball.ISKILL2)&&(player_ani.skillID == 0)&&!Game.ball.player_hit) {
	                            auto = true;
	                            switch (AiPlayer.hit_point) {
	                            case 0:
	                                player_ani.setAnimation(27);
	                                break;
	                            case 1:
	                                player_ani.setAnimation(27);
	                                break;
	                            case 2:
	                                player_ani.setAnimation(24);
	                                break;
	                            case 3:
	                                player_ani.setAnimation(24);
	                                break;
	                            }
	
	                        }
	                    }
	                    y = player_point[stand_index][1];
	                    if (Game.ball.step == 3) {
	                        if (auto) {
	                            if (PlyaerHitBall()) {
	                                act_frame();
	                                hitBallBack();
	                            }
	                        } else {
	                            if (PlyaerHitBall()) {
	                                hitBallBack();
	                            }
	                        }
	                    }
	                    break;
	            }
	            break;
	        case STATE_TICK:
	            
	            // The AI is held at (473, 175) while the player serves.
	            AiPlayer.x = 473;
	            AiPlayer.y = 175;
	            if (x > player_point[stand_index][0]) {
	                player_ani.setAnimation(15);
	                player_ani.reset();
	                x -= 40;
	                if (x <= player_point[stand_index][0]) {
	                    x = player_point[stand_index][0];
	                    player_ani.setAnimation(13);
	                    player_ani.reset();
	                }
	            }
	            if (x < player_point[stand_index][0]) {
	                player_ani.setAnimation(15);
	                x += 40;
	                if (x >= player_point[stand_index][0]) {
	                    x = player_point[stand_index][0];
	                    player_ani.setAnimation(13);
	                }
	            }
	            camara_x = x - 406;
	            if (camara_x < Game.translateX) {
	                camara_x = Game.translateX;
	            }
	            if (camara_x >= 100) {
	                camara_x = 100;
	            }
	            y = player_point[stand_index][1] - 15;
	            break;
	        case STATE_MOVE:
	            ISJUQI = false;
	            // While the AI's special is incoming and not yet returned, the stand point and
	            // shot are forced from AiPlayer.hit_point, and bar 30 selects count_point's 20..39
	            // tier; e.g. point 3 sends the player to stand 2 with pv 80 and speed 28.
	            if ((Game.ball.ISKILL||Game.ball.ISKILL2)&&!Game.ball.player_hit) {
	                switch (AiPlayer.hit_point) {
	                case 0:
	                    stand_index = 0;
	                    HIT_DIR = Player.DIR_RIGHT;
	                    bar = 30;
	                    hit_pv = 60;
	                    hit_speed = 28;
	                    Game.ball.fast_hit = false;
	                    break;
	                case 1:
	                    stand_index = 1;
	                    HIT_DIR = Player.DIR_RIGHT;
	                    bar = 30;
	                    hit_pv = 80;
	                    hit_speed = 24;
	                    break;
	                case 2:
	                    stand_index = 1;
	                    HIT_DIR = Player.DIR_LEFT;
	                    bar = 30;
	                    hit_pv = 80;
	                    hit_speed = 24;
	                    Game.ball.fast_hit = false;
	                    break;
	                case 3:
	                    stand_index = 2;
	                    HIT_DIR = Player.DIR_LEFT;
	                    bar = 30;
	                    hit_pv = 80;
	                    hit_speed = 28;
	                    Game.ball.fast_hit = false;
	                    break;
	                }
	            }
	            // Holding a hit key for four frames switches to STATE_XULI and shows the charge
	            // effect; releasing sooner clears the hold in keyReleased.
	            if (hit_key_held) {
	                hit_key_ticks++;
	                if (hit_key_ticks >= 4) {
	                    hit_key_ticks = 0;
	                    PLAYER_STATE = STATE_XULI;
	                    ISJUQI = true;
	                }
	            }
	            
	            // 40 per frame normally takes stand 0 to stand 2 (331 to 581) in seven frames:
	            // 371, 411, ..., 571, then 611 snaps. At 80 per frame it takes four: 411, 491,
	            // 571, then 651 snaps.
	            if (x > player_point[stand_index][0]) {
	                player_ani.setAnimation(20);
	                player_ani.reset();
	                if (!Game.ball.ISKILL&&!Game.ball.ISKILL2) {
	                    x -= 40;
	                } else {
	                    x -= 80;
	                }
	
	                if (x <= player_point[stand_index][0]) {
	                    x = player_point[stand_index][0];
	                    // && binds tighter than ||, so this reads as either no special in play or
	                    // the player already hit the ball.
	                    if (!Game.ball.ISKILL&&!Game.ball.ISKILL2||Game.ball.player_hit) {
	                        player_ani.setAnimation(0);
	
	                    } else if ((player_ani.skillID == 0)
	                            || (player_ani.skillID == 20)
	                            || (player_ani.skillID == 21)) {
	                        auto = true;
	                        switch (AiPlayer.hit_point) {
	                        case 0:
	                            player_ani.setAnimation(27);
	                            break;
	                        case 1:
	                            player_ani.setAnimation(27);
	                            break;
	                        case 2:
	                            player_ani.setAnimation(24);
	                            break;
	                        case 3:
	                            player_ani.setAnimation(24);
	                            break;
	                        }
	
	                    }
	                    player_ani.reset();
	                }
	            } else if (x < player_point[stand_index][0]) {
	                player_ani.setAnimation(21);
	                if (!Game.ball.ISKILL&&!Game.ball.ISKILL2) {
	                    x += 40;
	                } else {
	                    x += 80;
	                }
	
	                if (x >= player_point[stand_index][0]) {
	                    x = player_point[stand_index][0];
	                    if (!Game.ball.ISKILL&&!Game.ball.ISKILL2||Game.ball.player_hit) {
	                        player_ani.setAnimation(0);
	
	                    } else if ((player_ani.skillID == 0)
	                            || (player_ani.skillID == 20)
	                            || (player_ani.skillID == 21)) {
	                        auto = true;
	                        switch (AiPlayer.hit_point) {
	                        case 0:
	                            player_ani.setAnimation(27);
	                            break;
	                        case 1:
	                            player_ani.setAnimation(27);
	                            break;
	                        case 2:
	                            player_ani.setAnimation(24);
	                            break;
	                        case 3:
	                            player_ani.setAnimation(24);
	                            break;
	                        }
	
	                    }
	                    player_ani.reset();
	                }
	            } else {
	                if ((Game.ball.ISKILL||Game.ball.ISKILL2)&&(player_ani.skillID == 0)&&!Game.ball.player_hit) {
	                    auto = true;
	                    switch (AiPlayer.hit_point) {
	                    case 0:
	                        player_ani.setAnimation(27);
	                        break;
	                    case 1:
	                        player_ani.setAnimation(27);
	                        break;
	                    case 2:
	                        player_ani.setAnimation(24);
	                        break;
	                    case 3:
	                        player_ani.setAnimation(24);
	                        break;
	                    }
	
	                }
	            }
	            // In a rally y rests on the stand point itself, 15 lower than while serving.
	            y = player_point[stand_index][1];
	            // With auto set, the wind-up becomes its swing before the return; without it, the
	            // ball goes back with whatever animation is showing.
	            if (Game.ball.step == 3) {
	                if (auto) {
	                    if (PlyaerHitBall()) {
	                        act_frame();
	                        hitBallBack();
	                    }
	                } else {
	                    if (PlyaerHitBall()) {
	                        hitBallBack();
	                    }
	                }
	                
	            }

	            break;
	        case STATE_XULI:
	        	// While charging, contact is checked when Game.cur_keyCode equals -1000, or, for
	        	// any key, when the ball is below y 305 and the player has not hit it yet; that
	        	// second branch turns the wind-up into its swing every time.
	        	if (Game.cur_keyCode==-1000) {
	        		if (auto) {
	                    if (PlyaerHitBall()) {
	                        act_frame();
	                        hitBallBack();
	                    }
	                } else {
	                    if (PlyaerHitBall()) {
	                        hitBallBack();
	                    }
	                }
				}else if (Game.ball.y>305&&!Game.ball.player_hit) {
					 if (PlyaerHitBall()) {
		                    act_frame();
		                    hitBallBack();
		                }
				}
	            
	            break;
	        }
	}
	
	/**
	 * Power is the vertical distance to the target scaled by 500 and divided by Util.sin of the
	 * angle. If the division throws (an int division by a 0 from Util.sin raises
	 * ArithmeticException), power falls back to 70. ISZHADAN adds 8 either way.
	 */
	public void countPW(int ang) {
	    try {
	        hit_pw = 500*(hit_y - dest_y)/Util.sin(ang);
        } catch (Exception e) {
            System.out.println("出BUG了，重置pw");
            hit_pw = 70;
        }
		if (Game.ball.ISZHADAN) {
			hit_pw += 8;
		}
		System.out.println("hit_pw==>"+hit_pw);
	}

	/**
	 * Handles a press according to PLAYER_STATE and, in the tutorial, teach_step. Keys choose
	 * wind-ups, directions, stands and specials, while the swing and the return happen later in
	 * keyReleased, palyer_Run and draw.
	 */
	public void keyPressed(int keyCode)
	{
	    int abs = Math.abs(keyCode);
	    
	    // Star works in every state: teach_time 349 makes the next zhuchi_draw tick reach 350 and
	    // turn the tutorial page.
	    if (abs == KEY_STAR) {
            teach_time = 349;
        }
	    
		switch (PLAYER_STATE) {
	        case STATE_TEACH:
	            switch(teach_step){
	                case 3:
	                    // Further moves are ignored once both are recorded. Each flag is set only
	                    // if the move was possible, so pressing left at stand 0 records nothing.
	                    if (IS_KEY4&&IS_KEY6) {
	                        break;
	                    }
	                    switch (abs) {
	                    case KEY_LEFT:
	                    case KEY_4:
	                        if (stand_index > 0) {
	                            IS_KEY4 = true;
	                            stand_index--;
	                        }
	                        break;
	    
	                    case KEY_RIGHT:
	                    case KEY_6:
	                        if (stand_index < 2) {
	                            IS_KEY6 = true;
	                            stand_index++;
	                        }
	                        break;
	                    }
	                    break;
	                case 5:
	                    switch (abs) {
	                    case KEY_OK:
	                    case KEY_2:
	                    case KEY_5:
	                    case KEY_8:
	                        // OK or 2/5/8 turns the wait pose 13 into the serve swing 14.
	                        // Otherwise, an idle player facing a ball not yet hit back starts the
	                        // center wind-up 8 with auto.
	                        if (player_ani.skillID == 13) {
	                            player_ani.setAnimation(14);
	                            player_ani.reset();
	                        }
	                        if (!Game.ball.player_hit) {
	                            if (player_ani.skillID == 0) {
	                                HIT_DIR = Player.DIR_CENTER;
	                                auto = true;
	                                player_ani.setAnimation(8);
	                                player_ani.reset();
	                            }
	                        }
	                        break;
	                    }
	                    break;
	                case 7:
	                    switch (abs) {
	                    case KEY_UP:
	                    case KEY_2:
	                        // From idle, up/2 and down/8 snap to the stand point, set the
	                        // direction, start the hold and begin the wind-up 8 with auto.
	                        if (player_ani.skillID == 0) {
	                            HIT_DIR = Player.DIR_LEFT;
	                            x = player_point[stand_index][0];
	                            y = player_point[stand_index][1];
	                            if (!Game.ball.player_hit) {
	                                hit_key_held = true;
	                            }
	                            if (!Game.ball.player_hit) {
	                                auto = true;
	                                player_ani.setAnimation(8);
	                                player_ani.reset();
	                            }
	                        }
	                        break;
	                    case KEY_8:
	                    case KEY_DOWN:
	                        if (player_ani.skillID == 0) {
	                            HIT_DIR = Player.DIR_RIGHT;
	                            x = player_point[stand_index][0];
	                            y = player_point[stand_index][1];
	                            if (!Game.ball.player_hit) {
	                                hit_key_held = true;
	                            }
	                            if (!Game.ball.player_hit) {
	                                auto = true;
	                                player_ani.setAnimation(8);
	                                player_ani.reset();
	                            }
	                        }
	                        break;
	                    }
	                    break;
	    
	                case 9:
	                    // Ignored while the host is talking. The hold starts only while the ball
	                    // is above y 245, and auto only when the ball is below 305 with a charge
	                    // running; the wind-up comes from the same stand and AI-point table as in
	                    // STATE_MOVE.
	                    if(!ISZHUCHI){
	                        switch (abs) {
	                        case KEY_UP:
	                        case KEY_2:
	                            if (player_ani.skillID == 0) {
	                                HIT_DIR = Player.DIR_LEFT;
	                                x = player_point[stand_index][0];
	                                y = player_point[stand_index][1];
	                                if (!Game.ball.player_hit && Game.ball.y < 245) {
	                                    hit_key_held = true;
	                                }
	                                if (Game.ball.y > 305 && !Game.ball.player_hit && IS_XULI) {
	                                    auto = true;
	                                }
	                                if (Game.ball.player_hit) {
	                                    player_ani.setAnimation(9);
	                                    player_ani.reset();
	                                } else {
	                                    switch (stand_index) {
	                                    case 0:
	                                        switch(AiPlayer.hit_point)
	                                        {
	                                        case 0:
	                                            player_ani.setAnimation(8);
	                                            player_ani.reset();
	                                            break;
	                                        case 1:
	                                            player_ani.setAnimation(2);
	                                            player_ani.reset();
	                                            break;
	                                        default:
	                                            player_ani.setAnimation(5);
	                                            player_ani.reset();
	                                            break;
	                                        }
	                                        break;
	                                    case 1:
	                                        switch(AiPlayer.hit_point)
	                                        {
	                                        case 0:
	                                            player_ani.setAnimation(11);
	                                            player_ani.reset();
	                                            break;
	                                        case 1:
	                                            player_ani.setAnimation(8);
	                                            player_ani.reset();
	                                            break;
	                                        case 2:
	                                            player_ani.setAnimation(2);
	                                            player_ani.reset();
	                                            break;
	                                        default:
	                                            player_ani.setAnimation(5);
	                                            player_ani.reset();
	                                            break;
	                                        }
	                                        break;
	                                    case 2:
	                                        switch(AiPlayer.hit_point)
	                                        {
	                                        case 2:
	                                            player_ani.setAnimation(8);
	                                            player_ani.reset();
	                                            break;
	                                        case 3:
	                                            player_ani.setAnimation(2);
	                                            player_ani.reset();
	                                            break;
	                                        default:
	                                            player_ani.setAnimation(11);
	                                            player_ani.reset();
	                                            break;
	                                        }
	                                        break;
	                                    }
	                                }
	                            }
	                            break;
	    
	                        case KEY_8:
	                        case KEY_DOWN:
	                            if (player_ani.skillID == 0) {
	                                HIT_DIR = Player.DIR_RIGHT;
	                                x = player_point[stand_index][0];
	                                y = player_point[stand_index][1];
	                                if (!Game.ball.player_hit && Game.ball.y < 245) {
	                                    hit_key_held = true;
	                                }
	                                if (Game.ball.y > 305 && !Game.ball.player_hit && IS_XULI) {
	                                    auto = true;
	                                }
	                                if (Game.ball.player_hit) {
	                                    player_ani.setAnimation(9);
	                                    player_ani.reset();
	                                } else {
	                                    switch (stand_index) {
	                                    case 0:
	                                        switch(AiPlayer.hit_point)
	                                        {
	                                        case 0:
	                                            player_ani.setAnimation(8);
	                                            player_ani.reset();
	                                            break;
	                                        case 1:
	                                            player_ani.setAnimation(2);
	                                            player_ani.reset();
	                                            break;
	                                        default:
	                                            player_ani.setAnimation(5);
	                                            player_ani.reset();
	                                            break;
	                                        }
	                                        break;
	                                    case 1:
	                                        switch(AiPlayer.hit_point)
	                                        {
	                                        case 0:
	                                            player_ani.setAnimation(11);
	                                            player_ani.reset();
	                                            break;
	                                        case 1:
	                                            player_ani.setAnimation(8);
	                                            player_ani.reset();
	                                            break;
	                                        case 2:
	                                            player_ani.setAnimation(2);
	                                            player_ani.reset();
	                                            break;
	                                        default:
	                                            player_ani.setAnimation(5);
	                                            player_ani.reset();
	                                            break;
	                                        }
	                                        break;
	                                    case 2:
	                                        switch(AiPlayer.hit_point)
	                                        {
	                                        case 2:
	                                            player_ani.setAnimation(8);
	                                            player_ani.reset();
	                                            break;
	                                        case 3:
	                                            player_ani.setAnimation(2);
	                                            player_ani.reset();
	                                            break;
	                                        default:
	                                            player_ani.setAnimation(11);
	                                            player_ani.reset();
	                                            break;
	                                        }
	                                        break;
	                                    }
	                                }
	                            }
	                            break;
	    
	                        case KEY_5:
	                        case KEY_OK:
	                            if (player_ani.skillID == 0) {
	                                HIT_DIR = Player.DIR_CENTER;
	                                x = player_point[stand_index][0];
	                                y = player_point[stand_index][1];
	                                if (!Game.ball.player_hit) {
	                                    hit_key_held = true;
	                                }
	                                if (!Game.ball.player_hit&&IS_XULI) {
	                                    auto = true;
	                                }
	                                if (Game.ball.player_hit) {
	                                    player_ani.setAnimation(9);
	                                    player_ani.reset();
	                                } else {
	                                    switch (stand_index) {
	                                    case 0:
	                                        switch(AiPlayer.hit_point)
	                                        {
	                                        case 0:
	                                            player_ani.setAnimation(8);
	                                            player_ani.reset();
	                                            break;
	                                        case 1:
	                                            player_ani.setAnimation(2);
	                                            player_ani.reset();
	                                            break;
	                                        default:
	                                            player_ani.setAnimation(5);
	                                            player_ani.reset();
	                                            break;
	                                        }
	                                        break;
	                                    case 1:
	                                        switch(AiPlayer.hit_point)
	                                        {
	                                        case 0:
	                                            player_ani.setAnimation(11);
	                                            player_ani.reset();
	                                            break;
	                                        case 1:
	                                            player_ani.setAnimation(8);
	                                            player_ani.reset();
	                                            break;
	                                        case 2:
	                                            player_ani.setAnimation(2);
	                                            player_ani.reset();
	                                            break;
	                                        default:
	                                            player_ani.setAnimation(5);
	                                            player_ani.reset();
	                                            break;
	                                        }
	                                        break;
	                                    case 2:
	                                        switch(AiPlayer.hit_point)
	                                        {
	                                        case 2:
	                                            player_ani.setAnimation(8);
	                                            player_ani.reset();
	                                            break;
	                                        case 3:
	                                            player_ani.setAnimation(2);
	                                            player_ani.reset();
	                                            break;
	                                        default:
	                                            player_ani.setAnimation(11);
	                                            player_ani.reset();
	                                            break;
	                                        }
	                                        break;
	                                    }
	                                }
	                            }
	
	                            break;
	                        }
	                    }
	                    break;
	                case 11:
	                    switch (abs) {
	                    case KEY_0:
	                        System.out.println("0000");
	                        // Fires the tutorial special once the gauge is full. STATE_TEACH is
	                        // saved in old_state, the special overlay shows, ISKILL2 is set, and
	                        // both gauges and the displayed value are emptied.
	                        if (!Game.ball.player_hit&& air>=120) {
	                            IS_KILL = true;
	                            old_state = PLAYER_STATE;
	                            PLAYER_STATE = STATE_KILL;
	                            Game.ball.ISKILL2 = true;
	                            tempAir = 0;
	                            air2 = 0;
	                            air = 0;
	                            skill_Ani.setAnimation(0);
	                            skill_Ani3.setAnimation(27);
	                            skill_Ani2.setAnimation(31);
	                        }
	                        break;
	                    }
	                        
	                    break;
	            }
	            break;
	        case STATE_TICK:
	            switch (abs) {
	            case KEY_OK:
	            case KEY_2:
	            case KEY_5:
	            case KEY_8:
	                // Serve keys turn the wait pose 13 into the serve swing 14; the stand can
	                // change only while in that wait pose.
	                if (player_ani.skillID == 13) {
	                    player_ani.setAnimation(14);
	                    player_ani.reset();
	                }
	                break;
	            case KEY_LEFT:
	            case KEY_4:
	                if (player_ani.skillID == 13&&stand_index>0) {
	                    stand_index--;
	                }
	                break;
	
	            case KEY_RIGHT:
	            case KEY_6:
	                if (player_ani.skillID == 13&&stand_index<2) {
	                    stand_index++;
	                }
	                break;
	                
	            case KEY_0:
	                // Uses the same gauge test as KEY_0 in STATE_MOVE, but in this state no
	                // special is fired, only the PpyPay call is made.
	                if (PPQActivity.skillfullNum==0&&air<120) {
	                    System.out.println(air+"||"+air2);
	                    Game.OLD_SHOWNOTIFY = 101;
	                    Game.stopSound();
	                    Game.GAME_STATE = 91;
	                    PPQActivity.DEFAULT_ACTIVITY.PpyPay(199, 0);
	                }
	                break;
	            case KEY_RIGHTPAD:
	                Game.GAME_STATE = Game.STATE_R_MENU;
	                break;
	            }
	            break;
	        case STATE_MOVE:
	            // Nothing happens while animation 16 or 18 plays, except the right soft key, which
	            // is checked outside this guard.
	            if(player_ani.skillID != 16&&player_ani.skillID != 18){
	                switch (abs) {
	                case KEY_UP:
	                case KEY_2:
	                    // Hit keys act only from idle. The player snaps to the stand point, a hold
	                    // starts if the ball has not yet been hit back, and auto is set only when
	                    // the ball is below y 305. If the player already hit the ball, animation 9
	                    // plays; otherwise the wind-up depends on stand_index and
	                    // AiPlayer.hit_point. Stand 0 gives 8, 2 or 5 for points 0, 1 or other;
	                    // stand 1 gives 11, 8, 2 or 5 for 0, 1, 2 or other; stand 2 gives 8, 2 or
	                    // 11 for 2, 3 or other.
	                    if (player_ani.skillID == 0) {
	                        HIT_DIR = Player.DIR_LEFT;
	                        x = player_point[stand_index][0];
	                        y = player_point[stand_index][1];
	                        if (!Game.ball.player_hit) {
	                            hit_key_held = true;
	                        }
	                        if (Game.ball.y > 305 && !Game.ball.player_hit) {
	                            auto = true;
	                        } else {
	                            auto = false;
	                        }
	                        if (Game.ball.player_hit) {
	                            player_ani.setAnimation(9);
	                            player_ani.reset();
	                        } else {
	                            switch (stand_index) {
	                            case 0:
	                                switch(AiPlayer.hit_point)
	                                {
	                                case 0:
	                                    player_ani.setAnimation(8);
	                                    player_ani.reset();
	                                    break;
	                                case 1:
	                                    player_ani.setAnimation(2);
	                                    player_ani.reset();
	                                    break;
	                                default:
	                                    player_ani.setAnimation(5);
	                                    player_ani.reset();
	                                    break;
	                                }
	                                break;
	                            case 1:
	                                switch(AiPlayer.hit_point)
	                                {
	                                case 0:
	                                    player_ani.setAnimation(11);
	                                    player_ani.reset();
	                                    break;
	                                case 1:
	                                    player_ani.setAnimation(8);
	                                    player_ani.reset();
	                                    break;
	                                case 2:
	                                    player_ani.setAnimation(2);
	                                    player_ani.reset();
	                                    break;
	                                default:
	                                    player_ani.setAnimation(5);
	                                    player_ani.reset();
	                                    break;
	                                }
	                                break;
	                            case 2:
	                                switch(AiPlayer.hit_point)
	                                {
	                                case 2:
	                                    player_ani.setAnimation(8);
	                                    player_ani.reset();
	                                    break;
	                                case 3:
	                                    player_ani.setAnimation(2);
	                                    player_ani.reset();
	                                    break;
	                                default:
	                                    player_ani.setAnimation(11);
	                                    player_ani.reset();
	                                    break;
	                                }
	                                break;
	                            }
	                        }
	                    }
	                    break;
	    
	                case KEY_8:
	                case KEY_DOWN:
	                    // Same table as up/2; only HIT_DIR differs.
	                    if (player_ani.skillID == 0) {
	                        HIT_DIR = Player.DIR_RIGHT;
	                        x = player_point[stand_index][0];
	                        y = player_point[stand_index][1];
	                        if (!Game.ball.player_hit) {
	                            hit_key_held = true;
	                        }
	                        if (Game.ball.y > 305 && !Game.ball.player_hit) {
	                            auto = true;
	                        } else {
	                            auto = false;
	                        }
	                        if (Game.ball.player_hit) {
	                            player_ani.setAnimation(9);
	                            player_ani.reset();
	                        } else {
	                            switch (stand_index) {
	                            case 0:
	                                switch(AiPlayer.hit_point)
	                                {
	                                case 0:
	                                    player_ani.setAnimation(8);
	                                    player_ani.reset();
	                                    break;
	                                case 1:
	                                    player_ani.setAnimation(2);
	                                    player_ani.reset();
	                                    break;
	                                default:
	                                    player_ani.setAnimation(5);
	                                    player_ani.reset();
	                                    break;
	                                }
	                                break;
	                            case 1:
	                                switch(AiPlayer.hit_point)
	                                {
	                                case 0:
	                                    player_ani.setAnimation(11);
	                                    player_ani.reset();
	                                    break;
	                                case 1:
	                                    player_ani.setAnimation(8);
	                                    player_ani.reset();
	                                    break;
	                                case 2:
	                                    player_ani.setAnimation(2);
	                                    player_ani.reset();
	                                    break;
	                                default:
	                                    player_ani.setAnimation(5);
	                                    player_ani.reset();
	                                    break;
	                                }
	                                break;
	                            case 2:
	                                switch(AiPlayer.hit_point)
	                                {
	                                case 2:
	                                    player_ani.setAnimation(8);
	                                    player_ani.reset();
	                                    break;
	                                case 3:
	                                    player_ani.setAnimation(2);
	                                    player_ani.reset();
	                                    break;
	                                default:
	                                    player_ani.setAnimation(11);
	                                    player_ani.reset();
	                                    break;
	                                }
	                                break;
	                            }
	                        }
	                    }
	                    break;
	    
	                case KEY_LEFT:
	                case KEY_4:
	                    // Left and right change only the target stand; palyer_Run walks the player
	                    // there.
	                    if (stand_index > 0) {
	                        stand_index--;
	                    }
	                    break;
	    
	                case KEY_RIGHT:
	                case KEY_6:
	                    if (stand_index < 2) {
	                        stand_index++;
	                    }
	                    break;
	    
	                case KEY_5:
	                case KEY_OK:
	                    // Same table as up/2, with DIR_CENTER.
	                    if (player_ani.skillID == 0) {
	                        HIT_DIR = Player.DIR_CENTER;
	                        x = player_point[stand_index][0];
	                        y = player_point[stand_index][1];
	                        if (!Game.ball.player_hit) {
	                            hit_key_held = true;
	                        }
	                        if (Game.ball.y > 305 && !Game.ball.player_hit) {
	                            auto = true;
	                        } else {
	                            auto = false;
	                        }
	                        if (Game.ball.player_hit) {
	                            player_ani.setAnimation(9);
	                            player_ani.reset();
	                        } else {
	                            switch (stand_index) {
	                            case 0:
	                                switch(AiPlayer.hit_point)
	                                {
	                                case 0:
	                                    player_ani.setAnimation(8);
	                                    player_ani.reset();
	                                    break;
	                                case 1:
	                                    player_ani.setAnimation(2);
	                                    player_ani.reset();
	                                    break;
	                                default:
	                                    player_ani.setAnimation(5);
	                                    player_ani.reset();
	                                    break;
	                                }
	                                break;
	                            case 1:
	                                switch(AiPlayer.hit_point)
	                                {
	                                case 0:
	                                    player_ani.setAnimation(11);
	                                    player_ani.reset();
	                                    break;
	                                case 1:
	                                    player_ani.setAnimation(8);
	                                    player_ani.reset();
	                                    break;
	                                case 2:
	                                    player_ani.setAnimation(2);
	                                    player_ani.reset();
	                                    break;
	                                default:
	                                    player_ani.setAnimation(5);
	                                    player_ani.reset();
	                                    break;
	                                }
	                                break;
	                            case 2:
	                                switch(AiPlayer.hit_point)
	                                {
	                                case 2:
	                                    player_ani.setAnimation(8);
	                                    player_ani.reset();
	                                    break;
	                                case 3:
	                                    player_ani.setAnimation(2);
	                                    player_ani.reset();
	                                    break;
	                                default:
	                                    player_ani.setAnimation(11);
	                                    player_ani.reset();
	                                    break;
	                                }
	                                break;
	                            }
	                        }
	                    }
	                    break;
	    
	                case KEY_0:
	                    // Special shot. If air is below 120 and no specials are stored, the key
	                    // only calls PpyPay (when the stored count is exactly 0) and stops there.
	                    // Otherwise ISKILL2 is set, kill_times counts the shot, and the KILL
	                    // overlay runs before play returns to old_state.
	                    if ((PLAYER_STATE != STATE_KILL || PPQActivity.skillfullNum > 0 ) && !Game.ball.ISKILL2) {
	                        if (air<120 && PPQActivity.skillfullNum <= 0) {
	                            if (PPQActivity.skillfullNum==0&&air<120) {
	                                PPQActivity.DEFAULT_ACTIVITY.PpyPay(199, 0);
	                                Game.OLD_SHOWNOTIFY = 101;
	                                Game.stopSound();
	                                Game.GAME_STATE = 91;
	                            }
	                            break;
	                        }
	                        Game.ball.ISKILL2 = true;
	                        // chargePaid means a stored special was used while the gauge was not
	                        // full; it costs one stored count, saved at once, and leaves air, air2
	                        // and tempAir untouched.
	                        boolean chargePaid = PPQActivity.skillfullNum>0&&air<120;
	                        if (chargePaid) {
	                            PPQActivity.skillfullNum--;
	                            PPQActivity.DEFAULT_ACTIVITY.Save_game();
	                        }
	                        old_state = PLAYER_STATE;
	                        kill_times++;
	                        PLAYER_STATE = STATE_KILL;
                        // With air2 at 97 or more the stronger special fires and the gauges empty;
                        // otherwise ISKILL is also set, and air2 is moved into air and tempAir.
                        if (air2>=97) {
                            Game.ball.ISKILL2 = true;
                            if (!chargePaid) {
                                tempAir = 0;
                                air2 = 0;
                                air = 0;
                            }
                            skill_Ani.setAnimation(0);
                            skill_Ani3.setAnimation(27);
                            skill_Ani2.setAnimation(31);
                            // Rolls 0..99 against the opponent's percentage in AI_Para[CUR_AI]
                            // (column 9 here, column 8 below); e.g. a value of 25 sets
                            // Game.ball.ISMIANYI for 25 of the 100 possible rolls.
                            int tempM = Math.abs(random.nextInt() % 100);
                            if(tempM<Game.ai_player.AI_Para[Game.CUR_AI][9]){
                                Game.ball.ISMIANYI = true;
                            }
                        } else {
                            Game.ball.ISKILL = true;
                            if (!chargePaid) {
                                air = air2;
                                tempAir = air2;
                                air2 = 0;
                            }
                            skill_Ani.setAnimation(0);
                            skill_Ani3.setAnimation(27);
                            skill_Ani2.setAnimation(31);
                            int tempM = Math.abs(random.nextInt() % 100);
                            if(tempM<Game.ai_player.AI_Para[Game.CUR_AI][8]){
                                Game.ball.ISMIANYI = true;
                            }
                        }
	                    }
	                    break;
	                }
	            }
	            if (abs==KEY_RIGHTPAD) {
                    Game.GAME_STATE = Game.STATE_R_MENU;
                }
	            break;
	        case STATE_XULI:
	            // Each hit-key press adds 5 to bar and sets the direction of the key pressed last;
	            // from 0, four presses reach 20 (middle tier) and eight reach 40 (top tier).
	            switch (abs) {
	            case KEY_2:
	            case KEY_UP:
	                bar += 5;
	                HIT_DIR = Player.DIR_LEFT;
	                break;
	            case KEY_8:
	            case KEY_DOWN:
	                bar += 5;
	                HIT_DIR = Player.DIR_RIGHT;
	                break;
	            case KEY_5:
	            case KEY_OK:
	                bar += 5;
	                HIT_DIR = Player.DIR_CENTER;
	                break;
	            case KEY_RIGHTPAD:
                    Game.GAME_STATE = Game.STATE_R_MENU;
                    break;
	            }
	            break;
	
	        case STATE_WIN:
	            // Result keys respond only from win_time 148 on. Both keys reset the confetti
	            // counters, drop the result images so they can be collected, and zero both scores.
	            if (win_time >= 148) {
	                switch (abs) {
	                    case KEY_LEFTPAD:
	                        // The left soft key is ignored in Game.FAST_MODE; otherwise it
	                        // advances to the next opponent.
	                        if(!Game.FAST_MODE){
	                            zhipian_index2 = 0;
	                            zhipian_index = 0;
	                            fast_zhipian2 = 0;
	                            fast_zhipian = 0;
	                            player_ani.playLop = -1;
	                            tongji_bj = null;
	                            tongji_pj[0] = null;
	                            tongji_pj[1] = null;
	                            tongji_pj[2] = null;
	                            tongji_pj[3] = null;
	                            tongji_win = null;
	                            tongji_fail = null;
	                            Game.CUR_AI++;
	                            // After the fifth opponent (CUR_AI reaches 5) the game goes to
	                            // STATE_END; before that it goes to STATE_CHOSE for the next match.
	                            if(Game.CUR_AI >= 5){
	                                Game.game.changeState(Game.STATE_PLAY, Game.STATE_END, false);
	                            }else{
	                                Game.game.changeState(Game.STATE_PLAY, Game.STATE_CHOSE, false);
	                            }
	                            AiPlayer.ai_score = 0;
	                            player_score = 0;
	                        }
	                        break;
	                    case KEY_RIGHTPAD:
	                        zhipian_index2 = 0;
	                        zhipian_index = 0;
	                        fast_zhipian2 = 0;
	                        fast_zhipian = 0;
	                        player_ani.playLop = -1;
	                        tongji_bj = null;
	                        tongji_pj[0] = null;
	                        tongji_pj[1] = null;
	                        tongji_pj[2] = null;
	                        tongji_pj[3] = null;
	                        tongji_win = null;
	                        tongji_fail = null;
	                        Game.game.changeState(Game.STATE_PLAY, Game.STATE_MENU, false);
	                        AiPlayer.ai_score = 0;
	                        player_score = 0;
                            break;
	                }
	            }
	            break;
		}
	}

	/**
	 * A release completes a hit: the hold is cleared, and the released key sets HIT_DIR, which
	 * count_point reads on contact. If the ball is low (y > 305) and not yet hit back, auto is set
	 * so the swing waits for contact in palyer_Run; otherwise act_frame swings at once.
	 */
	public void keyReleased(int keyCode)
	{
	    int abs = Math.abs(keyCode);
	    if(PLAYER_STATE == STATE_TEACH){
	        switch(teach_step){
	            case 7:
	                // Same as STATE_MOVE, except that only up/2 and down/8 count.
	                hit_key_ticks = 0;
	                hit_key_held = false;
	                if (Game.ball.y > 305 && !Game.ball.player_hit) {
	                    switch (abs) {
	                        case KEY_UP:
	                        case KEY_2:
	                            auto = true;
	                            HIT_DIR = Player.DIR_LEFT;
	                            break;
	
	                        case KEY_8:
	                        case KEY_DOWN:
	                            auto = true;
	                            HIT_DIR = Player.DIR_RIGHT;
	                            break;
	                    }
	                } else {
	                    switch (abs) {
	                        case KEY_UP:
	                        case KEY_2:
	                            HIT_DIR = Player.DIR_LEFT;
	                            act_frame();
	                            break;
	
	                        case KEY_8:
	                        case KEY_DOWN:
	                            HIT_DIR = Player.DIR_RIGHT;
	                            act_frame();
	                            break;
	
	                    }
	                }
	                break;
	            case 9:
	                // With a charge running, the release starts the center wind-up 8 unless the
	                // player already hit the ball; without one, everything is cancelled back to
	                // idle.
	                if (IS_XULI) {
	                    if (!Game.ball.player_hit) {
	                        player_ani.setAnimation(8);
	                        player_ani.reset();
	                    }
	                    
	                } else {
	                    auto = false;
	                    hit_key_held = false;
	                    hit_key_ticks = 0;
	                    player_ani.setAnimation(0);
	                    player_ani.reset();
	                }
	                break;
	        }
	    }
	    
	    if(PLAYER_STATE == STATE_MOVE){
	        hit_key_ticks = 0;
	        hit_key_held = false;
	        if (Game.ball.y > 305 && !Game.ball.player_hit) {
	            switch (abs) {
	                case KEY_UP:
	                case KEY_2:
	                    auto = true;
	                    HIT_DIR = Player.DIR_LEFT;
	                    break;
	
	                case KEY_8:
	                case KEY_DOWN:
	                    auto = true;
	                    HIT_DIR = Player.DIR_RIGHT;
	                    break;
	                    
	                case KEY_5:
	                case KEY_OK:
	                    auto = true;
	                    HIT_DIR = Player.DIR_CENTER;
	                    break;
	            }
	        } else {
	            switch (abs) {
	                case KEY_UP:
	                case KEY_2:
	                    HIT_DIR = Player.DIR_LEFT;
	                    act_frame();
	                break;
	
	                case KEY_8:
	                case KEY_DOWN:
	                    HIT_DIR = Player.DIR_RIGHT;
	                    act_frame();
	                break;
	
	                case KEY_5:
	                case KEY_OK:
	                    HIT_DIR = Player.DIR_CENTER;
	                    act_frame();
	                    break;
	
	            }
	        }
	    }
	    
	    if(PLAYER_STATE == STATE_XULI){
            // A release ends the charge effect. A low ball sets auto and keeps the direction of
            // the last press; otherwise the released key sets the direction and swings. The state
            // stays STATE_XULI until draw sees the swing finish.
            hit_key_ticks = 0;
            hit_key_held = false;
            ISJUQI = false;
            if (Game.ball.y > 305 && !Game.ball.player_hit) {
                auto = true;
            } else {
                switch (abs) {
                    case KEY_UP:
                    case KEY_2:
                        HIT_DIR = Player.DIR_LEFT;
                        act_frame();
                    break;
    
                    case KEY_8:
                    case KEY_DOWN:
                        HIT_DIR = Player.DIR_RIGHT;
                        act_frame();
                    break;
                    case KEY_OK:
                    case KEY_5:
                        HIT_DIR = Player.DIR_CENTER;
                        act_frame();
                    break;
                }
            }
        }
	}

	/**
	 * Returns the ball from its current position. count_point must run before Game.ball.hit,
	 * because it sets hit_pw, hit_pv, hit_angle and hit_speed from bar and HIT_DIR; bar and auto
	 * are cleared only afterwards.
	 */
	public void hitBallBack()
	{
		hit_x = Game.ball.x;
		// In the tutorial the contact point is the ball itself; in play it is taken 20 above the
		// ball.
		if (PLAYER_STATE == STATE_TEACH) {
			hit_y = Game.ball.y;
		}else {
			hit_y = Game.ball.y - 20;
		}
		Game.ball.step = 2;
		count_point(); // 我方击球角度设定
		System.out.println("主角回球角度(左)：" + hit_angle);
		// The key handlers read player_hit to play animation 9 instead of choosing a wind-up.
		Game.ball.player_hit = true;
		ISGROUND = true;
		Game.ball.hit(hit_pw, hit_pv, hit_angle, hit_x, hit_y, hit_speed);
		Game.ball.ISGAOSU = false;
		auto = false;
		bar = 0;
	}
	/**
	 * Example: player 9, AI 3 and two specials give margin 6*300 = 1800, specials 2*500 = 1000,
	 * shutout 0, total 2800; a 9-0 win with no specials gives 2700 + 0 + 4000 = 6700.
	 */
	private void count_score(){
	    if (player_score>AiPlayer.ai_score) {
            tongji_fencha = (player_score-AiPlayer.ai_score)*300;
        } else {
            tongji_fencha = 0;
        }
        tongji_bisha = kill_times*500;
        if (AiPlayer.ai_score==0) {
            tongji_wanmei = 4000;
        } else {
            tongji_wanmei = 0;
        }
        tongji_zongfen = tongji_fencha+tongji_bisha+tongji_wanmei; 
        System.out.println("分差："+tongji_fencha+"   必杀："+tongji_bisha+"  完美："+tongji_wanmei);
	}
	
	/**
	 * Large score display. The separator shuzi_Img[10] sits 15 right of centre at y 218, with the
	 * AI score to its right and the player score to its left at y 190. Scores 0..9 use one digit
	 * image, 10 and 11 use two digits spaced 2 pixels apart, and any other value shows 9.
	 */
	public void bifen_draw(Graphics g) {
        g.drawImage(shuzi_Img[10], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2 + 15, 218, 0);
        switch (AiPlayer.ai_score) {
            case 0:
                g.drawImage(shuzi_Img[0], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        + shuzi_Img[10].getWidth() + 25, 190, 0);
                break;
            case 1:
                g.drawImage(shuzi_Img[1], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        + shuzi_Img[10].getWidth() + 25, 190, 0);
                break;
            case 2:
                g.drawImage(shuzi_Img[2], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        + shuzi_Img[10].getWidth() + 25, 190, 0);

                break;
            case 3:
                g.drawImage(shuzi_Img[3], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        + shuzi_Img[10].getWidth() + 25, 190, 0);

                break;
            case 4:
                g.drawImage(shuzi_Img[4], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        + shuzi_Img[10].getWidth() + 25, 190, 0);

                break;
            case 5:
                g.drawImage(shuzi_Img[5], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        + shuzi_Img[10].getWidth() + 25, 190, 0);

                break;
            case 6:
                g.drawImage(shuzi_Img[6], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        + shuzi_Img[10].getWidth() + 25, 190, 0);

                break;
            case 7:
                g.drawImage(shuzi_Img[7], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        + shuzi_Img[10].getWidth() + 25, 190, 0);

                break;
            case 8:
                g.drawImage(shuzi_Img[8], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        + shuzi_Img[10].getWidth() + 25, 190, 0);

                break;
            case 9:
                g.drawImage(shuzi_Img[9], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        + shuzi_Img[10].getWidth() + 25, 190, 0);

                break;
            case 10:
                g.drawImage(shuzi_Img[1], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        + shuzi_Img[10].getWidth() + 25, 190, 0);
                g.drawImage(shuzi_Img[0], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        + shuzi_Img[10].getWidth() + 25 + shuzi_Img[1].getWidth() + 2, 190, 0);

                break;
            case 11:
                g.drawImage(shuzi_Img[1], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        + shuzi_Img[10].getWidth() + 25, 190, 0);
                g.drawImage(shuzi_Img[1], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        + shuzi_Img[10].getWidth() + 25 + shuzi_Img[1].getWidth() + 2, 190, 0);
                break;
            default:
                g.drawImage(shuzi_Img[9], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        + shuzi_Img[10].getWidth() + 25, 190, 0);
                break;
        }

        switch (player_score) {
            case 0:
                g.drawImage(shuzi_Img[0], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        - shuzi_Img[10].getWidth() * 2 + 25, 190, 0);
                break;
            case 1:
                g.drawImage(shuzi_Img[1], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        - shuzi_Img[10].getWidth() * 2 + 25, 190, 0);
                break;
            case 2:
                g.drawImage(shuzi_Img[2], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        - shuzi_Img[10].getWidth() * 2 + 25, 190, 0);

                break;
            case 3:
                g.drawImage(shuzi_Img[3], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        - shuzi_Img[10].getWidth() * 2 + 25, 190, 0);

                break;
            case 4:
                g.drawImage(shuzi_Img[4], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        - shuzi_Img[10].getWidth() * 2 + 25, 190, 0);

                break;
            case 5:
                g.drawImage(shuzi_Img[5], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        - shuzi_Img[10].getWidth() * 2 + 25, 190, 0);

                break;
            case 6:
                g.drawImage(shuzi_Img[6], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        - shuzi_Img[10].getWidth() * 2 + 25, 190, 0);

                break;
            case 7:
                g.drawImage(shuzi_Img[7], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        - shuzi_Img[10].getWidth() * 2 + 25, 190, 0);

                break;
            case 8:
                g.drawImage(shuzi_Img[8], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        - shuzi_Img[10].getWidth() * 2 + 25, 190, 0);

                break;
            case 9:
                g.drawImage(shuzi_Img[9], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        - shuzi_Img[10].getWidth() * 2 + 25, 190, 0);

                break;
            case 10:
                g.drawImage(shuzi_Img[1], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        - shuzi_Img[10].getWidth() * 2 + 25, 190, 0);
                g.drawImage(shuzi_Img[0], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        - shuzi_Img[10].getWidth() * 2 + 25 + shuzi_Img[1].getWidth() + 2, 190, 0);

                break;
            case 11:
                g.drawImage(shuzi_Img[1], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        - shuzi_Img[10].getWidth() * 2 + 25, 190, 0);
                g.drawImage(shuzi_Img[1], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        - shuzi_Img[10].getWidth() * 2 + 25 + shuzi_Img[1].getWidth() + 2, 190, 0);
                break;
            default:
                g.drawImage(shuzi_Img[9], (Game.gameWidth - shuzi_Img[10].getWidth()) / 2
                        - shuzi_Img[10].getWidth() * 2 + 25, 190, 0);
                break;
        }

    }
	
	/**
	 * Win screen: confetti, then after 80 frames a fade whose alpha rises by 20 per frame.
	 * Starting from 1 it reaches 0xff at win_time 92, and the next call hands over to STATE_LJWZH.
	 */
	public void tongji_draw(Graphics g) {
	          // The ball is parked off-screen while the win screen shows.
	          Game.ball.x = Game.ball.y = -40;
	          for (int i = 0; i < zhipian.length; i++) {
	              zhipian[i].draw(g);
	          }
	          for (int i = 0; i < zhipian2.length; i++) {
	              zhipian2[i].draw(g);
	          }
	          
	        if (alpha == 0xff) {
	            isTg = true;
	            Game.game.tongji_times = 0;
	            Game.game.changeState(Game.STATE_PLAY, Game.STATE_LJWZH, false);
	              
	        } else {
	            win_time++;
	            if(win_time >= 80){
	                // The alpha lives in the top byte of color: it is extracted, stepped, clamped
	                // and written back.
	                int a = (this.color >> 24) & 0xff;
	                System.out.println("a= " + a);
	                int rgb = this.color & 0xffffff;
	                if (win_time >= 100) {
	                    a -= 20;
	                    if (a <= 1) {
	                        a = 1 ;
	                    }
	                }else if(win_time < 100){
	                    a += 20;
	                    if (a >= 0xff) {
	                        a = 0xff;
	                    }
	                    this.alpha = a;
	                }
	                this.color = rgb | (a << 24);
	                g.setColor(this.color);
	            }
	        }
	}

 /**
  * Defeat screen: hands over to STATE_LJWSH on every call.
  */
 public void tongji2_draw(Graphics g) {
      // The tally screen's counter is reset before the hand-over.
      win_time++;
      Game.game.tongji_times = 0;
      Game.game.changeState(Game.STATE_PLAY, Game.STATE_LJWSH, false);
    }
	
	public void xuguan_draw(Graphics g)
	{
	}
	
	/**
	 * Special overlay, advanced once per frame. kill_fri slides right by 90 per frame while below
	 * x 90, then by 15, and at 180 the state returns to old_state; from -210 that takes six frames
	 * (-120, -30, 60, 150, 165, 180). kill_sec scrolls left by 45 and wraps at -270, drawn twice
	 * 800 apart to cover the width.
	 */
	public void kill_draw(Graphics g) {
		g.drawImage(kill_sec, kill_x2, 0, 0);
		g.drawImage(kill_sec, kill_x2 + 800, 0, 0);
		g.drawImage(kill_fri, kill_x1, 0, 0);
		if (kill_x1 < 90) {
			kill_x1 += 90;
		} else {
			kill_x1 += 15;
		}
		if (kill_x1 >= 180) {
			PLAYER_STATE = old_state;
			kill_x1 = -210;
		}

		kill_x2 -= 45;
		if (kill_x2 <= -270) {
			kill_x2 = 0;
		}
		System.out.println("kill_x2 :" + kill_x2);
	}

	/**
	 * Top bar. Both scores index scroe_Img directly, so each must stay within 0..10, and index 10
	 * is the separator drawn between them. The opponent's flag is ai_guoqi[Game.CUR_AI], or entry
	 * 0 in the tutorial, and both flags are centred using player_guoqi's height.
	 */
	private void score_draw(Graphics g) { // 玩家得分情况

		g.drawImage(menuGrade, 0, 0, 0);
		g.drawImage(player_guoqi, 5, (menuGrade.getHeight() - player_guoqi
				.getHeight()) / 2, 0);
		g.drawImage(scroe_Img[player_score], (menuGrade.getWidth() - scroe_Img[player_score].getWidth()) / 2 - 42,
                (menuGrade.getHeight() - scroe_Img[player_score].getHeight()) / 2, 0);
		g.drawImage(scroe_Img[10], (menuGrade.getWidth() - scroe_Img[10].getWidth()) / 2, 
		        (menuGrade.getHeight() - scroe_Img[10].getHeight()) / 2, 0);
		g.drawImage(scroe_Img[AiPlayer.ai_score], (menuGrade.getWidth() - scroe_Img[AiPlayer.ai_score].getWidth()) / 2 + 42,
                (menuGrade.getHeight() - scroe_Img[AiPlayer.ai_score].getHeight()) / 2, 0);
		if(Game.ISTEACH){
		    g.drawImage(ai_guoqi[0], 200, (menuGrade.getHeight() - player_guoqi
	                .getHeight()) / 2, 0);
		}else{
		    g.drawImage(ai_guoqi[Game.CUR_AI], 200, (menuGrade.getHeight() - player_guoqi
	                .getHeight()) / 2, 0);
		}
		
	}

	/**
	 * Draws the on-screen key pad with pressed overlays at fixed offsets from (skX, skY), plus the
	 * left and right buttons at y 368, each in its pressed or normal image.
	 */
	private void skDraw(Graphics g) {
		g.drawImage(keyboard, skX, skY, 0);
		if(isbutton){
			g.drawImage(button1, skX, skY+89, 0);
		}
		if(isbutton1){
			g.drawImage(button2, skX+84, skY+1, 0);
		}
		if(isbutton2){
			g.drawImage(button3, skX+167, skY+90, 0);
		}

		if (isLeft) {
			g.drawImage(leftNiu1, 22, 368, 0);
		} else {
			g.drawImage(leftNiu, 22, 368, 0);
		}
		if (isRight) {
			g.drawImage(rightNiu1, 127, 368, 0);
		} else {
			g.drawImage(rightNiu, 127, 368, 0);
		}
	}
	
	/**
	 * Host panel: the portrait at zhuchi_x, a black text box 155 high with white 3-pixel rules at
	 * +4 and +142, and a blinking pointer. In the tutorial it also freezes both players' frames
	 * and shades the screen with four mengban tiles, and the page timer here drives teach_step;
	 * outside the tutorial it shows dialog[Game.CUR_AI].
	 */
	private void zhuchi_draw(Graphics g) {
	    fingerTime++;
	    fingerTime %= 4 ;
	    if(shouzhiImg == null){
	        try {
                shouzhiImg = Image.createImage("/shouzhi.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
	    }
		if(PLAYER_STATE == STATE_TEACH) {
			player_ani.currentStep = 0;
	         AiPlayer.AI_ani.currentStep = 3;
	        if(mengban != null){
	            g.drawImage(mengban, 0, 0, 0);
	            g.drawImage(mengban, 400, 0, 0);
	            g.drawImage(mengban, 0, 240, 0);
	            g.drawImage(mengban, 400, 240, 0);
	        }
			g.drawImage(zhuchi_Img, zhuchi_x, (Game.gameHeight - zhuchi_Img.getHeight() - 94) / 2, 0);
			g.setColor(0);
			g.fillRect(zhuchi_x + zhuchi_Img.getWidth(), (Game.gameHeight - zhuchi_Img.getHeight() - 94) / 2 + 93, Game.gameWidth - zhuchi_Img.getWidth(), 155);
			g.setColor(16777215);
			g.fillRect(zhuchi_x + zhuchi_Img.getWidth(), (Game.gameHeight - zhuchi_Img.getHeight() - 94) / 2 + 93 +4, Game.gameWidth - zhuchi_Img.getWidth(), 3);
            g.fillRect(zhuchi_x + zhuchi_Img.getWidth(), (Game.gameHeight - zhuchi_Img.getHeight() - 94) / 2 + 93 +142 , Game.gameWidth - zhuchi_Img.getWidth(), 3);
            if(fingerTime<3){
                g.drawImage(shouzhiImg, zhuchi_x+735, 248, 0);
            }
		}else{
		    g.drawImage(zhuchi_Img, zhuchi_x, (Game.gameHeight - zhuchi_Img.getHeight() - 94) / 2, 0);
		    g.setColor(0);
            g.fillRect(zhuchi_x + zhuchi_Img.getWidth(), (Game.gameHeight - zhuchi_Img.getHeight() - 94) / 2 + 93, Game.gameWidth - zhuchi_Img.getWidth(), 155);
            g.setColor(16777215);
            g.fillRect(zhuchi_x + zhuchi_Img.getWidth(), (Game.gameHeight - zhuchi_Img.getHeight() - 94) / 2 + 93 +4, Game.gameWidth - zhuchi_Img.getWidth(), 3);
            g.fillRect(zhuchi_x + zhuchi_Img.getWidth(), (Game.gameHeight - zhuchi_Img.getHeight() - 94) / 2 + 93 +142 , Game.gameWidth - zhuchi_Img.getWidth(), 3);
            if(fingerTime<3){
                g.drawImage(shouzhiImg, zhuchi_x+735, 248, 0);
            }
		}
		g.setFont(sfont);
		g.setColor(0xffffff);
		
	   // Each tutorial page lasts 350 frames. Reaching a practice step (3, 5, 7, 9, 11) hides the
	   // dialog and starts the practice; steps 9 and 11 also fill both gauges to 121 so the charge
	   // and the special can be tried.
	   if(Game.ISTEACH){
           duihua_draw(g, teach[teach_step]);
           // On the last page, after 350 frames, the panel slides out by 30 per frame; from 0 it
           // passes -290 on the tenth frame. The tutorial flags are then cleared,
           // Game.game.saveSMS() runs, and play goes to the menu.
           if(teach_step == 12){
               teach_time++;
               if(teach_time >= 350){
                   zhuchi_x -= 30;
                   if(zhuchi_x <= -290){
                       Game.game.saveSMS();
                       Game.ISTEACH = false;
                       Game.ball.ISKILL = false;
                       Game.ball.ISKILL2 = false;
                       IS_KEY4 = IS_KEY6 = IS_KEY5 = IS_HUIQIU = IS_KEY1 = IS_XULI = IS_KILL = false;
                       Game.ball.x = Game.ball.y = -30;
                       zhuchi_x = 0;
                       Game.startSound(Game.bgSound);
                       Game.game.changeState(Game.STATE_TEACH, Game.STATE_MENU, false);
                       teach_time = 0;
                   }
               }
               
           }else{
               if(zhuchi_x < 0)zhuchi_x += 40;
               teach_time++;
               if (teach_time >= 350) {
                   teach_step++;
                   if (teach_step == 3 || teach_step == 5 || teach_step == 7 || teach_step == 9 || teach_step == 11) {
                       ISRUN = true;
                       teach_time3 = 0;
                       ISZHUCHI = false;
                       if (teach_step == 11 || teach_step == 9) {
                           air = 121;  //必杀技达到可用状态
                           air2 = 121;
                       }

                   }
                   teach_time = 0;
               }
           }
	    }else {
            zhuchi_time++;
            AiPlayer.AI_ani.currentStep = 2;
            HelpStr = Util.split(dialog[Game.CUR_AI], Game.gameWidth - 140, '$', g.getFont());
            for (int i = 0; i < HelpStr.length; i++) {
                int x = zhuchi_x + 125;
                // Lines are 32 apart and the block is centred in a 108-pixel band starting at 190;
                // two lines give (108 - 96) / 2 = 6, so y 196 and 228. The local x hides the field
                // x.
                int ddy = i * 32 + 190 + (108 - (HelpStr.length + 1) * 32) / 2;
                g.setColor(0xffffff);
                g.setFont(font);
                Game.transitionEng(g, HelpStr[i], x, ddy);
            }
        }
		
	}
	
	/**
	 * Tutorial text wraps at gameWidth - 300 and starts 160 right of the panel; page 8 is raised
	 * by 20 and then lowered by 25, so it ends up 5 above the other pages. Key icons on pages 2,
	 * 4, 6, 8 and 10 are placed by measuring fixed prefix strings in the current font, so they
	 * line up only with text whose leading part has that width.
	 */
	private void duihua_draw(Graphics g, String text) {
		HelpStr = Util.split(text, Game.gameWidth - 300, '$', g.getFont());
		int x = zhuchi_x + 160;
		for (int i = 0; i < HelpStr.length; i++) {
            int ddy;
            int baseY;
            if(teach_step == 8){
                baseY = 215;
            }else{
                baseY = 195;
            }
			ddy = i * 32 + baseY + (108 - (HelpStr.length + 1) * 32) / 2;
			g.setColor(0xffffff);
			g.setFont(font);
			if(teach_step == 8){
	             Game.transitionEng(g, HelpStr[i], x, ddy-25);
            }else{
                Game.transitionEng(g, HelpStr[i], x, ddy);
            }
        }
		if(teach_step == 2){
			g.drawImage(Game.xts5, x+g.getFont().stringWidth("First of all,use the")+115, 205, 0);
			g.drawImage(Game.xts4, x+g.getFont().stringWidth("First of all,use the    and")+170, 205, 0);
		}else if(teach_step == 4){
			g.drawImage(Game.xts9, x+g.getFont().stringWidth("Next use")+70, 180, 0);
		}else if(teach_step == 6){
			g.drawImage(Game.xts2, x+g.getFont().stringWidth("And next try to touch the")+175, 175, 0);
			g.drawImage(Game.xts3, x+g.getFont().stringWidth("or")+40, 206, 0);
		}else if(teach_step == 8){
			g.drawImage(Game.xts1, x+g.getFont().stringWidth("接下来有些难度，持续按住中路")-160, 175, 0);
			g.drawImage(Game.xts2, x+g.getFont().stringWidth("接下来有些难度，持续按住中路       与左")-200, 175, 0);
			g.drawImage(Game.xts3, x+g.getFont().stringWidth("右")+155, 175, 0);
		}else if(teach_step == 10){
			g.drawImage(Game.xts6,x+g.getFont().stringWidth("必杀激活钮")-85, 210, 0);
		}
	}


	/**
	 * Draws a number right-aligned at m_x from tongji_shuzi, up to five digits: units at m_x, tens
	 * 42 to the left, then 52 further left for each higher digit. E.g. 2800 draws 0 at m_x, 0 at
	 * m_x-42, 8 at m_x-94 and 2 at m_x-146; the chained % give the same digit as a single % 10.
	 */
	public void shuzi_draw(Graphics g, int m_x, int m_y, int shuzi) {
		g.drawImage(tongji_shuzi[shuzi % 10000 % 1000 % 100 % 10], m_x,
				m_y, 0);
		if (shuzi > 9) {
			g.drawImage(tongji_shuzi[shuzi % 10000 % 1000 % 100 / 10],
					m_x-42, m_y, 0);
		}
		if (shuzi > 99) {
			g.drawImage(tongji_shuzi[shuzi % 10000 % 1000 / 100],
					m_x - 94, m_y, 0);
		}
		if (shuzi > 999) {
			g.drawImage(tongji_shuzi[shuzi % 10000 / 1000], m_x - 146,
					m_y, 0);
		}
		if (shuzi > 9999) {
			g.drawImage(tongji_shuzi[shuzi / 10000], m_x - 198, m_y, 0);
		}
	}

	
	/**
	 * Releases the result-screen images; afterwards tongji_pj and tongji_shuzi are null, and
	 * shuzi_draw reads tongji_shuzi.
	 */
	public void tongji_del(){
		mengban = null;
		tongji_bj = null;
		tong_bbj = null;
		tong_player = null;
		for (int i = 0; i < 4; i++) 
			tongji_pj[i] = null;
		tongji_pj = null;
		tongji_win = null;
		for (int i = 0; i < 10; i++) 
			tongji_shuzi[i] = null;
		tongji_shuzi  = null;
	}

	/**
	 * Turns a wind-up into its swing (2 to 3, 5 to 6, 8 to 9, 11 to 12, 24 to 26, 27 to 29). Any
	 * other animation is left alone, so calling it when idle or mid-swing changes nothing; draw
	 * later returns the finished swing to idle.
	 */
	public void act_frame() {
	    switch (player_ani.skillID) {
            case 0x2://正手吊球1
                player_ani.setAnimation(3);
                player_ani.reset();
                break;
            case 0x5://反手吊球1
                player_ani.setAnimation(6);
                player_ani.reset();
                break;
            case 0x8://正手大扣1
                player_ani.setAnimation(9);
                player_ani.reset();
                break;
            case 0x0B://反手大扣
                player_ani.setAnimation(12);
                player_ani.reset();
                break;
            case 0x18://正手聚气吊球1
                player_ani.setAnimation(26);
                player_ani.reset();
                break;
            case 0x1B://反手聚气吊球1
                player_ani.setAnimation(29);
                player_ani.reset();
                break;
            default:
                break;
        }
	}

	/**
	 * Contact test: the current frame's attack rectangle, moved by the player's world position,
	 * against a 6x6 box centred on the ball. Any exception, such as a frame with no attack
	 * rectangle, counts as no contact.
	 */
	public boolean PlyaerHitBall()
	{
		boolean hit = false;
		try {
			hit = Util.isIntersectingRect(x + player_ani.curFd.atkRect.x, y
					+ player_ani.curFd.atkRect.y, player_ani.curFd.atkRect.width,
					player_ani.curFd.atkRect.height, Game.ball.x - 3, Game.ball.y - 3, 6,
					6);
		} catch (Exception e) {
		}

		return hit;
	}

	/**
	 * Tests a 41x41 box at the given point (the parameters hide the fields x and y) against a 4x4
	 * box around the ball's catch point; any exception counts as a miss.
	 */
	public boolean ActHitBall(int x, int y)
	{
		boolean hit = false;
		try {
			hit = Util.isIntersectingRect(x, y, 41, 41, Game.ball.catch_x - 2,
					Game.ball.catch_y - 2, 4, 4);
		} catch (Exception e) {
		}

		return hit;
	}
	
	/**
	 * Chooses the player's shot from the AI's last target (AiPlayer.hit_point 0..3), the direction
	 * and the charge tier. Each case sets hit_point, hit_pv, hit_speed and the ball's ISLOST and
	 * fast_hit, and feeds the gauges: gains go to air until it reaches 121, then to air2, which is
	 * capped at 121. air itself is not capped (115 + 12 gives 127), and any other AI point leaves
	 * hit_point as it was.
	 */
	public void count_point() {
		switch (AiPlayer.hit_point) {
		case 0:
			switch (HIT_DIR) {
			case DIR_LEFT:
				if (bar >= 40) {
                    hit_point = 0;
                    hit_pv = 40;
                    hit_speed = 32;
                    if(air>=121){
                        air2 += 6;
                        if (air2>121) air2 = 121;
                    }else{
                        air += 12;
                    }
                    // Both charged left shots from AI point 0 set ISLOST on the ball, and the top
                    // tier also sets fast_hit.
                    Game.ball.ISLOST = true;
					Game.ball.fast_hit = true;

				} else if (bar >= 20 && bar < 40) {
                    hit_point = 0;
                    Game.ball.ISLOST = true;
                    hit_pv = 40;
                    hit_speed = 28;
                    if(air>=121){
                        air2 += 12;
                        if (air2>121) air2 = 121;
                    }else{
                        air += 9;
                    }
					Game.ball.ISLOST = true;
					Game.ball.fast_hit = false;

				} else {
					hit_point = 1;
                    hit_pv = 40;
                    hit_speed = 24;
                    if(air>=121){
                        air2 += 6;
                        if (air2>121) air2 = 121;
                    }else{
                        air += 3;
                    }
					Game.ball.ISLOST = false;
					Game.ball.fast_hit = false;

				}
				break;
			case DIR_RIGHT:
				if (bar >= 40) {
                    // Against opponent 4, this top-tier target is 8 instead of 9; several other
                    // charged cases make the same swap.
                    if (Game.CUR_AI==4) {
                        hit_point = 8;
                    } else {
                        hit_point = 9;
                    }
                    hit_pv = 100;
                    hit_speed = 34;
                    if(air>=121){
                        air2 += 12;
                        if (air2>121) air2 = 121;
                    }else{
                        air += 12;
                    }
                    Game.ball.ISLOST = false;
					Game.ball.fast_hit = true;

				} else if (bar >= 20 && bar < 40) {
                    hit_point = 8;
                    hit_pv = 100;
                    hit_speed = 32;
                    if(air>=121){
                        air2 += 6;
                        if (air2>121) air2 = 121;
                    }else{
                        air += 9;
                    }
					Game.ball.ISLOST = false;
					Game.ball.fast_hit = false;

				} else {
                    hit_point = 6;
                    hit_pv = 100;
                    hit_speed = 30;
                    if(air>=121){
                        air2 += 12;
                        if (air2>121) air2 = 121;
                    }else{
                        air += 3;
                    }
					Game.ball.ISLOST = false;
					Game.ball.fast_hit = false;
				}
				break;

			default: {
                hit_point = 2;
                hit_pv = 40;
                hit_speed = 24;
                if (air >= 121) {
                    air2 += 12;
                    if (air2 > 121) {
                        air2 = 121;
                    }
                } else {
                    air += 12;
                }
                Game.ball.ISLOST = false;
				Game.ball.fast_hit = false;
			}
				break;
			}
			break;
		case 1:
			switch (HIT_DIR) {
            case DIR_LEFT:
                if (bar>=40) {
                    // In the tutorial, with no special in play, charged shots are toned down to
                    // the uncharged target and speed and add nothing to either gauge.
                    if (Game.ISTEACH&&!Game.ball.ISKILL&&!Game.ball.ISKILL2) {
                        hit_point = 2;
                        hit_pv = 40;
                        hit_speed = 24;
                    } else {
                        if (Game.CUR_AI==4) {
                            hit_point = 2;
                        } else {
                            hit_point = 1;
                        }
                        hit_pv = 40;
                        hit_speed = 32;
                        // A charged return made during a special adds nothing to the gauges.
                        if (!Game.ball.ISKILL&&!Game.ball.ISKILL2) {
                            if(air>=121){
                                air2 += 18;
                                if (air2>121) air2 = 121;
                            }else{
                                air += 12;
                            }
                        }
                    }
                    Game.ball.ISLOST = false;
                    Game.ball.fast_hit = true;

                } else if(bar>=20&&bar<40){
                    if (Game.ISTEACH) {
                        hit_point = 2;
                        hit_pv = 40;
                        hit_speed = 24;
                    } else {
                        if(Game.CUR_AI==4){
                            hit_point = 2;
                        }else{
                            hit_point = 1;
                        }
                        hit_pv = 40;
                        hit_speed = 28;
                        if(air>=121){
                            air2 += 12;
                            if (air2>121) air2 = 121;
                        }else{
                            air += 9;
                        }
                    }
                    Game.ball.ISLOST = false;
                    Game.ball.fast_hit = false;

                } else {
                    hit_point = 2;
                    hit_pv = 40;
                    hit_speed = 24;
                    if(air>=121){
                        air2 += 12;
                        if (air2>121) air2 = 121;
                    }else{
                        air += 3;
                    }
                    Game.ball.ISLOST = false;
                    Game.ball.fast_hit = false;

                }
                break;
            case DIR_RIGHT:
                if (bar>=40) {
                    if (Game.ISTEACH&&!Game.ball.ISKILL&&!Game.ball.ISKILL2) {
                        hit_point = 6;
                        hit_pv = 80;
                        hit_speed = 24;
                    } else {
                        if (Game.CUR_AI==4) {
                            hit_point = 8;
                        } else {
                            hit_point = 9;
                        }
                        hit_pv = 80;
                        hit_speed = 32;
                        if (!Game.ball.ISKILL&&!Game.ball.ISKILL2) {
                            if(air>=121){
                                air2 += 18;
                                if (air2>121) air2 = 121;
                            }else{
                                air += 12;
                            }
                        }
                    }
                    Game.ball.ISLOST = false;
                    Game.ball.fast_hit = true;

                } else if (bar>=20&&bar<40) {
                    if (Game.ISTEACH) {
                        hit_point = 6;
                        hit_pv = 80;
                        hit_speed = 24;
                    } else {
                        hit_point = 8;
                        hit_pv = 80;
                        hit_speed = 28;
                        if(air>=121){
                            air2 += 12;
                            if (air2>121) air2 = 121;
                        }else{
                            air += 9;
                        }
                    }
                    Game.ball.ISLOST = false;
                    Game.ball.fast_hit = false;

                } else {
                    hit_point = 6;
                    hit_pv = 80;
                    hit_speed = 24;
                    if(air>=121){
                        air2 += 6;
                        if (air2>121) air2 = 121;
                    }else{
                        air += 3;
                    }
                    Game.ball.ISLOST = false;
                    Game.ball.fast_hit = false;
                }
                break;

            default: {
                // A center shot from AI point 1 depends on the stand: target 3 from stand 0,
                // otherwise 4.
                if(stand_index == 0){
                    hit_point = 3;
                }else{
                    hit_point = 4;
                }
                hit_pv = 40;
                hit_speed = 18;
                if(air>=121){
                    air2 += 12;
                    if (air2>121) air2 = 121;
                }else{
                    air += 12;
                }
                Game.ball.ISLOST = false;
                Game.ball.fast_hit = false;
            }
                break;
            }
			break;

		case 2:
            switch (HIT_DIR) {
            case DIR_LEFT:
                if (bar >= 40) {
                    hit_point = 2;
                    hit_pv = 40;
                    hit_speed = 32;
                    if (!Game.ball.ISKILL && !Game.ball.ISKILL2) {
                        if (air >= 121) {
                            air2 += 18;
                            if (air2 > 121) {
                                air2 = 121;
                            }
                        } else {
                            air += 12;
                        }
                    }
                    Game.ball.ISLOST = false;
                    Game.ball.fast_hit = true;

                } else if (bar >= 20 && bar < 40) {
                    hit_point = 4;
                    hit_pv = 40;
                    hit_speed = 28;
                    if (air >= 121) {
                        air2 += 6;
                        if (air2 > 121) {
                            air2 = 121;
                        }
                    } else {
                        air += 9;
                    }
                    Game.ball.ISLOST = false;
                    Game.ball.fast_hit = false;

                } else {
                    hit_point = 3;
                    hit_pv = 40;
                    hit_speed = 24;
                    if (air >= 121) {
                        air2 += 12;
                        if (air2 > 121) {
                            air2 = 121;
                        }
                    } else {
                        air += 3;
                    }
                    Game.ball.ISLOST = false;
                    Game.ball.fast_hit = false;

                }
                break;
            case DIR_RIGHT:
                if (bar >= 40) {
                    if (Game.CUR_AI==4) {
                        hit_point = 8;
                    } else {
                        hit_point = 9;
                    }
                    hit_pv = 40;
                    hit_speed = 32;
                    if (!Game.ball.ISKILL && !Game.ball.ISKILL2) {
                        if (air >= 121) {
                            air2 += 18;
                            if (air2 > 121) {
                                air2 = 121;
                            }
                        } else {
                            air += 12;
                        }
                    }
                    Game.ball.ISLOST = false;
                    Game.ball.fast_hit = true;

                } else if (bar >= 20&&bar<40) {
                    if (Game.CUR_AI==4) {
                        hit_point = 8;
                    } else {
                        hit_point = 9;
                    }
                    hit_pv = 40;
                    hit_speed = 28;
                    if (air >= 121) {
                        air2 += 12;
                        if (air2 > 121) {
                            air2 = 121;
                        }
                    } else {
                        air += 9;
                    }
                    Game.ball.ISLOST = false;
                    Game.ball.fast_hit = false;

                } else {
                    hit_point = 8;
                    hit_pv = 40;
                    hit_speed = 24;
                    if (air >= 121) {
                        air2 += 6;
                        if (air2 > 121) {
                            air2 = 121;
                        }
                    } else {
                        air += 3;
                    }
                    Game.ball.ISLOST = false;
                    Game.ball.fast_hit = false;
                }
                break;

            default: {
                hit_point = 5;
                hit_pv = 40;
                hit_speed = 24;
                if (air >= 121) {
                    air2 += 12;
                    if (air2 > 121) {
                        air2 = 121;
                    }
                } else {
                    air += 12;
                }
                Game.ball.ISLOST = false;
                Game.ball.fast_hit = false;
            }
                break;
            }
			break;
		case 3:
			switch (HIT_DIR) {
            case DIR_LEFT:
                if (bar>=40) {
                    // Opponents 3 and 4 get targets 2 and 4 here, instead of 1 and 2.
                    if (Game.CUR_AI==4||Game.CUR_AI==3) {
                        hit_point = 2;
                    } else {
                        hit_point = 1;
                    }
                    hit_pv = 100;
                    hit_speed = 34;
                    if (!Game.ball.ISKILL&&!Game.ball.ISKILL2) {
                        if(air>=121){
                            air2 += 18;
                            if (air2>121) air2 = 121;
                        }else{
                            air += 12;
                        }
                    }
                    Game.ball.ISLOST = false;
                    Game.ball.fast_hit = true;

                } else if (bar>=20&&bar<40) {
                    if (Game.CUR_AI==4||Game.CUR_AI==3) {
                        hit_point = 4;
                    } else {
                        hit_point = 2;
                    }
                    hit_pv = 100;
                    hit_speed = 32;
                    if(air>=121){
                        air2 += 12;
                        if (air2>121) air2 = 121;
                    }else{
                        air += 9;
                    }
                    Game.ball.ISLOST = false;
                    Game.ball.fast_hit = false;

                } else {
                    hit_point = 4;
                    hit_pv = 100;
                    hit_speed = 30;
                    if(air>=121){
                        air2 += 6;
                        if (air2>121) air2 = 121;
                    }else{
                        air += 3;
                    }
                    Game.ball.ISLOST = false;
                    Game.ball.fast_hit = false;

                }
                break;
            case DIR_RIGHT:
                if (bar>=40) {
                    // Right shots from AI point 3 in both charged tiers aim at target 10 and set
                    // ISLOST.
                    hit_point = 10;
                    hit_pv = 100;
                    hit_speed = 32;
                    if (!Game.ball.ISKILL&&!Game.ball.ISKILL2) {
                        if(air>=121){
                            air2 += 18;
                            if (air2>121) air2 = 121;
                        }else{
                            air += 12;
                        }
                    }
                    Game.ball.ISLOST = true;
                    Game.ball.fast_hit = true;

                } else if(bar>=20&&bar<40){
                    hit_point = 10;
                    hit_pv = 100;
                    hit_speed = 28;
                    if(air>=121){
                        air2 += 6;
                        if (air2>121) air2 = 121;
                    }else{
                        air += 9;
                    }
                    Game.ball.ISLOST = true;
                    Game.ball.fast_hit = false;

                } else {
                    hit_point = 9;
                    hit_pv = 100;
                    hit_speed = 28;
                    if(air>=121){
                        air2 += 6;
                        if (air2>121) air2 = 121;
                    }else{
                        air += 3;
                    }
                    Game.ball.ISLOST = false;
                    Game.ball.fast_hit = false;
                }
                break;

            default: {
                hit_point = 6;
                hit_pv = 40;
                hit_speed = 28;
                if(air>=121){
                    air2 += 12;
                    if (air2>121) air2 = 121;
                }else{
                    air += 12;
                }
                Game.ball.ISLOST = false;
                Game.ball.fast_hit = false;
            }
                break;
            }
			break;
		}
		// Example: AI point 2, DIR_RIGHT and bar 30 against opponent 2 give hit_point 9, pv 40,
		// speed 28 and air +9. dest then comes from Util.AI_POINT[9], and both y values are
		// negated for Ball.count_angle before countPW turns the angle into power.
		dest_x = Util.AI_POINT[hit_point][0];
		dest_y = Util.AI_POINT[hit_point][1];
		hit_angle = Ball.count_angle(dest_x, -dest_y, hit_x, -hit_y);
		countPW(hit_angle);
	}

}

/*
 * Runs the whole game as one full-screen Canvas driven by a state machine on GAME_STATE. The
 * constructor starts a thread whose run loop advances logic for the states that have any, then
 * calls repaint about every 80 ms. paint draws the screen for the current state and also advances
 * many of that state's timers, so those screens move at the paint rate. Touches are mapped to hit
 * boxes and turned into virtual key codes for keyPressed and keyReleased, which make most of the
 * state changes. changeState frees the old state's images and animations with destroy_All, loads
 * the new state's with init_All, then sets GAME_STATE, and nearly all of this is shared through
 * static fields. hideNotify parks the game on STATE_SHOWNOTIFY and records the state and music to
 * resume on the next key.
 */
package hakuna.dada;

import android.graphics.Bitmap;
import android.util.Log;

import cn.hakuna.papaya.ppq.PPQActivity;

import com.jalvedex.achievement.PPYAchievement;
import com.jalvedex.achievement.PPYAchievementDelegate;
import com.jalvedex.offer.PPYOffers;
import com.jalvedex.social.PPYSession;
import com.jalvedex.social.PPYSocial;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * The achievement delegate callbacks sit at the end of the class. Everything else is the Canvas
 * game, and almost all of its state is static so that the static helpers changeState, init_All and
 * destroy_All can reach it.
 */
public class Game extends Canvas implements Runnable ,PPYAchievementDelegate {
	/**
	 * Selects the opponent. It indexes duihua1_vs, load_str, the VS and chose animations and the
	 * backgrounds in init_All. The tutorial sets it to 2 and the menu resets it to 0. The left
	 * soft key on the win screen raises it, and a value of 5 leads to STATE_END.
	 */
	public static int CUR_AI;//当前场景序号 0，1，2，3，4。

	/**
	 * The digit, star and hash constants are the ASCII codes of '1' to '9', '0', '*' and '#'.
	 * Touch handling also produces several of them (KEY_2, KEY_4, KEY_5, KEY_6, KEY_8, KEY_0,
	 * KEY_STAR) as virtual keys.
	 */
	static final byte KEY_1 = 49;
	static final byte KEY_2 = 50;
	static final byte KEY_3 = 51;
	static final byte KEY_4 = 52;
	static final byte KEY_5 = 53;
	static final byte KEY_6 = 54;
	static final byte KEY_7 = 55;
	static final byte KEY_8 = 56;
	static final byte KEY_9 = 57;
	static final byte KEY_0 = 48;
	static final byte KEY_STAR = 42;
	static final byte KEY_DIEZ = 35;
	/**
	 * The direction, OK and pad codes are small internal values, not characters. keyPressed
	 * compares Math.abs of the incoming code, so a negative code such as -5 also counts as KEY_OK.
	 * KEY_LEFTPAD and KEY_RIGHTPAD act as the left and right soft keys, and the touch zones in the
	 * bottom corners produce them.
	 */
	static final byte KEY_UP = 1;
	static final byte KEY_BACK = 11;
	static final byte KEY_DOWN = 2;
	static final byte KEY_LEFT = 3;
	static final byte KEY_RIGHT = 4;
	static final byte KEY_OK = 5;
	static final byte KEY_LEFTPAD = 6;
	static final byte KEY_RIGHTPAD = 7;

	/**
	 * Set true by destroy_All when the intro or CG is left. Set false again by
	 * init_All(STATE_PLAY) and when the tutorial is quit with the right pad.
	 */
	public static boolean ISTEACH;
	/**
	 * Menu entry 0 sets this flag for a quick match against opponent 0 or 1; entry 1 clears it for
	 * the run through all opponents. In fast mode a loss ends at STATE_LJWSH's summary and then
	 * the menu, and a win offers only the return button.
	 */
	public static boolean FAST_MODE;

	/**
	 * Read once in the constructor, after full-screen mode is set. The screens are laid out for
	 * 800 by 480, and translateX centres that area on wider screens.
	 */
	static int gameWidth, gameHeight;// 屏幕的高和宽
	static Game game;

	/** 关于LOGO的变量 */
	private static int logoTimes;
	/**
	 * Folder prefix for the logo frames loaded by initLogoImg and for exit.png, used by the exit
	 * and more-games screens.
	 */
	static String logoPath = "/logo";
	/**
	 * Nine frames. drawLogo draws 0 to 2 first, then cycles 5 to 7, then settles on 8, 3 and 4.
	 */
	private static Image[] logo = new Image[9];
	private static Image bgLogo;
	private static Image gameLogo, gameLogo2;
	static Image melogoImg, melogoImg1;
	/**
	 * Counts run ticks in STATE_LOGOS. Above 20 the second splash image replaces the first, and
	 * above 40 changeState moves to STATE_PAGE. At the 80 ms tick that is about 1.6 s and 3.3 s.
	 */
	int logo_Times;
	static int loadingTimes = 0;

	/**
	 * The smallest change in PPQActivity.gravityZ between two run ticks that sends a move key;
	 * smaller changes send nothing.
	 */
	private final static float G_THRESHOLD = 6.5f;
	/**
	 * Pixels per paint that drawGlidePic moves the banner.
	 */
	public final static int picSPEED = 2;

	/**
	 * State codes are the consecutive values 91 to 115. GAME_STATE holds one of them, and both
	 * paint and run switch on it.
	 */
	public static final int STATE_SHOWNOTIFY = 91;
	public static final int STATE_XUSHU = 92;
	public static final int STATE_LOGO = 93;
	public static final int STATE_AUDIO = 94;
	public static final int STATE_PAGE = 95;
	public static final int STATE_CG = 96;
	public static final int STATE_TEACH = 97;
	public static final int STATE_MENU = 98;
	public static final int STATE_VS = 99;//VS画面
	public static final int STATE_SAY = 100;
	public static final int STATE_PLAY = 101;//游戏画面
	public static final int STATE_LOAD = 102;
	public static final int STATE_R_MENU = 103;// 暂停
	public static final int STATE_HELP = 104;
	public static final int STATE_ABOUT = 105;
	public static final int STATE_SET = 106;
	public static final int STATE_CHOSE = 107;
	public static final int STATE_END = 108;//通关
	public static final int STATE_DESTORY = 109;
	public static final int STATE_MORE_F = 110;
	public static final int STATE_MORE_S = 111;
	public static final int STATE_LOGOS = 112;
	public static final int STATE_LJWZH = 113;
	public static final int STATE_LJWSH = 114;//死亡
	public static final int STATE_LJWFH = 115;//复活

	/**
	 * Most changes go through changeState so resources are swapped. The pause, help, about,
	 * settings and exit screens also assign it directly, which skips destroy_All and init_All.
	 */
	public static int GAME_STATE;
	/**
	 * The screen that STATE_HELP, STATE_ABOUT and STATE_SET return to. hideNotify and the notify
	 * resume also read it to pick the music while help or settings are open.
	 */
	public static int OLD_STATE;
	/**
	 * hideNotify saves the current state here, and the first accepted key in STATE_SHOWNOTIFY
	 * restores it. The win screen also sets it before switching to the notify screen and calling
	 * PpyPay.
	 */
	public static int OLD_SHOWNOTIFY;

	/**
	 * Filled from session on the first run pass that finds it connected while canload is true.
	 */
	public static int UserID;
	public static String UserName;
	public static PPYSession session;

	/**
	 * script_Ani holds the bitmap font used by transitionEng and is built once in the constructor.
	 * tongji_Ani shows the win summary, and xg_Ani the loss summary and countdown; init_All
	 * creates those two and destroy_All frees them.
	 */
	public static Animation script_Ani;
	public static Animation tongji_Ani;
	public static Animation xg_Ani;
	/**
	 * VS_Ani plays the opponent intro in STATE_VS and STATE_SAY, and chose_Ani the selection
	 * animation in STATE_CHOSE. Both are set to animation number CUR_AI.
	 */
	static Animation VS_Ani;
	static Animation chose_Ani;

	/**
	 * Match objects. STATE_LOAD creates them one by one while its progress bar fills, and
	 * destroy_All sets them to null when the tutorial or a match is left.
	 */
	static Actor actor;
	static AiPlayer ai_player;
	static Ball ball;
	static Player player;

	/**
	 * Images are loaded in init_All for the state that needs them, some lazily in paint.
	 * destroy_All sets them to null when that state is left, so memory is released between
	 * screens.
	 */
	static Image bgImg;// 背景
	static Image PPy;
	static Image menu_bg;
	static Image menu_qiupai;
	static Image menu_queding;
	static Image menu_touming;
	static Image menu_touming2;
	static Image menu_wenzi;
	static Image page_Img;
	static Image renyi_Img;
	static Image vs_imgnew;
	static Image game_tiaoguo;
	static Image load_Img1;
	static Image load_Img2;
	static Image load_bg;
	static Image load_logo;
	static Image cg_Img, cg_Img1, cg_Img2, cg_Img3, cg_Img4, cg_Img5, cg_tiankong;
	static Image texie1_Img;
	static Image texie2_Img;
	static Image xts1;
	static Image xts2;
	static Image xts3;
	static Image xts4;
	static Image xts5;
	static Image xts6;
	static Image xts7;
	static Image xts9;
	private static Image end_Img;
	private static Image end_fanhui;
	private static int end_y;

	/**
	 * cg_y is the scroll position shared by the CG, which moves up to -748, and the intro text,
	 * which restarts at 300 for each step. cg_time counts CG paints starting from -15.
	 */
	static int cg_time;
	static int cg_y;
	/**
	 * texie_x slides the intro portraits. For step 3 it moves right from -gameWidth and stops at
	 * 10; for step 4 it moves left from gameWidth and stops at 8.
	 */
	static int texie_x;
	/**
	 * 0 or 1, drawn once per win screen to choose tongji_Ani's intro animation, 2 or 0.
	 */
	static int rdInt;
	/**
	 * 0 to 5; selects which juqing paragraph the intro shows.
	 */
	private static int JQ_step;
	/**
	 * Counts STATE_LOAD paints and drives the progress bar. init_All(STATE_PLAY) sets it back to
	 * 0.
	 */
	private static int load_time;
	/**
	 * Both count run ticks in STATE_END. When fast_zhipian2 reaches 210, paint stops drawing the
	 * falling pieces and starts the end text.
	 */
	private static int fast_zhipian;
	private static int fast_zhipian2;
	/**
	 * 120 small and 20 large falling pieces for STATE_END, created in init_All and dropped in
	 * destroy_All.
	 */
	private static Trs[] zhipian;
	private static Trs[] zhipian2;
	private static Random random;
	/**
	 * Scratch space: each text screen splits its string into lines here on every paint.
	 */
	static String[] HelpStr;
	/**
	 * keyReleased sets this to -1000 after passing a release on. The STATE_XULI repeat in run then
	 * sends -1000 instead of the released key.
	 */
	public static int cur_keyCode;// 目前使用的keyCode

	/**
	 * isZhendong is flipped by the settings screen. isbuylevel1 to isbuylevel4 allow continuing
	 * after opponents 0 to 3; without the right flag, the win screen switches to STATE_SHOWNOTIFY
	 * and calls PpyPay unless isdada is set. isbuylevel2 also shortens the time the banner is
	 * shown, and init_All(STATE_CHOSE) resets isdada to false.
	 */
	public static boolean isZhendong;
	public static boolean isbuylevel1;
	public static boolean isbuylevel2;
	public static boolean isbuylevel3;
	public static boolean isbuylevel4;
	public static boolean isdada;

	/** 封装VS以及CHOSE会用到的图片与数据文件 */
	static String[] VS_Img = { "/VS.png" };
	/**
	 * Each holds one coordinate file. The Animation constructor receives the image array and
	 * element 0.
	 */
	static String[] VS_Crd = { "/VS.crd" };
	static String[] chose_Img = { "/mainmenu/chose_1.png", "/mainmenu/chose_2.png", "/mainmenu/chose_3.png",
			"/mainmenu/chose_4.png" };
	static String[] chose_Crd = { "/mainmenu/chose.crd" };
	static int choseTime = 0;

	/** 游戏里各字体样式 */
	static Font sfont = Font.getFont(0, 0, 32);
	static Font font = Font.getFont(0, 0, 32);

	// 声音
	public static SoundThread fouceSound = null;
	/**
	 * keyPressed's STATE_SHOWNOTIFY branch pairs screens with tracks: bgSound for the cover, menu
	 * and info screens, bgSound2 for the CG, bgSound3 for the tutorial, bgSound4 for matches and
	 * their results, and bgSound5 for the intro from step 3. startSound keeps the playing track in
	 * fouceSound.
	 */
	public static SoundThread bgSound = new SoundThread("/bg.mid", -1);
	public static SoundThread bgSound2 = new SoundThread("/bg2.mid", 1);
	public static SoundThread bgSound3 = new SoundThread("/beach.mid", -1);
	public static SoundThread bgSound4;
	public static SoundThread bgSound5 = new SoundThread("/play_cx.mid", -1);
	/**
	 * isSound is set by the audio screen. isSound_temp holds the value that the notify resume
	 * copies back into isSound.
	 */
	public static boolean isSound = true; // 音效
	private static boolean isSound_temp = false;

	/**
	 * Becomes true when the intro is left and is stored by saveSMS. On later runs loadSMS restores
	 * it, and the skip button then appears in the CG and the intro.
	 */
	private static boolean HAD_CG = false;

	/**
	 * Image and coordinate paths for xg_Ani (loss) and tongji_Ani (win). Each image list is passed
	 * whole to the Animation constructor together with its first crd file.
	 */
	public static String[] xgImg = { "/xuguan/people.png", "/xuguan/fail.png", "/xuguan/failbg.png",
			"/tongji/scores.png", "/xuguan/again1.png", "/xuguan/return1.png" };
	public static String[] xgCrd = { "/xuguan/fail.crd" };
	public static String[] tongji_Crd = { "/tongji/win.crd" };
	public static String[] tongji_Img = { "/tongji/wins.png", "/tongji/bg1.png", "/tongji/bg2.png",
			"/tongji/player1.png", "/tongji/player2.png", "/tongji/scores.png", "/tongji/xq.png" };

	/**
	 * One MyPoint per pointer id, 0 and 1. Each is reused for every event, so its drag start and
	 * flags persist between press and release.
	 */
	public static MyPoint p1 = new MyPoint();
	public static MyPoint p2 = new MyPoint();

	/**
	 * Text table read from /ppqeng1.dat. Every lookup in this class uses column 1 with a row
	 * number.
	 */
	public static GrideUtil textTable = new GrideUtil("/ppqeng1.dat", 2);

	/**
	 * 27 on an 854 px wide screen and 0 on an 800 px one: (854 - 800) / 2 = 27 centres the 800 px
	 * layout. paint translates by this amount, and the pointer handlers subtract it so touches are
	 * in layout coordinates.
	 */
	public static int translateX = 0;
	public static int gameW = Game.gameWidth + Game.translateX;
	/**
	 * transitionEng aligns the bottom of each glyph to y + row_height, so y is the top of a 30 px
	 * text row.
	 */
	static int row_height = 30;

	private int Help_y;
	private int R_Index;
	/**
	 * adshow, together with picXX, picY, pWidth and pHeight, records the banner as drawGlidePic
	 * last drew it. pointerPressedEvent tests taps against that box.
	 */
	boolean adshow;
	/**
	 * The counter threshold below which the banner slides in. paint sets it to 100 or 250 before
	 * each comparison.
	 */
	int adtime;
	int audioTimes;
	private boolean bMainMenu;
	private int cg_h;
	Image choose_imgnew;
	/**
	 * Counts banner paints from 0 to 500, then wraps to 0.
	 */
	int counter;
	int ddy;
	int drawSleepTimes;
	int drawTimes;
	int fingertime;
	public int fuhuo_time, fuhuo_time2;
	private Image gameEXIT;
	/**
	 * gx and oldGx hold the gravity readings of this run tick and the previous one; gravityDelta
	 * is their difference.
	 */
	private float gx;
	public int help_index;
	float gravityDelta;
	/**
	 * isG_safe shows the gravity on/off bar in the pause menu. isG_safe1 is the resulting setting,
	 * which enables tilt control in run.
	 */
	private boolean isG_safe, isG_safe1;
	/**
	 * Flips on most taps on the help screen and selects its second page.
	 */
	public boolean isHelp;
	private boolean ischange;
	private boolean menuBlink;
	long last_paint;
	long last_paint2;
	private int last_rnd;
	boolean meKong;
	/**
	 * 0 to 6; chooses the menu action. Touch sets 0 to 4, and the keys cycle through all seven.
	 */
	private int menuIndex;
	int menuY;
	/** 计时器，能使点击产生变化 */
	private int menu_time;
	private float oldGx;
	int picXX, pWidth, pHeight;
	/**
	 * Together these move the cover page's animated frame index up and down between 0 and 3.
	 */
	boolean renyi_add;
	int renyi_y;
	private int say_time;
	private int set_Index;
	// 游戏循环线程
	Thread thread;
	int tongji_times;
	/**
	 * The virtual key from the last touch; 0 means none. STATE_SHOWNOTIFY ignores keys while it is
	 * 0.
	 */
	private int touch_key;
	Image xts8;
	private int zhipian_index;
	private int zhipian_index2;

	/**
	 * Opened by the left soft key on STATE_MORE_S just before the app quits.
	 */
	String URL = "http://games.example";

	/**
	 * One row per CUR_AI. Element 0 is drawn near the top from say_time 6 and element 1 near the
	 * bottom from 19, both until 37. Rows 3 and 4 take their strings in the order 59, 60 and 57,
	 * 58.
	 */
	private String[][] duihua1_vs = new String[][] {
			{ textTable.getStringValue(51, 1), textTable.getStringValue(52, 1) },
			{ textTable.getStringValue(53, 1), textTable.getStringValue(54, 1) },
			{ textTable.getStringValue(55, 1), textTable.getStringValue(56, 1) },
			{ textTable.getStringValue(59, 1), textTable.getStringValue(60, 1) },
			{ textTable.getStringValue(57, 1), textTable.getStringValue(58, 1) } };

	/**
	 * Loading hint per CUR_AI, split on '$' and drawn above the loading bar.
	 */
	private String load_str[] = { textTable.getStringValue(77, 1),
			textTable.getStringValue(78, 1),
			textTable.getStringValue(94, 1),
			textTable.getStringValue(79, 1),
			textTable.getStringValue(101, 1) };

	/**
	 * Six intro paragraphs, one per JQ_step.
	 */
	private String[] juqing = { textTable.getStringValue(42, 1), textTable.getStringValue(43, 1),
			textTable.getStringValue(45, 1), textTable.getStringValue(46, 1), textTable.getStringValue(47, 1),
			textTable.getStringValue(48, 1) };

	/**
	 * Help text kept as one string. Util.split breaks it at '$' and by width, and lines from index
	 * 11 on are drawn 30 px lower.
	 */
	private String menu_help = textTable.getStringValue(80, 1) +
			textTable.getStringValue(98, 1) +
			textTable.getStringValue(99, 1) +
			textTable.getStringValue(100, 1) +
			textTable.getStringValue(96, 1) +
			textTable.getStringValue(87, 1) +
			textTable.getStringValue(97, 1) +
			textTable.getStringValue(92, 1) +
			textTable.getStringValue(105, 1) +
			textTable.getStringValue(104, 1);

	/**
	 * end_Str scrolls up on STATE_END; menu_about is the text of the about screen.
	 */
	private String end_Str = textTable.getStringValue(50, 1);
	private String menu_about = textTable.getStringValue(104, 1);

	/**
	 * ARGB fill colour for the fade on the result screens. Alpha starts at 1 and gains 20 per
	 * paint, clamped at 255: 1, 21, ..., 241, 255. It therefore equals endColor on the 13th paint,
	 * and only then do the result animations start.
	 */
	int color = 0x01000000;
	int endColor = 0xff000000;

	public String[] script_Crd = { "/script.crd" };
	public String[] script_Img = { "/script.png" };

	/**
	 * ljw_menuW by ljw_menuH is the tap box of one main-menu row, starting at x 540. buttonW by
	 * buttonH is the soft-key zone in each bottom corner. sfW enlarges the move pads by 20 px on
	 * every side on release.
	 */
	public int ljw_menuW = 311, ljw_menuH = 55;
	int buttonW = 130, buttonH = 100;
	int sfW = 20;
	/**
	 * run clears it after the first load, so the session data is read once.
	 */
	public boolean canload = true;// 是否可以领取
	/**
	 * -1 marks a banner that has not been drawn yet. drawGlidePic then puts it at the start
	 * position for its direction instead of moving it.
	 */
	int picY = -1;
	/**
	 * Enables the banner in paint.
	 */
	boolean isShowAD = true;
	public boolean achivements = true;
	/**
	 * DadaNum is a strip of digit glyphs for drawImageFont; adIMG is the banner image.
	 */
	Image DadaNum;
	Image adIMG;

	/**
	 * Registers itself as the static game and lets the activity load saved data. It switches to
	 * full screen before reading getWidth and getHeight, because full-screen mode can change the
	 * size the canvas reports. Then it loads the splash images, builds the bitmap font and reads
	 * HAD_CG with loadSMS before starting the game thread, so the first tick already sees those
	 * values.
	 */
	public Game() {
		game = this;
		PPQActivity.DEFAULT_ACTIVITY.Load_game();
		setFullScreenMode(true);
		if(DadaNum==null){
			try {
				DadaNum=Image.createImage("/dadanum.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		gameWidth = getWidth();
		gameHeight = getHeight();
		if(gameWidth==854){
			translateX=27;
		}else if(gameWidth==800){
			translateX=0;
		}

		// bgSound4 is the only track not built in its declaration. hideNotify also closes and
		// nulls it, and both this check and the notify resume create it again.
		if (bgSound4 == null) {
			bgSound4 = new SoundThread("/Russia.mid", -1);
		}
		// STATE_LOGOS is entered directly, without init_All; its two images are loaded just below.
		GAME_STATE = STATE_LOGOS;
		try {
			melogoImg = Image.createImage("/HKN.png");
			melogoImg1 = Image.createImage("/sp.png");
		} catch (IOException e) {
		}

		ISTEACH = false;
		CUR_AI = 2;
		random = new Random();
		script_Ani = new Animation(script_Img, script_Crd[0], null);
		loadSMS();
		new Thread(this).start();// 启动线程

		if (adIMG == null) {
			try {
				adIMG = Image.createImage("/fish.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Draws one frame for GAME_STATE after translating by translateX. Layout coordinates therefore
	 * start at the left of the centred area, and x - translateX reaches the real screen edge. Many
	 * branches also advance their state's timers and call changeState from here. After the switch,
	 * paint resets the clip, fills the side bars on 854 px screens and draws the banner.
	 */
	@Override
	protected void paint(Graphics g) {
		g.translate(translateX, 0);
		drawTimes++;
		switch (GAME_STATE) {
		case STATE_SHOWNOTIFY:
			showNotify_Render(g);
			break;
		case STATE_XUSHU:
			// The intro draws its own black background. Each step below scrolls its paragraph up 2
			// px per paint, starting from cg_y 300.
			g.setColor(0);
			g.fillRect(0-translateX, 0, gameWidth, gameHeight);
			switch (JQ_step) {
			case 0:
				cg_y -= 2;
				/** 第一段文字介绍 */
				HelpStr = Util.split(juqing[0], gameWidth-100, '$',
						g.getFont());
				// Help_y centres the paragraph vertically, and the shift applies after the
				// subtraction. With 3 lines on a 480 px screen it is (480 - 64) >> 1 = 208.
				// blockTop stops the scroll there: the text rises from 300 to 208 in 46 paints,
				// then waits until cg_y reaches the step's end value.
				Help_y = gameHeight - (HelpStr.length-1)*32 >>1;
				for (int i = 0; i < HelpStr.length; i++) {
					int blockTop=cg_y;
					if (blockTop<Help_y) {
						blockTop=Help_y;
					}
					int x = 10;
					ddy =32*i+blockTop;
					g.setFont(font);
					transitionEng(g, HelpStr[i],
							x, ddy);
				}

				// Step 0 ends when cg_y reaches 80, 110 paints after starting at 300. Each later
				// step restarts at 300 and ends at its own value: 10, 200, -10, 0 and -100.
				if (cg_y <= 80) {
					HelpStr = null;
					JQ_step = 1;
					cg_y = 300;
				}
				break;
			case 1:
				cg_y -= 2;
				/** 第二段文字介绍 */
				HelpStr = Util.split(juqing[1], gameWidth-100, '$',
						g.getFont());
				Help_y = gameHeight - (HelpStr.length-1)*32 >>1;
				for (int i = 0; i < HelpStr.length; i++) {
					int blockTop=cg_y;
					if (blockTop<Help_y) {
						blockTop=Help_y;
					}
					int x = 10;
					ddy =32*i+blockTop;
					g.setFont(font);
					transitionEng(g, HelpStr[i],
							x, ddy);
				}

				if (cg_y <= 10) {
					HelpStr = null;
					JQ_step = 2;
					cg_y = 300;
				}
				break;
			case 2:
				cg_y -= 2;
				/** 第三段文字介绍 */
				g.setFont(font);
				// Step 2 shows one unsplit line at a fixed y of 224, 30 px left of centre.
				transitionEng(g, juqing[2],
						((gameWidth-g.getFont().stringWidth(juqing[2])) >> 1)-30,
						224);

				if (cg_y <= 200) {
					HelpStr = null;
					JQ_step = 3;
					cg_y = 300;
					// The intro music starts with step 3, the same as when a key skips past step
					// 2.
					startSound(bgSound5);
				}
				break;
			case 3:
				g.setClip(0, 0, gameWidth, gameHeight);
				// texie1_Img starts at -gameWidth (set in init_All), moves right 5 px per paint
				// and stops at x 10.
				g.drawImage(texie1_Img, texie_x, 0, 0);
				cg_y -= 2;
				texie_x+=5;
				if (texie_x>=10) {
					texie_x=10;
				}
				HelpStr = Util.split(juqing[3], gameWidth-100, '$',
						g.getFont());
				for (int i = 0; i < HelpStr.length; i++) {
					int x = (gameWidth-g.getFont().stringWidth(juqing[3])) / 2+100;
					ddy =32*i+240;
					g.setFont(font);
					transitionEng(g, HelpStr[i],
							x, ddy);
				}

				if (cg_y <= -10) {
					HelpStr = null;
					JQ_step = 4;
					cg_y = 300;
					// Step 4's portrait starts at the right edge and moves left 5 px per paint
					// until it stops at x 8.
					texie_x=gameWidth;
				}
				g.setClip(0, 0, gameWidth, gameHeight);
				break;
			case 4:
				g.setClip(0, 0, gameWidth, gameHeight);
				g.drawImage(texie2_Img, texie_x, 0, 0);
				cg_y -= 2;

				texie_x-=5;
				if (texie_x<=8) {
					texie_x=8;
				}
				HelpStr = Util.split(juqing[4], gameWidth-100, '$',
						g.getFont());
				for (int i = 0; i < HelpStr.length; i++) {
					int x = 20;
					ddy =32*i+230;
					g.setFont(font);
					transitionEng(g, HelpStr[i],
							x, ddy);
				}

				if (cg_y <= 0) {
					HelpStr = null;
					JQ_step = 5;
					cg_y = 300;
				}
				g.setClip(0, 0, gameWidth, gameHeight);
				break;
			case 5:
				cg_y -= 2;
				g.setClip(0, 0, gameWidth, gameHeight);
				HelpStr = Util.split(juqing[5], gameWidth-100, '$',
						g.getFont());
				Help_y = gameHeight - (HelpStr.length-1)*32 >>1;
				for (int i = 0; i < HelpStr.length; i++) {
					int blockTop=cg_y;
					if (blockTop<Help_y) {
						blockTop=Help_y;
					}

					int x = 20;
					ddy =32*i+blockTop;
					g.setFont(font);

					transitionEng(g, HelpStr[i],
							x, ddy);
				}

				// During the last scroll the side overlays deepen (see draw_xushuMB), and step 5
				// switches to the tutorial when cg_y reaches -100.
				draw_xushuMB(g);

				if (cg_y <= -100) {
					changeState(STATE_XUSHU, STATE_TEACH, false);
				}
				break;
			}

			// Once HAD_CG is set the skip button is drawn. In steps 0 to 2 it sits 10 px further
			// right and 7 px lower.
			if (HAD_CG) {
				if (JQ_step<=2) {
					if (game_tiaoguo!=null) {
						g.drawImage(game_tiaoguo, gameWidth
								- game_tiaoguo.getWidth()+10, gameHeight-game_tiaoguo.getHeight()+7, 0);
					}
				}else{
					if (game_tiaoguo!=null) {
						g.drawImage(game_tiaoguo, gameWidth
								- game_tiaoguo.getWidth(), gameHeight-game_tiaoguo.getHeight(), 0);
					}
				}
			}
			break;
		case STATE_LOGO:
			drawLogo(g);
			break;
		// Sound on/off prompt. The logo images load on the first paint. String 1 is centred, and
		// strings 2 and 3 label the left and right soft keys, which keyPressed maps to sound on
		// and off.
		case STATE_AUDIO:
			g.setColor(0x00000000);
			g.fillRect(0, 0, gameWidth, gameHeight);
			if(gameLogo==null){
				try {
					gameLogo = Image.createImage("/logo/gameLogo.png");
					gameLogo2 = Image.createImage("/logo/logo0.png");
				} catch (Exception e) {
				}
			}

			g.drawImage(gameLogo,  (gameWidth)>>1, 0,  80);
			g.drawImage(gameLogo2, (gameWidth)>>1,104, 80);
			g.setColor(0xffffff);
			transitionEng(g, textTable.getStringValue(1, 1),
					(gameWidth - g.getFont().stringWidth(textTable.getStringValue(1, 1))) / 2,
					(gameHeight) >> 1);

			transitionEng(g, textTable.getStringValue(2, 1),
					13,
					gameHeight - 27);

			transitionEng(g, textTable.getStringValue(3, 1),
					(gameWidth-translateX*2 - g.getFont().stringWidth(textTable.getStringValue(3, 1)))-13,
					gameHeight - 27);
			break;
		case STATE_PAGE:
			// renyi_y moves by one per paint, up to 3 and back to 0. The first paint takes it to
			// -1 before it turns.
			if (renyi_add) {
				renyi_y++;
				if (renyi_y>2) {
					renyi_add=false;
				}
			}else {
				renyi_y--;
				if (renyi_y<1) {
					renyi_add=true;
				}
			}

			if (page_Img != null) {
				g.drawImage(page_Img,0-translateX, 0, 0);
			}
			// renyi_Img holds four frames stacked vertically. The clip is one quarter of its
			// height and moves up by renyi_y px, and the image is shifted up by a further renyi_y
			// quarters, so frame renyi_y fills the clip.
			g.setClip((gameWidth-renyi_Img.getWidth()>>1)-translateX, gameHeight-renyi_Img.getHeight()/4-240-renyi_y, renyi_Img.getWidth(), renyi_Img.getHeight()/4);
			g.drawImage(renyi_Img, (gameWidth-renyi_Img.getWidth()>>1)-translateX,gameHeight-renyi_Img.getHeight()/4-240-renyi_y-renyi_y*renyi_Img.getHeight()/4, 0);
			g.setClip(0, 0, 854, 480);
			break;
		// CG timeline in paints. cg_time starts at -15 (init_All), giving 15 paints of fade-in.
		// Flashes come at fixed counts between 22 and 80, and scrolling starts at 70. From 206 to
		// 219 one overlay layer is added per paint to fade out, and at 220 the intro begins.
		case STATE_CG: {
			cg_time++;
			// From paint 70 the picture scrolls up 9 px per paint and is clamped at -748, which it
			// reaches on the 84th step.
			if (cg_time >= 70) {
				if (cg_y > -748) {
					cg_y-=9;
					if (cg_y < -748) {
						cg_y = -748;
					}
				}
			}

			g.drawImage(cg_Img, 141-translateX, cg_y, 0);
			// cg_Img1 is drawn on every sixth paint and cg_Img2 on every fourth, so they flicker.
			if (cg_time>0&&cg_time%6==0) {
				g.drawImage(cg_Img1, 338-translateX, cg_y+165, 0);
			}
			if (cg_time>0&&cg_time%4==0) {
				g.drawImage(cg_Img2, 224-translateX, cg_y+96, 0);
			}
			// While cg_time is negative, the overlay column is drawn |cg_time| times. The first
			// paint has 15 layers and each later paint one fewer, which fades the scene in.
			if (cg_time<0) {
				for (int i = 0; i < Math.abs(cg_time); i++) {
					for(int j=0;j<5;j++){
						g.drawImage(menu_touming2, 141-translateX, j*98, 0);
					}
				}
			}
			int cgIndex;
			// Flash frame. cgIndex is 0, 1 or 2 from Math.abs(nextInt() % 3); if it equals
			// last_rnd it is remapped (0 to 1, 1 to 0, 2 to 1), so two flashes in a row never show
			// the same picture. cg_tiankong is then tiled down five rows, 96 px apart.
			if (cg_time==22) {
				g.drawImage(cg_Img1, 338-translateX, cg_y+165, 0);
				g.drawImage(cg_Img2, 224-translateX, cg_y+96, 0);
				cgIndex = Math.abs(random.nextInt() % 3);
				if (cgIndex == last_rnd) {
					switch (last_rnd) {
					case 0:
						cgIndex =1;
						break;
					case 1:
						cgIndex =0;
						break;
					case 2:
						cgIndex =1;
						break;
					}
				}
				switch (cgIndex) {
				case 0:
					g.drawImage(cg_Img3, 229-translateX, cg_y, 0);
					break;
				case 1:
					g.drawImage(cg_Img4,  476-translateX, cg_y, 0);
					break;
				case 2:
					g.drawImage(cg_Img5, 398-translateX, cg_y+93+105, 0);
					break;
				}
				for(int i=0;i<5;i++){
					g.drawImage(cg_tiankong, 141-translateX, i*96, 0);
				}

				last_rnd=cgIndex;
			}
			if (cg_time==32) {
				g.drawImage(cg_Img1, 338-translateX, cg_y+165, 0);
				g.drawImage(cg_Img2, 224-translateX, cg_y+96, 0);
				cgIndex = Math.abs(random.nextInt() % 3);
				if (cgIndex == last_rnd) {
					switch (last_rnd) {
					case 0:
						cgIndex =1;
						break;
					case 1:
						cgIndex =0;
						break;
					case 2:
						cgIndex =1;
						break;
					}
				}
				switch (cgIndex) {
				case 0:
					g.drawImage(cg_Img3, 229-translateX, cg_y, 0);
					break;
				case 1:
					g.drawImage(cg_Img4,  476-translateX, cg_y, 0);
					break;
				case 2:
					g.drawImage(cg_Img5, 398-translateX, cg_y+198, 0);
					break;
				}
				for(int i=0;i<5;i++){
					g.drawImage(cg_tiankong, 141-translateX, i*96, 0);
				}

				last_rnd=cgIndex;
			}
			if (cg_time==34) {
				g.drawImage(cg_Img1, 338-translateX, cg_y+165, 0);
				g.drawImage(cg_Img2, 224-translateX, cg_y+96, 0);
				cgIndex = Math.abs(random.nextInt() % 3);
				if (cgIndex == last_rnd) {
					switch (last_rnd) {
					case 0:
						cgIndex =1;
						break;
					case 1:
						cgIndex =0;
						break;
					case 2:
						cgIndex =1;
						break;
					}
				}
				switch (cgIndex) {
				case 0:
					g.drawImage(cg_Img3, 229-translateX, cg_y, 0);
					break;
				case 1:
					g.drawImage(cg_Img4,  476-translateX, cg_y, 0);
					break;
				case 2:
					g.drawImage(cg_Img5, 398-translateX, cg_y+198, 0);
					break;
				}
				for(int i=0;i<5;i++){
					g.drawImage(cg_tiankong, 141-translateX, i*96, 0);
				}

				last_rnd=cgIndex;
			}
			if (cg_time==36) {
				g.drawImage(cg_Img1, 338-translateX, cg_y+165, 0);
				g.drawImage(cg_Img2, 224-translateX, cg_y+96, 0);
				cgIndex = Math.abs(random.nextInt() % 3);
				if (cgIndex == last_rnd) {
					switch (last_rnd) {
					case 0:
						cgIndex =1;
						break;
					case 1:
						cgIndex =0;
						break;
					case 2:
						cgIndex =1;
						break;
					}
				}
				switch (cgIndex) {
				case 0:
					g.drawImage(cg_Img3, 229-translateX, cg_y, 0);
					break;
				case 1:
					g.drawImage(cg_Img4,  476-translateX, cg_y, 0);
					break;
				case 2:
					g.drawImage(cg_Img5, 398-translateX, cg_y+198, 0);
					break;
				}
				for(int i=0;i<5;i++){
					g.drawImage(cg_tiankong, 141-translateX, i*96, 0);
				}

				last_rnd=cgIndex;
			}

			if (cg_time==40) {
				g.drawImage(cg_Img1, 338-translateX, cg_y+165, 0);
				g.drawImage(cg_Img2, 224-translateX, cg_y+96, 0);
				cgIndex = Math.abs(random.nextInt() % 3);
				if (cgIndex == last_rnd) {
					switch (last_rnd) {
					case 0:
						cgIndex =1;
						break;
					case 1:
						cgIndex =0;
						break;
					case 2:
						cgIndex =1;
						break;
					}
				}
				switch (cgIndex) {
				case 0:
					g.drawImage(cg_Img3, 229-translateX, cg_y, 0);
					break;
				case 1:
					g.drawImage(cg_Img4,  476-translateX, cg_y, 0);
					break;
				case 2:
					g.drawImage(cg_Img5, 398-translateX, cg_y+198, 0);
					break;
				}
				for(int i=0;i<5;i++){
					g.drawImage(cg_tiankong, 141-translateX, i*96, 0);
				}

				last_rnd=cgIndex;
			}
			if (cg_time==45) {
				g.drawImage(cg_Img1, 338-translateX, cg_y+165, 0);
				g.drawImage(cg_Img2, 224-translateX, cg_y+96, 0);
				cgIndex = Math.abs(random.nextInt() % 3);
				if (cgIndex == last_rnd) {
					switch (last_rnd) {
					case 0:
						cgIndex =1;
						break;
					case 1:
						cgIndex =0;
						break;
					case 2:
						cgIndex =1;
						break;
					}
				}
				switch (cgIndex) {
				case 0:
					g.drawImage(cg_Img3, 229-translateX, cg_y, 0);
					break;
				case 1:
					g.drawImage(cg_Img4,  476-translateX, cg_y, 0);
					break;
				case 2:
					g.drawImage(cg_Img5, 398-translateX, cg_y+198, 0);
					break;
				}
				for(int i=0;i<5;i++){
					g.drawImage(cg_tiankong, 141-translateX, i*96, 0);
				}

				last_rnd=cgIndex;
			}
			if (cg_time==47) {
				g.drawImage(cg_Img1, 338-translateX, cg_y+165, 0);
				g.drawImage(cg_Img2, 224-translateX, cg_y+96, 0);
				cgIndex = Math.abs(random.nextInt() % 3);
				if (cgIndex == last_rnd) {
					switch (last_rnd) {
					case 0:
						cgIndex =1;
						break;
					case 1:
						cgIndex =0;
						break;
					case 2:
						cgIndex =1;
						break;
					}
				}
				switch (cgIndex) {
				case 0:
					g.drawImage(cg_Img3, 229-translateX, cg_y, 0);
					break;
				case 1:
					g.drawImage(cg_Img4,  476-translateX, cg_y, 0);
					break;
				case 2:
					g.drawImage(cg_Img5, 398-translateX, cg_y+198, 0);
					break;
				}
				for(int i=0;i<5;i++){
					g.drawImage(cg_tiankong, 141-translateX, i*96, 0);
				}

				last_rnd=cgIndex;
			}
			// Between 51 and 80, the flash repeats at paints 54, 60, 66, 72 and 78. All of these
			// are below 80, so each also draws the cg_tiankong tiles.
			if (cg_time>50&&cg_time%6==0&&cg_time<=80) {
				g.drawImage(cg_Img1, 338-translateX, cg_y+165, 0);
				g.drawImage(cg_Img2, 224-translateX, cg_y+96, 0);
				cgIndex = Math.abs(random.nextInt() % 3);
				if (cgIndex == last_rnd) {
					switch (last_rnd) {
					case 0:
						cgIndex =1;
						break;
					case 1:
						cgIndex =0;
						break;
					case 2:
						cgIndex =1;
						break;
					}
				}
				switch (cgIndex) {
				case 0:
					g.drawImage(cg_Img3, 229-translateX, cg_y, 0);
					break;
				case 1:
					g.drawImage(cg_Img4,  476-translateX, cg_y, 0);
					break;
				case 2:
					g.drawImage(cg_Img5, 398-translateX, cg_y+198, 0);
					break;
				}
				if (cg_time<80) {
					for(int i=0;i<5;i++){
						g.drawImage(cg_tiankong, 141-translateX, i*96, 0);
					}
				}

				last_rnd=cgIndex;
			}
			// Each threshold from 206 on adds another overlay pass, so paint 206 draws one layer
			// and paint 219 draws fourteen, fading the scene to black.
			if (cg_time>=206) {
				for (int i = 0; i < 5; i++) {
					g.drawImage(menu_touming2, 141-translateX, i*98, 0);
				}
			}
			if (cg_time>=207) {
				for (int i = 0; i < 5; i++) {
					g.drawImage(menu_touming2, 141-translateX, i*98, 0);
				}
			}
			if (cg_time>=208) {
				for (int i = 0; i < 5; i++) {
					g.drawImage(menu_touming2, 141-translateX, i*98, 0);
				}
			}
			if (cg_time>=209) {
				for (int i = 0; i < 5; i++) {
					g.drawImage(menu_touming2, 141-translateX, i*98, 0);
				}
			}
			if (cg_time>=210) {
				for (int i = 0; i < 5; i++) {
					g.drawImage(menu_touming2, 141-translateX, i*98, 0);
				}
			}
			if (cg_time>=211) {
				for (int i = 0; i < 5; i++) {
					g.drawImage(menu_touming2, 141-translateX, i*98, 0);
				}
			}
			if (cg_time>=212) {
				for (int i = 0; i < 5; i++) {
					g.drawImage(menu_touming2, 141-translateX, i*98, 0);
				}
			}
			if (cg_time>=213) {
				for (int i = 0; i < 5; i++) {
					g.drawImage(menu_touming2, 141-translateX, i*98, 0);
				}
			}
			if (cg_time>=214) {
				for (int i = 0; i < 5; i++) {
					g.drawImage(menu_touming2, 141-translateX, i*98, 0);
				}
			}
			if (cg_time>=215) {
				for (int i = 0; i < 5; i++) {
					g.drawImage(menu_touming2, 141-translateX, i*98, 0);
				}
			}
			if (cg_time>=216) {
				for (int i = 0; i < 5; i++) {
					g.drawImage(menu_touming2, 141-translateX, i*98, 0);
				}
			}
			if (cg_time>=217) {
				for (int i = 0; i < 5; i++) {
					g.drawImage(menu_touming2, 141-translateX, i*98, 0);
				}
			}
			if (cg_time>=218) {
				for (int i = 0; i < 5; i++) {
					g.drawImage(menu_touming2, 141-translateX, i*98, 0);
				}
			}
			if (cg_time>=219) {
				for (int i = 0; i < 5; i++) {
					g.drawImage(menu_touming2, 141-translateX, i*98, 0);
				}
			}
			// At 220 the CG hands over to the intro, and destroy_All(STATE_CG) frees its images.
			if (cg_time>=220) {
				changeState(STATE_CG, STATE_XUSHU, false);
			}

			g.setColor(0);
			// Black bars hide everything outside the 518 px CG column, which runs from x 141 to
			// 659.
			g.fillRect(0-translateX, 0, 141, 480);
			g.fillRect(659-translateX, 0, 141, 480);
			if (HAD_CG) {
				if (game_tiaoguo!=null) {
					g.drawImage(game_tiaoguo, 667-translateX, 424, 0);
				}
			}
			break;
		}
		// Tutorial: the same scene as a match, plus the skip button. The ball is drawn only in
		// Player.STATE_TICK, or while Player.ISGROUND and Player.IS_KILL2 are both false.
		case STATE_TEACH:
			if (bgImg != null) {
				g.drawImage(bgImg, -Player.camara_x, 0, 0);
			}
			actor.draw(g);
			if(Player.PLAYER_STATE == Player.STATE_TICK)
			{
				ball.paint(g);
			}
			else if(!Player.ISGROUND && !Player.IS_KILL2){
				ball.paint(g);
			}
			player.draw(g);
			if (game_tiaoguo != null) {
				g.drawImage(game_tiaoguo, (gameWidth - game_tiaoguo.getWidth() >> 1) + 140,
						gameHeight - game_tiaoguo.getHeight() + 60, Graphics.RIGHT | Graphics.VCENTER);
			}
			break;
		case STATE_MENU:
			ischange = !ischange;
			// menu_time counts 8 paints after a selection. menuBlink toggles each paint so the
			// chosen row blinks, and the entry's action runs when the count reaches 0.
			if (menu_time > 0) {
				menu_time--;
				menuBlink = !menuBlink;

				if (menu_time <= 0) {
					// Entry 0 starts a quick match with CUR_AI 0 or 1 at random and FAST_MODE set.
					// Entry 1 starts the run at STATE_CHOSE, with CUR_AI left at 0 by
					// init_All(STATE_MENU). Entries 2, 5 and 6 set GAME_STATE directly, with
					// OLD_STATE pointing back to the menu. Entries 3 and 4 open the external
					// social and offer screens and stay on the menu.
					switch (menuIndex) {
					case 0:
						CUR_AI = Math.abs(random.nextInt() % 2);
						stopSound();
						FAST_MODE=true;
						try {
							// chose_Ani can be null here; the try stops a failure from blocking
							// the switch to STATE_VS.
							chose_Ani.playLop = 0;
							chose_Ani.setAnimation(CUR_AI);
						} catch (Exception e) {
						}
						changeState(STATE_MENU, STATE_VS, false);
						break;
					case 1:
						stopSound();
						FAST_MODE=false;
						GameMidlet.display.showAd(false);
						changeState(STATE_MENU, STATE_CHOSE, false);
						choseTime = 0;
						Log.e("debug test", "*********");
						break;
					case 2:
						OLD_STATE=STATE_MENU;
						GAME_STATE=STATE_HELP;
						break;
					case 3:
						OLD_STATE=STATE_MENU;
						PPYSocial.showSocial(PPQActivity.DEFAULT_ACTIVITY, 5);
						break;
					case 4:
						OLD_STATE=STATE_MENU;
						PPYOffers.show(PPQActivity.DEFAULT_ACTIVITY,"200");
						PPYOffers.queryUserCredit("200", true, PPQActivity.DEFAULT_ACTIVITY);
						break;
					case 5:
						OLD_STATE=STATE_MENU;
						GAME_STATE=STATE_ABOUT;
						break;
					case 6:
						OLD_STATE=STATE_MENU;
						GAME_STATE=STATE_MORE_F;
						break;
					}
				}
			}
			if (menu_bg != null) {
				g.drawImage(menu_bg,0-translateX, 0, 0);
				if (PPy!=null) {
					g.drawImage(PPy,10-translateX, 10, 0);
				}
			}

			// menu_wenzi is a strip of 74 px rows. The clip is set to the tapped row at menuY, and
			// the strip is drawn shifted up by menuIndex rows, so row menuIndex shows there on the
			// blinking paints only.
			if (menuBlink && menu_time > 0) {
				g.setClip(540, menuY, 311, 74);
				if (menu_wenzi != null) {
					g.drawImage(menu_wenzi, 540, menuY - menuIndex * 74, 0);
				}
			}
			break;
		// VS intro. Once VS_Ani reaches its last frame, the dialogue screen starts with say_time
		// at 0.
		case STATE_VS:
			g.setColor(0);
			g.fillRect(0, 0, gameWidth, gameHeight);
			g.drawImage(vs_imgnew, 0-translateX, 0, 0);
			VS_Ani.update();
			VS_Ani.draw(g, 229, 192);
			if (VS_Ani.currentStep >= VS_Ani.curAd.frameID.length - 1) {
				say_time = 0;
				changeState(STATE_VS, STATE_SAY, false);
			}
			break;
		// Dialogue. say_time counts paints: the upper text appears from 6, the lower from 19, and
		// at 37 the loading screen takes over. One-line texts are placed 10 px lower than texts
		// with more lines.
		case STATE_SAY:
			say_time++;
			g.drawImage(vs_imgnew, 0, 0, 0);
			VS_Ani.update();
			VS_Ani.draw(g, 229, 192);

			if (say_time >= 6&&say_time<=37) {
				HelpStr = Util.split(duihua1_vs[CUR_AI][0],
						gameWidth-40, '$', g.getFont());
				for (int i = 0; i < HelpStr.length; i++) {
					int x = 300;
					int ddy;
					if (HelpStr.length>1) {
						ddy = i * 32+76;
					}else{
						ddy = i * 32+86;
					}

					g.setFont(font);
					g.setColor(0xffffffff);
					transitionEng(g, HelpStr[i], x, ddy);
				}
				g.setClip(0, 0, gameWidth, gameHeight);
			}

			if (say_time >= 19&&say_time<=37) {
				HelpStr = Util.split(duihua1_vs[CUR_AI][1], gameWidth-40,
						'$', g.getFont());
				for (int i = 0; i < HelpStr.length; i++) {
					int x = 5;
					int ddy;
					if (HelpStr.length>1) {
						ddy = i * 32+336;
					}else{
						ddy = i * 32+346;
					}
					g.setFont(font);
					g.setColor(0xffffffff);
					// For CUR_AI 4 the lower text starts 20 px further left than for the other
					// opponents.
					if (CUR_AI==4) {
						transitionEng(g, HelpStr[i], x, ddy);
					}else{
						transitionEng(g, HelpStr[i], x+20, ddy);
					}
				}
				g.setClip(0, 0, gameWidth, gameHeight);
			}
			if (say_time >= 37) {
				changeState(STATE_SAY, STATE_LOAD, false);
			}
			break;
		case STATE_PLAY:
			if (bgImg != null) {
				g.drawImage(bgImg, -Player.camara_x, 0, 0);
			}
			if (actor!=null) {
				actor.draw(g);
			}
			if(Player.PLAYER_STATE == Player.STATE_TICK)
			{
				ball.paint(g);
			}else if(!Player.ISGROUND){
				ball.paint(g);
			}

			// skillfullNum is drawn with DadaNum glyphs 21 px wide plus 2 px spacing, at x
			// gameWidth - 130.
			if (PPQActivity.skillfullNum!=0) {
				drawImageFont(g, DadaNum, ""+PPQActivity.skillfullNum, (gameWidth-130), 100, 21, 2);
			}
			player.draw(g);

			// While AiPlayer.STATE is STATE_BEGIN and ISZHUCHI is not set, the field below y 180 is
			// darkened. The overlay tiles 800 by 480 as four 400 by 240 pieces and is drawn twice
			// for a darker shade.
			if (AiPlayer.STATE == AiPlayer.STATE_BEGIN
					&& !Player.ISZHUCHI) {
				player.player_ani.currentStep = 0;
				g.setClip(0, 180, Game.gameWidth, Game.gameHeight-180);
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
			// When the AI leads by 3 or more and skillfullNum is 0 or less, a hint image is shown
			// on 3 of every 4 paints: fingertime cycles 0 to 3 and hides it at 3.
			if (AiPlayer.ai_score-Player.player_score>=3 && PPQActivity.skillfullNum<=0) {
				fingertime++;
				fingertime%=4;
				if (fingertime<3) {
					g.drawImage(Player.player.shouzhiImg, 735+Player.player.zhuchi_x, gameHeight/5-10, 0);
				}
			}
			break;
		// Loading screen driven by load_time. Segment k of the 8-segment bar fills at paint 9 +
		// 5k. The match objects are created along the way (AiPlayer at 14, Ball at 19, Player at
		// 29, Actor at 34), which spreads the work over several frames. At 49 changeState enters
		// STATE_PLAY, whose init_All uses ai_player and player, so both exist by then.
		case STATE_LOAD: {
			load_time++;
			g.drawImage(load_bg, 0-translateX, 0, 0);
			// The camera is fixed at 42 before the match starts.
			Player.camara_x=42;
			HelpStr = Util.split(load_str[CUR_AI], gameWidth, '$',
					font);

			for (int i = 0; i < HelpStr.length; i++) {
				// Hint lines are centred and moved 120 px left, then shifted per opponent: 50 px
				// up for 1 and for 3 (which also moves 50 px right), and 10 px up otherwise.
				int x = (gameWidth-g.getFont().stringWidth(HelpStr[i])>>1)-120-translateX;
				int ddy = i * 32+329;
				g.setColor(0xFFEA00);
				g.setFont(font);
				if (CUR_AI==1) {
					transitionEng(g, HelpStr[i], x, ddy-50);
				}else if (CUR_AI==3) {
					transitionEng(g, HelpStr[i], x+50, ddy-50);
				}else{
					transitionEng(g, HelpStr[i], x, ddy-10);
				}
			}
			// ljwX is the centred x of the whole hint. The icons are placed after the width of a
			// leading part of the hint text, plus a fixed offset per opponent.
			int ljwX=(gameWidth-g.getFont().stringWidth(load_str[CUR_AI])>>1)-translateX;
			if (CUR_AI==0) {
				g.drawImage(xts2, g.getFont().stringWidth("小提示：用")+ljwX+210, 325, 0);
				g.drawImage(xts3, g.getFont().stringWidth("小提示：用          和")+ljwX+240, 325, 0);
			}
			if (CUR_AI==1) {
				g.setFont(font);
				g.drawImage(xts2, g.getFont().stringWidth("小提示：按住")+ljwX+290, 285, 0);
				g.drawImage(xts3, g.getFont().stringWidth("小提示：按住          、")+ljwX+320, 285, 0);
			}
			if (CUR_AI==4) {
				g.drawImage(xts1, g.getFont().stringWidth("小提示：用")+ljwX+150, 305, 0);
			}

			// 加载进度条
			for (int i = 0; i < 8; i++) {
				// Empty segments are 76 px apart, starting 272 px left of centre; load_Img1 is
				// drawn over each one as it fills.
				g.drawImage(load_Img2, (gameWidth - load_Img2.getWidth()) / 2
						- 272 + i * 76, 380, 0);
			}
			if (load_time >= 9)
				g.drawImage(load_Img1,
						(gameWidth - load_Img2.getWidth()) / 2
								- 272 + 0 * 76, 380, 0);
			if (load_time >= 14) {
				g.drawImage(load_Img1,
						(gameWidth - load_Img2.getWidth()) / 2
								- 272 + 1 * 76, 380, 0);
				if (ai_player == null) {
					ai_player = new AiPlayer();
				}
			}
			if (load_time >= 19) {
				g.drawImage(load_Img1,
						(gameWidth - load_Img2.getWidth()) / 2
								- 272 + 2 * 76, 380, 0);
				if (ball == null) {
					ball = new Ball();
				}
			}
			if (load_time >= 24) {
				g.drawImage(load_Img1,
						(gameWidth - load_Img2.getWidth()) / 2
								- 272 + 3 * 76, 380, 0);
			}
			if (load_time >= 29) {
				g.drawImage(load_Img1,
						(gameWidth - load_Img2.getWidth()) / 2
								- 272 + 4 * 76, 380, 0);
				if (player == null) {
					player = new Player();
				}
			}
			if (load_time >= 34) {
				g.drawImage(load_Img1,
						(gameWidth - load_Img2.getWidth()) / 2
								- 272 + 5 * 76, 380, 0);
				if (actor == null) {
					actor = new Actor();
				}
			}
			if (load_time >= 39) {
				g.drawImage(load_Img1,
						(gameWidth - load_Img2.getWidth()) / 2
								- 272 + 6 * 76, 380, 0);
			}
			if (load_time >= 44) {
				g.drawImage(load_Img1,
						(gameWidth - load_Img2.getWidth()) / 2
								- 272 + 7 * 76, 380, 0);
			}
			if (load_time >= 49) {
				System.out
						.println("当前AI序号为==>" + CUR_AI);
				changeState(STATE_LOAD, STATE_PLAY, false);
			}
			break;
		}
		// Pause screen. The frozen match is drawn again under one darkening layer, then a framed
		// box with five rows at offsets 5, 40, 75, 110 and 145. These rows match R_Index 0 to 4
		// and the 35 px touch rows from y 175 in pointerPressedEvent.
		case STATE_R_MENU: {// 暂停画面
			if (bgImg != null) {
				g.drawImage(bgImg, -Player.camara_x, 0, 0);
			}
			actor.draw(g);
			ball.paint(g);

			player.draw(g);
			if (Player.mengban != null) {
				g.drawImage(Player.mengban, 0, 0, 0);
				g.drawImage(Player.mengban, 400, 0, 0);
				g.drawImage(Player.mengban, 0, 240, 0);
				g.drawImage(Player.mengban, 400, 240, 0);
			}
			// boxX is the left edge of the pause box: the centred title position minus 80. The box
			// is framed by five nested rectangles.
			int boxX=(gameWidth>>3)+7+(gameWidth-(gameWidth>>3)*2-14-g.getFont().stringWidth(textTable.getStringValue(22, 1)))/2-80;
			g.setColor(0x000000);
			// With an 800 px screen and a 100 px title, boxX is 100 + 7 + (800 - 200 - 14 - 100) /
			// 2 - 80 = 270. The box then spans x 270 to 530, a width of 800 - 2 * 270.
			int tmp = 15;
			// tmp moves the outer rectangle 15 px down and the four inner rectangles 15 px right.
			g.fillRect(boxX,(gameHeight>>1) - 70 + tmp, gameWidth-boxX*2, 188);
			g.setColor(0x2A9BF5);
			g.fillRect(boxX+2 + tmp,(gameHeight>>1) - 70+2, gameWidth-boxX*2-4, 184);
			g.setColor(0x027CDD);
			g.fillRect(boxX+3 + tmp,(gameHeight>>1) - 70+3, gameWidth-boxX*2-6, 182);
			g.setColor(0x261A35);
			g.fillRect(boxX+5 + tmp,(gameHeight>>1) - 70+5, gameWidth-boxX*2-10, 178);
			g.setColor(0x242141);
			g.fillRect(boxX+7 + tmp,(gameHeight>>1) - 70+7, gameWidth-boxX*2-14, 174);

			if(R_Index == 0)
				transitionEng(
						g,
						textTable.getStringValue(22, 1),
						(gameWidth>>3)+7+(gameWidth-(gameWidth>>3)*2-14-g.getFont().stringWidth(textTable.getStringValue(22, 1)))/2,
						(gameHeight >> 1) - 70+5);
			else
				transitionEng(
						g,
						textTable.getStringValue(22, 1),
						(gameWidth>>3)+7+(gameWidth-(gameWidth>>3)*2-14-g.getFont().stringWidth(textTable.getStringValue(22, 1)))/2,
						(gameHeight >> 1) - 70+5);

			if(R_Index == 2)
				transitionEng(
						g,
						textTable.getStringValue(18, 1),
						(gameWidth>>3)+7+(gameWidth-(gameWidth>>3)*2-14-g.getFont().stringWidth(textTable.getStringValue(17, 1)))/2,
						(gameHeight >> 1) - 70+75);
			else
				transitionEng(
						g,
						textTable.getStringValue(18, 1),
						(gameWidth>>3)+7+(gameWidth-(gameWidth>>3)*2-14-g.getFont().stringWidth(textTable.getStringValue(17, 1)))/2,
						(gameHeight >> 1) - 70+75);

			String strMore = "more games";
			if(R_Index == 1)
				transitionEng(g, strMore, (gameWidth>>3)+7+(gameWidth-(gameWidth>>3)*2-14-g.getFont().stringWidth(strMore))/2,
					(gameHeight >> 1) - 70+40);
			else
				transitionEng(g, strMore, (gameWidth>>3)+7+(gameWidth-(gameWidth>>3)*2-14-g.getFont().stringWidth(strMore))/2,
						(gameHeight >> 1) - 70+40);

			if(R_Index == 3)
				transitionEng(
						g,
						textTable.getStringValue(20, 1),
						(gameWidth>>3)+7+(gameWidth-(gameWidth>>3)*2-14-g.getFont().stringWidth(textTable.getStringValue(20, 1)))/2,
						(gameHeight >> 1) - 70+110);
			else
				transitionEng(
						g,
						textTable.getStringValue(20, 1),
						(gameWidth>>3)+7+(gameWidth-(gameWidth>>3)*2-14-g.getFont().stringWidth(textTable.getStringValue(20, 1)))/2,
						(gameHeight >> 1) - 70+110);

			// Only the gravity row changes colour with R_Index: 0xAD4420 when selected, 0x4C6ECE
			// otherwise.
			String strGravity = "gravity";
			if(R_Index == 4)
			{
				g.setColor(0xAD4420);
				transitionEng(g, strGravity, (gameWidth>>3)+7+(gameWidth-(gameWidth>>3)*2-14-g.getFont().stringWidth(strGravity))/2,
						(gameHeight >> 1) - 70+145);
			}
			else
			{
				g.setColor(0x4C6ECE);
				transitionEng(g, strGravity, (gameWidth>>3)+7+(gameWidth-(gameWidth>>3)*2-14-g.getFont().stringWidth(strGravity))/2,
						(gameHeight >> 1) - 70+145);
			}
			// bMainMenu shows a confirm bar across the middle with string 23 and the soft-key
			// labels 2 and 3. A second OK on row 3 leaves to the menu, and the right pad closes
			// the bar.
			if (bMainMenu) {
				g.setColor(0x2A9BF5);
				g.fillRect(0,(gameHeight >> 1) - 42, gameWidth, 2);
				g.fillRect(0,(gameHeight >> 1) +40, gameWidth, 2);
				g.setColor(0x000000);
				g.fillRect(0,(gameHeight >> 1) -40, gameWidth, 80);
				g.setColor(0xFFFFFF);
				g.setFont(font);
				transitionEng(g, textTable.getStringValue(23, 1), (gameWidth-g.getFont().stringWidth(textTable.getStringValue(23, 1))>>1)-95,(gameHeight >> 1)-35);
				transitionEng(g, textTable.getStringValue(2, 1), 5, (gameHeight >> 1)-3);
				transitionEng(g, textTable.getStringValue(3, 1), (gameWidth-translateX*2)-g.getFont().stringWidth(textTable.getStringValue(3, 1))-5, (gameHeight >> 1)-3);
			}
			// isG_safe shows the gravity on/off bar the same way. Its left touch zone turns tilt
			// control on in pointerPressedEvent.
			if(isG_safe)
			{
				g.setColor(0x2A9BF5);
				g.fillRect(0,(gameHeight >> 1) - 32, gameWidth, 2);
				g.fillRect(0,(gameHeight >> 1) +30, gameWidth, 2);
				g.setColor(0x000000);
				g.fillRect(0,(gameHeight >> 1) -30, gameWidth, 60);
				g.setColor(0xFFFFFF);
				g.setFont(font);
				transitionEng(g, "gravity   on/off", (gameWidth-g.getFont().stringWidth("gravity   on/off")>>1)-95,(gameHeight >> 1)-35);
				transitionEng(g, textTable.getStringValue(2, 1), 5, (gameHeight >> 1)-3);
				transitionEng(g, textTable.getStringValue(3, 1), (gameWidth-translateX*2)-g.getFont().stringWidth(textTable.getStringValue(3, 1))-5, (gameHeight >> 1)-3);
			}
			break;
		}
		// Help screen. The icon images load lazily on the first paint. While isHelp is set,
		// help_index 465 shifts everything up to show the second page, and xts7 is drawn at a
		// fixed place.
		case STATE_HELP:
			try {
				if (xts1 == null) {
					xts1 = Image
							.createImage("/portrait/xts1.png");
				}
				if (xts2 == null) {
					xts2 = Image
							.createImage("/portrait/xts2.png");
				}
				if (xts3 == null) {
					xts3 = Image
							.createImage("/portrait/xts3.png");
				}
				if (xts4 == null) {
					xts4 = Image
							.createImage("/portrait/xts4.png");
				}
				if (xts5 == null) {
					xts5 = Image
							.createImage("/portrait/xts5.png");
				}
				if (xts6 == null) {
					xts6 = Image
							.createImage("/portrait/xts6.png");
				}
				if (xts7 == null) {
					xts7 = Image
							.createImage("/portrait/xts7.png");
				}
			} catch (IOException e) {
			}

			draw_bg(g);
			HelpStr = Util.split(menu_help, gameWidth-40, '$',
					g.getFont());

			if (isHelp) {
				help_index=465;
			}else {
				help_index=0;
			}
			for (int i = 0; i < HelpStr.length; i++) {
				int x = 20;
				int ddy = i * 40+20-help_index;

				g.setFont(font);
				// Lines from index 11 on are drawn 30 px lower than their slot.
				if (i>=11) {
					transitionEng(g, HelpStr[i], x, ddy+30);
				}else{
					transitionEng(g, HelpStr[i], x, ddy);
				}
			}
			//图标
			g.drawImage(xts5, 175, 25-help_index, 0);
			g.drawImage(xts4, 300, 25-help_index, 0);
			g.drawImage(xts1, 150, 109-help_index, 0);
			g.drawImage(xts2, 150, 147-help_index, 0);
			g.drawImage(xts3, 150, 185-help_index, 0);

			g.drawImage(xts2, 150, 220-help_index, 0);
			g.drawImage(xts3, 280, 220-help_index, 0);

			g.drawImage(xts6, 120, 375-help_index, 0);

			if (isHelp) {
				g.drawImage(xts7,  290, 20, 0);
			}
			break;
		case STATE_ABOUT:
			draw_bg(g);
			// The about text wraps at 750 px, 32 px per line.
			HelpStr = Util.split(menu_about, 800-50, '$', g.getFont());

			for (int i = 0; i < HelpStr.length; i++) {
				int x = 20;
				int ddy = i * 32+11;
				g.setColor(0x0092FF);
				g.setFont(font);
				transitionEng(g, HelpStr[i], x, ddy);
			}
			break;
		case STATE_SET:
			draw_bg(g);
			draw_set(g);
			break;
		// Plays chose_Ani once, then sets playLop to -1 and switches to STATE_VS.
		case STATE_CHOSE:
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			chose_Ani.update();
			chose_Ani.draw(g, 330, 215);
			if (chose_Ani.currentStep >= chose_Ani.curAd.frameID.length - 1) {
				chose_Ani.playLop = -1;
				changeState(STATE_CHOSE, STATE_VS, false);
			}
			break;
		// Ending. The falling pieces, which run advances, are drawn until fast_zhipian2 reaches
		// 210. After that the screen darkens and end_Str scrolls up 2 px per paint from below the
		// screen until its top stops at 180. Then the return button appears and keyPressed accepts
		// the right pad.
		case STATE_END:
			System.out.println("fast_zhipian2="+fast_zhipian2);
			g.setColor(0);
			g.fillRect(0, 0, gameWidth, gameHeight);
			g.drawImage(end_Img, (gameWidth >> 1)-translateX, gameHeight >> 1, 0x60);
			if (fast_zhipian2<210) {
				for (int i = 0; i < zhipian.length; i++) {
					zhipian[i].draw(g);
				}
				for (int i = 0; i < zhipian2.length; i++) {
					zhipian2[i].draw(g);
				}
			}else{
				// i is also raised in the body, so the body runs four times (i 0, 2, 4 and 6) and
				// stacks four darkening layers.
				for(int i=0;i<7;i++){
					i++;
					if (Player.mengban != null) {
						g.drawImage(Player.mengban, 0, 0, 0);
						g.drawImage(Player.mengban, 400, 0, 0);
						g.drawImage(Player.mengban, 0, 240, 0);
						g.drawImage(Player.mengban, 400, 240, 0);
					}
				}
				end_y-=2;
				if (end_y <180) {
					end_y = 180;
				}
				HelpStr = Util.split(end_Str, gameWidth-40, '$', g.getFont());
				for (int i = 0; i < HelpStr.length; i++) {
					int x = 20;
					int ddy = end_y + i * 32;
					transitionEng(g, HelpStr[i], x, ddy);
				}
			}
			if(end_y==180)
				g.drawImage(end_fanhui, gameWidth- translateX - end_fanhui.getWidth()-3, gameHeight - end_fanhui.getHeight()-3, 0);
			break;
		case STATE_DESTORY:
			if(gameEXIT==null){
				try {
					gameEXIT=Image.createImage(logoPath+"/exit.png");
				} catch (IOException e1) {
				}
			}
			g.drawImage(gameEXIT, 0, 0,0);
			g.setColor(0xffffff);
			g.setFont(font);
			g.drawString("确认退出", gameWidth-g.getFont().stringWidth("确认退出")>>1, (gameHeight>>1)-2, 0);
			transitionEng(g, textTable.getStringValue(2, 1), 5, gameHeight - 15);

			transitionEng(g, textTable.getStringValue(3, 1), (gameWidth-translateX*2)-g.getFont().stringWidth(textTable.getStringValue(3, 1))-5, gameHeight - 15);
			break;
		case STATE_MORE_F:
			if(gameEXIT==null){
				try {
					gameEXIT=Image.createImage(logoPath+"/exit.png");
				} catch (IOException e1) {
				}
			}
			g.setColor(0);
			g.fillRect(0, 0, gameWidth, gameHeight);
			g.setColor(0xffffff);
			g.setFont(font);
			transitionEng(g, textTable.getStringValue(103, 1), (gameWidth-g.getFont().stringWidth(textTable.getStringValue(103, 1))>>1)-70, gameHeight >> 1);
			transitionEng(g, textTable.getStringValue(2, 1), 5, gameHeight-35);

			transitionEng(g, textTable.getStringValue(3, 1), (gameWidth-translateX*2)-g.getFont().stringWidth(textTable.getStringValue(3, 1))-5, gameHeight - 35);
			break;
		case STATE_MORE_S:
			if(gameEXIT==null){
				try {
					gameEXIT=Image.createImage(logoPath+"/exit.png");
				} catch (IOException e1) {
				}
			}
			g.setColor(0);
			g.fillRect(0, 0, gameWidth, gameHeight);
			g.setColor(0xffffff);
			g.setFont(font);
			transitionEng(g, textTable.getStringValue(102, 1), (gameWidth-g.getFont().stringWidth(textTable.getStringValue(102, 1))>>1)-50, gameHeight >> 1);
			transitionEng(g, textTable.getStringValue(2, 1), 5, gameHeight-35);

			transitionEng(g, textTable.getStringValue(3, 1), (gameWidth-translateX*2)-g.getFont().stringWidth(textTable.getStringValue(3, 1))-5, gameHeight - 35);
			break;
		// Splash on white. melogoImg1 is shown while logo_Times is 20 or less, melogoImg
		// afterwards; both are centred.
		case STATE_LOGOS:
			g.setColor(0xffffffff);
			g.fillRect(0, 0, gameWidth, gameHeight);
			if(logo_Times>20){
				if (melogoImg!=null) {
					g.drawImage(melogoImg, (gameWidth-melogoImg.getWidth())/2, (gameHeight-melogoImg.getHeight())/2, 0);
				}
			}else{
				g.setColor(0x00000000);
				if (melogoImg1!=null) {
					g.drawImage(melogoImg1, (gameWidth-melogoImg1.getWidth())/2, (gameHeight-melogoImg1.getHeight())/2, 0);
				}
			}
			break;
		case STATE_LJWZH: {
			// 逐帧加深的黑色遮罩
			int alpha=(color>>24)&0x000000ff;
			int rgb = color & 0x00FFFFFF;
			alpha+=20;
			if (alpha>=255) {
				alpha=255;
			}
			color=(alpha<<24)|rgb;
			g.setColor(color);
			g.fillRect(0-translateX, 0, Game.gameWidth, Game.gameHeight);

			// The result animations start only once the fade is complete. Intro 0 continues with
			// loop 1 and intro 2 with loop 3; rdInt chose the intro in init_All.
			if (color==endColor) {
				tongji_Ani.update();
				tongji_Ani.draw(g, 93, 175);

				if (tongji_Ani.skillID==0) {
					if (tongji_Ani.currentStep >= tongji_Ani.curAd.frameID.length - 1) {
						tongji_Ani.reset();
						tongji_Ani.setAnimation(1);
					}
				}else if (tongji_Ani.skillID==2) {
					if (tongji_Ani.currentStep >= tongji_Ani.curAd.frameID.length - 1) {
						tongji_Ani.reset();
						tongji_Ani.setAnimation(3);
					}
				}
			}

			// In loop 1 or 3, tongji_times counts paints. The four stats appear at 8, 16, 24 and
			// 32 (each divided by 100), the grade at 40, and the buttons later.
			if (tongji_Ani.skillID==1||tongji_Ani.skillID==3) {
				tongji_times++;

				if (tongji_times>=8) {
					Player.player.shuzi_draw(g, 691, 41, Player.player.tongji_fencha/100);
				}
				if (tongji_times>=16) {
					Player.player.shuzi_draw(g, 685, 86, Player.player.tongji_bisha/100);
				}
				if (tongji_times>=24) {
					Player.player.shuzi_draw(g, 691, 139, Player.player.tongji_wanmei/100);
				}
				if (tongji_times>=32) {
					Player.player.shuzi_draw(g, 689, 245, Player.player.tongji_zongfen/100);
				}
				g.setClip(0, 0, Game.gameWidth, Game.gameHeight);
				if (tongji_times>=40) {
					// The grade depends on the player's score margin: 1 gives tongji_pj[3], 2
					// gives [2], 3 or 4 give [1], and 5 to 7 and every other value give [0].
					switch (Player.player_score-AiPlayer.ai_score) {
					case 1:
						g.drawImage(Player.player.tongji_pj[3], 580,379, 0x20 | 0x40);
						break;
					case 2:
						g.drawImage(Player.player.tongji_pj[2],
								580,
								379, 0x20 | 0x40);
						break;
					case 3:
					case 4:
						g.drawImage(Player.player.tongji_pj[1],
								580,
								379, 0x20 | 0x40);
						break;
					case 5:
					case 6:
					case 7:
						g.drawImage(Player.player.tongji_pj[0], 580,
							379, 0x20 | 0x40);
						break;
					default:
						g.drawImage(Player.player.tongji_pj[0], 580,
								379, 0x20 | 0x40);
						break;
					}
				}
				// Outside fast mode, from paint 60 the continue button is drawn for a bought
				// level, and the return button is drawn in every case.
				if (!FAST_MODE) {
					if (tongji_times>=60) {
						if (CUR_AI==0&&isbuylevel1||CUR_AI==1&&isbuylevel2||CUR_AI==2&&isbuylevel3||CUR_AI==3&&isbuylevel4) {
							g.drawImage(Player.player.game_jixu, 0,
									gameHeight - Player.player.game_jixu.getHeight(), 0);
						}
						g.drawImage(Player.game_fanhui, gameWidth
								- translateX - Player.game_fanhui.getWidth(),
								gameHeight - Player.game_fanhui.getHeight(),
								0);
					}
					// At paint 48, for opponents 0 to 3 without the matching isbuylevel flag and
					// with isdada unset, OLD_SHOWNOTIFY is pointed back here, the music stops, the
					// screen switches to STATE_SHOWNOTIFY and PpyPay is called with CUR_AI + 1.
					// Opponent 4 has no such check.
					switch (CUR_AI) {
					case 0:
						if (tongji_times>=48) {
							if (isbuylevel1) {
								if (!FAST_MODE) {
									g.drawImage(Player.player.game_jixu, 0,
											gameHeight
													- Player.player.game_jixu
															.getHeight(),
											0);
								}
								g.drawImage(Player.game_fanhui, gameWidth
										- translateX
										- Player.game_fanhui.getWidth(),
										gameHeight
												- Player.game_fanhui.getHeight(),
										0);
							}else if (!isdada&&!FAST_MODE) {
								OLD_SHOWNOTIFY=STATE_LJWZH;
								stopSound();
								GAME_STATE=STATE_SHOWNOTIFY;
								PPQActivity.DEFAULT_ACTIVITY.PpyPay(299, CUR_AI+1);
							}
						}
						break;
					case 1:
						if (tongji_times>=48) {
							if (isbuylevel2) {
								if (!FAST_MODE) {
									g.drawImage(Player.player.game_jixu, 0,
											gameHeight
													- Player.player.game_jixu
															.getHeight(),
											0);
								}
								g.drawImage(Player.game_fanhui, gameWidth
										- translateX
										- Player.game_fanhui.getWidth(),
										gameHeight
												- Player.game_fanhui.getHeight(),
										0);
							}else if (!isdada&&!FAST_MODE) {
								OLD_SHOWNOTIFY=STATE_LJWZH;
								stopSound();
								GAME_STATE=STATE_SHOWNOTIFY;
								PPQActivity.DEFAULT_ACTIVITY.PpyPay(299, CUR_AI+1);
							}
						}
						break;
					case 2:
						if (tongji_times>=48) {
							if (isbuylevel3) {
								if (!FAST_MODE) {
									g.drawImage(Player.player.game_jixu, 0,
											gameHeight
													- Player.player.game_jixu
															.getHeight(),
											0);
								}
								g.drawImage(Player.game_fanhui, gameWidth
										- translateX
										- Player.game_fanhui.getWidth(),
										gameHeight
												- Player.game_fanhui.getHeight(),
										0);
							}else if (!isdada&&!FAST_MODE) {
								OLD_SHOWNOTIFY=STATE_LJWZH;
								stopSound();
								GAME_STATE=STATE_SHOWNOTIFY;
								PPQActivity.DEFAULT_ACTIVITY.PpyPay(299, CUR_AI+1);
							}
						}
						break;
					case 3:
						if (tongji_times>=48) {
							if (isbuylevel4) {
								if (!FAST_MODE) {
									g.drawImage(Player.player.game_jixu, 0,
											gameHeight
													- Player.player.game_jixu
															.getHeight(),
											0);
								}
								g.drawImage(Player.game_fanhui, gameWidth
										- Player.game_fanhui.getWidth(),
										gameHeight
												- Player.game_fanhui.getHeight(),
										0);
							}else if (!isdada&&!FAST_MODE) {
								OLD_SHOWNOTIFY=STATE_LJWZH;
								stopSound();
								GAME_STATE=STATE_SHOWNOTIFY;
								PPQActivity.DEFAULT_ACTIVITY.PpyPay(299, CUR_AI+1);
							}
						}
						break;
					case 4:
						if (tongji_times>=48) {
							if (!FAST_MODE) {
								g.drawImage(Player.player.game_jixu, 0,
										gameHeight
												- Player.player.game_jixu
														.getHeight(),
										0);
							}
							g.drawImage(Player.game_fanhui, gameWidth
									- Player.game_fanhui.getWidth(),
									gameHeight
											- Player.game_fanhui.getHeight(),
									0);
						}
						break;
					}
				}
				else{
					g.drawImage(Player.game_fanhui, gameWidth
							- Player.game_fanhui.getWidth(),
							gameHeight
									- Player.game_fanhui.getHeight(),
							0);
				}
			}
			break;
		}
		case STATE_LJWSH:
			// A loss in fast mode: after the fade, the failure animation plays, the stats are
			// shown undivided and grade tongji_pj[3] appears at 40. At 45 the counters and scores
			// are cleared and the menu returns. Outside fast mode the state changes at once to
			// STATE_LJWFH.
			if (FAST_MODE) {
				fuhuo_time2 = 0;
				int alpha=(color>>24)&0x000000ff;
				int rgb = color & 0x00FFFFFF;
				alpha+=20;
				if (alpha>=255) {
					alpha=255;
				}
				color=(alpha<<24)|rgb;
				g.setColor(color);
				g.fillRect(0-translateX, 0, Game.gameWidth, Game.gameHeight);
				if (color==endColor) {
					xg_Ani.update();
					xg_Ani.draw(g, 150, 178);
					if (xg_Ani.skillID==0) {
						if (xg_Ani.currentStep >= xg_Ani.curAd.frameID.length - 1) {
							xg_Ani.reset();
							xg_Ani.setAnimation(1);
						}
					}
				}

				if (xg_Ani.skillID==1) {
					tongji_times++;

					if (tongji_times>=8) {
						Player.player.shuzi_draw(g, 691, 60, Player.player.tongji_fencha);
					}
					if (tongji_times>=16) {
						Player.player.shuzi_draw(g, 685, 103, Player.player.tongji_bisha);
					}
					if (tongji_times>=24) {
						Player.player.shuzi_draw(g, 681, 145, Player.player.tongji_wanmei);
					}
					if (tongji_times>=32) {
						Player.player.shuzi_draw(g, 689, 245, Player.player.tongji_zongfen);
					}

					if (tongji_times>=40) {
						g.drawImage(Player.player.tongji_pj[3], 580,379, 0x20 | 0x40);
					}

					if (tongji_times>=45) {
						zhipian_index2 = 0;
						zhipian_index = 0;
						fast_zhipian2 = 0;
						fast_zhipian = 0;
						fuhuo_time2 = 0;
						fuhuo_time = 0;
						changeState(STATE_LJWSH, STATE_MENU, false);

						AiPlayer.ai_score = 0;
						Player.player_score = 0;
					}
				}
				break;
			}
			changeState(STATE_LJWSH, STATE_LJWFH, false);
			break;
		// Revive screen. The player is put back at stand position 1. The fade and stats run as in
		// STATE_LJWSH up to 45, then xg_Ani moves on through animations 2 and 3.
		case STATE_LJWFH: {
			Player.player.stand_index=1;
			Player.player.x=Player.player_point[Player.player.stand_index][0];
			int alpha=(color>>24)&0x000000ff;
			int rgb = color & 0x00FFFFFF;
			alpha+=20;
			if (alpha>=255) {
				alpha=255;
			}
			color=(alpha<<24)|rgb;
			g.setColor(color);
			g.fillRect(0-translateX, 0, Game.gameWidth, Game.gameHeight);
			try {
				if (color==endColor) {
					xg_Ani.update();
					xg_Ani.draw(g, 150, 178);
					if (xg_Ani.skillID==0) {
						if (xg_Ani.currentStep >= xg_Ani.curAd.frameID.length - 1) {
							xg_Ani.reset();
							xg_Ani.setAnimation(1);
						}
					}
				}

				if (xg_Ani.skillID==1) {
					tongji_times++;
					if (tongji_times<=45) {
						if (tongji_times>=8) {
							Player.player.shuzi_draw(g, 691, 60, Player.player.tongji_fencha);
						}
						if (tongji_times>=16) {
							Player.player.shuzi_draw(g, 685, 103, Player.player.tongji_bisha);
						}
						if (tongji_times>=24) {
							Player.player.shuzi_draw(g, 681, 145, Player.player.tongji_wanmei);
						}
						if (tongji_times>=32) {
							Player.player.shuzi_draw(g, 689, 245, Player.player.tongji_zongfen);
						}

						if (tongji_times>=40) {
							g.drawImage(Player.player.tongji_pj[3], 580,379, 0x20 | 0x40);
						}
					}
					if (tongji_times>=45) {
						if (xg_Ani.currentStep >= xg_Ani.curAd.frameID.length - 1) {
							xg_Ani.reset();
							xg_Ani.setAnimation(2);
						}
					}
				}

				if (xg_Ani.skillID==2) {
					if (xg_Ani.currentStep >= xg_Ani.curAd.frameID.length - 1) {
						xg_Ani.reset();
						xg_Ani.setAnimation(3);
					}
				}

				// 复活倒计时
				if (xg_Ani.skillID==3) {
					// fuhuo_time counts paints in animation 3, and every 10 paints fuhuo_time2
					// rises, so the digit 9 - fuhuo_time2 % 10 counts from 9 down to 0. When
					// fuhuo_time2 passes 9, after about 100 paints, the scores and counters are
					// cleared and the menu returns.
					fuhuo_time++;
					g.drawImage(Player.player.xuguan_shuzi[9-fuhuo_time2%10], 567, 77, 0);
				}
				if (fuhuo_time>=10) {
					fuhuo_time2++;
					fuhuo_time = 0;
					if (fuhuo_time2>9) {
						AiPlayer.ai_score = 0;
						Player.player_score = 0;
						fuhuo_time2 = 0;
						fuhuo_time = 0;
						zhipian_index2 = 0;
						zhipian_index = 0;
						fast_zhipian2 = 0;
						fast_zhipian = 0;
						changeState(STATE_LJWFH, STATE_MENU, false);
					}
				}
			} catch (Exception e) {
			}
			break;
		}
		}

		// After the state is drawn, the clip is reset. On an 854 px screen the clip is widened by
		// the 27 px offset, and black bars fill layout x -27 to 0 and 800 to 827, which are the
		// outer 27 px on each side of the screen.
		g.setClip(0, 0, gameWidth, gameHeight);
		if (gameWidth == 854) {
			g.setClip(-27,0,854,gameHeight);//此处与逻辑无关，用于保证两边遮黑和适配问题
			g.setColor(0);
			g.fillRect(0-translateX, 0, 27, 480);
			g.fillRect(800, 0, 27, 480);
		}
		// The banner is drawn everywhere except the splash, cover, CG, tutorial, menu, intro and
		// notify screens. counter runs 0 to 500 and wraps; the banner slides in while counter is
		// below adtime (100 with isbuylevel2, 250 otherwise) and slides out for the rest of the
		// cycle.
		if (GAME_STATE!=STATE_LOGOS&&GAME_STATE!=STATE_CG&&
			GAME_STATE!=STATE_PAGE&&
			GAME_STATE!=STATE_TEACH&&
			GAME_STATE!=STATE_MENU&&
			GAME_STATE!=STATE_XUSHU&&
			GAME_STATE!=STATE_SHOWNOTIFY&&isShowAD) {
			if (isbuylevel2) {
				adtime=100;
			}else {
				adtime=250;
			}
			if (counter<adtime) {
				drawGlidePic(adIMG, getWidth(), g,true);
			}else {
				drawGlidePic(adIMG, getWidth(), g,false);
			}

			if (counter+1<=500) {
				counter++;
			}else {
				counter=0;
			}
		}
	}

	/**
	 * 自制字体
	 */
	public static void drawImageFont(Graphics G, Image img,
			String Str, int Left, int Top, int fontWidth, int fontOffSet) {
		// The caller's clip is saved here and restored at the end, because each glyph is drawn
		// through its own clip.
		int clipX = G.getClipX();
		int clipY = G.getClipY();
		int clipW = G.getClipWidth();
		int clipH = G.getClipHeight();

		for (int i = 0; i<Str.length(); i++) {
			// hashCode of a one-character String is that character's code, so asc is the char
			// value. '/' and ':' are moved to 58 and 59. Subtracting 48 then gives strip columns 0
			// to 9 for digits, 10 for '/' and 11 for ':'.
			int asc = Str.substring(i, i + 1).hashCode();
			int x = (fontWidth + fontOffSet) * i + Left;
			int y = Top;
			if (asc == 47) {
				asc = 58;
			} else if (asc == 58) {
				asc = 59;
			}
			asc -= 48;
			// The clip is one glyph wide, and the strip is drawn shifted left by asc columns. With
			// fontWidth 21, fontOffSet 2 and Left 670, the string "12" draws '1' at x 670 (the
			// strip drawn from 649) and '2' at x 693.
			G.setClip(x, y, fontWidth, img.getHeight());
			G.drawImage(img, x - asc * fontWidth, y, 0);
		}

		G.setClip(clipX, clipY, clipW, clipH);
	}

	/**
	 * Converts to layout coordinates by subtracting translateX, then routes pointer 0 to p1 and
	 * pointer 1 to p2. Other pointer ids are ignored.
	 */
	@Override
	public void pointerPressed(int x, int y, int pointId) {
		final int new_x=x-translateX;
		switch (pointId) {
		case 0:
			p1.x = new_x;
			p1.y = y;
			pointerPressedEvent(p1);
			break;
		case 1:
			p2.x = new_x;
			p2.y = y;
			pointerPressedEvent(p2);
			break;
		}
	}

	/**
	 * On release in the tutorial or a match, the zone under the finger is released as a key: the
	 * right pad, a move pad or the KEY_0 zone. isDragg is set so the next press off the buttons
	 * records a new drag start. If no zone matches, touch_key keeps the last pressed key, and that
	 * key is released. Then, in every state, the button flags are cleared and the KEY_2, KEY_5 or
	 * KEY_8 zone, or 0, is released as well.
	 */
	private void pointerReleasedEvent(MyPoint point) {

		int x = point.x;
		int y = point.y;

		switch (GAME_STATE) {
		case Game.STATE_TEACH:
		case Game.STATE_PLAY:// 一局进行

			if (x >= 365 && x < buttonW+365 && y >= 435&&y <480) {
				touch_key = KEY_RIGHTPAD;
			}

			// On release the left pad covers x 2 to 116 and y 348 to 462, and the right pad x 107
			// to 221 over the same rows.
			if( x >= (22-sfW)&&x<(97+sfW)
					&& y >= (368-sfW)&&y <(443+sfW))//左
			{
				Player.isLeft = true;
				touch_key = KEY_4;
			}
			if (x >= (127-sfW) && x < (202+sfW) && y >= (368-sfW)&&y < (443+sfW))//右
			{
				Player.isRight = true;
				touch_key = KEY_6;
			}

			if (x >= 694 && x < 793 && y >= 68 && y < 167)//上
			{
				touch_key = KEY_0;
			}

			point.isDragg = true;
			keyReleased(touch_key);

			break;
		}
		Player.isbutton=false;
		Player.isbutton1=false;
		Player.isbutton2=false;
		Player.isLeft=false;
		Player.isRight=false;
		if (x >= 530 && x < 611 && y >= 396 && y < 473) {
			touch_key = KEY_2;
		} else if (x >= 620 && x < 706 && y >= 303 && y < 377) {
			touch_key = KEY_5;
		} else if (x >= 695 && x < 777 && y >  395 && y < 463) {
			touch_key = KEY_8;
		} else {
			touch_key = 0;
		}
		keyReleased(touch_key);
	}

	/**
	 * Each state maps the press to a virtual key in touch_key and calls keyPressed. After the
	 * switch, a shared set of zones (three action buttons, a middle band and the bottom corners)
	 * sets touch_key again and keyPressed runs a second time, so one touch can deliver two keys. A
	 * tap inside the shown banner opens a link through GameMidlet.
	 */
	private void pointerPressedEvent(MyPoint point) {

		int x = point.x;
		int y = point.y;
		switch (GAME_STATE) {
		case Game.STATE_XUSHU:
			// A press anywhere across the width acts as the left soft key and advances the intro
			// text.
			if (x > 0 && x < 800) {
				touch_key = KEY_LEFTPAD;
			}
			keyPressed(touch_key);
			break;
		case Game.STATE_CG:
			if (HAD_CG) {
				if (x > gameWidth - buttonW && y > gameHeight - buttonH) {
					stopSound();
					changeState(STATE_CG, STATE_TEACH, false);
				}
			}
			break;
		case Game.STATE_TEACH:
			if (x >= 365 && x < buttonW+365 && y >= 435 && y < 480) {
				touch_key = KEY_RIGHTPAD;
			}
			else if( x >= 22 && x < 117 && y >= 368 && y < 463)
			{
				Player.isLeft = true;
				touch_key = KEY_4;
			}
			else if (x >= 127 && x < 222 && y >= 368 && y < 463) {
				Player.isRight = true;
				touch_key = KEY_6;
			}
			else if (x >= 694 && x < 793 && y >= 68 && y < 167)//上
			{
				touch_key = KEY_0;
			}
			else{
				// Outside the buttons the press is a drag and sends no key. record_drag keeps the
				// drag's start and is taken only once per release.
				touch_key = 0;
				point.dragX = x;
				point.dragY = y;

				if (point.isDragg) {
					point.record_dragX = point.dragX;
					point.record_dragY = point.dragY;
					point.isDragg = false;
				}
			}

			keyPressed(touch_key);
			break;
		case STATE_MENU:
			// The top-left 80 by 80 corner opens the social screen.
			if (x > 0 && x < 80&&y>0&&y<80) {
				PPYSocial.showSocial(PPQActivity.DEFAULT_ACTIVITY, 0);
			}
			// Rows are 75 px apart from y 60. A press sets menuY for the blink and, if no
			// selection is blinking, starts the 8-paint countdown for that entry. Each matching
			// row breaks out, so only one row can match.
			if (x >= 540 && x < 540 + ljw_menuW && y >= 60 &&y < 60 + ljw_menuH) {
				menuY = 60;
				if (menu_time == 0) {
					menuIndex = 0;
					menu_time = 8;
				}
				break;
			}
			if (x >= 540 && x < 540 + ljw_menuW && y >= 135 && y < 135 + ljw_menuH) {
				menuY = 134;
				if (menu_time == 0) {
					menuIndex = 1;
					menu_time = 8;
				}
				break;
			}
			if (x >= 540 && x < 540 + ljw_menuW && y >= 210&&y < 210 + ljw_menuH) {
				menuY = 209;
				if (menu_time == 0) {
					menuIndex = 2;
					menu_time = 8;
				}
				break;
			}
			if (x >= 540 && x < 540 + ljw_menuW && y >= 285&&y < 285 + ljw_menuH) {
				menuY = 284;
				if (menu_time == 0) {
					menuIndex = 3;
					menu_time = 8;
				}
				break;
			}
			if (x >= 540 && x < 540 + ljw_menuW && y >= 360&&y < 360 + ljw_menuH) {
				menuY = 359;
				if (menu_time == 0) {
					menuIndex = 4;
					menu_time = 8;
				}
			}
			break;
		case Game.STATE_PLAY:// 一局进行
			// The top-left area toggles player.isBS, except while PLAYER_STATE is Player.STATE_WIN.
			if (x >= 0 && x < buttonW - 32 && y >= 85 && y < buttonH / 2 + 85) {
				if (Player.PLAYER_STATE != Player.STATE_WIN) {
					player.isBS = !player.isBS;
					touch_key = KEY_RIGHTPAD;
				}
			}
			else if( x >= 22 && x < 117 && y >= 368 && y < 463)
			{
				Player.isLeft = true;
				touch_key = KEY_4;
			}
			else if (x >= 127 && x < 222 && y >= 368 && y < 463) {
				Player.isRight = true;
				touch_key = KEY_6;
			}
			else if (x >= 694 && x < 793 && y >= 68 && y < 167)//上
			{
				touch_key = KEY_0;
			}
			else{
				touch_key = 0;
				point.dragX = x;
				point.dragY = y;

				if (point.isDragg) {
					point.record_dragX = point.dragX;
					point.record_dragY = point.dragY;
					point.isDragg = false;
				}
			}

			keyPressed(touch_key);
			break;
		case Game.STATE_R_MENU://暂停菜单
			// Without a confirm bar, rows 35 px high from y 175 select R_Index 0 to 4. Row 1 opens
			// the offer screen directly; the other rows send the left pad, so keyPressed runs the
			// selected item.
			if(!bMainMenu && !isG_safe)
			{
				if (x >= 315 && x < 485 && y >= 175 && y < 210) {
					R_Index = 0;
					touch_key = KEY_LEFTPAD;
				} else if (x >= 315 && x < 485 && y >= 210 && y < 245) {
					R_Index = 1;
					PPYOffers.show(PPQActivity.DEFAULT_ACTIVITY,"200");
					PPYOffers.queryUserCredit("200", true, PPQActivity.DEFAULT_ACTIVITY);
				} else if (x >= 315 && x < 485 && y >= 245 && y < 280)
				{
					R_Index = 2;
					touch_key = KEY_LEFTPAD;
				} else if (x >= 315 && x < 485 && y >= 280 && y < 315) {
					R_Index = 3;
					touch_key = KEY_LEFTPAD;
				} else if (x >= 315 && x < 485 && y >= 315 && y < 350) {
					R_Index = 4;
					touch_key = KEY_LEFTPAD;
				}
			}
			else
			{
				// With a confirm bar shown, the left zone below it answers yes; for the gravity
				// bar it sets isG_safe1, closes the bar and resumes play. The right zone answers
				// no and turns isG_safe1 off.
				if (x >= 5 && x < 5+buttonW
						&& y >= (gameHeight>>1)+7 && y < (gameHeight>>1)+7+buttonH)
				{
					if(isG_safe)
					{
						player.isBS=false;
						GAME_STATE = Game.STATE_PLAY;
						R_Index = 0;
						isG_safe=false;
						isG_safe1 = true;
					}
					touch_key = KEY_LEFTPAD;
				}
				if (x >= gameWidth - buttonW
						&& x< gameWidth && y >= (gameHeight>>1)+7 && y < (gameHeight>>1)+7+buttonH)
				{
					if(isG_safe)
						isG_safe1 = false;
					touch_key = KEY_RIGHTPAD;
				}
			}

			keyPressed(touch_key);
			break;
		case Game.STATE_HELP:
		case Game.STATE_ABOUT:
		case Game.STATE_END:
		case Game.STATE_LJWZH:
		case Game.STATE_LJWSH:
			// A tap in the bottom-right corner sends the score divided by 100 to
			// PPYSocial.updateScore and presses the right pad. Any other tap flips isHelp, which
			// only the help screen reads.
			if (x > gameWidth-buttonW
					&& y >gameHeight-buttonH) {
				touch_key = KEY_RIGHTPAD;
				PPYSocial.updateScore(Player.player.tongji_zongfen / 100);
				System.out.println(">>1<<");
			}else{
				isHelp=!isHelp;
			}
			keyPressed(touch_key);
			break;
		case Game.STATE_LJWFH:
			// Retry box. Outside fast mode it clears the counters and scores and replays the VS
			// intro against the same opponent. The box below sends the right pad, which returns to
			// the menu.
			if (x > 535 && x < 717 && y > 255 && y < 323) {
				if (!FAST_MODE) {
					zhipian_index2 = 0;
					zhipian_index = 0;
					fast_zhipian2 = 0;
					fast_zhipian = 0;
					fuhuo_time2 = 0;
					fuhuo_time = 0;
					stopSound();
					changeState(STATE_LJWFH, STATE_VS, false);
					AiPlayer.ai_score = 0;
					Player.player_score = 0;
				}
			}
			if (x > 535 && x < 717 && y > 360&&y < 448) {
				touch_key = KEY_RIGHTPAD;
			}
			keyPressed(touch_key);
			break;
		}
		// Shared zones. The three action buttons set Player flags and give KEY_2, KEY_5 (not on
		// the menu) and KEY_8. The band from y 164 to 312 gives KEY_STAR, which ends ISZHUCHI in a
		// match. The bottom corners give the soft keys, except in the states whose corners are
		// handled above.
		if (x >= 530 && x < 611 && y >= 396 && y < 473) {
			Player.isbutton=true;
			touch_key = KEY_2;
		} else if (x >= 620 && x < 706 && y >= 303 && y < 377) {
			if (GAME_STATE!=Game.STATE_MENU) {
				Player.isbutton1=true;
				touch_key = KEY_5;
			}
		} else if (x >=712 && x < 794 && y >  395 && y < 463) {
			Player.isbutton2=true;
			touch_key = KEY_8;
		} else if (y >=164 && y < 313) {
			touch_key = KEY_STAR;
		} else if (x > gameWidth - buttonW && y > gameHeight - buttonH ) {
			if (GAME_STATE!=Game.STATE_PLAY&&GAME_STATE!=Game.STATE_TEACH&&!bMainMenu&&!isG_safe&&GAME_STATE!=Game.STATE_LJWFH&&GAME_STATE!=Game.STATE_R_MENU&&GAME_STATE!=Game.STATE_LJWFH) {
				touch_key = KEY_RIGHTPAD;
			}
		} else if (x < buttonW && y > gameHeight - buttonH) {
			if (GAME_STATE!=Game.STATE_MENU&&GAME_STATE!=Game.STATE_R_MENU&&GAME_STATE!=Game.STATE_LJWFH) {
				touch_key = KEY_LEFTPAD;
			}
		} else {
			touch_key = 0;
		}
		keyPressed(touch_key);
		// The box tested here comes from the last drawGlidePic call.
		if (adshow) {
			if (x > picXX&&x < picXX+pWidth&&y>picY&&y<picY+pHeight) {
				GameMidlet.instance.gotoURL("http://papayamobile.com/a/mr?p=com.jalvedex.papayaFish_hd&s=cn.hakuna.ppq&m=app&ca=banner_program");
			}
		}
	}

	/**
	 * Same coordinate conversion and pointer routing as pointerPressed.
	 */
	@Override
	public void pointerReleased(int x, int y, int pointId) {
		final int new_x=x-translateX;

		switch (pointId) {
		case 0:
			p1.x = new_x;
			p1.y = y;
			pointerReleasedEvent(p1);
			break;
		case 1:
			p2.x = new_x;
			p2.y = y;
			pointerReleasedEvent(p2);
			break;
		}
	}

	/**
	 * Drag events do nothing here.
	 */
	@Override
	public void pointerDragged(int x, int y, int pointId)
	{
	}

	/**
	 * Copies the point's current position into its drag fields.
	 */
	public void pointerDraggedEvent(MyPoint point)
	{
		int x = point.x;
		int y = point.y;
		point.dragX = x;
		point.dragY = y;
	}

	/**
	 * Game loop. Each pass checks the session, advances the logic for the states that have any
	 * (tutorial, match, ending and splash) and requests a repaint. It then yields until 80 ms have
	 * passed since the pass began, about 12.5 passes per second; a pass that runs late is not made
	 * up.
	 */
	@Override
	public void run() {

		while (true) {
			last_paint = System.currentTimeMillis();

			// The session data and saved game are loaded once: canload is cleared after the first
			// connected pass.
			if (session.isConnected()&&canload) {
				UserID=session.getUID();
				UserName=session.getNickname();
				System.out.println("UserID=="+UserID);
				System.out.println("UserName=="+UserName);
				PPQActivity.DEFAULT_ACTIVITY.Load_game();
				canload=false;
			}
			adtime++;

			switch (GAME_STATE) {
			case Game.STATE_TEACH:
				try {
					// The ball moves unless the player is in STATE_KILL or ISRUN is off.
					// Exceptions from the ball and player are swallowed, and the loop carries on.
					if (Player.PLAYER_STATE != Player.STATE_KILL && Player.ISRUN) {
						ball.ball_run();
					}
				} catch (Exception e) {
				}

				// In STATE_XULI the current key is resent every tick, so a held key keeps
				// acting.
				if (Player.PLAYER_STATE == Player.STATE_XULI) {
					player.keyPressed(cur_keyCode);
				}
				try {
					player.palyer_Run();

					// The AI follows the ball's destination only after the player has hit it. It
					// also requires that AiPlayer is not in STATE_LOST, ADDSCORE, BEGIN or PLAY,
					// that the player is not adding score, and that the ball is neither lost nor
					// in a kill state.
					if (ball.player_hit && AiPlayer.STATE != AiPlayer.STATE_LOST
							&& AiPlayer.STATE != AiPlayer.STATE_ADDSCORE
							&& AiPlayer.STATE != AiPlayer.STATE_BEGIN
							&& AiPlayer.STATE != AiPlayer.STATE_PLAY
							&& Player.PLAYER_STATE != Player.STATE_ADDSCORE
							&& Player.PLAYER_STATE != Player.STATE_ADDSCORE
							&& ball.ISLOST==false &&  ball.ISKILL == false && ball.ISKILL2==false) {
						ai_player.moveto(ball.dest_x, ball.dest_y);
					}
				} catch (Exception e) {
				}
				break;
			case Game.STATE_PLAY:// 一局进行
				// 重力感应控制左右移动
				if (isG_safe1) {
					// Tilt control, once enabled from the pause menu. A rise above 6.5 between
					// ticks while gx is positive sends KEY_4, and a fall below -6.5 while gx is
					// negative sends KEY_6. With oldGx 1 and gx 8, the delta of 7 sends KEY_4.
					gx = PPQActivity.gravityZ;
					gravityDelta = gx - oldGx;
					if(gx>0&&gravityDelta>G_THRESHOLD)
					{
						keyPressed(KEY_4);
					}
					if(gx<0&&gravityDelta<-G_THRESHOLD)
					{
						keyPressed(KEY_6);
					}
					oldGx = gx;
				}

				try {
					// The ball moves only while neither the player nor the AI is in one of the
					// listed states.
					if (Player.PLAYER_STATE != Player.STATE_LOST
							&& Player.PLAYER_STATE != Player.STATE_TICK
							&& Player.PLAYER_STATE != Player.STATE_ADDSCORE
							&& Player.PLAYER_STATE != Player.STATE_WIN
							&& Player.PLAYER_STATE != Player.STATE_FAIL
							&& Player.PLAYER_STATE != Player.STATE_FUHUO
							&& Player.PLAYER_STATE != Player.STATE_KILL
							&& AiPlayer.STATE != AiPlayer.STATE_ADDSCORE
							&& AiPlayer.STATE != AiPlayer.STATE_LOST
							&& AiPlayer.STATE != AiPlayer.STATE_BEGIN
							&& AiPlayer.STATE != AiPlayer.STATE_KILL) {
						ball.ball_run();
					}
				} catch (Exception e) {
				}

				if (Player.PLAYER_STATE == Player.STATE_XULI) {
					player.keyPressed(cur_keyCode);
				}
				try {
					player.palyer_Run();

					if (ball.player_hit && AiPlayer.STATE != AiPlayer.STATE_LOST
							&& AiPlayer.STATE != AiPlayer.STATE_ADDSCORE
							&& AiPlayer.STATE != AiPlayer.STATE_BEGIN
							&& AiPlayer.STATE != AiPlayer.STATE_PLAY
							&& AiPlayer.STATE != AiPlayer.STATE_TICK
							&& AiPlayer.STATE != AiPlayer.STATE_KILL
							&& Player.PLAYER_STATE != Player.STATE_ADDSCORE
							&& Player.PLAYER_STATE != Player.STATE_ADDSCORE
							&& Player.PLAYER_STATE != Player.STATE_WIN
							&& ball.ISLOST==false) {

						// With either kill flag set, the AI moves only when ball.ISMIANYI is true;
						// otherwise it heads for ball.dest_x and dest_y.
						if (ball.ISKILL==true || ball.ISKILL2==true) {
							if (ball.ISKILL==false&&ball.ISKILL2==false) {
								ai_player.moveto(ball.dest_x, ball.dest_y);
							}else if (ball.ISMIANYI==true) {
								ai_player.moveto(ball.dest_x, ball.dest_y);
							}
						}else {
							ai_player.moveto(ball.dest_x, ball.dest_y);
						}
					}
				} catch (Exception e) {
				}
				break;
			// Ending effects, one pass per tick. A small piece is started every tick and a large
			// one every 8th tick, at a random x and y -20, in a slot that is not already falling.
			// For the first 80 ticks the slots wrap at 40 and 10; after that the indices run on to
			// 120 and 20 and spawning stops. Only falling pieces are advanced.
			case Game.STATE_END:
				try {
					fast_zhipian++;
					fast_zhipian2++;
					if (fast_zhipian2 % 1 == 0) {
						if (zhipian_index < 120) {
							int smallKind = Math.abs(random.nextInt() % 3);
							int smallX = Math.abs(random.nextInt() % gameWidth);
							if (!zhipian[zhipian_index].isdraw) {
								zhipian[zhipian_index].setKind(smallKind, smallX,
										-20, 5);
							}
							zhipian_index++;
							if (zhipian_index >= 40&&fast_zhipian2<80) {
								zhipian_index = 0;
							}
						}
					}

					if (fast_zhipian % 8 == 0) {
						if (zhipian_index2 < 20) {
							int largeKind = Math.abs(random.nextInt() % 3);
							int largeX = Math.abs(random.nextInt() % gameWidth);
							if (!zhipian2[zhipian_index2].isdraw) {
								zhipian2[zhipian_index2].setKind(largeKind + 3,
										largeX, -20, 15);
							}
							zhipian_index2++;
							if (zhipian_index2 >= 10&&fast_zhipian2<80) {
								zhipian_index2 = 0;
							}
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
				} catch (Exception e) {
				}
				break;
			case Game.STATE_LOGOS:
				logo_Times ++;
				// Leaves the splash once more than 40 ticks have passed.
				if (logo_Times>40) {
					changeState(STATE_LOGOS, STATE_PAGE, false);
				}
				break;
			}
			repaint();
			// Waits by yielding in a loop rather than sleeping.
			while (System.currentTimeMillis() - last_paint < 80) {
				Thread.yield();
			}
		}
	}

	/**
	 * Handles a real or virtual key for the current state. The code is stored as Math.abs, so
	 * negative and positive codes compare the same. STATE_LJWZH and STATE_LJWFH compare the raw
	 * keyCode instead.
	 */
	@Override
	public void keyPressed(int keyCode) {
		cur_keyCode = Math.abs(keyCode);
		switch (GAME_STATE) {
		case Game.STATE_SHOWNOTIFY:
			// A key other than back resumes from the notify screen, but only once a touch has
			// produced a key (touch_key not 0). The saved state's music restarts, and GAME_STATE
			// returns to OLD_SHOWNOTIFY without init_All.
			if(cur_keyCode!=KEY_BACK&&touch_key!=0){
				isSound=isSound_temp;
				switch (OLD_SHOWNOTIFY) {
				case STATE_XUSHU:
					if (JQ_step>=3) {
						startSound(bgSound5);
					}
					break;
				case STATE_PAGE:
				case STATE_MENU:
				case STATE_ABOUT:
				case STATE_DESTORY:
				case STATE_MORE_F:
				case STATE_MORE_S:
					startSound(bgSound);
					break;
				case STATE_CG:
					startSound(bgSound2);
					break;
				case STATE_TEACH:
					startSound(bgSound3);
					break;
				case STATE_PLAY:
				case STATE_R_MENU:
				case STATE_END:
				case STATE_LJWZH:
				case STATE_LJWSH:
				case STATE_LJWFH:
					// hideNotify closes and nulls bgSound4 for these states, so it is built again
					// here.
					if (bgSound4 == null) {
						bgSound4 = new SoundThread("/Russia.mid", -1);
					}
					if (bgSound4!=null) {
						startSound(bgSound4);
					}
					break;
				case STATE_HELP:
				case STATE_SET:
					switch (OLD_STATE) {
					case STATE_MENU:
						startSound(bgSound);
						break;
					case STATE_PLAY:
					case STATE_R_MENU:
						if (bgSound4!=null) {
							startSound(bgSound4);
						}
						break;
					default:
						break;
					}
					break;
				default:
					break;
				}

				GAME_STATE = OLD_SHOWNOTIFY;
			}
			break;
		case Game.STATE_XUSHU:
			// With HAD_CG set, the right pad skips to the tutorial. changeState is given STATE_CG
			// as the old state, so destroy_All runs the CG branch.
			if (HAD_CG) {
				if (cur_keyCode == KEY_RIGHTPAD) {
					stopSound();
					changeState(STATE_CG, STATE_TEACH, false);
				}
			}

			// In steps 0, 1 and 5, the first press jumps the scrolling text to its resting height
			// Help_y and the next press moves on. Steps 2 to 4 move on at once, and step 5 ends in
			// the tutorial.
			switch (JQ_step) {
				case 0:
					if (cur_keyCode == KEY_5||cur_keyCode == KEY_OK||cur_keyCode == KEY_LEFTPAD) {
						if (cg_y > Help_y) {
							cg_y = Help_y;
						}else {
							HelpStr = null;
							JQ_step = 1;
							cg_y = 300;
						}
					}
					break;
				case 1:
					if (cur_keyCode == KEY_5||cur_keyCode == KEY_OK||cur_keyCode == KEY_LEFTPAD) {
						if (cg_y > Help_y) {
							cg_y = Help_y;
						}else {
							HelpStr = null;
							JQ_step = 2;
							cg_y = 300;
						}
					}
					break;
				case 2:
					if (cur_keyCode == KEY_5||cur_keyCode == KEY_OK||cur_keyCode == KEY_LEFTPAD) {
						HelpStr = null;
						JQ_step = 3;
						cg_y = 300;
						startSound(bgSound5);
					}
					break;
				case 3:
					if (cur_keyCode == KEY_5||cur_keyCode == KEY_OK||cur_keyCode == KEY_LEFTPAD) {
						HelpStr = null;
						JQ_step = 4;
						cg_y = 300;
						texie_x=2;
					}
					break;
				case 4:
					if (cur_keyCode == KEY_5||cur_keyCode == KEY_OK||cur_keyCode == KEY_LEFTPAD) {
						HelpStr = null;
						JQ_step = 5;
						cg_y = 300;
						texie_x=8;
					}
					break;
				case 5:
					if (cur_keyCode == KEY_5||cur_keyCode == KEY_OK||cur_keyCode == KEY_LEFTPAD) {
						if (cg_y > Help_y) {
							cg_y = Help_y;
						}else {
							stopSound();
							changeState(STATE_XUSHU, STATE_TEACH, false);
						}
					}
					break;
				}
			break;
		case Game.STATE_AUDIO:
			// The left soft key turns sound on and the right turns it off; both go to the cover
			// page.
			if(cur_keyCode == KEY_LEFTPAD){
				isSound=true;
				changeState(STATE_AUDIO, STATE_PAGE, false);
			}
			if(cur_keyCode == KEY_RIGHTPAD){
				isSound=false;
				changeState(STATE_AUDIO, STATE_PAGE, false);
			}
			break;
		// Any key on the cover page starts the CG and its music.
		case Game.STATE_PAGE:
			stopSound();
			startSound(bgSound2);
			changeState(STATE_PAGE, STATE_CG, false);
			break;
		case Game.STATE_CG:
			if (HAD_CG && cur_keyCode == KEY_RIGHTPAD) {
				stopSound();
				changeState(STATE_CG, STATE_TEACH, false);
			}
			break;
		case Game.STATE_TEACH:
			// The right pad quits the tutorial to the menu. The player's input flags are cleared,
			// the ball is moved to -30, and the menu music starts before changeState.
			// player.keyPressed still runs afterwards, inside the try.
			if (cur_keyCode == KEY_RIGHTPAD) {
				ISTEACH = false;
				ball.ISKILL = ball.ISKILL2 = false;
				player.IS_KEY4 = false;
				player.IS_KEY6 = false;
				player.IS_KEY5 = false;
				player.IS_HUIQIU = false;
				player.IS_KEY1 = false;
				player.IS_XULI = false;
				player.IS_KILL = false;
				ball.x = ball.y = -30;
				player.zhuchi_x = 0;
				startSound(bgSound);
				changeState(STATE_TEACH, STATE_MENU, false);
			}
			try {
				player.keyPressed(cur_keyCode);
			} catch (Exception e) {
			}
			break;
		case Game.STATE_MENU:
			// Up and down move through entries 0 to 6 with wrap-around, and OK starts the 8-paint
			// blink. All of them are ignored while a blink is running.
			switch (cur_keyCode) {
			case KEY_UP:
			case KEY_2:
				if (menu_time == 0) {
					menuIndex--;
					if (menuIndex < 0) {
						menuIndex = 6;
					}
				}
				break;
			case KEY_DOWN:
			case KEY_8:
				if (menu_time == 0) {
					menuIndex++;
					if (menuIndex > 6) {
						menuIndex = 0;
					}
				}
				break;
			case KEY_OK:
			case KEY_LEFTPAD:
			case KEY_5:
				if (menu_time == 0) {
					menu_time = 8;
				}
				break;
			}
			break;
		case Game.STATE_PLAY:// 一局进行
			// A match starts with ISZHUCHI set by init_All, and only KEY_STAR clears it,
			// restarting the AI animation and zeroing zhuchi_time. After that, keys go to the
			// player unless the AI is in STATE_KILL; against opponent 4 they are also held back
			// while ball.zhadan_Ani is on animation 1.
			if (Player.ISZHUCHI) {
				if (cur_keyCode == KEY_STAR) {
					Player.ISZHUCHI=false;
					ai_player.AI_ani.setAnimation(0);
					ai_player.AI_ani.reset();
					player.zhuchi_time=0;
				}
			}else{
				if (CUR_AI==4) {
					if (AiPlayer.STATE!=AiPlayer.STATE_KILL&&ball.zhadan_Ani.skillID!=1) {
						player.keyPressed(cur_keyCode);
					}
				}else{
					if (AiPlayer.STATE!=AiPlayer.STATE_KILL) {
						player.keyPressed(cur_keyCode);
					}
				}
			}
			break;
		case Game.STATE_R_MENU:// 暂停画面
			// The selection moves only while no confirm bar is shown; the wrap over 0 to 4 is
			// applied either way.
			switch (cur_keyCode) {
			case KEY_UP:
			case KEY_2:
				if (!bMainMenu&&!isG_safe) {
					R_Index--;
				}
				if (R_Index < 0) {
					R_Index = 4;
				}
				break;
			case KEY_DOWN:
			case KEY_8:
				if (!bMainMenu&&!isG_safe) {
					R_Index++;
				}
				if (R_Index > 4) {
					R_Index = 0;
				}
				break;
			case KEY_OK:
			case KEY_LEFTPAD:
			case KEY_5:
				// Item 0 resumes. Item 1 opens about and item 2 help, both set to return to the
				// match. Item 3 first shows the leave bar; a second press moves the ball, its
				// shadow and its trails to -400 and goes to the menu. Item 4 toggles the gravity
				// bar.
				switch (R_Index) {
				case 0:
					player.isBS=false;
					GAME_STATE = Game.STATE_PLAY;
					R_Index = 0;
					break;
				case 1:
					player.isBS=false;
					OLD_STATE=STATE_PLAY;
					GAME_STATE=STATE_ABOUT;
					break;
				case 2:
					player.isBS=false;
					OLD_STATE=STATE_PLAY;
					GAME_STATE=STATE_HELP;
					break;
				case 3:
					if(bMainMenu)
					{
						ball.x = ball.y = -400;
						player.x=Player.player_point[1][0];
						for (int i=0;i<4;i++) {//拖尾移出屏幕
							for (int j=0;j<2;j++) {
								ball.tail[i][j]=-400;
								ball.bisha_tuowei[i][j]=-400;
							}
						}
						ball.shadow_x=ball.shadow_y=-400;
						changeState(STATE_PLAY, STATE_MENU, false);
						R_Index=0;
						bMainMenu = false;
					}
					else
						bMainMenu = true;
					break;
				case 4:
					if(isG_safe)
					{
						isG_safe = false;
					}
					else
					{
						isG_safe = true;
					}
					break;
				}
				break;
			// Closes an open confirm bar first, the leave bar before the gravity bar, and resumes
			// only when neither is open.
			case KEY_RIGHTPAD:
				//按右软键的时候从游戏控制菜单中“恢复游戏”
				if(bMainMenu)
					bMainMenu = false;
				else if(isG_safe)
					isG_safe = false;
				else
				{
					player.isBS=false;
					GAME_STATE = Game.STATE_PLAY;
					R_Index = 0;
				}
				break;
			}
			break;
		case Game.STATE_HELP:
			if (cur_keyCode == KEY_RIGHTPAD) {
				// Help returns to whichever screen opened it, without init_All.
				GAME_STATE=OLD_STATE;
				set_Index=0;
			}
			break;
		case Game.STATE_ABOUT:
			if (cur_keyCode == KEY_RIGHTPAD) {
				// About returns to the match only when it was opened from there; otherwise it goes
				// to STATE_MENU.
				if(OLD_STATE==Game.STATE_PLAY)
					GAME_STATE=OLD_STATE;
				else
					GAME_STATE=Game.STATE_MENU;
			}
			break;
		case Game.STATE_SET:
			// Settings: OK on item 0 restarts the music for the screen underneath, item 1 flips
			// isZhendong, and the right pad returns.
			switch (cur_keyCode) {
			case KEY_OK:
			case KEY_LEFTPAD:
			case KEY_5:
				switch (set_Index) {
				case 0:
					switch (OLD_STATE) {
					case STATE_MENU:
						startSound(bgSound);
						break;
					case STATE_PLAY:
						if (bgSound4!=null) {
							startSound(bgSound4);
						}
						break;
					}
					break;
				case 1:
					isZhendong=!isZhendong;
					break;
				default:
					break;
				}
				break;
			case KEY_RIGHTPAD:
				GAME_STATE=OLD_STATE;
				set_Index=0;
				break;
			}
			break;
		case STATE_END:
			// The right pad leaves the ending only after the text has stopped at 180.
			if (cur_keyCode == KEY_RIGHTPAD&&end_y == 180) {
				changeState(STATE_END, STATE_MENU, false);
			}
			break;
		case Game.STATE_DESTORY:
			// Exit prompt: the right pad returns to the menu and drops the exit image, and the
			// left pad goes to the second prompt. There, left opens URL and quits, and right only
			// quits.
			if(cur_keyCode == KEY_RIGHTPAD){
				GAME_STATE=Game.STATE_MENU;
				gameEXIT=null;
			}
			if(cur_keyCode == KEY_LEFTPAD){
				OLD_STATE=STATE_MORE_F;
				GAME_STATE=STATE_MORE_S;
			}
			break;
		case STATE_MORE_F:
			if(cur_keyCode == KEY_RIGHTPAD){
				GAME_STATE=Game.STATE_MENU;
				gameEXIT=null;
			}
			if(cur_keyCode == KEY_LEFTPAD){
				OLD_STATE=STATE_MORE_F;
				GAME_STATE=STATE_MORE_S;
			}
			break;
		case STATE_MORE_S:
			if(cur_keyCode == KEY_LEFTPAD){
				GameMidlet.instance.gotoURL(URL);
				GameMidlet.quitApp();
			}
			if(cur_keyCode == KEY_RIGHTPAD){
				GameMidlet.quitApp();
			}
			break;
		case STATE_LJWZH:
			// Keys on the win screen count only from tongji_times 52, after the results are shown.
			if (tongji_times>=52) {
				switch(keyCode){
				case KEY_LEFTPAD:
					// The left soft key continues for a bought level, and after the last opponent: it
					// submits the score, clears the counters and moves to the next opponent.
					if (CUR_AI==0&&isbuylevel1||CUR_AI==1&&isbuylevel2||CUR_AI==2&&isbuylevel3||CUR_AI==3&&isbuylevel4||CUR_AI==4) {
						PPYSocial.updateScore(Player.player.tongji_zongfen / 100);
						System.out.println("---");
						if (!FAST_MODE) {
							zhipian_index2 = 0;
							zhipian_index = 0;
							fast_zhipian2 = 0;
							fast_zhipian = 0;
							CUR_AI++;
							if (CUR_AI>=5) {
								changeState(STATE_LJWZH, STATE_END, false);
							}else{
								changeState(STATE_LJWZH, STATE_CHOSE, false);
							}

							AiPlayer.ai_score = 0;
							Player.player_score = 0;
						}
					}
					break;
				// Clears the counters and scores and returns to the menu.
				case KEY_RIGHTPAD:
					zhipian_index2 = 0;
					zhipian_index = 0;
					fast_zhipian2 = 0;
					fast_zhipian = 0;
					changeState(STATE_LJWZH, STATE_MENU, false);

					AiPlayer.ai_score = 0;
					Player.player_score = 0;
					break;
				}
			}
			break;
		case STATE_LJWFH:
			// Revive screen. The left pad retries against the same opponent outside fast mode, and
			// the right pad returns to the menu; both clear the counters and scores.
			switch(keyCode){
			case KEY_LEFTPAD:
				if (!FAST_MODE) {
					zhipian_index2 = 0;
					zhipian_index = 0;
					fast_zhipian2 = 0;
					fast_zhipian = 0;
					fuhuo_time2 = 0;
					fuhuo_time = 0;
					stopSound();
					changeState(STATE_LJWFH, STATE_VS, false);
					AiPlayer.ai_score = 0;
					Player.player_score = 0;
				}
				break;
			case KEY_RIGHTPAD:
				zhipian_index2 = 0;
				zhipian_index = 0;
				fast_zhipian2 = 0;
				fast_zhipian = 0;
				fuhuo_time2 = 0;
				fuhuo_time = 0;
				changeState(STATE_LJWFH, STATE_MENU, false);
				AiPlayer.ai_score = 0;
				Player.player_score = 0;
				break;
			}
			break;
		}
	}

	@Override
	public void keyReleased(int keyCode) {
		// Only the tutorial and a match pass releases on, and only to the player.
		cur_keyCode = keyCode;

		switch (GAME_STATE) {
		case Game.STATE_TEACH:// 教程
		case Game.STATE_PLAY:// 一局进行
			player.keyReleased(cur_keyCode);
			break;
		}

		cur_keyCode = -1000;
	}

	/** 用script_Ani中的位图字体绘制字符串 */
	public static void transitionEng(Graphics g, String str, int x, int y) {
		// Glyph frames in script_Ani start with '!' at 0. A space draws nothing and advances 16
		// px. Characters from 'A' (65) to '`' (96) use frame char - 34 and all others char - 33,
		// so '!' is frame 0, 'B' frame 32 and 'a' frame 64.
		char[] chars = str.toCharArray();
		int distX = x;
		for (int j = 0; j < str.length(); j++) {
			if (chars[j] == ' ') {
				distX += 16;
				continue;
			}
			// 字库中跳过了一个字符
			if (chars[j] - 33 >= 32 && chars[j] - 33 < 64) {
				script_Ani.setAnimation(chars[j] - 34);
			} else {
				script_Ani.setAnimation(chars[j] - 33);
			}
			script_Ani.updateEng();
			// Each glyph's top is y + 30 minus its own height, so glyphs share a bottom line; x
			// then advances by the glyph's width.
			int distY = row_height + y - script_Ani.curFd.bodyRect.height;
			script_Ani.draw(g, distX, distY);
			distX += script_Ani.curFd.bodyRect.width;
		}
	}

	/**
	 * Full-screen panel: black, then four nested coloured rectangles inset 3, 4, 6 and 9 px. The
	 * return button sits in the bottom-right except on the audio screen.
	 */
	private void draw_bg(Graphics g) {
		g.setColor(0);
		g.fillRect(0-translateX, 0, gameWidth - 1, gameHeight);
		g.setColor(0x2A9BF5);
		g.fillRect(3-translateX, 3, gameWidth - 7, gameHeight-6);
		g.setColor(0x027CDD);
		g.fillRect(4-translateX, 4, gameWidth - 9, gameHeight-8);
		g.setColor(0x261A35);
		g.fillRect(6-translateX, 6, gameWidth - 13, gameHeight-12);
		g.setColor(0x242141);
		g.fillRect(9-translateX, 9, gameWidth - 19, gameHeight-18);
		if (GAME_STATE!=STATE_AUDIO) {
			g.drawImage(Player.game_fanhui, gameWidth
					- translateX - Player.game_fanhui.getWidth(),
					gameHeight - Player.game_fanhui.getHeight(),
					0);
		}
	}

	private void draw_set(Graphics g) {
		// Only resets the clip; the settings screen draws nothing else.
		g.setClip(0, 0, gameWidth, gameHeight);
	}

	public static void saveSMS() {
		try {
			// Keeps HAD_CG as the single record of store PPQSMS. The store is opened with create
			// first so deleteRecordStore finds it, then deleted and made anew. The new record
			// therefore gets id 1, the id loadSMS reads. Failures are printed.
			RecordStore smsdb = RecordStore.openRecordStore("PPQSMS", true);
			smsdb.closeRecordStore();
			RecordStore.deleteRecordStore("PPQSMS");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeBoolean(HAD_CG);
			smsdb = RecordStore.openRecordStore("PPQSMS", true);
			byte b[] = baos.toByteArray();
			smsdb.addRecord(b, 0, b.length);
			smsdb.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void loadSMS() {
		try {
			// Reads HAD_CG back from record 1. An empty or new store returns early and leaves
			// HAD_CG as it was, and a failure prints a message and also leaves it unchanged.
			RecordStore db = RecordStore.openRecordStore("PPQSMS", true);
			if (db.getNumRecords() <= 0) {
				db.closeRecordStore();
				return;
			}
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(db.getRecord(1)));
			HAD_CG = in.readBoolean();
			in.close();
			db.closeRecordStore();
			System.gc();
		} catch (Exception e) {
			System.out.println("LOAD ERROR");
		}
	}

	public static void changeState(int oldstate, int newstate, boolean isLoading) {
		// destroy_All runs before init_All because some transitions free and reload the same
		// static fields. For example, STATE_LJWSH to STATE_LJWFH frees xg_Ani and tongji_pj[3],
		// and init_All then loads them again; the other order would null what had just been
		// loaded. GAME_STATE is set last.
		destroy_All(oldstate,newstate);
		init_All(newstate);
		GAME_STATE = newstate;
	}

	/** 清除图片资源或Animation资源 */
	public static void destroy_All(int game_State,int newstate) {
		// Cleanup chosen by the state being left; System.gc is requested after every call.
		switch (game_State) {
		case STATE_XUSHU:
			texie1_Img = null;
			texie2_Img = null;
			// Leaving the intro marks the CG as seen and stores that, so later runs offer the skip
			// button.
			HAD_CG = true;
			menu_touming2 = null;
			saveSMS();
			HelpStr = null;
			JQ_step = 0;
			cg_y = 300;
			cg_time = 0;
			ISTEACH = true;
			break;
		case STATE_LOGO:
		case STATE_LOGOS:
			melogoImg = null;
			melogoImg1 = null;
			gameLogo=null;
			gameLogo2=null;
			bgLogo=null;
			if (logo != null) {
				for (int i = 0; i < logo.length; i++) {
					logo[i] = null;
				}
			}
			logo = null;
			loadingTimes = 0;
			break;
		case STATE_AUDIO:
			logoTimes = 0;
			break;
		case STATE_PAGE:
			page_Img = null;
			renyi_Img = null;
			break;
		case STATE_CG:
			HelpStr = null;
			JQ_step = 0;
			cg_y = 300;
			cg_time = 0;
			try {
				stopSound();
			} catch (Exception e) {
			}
			ISTEACH = true;
			cg_tiankong = null;
			cg_Img = null;
			cg_Img1 = null;
			cg_Img2 = null;
			cg_Img3 = null;
			cg_Img4 = null;
			cg_Img5 = null;
			break;
		case STATE_TEACH:
			// Leaving the tutorial drops the bgSound2 and bgSound3 objects and all the match
			// objects, clears the Animation cache and resets CUR_AI to 0.
			stopSound();
			bgSound2 = null;
			stopSound();
			bgSound3 = null;
			bgImg = null;
			ai_player = null;
			Player.player.player_ani.del();
			player.player_ani = null;
			player = null;
			ball = null;
			actor = null;
			xts1 = null;
			xts2 = null;
			xts3 = null;
			xts4 = null;
			xts5 = null;
			xts6 = null;
			xts9 = null;
			CUR_AI = 0;
			clear_Crd();
			break;
		case STATE_MENU:
			stopSound();
			PPy = null;
			menu_bg = null;
			menu_wenzi = null;
			menu_queding = null;
			menu_qiupai = null;
			xts1 = null;
			xts2 = null;
			xts3 = null;
			xts4 = null;
			xts5 = null;
			xts6 = null;
			xts7 = null;
			Player.tempAir=0;
			break;
		case STATE_VS:
			clear_Crd();
			break;
		case STATE_SAY:
			VS_Ani.del();
			VS_Ani = null;
			vs_imgnew = null;
			break;
		case STATE_PLAY:
			Player.tempAir=0;
			bgImg = null;
			ai_player = null;
			// The match animations are released only if player exists; the Animation cache is
			// cleared either way.
			if (player!=null) {
				player.player_ani.del();
				player.player_ani = null;
				player.FANTAN.del();
				player.FANTAN=null;
				player.JuQi_Ani.del();
				player.JuQi2_Ani=null;
			}
			player = null;
			ball = null;
			actor = null;
			clear_Crd();
			System.gc();
			break;
		case STATE_LOAD:
			load_bg = null;
			load_Img1 = null;
			load_Img2 = null;
			load_logo = null;
			xts3 = null;
			xts2 = null;
			xts1 = null;
			break;
		case STATE_CHOSE:
			chose_Ani = null;
			clear_Crd();
			break;
		case STATE_END:
			stopSound();
			end_Img = null;
			end_fanhui = null;
			CUR_AI=0;
			for(int i=0;i<zhipian.length;i++){
				zhipian[i] = null;
			}
			for(int i=0;i<zhipian2.length;i++){
				zhipian2[i] = null;
			}
			zhipian = null;
			zhipian2 = null;
			fast_zhipian2=0;
			fast_zhipian=0;
			break;
		case STATE_LJWZH:
			// The win screen frees its animation and all grade images. STATE_LJWSH and STATE_LJWFH
			// free their own animation and grade 3 only, and STATE_LJWFH also frees the ten
			// countdown digits.
			tongji_Ani.del();
			tongji_Ani = null;
			Player.player.tong_bbj=null;
			Player.player.tongji_bj=null;
			Player.player.tong_player=null;
			Player.player.tongji_pj[0]=null;
			Player.player.tongji_pj[1]=null;
			Player.player.tongji_pj[2]=null;
			Player.player.tongji_pj[3]=null;
			Player.player.tongji_win=null;
			Player.player.tongji_fail=null;
			clear_Crd();
			break;
		case STATE_LJWSH:
			xg_Ani.del();
			xg_Ani=null;
			Player.player.tongji_pj[3]=null;
			clear_Crd();
			break;
		case STATE_LJWFH:
			xg_Ani.del();
			xg_Ani=null;
			Player.player.tongji_pj[3]=null;
			for (int i = 0; i < 10; i++) {
				Player.player.xuguan_shuzi[i]=null;
			}
			clear_Crd();
			break;
		}
		System.gc();
	}

	/**
	 * Cuts bp into bpClipCount frames bpClipW wide, left to right. A 120-wide image with width 30
	 * and count 4 gives frames at x 0, 30, 60 and 90.
	 */
	public static Image[] clipBitmap(Image bp, int bpClipW, int bpClipCount) {
		Image[] bpClip = new Image[bpClipCount];
		for (int i = 0; i < bpClip.length; i++) {
			bpClip[i] = Image.createBitmap(bp.getBitmap(), bpClipW * i, 0,
					bpClipW, bp.getHeight());
		}
		return bpClip;
	}

	// 初始化游戏画面
	static void init_All(int game_State) {

		// Loads what the entered state needs. An IOException ends the rest of a loading block
		// silently and leaves the fields it did not reach unchanged.
		switch (game_State) {
		case STATE_XUSHU:
			// The first portrait starts one screen width to the left of view.
			texie_x = 0 - gameWidth;

			try {
				texie1_Img = Image.createImage("/portrait/texie1.png");
				texie2_Img = Image.createImage("/portrait/texie2.png");
			} catch (IOException e) {
			}
			break;
		case STATE_LOGO:
			initLogoImg();
			break;
		case STATE_PAGE:
			if (page_Img == null) {
				try {
					page_Img = Image.createImage("/fengmian.png");
					renyi_Img = Image.createImage("/renyi.png");
				} catch (IOException e) {
				}
			}
			break;
		case STATE_CG:
			cg_y = 0;
			// -15 gives 15 paints of fade-in before the CG timeline reaches 0.
			cg_time = -15;
			try {
				cg_tiankong = Image.createImage("/tiankong.png");
				cg_Img = Image.createImage("/CG.png");
				cg_Img1 = Image.createImage("/CG1.png");
				cg_Img2 = Image.createImage("/CG2.png");
				cg_Img3 = Image.createImage("/CG3.png");
				cg_Img4 = Image.createImage("/CG4.png");
				cg_Img5 = Image.createImage("/CG5.png");

				game_tiaoguo = Image.createImage("/game_tiaoguo.png");
				menu_touming2 = Image.createImage("/mainmenu/menu_touming2.png");
			} catch (IOException e) {
			}
			break;
		case STATE_TEACH:
			try {
				bgImg = Image.createImage("/bg_3.png");
				xts1 = Image.createImage("/portrait/xts1.png");
				xts2 = Image.createImage("/portrait/xts2.png");
				xts3 = Image.createImage("/portrait/xts3.png");
				xts4 = Image.createImage("/portrait/xts4.png");
				xts5 = Image.createImage("/portrait/xts5.png");
				xts6 = Image.createImage("/portrait/xts6.png");
				xts9 = Image.createImage("/portrait/xts9.png");
			} catch (IOException e) {
			}
			ai_player = new AiPlayer();
			player = new Player();
			ball = new Ball();
			actor = new Actor();
			// The tutorial always uses CUR_AI 2 with setAI(0), the AI held in STATE_BEGIN and
			// the player in STATE_CAMARA_MOVE.
			CUR_AI = 2;
			ai_player.setAI(0);
			AiPlayer.AI_ani.setAnimation(1);
			AiPlayer.STATE = AiPlayer.STATE_BEGIN;
			Player.camara_x = Player.camara_JX = translateX;
			Player.PLAYER_STATE = Player.STATE_CAMARA_MOVE;
			player.player_ani.setAnimation(0);
			stopSound();
			break;
		case STATE_MENU:
			try {
				PPy = Image.createImage("/ppy1.png");
				menu_wenzi = Image.createImage("/mainmenu/menu_wenzi.png");
				menu_queding = Image.createImage("/game_queding.png");
				menu_qiupai = Image.createImage("/mainmenu/menu_qiupai.png");
				menu_bg = Image.createImage("/mainmenu/menu_bg.png");
				// Entering the menu clears both scores and sets CUR_AI to 0, so entry 1 starts the
				// run with the first opponent.
				Player.player_score = 0;
				AiPlayer.ai_score = 0;
			} catch (IOException e1) {
			}

			CUR_AI = 0;
			startSound(bgSound);
			break;
		case STATE_VS:
			if (VS_Ani == null) {
				VS_Ani = new Animation(VS_Img, VS_Crd[0], null);
			}
			// The VS background is reloaded on each entry. VS_Ani is created once and reset to
			// animation CUR_AI.
			vs_imgnew = null;
			try {
				vs_imgnew = Image.createImage("/dlbg.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
			VS_Ani.setAnimation(CUR_AI);
			VS_Ani.playLop = 0;
			VS_Ani.reset();
			break;
		case STATE_PLAY:
			// The background is loaded only if none is set; STATE_LOAD clears it first. Opponents
			// 0 and 4 share bg_1, and 2 and 3 share bg_3.
			if (bgImg == null) {
				try {
					switch (CUR_AI) {
					case 0:
						bgImg = Image.createImage("/bg_1.png");
						break;
					case 1:
						bgImg = Image.createImage("/bg_2.png");
						break;
					case 2:
					case 3:
						bgImg = Image.createImage("/bg_3.png");
						break;
					case 4:
						bgImg = Image.createImage("/bg_1.png");
						break;
					}
				} catch (IOException e) {
				}
			}
			Player.air2=0;
			Player.air=0;
			ISTEACH=false;
			// ai_player and player come from STATE_LOAD, which creates them before it switches
			// here. ISZHUCHI holds the match until KEY_STAR, and load_time is reset for the next
			// loading screen.
			ai_player.setAI(CUR_AI);
			Player.PLAYER_STATE = Player.STATE_BEGIN;
			Player.ISZHUCHI=true;
			player.player_ani.setAnimation(0);
			load_time = 0;
			if (bgSound4!=null) {
				startSound(bgSound4);
			}
			break;
		case STATE_LOAD:
			// bgImg is cleared so that init_All(STATE_PLAY) loads the background for the new
			// CUR_AI.
			bgImg=null;
			if (load_bg == null) {
				try {
					load_bg = Image.createImage("/portrait/load_bg.png");
					load_Img1 = Image.createImage("/portrait/load_1.png");
					load_Img2 = Image.createImage("/portrait/load_2.png");
					load_logo = Image.createImage("/portrait/pp_logo.png");
					xts1 = Image.createImage("/portrait/xts1.png");
					xts2 = Image.createImage("/portrait/xts2.png");
					xts3 = Image.createImage("/portrait/xts3.png");
				} catch (IOException e) {
				}
			}
			break;
		case STATE_CHOSE:
			// VS_Ani is created here if missing, so the STATE_VS that follows finds it. chose_Ani
			// is built fresh on every entry.
			if (VS_Ani == null) {
				VS_Ani = new Animation(VS_Img, VS_Crd[0], null);
				VS_Ani.setAnimation(0);
				VS_Ani.playLop = 0;
				VS_Ani.reset();
			}
			VS_Ani.setAnimation(CUR_AI);

			chose_Ani = new Animation(chose_Img, chose_Crd[0], null);
			chose_Ani.playLop = 0;
			chose_Ani.setAnimation(CUR_AI);
			stopSound();
			choseTime = 0;
			isdada=false;
			break;
		case STATE_END:
			if (end_Img == null) {
				try {
					end_Img = Image.createImage("/tongguan.png");
					end_fanhui = Image.createImage("/game_fanhui.png");
				} catch (IOException e1) {
				}
			}

			// 120 small and 20 large pieces, matching the index limits in run's STATE_END branch.
			// end_y starts 10 px below the screen.
			zhipian = new Trs[120];
			zhipian2 = new Trs[20];
			for (int i = 0; i < zhipian.length; i++) {
				zhipian[i] = new Trs();
			}
			for (int i = 0; i < zhipian2.length; i++) {
				zhipian2[i] = new Trs();
			}
			end_y = gameHeight+10;
			break;
		case STATE_LJWZH:
			// Each result screen fades in and counts its paints from the start.
			game.color = 0x01000000;
			game.tongji_times = 0;
			// rdInt 1 picks intro 0 (then loop 1), and 0 picks intro 2 (then loop 3). The four
			// grade images load only if missing.
			rdInt = Math.abs(random.nextInt() % 2);
			try {
				if (tongji_Ani == null) {
					tongji_Ani = new Animation(tongji_Img, tongji_Crd[0], null);
				}
				if (rdInt > 0) {
					tongji_Ani.setAnimation(0);
				} else {
					tongji_Ani.setAnimation(2);
				}

				if(Player.player.tongji_pj[0]==null){
					Player.player.tongji_pj[0] = Image
					.createImage("/tongji/A.png");
				}
				if(Player.player.tongji_pj[1]==null){
					Player.player.tongji_pj[1]= Image
					.createImage("/tongji/B.png");
				}
				if(Player.player.tongji_pj[2]==null){
					Player.player.tongji_pj[2] = Image
					.createImage("/tongji/C.png");
				}
				if(Player.player.tongji_pj[3]==null){
					Player.player.tongji_pj[3] = Image
					.createImage("/tongji/D.png");
				}
			} catch (IOException e) {
			}
			break;
		case STATE_LJWSH:
			// Also for STATE_LJWFH, which is entered only from here.
			game.color = 0x01000000;
			game.tongji_times = 0;
			try {
				if (xg_Ani == null) {
					xg_Ani = new Animation(xgImg, xgCrd[0], null);
					xg_Ani.setAnimation(0);
				}

				if(Player.player.tongji_pj[3]==null){
					Player.player.tongji_pj[3] = Image
					.createImage("/tongji/D.png");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case STATE_LJWFH:
			// destroy_All(STATE_LJWSH) has just freed tongji_pj[3] and xg_Ani, so both are loaded
			// again. Because xg_Ani is null at this point, the ten countdown digit images 0.png to
			// 9.png are loaded too.
			try {
				if(Player.player.tongji_pj[3]==null){
					Player.player.tongji_pj[3] = Image
					.createImage("/tongji/D.png");
				}
			} catch (IOException e) {
			}
			if (xg_Ani == null) {
				try {
					xg_Ani = new Animation(xgImg, xgCrd[0], null);
					xg_Ani.setAnimation(0);

					for (int i = 0; i < 10; i++) {
						Player.player.xuguan_shuzi[i]=Image
						.createImage("/xuguan/"+i+".png");
					}
				} catch (Exception e) {
				}
			}
			break;
		}
	}

	private void showNotify_Render(Graphics g) {
		// Notice shown while the game is held after being hidden: string 4 on black, 50 px left of
		// centre.
		g.setColor(0);
		g.fillRect(0-translateX, 0, gameWidth, gameHeight);
		g.setColor(0xffffff);
		g.setFont(font);
		transitionEng(g,
				textTable.getStringValue(4, 1),
				(gameWidth - g.getFont().stringWidth(textTable.getStringValue(4, 1))) / 2-50,
				gameHeight / 2);
	}

	@Override
	public void hideNotify() {
		// Called when the canvas leaves the screen. It saves the state in OLD_SHOWNOTIFY, stops
		// that state's music, setting isSound_temp when a track existed, and then shows
		// STATE_SHOWNOTIFY. A second call while already there keeps the saved state. For match and
		// result states bgSound4 is closed and nulled, and keyPressed builds it again on resume.
		System.out.println("GAME_STATE==>>"+GAME_STATE);
		if (GAME_STATE!=STATE_SHOWNOTIFY) {
			OLD_SHOWNOTIFY=GAME_STATE;
			switch (OLD_SHOWNOTIFY) {
			case STATE_XUSHU:
				if (bgSound5!=null) {
					isSound_temp=true;
					stopSound();
				}
				break;
			case STATE_LOGO:
				// For the logo state the current isSound value is carried over as it is.
				isSound_temp=isSound;
				break;
			case STATE_PAGE:
			case STATE_MENU:
			case STATE_ABOUT:
			case STATE_DESTORY:
			case STATE_MORE_F:
			case STATE_MORE_S:
				if (bgSound!=null) {
					isSound_temp=true;
					stopSound();
				}
				break;
			case STATE_CG:
				if (bgSound2!=null) {
					isSound_temp=true;
					stopSound();
				}
				break;
			case STATE_TEACH:
				if (bgSound3!=null) {
					isSound_temp=true;
					stopSound();
				}
				break;
			case STATE_PLAY:
			case STATE_R_MENU:
			case STATE_END:
			case STATE_LJWZH:
			case STATE_LJWSH:
			case STATE_LJWFH:
				if (bgSound4!=null) {
					isSound_temp=true;
					stopSound();
					bgSound4.closeSound();
					bgSound4=null;
				}
				break;
			case STATE_HELP:
			case STATE_SET:
				switch (OLD_STATE) {
				case STATE_MENU:
					if (bgSound!=null) {
						isSound_temp=true;
						stopSound();
					}
					break;
				case STATE_PLAY:
				case STATE_R_MENU:
					if (bgSound4!=null) {
						isSound_temp=true;
						stopSound();
					}
					break;
				}
				break;
			default:
				break;
			}
			GAME_STATE=STATE_SHOWNOTIFY;
		}
	}

	/** 清除Animation缓存的图片与数据文件 */
	public static void clear_Crd() {
		// Empties every slot of Animation's shared image and crd tables and zeroes both counts.
		for (int i = 0; i < Animation.crdImages.length; i++) {
			Animation.setImgName[i] = null;
			Animation.crdImages[i]=null;
			Animation.setCrdName[i] = null;
			Animation.setCrds[i] = null;
		}
		Animation.setImgCount = 0;
		Animation.setCrdCount = 0;
	}

	/** 序章结尾逐渐加深两侧遮罩 */
	private void draw_xushuMB(Graphics g) {
		// One overlay pass on each side for every 2 px threshold, from -60 to -98, that cg_y has
		// reached. At cg_y -64 the passes for -60, -62 and -64 run, giving 3 layers; at -98 or
		// below all 20 run. The left column is at x 0 and the right at 558.
		for (int limit = -60; limit >= -98; limit -= 2) {
			if (cg_y <= limit) {
				for (int i = 0; i < 5; i++) {
					g.drawImage(menu_touming2, 0, i * 98, 0);
					g.drawImage(menu_touming2, 558, i * 98, 0);
				}
			}
		}
	}

	public static void initLogoImg() {
		try {
			// Loads the background and logo0.png to logo8.png into the nine slots. An exception
			// ends the loop and is printed.
			logoTimes = 0;
			bgLogo = Image.createImage(logoPath + "/bg.png");
			for (int i = 0; i < logo.length; i++) {
				logo[i] = Image.createImage(logoPath + "/logo" + i + ".png");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void drawLogo(Graphics g) {
		// Logo animation over 61 paints. For 10 paints frames 0 to 2 sit at offset 103, and at 10
		// they drop to 112. From 11 to 29 frames 5 to 7 cycle. At 30, 31 and 32, frames 8, 3 and 4
		// replace the slots one by one, starting 5 px higher, and from 33 they rest. After paint
		// 60 the counter resets and STATE_PAGE follows.
		if (logoTimes <= 60) {
			g.setColor(0);
			g.fillRect(0, 0, gameWidth, gameHeight);
			int lx = 0;
			int ly = 0;
			int lw = 36;
			int lh = 103;
			if (bgLogo != null) {
				lx = (gameWidth - bgLogo.getWidth()) / 2;
				ly = (gameHeight - bgLogo.getHeight()) / 2;
				g.drawImage(bgLogo, lx, ly, 0);
			}
			if (logo != null && logo[0] != null && logo[1] != null && logo[2] != null) {
				if (logoTimes < 10) {
					for (int i = 0; i < 3; i++) {
						// Anchor 3 is HCENTER | VCENTER, so each frame is centred on its point;
						// the points are 52 px apart.
						g.drawImage(logo[i], lx + lw + i * 52, ly + lh, 3);
					}
				} else if (logoTimes >= 10 && logoTimes < 11) {
					for (int i = 0; i < 3; i++) {
						g.drawImage(logo[i], lx + lw + i * 52, ly + 112, 3);
					}
				} else if (logoTimes >= 11 && logoTimes < 30) {
					// logoTimes % 3 + 5 cycles through 5, 6 and 7, and the next slots add 1 and 2.
					// At logoTimes 11 the three slots show frames 7, 5 and 6.
					g.drawImage(logo[logoTimes % 3 + 5], lx + 35 + 0, ly + lh, 3);
					g.drawImage(logo[(logoTimes + 1) % 3 + 5], lx + 35 + 52, ly + lh, 3);
					g.drawImage(logo[(logoTimes + 2) % 3 + 5], lx + 35 + 104, ly + lh, 3);
				} else if (logoTimes >= 30 && logoTimes < 31) {
					g.drawImage(logo[8], lx + lw + 0, ly + 98, 3);
					g.drawImage(logo[(logoTimes + 1) % 3 + 5], lx + 35 + 52, ly + lh, 3);
					g.drawImage(logo[(logoTimes + 2) % 3 + 5], lx + 35 + 104, ly + lh, 3);
				} else if (logoTimes >= 31 && logoTimes < 32) {
					g.drawImage(logo[8], lx + lw + 0, ly + lh, 3);
					g.drawImage(logo[3], lx + lw + 52, ly + 98, 3);
					g.drawImage(logo[(logoTimes + 2) % 3 + 5], lx + 35 + 104, ly + lh, 3);
				} else if (logoTimes >= 32 && logoTimes < 33) {
					g.drawImage(logo[8], lx + lw + 0, ly + lh, 3);
					g.drawImage(logo[3], lx + lw + 52, ly + lh, 3);
					g.drawImage(logo[4], lx + lw + 104, ly + 98, 3);
				} else if (logoTimes >= 33 && logoTimes < 60) {
					g.drawImage(logo[8], lx + lw + 0, ly + lh, 3);
					g.drawImage(logo[3], lx + lw + 52, ly + lh, 3);
					g.drawImage(logo[4], lx + lw + 104, ly + lh, 3);
				}
			}
			logoTimes++;
			if (logoTimes > 60) {
				logoTimes = 0;
				changeState(STATE_LOGO, STATE_PAGE, false);
			}
		}
	}

	/**初始化音乐播放*/
	public static void startSound(SoundThread st){
		// Makes st the only playing track: any current one is stopped first, then st is started
		// and kept in fouceSound.
		if(fouceSound==null){
			fouceSound=st;
			fouceSound.start(false);
		}else{
			fouceSound.stop();
			fouceSound=st;
			fouceSound.start(false);
		}
	}

	public static void stopSound(){
		// Stops the current track if it has a player. fouceSound keeps the reference, so
		// startSound stops it again later.
		if (fouceSound!=null&&fouceSound.player!=null) {
			fouceSound.stop();
		}
	}

	/** 广告图片滑入滑出 */
	public void drawGlidePic(Image pic,
			 int screenWidth, Graphics g,boolean slideIn) {
		g.setClip(0,0,gameWidth,gameHeight);
		int picX = 0;
		int picWidth = pic.getWidth();
		int picHeight = pic.getHeight();
		// Sliding in, picY moves from -picHeight down 2 px per paint until it reaches picHeight;
		// sliding out, it moves back up to -picHeight. With a 60 px banner, sliding in takes 60
		// paints.
		if (slideIn) {
			if (picY == -1) {
				picY =-picHeight;
			} else if (picY < picHeight) {
				picY=picY + picSPEED;
			} else if (picY >= picHeight) {
				picY = picHeight;
			}
		}else {
			if (picY == -1) {
				picY=picHeight;
			} else if (picY > -picHeight) {
				picY=picY - picSPEED;
			} else {
				picY = -picHeight;
			}
		}

		// Centred when narrower than the screen, otherwise drawn at x 0.
		if (screenWidth > picWidth) {
			picX = screenWidth - picWidth >> 1;
		}
		g.drawImage(pic, picX, picY, 0);
		picXX = picX;
		// adshow follows the direction, so taps open the link only while the banner is sliding in
		// or held in place.
		adshow=slideIn;
		pWidth=picWidth;
		pHeight=picHeight;
	}

	/**
	 * Achievement callbacks. Only onListSuccess acts, requesting the list again with this object
	 * as the delegate.
	 */
	@Override
	public void onDownloadIconSuccess(Bitmap icon) {
	}

	@Override
	public void onListFailed() {
	}

	@Override
	public void onListSuccess(List<PPYAchievement> achievements) {
		PPYSocial.listAchievements(this);
	}

	@Override
	public void onLoadSuccess(PPYAchievement achievement) {
	}

	@Override
	public void onUnlockSuccess(Boolean unlocked) {
	}
}

/*
 * Drives the computer opponent: its sprite, its per-frame state machine, its movement toward the
 * ball and the random choice of how it returns each shot. setAI loads an opponent's animation and
 * puts the AI in STATE_BEGIN, and AiHitBall starts an opening hit from a fixed spot in STATE_TICK.
 * Each frame, draw advances the animation and acts on STATE, launching the shared Game.ball
 * through Ball.hit when an attack frame touches it. moveto shifts the AI sideways and turns
 * STATE_MOVE into STATE_PLAY or STATE_KILL. Position, STATE, hit_point and AI_ani are static and
 * so shared by every instance, and countPW reads the hit_y that moveto last stored.
 */
package hakuna.dada;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class AiPlayer {
	/**
	 * Set by countPW from hit_angle and hit_y; each return passes it to Game.ball.hit as the first
	 * argument, less 0, 20, 30 or 180 depending on the branch.
	 */
	public int hit_pw;
	/**
	 * Second argument of Game.ball.hit: 15 (doubled to 30) for the opening hit, 40 in teaching
	 * mode, 33, 70, 80 or 90 in matches, and 33 + 50 = 83 for a ball sent out.
	 */
	public int hit_pv;
	/**
	 * Angle from the return point to the target spot, from Ball.count_angle with both y values
	 * negated; countPW also reads it.
	 */
	public int hit_angle;
	/**
	 * Last argument of Game.ball.hit, taken from AI_Para column 11 or 13 plus small bonuses, or
	 * fixed at 10 for the opening hit and 15 in teaching mode.
	 */
	public int hit_speed;
	/**
	 * Public and static, so one AI state is shared by all instances; draw acts on it each frame,
	 * and moveto changes it only while it is STATE_MOVE.
	 */
	public static int STATE;
	/**
	 * Set by each hit the AI makes; while true, draw plays the return effect at huiqiu_x/huiqiu_y
	 * and clears the flag when that animation reaches its last frame.
	 */
	public static boolean ISGROUND;
	/**
	 * World x of the sprite; draw subtracts Player.camara_x for the screen x, and moveto clamps it
	 * at 556 on the right and 365 on the left.
	 */
	public static int x;
	/**
	 * World y of the sprite; setAI puts it at 175 and nothing in this class moves it.
	 */
	public static int y;
	/**
	 * Landing spot the AI picks, used as the row index into Util.PLAYER_POINT; the random rolls
	 * give 0 to 3, while the opening and teaching hits fix it at 1.
	 */
	public static int hit_point;
	/**
	 * Ball position at the AI's last return, kept so the return effect in draw appears there.
	 */
	private int huiqiu_x;
	public static int ai_score = 0;
	private int huiqiu_y;
	
	/**
	 * Values 99 to 107 for STATE; this class itself enters STATE_BEGIN, STATE_TICK, STATE_MOVE,
	 * STATE_PLAY and STATE_KILL.
	 */
	public final static int STATE_TICK = 99;
	public final static int STATE_BEGIN = 100;
	public final static int STATE_PLAY = 101;
	public final static int STATE_MOVE = 102;
	public final static int STATE_XULI = 103;
	
	public final static int STATE_TEXT_POST_GAME = 104;
	
	public final static int STATE_LOST = 105;
	public final static int STATE_ADDSCORE = 106;
	
	public final static int STATE_KILL = 107;
	
	
	/**
	 * World position of the current frame's body rectangle, written by moveto; hit_y is the value
	 * countPW reads.
	 */
	public int hit_x;
	public int hit_y;
	
	/**
	 * Counts frames in STATE_ADDSCORE so that Player.tempAir drops by 3 only on every second
	 * frame.
	 */
	public int air_time = 0;
	
	/**
	 * Set only by moveto's roll in STATE_MOVE; the next return in draw then takes the will_skill
	 * branch and clears it, and the opening hit and every fast shot clear it too.
	 */
	public boolean will_skill = false;//AI是否准备打杀球 

	
	/**
	 * Image lists passed to Animation; setAI pairs index 0 with AI_Img, 1 with AI3_Img, 2 with
	 * AI2_Img, 3 with AI4_Img and 4 with AI5_Img, each with the matching .crd file.
	 */
	private String[] AI_Img = {"/AI_1.png", "/AI_11.png"};
	private String[] AI2_Img = {"/AI_2.png", "/AI_11.png"};
	private String[] AI3_Img = {"/AI_3.png", "/AI_11.png", "/chudi.png"};
	private String[] AI4_Img = {"/AI_5.png", "/AI_51.png", "/AI_512.png", "/AI_513.png"};
	private String[] AI5_Img = {"/AI_4.png", "/AI_12.png", "/chudi.png", "/AI_13.png"};
	private String[] AI_ftImg = {"/AIfantan.png"};
	private String[] AI_Crd = {"/AI_1.crd"};
	private String[] AI2_Crd = {"/AI_2.crd"};
	private String[] AI3_Crd = {"/AI_3.crd"};
	private String[] AI4_Crd = {"/AI_5.crd"};
	private String[] AI5_Crd = {"/AI_4.crd"};
	private String[] AI_ftCrd = {"/AIfantan.crd"};
	/**
	 * Static sprite of the current opponent, replaced by setAI; draw, moveto, AiHitBall and
	 * AI_Ball all dereference it, so setAI must run before any of them.
	 */
	public static Animation AI_ani;
	/**
	 * Return effect, built once per instance and replayed while ISGROUND is set.
	 */
	private Animation AI_ftAni;
	/**
	 * Spot chosen by the previous normal return, read only when Game.CUR_AI is 4 so that spot 0 or
	 * 3 is not picked twice in a row.
	 */
	private int lastHitPoint;

	/**
	 * 每个AI的参数：[1]没接到球几率，[2]出界几率，[3]~[5]落点分布，[7]接杀几率，
	 * [10]移动速度，[11]回球速度，[12]高速球几率，[13]高速球速度
	 */
	int[][] AI_Para = {
			{82,18,0,15,30,55,0,0,0,0,13,13,10,18},
			{88,11,11,35,20,10,35,0,25,0,15,15,15,20},
			{92,0,8,30,10,15,45,0,40,20,11,15,20,28},
			{96,4,0,20,30,30,20,0,85,35,18,16,25,23},
			{100,0,0,40,25,25,40,30,100,40,16,20,30,25},
	};
	
	// 出界和没接到球判定用的随机数
	public static int missRoll;
	
	/**
	 * One generator per instance, used for every landing, out, miss, fast-shot, speed and kill
	 * roll.
	 */
	private Random random;
	
	/**
	 * missRoll starts at -100, a value no 0..99 roll produces, and is reset each time an AiPlayer is
	 * built.
	 */
	public AiPlayer() {
		random = new Random();
		missRoll = -100;
		// Only the return effect is built here; AI_ani comes from setAI.
		AI_ftAni = new Animation(AI_ftImg, AI_ftCrd[0], null);
	}
	
	/**
	 * Loads the sprite for opponent aiIndex, rewinds it to animation 0 at playSpeed 2, and places
	 * the AI at (473, 175) in STATE_BEGIN. An index outside 0..4 changes nothing and leaves the
	 * previous sprite and state in place.
	 */
	public void setAI(int aiIndex) {
		switch (aiIndex) {
		case 0:
			AI_ani = new Animation(AI_Img, AI_Crd[0], null);
			AI_ani.playSpeed = 2;
			AI_ani.setAnimation(0);
			AI_ani.reset();
			x = 473;
			y = 175;
			STATE = STATE_BEGIN;
			break;
		case 1:
			AI_ani = new Animation(AI3_Img, AI3_Crd[0], null);
			AI_ani.playSpeed = 2;
			AI_ani.setAnimation(0);
			AI_ani.reset();
			x = 473;
			y = 175;
			STATE = STATE_BEGIN;
			break;
		case 2:
			AI_ani = new Animation(AI2_Img, AI2_Crd[0], null);
			AI_ani.playSpeed = 2;
			AI_ani.setAnimation(0);
			AI_ani.reset();
			x = 473;
			y = 175;
			STATE = STATE_BEGIN;
			break;
		case 3:
			AI_ani = new Animation(AI4_Img, AI4_Crd[0], null);
			AI_ani.playSpeed = 2;
			AI_ani.setAnimation(0);
			AI_ani.reset();
			x = 473;
			y = 175;
			STATE = STATE_BEGIN;
			break;
		case 4:
			AI_ani = new Animation(AI5_Img, AI5_Crd[0], null);
			AI_ani.playSpeed = 2;
			AI_ani.setAnimation(0);
			AI_ani.reset();
			x = 473;
			y = 175;
			STATE = STATE_BEGIN;
			break;
		default:
			break;
		}

	}
	
	/**
	 * Flips on each will_skill return, so those shots alternate between +5 and +2 extra speed.
	 */
	private boolean addSpeed;
	
	/**
	 * Called once per frame: advances and draws the sprite, plays the return effect, then runs the
	 * STATE handlers one after another. Every handler that changes STATE sets it to STATE_MOVE,
	 * where moveto takes over.
	 */
	public void draw(Graphics g) {
		// For opponent 3 in STATE_BEGIN, Player.mengban is drawn at four offsets, 400 apart in x
		// and 240 apart in y, when that image exists.
		if (STATE == STATE_BEGIN && Game.CUR_AI == 3) {
			for (int i = 0; i < 9; i++) {
				i++;
				if (Player.mengban != null) {
					g.drawImage(Player.mengban, 0, 0, 0);
					g.drawImage(Player.mengban, 400, 0, 0);
					g.drawImage(Player.mengban, 0, 240, 0);
					g.drawImage(Player.mengban, 400, 240, 0);
				}
			}
		}
		AI_ani.update();
		if (Game.GAME_STATE == Game.STATE_R_MENU) {
			// This runs after update(), so in Game.STATE_R_MENU the AI is held on frame 0
			// regardless of the step update() just took.
			AI_ani.currentStep = 0;
		}
		// x is a world coordinate, so subtracting Player.camara_x makes the sprite scroll with the
		// view.
		AI_ani.draw(g, x - Player.camara_x, y);
		
		if (AiPlayer.ISGROUND) {
			this.AI_ftAni.update();
			this.AI_ftAni.draw(g, huiqiu_x - Player.camara_x - 15, huiqiu_y + 15);
			// Plays the effect once: at its last frame it is rewound and ISGROUND is cleared, so
			// the next return shows it again from the start.
			if (AI_ftAni.currentStep >= AI_ftAni.curAd.frameID.length - 1) {
				this.AI_ftAni.reset();
				ISGROUND = false;
			}
		}
		
		/**开始后，从持拍动作结束，进入移动状态*/
		if (STATE == STATE_BEGIN && AI_ani.skillID == 0 && AI_ani.currentStep >= AI_ani.curAd.frameID.length - 1) {

			// Animation 1 at playSpeed 1 is the pose moveto starts from; the speed drops from the
			// 2 that setAI used.
			AI_ani.setAnimation(1);
			AI_ani.playSpeed = 1;
			STATE = STATE_MOVE;
		}
		
		/**从击球状态进入移动状态*/
		if (STATE == STATE_TICK) {
			// The opening hit fires on any frame flagged bAtkFrame, with no AI_Ball check: the
			// ball is placed at the attack rectangle's origin and sent toward
			// Util.PLAYER_POINT[1].
			if (AI_ani.curFd.bAtkFrame) {
				Game.ball.step = 1;
				huiqiu_x = Game.ball.x = x + AI_ani.curFd.atkRect.x;
				huiqiu_y = Game.ball.y = y + AI_ani.curFd.atkRect.y;
				Game.ball.player_hit = false;
				hit_point = 1;
				hit_pv = 15;
				hit_speed = 10;
				hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[1][0],
						-Util.PLAYER_POINT[1][1] );
				System.out.println("AI回球角度："+hit_angle);
				AiPlayer.ISGROUND = true;
				Player.ISRUN = true;
				Game.ball.ISGAOSU = false;
				Game.ball.ISZHADAN = false;
				will_skill = false;
				// The first argument is a fixed -37 rather than countPW's result, and hit_pv 15
				// doubled gives 30.
				Game.ball.hit(-37, hit_pv*2, hit_angle, huiqiu_x, huiqiu_y, hit_speed);
			}
			// Once animation 6 from AiHitBall ends, the AI goes back to moving.
			if (AI_ani.currentStep >= AI_ani.curAd.frameID.length - 1) {
				AI_ani.setAnimation(1);
				STATE = STATE_MOVE;
			}
		}
		
		/**进入移动状态*/
		if (STATE == STATE_KILL) {
			// This only waits out the kill wind-up (animation 11 from moveto); the kill return
			// itself happens later in STATE_PLAY.
			if (AI_ani.currentStep >= AI_ani.curAd.frameID.length - 1) {
				AI_ani.setAnimation(1);
				STATE = STATE_MOVE;
			}
		}
		
		if (STATE == STATE_PLAY) {
			// A return happens only on an attack frame whose attack rectangle overlaps the ball;
			// the branch is chosen by teaching mode, then ISMIANYI, then will_skill.
			if (AI_ani.curFd.bAtkFrame && AI_Ball()) {
				if (Game.ISTEACH) {
					// Teaching mode returns only a ball the player hit while Player.ISRUN is set,
					// and always aims at spot 1.
					if (Player.ISRUN && Game.ball.player_hit) {
						huiqiu_x = Game.ball.x;
						huiqiu_y = Game.ball.y;
						Game.ball.step = 2;
						hit_point = 1;
						Game.ball.player_hit = false;
						// hit_point was just set to 1, so only each inner case 1 is reached: x
						// gets +20 when Player.hit_point is 1, +10 (with the negated y lowered by
						// 10) for 6 and 7, and no offset otherwise. A Player.hit_point outside
						// 1..9 leaves hit_angle as it was.
						switch (Player.hit_point) {
						case 1:
							switch (hit_point) {
							case 0:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0]+20, -Util.PLAYER_POINT[hit_point][1]);
								break;
							case 1:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										(Util.PLAYER_POINT[hit_point][0]+20), -Util.PLAYER_POINT[hit_point][1]);
								break;								
							case 2:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;
							case 3:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;
							}
							break;
						case 2:
							switch (hit_point) {
							case 0:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0]+20, -Util.PLAYER_POINT[hit_point][1]);
								break;
							case 1:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;
							case 2:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;
							case 3:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;								
							}
							break;
						case 3:
						case 4:
							switch (hit_point) {
							case 0:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;
							case 1:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;
							case 2:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;
							case 3:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;								
							}
							break;
						case 5:
							switch (hit_point) {
							case 0:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;
							case 1:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;
							case 2:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;
							case 3:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;								
							}
							break;
						case 6:
						case 7:
							switch (hit_point) {
							case 0:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;
							case 1:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										(Util.PLAYER_POINT[hit_point][0]+10), -Util.PLAYER_POINT[hit_point][1]-10);
								break;
							case 2:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;
							case 3:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;								
							}
							break;
						case 8:
							switch (hit_point) {
							case 0:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;
							case 1:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;
							case 2:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;
							case 3:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;								
							}
							break;
						case 9:
							switch (hit_point) {
							case 0:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;
							case 1:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;
							case 2:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
								break;
							case 3:
								hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y,
										Util.PLAYER_POINT[hit_point][0]-10, -Util.PLAYER_POINT[hit_point][1]);
								break;								
							}
							break;
						}

						// countPW uses hit_y from the last moveto, so hit_pw depends on where the
						// AI's body is.
						countPW(hit_angle);
						Game.ball.fast_hit = false;
						hit_pv = 40;
						hit_speed = 15;
						AiPlayer.ISGROUND = true;
						Game.ball.hit(hit_pw - 20, hit_pv, hit_angle, huiqiu_x, huiqiu_y, hit_speed);
					}
				} else {
					// 免疫状态下回球
					if (Game.ball.ISMIANYI) {
						// ISMIANYI returns never miss or go out: a spot is rolled and the ball is
						// always sent back.
						huiqiu_x = Game.ball.x;
						huiqiu_y = Game.ball.y;
						Game.ball.step = 2;
						// Math.abs of nextInt() % 100 gives 0..99, and spots come from cumulative
						// bands of columns 3, 4 and 5. For opponent 1 (35, 20, 10): 0–34 is spot
						// 0, 35–54 spot 1, 55–64 spot 2, and 65–99 falls through to spot 3.
						int pointRoll = Math.abs(random.nextInt() % 100);
						// 随机落点
						if (pointRoll < AI_Para[Game.CUR_AI][3]) {
							hit_point = 0;
						}
						else if (pointRoll >= AI_Para[Game.CUR_AI][3] && pointRoll < AI_Para[Game.CUR_AI][3] + AI_Para[Game.CUR_AI][4]) {
							hit_point = 1;
						}
						else if (pointRoll >= AI_Para[Game.CUR_AI][3] + AI_Para[Game.CUR_AI][4] && pointRoll < AI_Para[Game.CUR_AI][3] + AI_Para[Game.CUR_AI][4] + AI_Para[Game.CUR_AI][5]) {
							hit_point = 2;
						}
						else {
							hit_point = 3;
						}
						Game.ball.player_hit = false;
						count_angle();
						countPW(hit_angle);
						Game.ball.fast_hit = false;
						// Spots 0 and 3 get hit_pv 90 and two extra speed, and the fast variant
						// uses column 13 and sets ISGAOSU. For opponent 0, rolls 0–9 (column 12 is
						// 10) give speed 18 + 2 = 20, and other rolls give 13 + 2 = 15.
						if (hit_point == 0 || hit_point == 3) {
							int fastRoll = Math.abs(random.nextInt() % 100);
							// 打杀几率
							if (fastRoll < AI_Para[Game.CUR_AI][12] && !Game.ball.ISZHADAN) {

								hit_pv = 90;
								hit_speed = AI_Para[Game.CUR_AI][13] + 2;
								Game.ball.ISGAOSU = true;
								Game.ball.ISZHADAN = false;
								will_skill = false;
							} else {
								hit_pv = 90;
								hit_speed = AI_Para[Game.CUR_AI][11] + 2;
								Game.ball.ISGAOSU = false;
							}
						} else {
							int fastRoll = Math.abs(random.nextInt() % 100);
							// 高吊几率
							if (fastRoll < AI_Para[Game.CUR_AI][12] && !Game.ball.ISZHADAN) {

								hit_pv = 33;
								hit_speed = AI_Para[Game.CUR_AI][13];
								Game.ball.ISGAOSU = true;
								Game.ball.ISZHADAN = false;
								will_skill = false;
							} else {
								hit_pv = 33;
								hit_speed = AI_Para[Game.CUR_AI][11] ;
								Game.ball.ISGAOSU = false;
							}
						}
						AiPlayer.ISGROUND = true;
						Game.ball.ISLOST = false;
						Game.ball.hit(hit_pw, hit_pv, hit_angle, huiqiu_x, huiqiu_y, hit_speed);
						// The immunity flag and both kill flags are cleared only after Ball.hit
						// returns, so they are still set during that call.
						Game.ball.ISMIANYI = false;
						Game.ball.ISKILL = false;
						Game.ball.ISKILL2 = false;
					} else {
						// 准备接杀时必定打杀
						if (will_skill) {
							// A prepared kill never misses or goes out; if the ball is already
							// ISZHADAN, spot 0 becomes 1 and spot 3 becomes 2.
							huiqiu_x = Game.ball.x;
							huiqiu_y = Game.ball.y;
							Game.ball.step = 2;
							int pointRoll = Math.abs(random.nextInt() % 100);
							// 随机落点
							if (pointRoll < AI_Para[Game.CUR_AI][3]) {
								if (Game.ball.ISZHADAN) {
									hit_point = 1;
								} else {
									hit_point = 0;
								}
							}
							else if (pointRoll >= AI_Para[Game.CUR_AI][3] && pointRoll < AI_Para[Game.CUR_AI][3] + AI_Para[Game.CUR_AI][4]) {
								hit_point = 1;
							}
							else if (pointRoll >= AI_Para[Game.CUR_AI][3] + AI_Para[Game.CUR_AI][4] && pointRoll < AI_Para[Game.CUR_AI][3] + AI_Para[Game.CUR_AI][4] + AI_Para[Game.CUR_AI][5]) {
								hit_point = 2;
							}
							else {
								if (Game.ball.ISZHADAN) {
									hit_point = 2;
								} else {
									hit_point = 3;
								}
							}
							Game.ball.player_hit = false;
							Game.ball.player_hit = false;
							count_angle();
							countPW(hit_angle);
							Game.ball.fast_hit = false;
							if (hit_point == 0 || hit_point == 3) {
								// 必定打杀
								hit_pv = 80;
								// addSpeed alternates and extraSpeed adds 0..2; with column 11 at
								// 15 (opponent 2), speeds alternate between 20–22 and 17–19.
								addSpeed = !addSpeed;
								int extraSpeed = Math.abs(random.nextInt() % 3);
								if (addSpeed) {
									hit_speed = AI_Para[Game.CUR_AI][11] + 5 + extraSpeed;
								}else {
									hit_speed = AI_Para[Game.CUR_AI][11] + 2+ extraSpeed;
								}
								// baozha_time1/2 restart at 0 and 9 only when the ball is not
								// already ISZHADAN, so a ball that already has the flag keeps its
								// countdown.
								if (!Game.ball.ISZHADAN) {
									Game.ball.baozha_time1 = 0;
									Game.ball.baozha_time2 = 9;
								}
								Game.ball.ISGAOSU = false;
								// Both will_skill outcomes mark the ball ISZHADAN and clear
								// ISGAOSU; only hit_pv differs, 80 for spots 0 and 3 and 33 for
								// the others.
								Game.ball.ISZHADAN = true;
								will_skill = false;
							} else {
								hit_pv = 33;
								addSpeed = !addSpeed;
								int extraSpeed = Math.abs(random.nextInt() % 3);
								if (addSpeed) {
									hit_speed = AI_Para[Game.CUR_AI][11] + 5 + extraSpeed;
								}else {
									hit_speed = AI_Para[Game.CUR_AI][11] + 2+ extraSpeed;
								}
								if (!Game.ball.ISZHADAN) {
									Game.ball.baozha_time1 = 0;
									Game.ball.baozha_time2 = 9;
								}
								Game.ball.ISGAOSU = false;
								Game.ball.ISZHADAN = true;
								will_skill = false;
							}
							AiPlayer.ISGROUND = true;
							will_skill = false;
							Game.ball.ISLOST = false;
							Game.ball.hit(hit_pw - 20, hit_pv, hit_angle, huiqiu_x, huiqiu_y, hit_speed);
							Game.ball.ISMIANYI = false;
							Game.ball.ISKILL = false;
							Game.ball.ISKILL2 = false;
						} else {
							// 概率回球出界
							missRoll = Math.abs(random.nextInt() % 100);
							System.out.println("missRoll==>" + missRoll);
							// missRoll (0..99) is split into bands: values below column 2 send the
							// ball out, the next column-1 values are a miss, and anything higher
							// is a normal return.
							if (missRoll < AI_Para[Game.CUR_AI][2]) {
								System.out.println("AI击球出界");
								// An out shot aims at Util.PLAYER_POINT[4] when the previous
								// return's hit_point (still set) is 0–4, and at [5] when it is
								// 5–9.
								huiqiu_x = Game.ball.x;
								huiqiu_y = Game.ball.y;
								Game.ball.step = 2;
								Game.ball.player_hit = false;
								// 向左或向右出界
								switch (hit_point) {
								case 0:
								case 1:
								case 2:
								case 3:
								case 4:
									hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[4][0],
											-Util.PLAYER_POINT[4][1]);
									break;
								case 5:
								case 6:
								case 7:
								case 8:
								case 9:
									hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[5][0],
											-Util.PLAYER_POINT[5][1]);
									break;
								}
								countPW(hit_angle);
								Game.ball.fast_hit = false;
								hit_pv = 33;
								hit_speed = AI_Para[Game.CUR_AI][11];
								AiPlayer.ISGROUND = true;
								Game.ball.ISLOST = true;
								// ISLOST is set before the hit, and hit_pw - 180 with hit_pv + 50
								// replaces the normal adjustments.
								Game.ball.hit(hit_pw - 180, hit_pv + 50, hit_angle, huiqiu_x, huiqiu_y, hit_speed);
							} else {
								// 概率没有接到球
								if (missRoll >= AI_Para[Game.CUR_AI][2] && missRoll < AI_Para[Game.CUR_AI][2] + AI_Para[Game.CUR_AI][1]) {
									// A miss sends nothing back; only the ball's shotSpeed changes
									// to 18, while hit_point and ISGROUND stay as they were.
									Game.ball.shotSpeed = 18;
									System.out.println("AI没接到球");
								} else {
									huiqiu_x = Game.ball.x;
									huiqiu_y = Game.ball.y;
									Game.ball.step = 2;
									
									//判断落点
									int pointRoll = Math.abs(random.nextInt() % 100);
									// 随机落点
									if (pointRoll < AI_Para[Game.CUR_AI][3]) {
										hit_point = 0;
										// Opponent 4 turns a repeated spot 0 into 3, and below, a
										// repeated 3 into 0.
										if (Game.CUR_AI == 4 && lastHitPoint == 0) {
											hit_point = 3;
										}
									}
									else if (pointRoll >= AI_Para[Game.CUR_AI][3] && pointRoll < AI_Para[Game.CUR_AI][3] + AI_Para[Game.CUR_AI][4]) {
										hit_point = 1;
									}
									else if (pointRoll >= AI_Para[Game.CUR_AI][3] + AI_Para[Game.CUR_AI][4] && pointRoll < AI_Para[Game.CUR_AI][3] + AI_Para[Game.CUR_AI][4] + AI_Para[Game.CUR_AI][5]) {
										hit_point = 2;
									}
									else {
										hit_point = 3;
										if (Game.CUR_AI == 4 && lastHitPoint == 3) {
											hit_point = 0;
										}
									}
									// Recorded only for normal returns, so out shots, misses and
									// the other branches do not affect opponent 4's alternation.
									lastHitPoint = hit_point;
									Game.ball.player_hit = false;
									System.out.println("计算抛物线与X轴的夹角");
									count_angle();
									countPW(hit_angle);
									Game.ball.fast_hit = false;
									// Unlike the ISMIANYI branch, spots 1 and 2 use hit_pv 70 when
									// the fast roll succeeds; spots 0 and 3 match it with hit_pv
									// 90 and two extra speed.
									if (hit_point != 0 && hit_point != 3) {
										int fastRoll = Math.abs(random.nextInt() % 100);
										// 打杀几率
										if (fastRoll < AI_Para[Game.CUR_AI][12] && !Game.ball.ISZHADAN) {
											hit_pv = 70;
											hit_speed = AI_Para[Game.CUR_AI][13];
											Game.ball.ISGAOSU = true;
											Game.ball.ISZHADAN = false;
											will_skill = false;
										} else {
											hit_pv = 33;
											hit_speed = AI_Para[Game.CUR_AI][11];
											Game.ball.ISGAOSU = false;
										}
									} else {
										int fastRoll = Math.abs(random.nextInt() % 100);
										// 高吊几率
										if (fastRoll < AI_Para[Game.CUR_AI][12] && !Game.ball.ISZHADAN) {
											hit_pv = 90;
											hit_speed = AI_Para[Game.CUR_AI][13] + 2;
											Game.ball.ISGAOSU = true;
											Game.ball.ISZHADAN = false;
											will_skill = false;
										} else {
											hit_pv = 90;
											hit_speed = AI_Para[Game.CUR_AI][11] + 2;
											Game.ball.ISGAOSU = false;
										}
									}
									AiPlayer.ISGROUND = true;
									Game.ball.ISLOST = false;
									// This branch subtracts 30 from hit_pw, against none for
									// ISMIANYI returns and 20 for kills and teaching hits.
									Game.ball.hit(hit_pw - 30, hit_pv, hit_angle, huiqiu_x, huiqiu_y, hit_speed);
								}
							}
						}
					}
				}
			}

			// When the swing animation ends, a lost ball keeps the AI in STATE_PLAY on animation
			// 8, rewound with playLop 0 each time it finishes, until STATE is changed elsewhere;
			// any other outcome goes back to moving.
			if (AI_ani.currentStep >= AI_ani.curAd.frameID.length - 1) {
				if (Game.ball.ISLOST) {
					AI_ani.setAnimation(8);
					AI_ani.currentStep = 0;
					AI_ani.playLop = 0;
				} else {
					AI_ani.setAnimation(1);
					STATE = STATE_MOVE;
				}
			}

		}
		
		// Animation 9 hands over to 8 when it ends, and a player hit during this state sends the
		// AI back to moving on animation 0.
		if (STATE == STATE_XULI) {
			if (AI_ani.skillID == 9) {
				if (AI_ani.currentStep >= AI_ani.curAd.frameID.length - 1) {
					AI_ani.setAnimation(8);
				}
			}
			if (Game.ball.player_hit == true) {
				// 取消蓄力
				AI_ani.setAnimation(0);
				STATE = STATE_MOVE;
			}
		}
		
		// While this state lasts, the player's hit_key_held, ISJUQI and IS_XULI flags are cleared
		// on every frame.
		if (STATE == STATE_ADDSCORE) {
			Game.player.hit_key_held = false;
			Game.player.ISJUQI = false;
			Game.player.IS_XULI = false;
			Player.ISJUQI = false;
			// Player.tempAir drops by 3 every second frame while it is above Player.air and below
			// Player.air2 + 121, or above Player.air2 + 121; in any other case air_time starts
			// over.
			if (Player.tempAir > Player.air && Player.tempAir - 121 < Player.air2 ) {
				air_time++;
				if (air_time >= 2) {
					Player.tempAir -= 3;
					air_time = 0;
				}
				
			} else if (Player.tempAir - 121 > Player.air2) {
				air_time++;
				if (air_time >= 2) {
					Player.tempAir -= 3;
					air_time = 0;
				}
			} else {
				air_time = 0;
			}
			
			// When the AI's STATE_ADDSCORE ends, the player is put in Player.STATE_LOST, and when
			// the AI's STATE_LOST below ends, the player goes to Player.STATE_ADDSCORE; both
			// replay bifen_Ani animation 1.
			if (AI_ani.currentStep >= AI_ani.curAd.frameID.length - 1) {
				STATE = STATE_MOVE;
				Player.PLAYER_STATE = Player.STATE_LOST;
				// 播放得分图片
				Player.bifen_Ani.setAnimation(1);
				Player.bifen_Ani.reset();
			}
		}
		
		if (STATE == STATE_LOST) {
			
			if (AI_ani.currentStep >= AI_ani.curAd.frameID.length - 1) {
				STATE = STATE_MOVE;
				Player.PLAYER_STATE = Player.STATE_ADDSCORE;
				// 播放得分图片
				Player.bifen_Ani.setAnimation(1);
				Player.bifen_Ani.reset();
			}
		}
	}
	
	/**
	 * Moves the AI one speed step toward destx, but only while Game.ball.y <= 186, then in
	 * STATE_MOVE may start a kill wind-up or a swing.
	 */
	public void moveto(int destx, int desty) {
		try {
			// If reading the body rectangle throws, hit_x falls back to x and hit_y keeps its
			// previous value.
			hit_x = AI_ani.curFd.bodyRect.x + x;
			hit_y = AI_ani.curFd.bodyRect.y + y;
		} catch (Exception e) {
			hit_x = x;
		}
		if (hit_x < destx) {
			if (Game.ball.y <= 186) {
				AI_ani.setAnimation(4);
				// The step is AI_Para column 10 in normal play (13 for opponent 0), and 25 in
				// teaching mode or while the ball is ISMIANYI.
				if(Game.ISTEACH == false && Game.ball.ISMIANYI == false)
				
				x += AI_Para[Game.CUR_AI][10];
				
				else
				x += 25;
				// An overshoot is undone by putting the body rectangle exactly on destx: with
				// bodyRect.x 20 and destx 500, x becomes 480.
				if (AI_ani.curFd.bodyRect.x + x >= destx && x <= 556) {
					x = destx - AI_ani.curFd.bodyRect.x;
				}
				// 556 is the right-hand limit; the left move below clamps at 365.
				if (x >= 556) {
					AI_ani.setAnimation(4);
					x = 556;
				}
			}
		}
		else if (hit_x > destx) {
			if (Game.ball.y <= 186) {
				AI_ani.setAnimation(2);
				if(Game.ISTEACH == false && Game.ball.ISMIANYI == false)
				
				x -= AI_Para[Game.CUR_AI][10];
				
				else
				x -= 25;
				if (AI_ani.curFd.bodyRect.x + x <= destx && x >= 273) {
					x = destx - AI_ani.curFd.bodyRect.x;
				}
				if (x <= 365) {
					AI_ani.setAnimation(2);
					x = 365;
				}
			}
		}
		// State changes happen only here in STATE_MOVE, after the step above.
		if (STATE == STATE_MOVE) {
			// The kill roll is repeated on every call while the ball overlaps ACTOR_THR after a
			// player hit, so column 7 (30 for opponent 4, 0 for the others) is a per-frame chance
			// once the player has 3 points.
			if (Wang_Ball()) {
				if (Game.ball.player_hit) {
					// 如果可以接杀球，直接接杀球
					if (! will_skill && ! Game.ball.ISZHADAN) {
						if (Player.player_score >= 3) {
							int skillRoll = Math.abs(random.nextInt() % 100);
							if (skillRoll < AI_Para[Game.CUR_AI][7]) {
								will_skill = true;
								AI_ani.setAnimation(11);
								AI_ani.reset();
								STATE = STATE_KILL;
							}
						}
					}
				}
			}
			// This runs even when the block above just set STATE_KILL, so a ball already in reach
			// puts the AI straight into STATE_PLAY; opponent 4 also waits while zhadan_Ani is on
			// skill 1.
			if (Game.CUR_AI == 4) {
				/**AI的技能ID为2，是攻击*/
				if (AI_Ball() && Game.ball.y <= 165 && Game.ball.zhadan_Ani.skillID != 1) {
					// Moving left (animation 2) or right (animation 4) selects swing animation 3
					// or 5; any other animation is kept, and STATE_PLAY waits for its attack
					// frame.
					switch (AI_ani.skillID) {
					case 2:
						AI_ani.setAnimation(3);
						AI_ani.reset();
						break;
					case 4:
						AI_ani.setAnimation(5);
						AI_ani.reset();
						break;
					}
					STATE = STATE_PLAY;
				}
			} else {
				/**AI的技能ID为2，是攻击*/
				if (AI_Ball() && Game.ball.y <= 165) {
					switch (AI_ani.skillID) {
					case 2:
						AI_ani.setAnimation(3);
						AI_ani.reset();
						break;
					case 4:
						AI_ani.setAnimation(5);
						AI_ani.reset();
						break;
					}
					STATE = STATE_PLAY;
				}
			}
		}
	}
	
	static public void AiHitBall() {
		// Puts the AI back at x 473 and starts animation 6 in STATE_TICK, and draw launches the
		// ball on its attack frame; AI_ani must already have been set by setAI.
		x = 473;
		STATE = STATE_TICK;
		AI_ani.setAnimation(6);
		AI_ani.reset();
	}
	
	/**AI是否与球碰撞*/
	public static boolean AI_Ball() {
		boolean touching = false;
		try {
			// The AI's attack rectangle, in world coordinates, is tested against a 14×14 box
			// centred on the ball, and any exception while reading the frame gives false.
			touching = Util.isIntersectingRect(x + AI_ani.curFd.atkRect.x, y
					+ AI_ani.curFd.atkRect.y, AI_ani.curFd.atkRect.width,
					AI_ani.curFd.atkRect.height, Game.ball.x - 7,
					Game.ball.y - 7, 14, 14);
		} catch (Exception e) {
		}
		return touching;
	}
	
	/**与网球碰撞 */
	private boolean Wang_Ball() {
		boolean touching = false;
		try {
			// ACTOR_THR's body rectangle, offset by a fixed (408, 274), is tested against a 21×21
			// box whose corner sits 7 up and left of the ball, so it reaches 14 past the ball to
			// the right and below; exceptions give false.
			touching = Util.isIntersectingRect(Game.actor.ACTOR_THR.curFd.bodyRect.x
					+ 408, Game.actor.ACTOR_THR.curFd.bodyRect.y + 274,
					Game.actor.ACTOR_THR.curFd.bodyRect.width,
					Game.actor.ACTOR_THR.curFd.bodyRect.height,
					Game.ball.x - 7, Game.ball.y - 7, 21, 21);
		} catch (Exception e) {
		}
		return touching;
	}
	

	
	public void countPW(int ang) {
		System.out.println("ang===>" + ang);
		// Integer arithmetic on hit_y from moveto: hit_y 155 gives -(100) * 500 = -50000, which is
		// then divided by Util.sin(ang), and a zero from Util.sin throws ArithmeticException.
		hit_pw = -(255 - hit_y) * 500 / Util.sin(ang);
		System.out.println("AI的hit_pw==>" + hit_pw);
	}
	
	/**
	 * Sets hit_angle from the return point toward Util.PLAYER_POINT[hit_point], shifting the x by
	 * 10 or 20 depending on Player.hit_point. For example, Player.hit_point 1 with spot 3 aims 20
	 * left of PLAYER_POINT[3]; values outside 1..9 or 0..3 keep the previous angle.
	 */
	private void count_angle() {
		//计算击球后球的角度
		
		switch(Player.hit_point){
			case 1:
	
				switch(hit_point){
				case 0:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0]+20, -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 1:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0]+20, -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 2:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 3:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0]-20, -Util.PLAYER_POINT[hit_point][1]);
					break;
				}
				break;
			case 2:
				switch(hit_point){
				case 0:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0]+20, -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 1:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 2:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 3:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0]-20, -Util.PLAYER_POINT[hit_point][1]);
					break;
				}
				break;
			case 3:
			case 4:
				switch(hit_point){
				case 0:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 1:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 2:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 3:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0]-20, -Util.PLAYER_POINT[hit_point][1]);
					break;
				}
				break;
			case 5:
				switch(hit_point){
				case 0:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 1:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 2:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 3:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
					break;
				}
				break;
			case 6:
			case 7:
				switch(hit_point){
				case 0:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 1:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0]+10, -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 2:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 3:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
					break;
				}
				break;
			case 8:
				switch(hit_point){
				case 0:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 1:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 2:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 3:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
					break;
				}
				break;
			case 9:
				switch(hit_point){
				case 0:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0]+20, -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 1:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 2:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0], -Util.PLAYER_POINT[hit_point][1]);
					break;
				case 3:
					hit_angle = Ball.count_angle(huiqiu_x, -huiqiu_y, Util.PLAYER_POINT[hit_point][0]-10, -Util.PLAYER_POINT[hit_point][1]);
					break;
				}
				break;
		}
		
	System.out.println("回球角度-->"+hit_angle + "   玩家落点："+Player.hit_point);
	} 
}

/*
 * Simulates and draws the ball: each shot follows a parabola driven by the parameter p_w, which
 * p_run moves by shotSpeed every frame until it reaches src_w and the ball lands. hit starts a
 * shot and sets up the curve, the offset Dx/Dy that anchors it at the launch point, the landing
 * point, the ground line and a predicted catch point. Landings at steps 1 and 2 call hit again as
 * bounces, and the landing at step 3 ends the point. Ending a point writes static state on Player,
 * AiPlayer and Game: scores, the air gauge, animation states and AI state. paint draws trail,
 * shadow, landing effect and ball, and also runs the bomb countdown, which can end a point when
 * the blast animation finishes.
 */
package hakuna.dada;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Ball {

	public boolean ISMIANYI;

	/**
	 * ISKILL and ISKILL2 mark the player's special shot: paint draws the fire trail and Fire_Ani
	 * instead of the plain ball, and ISKILL or ISKILL2 being set stops a won point from adding to
	 * the air gauge.
	 */
	public boolean ISKILL;

	public boolean ISKILL2;

	/**
	 * Set while a bomb is in play: the ball is drawn as zhadan_Ani, the trail is hidden, and the
	 * second landing starts the blast animation once baozha_time2 is zero.
	 */
	public boolean ISZHADAN;

	/******************** 子弹 *********************/
	// 爆炸倒计时图片
	private Image[] daojishi_Img;

	// 爆炸倒计时
	public int baozha_time1;

	/**
	 * baozha_time2 is the countdown shown by drawDaoJiShi and is also the index into the digit
	 * images; baozha_time1 counts painted frames between its ticks.
	 */
	public int baozha_time2;

	private String[] Fire_Img = { "/portrait/fire.png" };// 必杀子弹路径

	private String[] Fire_Crd = { "/portrait/fire.crd" };// 必杀子弹坐标

	private String[] zhadan_Img = { "/zhadan2.png", "/zhadan3.png" };// 炸弹路径

	private String[] zhadan_Crd = { "/zhadan.crd" };// 炸弹坐标

	private String[] chudi_Img = { "/chudi.png" };// 触地图片路径

	private String[] chudi_Crd = { "/chudi.crd" };// 触地坐标

	// 阴影图片
	Image shadow;

	// 阴影的坐标
	int shadow_x = 50;

	int shadow_y = 60;

	/**
	 * Bounce stage read by p_run on landing: 1 relaunches and moves to 2, 2 relaunches and moves
	 * to 3, 3 ends the point and resets to 1; any other value only holds the ball at the landing
	 * spot.
	 */
	public int step;

	public int shotSpeed = 2;// 球的速度

	/**********************************/

	// 球本身信息
	int angle;

	/**
	 * Curve parameter of the flight: hit sets it to the negated shot width and p_run moves it by
	 * shotSpeed each frame toward src_w; x and y are both computed from it.
	 */
	int p_w;

	/**
	 * Curvature divisor: p_v = p_w*p_w/(4*p_c), so a larger p_c flattens the arc, and zero makes
	 * each such division throw.
	 */
	int p_c;

	int p_u;

	int p_v;

	int x, y;

	public boolean ISGAOSU;

	private int chudi_x, chudi_y;

	private boolean ischudi;

	int temp_w;

	/**
	 * Slope and intercept of the straight line from launch to landing point, used to place the
	 * shadow; k carries a factor of 10000.
	 */
	double k, d;

	public int dest_x, dest_y; // 抛物线终点

	/**
	 * Incremented once for each finished point, whichever side wins it.
	 */
	int LostNum;

	// 普通攻击用
	Image body; // 球本身

	Image gaosu;

	Image tail_Img[], bisha_tail[], gaosu_Img[]; // 球的尾巴

	// 必杀的球
	public int bisha_tuowei[][], tail[][], tail_pv[];

	/**
	 * Read when a point ends to pick the scorer: for a player shot true gives the point to
	 * AiPlayer, for a computer shot it gives it to Player.
	 */
	public boolean ISLOST;

	/******************** 动画类 ***********************/
	// 子弹
	public Animation Fire_Ani = new Animation(Fire_Img, Fire_Crd[0], null);

	// 炸弹爆炸动画
	public Animation zhadan_Ani;

	// 触地爆炸动画
	public Animation chudi_Ani;

	/************** 人射出球填写到这里 **********************/
	public boolean player_hit;// 哪一方的球

	public boolean fast_hit;// 是否是必杀球

	/**
	 * Value of p_w at which the current flight lands.
	 */
	int src_w;

	public int catch_x, catch_y; // 半秒后接到球的位置

	int src_x, src_y; // 球出发点位置

	/**
	 * Offset that moves the curve so it starts at the launch point; set by resetXY.
	 */
	int Dx, Dy; // 基向量移动量

	static boolean istwoSkill;

	public Ball() {
		// zhadan_Ani is built only for Game.CUR_AI 4 and stays null otherwise, so the bomb
		// branches in p_run and paint depend on this mode.
		if (Game.CUR_AI == 4) // 可以炸弹
			zhadan_Ani = new Animation(zhadan_Img, zhadan_Crd[0], null);
		chudi_Ani = new Animation(chudi_Img, chudi_Crd[0], null);
		tail_Img = new Image[4];
		bisha_tail = new Image[4];
		gaosu_Img = new Image[4];
		// An IOException is swallowed, leaving the image that failed and every later one null.
		try {
			body = Image.createImage("/ball.png");
			gaosu = Image.createImage("/portrait/gaosu.png");
			shadow = Image.createImage("/ball_shadow.png");
			tail_Img[0] = Image.createImage("/ball_1.png");
			tail_Img[1] = Image.createImage("/ball_2.png");
			tail_Img[2] = Image.createImage("/ball_3.png");
			tail_Img[3] = Image.createImage("/ball_5.png");
			bisha_tail[0] = Image.createImage("/portrait/fire_1.png");
			bisha_tail[1] = Image.createImage("/portrait/fire_2.png");
			bisha_tail[2] = Image.createImage("/portrait/fire_3.png");
			bisha_tail[3] = Image.createImage("/portrait/fire_4.png");
			gaosu_Img[0] = Image.createImage("/portrait/gaosu_0.png");
			gaosu_Img[1] = Image.createImage("/portrait/gaosu_1.png");
			gaosu_Img[2] = Image.createImage("/portrait/gaosu_2.png");
			gaosu_Img[3] = Image.createImage("/portrait/gaosu_3.png");
		} catch (IOException e) {
		}
		// Four slots each, matching the four images in each trail array.
		tail = new int[4][2];
		tail_pv = new int[4];
		bisha_tuowei = new int[4][2];
	}

	// 球被打出后,需要设定给球3个东西就行了.弧线的斜度,球的路径长度,角度
	public void hit(int w, int c, int ang, int srcX, int srcY, int speed) {
		shotSpeed = speed;
		src_w = w;
		src_x = srcX;
		src_y = srcY;
		// Both branches start p_w at -w, so for positive w the flight runs from -w up to w with
		// the vertex of the curve at p_w 0.
		if (step == 2)
			p_w = -w;
		else
			p_w = -w;
		p_c = c;
		angle = ang;
		// Example: w 40 and c 10 give p_w -40 and p_v 1600/40 = 40.
		p_v = p_w * p_w / (p_c * 4);
		// Order matters: resetXY needs p_v, count_Line needs Dx and Dy, and countSecXY needs the
		// dest_x and dest_y written by count_Line.
		resetXY();
		count_Line();
		countSecXY(); // 球飞行半秒后的位置与直线的交点
	}

	// 球开始run
	public void p_run() {// 前半段为-来，后半段为+去
		shadow_x = x;
		// k carries a factor of 10000, so d is scaled to match and the sum scaled back: k 5000, d
		// 20, x 100 put the shadow at (500000+200000)/10000 = 70.
		shadow_y = (int) ((k * x + d * 10000) / 10000);
		if (player_hit) {// 人击球
			// A player shot counts p_w up; once it reaches src_w it is clamped, so the landing is
			// exact, and the trail collapses onto the ball.
			if (p_w >= src_w) {// 球落下
				p_w = src_w;
				shadow_x = x;
				shadow_y = y;
				for (int i = 0; i < 4; i++) {
					tail[i][0] = x;
					tail[i][1] = y;
				}
				switch (step) {
				case 1:
					src_x = x;
					src_y = y;
					ischudi = true;
					chudi_x = x;
					chudi_y = y;
					// The first bounce triples the width, e.g. 40 becomes 120, and hit makes that
					// the new src_w.
					temp_w = src_w * 3;
					hit(temp_w, p_c, angle, src_x, src_y, shotSpeed);
					step = 2;
					break;
				case 2:
					src_x = x;
					src_y = y;
					ischudi = true;
					chudi_x = x;
					chudi_y = y;
					// The second bounce halves the width and cuts speed to a third with integer
					// division, e.g. 120 becomes 60 and speed 5 becomes 1.
					temp_w = src_w / 2;
					shotSpeed /= 3;
					step = 3;
					// The blast starts at this landing only once the countdown has run out.
					if (ISZHADAN && baozha_time2 == 0) {
						zhadan_Ani.setAnimation(1);
						zhadan_Ani.reset();
						Game.ai_player.AI_ani.setAnimation(13);
						Game.ai_player.AI_ani.reset();
					}
					hit(temp_w, p_c * 2 / 3, angle, src_x, src_y,
							shotSpeed);
					break;
				case 3:
					// In teach mode the landing only resets the flight; no score or gauge change.
					if (Game.ISTEACH) {
						Player.ISRUN = false;
						Player.IS_KILL2 = true;
						step = 1;
						break;
					} else {
						step = 1;
						ISZHADAN = false;
						Game.ai_player.will_skill = false;
						for (int i = 0; i < 4; i++)
							for (int j = 0; j < 2; j++)
								tail[i][j] = -10;
						// Lost player shot: the computer scores and 24 is taken from air, or from
						// air2 once air is at 121 or more; air is floored at 0.
						if (ISLOST) {
							AiPlayer.ai_score++;
							LostNum++;
							if (Player.air >= 121) {
								Player.air2 -= 24;
							} else {
								Player.air -= 24;
							}
							if (Player.air < 0)
								Player.air = 0;
							Game.ai_player.AI_ani.currentStep = 0;
							Game.ai_player.AI_ani.setAnimation(7);
							Game.ai_player.AI_ani.reset();
							Game.ai_player.AI_ani.playLop = 0;
							Game.ai_player.STATE = AiPlayer.STATE_ADDSCORE;
							Game.player.player_ani.setAnimation(18);
							Game.player.player_ani.playLop = 0;
							ISKILL2 = false;
							ISKILL = false;
							// Parks the ball above the screen until the next shot.
							y = -40;
							Player.ISJUQI = false;
						} else {
							Player.player_score++;
							LostNum++;
							// Won point: air gains 12, or air2 gains 30 capped at 121 once air has
							// reached 121, e.g. air2 100 becomes 121.
							if (!ISKILL && !ISKILL2) {
								if (Player.air >= 121) {
									Player.air2 += 30;
									if (Player.air2 > 121)
										Player.air2 = 121;
								} else
									Player.air += 12;
							}
							x = -10;
							y = -20;
							Game.ai_player.AI_ani.currentStep = 0;
							Game.ai_player.AI_ani.setAnimation(8);
							Game.ai_player.AI_ani.playLop = 0;
							Game.ai_player.STATE = AiPlayer.STATE_LOST;
							Game.player.player_ani.setAnimation(16);
							Game.player.player_ani.playLop = 0;
							y = -40;
							ISKILL = false;
							ISKILL2 = false;
							Player.ISJUQI = false;
						}
					}
				}
			} else
				p_w += shotSpeed;
		} else {// 电脑击球
			// A computer shot counts p_w down by shotSpeed and lands when it reaches or passes
			// src_w.
			if (p_w <= src_w) {
				// 球落下
				p_w = src_w;
				shadow_x = x;
				shadow_y = y;
				for (int i = 0; i < 4; i++) {
					tail[i][0] = x;
					tail[i][1] = y;
				}
				switch (step) {
				case 1:
					src_x = x;
					src_y = y;
					// The computer's first bounce doubles the width; its second keeps it and keeps
					// the speed.
					temp_w = src_w * 2;
					hit(temp_w, p_c, angle, src_x, src_y, shotSpeed);
					step = 2;
					break;
				case 2:
					src_x = x;
					src_y = y;
					temp_w = src_w;
					step = 3;
					if (ISZHADAN && baozha_time2 == 0) {
						zhadan_Ani.setAnimation(1);
						zhadan_Ani.reset();
						Game.player.player_ani.setAnimation(30);
						Game.player.player_ani.reset();
					}
					hit(temp_w, p_c, angle, src_x, src_y, shotSpeed);
					break;
				case 3:
					if (Game.ISTEACH) {
						// While the player's IS_XULI is set, step stays 3 and p_w stays at src_w,
						// so this landing branch repeats every frame until it clears.
						if (!Game.player.IS_XULI) {
							Player.ISRUN = false;
							step = 1;
							for (int i = 0; i < 4; i++)
								for (int j = 0; j < 2; j++)
									tail[i][j] = -10;
							Game.player.auto = false;
							Game.player.hit_key_held = false;
							Game.player.hit_key_ticks = 0;
							Game.player.player_ani.setAnimation(0);
							Game.player.player_ani.reset();
							Player.ISJUQI = false;
							Player.ISHITBALL = true;
						}
						break;
					} else {
						step = 1;
						ISZHADAN = false;
						Game.ai_player.will_skill = false;
						for (int i = 0; i < 4; i++)
							for (int j = 0; j < 2; j++)
								tail[i][j] = -10;
						if (ISLOST) {
							Player.player_score++;
							LostNum++;
							if (Player.air >= 121) {
								// Lost computer shot: the player gains 30 air, or 45 air2 capped
								// at 121 once air has reached 121.
								Player.air2 += 45;
								if (Player.air2 > 121)
									Player.air2 = 121;
							} else
								Player.air += 30;
							x = -10;
							y = -20;
							Game.ai_player.STATE = AiPlayer.STATE_LOST;
							Game.player.player_ani.setAnimation(16);
							Game.player.player_ani.playLop = 0;
							y = -40;
							Player.ISJUQI = false;
						} else {
							AiPlayer.ai_score++;
							LostNum++;
							if (Player.air >= 121) {
								Player.air2 -= 24;
							} else {
								Player.air -= 24;
							}
							if (Player.air < 0)
								Player.air = 0;
							Game.ai_player.AI_ani.currentStep = 0;
							Game.ai_player.AI_ani.setAnimation(7);
							Game.ai_player.AI_ani.reset();
							Game.ai_player.AI_ani.playLop = 0;
							Game.ai_player.STATE = AiPlayer.STATE_ADDSCORE;
							Game.player.player_ani.setAnimation(18);
							Game.player.player_ani.playLop = 0;
							y = -40;
							Player.ISJUQI = false;
						}
					}
				}
			} else
				p_w -= shotSpeed;
		}
		// Position is the arc height p_v plus p_w rotated by angle, shifted by Dx and Dy; the
		// Util.cos and Util.sin results are divided by 1000.
		p_u = 0;
		p_v = p_w * p_w / (p_c * 4);
		// Runs before x and y are updated, so bisha_tuowei[0] receives last frame's position.
		set_tailXY();
		x = p_u + Util.cos(angle) * p_w / 1000 + Dx;
		y = p_v - Util.sin(angle) * p_w / 1000 + Dy;

		// Trail points sit behind the ball on the same curve: lower p_w values for player shots,
		// which count up, and higher ones for computer shots, which count down.
		if (player_hit) {// 射出去的球
			tail_pv[0] = (p_w - 5) * (p_w - 5) / (p_c * 4);
			tail[0][0] = p_u + Util.cos(angle) * (p_w - 5) / 1000
					+ Dx;
			tail[0][1] = tail_pv[0] - Util.sin(angle) * (p_w - 5) / 1000
					+ Dy;
			tail_pv[1] = (p_w - 10) * (p_w - 10) / (p_c * 4);
			tail[1][0] = p_u + Util.cos(angle) * (p_w - 10) / 1000
					+ Dx;
			tail[1][1] = tail_pv[1] - Util.sin(angle) * (p_w - 10) / 1000
					+ Dy;
			tail_pv[2] = (p_w - 15) * (p_w - 15) / (p_c * 4);
			tail[2][0] = p_u + Util.cos(angle) * (p_w - 15) / 1000
					+ Dx;
			tail[2][1] = tail_pv[2] - Util.sin(angle) * (p_w - 15) / 1000
					+ Dy;
			tail_pv[3] = (p_w - 20) * (p_w - 20) / (p_c * 4);
			tail[3][0] = p_u + Util.cos(angle) * (p_w - 20) / 1000
					+ Dx;
			tail[3][1] = tail_pv[3] - Util.sin(angle) * (p_w - 20) / 1000
					+ Dy;
		} else {// 打回来的球
			tail_pv[0] = (p_w + 5) * (p_w + 5) / (p_c * 4);
			tail[0][0] = p_u + Util.cos(angle) * (p_w + 5) / 1000
					+ Dx;
			tail[0][1] = tail_pv[0] - Util.sin(angle) * (p_w + 5) / 1000
					+ Dy;
			tail_pv[1] = (p_w + 9) * (p_w + 9) / (p_c * 4);
			tail[1][0] = p_u + Util.cos(angle) * (p_w + 9) / 1000
					+ Dx;
			tail[1][1] = tail_pv[1] - Util.sin(angle) * (p_w + 9) / 1000
					+ Dy;
			tail_pv[2] = (p_w + 13) * (p_w + 13) / (p_c * 4);
			tail[2][0] = p_u + Util.cos(angle) * (p_w + 13) / 1000
					+ Dx;
			tail[2][1] = tail_pv[2] - Util.sin(angle) * (p_w + 13) / 1000
					+ Dy;
			tail_pv[3] = (p_w + 17) * (p_w + 17) / (p_c * 4);
			tail[3][0] = p_u + Util.cos(angle) * (p_w + 17) / 1000
					+ Dx;
			tail[3][1] = tail_pv[3] - Util.sin(angle) * (p_w + 17) / 1000
					+ Dy;
		}

		// The camera scrolls 10 px per frame when the ball is within 300 px of its left edge or
		// 525 px or more from it, clamped to Game.translateX and 100; AI skillID 8 freezes it.
		if (Game.ai_player.AI_ani.skillID != 8) {
			if ((x - Player.camara_x) <= 300) {
				Player.camara_x -= 10;
				if (Player.camara_x <= Game.translateX)
					Player.camara_x = Game.translateX;
			}
			if ((x - Player.camara_x) >= 525) {
				Player.camara_x += 10;
				if (Player.camara_x >= 100)
					Player.camara_x = 100;
			}
		}
	}

	// 计算2个向量的差
	public void resetXY() {
		// Chosen so that at the current p_w, with p_u 0, p_run's position formulas give exactly
		// (src_x, src_y).
		Dx = src_x - Util.cos(angle) * p_w / 1000;
		Dy = src_y + Util.sin(angle) * p_w / 1000 - p_v;

	}

	// 计算半秒后2点的直线方程式
	public void countSecXY() {
		// Predicts where the ball crosses y 305, using a curve with half the width and a third of
		// p_c anchored at the landing point; p_v is held at its anchor value, so the solve for p_w
		// is linear.
		int this_pw = p_w / 2;
		int this_pc = p_c / 3;
		int this_pv = this_pw * this_pw / (this_pc * 4);

		int dx2 = dest_x - Util.cos(angle) * this_pw / 1000;

		int dy2 = dest_y + Util.sin(angle) * this_pw / 1000 - this_pv;

		int sec_pw = ((this_pv + dy2 - 305) * 1000) / Util.sin(angle);

		catch_x = Util.cos(angle) * sec_pw / 1000 + dx2;

		catch_y = 305;

	}

	public void count_Line() {
		// Overwrites p_v with the landing value; p_run recomputes it every frame.
		p_v = src_w * src_w / (p_c * 4);
		int x2 = p_u + Util.cos(angle) * src_w / 1000 + Dx;
		dest_x = x2;
		int y2 = p_v - Util.sin(angle) * src_w / 1000 + Dy;
		dest_y = y2;
		try {
			// When src_x equals x2 the integer division throws ArithmeticException and k falls
			// back to Util.tan(angle); d falls back the same way.
			k = ((src_y - y2) * 10000) / (src_x - x2);
		} catch (Exception e) {
			k = Util.tan(angle);
		}
		try {
			d = ((src_x * y2) - (src_y * x2)) / (src_x - x2);
		} catch (Exception e) {
			d = y2 - k * x2;
		}
	}

	public static int count_angle(int x1, int y1, int x2, int y2) {
		// The Util.actTan result is converted from radians to degrees and truncated toward zero.
		int angle = (int) (Util.actTan(y2 - y1, x2 - x1) * 180 / Math.PI);
		// Negative results are lifted by 180, e.g. -30 becomes 150.
		if (angle < 0)
			angle += 180;
		return angle;
	}

	// 对方球的run
	public void ball_run() {
		p_run();
		// 判断是否为必杀球,WANG对球
		if (Game.actor.BallHitWang() && player_hit == true && ISKILL2 == true) {
			istwoSkill = true;
			if (Game.actor.ACTOR_THR.skillID == 0 || Game.actor.ACTOR_THR.skillID == 2) {
				Game.actor.ACTOR_THR.setAnimation(1);
				Game.actor.ACTOR_THR.reset();
			}
		}
	}

	// 画球
	public void paint(Graphics g) {
		// Trails are hidden while either side is in STATE_LOST or STATE_ADDSCORE, and while a bomb is in play.
		if ((Player.PLAYER_STATE != Player.STATE_LOST && Player.PLAYER_STATE != Player.STATE_TICK
				&& Player.PLAYER_STATE != Player.STATE_ADDSCORE && (Game.ai_player.STATE != AiPlayer.STATE_ADDSCORE
				&& Game.ai_player.STATE != AiPlayer.STATE_LOST && !ISZHADAN))) {
			if (fast_hit == true) {// 如果是必杀
				if ((ISKILL || ISKILL2) && player_hit == true) {// 本方发严打
					// The special trail draws bisha_tuowei, the ball's positions over the last
					// four frames, not the computed tail points.
					for (int i = 0; i < 4; i++) {
						g.drawImage(bisha_tail[i], bisha_tuowei[i][0]
								- Player.camara_x, bisha_tuowei[i][1],
								0x40 | 0x20);
					}
				} else {
					if (Game.ai_player.AI_ani.skillID != 6) {
						for (int i = 0; i < 4; i++) {
							g.drawImage(tail_Img[i], tail[i][0]
									- Player.camara_x, tail[i][1],
									0x40 | 0x20);
						}
					}
				}
			} else {
				if ((ISKILL || ISKILL2) && player_hit == true) {
					for (int i = 0; i < 4; i++) {
						g.drawImage(bisha_tail[i], bisha_tuowei[i][0]
								- Player.camara_x, bisha_tuowei[i][1],
								0x40 | 0x20);
					}
				} else {
					if (Game.ai_player.AI_ani.skillID != 6) {
						if (ISGAOSU) {
							for (int i = 0; i < 4; i++) {
								g.drawImage(gaosu_Img[i], tail[i][0]
										- Player.camara_x, tail[i][1],
										0x40 | 0x20);
							}
						} else {
							// 人发普通球，尾巴3，4,
							for (int i = 0; i < 2; i++) {
								// Only tail[0] and tail[1] are drawn, with images 2 and 3.
								g.drawImage(tail_Img[i + 2], tail[i][0]
										- Player.camara_x, tail[i][1],
										0x40 | 0x20);
							}
						}
					}
				}
			}
		}

		// 画阴影
		if (Player.PLAYER_STATE != Player.STATE_LOST && Player.PLAYER_STATE != Player.STATE_TICK
				&& Player.PLAYER_STATE != Player.STATE_ADDSCORE && (Game.ai_player.STATE != AiPlayer.STATE_ADDSCORE
				&& Game.ai_player.STATE != AiPlayer.STATE_LOST)) {
			// A bomb's shadow follows the ball itself rather than the ground line.
			if (ISZHADAN) {
				g.setClip(x - 6 - Player.camara_x, y + 28, 23, 23);
				g.drawImage(shadow, x + 23 - Player.camara_x, y + 18,
						0x40 | 0x20);
			} else {
				g.setClip(shadow_x - 12 - Player.camara_x, shadow_y - 8, 23,
						23);

				g.drawImage(shadow, shadow_x - 23 - Player.camara_x,
						shadow_y, 0x40 | 0x20);
			}
		}

		// Plays the landing effect at the landing spot until its last frame, then stops.
		if (ischudi) {
			chudi_Ani.update();
			chudi_Ani.draw(g, chudi_x - Player.camara_x - 20, chudi_y);
			if (chudi_Ani.currentStep >= chudi_Ani.curAd.frameID.length - 1) {
				ischudi = false;
			}
		}

		if (Player.PLAYER_STATE != Player.STATE_LOST && Player.PLAYER_STATE != Player.STATE_ADDSCORE
				&& (Game.ai_player.STATE != AiPlayer.STATE_ADDSCORE && Game.ai_player.STATE != AiPlayer.STATE_LOST)) {
			// Resets the clip that the shadow code narrowed, so the ball is not cut off.
			g.setClip(0, 0, Game.gameWidth, Game.gameHeight);
			// 在被对方打回来的时候,改变样式
			if (player_hit == true && (ISKILL2 || ISKILL)) {
				Fire_Ani.update();
				Fire_Ani.draw(g, x - Player.camara_x, y);
			} else {
				if (Game.ai_player.AI_ani.skillID != 6) {
					if (ISGAOSU) {
						g.drawImage(gaosu, x - Player.camara_x, y, 0x40 | 0x20);
					} else if (ISZHADAN) {
						// Fills the screen white on the first frame of the blast animation.
						if (zhadan_Ani.skillID == 1 && zhadan_Ani.currentStep == 0) {
							g.setClip(0, 0, Game.gameWidth,
									Game.gameHeight);
							g.setColor(16777215);
							g.fillRect(0, 0, Game.gameWidth,
									Game.gameHeight);
						}
						zhadan_Ani.update();
						zhadan_Ani.draw(g, x - Player.camara_x, y);

						// baozha_time2 drops by one every 9 painted frames and stops at zero. The
						// count pauses in Game.STATE_R_MENU.
						if (Game.GAME_STATE != Game.STATE_R_MENU) {
							baozha_time1++;
							if (baozha_time1 >= 9) {
								if (baozha_time2 > 0)
									baozha_time2--;
								baozha_time1 = 0;
							}
						}

						drawDaoJiShi(g);

						// 炸弹播完,开始触地爆炸
						if (zhadan_Ani.skillID == 1
								&& zhadan_Ani.currentStep >= zhadan_Ani.curAd.frameID.length - 1) {
							// The finished blast ends the point here: a player shot scores for the
							// player, otherwise for the computer, then the bomb is cleared and
							// paint returns.
							step = 1;
							for (int i = 0; i < 4; i++)
								for (int j = 0; j < 2; j++)
									tail[i][j] = -10;
							if (player_hit == true) {
								Player.player_score++;
								LostNum++;
								if (!ISKILL && !ISKILL) {
									if (Player.air >= 121) {
										Player.air2 += 30;
										if (Player.air2 > 121)
											Player.air2 = 121;
									} else
										Player.air += 12;
								}
								x = -10;
								y = -20;
								Game.ai_player.AI_ani.currentStep = 0;
								Game.ai_player.AI_ani.setAnimation(13);
								Game.ai_player.AI_ani.playLop = 0;
								Game.ai_player.STATE = AiPlayer.STATE_LOST;
								Game.player.player_ani.setAnimation(16);
								Game.player.player_ani.playLop = 0;
								y = -40;
								ISKILL = false;
								ISKILL2 = false;
								Player.ISJUQI = false;
							} else {
								AiPlayer.ai_score++;
								LostNum++;
								if (Player.air >= 121) {
									Player.air2 -= 24;
								} else {
									Player.air -= 24;
								}
								if (Player.air < 0)
									Player.air = 0;
								Game.ai_player.AI_ani.currentStep = 0;
								Game.ai_player.AI_ani.setAnimation(7);
								Game.ai_player.AI_ani.reset();
								Game.ai_player.AI_ani.playLop = 0;
								Game.ai_player.STATE = AiPlayer.STATE_ADDSCORE;
								y = -40;
								Player.ISJUQI = false;
							}
							zhadan_Ani.setAnimation(0);
							zhadan_Ani.reset();
							ISZHADAN = false;
							Game.ai_player.will_skill = false;
							return;
						}
					} else
						g.drawImage(body, x - Player.camara_x, y, 0x40 | 0x20);
				}
			}
		}

	}

	// 球飞行时,记录尾巴的轨迹
	public void set_tailXY() {
		// Moves each entry of the four-slot history one place older, dropping the oldest, then
		// stores the current x, y in slot 0.
		bisha_tuowei[3][0] = bisha_tuowei[2][0];
		bisha_tuowei[3][1] = bisha_tuowei[2][1];
		bisha_tuowei[2][0] = bisha_tuowei[1][0];
		bisha_tuowei[2][1] = bisha_tuowei[1][1];
		bisha_tuowei[1][0] = bisha_tuowei[0][0];
		bisha_tuowei[1][1] = bisha_tuowei[0][1];
		bisha_tuowei[0][0] = x;
		bisha_tuowei[0][1] = y;
	}

	/**
	 * Marks the first 4 entries of Util.PLAYER_POINT in white and the first 11 of Util.AI_POINT in
	 * red, each labelled with its index and shifted by the camera.
	 */
	public void drawPoint(Graphics g) {
		for (int i = 0; i < 4; i++) {
			g.setColor(0x00ffffff);
			g.drawString(i + "", Util.PLAYER_POINT[i][0] - 2 - Player.camara_x,
					Util.PLAYER_POINT[i][1], 0);
			g.drawRect(Util.PLAYER_POINT[i][0] - 3 - Player.camara_x,
					Util.PLAYER_POINT[i][1] - 3, 6, 6);
		}
		for (int j = 0; j < 11; j++) {
			g.setColor(0x00ff0000);
			g.drawString(j + "", Util.AI_POINT[j][0] - 2 - Player.camara_x,
					Util.AI_POINT[j][1], 0);
			g.drawRect(Util.AI_POINT[j][0] - 2 - Player.camara_x,
					Util.AI_POINT[j][1] - 2, 4, 4);
		}
	}

	// 画炸弹倒计时数字
	private void drawDaoJiShi(Graphics g) {
		// Shift binds looser than minus, so each coordinate is (screen size minus digit size)
		// halved: a 240-wide screen and a 40-wide digit give x 100; baozha_time2 must be a valid
		// index into shuzi_Img.
		g.drawImage(
				Player.player.shuzi_Img[baozha_time2],
				Game.gameWidth
						- Player.player.shuzi_Img[0].getWidth() >> 1,
				Game.gameHeight
						- Player.player.shuzi_Img[0].getHeight() >> 1, 0);

	}
}

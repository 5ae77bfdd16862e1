0 unused|-|
1 audio_ask|Play with sound?|
2 soft_yes|Yes|
3 soft_no|No|
4 notify|Paused - tap the screen to go on|
5 unused|-|
6 unused|-|
7 unused|-|
8 unused|-|
9 unused|-|
10 unused|-|
11 unused|-|
12 unused|-|
13 unused|-|
14 unused|-|
15 unused|-|
16 unused|-|
17 pause_help_w|Help|
18 pause_help|Help|
19 unused|-|
20 pause_menu|Main Menu|
21 unused|-|
22 pause_resume|Resume|
23 pause_quit_ask|Quit to the main menu?|
24 unused|-|
25 unused|-|
26 unused|-|
27 unused|-|
28 unused|-|
29 unused|-|
30 unused|-|
31 unused|-|
32 unused|-|
33 unused|-|
34 unused|-|
35 unused|-|
36 unused|-|
37 unused|-|
38 unused|-|
39 unused|-|
40 unused|-|
41 unused|-|
42 story_0|Every four years, the best players$in the world meet for the Grand Cup.|
43 story_1|A young player has trained for years$for this chance. The draw is out$and the first match is near.|
44 unused|-|
45 story_2|The Grand Cup begins!|
46 story_3|Coach: Stay calm.$Watch the ball.|
47 story_4|Player: I am ready.$I will bring the cup home!|
48 story_5|Five rivals stand in the way:$France, Korea, Russia, USA and Sweden.$But first, some training.|
49 unused|-|
50 ending|Congratulations, champion!$You beat the best players in the world$and won the Grand Cup.$Thank you for playing!|
51 vs_ai0|Bonjour! Let us have$a fair match.|
52 vs_me0|Sure. May the best player win!|
53 vs_ai1|My serve is the fastest.$Can you keep up?|
54 vs_me1|Just watch me!|
55 vs_ai2|I never give away$a single point.|
56 vs_me2|Then I will take them!|
57 vs_ai4|I am the champion.$Beat me if you can.|
58 vs_me4|This is the final. Here I come!|
59 vs_ai3|Welcome to the big stage,$rookie.|
60 vs_me3|I did not come here to lose.|
61 unused|-|
62 unused|-|
63 unused|-|
64 unused|-|
65 unused|-|
66 unused|-|
67 unused|-|
68 unused|-|
69 unused|-|
70 host_ai0|Your first rival is from France.$First to 9 points wins.$Tap the screen to start!|
71 unused|-|
72 host_ai1|Next up: a fast player from Korea.$Tap the screen to start!|
73 host_ai2|Next up: a tough player from Russia.$Tap the screen to start!|
74 host_ai3|Semi-final: the star from the USA.$Tap the screen to start!|
75 unused|-|
76 host_ai4|Final: the champion from Sweden.$Watch out for his bomb balls!$Tap the screen to start!|
77 load_ai0|Tip: aim left or right with|
78 load_ai1|Tip: hold Mid, then tap$to aim the power shot.|
79 load_ai3|Tip: the serve changes every 2 points.|
80 help_0|Move:$Hit the ball with the 3 buttons:$|
81 teach_2|First of all, move with$the two pads below.|
82 teach_3|Well done!$Now for the next lesson.|
83 unused|-|
84 teach_5|Nice shot!$Next, learn to aim.|
85 teach_6|Aim:   next, touch the$or      to aim left or right.$Hit the ball back!|
86 teach_8|Power up:$hold the middle button, then$tap left or right to charge.|
87 help_kill|Kill:        tap it for a kill shot$          when the meter is full.|
88 teach_0|Welcome to training!$I will teach you the basics.|
89 teach_1|Tap the screen to skip a tip,$or wait for the next one.|
90 teach_9|Great power shot!$Now your meters are full.|
91 teach_11|Excellent! You are ready.$Good luck in the Grand Cup!|
92 help_rules|First to 9 points wins a match.$The serve changes every 2 points.$|
93 teach_4|Next use        to serve$and to return the ball.$Give it a try!|
94 load_ai2|Tip: a full meter gives a kill shot.|
95 unused|-|
96 help_hold|Charge:     or$Hold Mid, then tap left or right.$Good shots fill the power meter.$A full meter unlocks the kill shot.$|
97 help_pause|$Pause: tap$Turn tilt control on in the pause menu.$|
98 help_mid|Mid:        straight shot$|
99 help_left|Left:       aim to the left$|
100 help_right|Right:      aim to the right$|
101 load_ai4|Tip: return bombs with|
102 more_ask|Visit our site for more games?|
103 quit_ask|Do you want to quit the game?|
104 about|ABOUT$Table Tennis - placeholder build$Version 1.0$Art, sound and text are stand-ins.$Thanks for playing!|
105 help_end|Beat all 5 rivals to win the cup!$Tap the screen for the other page.$
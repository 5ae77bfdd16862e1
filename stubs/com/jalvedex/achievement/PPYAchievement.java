// Stand-in for the social SDK's achievement type; the game only names it.
package com.jalvedex.achievement;

public class PPYAchievement {
}

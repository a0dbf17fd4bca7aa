package com.torbedor.iReader.active.bean;

/**
 * The user's level and experience, and the level that comes next with the experience it starts at.
 */
public class MissionRewardLevelBean {
    public int level;
    public int exp;
    public NextExp next_exp;

    public static class NextExp {
        public int level;
        public int exp_start;

        public int getExpStart() {
            return exp_start;
        }
    }
}

/*
 * Holds customer counts for two periods, parsed from a server reply. current and pre each carry a
 * total, a new-customer count and a returning-customer count, and diffDay is one more int beside
 * them.
 */
package com.jalberia.onemoreagain.trade.feature.statistics.model;

/**
 * 顾客统计：本期与上期的顾客数、新顾客数、老顾客数
 */
public class UserStatisticsModel {

    private CurrentBean current;
    private PreBean pre;
    private int diffDay;

    public CurrentBean getCurrent() {
        return current;
    }

    public PreBean getPre() {
        return pre;
    }

    public int getDiffDay() {
        return diffDay;
    }

    /**
     * CurrentBean and PreBean have the same three fields, but they are separate classes, so code
     * cannot pass one where the other is expected.
     */
    public static class CurrentBean {

        private int userNumber;
        private int newNumber;
        private int oldNumber;

        public int getUserNumber() {
            return userNumber;
        }

        public int getNewNumber() {
            return newNumber;
        }

        public int getOldNumber() {
            return oldNumber;
        }
    }

    public static class PreBean {

        private int userNumber;
        private int newNumber;
        private int oldNumber;

        public int getUserNumber() {
            return userNumber;
        }

        public int getNewNumber() {
            return newNumber;
        }

        public int getOldNumber() {
            return oldNumber;
        }
    }
}

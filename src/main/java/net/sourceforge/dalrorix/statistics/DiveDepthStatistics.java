package net.sourceforge.dalrorix.statistics;

import java.util.Arrays;

import net.sourceforge.dalrorix.data.DalroRix;

/**
 * The class calculate the statistics about the maximum dive depth.
 */
public class DiveDepthStatistics implements DalroRixStatisticsInterface<Integer[]> {

    /**
     * Bin width in metres; together with MAXIMUM_DEPTH it gives the 10 slots of results.
     */
    private final int           DEPTH_STEP      = 5;
    private final int           MAXIMUM_DEPTH   = 50;
    private DalroRix         book;
    /**
     * Slot k counts dives whose max depth lies in [5k, 5k+5) m; depths of 50 m or more are counted
     * nowhere.
     */
    private Integer[]           results         = new Integer[10];

    public DiveDepthStatistics () {
        // The Integer slots start as null, so they must be zeroed before the ++ in
        // calculateStatistics.
        Arrays.fill(this.results, 0);
    }

    /**
     * Check if the double value v in the range [a,b).
     *
     * @param v  The value.
     * @param a  Lower value.
     * @param b  Maximum value.
     * @return True if the value v in the range [a,b).
     */
    private boolean belongsToRange(double v, double a, double b) {
        if((v >= a) && (v < b)) {
           return true;
        }
        return false;
    }

    /**
     * Sets the dive log book.
     *
     * @param book The dive log book.
     */
    @Override
    public void setDalroRix(DalroRix book) {
        this.book = book;
    }

    /**
     * Calculates the statistics.
     */
    @Override
    public void calculateStatistics() {
        double maxDiveDepth = 0;

        int index = 0;

        /*
         * 0 - [0,5) m
         * 1 - [5,10) m
         * 2 - [10,15) m
         * 3 - [15,20) m
         * 4 - [20,25) m
         * 5 - [25,30) m
         * 6 - [30,35) m
         * 7 - [35,40) m
         * 8 - [40,45) m
         * 9 - [45,50) m
         */
        for(int j = 0; j <= this.MAXIMUM_DEPTH; j+=this.DEPTH_STEP) {
            // getDalroRixSize() is treated as the last valid index, so the loop includes it.
            for(int i = 0; i <= this.book.getDalroRixSize(); i++) {
                maxDiveDepth = this.book.getFromDalroRix(i).getMaxDiveDepth();
                if(belongsToRange(maxDiveDepth, j, j+this.DEPTH_STEP)) {
                    // The outer loop runs j = 0..50, eleven passes; this check keeps the last
                    // pass, index 10, from writing past the array.
                    if(maxDiveDepth < this.MAXIMUM_DEPTH) {
                        this.results[index]++;
                    }
                }
            }
            index++;
        }
    }

    /**
     * Gets the calculated statistics.
     *
     * @return The calculated statistics.
     */
    @Override
    public Integer[] getStatistics() {
        return this.results;
    }
}

package net.sourceforge.dalrorix.statistics;

import net.sourceforge.dalrorix.data.DalroRix;

/**
 * The class calculate the general statistics of dive time, maximum dive depth
 * and average dive depth.
 */
public class DiveGeneralStatistics implements DalroRixStatisticsInterface<Object[][]> {

    private DalroRix     book;
    private Object[][]      results = new Object[3][5];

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
     * Calculates the statistics: maximum dive depth [min, max, average],
     * average dive depth[min, max, average], and dive time [min, max, average].
     */
    @Override
    public void calculateStatistics() {
        // Each row holds a label and then min, max and average; column 4 is not written here.
        this.results[0][0] = "Dive time [min]";
        this.results[0][1] = getDiveTimeMinValue();
        this.results[0][2] = getDiveTimeMaxValue();
        this.results[0][3] = getDiveTimeAverageValue();

        this.results[1][0] = "Max dive depth [m]";
        this.results[1][1] = getDiveDepthMinValue();
        this.results[1][2] = getDiveDepthMaxValue();
        this.results[1][3] = getDiveDepthAverageValue();

        this.results[2][0] = "Average dive depth [m]";
        this.results[2][1] = getAverageDiveDepthMinValue();
        this.results[2][2] = getAverageDiveDepthMaxValue();
        this.results[2][3] = getAverageDiveDepthAverageValue();
    }

    /**
     * Gets the calculated statistics.
     *
     * @return The calculated statistics.
     */
    @Override
    public Object[][] getStatistics() {
        return this.results;
    }

    /**
     * Gets the maximum dive depth value and from which page it is [m / page].
     *
     * @return The maximum dive depth and the page on which it is.
     */
    private String getDiveDepthMaxValue() {
        // Pages are reported 1-based (index + 1). The start value 0 means page stays 0 when no
        // entry is above 0. Strict > keeps the first page on ties.
        double max = 0;
        int page = 0;
        for(int i = 0; i <= this.book.getDalroRixSize(); i++) {
            if(this.book.getFromDalroRix(i).getMaxDiveDepth() > max) {
                max = this.book.getFromDalroRix(i).getMaxDiveDepth();
                page = i + 1;
            }
        }
        return max + " / page " + page;
    }

    /**
     * Gets the minimum dive depth value and from which page it is [m / page].
     *
     * @return The minimum dive depth and the page on which it is.
     */
    private String getDiveDepthMinValue() {
        // The search is seeded with entry 0, page 1 as pages are reported 1-based, so at least one
        // entry must exist. Strict < keeps the earliest page on ties.
        double min = this.book.getFromDalroRix(0).getMaxDiveDepth();
        int page = 1;
        for(int i = 0; i <= this.book.getDalroRixSize(); i++) {
            if(this.book.getFromDalroRix(i).getMaxDiveDepth() < min) {
                min = this.book.getFromDalroRix(i).getMaxDiveDepth();
                page = i + 1;
            }
        }
        return min + " / page " + page;
    }

    /**
     * Gets the average dive depth over the dive log book [m].
     *
     * @return The average dive depth over the dive log book [m].
     */
    private double getDiveDepthAverageValue() {
        double average = 0;
        int dalroRixSize = this.book.getDalroRixSize();
        for(int i = 0; i <= dalroRixSize; i++) {
            average += this.book.getFromDalroRix(i).getMaxDiveDepth();
        }
        // size + 1 entries were summed because the loop runs to the size inclusive, e.g. size 3
        // sums 4 dives and divides by 4.
        return round(average / (dalroRixSize + 1));
    }

    /**
     * Gets the maximum average dive depth value and from which page it is [m / page].
     *
     * @return The maximum average dive depth and the page on which it is.
     */
    private String getAverageDiveDepthMaxValue() {
        double max = 0;
        int page = 0;
        for(int i = 0; i <= this.book.getDalroRixSize(); i++) {
            if(this.book.getFromDalroRix(i).getAverageDiveDepth() > max) {
                max = this.book.getFromDalroRix(i).getAverageDiveDepth();
                page = i + 1;
            }
        }
        return max + " / page " + page;
    }

    /**
     * Gets the minimum average dive depth value and from which page it is [m / page].
     *
     * @return The minimum average dive depth and the page on which it is.
     */
    private String getAverageDiveDepthMinValue() {
        double min = this.book.getFromDalroRix(0).getAverageDiveDepth();
        int page = 1;
        for(int i = 0; i <= this.book.getDalroRixSize(); i++) {
            if(this.book.getFromDalroRix(i).getAverageDiveDepth() < min) {
                min = this.book.getFromDalroRix(i).getAverageDiveDepth();
                page = i + 1;
            }
        }
        return min + " / page " + page;
    }

    /**
     * Gets the average average dive depth over the dive log book [m].
     *
     * @return The average average dive depth over the dive log book [m].
     */
    private double getAverageDiveDepthAverageValue() {
        double average = 0;
        int dalroRixSize = this.book.getDalroRixSize();
        for(int i = 0; i <= dalroRixSize; i++) {
            average += this.book.getFromDalroRix(i).getAverageDiveDepth();
        }
        // Same counting as getDiveDepthAverageValue: the sum over indices 0..size is divided by
        // size + 1.
        return round(average / (dalroRixSize + 1));
    }

    /**
     * Gets the maximum dive time value and from which page it is [min / page].
     *
     * @return The maximum dive time and the page on which it is.
     */
    private String getDiveTimeMaxValue() {
        // Durations are compared as doubles, so the returned text shows them with a decimal part,
        // e.g. "45.0 / page 2".
        double max = 0;
        int page = 0;
        for(int i = 0; i <= this.book.getDalroRixSize(); i++) {
            if(this.book.getFromDalroRix(i).getDiveDuration() > max) {
                max = this.book.getFromDalroRix(i).getDiveDuration();
                page = i + 1;
            }
        }
        return max + " / page " + page;
    }

    /**
     * Gets the minimum dive time value and from which page it is [min / page].
     *
     * @return The minimum dive time and the page on which it is.
     */
    private String getDiveTimeMinValue() {
        // Seeded from entry 0 like the other minimum searches, so an empty book cannot be handled
        // here.
        double min = this.book.getFromDalroRix(0).getDiveDuration();
        int page = 1;
        for(int i = 0; i <= this.book.getDalroRixSize(); i++) {
            if(this.book.getFromDalroRix(i).getDiveDuration() < min) {
                min = this.book.getFromDalroRix(i).getDiveDuration();
                page = i + 1;
            }
        }
        return min + " / page " + page;
    }

    /**
     * Gets the average dive time over the dive log book [min].
     *
     * @return The average dive time over the dive log book [min].
     */
    private double getDiveTimeAverageValue() {
        double average = 0;
        int dalroRixSize = this.book.getDalroRixSize();
        for(int i = 0; i <= dalroRixSize; i++) {
            average += this.book.getFromDalroRix(i).getDiveDuration();
        }
        return round(average / (dalroRixSize + 1));
    }

    /**
     * Rounds the double value with two decimal places.
     *
     * @param value  Rounding value.
     * @return The double value with two decimal places.
     */
    private static double round(double value) {
        // Scales, rounds to the nearest long and scales back, e.g. 7.456 -> 745.6 -> 746 -> 7.46.
        return Math.round(value * 100d) / 100d;
    }
}

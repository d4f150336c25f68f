package net.sourceforge.dalrorix.statistics;

import net.sourceforge.dalrorix.data.DalroRix;

/**
 * The base interface the used in generate the statistics.
 *
 * @param <T> The type the result of calculation the statistics depends.
 */
public interface DalroRixStatisticsInterface<T> {
    /**
     * Sets the dive log book.
     *
     * @param book The dive log book.
     */
    public void setDalroRix(DalroRix book);

    /**
     * Calculates the statistics.
     */
    public void calculateStatistics();

    /**
     * Gets the calculated statistics.
     *
     * @return The calculated statistics.
     */
    public T getStatistics();
}

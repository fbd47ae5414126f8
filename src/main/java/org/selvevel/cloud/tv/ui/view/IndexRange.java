package org.selvevel.cloud.tv.ui.view;

public final class IndexRange {

    private int start;

    private int count;

    /**
     * IndexRange
     */
    public IndexRange() {
        this(0, 0);
    }

    /**
     * IndexRange.
     *
     * @param start start
     * @param count count
     */
    public IndexRange(int start, int count) {
        this.start = start;
        this.count = count;
    }

    /**
     * @return start
     */
    public final int getStart() {
        return start;
    }

    /**
     * @return end
     */
    public final int getEnd() {
        // The end is inclusive. Start 3 with count 4 gives end 6. Count 0 gives start - 1.
        return start + count - 1;
    }

    /**
     * @return count
     */
    public final int getCount() {
        return count;
    }

    /**
     * @param index
     *            index
     * @return in range
     */
    public final boolean contains(int index) {
        // Holds for start through getEnd(). With count 0 no index matches.
        return index >= start && index <= getEnd();
    }
}

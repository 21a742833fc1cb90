/*
 * Holds an m/z and retention-time window plus an optional source-name filter, and select tells
 * whether a feature coordinate falls inside them. All bounds are inclusive, and the setters let
 * the window change after construction.
 */
package syvara.tool;

import syvara.core.entities.FeatureCoordinate;

public class Troubleshooter {
    private int mStart;
    private int mEnd;
    private int rtStart;
    private int rtEnd;
    private String filterSourceName;
    
    public Troubleshooter(int mStart, int mEnd, int rtStart, int rtEnd,String filterSourceName) {
        this.mStart = mStart;
        this.mEnd = mEnd;
        this.rtStart = rtStart;
        this.rtEnd = rtEnd;
        this.filterSourceName = filterSourceName;
    }
    
    
        public int getmStart() {
        return mStart;
    }

    public void setmStart(int mStart) {
        this.mStart = mStart;
    }

    public int getmEnd() {
        return mEnd;
    }

    public void setmEnd(int mEnd) {
        this.mEnd = mEnd;
    }

    public int getRtStart() {
        return rtStart;
    }

    public void setRtStart(int rtStart) {
        this.rtStart = rtStart;
    }

    public int getRtEnd() {
        return rtEnd;
    }

    public void setRtEnd(int rtEnd) {
        this.rtEnd = rtEnd;
    }

    public String getFilterSourceName() {
        return filterSourceName;
    }

    public void setFilterSourceName(String filterSourceName) {
        this.filterSourceName = filterSourceName;
    }

    /**
     * Every test must pass: with rt 10..20 and m 400..500, a coordinate at rt 900 s (15 min) and
     * m/z 450.2 is selected, while one at rt 1260 s (21 min) is rejected.
     */
    public boolean select(FeatureCoordinate coordinate){
        // rt is compared in minutes
        boolean result = coordinate.rt/60.0 >= rtStart && coordinate.rt/60.0 <= rtEnd;
        result = result && coordinate.mz >= mStart && coordinate.mz <= mEnd;
        // A null or empty filter skips the source check; otherwise the source name need only
        // contain the filter text, so part of a name is enough.
        if (filterSourceName != null && !"".equals(filterSourceName)){
            result = result && coordinate.sourceName.contains(filterSourceName);
        }
        return result;
    }
}

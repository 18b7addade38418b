/*
 * Value object holding a group index, a track index within that group, and a display title for one
 * selectable track, set in the constructor and read through getters.
 */
package com.pelridor.mahartv.features.Player.HlsRenderer;

public class TrackItems {
    int groupIndex;
    int trackIndex;
    String trackTitle;
    public TrackItems(int gIndex,int tIndex,String tTitle)
    {
        groupIndex=gIndex;
        trackIndex=tIndex;
        trackTitle=tTitle;
    }
    public int getGroupIndex() {
        return groupIndex;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public String getTrackTitle() {
        return trackTitle;
    }
}

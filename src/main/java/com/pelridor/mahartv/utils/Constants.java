package com.pelridor.mahartv.utils;

public class Constants {

    /**
     * Activity.getLocalClassName() of the streaming player, which hosts the payment dialog.
     */
    public static final String PLAYER_ACTIVITY = "features.Player.UrlPlayerActivity";

    /**
     * Text in a mobile-network check error for a user without a data pack.
     */
    public static final String NO_DATA_PACK_USER = "No Data Pack User";

    /**
     * Hawk key of the number of download notifications to skip.
     */
    public static final String TEMP_DOWNLOAD_SIZE = "temp_download_size";
}

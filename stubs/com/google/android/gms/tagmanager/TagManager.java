/*
 * Stand-in for Google Tag Manager (Google Play services), which no reachable registry serves.
 * It holds the one data layer that the app pushes its analytics events to; nothing is sent.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;

public class TagManager {

    private static TagManager instance;

    private final DataLayer dataLayer = new DataLayer();

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }
}

// Stand-in for the Unity Ads 3.x SDK: plain local behaviour, no network.
package com.unity3d.services.banners.view;

public enum BannerPosition {
    TOP_LEFT, TOP_CENTER, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT, CENTER, NONE
}

package com.quatera.onefamily.activity;

/**
 * The same dot update for a swipe back to the previous album.
 */
class RightOutAnimationListener extends LeftOutAnimationListener {

    RightOutAnimationListener(MainNewActivity activity) {
        // Both directions read the displayed child, so the same handling fits.
        super(activity);
    }
}

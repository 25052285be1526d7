package com.quatera.onefamily.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.quatera.onefamily.callback.DoneCallback;

/**
 * Full-screen photo pager: each picture is given the screen size, a fling moves exactly one
 * picture and then calls the image callback, and every touch also goes to the gesture detector
 * (double tap zoom).
 */
public class PicGallery extends Gallery {
    private int screenWidth, screenHeight;
    private GestureDetector gestureDetector;
    private DoneCallback imageCallback;

    public PicGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public void setGestureDetector(GestureDetector detector) {
        gestureDetector = detector;
    }

    public void setImageCallback(DoneCallback callback) {
        imageCallback = callback;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Each child gets the size set by setScreenSize; before it is called, both are 0.
        return new LayoutParams(screenWidth, screenHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            // The detector sees every event, but its result is ignored so the gallery still
            // scrolls.
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Turning the fling into a D-pad key moves exactly one picture instead of scrolling
        // freely; a rightward fling goes to the previous picture.
        onKeyDown(velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        if (imageCallback != null) {
            // Called after every fling, whether or not the selection moved.
            imageCallback.onDone();
        }
        // Consumed, so the gallery runs no fling of its own.
        return true;
    }
}

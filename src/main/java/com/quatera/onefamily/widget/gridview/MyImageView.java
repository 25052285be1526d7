/*
 * scale is the only zoom state, and fit() rebuilds the whole image matrix from it and the view
 * size each time. zoomTo, a new drawable (which first resets scale to 1) and a size change all go
 * through that same calculation.
 */
package com.quatera.onefamily.widget.gridview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Picture fitted into the view and centred; zoomTo scales it about the centre through the image
 * matrix, 1 being the fitted size.
 */
public class MyImageView extends ImageView {
    private float scale = 1f;

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public float getScale() {
        return scale;
    }

    public float getMinScale() {
        return 1f;
    }

    public float getMaxScale() {
        return 3f;
    }

    public void zoomTo(float scale) {
        // Not clamped here; getMinScale and getMaxScale only report the range 1 to 3.
        this.scale = scale;
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        scale = 1f;
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        float w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
        // Fit factor times zoom: a 1000x500 image in a 500x500 view fits at min(0.5, 1) = 0.5, and
        // zoomTo(2) makes it 1.0, so the image is drawn 1000x500 and centred, overhanging each
        // side by 250 px.
        float s = Math.min(getWidth() / w, getHeight() / h) * scale;
        Matrix m = new Matrix();
        m.setScale(s, s);
        m.postTranslate((getWidth() - w * s) / 2, (getHeight() - h * s) / 2);
        setImageMatrix(m);
    }
}

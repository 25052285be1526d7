/*
 * The image matrix is the only state of the picture: fit() rebuilds it whenever a bitmap or a new
 * view size arrives, drags shift it by clamped amounts, and clip() inverts it to map the frame
 * back onto bitmap pixels. The frame itself is not stored but recomputed from the view size on
 * each use.
 */
package com.quatera.onefamily.widget.Clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a picture under a centred square frame (4/5 of the shorter side), scaled so its shorter
 * side fills the frame; dragging moves it, always keeping the frame covered. clip() returns the
 * framed part of the picture as a new Bitmap.
 */
public class ClipImageView extends ImageView {
    private final Paint paint = new Paint();
    private float lastX, lastY;

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    private RectF frame() {
        // Half of 4/5 of the shorter side: a 500x800 view gives half = 200, so the frame is a 400
        // px square centred at (250, 400).
        float half = Math.min(getWidth(), getHeight()) * 2 / 5f;
        return new RectF(getWidth() / 2f - half, getHeight() / 2f - half, getWidth() / 2f + half, getHeight() / 2f + half);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        // Skipped until both a drawable of known size and a laid-out view exist; both hooks call
        // it, so whichever comes last does the fitting.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        float w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
        // The shorter image side is made equal to the frame side: a 1000x2000 bitmap and a 400 px
        // frame give s = 0.4, so 400x800 on screen.
        float s = frame().width() / Math.min(w, h);
        Matrix m = new Matrix();
        m.setScale(s, s);
        m.postTranslate((getWidth() - w * s) / 2, (getHeight() - h * s) / 2);
        setImageMatrix(m);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable d = getDrawable();
        if (event.getAction() == MotionEvent.ACTION_MOVE && d != null) {
            RectF image = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            Matrix m = new Matrix(getImageMatrix());
            m.mapRect(image);
            RectF f = frame();
            // Clamps the finger's step into [f.right - image.right, f.left - image.left], which
            // keeps the image's left edge at or left of the frame's and its right edge at or right
            // of it.
            float dx = Math.max(f.right - image.right, Math.min(f.left - image.left, event.getX() - lastX));
            float dy = Math.max(f.bottom - image.bottom, Math.min(f.top - image.top, event.getY() - lastY));
            m.postTranslate(dx, dy);
            setImageMatrix(m);
        }
        // Updated on every event, DOWN included, so the first MOVE is measured from the touch-down
        // point.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF f = frame();
        canvas.save();
        // Darkens only the area outside the frame; the restore removes that clip before the white
        // outline is stroked.
        canvas.clipRect(f, Region.Op.DIFFERENCE);
        canvas.drawColor(0x99000000);
        canvas.restore();
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(f, paint);
    }

    public Bitmap clip() {
        // The drawable must be a BitmapDrawable, or this cast throws.
        Bitmap source = ((BitmapDrawable) getDrawable()).getBitmap();
        RectF r = frame();
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapRect(r);
        // Mapped through the inverse matrix, the frame becomes a rectangle in bitmap pixels; its
        // side is rounded and capped at the bitmap's shorter side, and x and y are clamped so the
        // square lies inside the bitmap.
        int s = Math.min(Math.round(r.width()), Math.min(source.getWidth(), source.getHeight()));
        int x = Math.max(0, Math.min(Math.round(r.left), source.getWidth() - s));
        int y = Math.max(0, Math.min(Math.round(r.top), source.getHeight() - s));
        return Bitmap.createBitmap(source, x, y, s, s);
    }
}

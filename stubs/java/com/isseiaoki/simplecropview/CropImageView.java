// Replacement for simplecropview's CropImageView, outside code that no registry serves, written from
// its callers here: an ImageView that draws a crop frame over its picture and cuts the picture to that
// frame. The frame is the largest centred square of the shown bitmap.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    private final Paint paint = new Paint();
    private int frameColor = Color.WHITE;
    private int guideColor = Color.WHITE;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFrameColor(int color) {
        frameColor = color;
        invalidate();
    }

    public void setGuideColor(int color) {
        guideColor = color;
        invalidate();
    }

    /** The shown picture cut to the frame, or null when no bitmap is shown. */
    public Bitmap getCroppedBitmap() {
        Bitmap src = getBitmap();
        if (src == null) {
            return null;
        }
        Rect f = frame(src);
        return Bitmap.createBitmap(src, f.left, f.top, f.width(), f.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap src = getBitmap();
        if (src == null) {
            return;
        }
        // Bitmap pixels to drawable units, then through the image matrix to the view.
        RectF r = new RectF(frame(src));
        Matrix m = new Matrix();
        m.setScale((float) getDrawable().getIntrinsicWidth() / src.getWidth(),
                (float) getDrawable().getIntrinsicHeight() / src.getHeight());
        m.postConcat(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        m.mapRect(r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(guideColor);
        for (int i = 1; i < 3; i++) {
            float x = r.left + r.width() * i / 3, y = r.top + r.height() * i / 3;
            canvas.drawLine(x, r.top, x, r.bottom, paint);
            canvas.drawLine(r.left, y, r.right, y, paint);
        }
        paint.setColor(frameColor);
        canvas.drawRect(r, paint);
    }

    private Bitmap getBitmap() {
        Drawable d = getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    private static Rect frame(Bitmap b) {
        int side = Math.min(b.getWidth(), b.getHeight());
        int x = (b.getWidth() - side) / 2, y = (b.getHeight() - side) / 2;
        return new Rect(x, y, x + side, y + side);
    }
}

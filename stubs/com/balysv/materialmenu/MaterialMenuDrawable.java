// Stand-in for the material-menu icon drawable, whose library is not served. Only the members
// the app calls: it draws plain lines in its colour that follow the icon state and the offset.
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable {

    public enum AnimationState {BURGER_ARROW}

    public enum IconState {BURGER, ARROW, X, CHECK}

    public enum Stroke {THIN}

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private IconState state = IconState.BURGER;
    /** 0 draws the burger, 1 the arrow; 1 to 2 goes back to the burger. */
    private float offset;

    /**
     * This stub ignores the stroke argument and fixes the line width at a twelfth of the size,
     * unlike the library, which takes the width from the Stroke value.
     */
    public MaterialMenuDrawable(Context context, int color, Stroke stroke) {
        size = (int) (24 * context.getResources().getDisplayMetrics().density);
        paint.setColor(color);
        paint.setStrokeWidth(size / 12f);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * This stub ignores the animationState argument; the library records it to choose which
     * transformation the offset drives.
     */
    public void setTransformationOffset(AnimationState animationState, float value) {
        offset = value;
        invalidateSelf();
    }

    public void setIconState(IconState iconState) {
        state = iconState;
        offset = iconState == IconState.ARROW ? 1 : 0;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float s = size, m = s / 2;
        if (state == IconState.X) {
            canvas.drawLine(s / 4, s / 4, 3 * s / 4, 3 * s / 4, paint);
            canvas.drawLine(s / 4, 3 * s / 4, 3 * s / 4, s / 4, paint);
        } else if (state == IconState.CHECK) {
            canvas.drawLine(s / 5, m, 2 * s / 5, 3 * s / 4, paint);
            canvas.drawLine(2 * s / 5, 3 * s / 4, 4 * s / 5, s / 4, paint);
        } else {
            float p = offset <= 1 ? offset : 2 - offset;
            canvas.drawLine(s / 6, m, 5 * s / 6, m, paint);
            canvas.drawLine(s / 6, m - s / 4 * (1 - p), 5 * s / 6 - s / 3 * p, s / 4, paint);
            canvas.drawLine(s / 6, m + s / 4 * (1 - p), 5 * s / 6 - s / 3 * p, 3 * s / 4, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

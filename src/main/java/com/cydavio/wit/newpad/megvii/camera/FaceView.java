/*
 * Overlay view that draws green corner brackets around face rectangles. Callers queue rectangles
 * with addRect and then have to trigger a redraw themselves, because addRect does not invalidate
 * the view. onDraw draws every queued rectangle and then empties the list, so each batch is shown
 * for one draw pass, and a redraw with nothing queued leaves the overlay blank.
 */
package com.cydavio.wit.newpad.megvii.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FaceView extends View {

    private final Paint paint = new Paint();
    private List<Rect> listRect;

    public FaceView(Context context) {
        super(context);
        initData();
    }

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public FaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData();
    }

    /**
     * All three constructors call this, so listRect is never null and the paint is a 3-pixel
     * anti-aliased green stroke rather than a fill.
     */
    private void initData() {
        listRect = new ArrayList<>();
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true);
    }

    /**
     * Casting to int truncates toward zero, so 10.7 becomes 10 and -0.5 becomes 0.
     */
    public void addRect(RectF rectF) {
        Rect rect = new Rect();
        rect.left = (int) rectF.left;
        rect.top = (int) rectF.top;
        rect.right = (int) rectF.right;
        rect.bottom = (int) rectF.bottom;
        listRect.add(rect);
    }

    public void clear(){
        listRect.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (listRect.size() > 0) {
            for (Rect rect : listRect) {
                drawFaceRect(canvas, rect);
            }
        }
        // Clearing after each draw means stale boxes never persist; callers must re-add rectangles
        // for every frame.
        clear();
    }

    private void drawFaceRect(Canvas c, Rect rect) {
        if (c == null || rect == null) {
            return;
        }
        // Corner brackets: a quarter of each side at every corner
        Path path = new Path();
        // Each bracket arm is a quarter of the side, using integer division: a 100×80 box at (0,0)
        // gets 25-pixel horizontal arms and 20-pixel vertical arms at each corner.
        path.moveTo(rect.left, rect.top + rect.height() / 4);
        path.lineTo(rect.left, rect.top);
        path.lineTo(rect.left + rect.width() / 4, rect.top);
        path.moveTo(rect.right - rect.width() / 4, rect.top);
        path.lineTo(rect.right, rect.top);
        path.lineTo(rect.right, rect.top + rect.height() / 4);
        path.moveTo(rect.right, rect.bottom - rect.height() / 4);
        path.lineTo(rect.right, rect.bottom);
        path.lineTo(rect.right - rect.width() / 4, rect.bottom);
        path.moveTo(rect.left + rect.width() / 4, rect.bottom);
        path.lineTo(rect.left, rect.bottom);
        path.lineTo(rect.left, rect.bottom - rect.height() / 4);
        c.drawPath(path, paint);
    }
}

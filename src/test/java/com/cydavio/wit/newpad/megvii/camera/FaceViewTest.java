/*
 * Draws a FaceView holding one face rectangle onto two transparent 100x100 bitmaps with
 * Robolectric's native graphics and checks single pixels. The first draw shows the brackets; the
 * second shows nothing, because the rectangle is used up by that first draw.
 */
package com.cydavio.wit.newpad.megvii.camera;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.cydavio.wit.newpad.BanCardApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** FaceView draws green corner brackets round each face once, then forgets them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceViewTest {

    @Test
    public void drawsCornerBracketsOnceAndClears() {
        FaceView view = new FaceView(BanCardApplication.application);
        view.addRect(new RectF(10, 10, 90, 90));
        // New ARGB_8888 bitmaps are fully transparent, so a pixel value of 0 means nothing was
        // drawn there.
        Bitmap first = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(first));
        // Corners and the first quarter of each side are drawn; mid-sides and the inside are not.
        assertEquals(Color.GREEN, first.getPixel(10, 10));
        // The rectangle is 80 px wide, so a quarter is 20 px and each bracket arm spans 10 to 30
        // or 70 to 90. Points 25, 80 and 75 fall inside an arm; 50 falls in the gap.
        assertEquals(Color.GREEN, first.getPixel(25, 10));
        assertEquals(Color.GREEN, first.getPixel(90, 80));
        assertEquals(Color.GREEN, first.getPixel(10, 75));
        assertEquals(0, first.getPixel(50, 10));
        assertEquals(0, first.getPixel(90, 50));
        assertEquals(0, first.getPixel(50, 50));

        Bitmap second = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // No rectangle is added before this draw.
        view.draw(new Canvas(second));
        assertEquals(0, second.getPixel(10, 10));
    }
}

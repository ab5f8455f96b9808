package com.elrotia.aniruddhamalpani.core.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elrotia.aniruddhamalpani.core.enums.EditorMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The selection box of a sticker or text: which gesture a touch starts, and what each gesture does. The box
 * holds 100x50 content on a 400x300 picture: 150x75 around (200, 150), handles 12 wide.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorFrameTest {

    private static EditorFrame frame() {
        EditorFrame frame = new EditorFrame();
        frame.setup(400, 300, 100, 50);
        return frame;
    }

    private static void drag(EditorFrame frame, float fromX, float fromY, float toX, float toY) {
        frame.onTouchDown(fromX, fromY);
        frame.onTouchMove((fromX + toX) / 2, (fromY + toY) / 2);
        frame.onTouchMove(toX, toY);
        frame.onTouchUp();
    }

    @Test
    public void aTouchStartsTheGestureOfTheHandleOrBodyItHits() {
        EditorFrame frame = frame();
        assertEquals(EditorMode.ROTATE_AND_SCALE, frame.getMode(275, 187.5f));
        assertEquals(EditorMode.ROTATE_AND_SCALE, frame.getMode(270, 192));
        assertEquals(EditorMode.RESIZE_WIDTH, frame.getMode(275, 150));
        assertEquals(EditorMode.RESIZE_HEIGHT, frame.getMode(200, 187.5f));
        assertEquals(EditorMode.MOVE, frame.getMode(140, 120));
        // The other corners and edges are no handles; outside the box nothing starts.
        assertEquals(EditorMode.MOVE, frame.getMode(126, 113));
        assertEquals(EditorMode.NONE, frame.getMode(100, 150));
        assertFalse(frame.onTouchDown(300, 250));
    }

    @Test
    public void gesturesMoveTurnScaleAndResizeTheBox() {
        // Moving shifts the box and its handles.
        EditorFrame frame = frame();
        drag(frame, 200, 150, 230, 170);
        assertEquals(EditorMode.ROTATE_AND_SCALE, frame.getMode(305, 207.5f));
        assertEquals(EditorMode.NONE, frame.getMode(170, 120));

        // The corner dragged twice as far from the centre doubles both sides.
        frame = frame();
        drag(frame, 275, 187.5f, 350, 225);
        assertEquals(EditorMode.ROTATE_AND_SCALE, frame.getMode(350, 225));
        assertEquals(EditorMode.RESIZE_WIDTH, frame.getMode(350, 150));
        assertEquals(EditorMode.RESIZE_HEIGHT, frame.getMode(200, 225));

        // The corner dragged a quarter turn round the centre turns the box: its right edge now faces down.
        frame = frame();
        drag(frame, 275, 187.5f, 162.5f, 225);
        assertEquals(EditorMode.ROTATE_AND_SCALE, frame.getMode(162.5f, 225));
        assertEquals(EditorMode.RESIZE_WIDTH, frame.getMode(200, 225));
        assertEquals(EditorMode.RESIZE_HEIGHT, frame.getMode(162.5f, 150));

        // The edge handles set one side each, the other stays.
        frame = frame();
        drag(frame, 275, 150, 325, 150);
        assertEquals(EditorMode.RESIZE_WIDTH, frame.getMode(325, 150));
        assertEquals(EditorMode.RESIZE_HEIGHT, frame.getMode(200, 187.5f));
        frame = frame();
        drag(frame, 200, 187.5f, 200, 250);
        assertEquals(EditorMode.RESIZE_HEIGHT, frame.getMode(200, 250));
        assertEquals(EditorMode.RESIZE_WIDTH, frame.getMode(275, 150));

        // A side never shrinks below two handles (24): the right edge stops 12 from the centre.
        frame = frame();
        drag(frame, 275, 150, 190, 150);
        assertEquals(EditorMode.RESIZE_WIDTH, frame.getMode(212, 150));
        assertEquals(EditorMode.NONE, frame.getMode(180, 150));
    }
}

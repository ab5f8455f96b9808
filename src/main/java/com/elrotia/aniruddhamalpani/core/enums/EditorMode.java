/*
 * Enumerates editor interaction modes, with NONE meaning no active mode.
 */
package com.elrotia.aniruddhamalpani.core.enums;

public enum EditorMode {
    NONE,
    MOVE,
    ROTATE_AND_SCALE,
    RESIZE_HEIGHT,
    RESIZE_WIDTH
}

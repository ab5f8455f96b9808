/*
 * Enumerates editor tools: NONE, then category tools, then single adjustments, then transform
 * tools with vertical, horizontal and straighten variants.
 */
package com.elrotia.aniruddhamalpani.core.enums;

public enum EditorTool {
    NONE,

    /* Categories */
    FILTERS,
    ADJUST,
    OVERLAY,
    STICKERS,
    FRAMES,
    TEXT,
    DRAWING,
    RADIAL_TILT_SHIFT,
    LINEAR_TILT_SHIFT,
    VIGNETTE,

    /* Adjustments */
    BRIGHTNESS,
    CONTRAST,
    SATURATION,
    WARMTH,
    EXPOSURE,
    SHADOWS,
    TINT,
    FADE,

    TRANSFORM,
    TRANSFORM_VERTICAL,
    TRANSFORM_HORIZONTAL,
    TRANSFORM_STRAIGHTEN
}

/*
 * Supplies the editor's fixed catalogues to Dagger: the tools, adjustments, colour filters,
 * overlays, frames, sticker sets, palette colours, brush widths and fonts, plus a blank
 * EditorFrame. Names, icons, images and colours are held as Android resource ids and are resolved
 * by whoever shows them. None of the provider methods carries a scope annotation, so Dagger runs
 * the method again for each request. Every object it returns is therefore new, including the
 * fragments inside the tools.
 */
package com.elrotia.aniruddhamalpani.di.modules;

import android.graphics.ColorMatrix;

import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.core.enums.EditorTool;
import com.elrotia.aniruddhamalpani.core.model.EditorFrame;
import com.elrotia.aniruddhamalpani.models.Adjust;
import com.elrotia.aniruddhamalpani.models.BrushSize;
import com.elrotia.aniruddhamalpani.models.EditorColor;
import com.elrotia.aniruddhamalpani.models.Filter;
import com.elrotia.aniruddhamalpani.models.Font;
import com.elrotia.aniruddhamalpani.models.Frame;
import com.elrotia.aniruddhamalpani.models.Overlay;
import com.elrotia.aniruddhamalpani.models.Sticker;
import com.elrotia.aniruddhamalpani.models.StickersSet;
import com.elrotia.aniruddhamalpani.models.Tool;
import com.elrotia.aniruddhamalpani.ui.fragments.AdjustFragment;
import com.elrotia.aniruddhamalpani.ui.fragments.DrawingFragment;
import com.elrotia.aniruddhamalpani.ui.fragments.FiltersFragment;
import com.elrotia.aniruddhamalpani.ui.fragments.FramesFragment;
import com.elrotia.aniruddhamalpani.ui.fragments.OverlaysFragment;
import com.elrotia.aniruddhamalpani.ui.fragments.StickersSetFragment;
import com.elrotia.aniruddhamalpani.ui.fragments.TextFragment;
import com.elrotia.aniruddhamalpani.ui.fragments.TiltShiftFragment;
import com.elrotia.aniruddhamalpani.ui.fragments.TransformFragment;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The editor's lists. Each call builds a new list (DaggerAppComponent does not cache them).
 */
@Module
public class EditorModule {

    /**
     * Nine tools in a fixed order, each holding a fragment built right here. A second injection
     * gets a second set of fragment instances, not the first set.
     */
    @Provides
    List<Tool> provideTools() {
        List<Tool> tools = new ArrayList<>();
        tools.add(new Tool(R.string.tool_filters, R.drawable.ic_tool_filters, new FiltersFragment()));
        tools.add(new Tool(R.string.tool_adjust, R.drawable.ic_tool_adjust, new AdjustFragment()));
        tools.add(new Tool(R.string.tool_transform, R.drawable.ic_tool_transform, new TransformFragment()));
        tools.add(new Tool(R.string.tool_tilt_shift, R.drawable.ic_tool_tilt_shift, new TiltShiftFragment()));
        tools.add(new Tool(R.string.tool_overlay, R.drawable.ic_tool_overlay, new OverlaysFragment()));
        tools.add(new Tool(R.string.tool_stickers, R.drawable.ic_tool_stickers, new StickersSetFragment()));
        tools.add(new Tool(R.string.tool_text, R.drawable.ic_tool_text, new TextFragment()));
        tools.add(new Tool(R.string.tool_drawing, R.drawable.ic_tool_drawing, new DrawingFragment()));
        tools.add(new Tool(R.string.tool_frames, R.drawable.ic_tool_frames, new FramesFragment()));
        return tools;
    }

    /**
     * Each Adjust keeps only its EditorTool. Its slider fragment is made later, in
     * Adjust.getFragment, so unlike the tools no fragment is created here.
     */
    @Provides
    List<Adjust> provideAdjust() {
        List<Adjust> adjusts = new ArrayList<>();
        adjusts.add(new Adjust(R.string.adjust_brightness, R.drawable.ic_adjust_brightness, EditorTool.BRIGHTNESS));
        adjusts.add(new Adjust(R.string.adjust_contrast, R.drawable.ic_adjust_contrast, EditorTool.CONTRAST));
        adjusts.add(new Adjust(R.string.adjust_saturation, R.drawable.ic_adjust_saturation, EditorTool.SATURATION));
        adjusts.add(new Adjust(R.string.adjust_warmth, R.drawable.ic_adjust_warmth, EditorTool.WARMTH));
        adjusts.add(new Adjust(R.string.adjust_exposure, R.drawable.ic_adjust_exposure, EditorTool.EXPOSURE));
        adjusts.add(new Adjust(R.string.adjust_shadows, R.drawable.ic_adjust_shadows, EditorTool.SHADOWS));
        adjusts.add(new Adjust(R.string.adjust_tint, R.drawable.ic_adjust_tint, EditorTool.TINT));
        adjusts.add(new Adjust(R.string.adjust_fade, R.drawable.ic_adjust_fade, EditorTool.FADE));
        adjusts.add(new Adjust(R.string.adjust_vignette, R.drawable.ic_adjust_vignette, EditorTool.VIGNETTE));
        return adjusts;
    }

    /**
     * Filters are Android ColorMatrix values. Each of the four rows gives one output channel (red,
     * green, blue, alpha) as a weighted sum of the input channels, plus the fifth-column offset on
     * a 0..255 scale.
     */
    @Provides
    List<Filter> provideFilters() {
        List<Filter> filters = new ArrayList<>();
        // A new ColorMatrix is the identity, so this first entry leaves pixels unchanged.
        filters.add(new Filter(R.string.filter_original, new ColorMatrix()));
        ColorMatrix grey = new ColorMatrix();
        // Saturation 0 sets every channel to the same weighted luminance, which gives grey.
        grey.setSaturation(0);
        filters.add(new Filter(R.string.filter_grey, grey));
        // Sepia mixes all three inputs into each output channel. For a pixel of (100, 100, 100),
        // red becomes 0.393*100 + 0.769*100 + 0.189*100 = 135.1, green becomes 120.3 and blue
        // becomes 93.7.
        filters.add(new Filter(R.string.filter_sepia, new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0})));
        ColorMatrix noir = new ColorMatrix();
        noir.setSaturation(0);
        // postConcat applies this contrast step after the greying, so each grey level g becomes
        // 1.5g - 64. For example, 128 stays 128, 100 drops to 86 and 200 rises to 236.
        noir.postConcat(new ColorMatrix(new float[]{
                1.5f, 0, 0, 0, -64,
                0, 1.5f, 0, 0, -64,
                0, 0, 1.5f, 0, -64,
                0, 0, 0, 1, 0}));
        filters.add(new Filter(R.string.filter_noir, noir));
        // Warm raises red by 10% plus 10 and cuts blue to 85%. Red 100 becomes 120 and blue 100
        // becomes 85; green and alpha pass through unchanged.
        filters.add(new Filter(R.string.filter_warm, new ColorMatrix(new float[]{
                1.1f, 0, 0, 0, 10,
                0, 1, 0, 0, 0,
                0, 0, 0.85f, 0, 0,
                0, 0, 0, 1, 0})));
        // Cool is the reverse of warm: red 100 becomes 85 and blue 100 becomes 120.
        filters.add(new Filter(R.string.filter_cool, new ColorMatrix(new float[]{
                0.85f, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1.1f, 0, 10,
                0, 0, 0, 1, 0})));
        ColorMatrix vintage = new ColorMatrix();
        vintage.setSaturation(0.5f);
        // Saturation is halved first, then each channel is dimmed and lifted by its own offset. A
        // grey of 100 keeps its value through the first step and ends at red 120, green 110, blue
        // 90.
        vintage.postConcat(new ColorMatrix(new float[]{
                0.9f, 0, 0, 0, 30,
                0, 0.9f, 0, 0, 20,
                0, 0, 0.8f, 0, 10,
                0, 0, 0, 1, 0}));
        filters.add(new Filter(R.string.filter_vintage, vintage));
        // Invert maps each colour channel c to 255 - c, so 55 becomes 200; alpha is kept.
        filters.add(new Filter(R.string.filter_invert, new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0})));
        return filters;
    }

    /**
     * Overlays, like frames below, are only a name id and a drawable id each; no image is loaded
     * here.
     */
    @Provides
    List<Overlay> provideOverlays() {
        List<Overlay> overlays = new ArrayList<>();
        overlays.add(new Overlay(R.string.overlay_sun, R.drawable.overlay_sun));
        overlays.add(new Overlay(R.string.overlay_halo, R.drawable.overlay_halo));
        overlays.add(new Overlay(R.string.overlay_blue, R.drawable.overlay_blue));
        return overlays;
    }

    @Provides
    List<Frame> provideFrames() {
        List<Frame> frames = new ArrayList<>();
        frames.add(new Frame(R.string.frame_border, R.drawable.frame_border));
        frames.add(new Frame(R.string.frame_oval, R.drawable.frame_oval));
        frames.add(new Frame(R.string.frame_green, R.drawable.frame_green));
        return frames;
    }

    /**
     * Two sticker sets, of three and two stickers. Each set's list comes from Arrays.asList, so
     * its size is fixed and add or remove throws.
     */
    @Provides
    List<StickersSet> provideStickersSet() {
        List<StickersSet> stickersSets = new ArrayList<>();
        stickersSets.add(new StickersSet(R.string.stickers_shapes, Arrays.asList(new Sticker(R.drawable.sticker_circle),
                new Sticker(R.drawable.sticker_triangle), new Sticker(R.drawable.sticker_square))));
        stickersSets.add(new StickersSet(R.string.stickers_signs, Arrays.asList(new Sticker(R.drawable.sticker_ring),
                new Sticker(R.drawable.sticker_bars))));
        return stickersSets;
    }

    @Provides
    List<EditorColor> provideColors() {
        List<EditorColor> colors = new ArrayList<>();
        // The palette stores colour resource ids, not ARGB values, and keeps this order.
        for (int color : new int[]{R.color.editor_black, R.color.editor_white, R.color.editor_red,
                R.color.editor_orange, R.color.editor_yellow, R.color.editor_green, R.color.editor_blue,
                R.color.editor_purple, R.color.editor_black_half, R.color.editor_red_half, R.color.editor_blue_half}) {
            colors.add(new EditorColor(color));
        }
        return colors;
    }

    @Provides
    List<BrushSize> provideSizes() {
        // Four widths. Arrays.asList gives a fixed-size list, so callers can replace entries but
        // cannot add or remove them.
        return Arrays.asList(new BrushSize(5), new BrushSize(10), new BrushSize(20), new BrushSize(40));
    }

    @Provides
    List<Font> provideFonts() {
        // The second argument is an asset path. The file is only opened when Font.getTypeface
        // runs, not here.
        return Arrays.asList(new Font("DejaVu Serif", "fonts/DejaVuSerif.ttf"),
                new Font("DejaVu Serif Italic", "fonts/DejaVuSerif-Italic.ttf"),
                new Font("DejaVu Sans Mono", "fonts/DejaVuSansMono.ttf"));
    }

    /**
     * With no scope, each EditorSticker or EditorText that injects a frame gets its own. The
     * frame's size is zero until EditorFrame.setup runs.
     */
    @Provides
    EditorFrame provideEditorFrame() {
        return new EditorFrame();
    }
}

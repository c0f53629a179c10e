/*
 * Client container screen for a calendar block: it shows one month of a calendar whose days come
 * from world time, and it draws the constellations recorded for a chosen night. Mouse-wheel
 * scrolling changes the month and left clicks pick a day. requestViewedRange asks ModNetwork for
 * the viewed month and its two neighbours, and acceptCalendarData fills recordedNights and
 * loadedDays from the reply. loadedDays lets the display tell "still loading" apart from "no
 * record". drawScreen paints in layers: starfield, side constellations, the panel with meteors and
 * grid overlays, the fixed constellation list, then the hover tooltip. Only constellations the
 * client's research progress has discovered are ever shown.
 */
package com.lordavio.astralcalendar.client.gui;

import com.lordavio.astralcalendar.container.ContainerAstralCalendar;
import com.lordavio.astralcalendar.data.CalendarNightRecord;
import com.lordavio.astralcalendar.network.ModNetwork;
import com.lordavio.astralcalendar.tile.TileAstralCalendar;

import hellfirepvp.astralsorcery.client.util.RenderConstellation;
import hellfirepvp.astralsorcery.client.util.TextureHelper;
import hellfirepvp.astralsorcery.common.constellation.ConstellationRegistry;
import hellfirepvp.astralsorcery.common.constellation.IConstellation;
import hellfirepvp.astralsorcery.common.data.config.Config;
import hellfirepvp.astralsorcery.common.data.research.ResearchManager;

import java.awt.Color;
import java.io.IOException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * viewedMonth is zero-based (0 = January) throughout, and selectedDay is 1-based. Every conversion
 * to YearMonth or LocalDate therefore adds 1 to the month.
 */
public class GuiAstralCalendar extends GuiContainer {

    /**
     * Panel image drawn 1:1 at guiLeft/guiTop; its 176×176 size matches xSize/ySize.
     */
    private static final ResourceLocation CALENDAR_TEXTURE = new ResourceLocation("astralcalendar", "textures/gui/astral_calendar_1-31.png");
    private static final ResourceLocation NULL_SLOT_TEXTURE = new ResourceLocation("astralcalendar", "textures/gui/astral_calendar_slot_null.png");
    private static final ResourceLocation SELECTED_DAY_TEXTURE = new ResourceLocation("astralcalendar", "textures/gui/astral_calendar_selection.png");
    private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation("astralcalendar", "textures/gui/astral_calendar_background.png");
    private static final int TEXTURE_WIDTH = 176;
    private static final int TEXTURE_HEIGHT = 176;
    /**
     * Full pixel sizes of the overlay images. The selection image is scaled whole into a cell,
     * while drawDisabledDays draws only the top-left region of the null-slot image at 1:1.
     */
    private static final int NULL_SLOT_TEXTURE_SIZE = 100;
    private static final int SELECTED_DAY_TEXTURE_SIZE = 160;
    private static final int SELECTED_DAY_OFFSET_X = 1;
    private static final int SELECTED_DAY_OFFSET_Y = 2;
    private static final int NULL_SLOT_LEFT_INSET = 2;
    private static final int NULL_SLOT_TOP_INSET = 3;
    private static final int NULL_SLOT_RIGHT_INSET = 3;
    private static final int NULL_SLOT_BOTTOM_INSET = 2;
    /**
     * The starfield image is stretched to the full screen size, ignoring aspect ratio.
     */
    private static final int BACKGROUND_WIDTH = 1536;
    private static final int BACKGROUND_HEIGHT = 1024;
    private static final float BACKGROUND_ALPHA = 0.90F;
    /**
     * A meteor drops a batch of 2 particles every 35 ms of flight, and each particle lives 340 ms.
     */
    private static final int METEOR_EMIT_INTERVAL_MILLIS = 35;
    private static final int METEOR_PARTICLE_LIFETIME_MILLIS = 340;
    private static final int PARTICLES_PER_EMISSION = 2;
    /**
     * Each entry holds start point and travel as fractions of screen width/height, cycle length,
     * flight time, phase offset and base hue. The first starts 92% across and 5% down, moves 36%
     * left and 29% down in 1150 ms, and repeats every 20500 ms.
     */
    private static final Meteor[] METEORS = {
        new Meteor(0.92F, 0.05F, -0.36F, 0.29F, 20500L, 1150L, 0L, 0.56F),
        new Meteor(0.84F, 0.10F, -0.30F, 0.24F, 24800L, 1250L, 7700L, 0.78F),
        new Meteor(0.97F, 0.20F, -0.34F, 0.26F, 30100L, 1200L, 15400L, 0.93F)
    };
    /**
     * Absolute day 0 maps to 1 January of year 1, so calendar dates are ISO dates counted from
     * world day zero.
     */
    private static final LocalDate CALENDAR_EPOCH = LocalDate.of(1, 1, 1);
    /**
     * Browsing is limited to 12 months either side of the month current when the screen opened,
     * never earlier than January of year 1.
     */
    private static final int BROWSABLE_MONTHS_PER_DIRECTION = 12;
    private static final YearMonth FIRST_CALENDAR_MONTH = YearMonth.of(1, 1);
    private static final int CONSTELLATIONS_PER_SIDE = 6;
    /**
     * Up to 6 constellations per side margin, 12 in all.
     */
    private static final int MAX_RENDERED_CONSTELLATIONS = CONSTELLATIONS_PER_SIDE * 2;
    private static final int CONSTELLATION_SCREEN_PADDING = 8;
    private static final int MAX_CONSTELLATION_SIZE = 46;
    /**
     * Day 1 always sits in the third column of the first row, whatever weekday it would fall on,
     * so day n occupies grid index n + 1. Example: day 31 is index 32, which is row 4, column 4.
     */
    private static final int FIRST_DAY_COLUMN = 2;
    /**
     * Cell bounds are panel-relative pixels; findCalendarCell treats each left/top as inclusive
     * and each right/bottom as exclusive.
     */
    private static final int[] CALENDAR_COLUMN_LEFTS = {19, 38, 58, 78, 97, 117, 137};
    private static final int[] CALENDAR_COLUMN_RIGHTS = {37, 57, 77, 97, 117, 137, 157};
    private static final int[] CALENDAR_ROW_TOPS = {57, 76, 95, 114, 134};
    private static final int[] CALENDAR_ROW_BOTTOMS = {75, 94, 113, 133, 153};
    /**
     * The moon phase is drawn left-aligned at FOOTER_LEFT and the date right-aligned at
     * FOOTER_RIGHT, each shrunk to at most 64 px wide.
     */
    private static final int FOOTER_LEFT = 19;
    private static final int FOOTER_RIGHT = 157;
    private static final int FOOTER_TOP = 159;
    private static final int FOOTER_TEXT_MAX_WIDTH = 64;
    private static final int CONSTELLATION_TOOLTIP_PADDING = 6;
    private static final int CONSTELLATION_TOOLTIP_SCREEN_MARGIN = 3;
    private static final int CONSTELLATION_TOOLTIP_LINE_HEIGHT = 10;

    private final World world;
    private final TileAstralCalendar calendar;
    /**
     * Night records keyed by absolute day. A day in loadedDays but absent here means the server
     * answered with no record.
     */
    private final Map<Long, CalendarNightRecord> recordedNights = new HashMap<Long, CalendarNightRecord>();
    /**
     * Days the server has answered for; entries are only ever added, so revisiting a month needs
     * no new request.
     */
    private final Set<Long> loadedDays = new HashSet<Long>();
    /**
     * Fixed at construction, so the browsable window does not move if the world day changes while
     * the screen is open.
     */
    private final YearMonth firstBrowsableMonth;
    private final YearMonth lastBrowsableMonth;

    private int viewedYear;
    private int viewedMonth;
    /**
     * -1 means no selection; the footer and the fixed list then follow the current world day.
     */
    private int selectedDay = -1;
    /**
     * Reset at the start of each frame and set by drawSelectedConstellations when the mouse is
     * over a drawn constellation.
     */
    private String hoveredConstellationKey;

    public GuiAstralCalendar(final InventoryPlayer playerInventory, final TileAstralCalendar calendar) {
        super(new ContainerAstralCalendar(calendar));
        this.calendar = calendar;
        this.world = calendar.getWorld();
        // today.month is zero-based, hence the +1. Example: today in March of year 1 gives
        // 0001-03; twelve months back is 0000-03, which is clamped to 0001-01, and the last month
        // is 0002-03.
        final CalendarDate today = getCurrentDate();
        final YearMonth currentMonth = YearMonth.of(today.year, today.month + 1);
        final YearMonth requestedFirstMonth = currentMonth.minusMonths(BROWSABLE_MONTHS_PER_DIRECTION);
        this.firstBrowsableMonth = requestedFirstMonth.isBefore(FIRST_CALENDAR_MONTH)
                ? FIRST_CALENDAR_MONTH
                : requestedFirstMonth;
        this.lastBrowsableMonth = currentMonth.plusMonths(BROWSABLE_MONTHS_PER_DIRECTION);
        this.viewedYear = today.year;
        this.viewedMonth = today.month;
        // Setting the panel size lets GuiContainer centre it when computing guiLeft/guiTop.
        this.xSize = TEXTURE_WIDTH;
        this.ySize = TEXTURE_HEIGHT;
    }

    @Override
    public void initGui() {
        super.initGui();
        // Runs after super.initGui so the screen is set up; the request is skipped when every day
        // in range is already loaded.
        requestViewedRange();
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        // Cleared first so a key from the previous frame cannot show a tooltip when nothing is
        // hovered now.
        hoveredConstellationKey = null;
        drawStarfieldBackground();
        drawSelectedConstellations(mouseX, mouseY, partialTicks);
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Drawn after the container so the list box and then the tooltip end up on top of the
        // panel.
        drawDisplayedDayConstellations();
        drawSelectedNight(mouseX, mouseY);
    }

    @Override
    public void drawDefaultBackground() {
        // The screen-level starfield background is drawn before the constellations.
    }

    /**
     * This layer uses screen coordinates, which the meteors need since their paths are fractions
     * of the whole screen; they draw over the panel image.
     */
    @Override
    protected void drawGuiContainerBackgroundLayer(final float partialTicks, final int mouseX, final int mouseY) {
        mc.getTextureManager().bindTexture(CALENDAR_TEXTURE);
        drawModalRectWithCustomSizedTexture(guiLeft, guiTop, 0.0F, 0.0F, xSize, ySize, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        drawMeteors();
    }

    /**
     * Draws the starfield at 90% opacity; the separate alpha factors write source alpha rather
     * than blending it. Colour and blend are reset afterwards so later draws are neither tinted
     * nor translucent.
     */
    private void drawStarfieldBackground() {
        mc.getTextureManager().bindTexture(BACKGROUND_TEXTURE);
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE,
                GlStateManager.DestFactor.ZERO
        );
        GlStateManager.color(1.0F, 1.0F, 1.0F, BACKGROUND_ALPHA);
        drawScaledCustomSizeModalRect(
                0,
                0,
                0.0F,
                0.0F,
                BACKGROUND_WIDTH,
                BACKGROUND_HEIGHT,
                width,
                height,
                BACKGROUND_WIDTH,
                BACKGROUND_HEIGHT
        );
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableBlend();
    }

    /**
     * Particles are untextured quads drawn with additive blending (destination factor ONE), so
     * overlapping particles brighten. Normal alpha blending and texturing are restored afterwards
     * for the drawing that follows.
     */
    private void drawMeteors() {
        // Wall-clock time keeps the animation moving independently of game ticks.
        final long currentTime = System.currentTimeMillis();
        GlStateManager.disableTexture2D();
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE,
                GlStateManager.SourceFactor.ONE,
                GlStateManager.DestFactor.ZERO
        );

        for (final Meteor meteor : METEORS) {
            drawMeteor(meteor, currentTime);
        }

        GlStateManager.tryBlendFuncSeparate(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE,
                GlStateManager.DestFactor.ZERO
        );
        GlStateManager.disableBlend();
        GlStateManager.enableTexture2D();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private void drawMeteor(final Meteor meteor, final long currentTime) {
        // The phase shifts each meteor's cycle, and floorMod keeps the position within the cycle
        // non-negative. Example: meteor 1 is drawn only during the first 1150 + 340 = 1490 ms of
        // every 20500 ms.
        final long eventTime = currentTime + meteor.phaseMillis;
        final long elapsed = Math.floorMod(eventTime, meteor.cycleMillis);
        if (elapsed >= meteor.durationMillis + METEOR_PARTICLE_LIFETIME_MILLIS) {
            return;
        }

        // Clamped so the head and new emissions stop at the path's end; progress stays within
        // 0..1.
        final long emissionElapsed = Math.min(elapsed, meteor.durationMillis);
        final float progress = (float) emissionElapsed / meteor.durationMillis;
        // Particles fade in over the first seventh of the flight, then fade linearly over 340 ms
        // after it ends.
        final float particleVisibility = elapsed < meteor.durationMillis
                ? Math.min(1.0F, progress * 7.0F)
                : 1.0F - (float) (elapsed - meteor.durationMillis) / METEOR_PARTICLE_LIFETIME_MILLIS;
        // The head fades in over the first seventh and out over the last fifth of the flight, and
        // is hidden after it. Example: at progress 0.9, min(6.3, 0.5) gives 0.5.
        final float visibility = elapsed < meteor.durationMillis
                ? Math.min(1.0F, Math.min(progress * 7.0F, (1.0F - progress) * 5.0F))
                : 0.0F;
        final float headX = (meteor.startX + meteor.travelX * progress) * width;
        final float headY = (meteor.startY + meteor.travelY * progress) * height;
        // The direction is normalised in pixel space so trails follow the path as it appears on
        // this screen size; the normal is perpendicular to it and spreads particles sideways.
        final float travelX = meteor.travelX * width;
        final float travelY = meteor.travelY * height;
        final float directionLength = (float) Math.sqrt(travelX * travelX + travelY * travelY);
        final float directionX = travelX / directionLength;
        final float directionY = travelY / directionLength;
        final float normalX = -directionY;
        final float normalY = directionX;
        // Counts completed cycles, so each pass gets its own hue shift and particle pattern. These
        // stay stable from frame to frame within one pass.
        final long eventIndex = Math.floorDiv(eventTime, meteor.cycleMillis);
        // Base hue plus a random offset in [0, 1), wrapped with % 1.
        final int color = Color.HSBtoRGB((meteor.hue + pseudoRandom(eventIndex)) % 1.0F, 0.72F, 1.0F);
        // Unpack the 0xRRGGBB channels into 0..1 floats.
        final float red = ((color >> 16) & 255) / 255.0F;
        final float green = ((color >> 8) & 255) / 255.0F;
        final float blue = (color & 255) / 255.0F;
        final float headAlpha = 0.95F * visibility;

        final Tessellator tessellator = Tessellator.getInstance();
        final BufferBuilder buffer = tessellator.getBuffer();
        // All particles and head quads of one meteor go into a single quad batch drawn at the end.
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_COLOR);
        drawMeteorParticles(
                buffer,
                meteor,
                elapsed,
                emissionElapsed,
                eventIndex,
                directionX,
                directionY,
                normalX,
                normalY,
                particleVisibility
        );
        if (headAlpha > 0.0F) {
            // The head is a faint square glow, a horizontal and a vertical bar forming a cross,
            // and a white core.
            drawSquare(buffer, headX, headY, 3.5F, red, green, blue, headAlpha * 0.20F);
            drawRectangle(buffer, headX, headY, 5.0F, 0.55F, red, green, blue, headAlpha * 0.60F);
            drawRectangle(buffer, headX, headY, 0.55F, 5.0F, red, green, blue, headAlpha * 0.60F);
            drawSquare(buffer, headX, headY, 0.90F, 1.0F, 1.0F, 1.0F, headAlpha);
        }
        tessellator.draw();
    }

    private void drawMeteorParticles(
            final BufferBuilder buffer,
            final Meteor meteor,
            final long elapsed,
            final long emissionElapsed,
            final long eventIndex,
            final float directionX,
            final float directionY,
            final float normalX,
            final float normalY,
            final float visibility
    ) {
        // Batch k is emitted at k × 35 ms along the path, up to the end of the flight. Only
        // batches younger than the particle lifetime are drawn. Example: 700 ms into a 1150 ms
        // flight, batches 11 to 20 are drawn, two particles each.
        final int newestEmission = (int) (emissionElapsed / METEOR_EMIT_INTERVAL_MILLIS);
        // floorDiv rounds down for negative values, so early in the flight the result is at most 0
        // and clamped to 0. Example: at elapsed 100, floorDiv(-240, 35) = -7, plus 1 is -6, so 0.
        // After the flight the newest batch stays fixed while the oldest advances, so the trail
        // drains away.
        final int oldestEmission = Math.max(0, (int) (Math.floorDiv(elapsed - METEOR_PARTICLE_LIFETIME_MILLIS, METEOR_EMIT_INTERVAL_MILLIS) + 1));
        for (int emission = oldestEmission; emission <= newestEmission; emission++) {
            // Milliseconds since this batch was emitted, always below 340; ageProgress drives the
            // linear fade.
            final long age = elapsed - emission * (long) METEOR_EMIT_INTERVAL_MILLIS;
            final float ageProgress = (float) age / METEOR_PARTICLE_LIFETIME_MILLIS;
            // The point on the path where the head was when this batch left it.
            final float emissionProgress = emission * (float) METEOR_EMIT_INTERVAL_MILLIS / meteor.durationMillis;
            final float sourceX = (meteor.startX + meteor.travelX * emissionProgress) * width;
            final float sourceY = (meteor.startY + meteor.travelY * emissionProgress) * height;
            for (int particle = 0; particle < PARTICLES_PER_EMISSION; particle++) {
                // The seed combines pass, batch and particle index, so each particle keeps fixed
                // random traits across frames. The +13, +29 and +47 offsets give independent
                // values for speed, size and alpha.
                final long seed = eventIndex * 31L + emission * 7L + particle;
                // Particles fall back along the path at 0.025–0.043 px/ms and drift sideways by up
                // to ±0.0325 px/ms. Example: at age 300 ms, that is 7.5–12.9 px back and up to
                // ±9.75 px sideways.
                final float drift = (pseudoRandom(seed) - 0.5F) * age * 0.065F;
                final float backwardMotion = age * (0.025F + pseudoRandom(seed + 13L) * 0.018F);
                final float particleX = sourceX - directionX * backwardMotion + normalX * drift;
                final float particleY = sourceY - directionY * backwardMotion + normalY * drift;
                // Half-size is 0.45–1.0 px; base alpha is 0.42–0.64, then scaled by age and meteor
                // visibility.
                final float size = 0.45F + pseudoRandom(seed + 29L) * 0.55F;
                final float alpha = (1.0F - ageProgress) * visibility * (0.42F + pseudoRandom(seed + 47L) * 0.22F);
                drawSquare(buffer, particleX, particleY, size, 0.86F, 0.93F, 1.0F, alpha);
            }
        }
    }

    private void drawSquare(
            final BufferBuilder buffer,
            final float centerX,
            final float centerY,
            final float radius,
            final float red,
            final float green,
            final float blue,
            final float alpha
    ) {
        drawRectangle(buffer, centerX, centerY, radius, radius, red, green, blue, alpha);
    }

    /**
     * Appends the four corners of an axis-aligned quad around the centre. It only fills the
     * buffer: the caller must have begun GL_QUADS with POSITION_COLOR and must draw afterwards.
     */
    private void drawRectangle(
            final BufferBuilder buffer,
            final float centerX,
            final float centerY,
            final float halfWidth,
            final float halfHeight,
            final float red,
            final float green,
            final float blue,
            final float alpha
    ) {
        buffer.pos(centerX - halfWidth, centerY - halfHeight, zLevel).color(red, green, blue, alpha).endVertex();
        buffer.pos(centerX - halfWidth, centerY + halfHeight, zLevel).color(red, green, blue, alpha).endVertex();
        buffer.pos(centerX + halfWidth, centerY + halfHeight, zLevel).color(red, green, blue, alpha).endVertex();
        buffer.pos(centerX + halfWidth, centerY - halfHeight, zLevel).color(red, green, blue, alpha).endVertex();
    }

    /**
     * Deterministic bit mixing, so neighbouring inputs yield unrelated outputs. The top 24 bits of
     * the mixed value are divided by 2^24, giving a float in [0, 1).
     */
    private float pseudoRandom(long value) {
        value ^= value >>> 33;
        value *= 0xff51afd7ed558ccdL;
        value ^= value >>> 33;
        value *= 0xc4ceb9fe1a85ec53L;
        value ^= value >>> 33;
        return ((value >>> 40) & 0xffffffL) / 16777216.0F;
    }

    /**
     * GuiContainer translates this layer to the panel origin, so all coordinates here are
     * panel-relative. The selected day is highlighted, or otherwise today if the current month is
     * on view; the footer is always drawn.
     */
    @Override
    protected void drawGuiContainerForegroundLayer(final int mouseX, final int mouseY) {
        drawDisabledDays();
        final CalendarDate currentDate = getCurrentDate();
        int highlightedDay = selectedDay;
        if (highlightedDay <= 0 && viewedYear == currentDate.year && viewedMonth == currentDate.month) {
            highlightedDay = currentDate.day;
        }
        if (highlightedDay <= 0) {
            drawWorldDayFooter();
            return;
        }

        // Example: day 15 is index 16, giving column 2 and row 2. The row check keeps the row
        // tables in bounds.
        final int index = FIRST_DAY_COLUMN + highlightedDay - 1;
        final int column = index % CALENDAR_COLUMN_LEFTS.length;
        final int row = index / CALENDAR_COLUMN_LEFTS.length;
        if (row < CALENDAR_ROW_TOPS.length) {
            mc.getTextureManager().bindTexture(SELECTED_DAY_TEXTURE);
            final int x = CALENDAR_COLUMN_LEFTS[column] + SELECTED_DAY_OFFSET_X;
            final int y = CALENDAR_ROW_TOPS[row] + SELECTED_DAY_OFFSET_Y;
            // The width loses the offset on both sides but the height only at the top; the whole
            // 160×160 selection image is scaled into that box.
            final int width = CALENDAR_COLUMN_RIGHTS[column] - CALENDAR_COLUMN_LEFTS[column] - SELECTED_DAY_OFFSET_X * 2;
            final int height = CALENDAR_ROW_BOTTOMS[row] - CALENDAR_ROW_TOPS[row] - SELECTED_DAY_OFFSET_Y;
            GlStateManager.enableTexture2D();
            GlStateManager.enableAlpha();
            GlStateManager.enableBlend();
            GlStateManager.tryBlendFuncSeparate(
                    GlStateManager.SourceFactor.SRC_ALPHA,
                    GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                    GlStateManager.SourceFactor.ONE,
                    GlStateManager.DestFactor.ZERO
            );
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            drawScaledCustomSizeModalRect(
                    x,
                    y,
                    0.0F,
                    0.0F,
                    SELECTED_DAY_TEXTURE_SIZE,
                    SELECTED_DAY_TEXTURE_SIZE,
                    width,
                    height,
                    SELECTED_DAY_TEXTURE_SIZE,
                    SELECTED_DAY_TEXTURE_SIZE
            );
            GlStateManager.disableBlend();
        }

        drawWorldDayFooter();
    }

    /**
     * Covers cells after the month's last day. Example: a 28-day February covers days 29–31. Each
     * covered cell is inset 2–3 px on each side.
     */
    private void drawDisabledDays() {
        mc.getTextureManager().bindTexture(NULL_SLOT_TEXTURE);
        for (int day = getMonthLength() + 1; day <= 31; day++) {
            final int index = FIRST_DAY_COLUMN + day - 1;
            final int column = index % CALENDAR_COLUMN_LEFTS.length;
            final int row = index / CALENDAR_COLUMN_LEFTS.length;
            final int x = CALENDAR_COLUMN_LEFTS[column] + NULL_SLOT_LEFT_INSET;
            final int y = CALENDAR_ROW_TOPS[row] + NULL_SLOT_TOP_INSET;
            final int width = CALENDAR_COLUMN_RIGHTS[column] - CALENDAR_COLUMN_LEFTS[column]
                - NULL_SLOT_LEFT_INSET - NULL_SLOT_RIGHT_INSET;
            final int height = CALENDAR_ROW_BOTTOMS[row] - CALENDAR_ROW_TOPS[row]
                - NULL_SLOT_TOP_INSET - NULL_SLOT_BOTTOM_INSET;
            drawModalRectWithCustomSizedTexture(
                    x,
                    y,
                    0.0F,
                    0.0F,
                    width,
                    height,
                    NULL_SLOT_TEXTURE_SIZE,
                    NULL_SLOT_TEXTURE_SIZE
            );
        }
    }

    private void drawWorldDayFooter() {
        drawCurrentMoonPhase();
        // Shows the selected date, otherwise the current one, with the month turned 1-based for
        // display.
        final CalendarDate footerDate = selectedDay > 0
            ? new CalendarDate(viewedYear, viewedMonth, selectedDay)
            : getCurrentDate();
        final String footer = I18n.format(
            "gui.astralcalendar.calendar.footer",
            footerDate.year,
            footerDate.month + 1,
            footerDate.day
        );
        final int textWidth = fontRenderer.getStringWidth(footer);
        // Text shrinks only when wider than 64 px. Translating to the right edge and drawing at
        // -textWidth makes the text end exactly at FOOTER_RIGHT after scaling.
        final float scale = Math.min(1.0F, FOOTER_TEXT_MAX_WIDTH / (float) textWidth);

        GlStateManager.pushMatrix();
        GlStateManager.translate(FOOTER_RIGHT, FOOTER_TOP, 0.0F);
        GlStateManager.scale(scale, scale, 1.0F);
        fontRenderer.drawString(footer, -textWidth, 0, 0x4D2B63);
        GlStateManager.popMatrix();
    }

    private void drawCurrentMoonPhase() {
        final long displayedDay = getDisplayedDay();
        final CalendarNightRecord record = recordedNights.get(displayedDay);
        final String moonPhase;
        // A recorded phase wins. Without a record, only the current world day gets a computed
        // phase, from day mod 8 (example: day 10 gives phase 2). Other days show "no record" once
        // loaded and "loading" until then.
        if (record != null) {
            moonPhase = I18n.format("gui.astralcalendar.calendar.moon." + record.getMoonPhase());
        } else if (displayedDay == getCurrentAbsoluteDay()) {
            moonPhase = I18n.format("gui.astralcalendar.calendar.moon." + Math.floorMod(displayedDay, 8L));
        } else {
            moonPhase = I18n.format(loadedDays.contains(displayedDay)
                ? "gui.astralcalendar.calendar.no_record"
                : "gui.astralcalendar.calendar.loading");
        }
        final int textWidth = fontRenderer.getStringWidth(moonPhase);
        final float scale = Math.min(1.0F, FOOTER_TEXT_MAX_WIDTH / (float) textWidth);

        GlStateManager.pushMatrix();
        GlStateManager.translate(FOOTER_LEFT, FOOTER_TOP, 0.0F);
        GlStateManager.scale(scale, scale, 1.0F);
        fontRenderer.drawString(moonPhase, 0, 0, 0x4D2B63);
        GlStateManager.popMatrix();
    }

    @Override
    public void handleMouseInput() throws IOException {
        super.handleMouseInput();
        // Any nonzero wheel delta moves exactly one month: scrolling down goes forward and
        // scrolling up goes back.
        final int wheelDelta = Mouse.getEventDWheel();
        if (wheelDelta == 0) {
            return;
        }
        final YearMonth targetMonth = YearMonth.of(viewedYear, viewedMonth + 1).plusMonths(wheelDelta < 0 ? 1 : -1);
        // Moves outside the browsable window are ignored. On a move the selection is cleared,
        // since the day may not exist in the new month, and the new range is requested.
        if (!targetMonth.isBefore(firstBrowsableMonth) && !targetMonth.isAfter(lastBrowsableMonth)) {
            viewedYear = targetMonth.getYear();
            viewedMonth = targetMonth.getMonthValue() - 1;
            selectedDay = -1;
            requestViewedRange();
        }
    }

    @Override
    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) throws IOException {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        // Only the left button selects; other buttons and clicks outside every cell leave the
        // selection unchanged.
        if (mouseButton != 0) {
            return;
        }

        final int column = findCalendarCell(mouseX - guiLeft, CALENDAR_COLUMN_LEFTS, CALENDAR_COLUMN_RIGHTS);
        final int row = findCalendarCell(mouseY - guiTop, CALENDAR_ROW_TOPS, CALENDAR_ROW_BOTTOMS);
        if (column < 0 || row < 0) {
            return;
        }

        // Inverse of the grid layout. Example: row 0, column 0 gives day -1, a leading empty cell
        // that is ignored. Clicks on covered cells past the month's end are ignored too.
        final int clickedDay = row * CALENDAR_COLUMN_LEFTS.length + column - FIRST_DAY_COLUMN + 1;
        if (clickedDay > 0 && clickedDay <= getMonthLength()) {
            selectedDay = clickedDay;
        }
    }

    /**
     * Linear search over half-open intervals; a coordinate in a gap between cells returns -1.
     * Example: x = 37 is past column 0, which ends before 37, and before column 1, which starts at
     * 38.
     */
    private int findCalendarCell(final int coordinate, final int[] starts, final int[] ends) {
        for (int index = 0; index < starts.length; index++) {
            if (coordinate >= starts[index] && coordinate < ends[index]) {
                return index;
            }
        }
        return -1;
    }

    private void drawSelectedConstellations(final int mouseX, final int mouseY, final float partialTicks) {
        // Drawn only for a selected day with a record that holds at least one discovered
        // constellation.
        if (selectedDay <= 0) {
            return;
        }
        final long selectedAbsoluteDay = toAbsoluteDay(viewedYear, viewedMonth, selectedDay);
        final List<String> constellationKeys = getVisibleConstellations(selectedAbsoluteDay);
        if (constellationKeys.isEmpty()) {
            return;
        }

        final int leftWidth = guiLeft;
        final int rightStart = guiLeft + xSize;
        final int rightWidth = width - rightStart;
        final int renderCount = Math.min(MAX_RENDERED_CONSTELLATIONS, constellationKeys.size());
        // The left side takes the extra one when the count is odd. Example: 5 keys give 3 left and
        // 2 right.
        final int leftCount = (renderCount + 1) / 2;
        final int rightCount = renderCount - leftCount;
        // Example: with a screen height of 240, slot = (240 - 16) / 6 = 37, so the size is at most
        // 32. It is further capped by the narrower side margin minus 16, and nothing is drawn
        // below 16 px.
        final int slotHeight = Math.max(1, (height - CONSTELLATION_SCREEN_PADDING * 2) / CONSTELLATIONS_PER_SIDE);
        int constellationSize = Math.min(MAX_CONSTELLATION_SIZE, slotHeight - 5);
        constellationSize = Math.min(constellationSize, Math.min(leftWidth, rightWidth) - CONSTELLATION_SCREEN_PADDING * 2);
        if (constellationSize < CONSTELLATION_SCREEN_PADDING * 2) {
            return;
        }

        // Each side's column of slots is centred vertically, and each constellation is centred
        // within its margin.
        final int leftTop = (height - leftCount * slotHeight) / 2;
        final int rightTop = (height - rightCount * slotHeight) / 2;
        final int leftX = (leftWidth - constellationSize) / 2;
        final int rightX = rightStart + (rightWidth - constellationSize) / 2;
        GlStateManager.pushMatrix();
        GlStateManager.enableBlend();
        for (int index = 0; index < renderCount; index++) {
            final String translationKey = constellationKeys.get(index);
            final IConstellation constellation = ConstellationRegistry.getConstellationByName(translationKey);
            // Keys missing from the registry are skipped but still keep their slot.
            if (constellation == null) {
                continue;
            }

            final boolean renderLeft = index < leftCount;
            final int row = renderLeft ? index : index - leftCount;
            final int x = renderLeft ? leftX : rightX;
            final int y = (renderLeft ? leftTop : rightTop) + row * slotHeight
                + (slotHeight - constellationSize) / 2;
            // Divisors from 9 to 17 by index make the constellations flicker out of step.
            final int flickerDivisor = 9 + (index % 5) * 2;
            RenderConstellation.renderConstellationIntoGUI(
                constellation,
                x,
                y,
                zLevel,
                constellationSize,
                constellationSize,
                Math.max(0.6D, constellationSize / 30.0D),
                new RenderConstellation.BrightnessFunction() {
                    // Evaluated during rendering from world time plus partialTicks; brightness
                    // stays between 0.45 and 1.0.
                    @Override
                    public float getBrightness() {
                        return 0.45F + 0.55F * RenderConstellation.conCFlicker(
                            world.getTotalWorldTime(),
                            partialTicks,
                            flickerDivisor
                        );
                    }
                },
                true,
                false
            );

            // Hover is tested against the square the constellation was just drawn in; the last
            // match wins.
            if (mouseX >= x && mouseX < x + constellationSize
                && mouseY >= y && mouseY < y + constellationSize) {
                hoveredConstellationKey = translationKey;
            }
        }
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.popMatrix();
        // Refreshed after the external constellation renderer so later texture binds take effect.
        TextureHelper.refreshTextureBindState();
    }

    private void drawSelectedNight(final int mouseX, final int mouseY) {
        if (selectedDay <= 0) {
            return;
        }
        final long selectedAbsoluteDay = toAbsoluteDay(viewedYear, viewedMonth, selectedDay);
        final CalendarNightRecord selectedRecord = recordedNights.get(selectedAbsoluteDay);
        // The hovered key can only be set while a selected night's constellations are drawn. The
        // tooltip is drawn last so it lies above everything.
        if (selectedRecord != null && hoveredConstellationKey != null) {
            drawHoveringText(I18n.format(hoveredConstellationKey), mouseX, mouseY);
        }
    }

    private void drawDisplayedDayConstellations() {
        final long displayedDay = getDisplayedDay();
        final List<String> lines = new ArrayList<String>();
        final List<String> recordedConstellations = getConstellations(displayedDay);
        final List<String> constellationKeys = getVisibleConstellations(recordedConstellations);
        // An empty record list means either a loaded day with none or a pending request. A
        // non-empty list where nothing is discovered shows the locked message instead of names.
        if (recordedConstellations.isEmpty()) {
            lines.add(I18n.format(loadedDays.contains(displayedDay)
                ? "gui.astralcalendar.calendar.no_active_constellations"
                : "gui.astralcalendar.calendar.loading"));
        } else if (constellationKeys.isEmpty()) {
            lines.add(I18n.format("gui.astralcalendar.calendar.locked_constellations"));
        } else {
            for (final String constellationKey : constellationKeys) {
                lines.add(I18n.format(constellationKey));
            }
        }
        drawFixedConstellationText(lines);
    }

    private void drawFixedConstellationText(final List<String> lines) {
        int tooltipWidth = 0;
        for (final String line : lines) {
            tooltipWidth = Math.max(tooltipWidth, fontRenderer.getStringWidth(line));
        }
        final int boxWidth = tooltipWidth + CONSTELLATION_TOOLTIP_PADDING * 2;
        final int boxHeight = lines.size() * CONSTELLATION_TOOLTIP_LINE_HEIGHT
            + CONSTELLATION_TOOLTIP_PADDING * 2;
        // The box's right edge touches the panel's left edge. Its top prefers the panel's bottom
        // edge but moves up to fit on screen, never above 3 px.
        final int x = guiLeft - boxWidth;
        final int y = Math.max(
            CONSTELLATION_TOOLTIP_SCREEN_MARGIN,
            Math.min(guiTop + ySize, height - boxHeight - CONSTELLATION_TOOLTIP_SCREEN_MARGIN)
        );

        // Dark fill first, then a 1 px border on each of the four sides.
        drawGradientRect(x, y, x + boxWidth, y + boxHeight, 0xF0100010, 0xF0100010);
        drawGradientRect(x, y, x + boxWidth, y + 1, 0xFF5B3D86, 0xFF5B3D86);
        drawGradientRect(x, y + boxHeight - 1, x + boxWidth, y + boxHeight, 0xFF5B3D86, 0xFF5B3D86);
        drawGradientRect(x, y, x + 1, y + boxHeight, 0xFF5B3D86, 0xFF5B3D86);
        drawGradientRect(x + boxWidth - 1, y, x + boxWidth, y + boxHeight, 0xFF5B3D86, 0xFF5B3D86);
        int textY = y + CONSTELLATION_TOOLTIP_PADDING;
        for (final String line : lines) {
            fontRenderer.drawStringWithShadow(line, x + CONSTELLATION_TOOLTIP_PADDING, textY, 0xFFFFFF);
            textY += CONSTELLATION_TOOLTIP_LINE_HEIGHT;
        }
    }

    private List<String> getConstellations(final long absoluteDay) {
        final CalendarNightRecord record = recordedNights.get(absoluteDay);
        return record == null ? Collections.<String>emptyList() : record.getConstellations();
    }

    private List<String> getVisibleConstellations(final long absoluteDay) {
        return getVisibleConstellations(getConstellations(absoluteDay));
    }

    private List<String> getVisibleConstellations(final List<String> constellationKeys) {
        // Also empty while the client's research progress is unavailable; the order of keys is
        // kept.
        if (constellationKeys.isEmpty() || ResearchManager.clientProgress == null) {
            return Collections.emptyList();
        }
        final List<String> visibleConstellations = new ArrayList<String>(constellationKeys.size());
        for (final String constellationKey : constellationKeys) {
            if (ResearchManager.clientProgress.hasConstellationDiscovered(constellationKey)) {
                visibleConstellations.add(constellationKey);
            }
        }
        return visibleConstellations;
    }

    private void requestViewedRange() {
        final YearMonth month = YearMonth.of(viewedYear, viewedMonth + 1);
        // Covers the previous month's first day through the next month's last day: 89–92 days.
        // Example: March of year 1 spans 1 February to 30 April, so startDay = 31 and count = 89.
        final LocalDate firstDay = month.minusMonths(1L).atDay(1);
        final LocalDate lastDay = month.plusMonths(1L).atEndOfMonth();
        final long startDay = firstDay.toEpochDay() - CALENDAR_EPOCH.toEpochDay();
        final int count = (int) (lastDay.toEpochDay() - firstDay.toEpochDay() + 1L);
        boolean alreadyLoaded = true;
        // Any single missing day triggers a request for the whole range.
        for (int offset = 0; offset < count; offset++) {
            if (!loadedDays.contains(startDay + offset)) {
                alreadyLoaded = false;
                break;
            }
        }
        if (!alreadyLoaded) {
            ModNetwork.requestRange(calendar.getPos(), startDay, count);
        }
    }

    public void acceptCalendarData(final BlockPos calendarPos,
                               final long startDay,
                               final int count,
                               final Map<Long, CalendarNightRecord> records) {
        // Replies for another calendar position, or with a count outside 1..MAX_RANGE_DAYS, are
        // dropped.
        if (!calendar.getPos().equals(calendarPos) || count <= 0 || count > ModNetwork.MAX_RANGE_DAYS) {
            return;
        }
        // Every day in the range is marked loaded and cleared first, so a day the server no longer
        // reports becomes "no record".
        for (int offset = 0; offset < count; offset++) {
            final long day = startDay + offset;
            loadedDays.add(day);
            recordedNights.remove(day);
        }
        // Only entries inside [startDay, startDay + count) are stored; other entries are ignored.
        for (final Map.Entry<Long, CalendarNightRecord> entry : records.entrySet()) {
            final long day = entry.getKey();
            if (day >= startDay && day - startDay < count) {
                recordedNights.put(day, entry.getValue());
            }
        }
    }

    private CalendarDate getCurrentDate() {
        final long absoluteDay = getCurrentAbsoluteDay();
        final LocalDate date = CALENDAR_EPOCH.plusDays(absoluteDay);
        // Example: absolute day 40 is 10 February of year 1, returned as (1, 1, 10) with a
        // zero-based month.
        return new CalendarDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    }

    private long getCurrentAbsoluteDay() {
        // World time divided by Astral Sorcery's configured day length, rounded down. Example:
        // with a 24000-tick day, time 50000 gives day 2.
        return Math.floorDiv(world.getWorldTime(), Config.dayLength);
    }

    private long getDisplayedDay() {
        return selectedDay > 0
            ? toAbsoluteDay(viewedYear, viewedMonth, selectedDay)
            : getCurrentAbsoluteDay();
    }

    private int getMonthLength() {
        // Leap years follow the ISO calendar.
        return YearMonth.of(viewedYear, viewedMonth + 1).lengthOfMonth();
    }

    private long toAbsoluteDay(final int year, final int month, final int day) {
        // Inverse of getCurrentDate. LocalDate.of throws for a day past the month's end; callers
        // pass only days up to getMonthLength.
        return LocalDate.of(year, month + 1, day).toEpochDay() - CALENDAR_EPOCH.toEpochDay();
    }

    /**
     * A date with a zero-based month and a 1-based day, as used by the viewed and current dates.
     */
    private static final class CalendarDate {

        private final int year;
        private final int month;
        private final int day;

        private CalendarDate(final int year, final int month, final int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }

    private static final class Meteor {

        private final float startX;
        private final float startY;
        private final float travelX;
        private final float travelY;
        /**
         * Period, flight time and phase offset in milliseconds. The phases 0, 7700 and 15400 keep
         * the three meteors from flying at the same time.
         */
        private final long cycleMillis;
        private final long durationMillis;
        private final long phaseMillis;
        private final float hue;

        private Meteor(
                final float startX,
                final float startY,
                final float travelX,
                final float travelY,
                final long cycleMillis,
                final long durationMillis,
                final long phaseMillis,
                final float hue
        ) {
            this.startX = startX;
            this.startY = startY;
            this.travelX = travelX;
            this.travelY = travelY;
            this.cycleMillis = cycleMillis;
            this.durationMillis = durationMillis;
            this.phaseMillis = phaseMillis;
            this.hue = hue;
        }
    }
}

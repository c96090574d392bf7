// Stand-in for MPAndroidChart's PieChart (library not served): draws the slices, texts and legend of its PieData.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends View {
    private PieData data;
    private boolean usePercentValues;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private float extraLeft, extraTop, extraRight, extraBottom;
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 105;
    private float rotationAngle = 270f;
    private float phaseY = 1f;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint transparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint entryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint descriptionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // geometry of the pie being drawn
    private float centerX, centerY, radius;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slicePaint.setStyle(Paint.Style.FILL);
        holePaint.setColor(Color.WHITE);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(dp(12f));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        entryLabelPaint.setColor(Color.WHITE);
        entryLabelPaint.setTextSize(dp(13f));
        entryLabelPaint.setTextAlign(Paint.Align.CENTER);
        legendPaint.setColor(Color.BLACK);
        legendPaint.setTextSize(dp(10f));
        descriptionPaint.setColor(Color.BLACK);
        descriptionPaint.setTextSize(dp(8f));
        descriptionPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    // in dp, added around the chart inside the padding
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    // the stand-in's pie does not turn by touch
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextPaint.setTypeface(typeface);
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    // percent of the pie radius
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    // percent of the pie radius
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    // degrees, clockwise from 3 o'clock, where the first slice starts
    public void setRotationAngle(float angle) {
        rotationAngle = angle % 360f;
    }

    // the stand-in's pie does not turn by touch
    public void setRotationEnabled(boolean enabled) {
    }

    // the stand-in highlights no slice on a tap
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setEntryLabelColor(int color) {
        entryLabelPaint.setColor(color);
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        entryLabelPaint.setTypeface(typeface);
    }

    // in dp
    public void setEntryLabelTextSize(float size) {
        entryLabelPaint.setTextSize(dp(size));
    }

    // the stand-in draws no highlighted slice
    public void highlightValues(Highlight[] highs) {
    }

    // grows the slices from nothing to their full size
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet().getEntryCount() == 0) {
            return;
        }
        PieDataSet set = data.getDataSet();
        RectF content = new RectF(getPaddingLeft() + dp(extraLeft), getPaddingTop() + dp(extraTop),
                getWidth() - getPaddingRight() - dp(extraRight), getHeight() - getPaddingBottom() - dp(extraBottom));
        RectF legendBox = layoutLegend(content, set);
        centerX = content.centerX();
        centerY = content.centerY();
        radius = Math.min(content.width(), content.height()) / 2f - dp(set.getSelectionShift());
        if (radius > 0) {
            drawSlices(canvas, set);
            if (drawHole) {
                drawHole(canvas);
            }
            if (drawCenterText) {
                drawCenterText(canvas);
            }
            drawValues(canvas, set);
        }
        drawLegend(canvas, set, legendBox);
        if (description.isEnabled()) {
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(5f),
                    getHeight() - getPaddingBottom() - dp(5f), descriptionPaint);
        }
    }

    private void drawSlices(Canvas canvas, PieDataSet set) {
        float total = data.getYValueSum();
        int visible = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getValue() != 0) {
                visible++;
            }
        }
        float spaceAngle = visible > 1 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f * phaseY;
            if (sweep > 0) {
                slicePaint.setColor(set.getColor(i));
                canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius),
                        angle + spaceAngle / 2f, Math.max(sweep - spaceAngle, 0f), true, slicePaint);
            }
            angle += sweep;
        }
    }

    private void drawHole(Canvas canvas) {
        float holeRadius = radius * holeRadiusPercent / 100f;
        float transparentRadius = radius * transparentCircleRadiusPercent / 100f;
        if (transparentRadius > holeRadius) {
            transparentCirclePaint.setColor(transparentCircleColor);
            transparentCirclePaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, transparentRadius, transparentCirclePaint);
        }
        canvas.drawCircle(centerX, centerY, holeRadius, holePaint);
    }

    private void drawCenterText(Canvas canvas) {
        float innerRadius = drawHole ? radius * holeRadiusPercent / 100f : radius;
        // the text is wrapped to the square that fits inside the hole
        int width = (int) (innerRadius * Math.sqrt(2));
        if (centerText.length() == 0 || width <= 0) {
            return;
        }
        StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), centerTextPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        canvas.save();
        canvas.translate(centerX - width / 2f, centerY - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    private void drawValues(Canvas canvas, PieDataSet set) {
        float total = data.getYValueSum();
        float holeRadius = drawHole ? radius * holeRadiusPercent / 100f : 0f;
        // the texts sit half-way across the visible ring of each slice
        float textRadius = holeRadius + (radius - holeRadius) / 2f;
        valuePaint.setTextSize(dp(data.getValueTextSize()));
        valuePaint.setColor(data.getValueTextColor());
        valuePaint.setTypeface(data.getValueTypeface());
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = Math.abs(entry.getValue()) / total * 360f * phaseY;
            if (sweep > 0) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = centerX + textRadius * (float) Math.cos(mid);
                float y = centerY + textRadius * (float) Math.sin(mid);
                float value = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
                canvas.drawText(data.getValueFormatter().getPieLabel(value, entry), x, y, valuePaint);
                if (entry.getLabel() != null) {
                    canvas.drawText(entry.getLabel(), x, y + entryLabelPaint.getFontSpacing(), entryLabelPaint);
                }
            }
            angle += sweep;
        }
    }

    // places the legend box by its alignment; outside the chart it takes its room from the content
    private RectF layoutLegend(RectF content, PieDataSet set) {
        float formSize = dp(8f);
        float formToText = dp(3f);
        float lineHeight = legendPaint.getFontSpacing();
        float xOffset = dp(5f);
        float yOffset = dp(legend.getYOffset());
        int count = set.getEntryCount();
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float width = 0f;
        float height;
        for (int i = 0; i < count; i++) {
            float entryWidth = formSize + formToText + legendPaint.measureText(labelOf(set, i));
            width = vertical ? Math.max(width, entryWidth) : width + entryWidth;
        }
        if (vertical) {
            height = count * lineHeight + (count - 1) * dp(legend.getYEntrySpace());
        } else {
            width += (count - 1) * dp(legend.getXEntrySpace());
            height = lineHeight;
        }

        float left;
        switch (legend.getHorizontalAlignment()) {
            case LEFT:
                left = content.left + xOffset;
                break;
            case RIGHT:
                left = content.right - xOffset - width;
                break;
            default:
                left = content.centerX() - width / 2f;
        }
        float top;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                top = content.top + yOffset;
                break;
            case BOTTOM:
                top = content.bottom - yOffset - height;
                break;
            default:
                top = content.centerY() - height / 2f;
        }
        RectF box = new RectF(left, top, left + width, top + height);

        if (!legend.isDrawInsideEnabled()) {
            if (vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                content.left = box.right + xOffset;
            } else if (vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                content.right = box.left - xOffset;
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                content.top = box.bottom + yOffset;
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                content.bottom = box.top - yOffset;
            }
        }
        return box;
    }

    private void drawLegend(Canvas canvas, PieDataSet set, RectF box) {
        float formSize = dp(8f);
        float formToText = dp(3f);
        float lineHeight = legendPaint.getFontSpacing();
        float ascent = -legendPaint.getFontMetrics().ascent;
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float x = box.left;
        float y = box.top;
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = labelOf(set, i);
            slicePaint.setColor(set.getColor(i));
            float formTop = y + (lineHeight - formSize) / 2f;
            canvas.drawRect(x, formTop, x + formSize, formTop + formSize, slicePaint);
            canvas.drawText(label, x + formSize + formToText, y + ascent, legendPaint);
            if (vertical) {
                y += lineHeight + dp(legend.getYEntrySpace());
            } else {
                x += formSize + formToText + legendPaint.measureText(label) + dp(legend.getXEntrySpace());
            }
        }
    }

    private static String labelOf(PieDataSet set, int index) {
        String label = set.getEntryForIndex(index).getLabel();
        return label == null ? "" : label;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}

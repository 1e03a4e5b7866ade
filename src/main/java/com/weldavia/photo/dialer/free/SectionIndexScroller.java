/*
 * Draws a section index strip along the right edge of a ListView, plus a large overlay of the
 * selected section while it is dragged, and handles touches on the strip. The host view must call
 * onSizeChanged before draw or onTouchEvent, because indexRect is built only there, and must
 * forward draw and touch calls itself. States are 0 hidden, 1 fading in, 2 shown and 3 fading out;
 * setState schedules ScrollHandler, which changes alpha and invalidates the list. A touch in the
 * strip maps its y position to a section and jumps the list to that section's first row through
 * the adapter's SectionIndexer.
 */
package com.weldavia.photo.dialer.free;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class SectionIndexScroller
{
    private float density;
    private float scaledDensity;

    /**
     * Opacity factor from 0 to 1 that scales the strip's text alpha. ScrollHandler changes it
     * during fades.
     */
    float alpha;
    int state = 0;
    /**
     * Set to -1 when no drag is active; otherwise it is the index into sections shown in the
     * overlay.
     */
    private int selectedSection = -1;
    private boolean dragging = false;
    ListView listView = null;
    private SectionIndexer indexer = null;
    private String[] sections = null;
    private RectF indexRect;
    private float indexWidth;
    private float padding;
    private float overlayPadding;
    private int width;
    private int height;
    /**
     * Created with the object, so it binds to the constructing thread's looper, which must be the
     * UI thread for the invalidate calls.
     */
    private Handler handler = new ScrollHandler(this);

    public SectionIndexScroller(Context context, ListView lv)
    {
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

        this.listView = lv;

        // setAdapter takes effect only if the list already has a SectionIndexer adapter. Otherwise
        // sections stays null and draw shows nothing.
        setAdapter(listView.getAdapter());

        // Sizes are dp values scaled by density. On a density-2 screen the strip is 40 px wide
        // with 20 px padding.
        indexWidth = 20 * density;
        padding = 10 * density;
        overlayPadding = 5 * density;

        // show moves state from 0 to 1, so the strip starts fading in at once.
        show();
    }

    @SuppressLint("ResourceAsColor")
    public void draw(Canvas canvas)
    {
        if (state == 0)
            return;

        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(0x00000000);
        backgroundPaint.setAlpha((int) (64 * alpha));
        backgroundPaint.setAntiAlias(true);

        if (sections == null || sections.length <= 0)
            return;

        // The overlay is a square whose side is the text height plus twice overlayPadding, centred
        // in the view. For example, width 400, text height 60 and padding 10 give left 165 and
        // right 235, and the letter is centred within that square.
        if (selectedSection >= 0)
        {
            Paint selectedBackgroundPaint = new Paint();
            selectedBackgroundPaint.setColor(Color.BLACK);
            selectedBackgroundPaint.setAlpha(96);
            selectedBackgroundPaint.setAntiAlias(true);
            selectedBackgroundPaint.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));

            Paint textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(50 * scaledDensity);

            float desiredWidth = textPaint.measureText(sections[selectedSection]);
            float desiredHeight = textPaint.descent() - textPaint.ascent();
            float sidePadding = overlayPadding * 2;
            final RectF rectf = new RectF((width - desiredHeight - sidePadding)/2,(height - desiredHeight - sidePadding)/2,(width - desiredHeight - sidePadding)/2+ desiredHeight + sidePadding,(height - desiredHeight - sidePadding)/2+ desiredHeight + sidePadding);
            canvas.drawRoundRect(rectf, 5 * density, 5 * density, selectedBackgroundPaint);
            canvas.drawText(sections[selectedSection],(desiredHeight + sidePadding - desiredWidth) / 2 + rectf.left -1, rectf.top + overlayPadding - textPaint.ascent() + 1, textPaint);
        }

        Paint indexPaint = new Paint();
        indexPaint.setColor(Color.parseColor("#ff2570ba"));
        indexPaint.setFakeBoldText(true);
        // Text alpha follows the fade, so alpha 0.5 gives 127.
        indexPaint.setAlpha((int) (255 * alpha));
        indexPaint.setAntiAlias(true);
        indexPaint.setTextSize(12 * scaledDensity);

        // The strip's inner height is split evenly among the sections. A 540 px strip with 20 px
        // padding and 25 sections gives 20 px per section; paddingTop and paddingLeft then centre
        // each label in its slot.
        float sectionHeight = (indexRect.height() - 2 * padding)/sections.length;
        float paddingTop = (sectionHeight - (indexPaint.descent() - indexPaint.ascent())) / 2;
        for (int i = 0; i < sections.length; i++)
        {
            float paddingLeft = (indexWidth - indexPaint.measureText(sections[i])) / 2;
            canvas.drawText(sections[i], paddingLeft + indexRect.left, indexRect.top + padding + i * sectionHeight + paddingTop - indexPaint.ascent(), indexPaint);
        }
    }
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            // A press inside the strip while it is visible starts a drag, holds state at 2 and
            // jumps the list to the touched section.
            if (state != 0 && isInside(event.getX(), event.getY()))
            {
                setState(2);
                dragging = true;
                selectedSection = getSectionForY(event.getY());
                listView.setSelection(indexer.getPositionForSection(selectedSection));
                return true;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (dragging)
            {
                // A move outside the strip keeps the drag and the last selection but does not
                // scroll, and the event is still consumed.
                if (isInside(event.getX(), event.getY()))
                {
                    selectedSection = getSectionForY(event.getY());
                    listView.setSelection(indexer.getPositionForSection(selectedSection));
                }
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
            if (dragging)
            {
                // Releasing clears the overlay. The UP event is not consumed, and state stays 2
                // because nothing here starts the fade-out.
                dragging = false;
                selectedSection = -1;
            }
            break;
        }
        return false;
    }
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        this.width = w;
        this.height = h;
        // The strip runs the full height minus padding at each end and sits padding in from the
        // right edge. With w=480, h=800, padding 20 and width 40 it spans left 420, top 20, right
        // 460 and bottom 780.
        indexRect = new RectF(w - padding - indexWidth, padding, w - padding, h - padding);
    }
    public void show()
    {
        // Only a hidden strip restarts the fade-in; calling show while it is fading or shown
        // changes nothing.
        if (state == 0)
            setState(1);
    }
    public void hide()
    {

    }
    public void setAdapter(Adapter adapter)
    {
        if (adapter instanceof SectionIndexer)
        {
            indexer = (SectionIndexer)adapter;
            // getSections must return an actual String[] at runtime for this cast to succeed. An
            // adapter that is not a SectionIndexer leaves the earlier indexer and sections in
            // place.
            sections = (String[])indexer.getSections();
        }
    }
    void setState(int state)
    {
        if (state < 0 || state > 3)
            return;

        this.state = state;

        // State 1 resets alpha to 0 and ticks at once. State 3 sets alpha to 1 and waits 3000 ms
        // before the first fade-out tick. States 0 and 2 cancel pending ticks, and values outside
        // 0 to 3 are ignored.
        switch (this.state)
        {
        case 0:
            handler.removeMessages(0);
            break;
        case 1:
            alpha = 0;
            scheduleMessage(0);
            break;
        case 2:
            handler.removeMessages(0);
            break;
        case 3:
            alpha = 1;
            scheduleMessage(3000);
            break;
        }
    }
    private boolean isInside(float x, float y)
    {
        // x is tested only against the left edge, so a touch right of the strip, up to the view
        // edge, still counts.
        return x >= indexRect.left && y >= indexRect.top && y <= indexRect.top + indexRect.height();
    }
    private int getSectionForY(float y)
    {
        if (sections == null || sections.length == 0)
            return 0;

        if (y < indexRect.top + padding)
            return 0;
        if (y >= indexRect.top + indexRect.height() - padding)
            return sections.length - 1;
        // y is offset from the strip's inner top and divided by the slot height. With top 20,
        // padding 20 and slot 20, y=105 gives (105-40)/20 = 3.25, so section 3; touches in the
        // padding clamp to the first or last section.
        return (int)((y - indexRect.top - padding)/((indexRect.height() - 2 * padding)/sections.length));
    }
    void scheduleMessage(long delay)
    {
        // Pending ticks are cleared first so that only one tick is queued at a time. The delay is
        // measured against uptimeMillis, the clock sendEmptyMessageAtTime uses.
        handler.removeMessages(0);
        handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
    }
}

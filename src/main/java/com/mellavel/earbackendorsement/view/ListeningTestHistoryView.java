/*
 * Custom view that plots two polylines from lists of ListeningTestInfo, the left list in blue and
 * the right in red. Each setter stores its list and requests a redraw, and onDraw draws both lines
 * with one shared paint. Both lists start empty, so nothing shows until data is set.
 */
package com.mellavel.earbackendorsement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.mellavel.earbackendorsement.model.ListeningTestInfo;

import java.util.Collections;
import java.util.List;

public class ListeningTestHistoryView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both start as the same empty list; the setters replace the reference and do not modify the
     * list, and a null list would throw on data.size() when drawn.
     */
    private List<ListeningTestInfo> leftData = Collections.emptyList(), rightData = leftData;

    public ListeningTestHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setLeftLineData(List<ListeningTestInfo> leftData) {
        this.leftData = leftData;
        invalidate();
    }

    public void setRightLineData(List<ListeningTestInfo> rightData) {
        this.rightData = rightData;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawLine(canvas, leftData, Color.BLUE);
        drawLine(canvas, rightData, Color.RED);
    }

    private void drawLine(Canvas canvas, List<ListeningTestInfo> data, int color) {
        Path path = new Path();
        for (int i = 0; i < data.size(); i++) {
            // Points are spread evenly with a gap at both ends: three points on a 400 px wide view
            // land at x 100, 200 and 300.
            float x = getWidth() * (i + 1f) / (data.size() + 1);
            // y grows downward with mDb on a 0 to 120 scale: 60 on a 300 px tall view gives y 150,
            // and values above 120 fall below the bottom edge.
            float y = getHeight() * data.get(i).getmDb() / 120f;
            // The first point starts the path and the rest join to it; an empty list leaves an
            // empty path, so nothing is drawn.
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // One paint serves both lines, so its colour has to be set just before each path is drawn.
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}

package com.normevo.outrigger.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.normevo.outrigger.BaseApplication;
import com.normevo.outrigger.R;
import com.normevo.outrigger.theme.Theme;

/**
 * Custom FrameLayout that draws its background and clips its children to a
 * rounded shape with a curved cutout around the menu button near the bottom-right corner.
 */
public class CurvedMenuView extends FrameLayout {

    private Paint paint;
    private Path clipPath;
    /**
     * Sizes below are in dp until init multiplies them by display density. After that they hold
     * pixels.
     */
    private float cornerRadius = 30; // Radius for rounded corners
    private int backgroundColor = Color.WHITE; // Default background color
    private float buttonHeight = 48; // Height of the menu button
    private float buttonInset = 16; // Inset from edges for button area
    private float padding = 16; // Extra space around the button inside the cutout
    private RectF arcRect; // Reusable RectF for drawing arcs

    /**
     * Fills the same path that dispatchDraw clips children to, so the background and the children
     * share one outline.
     */
    private void drawCurvedShape(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();

        if (w <= 0 || h <= 0) return;

        // Create a clipping path
        updateClipPath(w, h);

        // Draw the clipping path with background color
        canvas.drawPath(clipPath, paint);
    }

    public CurvedMenuView(Context context) {
        super(context);
        init(context);
    }

    public CurvedMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CurvedMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false); // Allow drawing to override default ViewGroup behavior
        setClipToOutline(false); // Disable default clipping to outline
        setLayerType(LAYER_TYPE_HARDWARE, null); // Enable hardware acceleration for clipping

        // Make the FrameLayout itself transparent
        super.setBackgroundColor(Color.TRANSPARENT);

        // Initialize paint for background
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);

        // Initialize clipping path
        clipPath = new Path();

        // Convert dp to pixels for better device consistency
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2, for example, the 30dp radius becomes 60px and the 48dp button becomes
        // 96px.
        cornerRadius *= density;
        buttonHeight *= density;
        buttonInset *= density;
        padding *= density;

        // Initialize reusable RectF
        arcRect = new RectF();
    }

    /**
     * Rebuilt on every draw, reusing one Path and RectF. The view must be large enough that the
     * cutout lies below the top-right corner and right of the bottom-left corner, or the edges
     * cross.
     */
    private void updateClipPath(int w, int h) {
        clipPath.reset();

        float r = cornerRadius;
        float midY = buttonHeight / 2;
        // Cutout radius is padding plus half the button: at density 2, 32 + 48 = 80px.
        float buttonCutoutWidth = padding + midY;

        // Center of the menu button cutout
        float cutoutCenterX = w - buttonInset - midY;
        // The cutout is centered on the button. At density 2 with w = 1080, x = 1080 - 32 - 48 =
        // 1000.
        float cutoutCenterY = h - buttonInset - midY;

        // Start from the top-left corner
        clipPath.moveTo(0, r);

        // Top-left corner
        arcRect.set(0, 0, r * 2, r * 2);
        clipPath.arcTo(arcRect, 180, 90, false);

        // Top edge
        clipPath.lineTo(w - r, 0);

        // Top-right corner
        arcRect.set(w - r * 2, 0, w, r * 2);
        clipPath.arcTo(arcRect, 270, 90, false);

        // Right edge (stops above the cutout)
        float rightCornerX = w - r;
        float cutoutTop = cutoutCenterY - buttonCutoutWidth;
        float rightCornerY = cutoutTop - r;
        clipPath.lineTo(w, rightCornerY);

        // Corner leading into the cutout
        arcRect.set(rightCornerX - r, rightCornerY - r, rightCornerX + r, rightCornerY + r);
        // Runs from (w, rightCornerY) to (w - r, cutoutTop). The next arcTo adds a straight line
        // from there to the top of the cutout circle.
        clipPath.arcTo(arcRect, 0, 90, false);

        // Inward curve around the button
        float cutoutLeft = cutoutCenterX - buttonCutoutWidth;
        arcRect.set(cutoutLeft, cutoutTop, cutoutCenterX + buttonCutoutWidth, cutoutCenterY + buttonCutoutWidth);
        // Negative sweep goes counterclockwise from the circle's top to its left point, bending
        // the edge inward around the button.
        clipPath.arcTo(arcRect, 270, -90, false);

        // Corner leading from the cutout into the bottom edge
        float bottomCornerX = cutoutLeft - r;
        float bottomCornerY = h - r;
        arcRect.set(bottomCornerX - r, bottomCornerY - r, bottomCornerX + r, bottomCornerY + r);
        // arcTo first draws a straight line down from the cutout's left point to (cutoutLeft, h -
        // r).
        clipPath.arcTo(arcRect, 0, 90, false);

        // Bottom edge
        clipPath.lineTo(r, h);

        // Bottom-left corner
        arcRect.set(0, h - r * 2, r * 2, h);
        clipPath.arcTo(arcRect, 90, 90, false);

        // Left edge
        clipPath.lineTo(0, r);

        clipPath.close();
    }

    public void applyThemeColorToCloseButton() {

        try {

            // A parent that is not a View, or a malformed primary color, throws. Both end in the
            // catch below without tinting.
            View rootScrollView = (View) getParent();

            if (rootScrollView != null) {

                // The close button is looked up under the parent, not under this view.
                View leftFrame = rootScrollView.findViewById(R.id.leftFrame);

                if (leftFrame != null) {
                    ImageView btnClose = leftFrame.findViewById(R.id.imgCloseLeftMenu);

                    if (btnClose != null) {
                        Theme theme = BaseApplication.theme;
                        if (theme != null) {
                            btnClose.setColorFilter(Color.parseColor(theme.getPrimaryColor()), PorterDuff.Mode.SRC_IN);
                        }
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        final int w = getWidth();
        final int h = getHeight();

        if (w <= 0 || h <= 0) {
            // With no size there is nothing to clip against, so children draw unclipped.
            super.dispatchDraw(canvas);
            return;
        }

        // Update clipping path
        updateClipPath(w, h);

        // save/restore keeps the clip to the children only.
        canvas.save();
        canvas.clipPath(clipPath); // Clip children to the curved shape
        super.dispatchDraw(canvas); // Draw children within the clipped area
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is filled first so the default drawing lands on top of it.
        drawCurvedShape(canvas); // Draw background within curved area
        super.onDraw(canvas);
    }

    @Override
    public void setBackgroundColor(int color) {
        // The color goes only to the fill paint, and the view's own background stays transparent.
        // init calls super directly because paint does not exist yet there.
        backgroundColor = color;
        paint.setColor(color);
        super.setBackgroundColor(Color.TRANSPARENT); // Ensure FrameLayout background remains transparent
        invalidate();
    }

    public void setCornerRadius(float radius) {
        // Takes dp and converts it the same way init does.
        cornerRadius = radius * getContext().getResources().getDisplayMetrics().density;
        invalidate();
    }
}

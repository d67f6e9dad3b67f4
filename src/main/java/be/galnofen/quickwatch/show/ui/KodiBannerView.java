/*
 * An image view whose height is always set from its width by a fixed ratio, so the banner keeps
 * its proportions at any width its parent gives it.
 */
package be.galnofen.quickwatch.show.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class KodiBannerView extends AppCompatImageView {

    private static final float RATIO = 0.18469657F;

    public KodiBannerView(Context context) {
        super(context);
    }

    public KodiBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KodiBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The cast truncates. A width of 1080 px gives 1080 × 0.18469657 ≈ 199.47, so the height
        // is 199 px. A width size of 0 gives a height of 0.
        int newHeight = (int) (width * RATIO);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
        // Both dimensions are passed on as EXACTLY, so the image cannot choose its own size.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}

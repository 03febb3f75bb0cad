// Stand-in for the ColorRatingBar library (hyogeun.github.com.colorratingbarlib), which no registry serves:
// a plain RatingBar (the app only calls setRating).
package hyogeun.github.com.colorratingbarlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ColorRatingBar extends RatingBar {
    public ColorRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

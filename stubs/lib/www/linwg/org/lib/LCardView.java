// Stand-in for LCardView (www.linwg.org.lib.LCardView): a card (support CardView).
package www.linwg.org.lib;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class LCardView extends CardView {

    public LCardView(Context context) {
        super(context);
    }

    public LCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

// Stand-in for the np.TextView widget named in activity_register.xml and app/binding/RegisterBinding (its
// library is not identified nor served here): a plain android.widget.TextView under that name.
package np;

import android.content.Context;
import android.util.AttributeSet;

public class TextView extends android.widget.TextView {
    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

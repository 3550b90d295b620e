// Stand-in for the np.EditText widget named in activity_register.xml and app/binding/RegisterBinding (its
// library is not identified nor served here): a plain android.widget.EditText under that name.
package np;

import android.content.Context;
import android.util.AttributeSet;

public class EditText extends android.widget.EditText {
    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package cn.lanlelin.quicklibrary.custom.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zhang.library.view.XMCircleImageView;

/**
 * ImageView that shows its picture cut to the largest circle that fits the view: the list library's
 * circle image view under the name the app's layouts use.
 */
public class CircleImageView extends XMCircleImageView {

    public CircleImageView(@NonNull Context context) {
        super(context);
    }

    public CircleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

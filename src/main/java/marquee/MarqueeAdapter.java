package marquee;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brivirix.verticalbannerview.BannerAdapter;
import com.brivirix.verticalbannerview.VerticalBannerView;
import com.quavonex.playstar.data.model.RoundListVo;

import java.util.List;

/**
 * The wish-draw winners marquee: one line of text per winner, coloured by RoundListVo.
 */
public class MarqueeAdapter extends BannerAdapter<RoundListVo> {

    public MarqueeAdapter(List<RoundListVo> items) {
        super(items);
    }

    @Override
    public View createView(VerticalBannerView parent) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(12);
        return textView;
    }

    @Override
    public void bindView(View view, RoundListVo item) {
        ((TextView) view).setText(item.getRoundData());
    }
}

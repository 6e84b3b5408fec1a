// Stand-in helper shared by the ad SDK stand-ins (Google Mobile Ads, the mediation SDK com.torvolia,
// Huawei Ads, Kwai): the plain placeholder an ad shows instead of a creative, the eCPM every
// stand-in ad reports, and the no-fill setting.
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

public final class AdPlaceholder {

    /**
     * System property: comma-separated ad unit / placement ids whose loads answer no fill.
     */
    public static final String NO_FILL_PROPERTY = "standin.ad.nofill";

    /**
     * System property: the eCPM (USD) every stand-in ad reports, 1.0 when unset.
     */
    public static final String ECPM_PROPERTY = "standin.ad.ecpm";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdPlaceholder() {
    }

    public static boolean isNoFill(String unitId) {
        String list = System.getProperty(NO_FILL_PROPERTY, "");
        return !TextUtils.isEmpty(unitId) && Arrays.asList(list.split(",")).contains(unitId);
    }

    public static double ecpm() {
        try {
            return Double.parseDouble(System.getProperty(ECPM_PROPERTY, "1.0"));
        } catch (NumberFormatException e) {
            return 1.0;
        }
    }

    /**
     * Results reach the app on the main thread after the call returns, as an SDK's do.
     */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /**
     * One placement's loads, as the SDKs run them: one at a time, answered on the main thread
     * after the call returns, by onFill or, for a no-fill unit, by onNoFill.
     */
    public static final class Loads {
        private final String unitId;
        private boolean loading;

        public Loads(String unitId) {
            this.unitId = unitId;
        }

        public void start(Runnable onFill, Runnable onNoFill) {
            if (loading) {
                return;
            }
            loading = true;
            post(() -> {
                loading = false;
                (isNoFill(unitId) ? onNoFill : onFill).run();
            });
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void cancel(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    /**
     * A plain ad body: the label (a click on it is an ad click) and, when closeText is given, a
     * button that closes the ad.
     */
    public static View createView(Context context, String label, String closeText, View.OnClickListener onAdClick, View.OnClickListener onClose) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.rgb(38, 50, 56));
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        text.setTextSize(18);
        text.setGravity(Gravity.CENTER);
        text.setPadding(24, 24, 24, 24);
        text.setOnClickListener(onAdClick);
        layout.addView(text);
        if (closeText != null) {
            Button close = new Button(context);
            close.setText(closeText);
            close.setOnClickListener(onClose);
            layout.addView(close);
        }
        return layout;
    }

    /**
     * A full-screen Dialog holding the plain ad body. onClosed runs once the dialog is gone, by
     * its button or by back.
     */
    public static Dialog showFullScreen(Activity activity, String label, final Runnable onAdClick, final Runnable onClosed) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(createView(activity, label, "Close", v -> onAdClick.run(), v -> dialog.dismiss()));
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
        return dialog;
    }
}

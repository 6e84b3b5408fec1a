/*
 * Collects a dialog's title, content, button labels and listener through chained setters; show
 * then builds and displays an android.app.AlertDialog from them. The negative button calls the
 * listener's onCancel and the positive button its onConfirm. With no listener set, either button
 * only closes the dialog. After showing, the message view gets a LinkMovementMethod so that links
 * in the content react to taps.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * A plain confirm dialog: title, content (links in it open), a negative and a positive button.
 * It closes only through a button.
 */
public class ConfirmDialogBuilder {

    public interface ConfirmDialogListener {
        void onConfirm();

        /**
         * Empty by default, so a caller may implement only onConfirm, for example as a lambda.
         */
        default void onCancel() {
        }
    }

    private final Context mContext;
    private CharSequence mTitle;
    private CharSequence mContent;
    private CharSequence mNegativeText;
    private CharSequence mPositiveText;
    private ConfirmDialogListener mListener;

    public ConfirmDialogBuilder(Context context) {
        mContext = context;
        // The button labels are the platform's cancel and ok strings until a setter replaces them.
        mNegativeText = context.getText(android.R.string.cancel);
        mPositiveText = context.getText(android.R.string.ok);
    }

    public ConfirmDialogBuilder setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public ConfirmDialogBuilder setContent(CharSequence content) {
        mContent = content;
        return this;
    }

    public ConfirmDialogBuilder setNegativeText(CharSequence text) {
        mNegativeText = text;
        return this;
    }

    public ConfirmDialogBuilder setPositiveText(CharSequence text) {
        mPositiveText = text;
        return this;
    }

    public ConfirmDialogBuilder setListener(ConfirmDialogListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Reads the fields at call time, so each call builds a new dialog; setters called afterwards
     * don't change a dialog already shown.
     */
    public AlertDialog show() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setMessage(mContent)
                .setCancelable(false)
                .setNegativeButton(mNegativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (mListener != null) {
                            mListener.onCancel();
                        }
                    }
                })
                .setPositiveButton(mPositiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (mListener != null) {
                            mListener.onConfirm();
                        }
                    }
                })
                .show();
        // The message view is looked up only after show has created the dialog; the null check
        // covers a dialog that has no such view.
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return dialog;
    }
}

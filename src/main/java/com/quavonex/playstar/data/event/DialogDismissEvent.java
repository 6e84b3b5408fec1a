/*
 * Posts a dialog-dismissed event on the default EventBus, tagged with the dialog's class name. The
 * private constructor leaves notifyDialogDismiss as the only way to create one.
 */
package com.quavonex.playstar.data.event;

import android.app.Dialog;

import org.greenrobot.eventbus.EventBus;

public class DialogDismissEvent extends BaseEvent {

    private DialogDismissEvent() {
    }

    public static void notifyDialogDismiss(Dialog dialog) {
        BaseEvent event = new DialogDismissEvent();
        event.setTag(dialog.getClass().getName());
        EventBus.getDefault().post(event);
    }

}

package dialogs;

import android.content.DialogInterface;

/**
 * OK button of the remove-ads form's info dialogs (kind 3): closes the dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * kind and owner are stored, but onClick reads neither; every button just dismisses.
     */
    public final int kind;
    public final Object owner;

    public DialogClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

// Stand-in for the stringpicker library (not served here): only the members this app calls.
// Its argument keys are the strings string_picker_dialog_values/title/ok/cancel (stubs/res).
package hotchemi.stringpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.NumberPicker;

/**
 * A dialog to pick one of the strings given in its arguments (keys: the string resources
 * string_picker_dialog_values, _title, _ok and _cancel). OK gives the chosen string to the
 * activity, which implements StringPickerDialog.OnClickListener.
 */
public class StringPickerDialog extends DialogFragment {

    public interface OnClickListener {
        void onClick(String value);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        final String[] values = arguments.getStringArray(cle("string_picker_dialog_values"));
        final NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(0);
        picker.setMaxValue(values.length == 0 ? 0 : values.length - 1);
        if (values.length > 0) {
            picker.setDisplayedValues(values);
        }
        picker.setWrapSelectorWheel(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle(arguments.getString(cle("string_picker_dialog_title")))
                .setView(picker)
                .setPositiveButton(arguments.getString(cle("string_picker_dialog_ok")), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (values.length > 0 && getActivity() instanceof OnClickListener) {
                            ((OnClickListener) getActivity()).onClick(values[picker.getValue()]);
                        }
                    }
                })
                .setNegativeButton(arguments.getString(cle("string_picker_dialog_cancel")), null)
                .create();
    }

    /** The argument key named by the string resource nom. */
    private String cle(String nom) {
        return getString(getResources().getIdentifier(nom, "string", getActivity().getPackageName()));
    }
}

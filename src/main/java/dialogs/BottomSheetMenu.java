package dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renvavex.videocall.renvavex.R;

/** Per-folder sheet: rename, delete or properties of the folder at "pos", named by "name_file". */
public class BottomSheetMenu extends BottomSheetDialogFragment implements View.OnClickListener {

    public OnMenuOptionListener listener;

    /** Receives the chosen option ("rename_main", "delete_main", "properties_main") and the position. */
    public interface OnMenuOptionListener {
        void onPopupAction(String action, int position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnMenuOptionListener, or this cast throws on attach.
        listener = (OnMenuOptionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_folders, container, false);
        ((TextView) view.findViewById(R.id.sheet_title)).setText(getArguments().getString("name_file"));
        view.findViewById(R.id.rename_main).setOnClickListener(this);
        view.findViewById(R.id.delete_main).setOnClickListener(this);
        view.findViewById(R.id.properties_main).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The option's id name is the action the listener receives.
        listener.onPopupAction(getResources().getResourceEntryName(v.getId()), getArguments().getInt("pos"));
        // Dismissed after reporting, so the listener runs while the sheet is still attached.
        dismiss();
    }
}

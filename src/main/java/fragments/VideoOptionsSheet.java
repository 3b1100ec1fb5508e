package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renvavex.videocall.renvavex.R;

import java.io.File;

/**
 * Bottom sheet for one video row: properties, rename and share. The arguments carry the video's
 * path ("name") and its row ("click_position"); a tapped option goes to the hosting activity's
 * Listener as the option's action name with that row, and the sheet closes.
 */
public class VideoOptionsSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    public interface Listener {
        /**
         * The hosting activity must implement this; onClick casts to it without a check.
         */
        void onPopupAction(String popupAction, int position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws without arguments; only the last part of the "name" path shows,
        // e.g. "clip.mp4" for "/sdcard/Movies/clip.mp4".
        View view = inflater.inflate(R.layout.layout_videolist_options, container, false);
        ((TextView) view.findViewById(R.id.tv_sheet_video_name)).setText(new File(requireArguments().getString("name")).getName());
        // Each option's tag is the action name the activity switches on.
        view.findViewById(R.id.sheet_properties).setOnClickListener(this);
        view.findViewById(R.id.sheet_rename).setOnClickListener(this);
        view.findViewById(R.id.sheet_share).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        ((Listener) requireActivity()).onPopupAction((String) v.getTag(), requireArguments().getInt("click_position"));
        // Closes after reporting, whichever option was chosen; a tag that is not a String fails
        // the cast above.
        dismiss();
    }
}

package dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.renvavex.videocall.renvavex.R;

/**
 * Asks whether a partly watched video resumes or starts over. The host activity gets each click
 * through OnResumeChoiceListener and the dismissal through OnDialogDismissListener.
 */
public class ResumeDialogFragment extends DialogFragment implements View.OnClickListener {

    public interface OnResumeChoiceListener {
        void onClicked(View view);
    }

    public interface OnDialogDismissListener {
        void onDialogDismiss(String tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_resume_player, container, false);
        TextView title = view.findViewById(R.id.resume_title_player);
        // requireArguments throws without arguments; a missing "video_title" leaves the title
        // empty.
        title.setText(requireArguments().getString("video_title"));
        view.findViewById(R.id.id_icon).setOnClickListener(this);
        view.findViewById(R.id.folder_setting).setOnClickListener(this);
        view.findViewById(R.id.window).setOnClickListener(this);
        return view;
    }

    /** The resume and start buttons close the dialog after reporting; the checkbox only reports. */
    @Override
    public void onClick(View view) {
        // A host without this listener gets no click callback, but the dialog still closes.
        if (getActivity() instanceof OnResumeChoiceListener) {
            ((OnResumeChoiceListener) getActivity()).onClicked(view);
        }
        // Dismissal also runs onDismiss below, so the host gets onDialogDismiss after onClicked.
        if (view.getId() != R.id.window) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Fires for button closes and for back or outside taps alike; the tag given at show time
        // lets the host tell dialogs apart.
        if (getActivity() instanceof OnDialogDismissListener) {
            ((OnDialogDismissListener) getActivity()).onDialogDismiss(getTag());
        }
    }
}

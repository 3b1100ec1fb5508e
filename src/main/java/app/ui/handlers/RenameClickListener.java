/*
 * Confirms a rename typed into the dialog. It compares the entered name with every video's file
 * name without its extension. A free name is passed to the activity's onDialogAction with the
 * item's position and closes the dialog. A name taken by another video shows a toast and keeps the
 * dialog open. Re-entering the item's own current name closes the dialog without renaming.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

import java.io.File;
import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;

import utils.FileNameUtil;

public class RenameClickListener implements View.OnClickListener {

    public final HDMXPlayerVideoList activity;
    public final EditText nameInput;
    public final int position;
    public final AlertDialog dialog;

    public RenameClickListener(HDMXPlayerVideoList activity, EditText nameInput, int position, AlertDialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> matches = new ArrayList<>();
        // Each comparison drops the file extension, so input "clip" matches "clip.mp4" and
        // "clip.mkv" alike.
        for (int i=0 ; i< HDMXPlayerVideoList.getVideos(activity).size() ;  i++) {
            File file = new File(HDMXPlayerVideoList.getVideos(activity).get(i).path);
            if (nameInput.getText().toString().equals(FileNameUtil.removeExtension(file.getName()))) {
                matches.add(nameInput.getText().toString());
            }
        }
        // Example: for videos a.mp4 and b.mp4 at position 0, input "c" matches nothing and is
        // renamed. Input "b" is rejected, and input "a" matches only the item itself, so the
        // dialog just closes.
        if (matches.size() == 0) {
            activity.onDialogAction(nameInput.getText().toString(), position);
        }
        else {
            if (!nameInput.getText().toString().equals(FileNameUtil.removeExtension(new File(HDMXPlayerVideoList.getVideos(activity).get(position).path).getName()))){
                Toast.makeText(activity, "This name already taken!!", Toast.LENGTH_SHORT).show();
                // Returning before dismiss leaves the dialog open so another name can be tried.
                return;
            }
        }
        dialog.dismiss();
    }
}

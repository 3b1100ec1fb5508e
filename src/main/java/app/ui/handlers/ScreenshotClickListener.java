package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

import java.io.IOException;

public class ScreenshotClickListener implements View.OnClickListener {
    public final HDMXPlayerPlayer player;

    public ScreenshotClickListener(HDMXPlayerPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.screenshot = player.captureView(player.playerView);
        // This message appears before saving is tried.
        Toast.makeText(player.getApplicationContext(), "Screenshot captured..!", Toast.LENGTH_LONG).show();
        try {
            if (player.screenshot != null) {
                player.saveScreenshot(player.screenshot);
                // The saved message appears only once the file is written; a failed write
                // shows its own message.
                Toast.makeText(player.getApplicationContext(), "Screenshot saved..!", Toast.LENGTH_LONG).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(player.getApplicationContext(), "Screenshot not saved..!", Toast.LENGTH_LONG).show();
        }

    }
}

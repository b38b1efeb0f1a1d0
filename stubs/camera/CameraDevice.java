// Stand-in for the device's camera (a device's work; none runs here): its frame is one plain grey picture of
// WIDTH x HEIGHT; a picture taken is that frame as a JPEG, and a recording is a file of that frame, written when
// the recording stops.
package camera;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraDevice {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 640;

    private File recording;

    public Bitmap frame() {
        Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        return frame;
    }

    public void takePicture(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame().compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    public boolean isRecording() {
        return recording != null;
    }

    public void startRecording(File file) {
        recording = file;
    }

    /** Ends the recording and answers its file. */
    public File stopRecording() throws IOException {
        File file = recording;
        recording = null;
        takePicture(file);
        return file;
    }
}

/*
 * A plain holder: path and fileName are fixed at creation, while playing can change afterwards.
 */
package unnamed;

/**
 * One file of the saved-music folder.
 */
public class SavedRecording {

    public final String path;
    public final String fileName;
    public boolean playing;

    public SavedRecording(String path, String fileName, boolean playing) {
        this.path = path;
        this.fileName = fileName;
        this.playing = playing;
    }
}

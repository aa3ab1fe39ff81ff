/*
 * extensions is a mutable static list, so any change to it affects every later check.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public class SoundFile {

    /**
     * File extensions that MyMusic lists.
     */
    public static ArrayList<String> extensions = new ArrayList<>(Arrays.asList("mp3", "wav"));
}

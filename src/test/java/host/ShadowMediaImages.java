package host;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side: MediaStore's insertImage(path) as on a phone. The framework decodes the file with ImageDecoder, whose
 * file source Robolectric cannot open (its decoder comes back null); here BitmapFactory decodes it, and the
 * framework's own insertImage(Bitmap) adds it to the gallery.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaImages {

    @Implementation
    protected static String insertImage(ContentResolver cr, String imagePath, String name, String description)
            throws FileNotFoundException {
        Bitmap source = BitmapFactory.decodeFile(imagePath);
        // decodeFile gives null for a missing or undecodable file. That is reported as the
        // FileNotFoundException this method declares.
        if (source == null) throw new FileNotFoundException(imagePath);
        // This shadow does not replace the Bitmap overload, so the framework's own code runs here.
        return MediaStore.Images.Media.insertImage(cr, source, name, description);
    }
}

package base.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class SaveImageUtils {

    //Folder Contains in the Local Phone Memory
    public static final String FolderName = "Effects Photo Editor";

    //Path for Android Api 29 and above
    public static String ImagesDirectory = Environment.DIRECTORY_PICTURES + File.separator + FolderName;

    /*This function contains complete image save to gallery logic
     * this function require < context, sourceImage, folder name for saving into that folder >
     * after complete the function this function return the full path of the saved image in string format
     * */
    public static String saveImageToGallery(Context context, Bitmap source, String FileType) {
        // Stays null if saving throws, or if FileUtil returns no file below Android 10.
        String path = null;
        // The timestamp has one-second resolution, so two saves in the same second build the same
        // name.
        String name = "image" + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        try {

            // Check Api level is 29 or not
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {


                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();


                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");

                // Lands in Pictures/Effects Photo Editor/<FileType>.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, ImagesDirectory + File.separator + FileType);
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (imageUri == null) throw new IOException("Image entry could not be created");
                path = imageUri.toString();
                OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
                source.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Objects.requireNonNull(fos);
                fos.close();
                // The content URI string stored above is replaced by a filesystem path built from
                // the same folder and file name.
                path = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "/" + ImagesDirectory + File.separator + FileType + "/" + name + ".jpg").getAbsolutePath();
            } else {
                /*Below Api level 29*/
                File sticker_strotage;
                sticker_strotage = FileUtil.getNewFile(context, FolderName + "/" + FileType);
                if (sticker_strotage != null) {
                    StickerUtils.saveImageToGallery(context, sticker_strotage, source);
                    path = sticker_strotage.getAbsolutePath();
                }
            }

        } catch (IOException e) {
            // An IOException is shown as a toast. An IllegalArgumentException is shown as a toast
            // and returns null.
            Toast.makeText(context.getApplicationContext(), "" + e.toString(), Toast.LENGTH_SHORT).show();
        } catch (IllegalArgumentException e) {
            path = null;
            Toast.makeText(context.getApplicationContext(), "" + e.toString(), Toast.LENGTH_SHORT).show();
        }

        return path;
    }
    /* this function use to load the custom folder gallery images
     * */

    public static ArrayList<String> fetchGalleryImages(final Activity context) {

        Uri uri = MediaStore.Files.getContentUri("external");
        String selection = "relative_path like ? ";
        String[] selectionArgs = new String[] { "%" + FolderName + "%" };
        final Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        ArrayList<String> result = new ArrayList<String>();

        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

            String path = cursor.getString(dataColumnIndex);
            result.add(path);

        }
        cursor.close();
        Log.e("fatch in", "images");
        return result;
    }
}
